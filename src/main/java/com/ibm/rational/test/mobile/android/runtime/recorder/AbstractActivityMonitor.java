/*
 * Defines the hooks an activity monitor must supply around an activity's lifecycle and input
 * callbacks. Most callbacks have both an Incoming hook, given the callback's arguments, and a
 * Returning hook. Some, such as onStart, onResume, onPause, onStop and onDestroy, have only a
 * Returning hook. Boolean Returning hooks take a returnedValue and return a boolean of their own,
 * so an implementation can hand the value back or replace it.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

public abstract class AbstractActivityMonitor {

	/**
	 * Set from the constructor argument; it is protected and not final, so subclasses can read it
	 * and could reassign it.
	 */
	protected Activity activity;

	public AbstractActivityMonitor(Activity activity) {
		this.activity = activity;
	}

	public abstract void onCreateIncoming(Bundle savedInstanceState);

	public abstract void onCreateReturning(Bundle savedInstanceState);

	public abstract void onStartReturning();

	public abstract void onResumeReturning();

	public abstract void startActivityForResultIncoming(Intent intent, int requestCode);

	public abstract void startActivityForResultReturning(Intent intent,
			int requestCode);

	public abstract void onActivityResultReturning(int requestCode,
			int resultCode, Intent data);

	public abstract void onBackPressedIncoming();

	public abstract void onBackPressedReturning();

	public abstract void onWindowFocusChangedIncoming(boolean hasFocus);

	public abstract void onWindowFocusChangedReturning(boolean hasFocus);

	public abstract void invalidateOptionsMenuIncoming();

	public abstract void invalidateOptionsMenuReturning();

	/**
	 * onPrepareOptionsMenu has only a Returning hook, with no Incoming counterpart.
	 */
	public abstract boolean onPrepareOptionsMenuReturning(Menu menu, boolean returnedValue);

	/**
	 * onOptionsItemSelected has two overloads, one taking Object and one taking MenuItem, so each
	 * concrete monitor must implement all four of these methods. A call whose argument is
	 * statically a MenuItem resolves to the MenuItem form.
	 */
	public abstract void onOptionsItemSelectedIncoming(Object item);
	public abstract boolean onOptionsItemSelectedReturning(Object item, boolean returnedValue);
	public abstract void onOptionsItemSelectedIncoming(MenuItem item);
	public abstract boolean onOptionsItemSelectedReturning(MenuItem item, boolean returnedValue);

	public abstract void dispatchKeyEventIncoming(KeyEvent event);

	public abstract boolean dispatchKeyEventReturning(KeyEvent event, boolean returnedValue);

	public abstract void onOptionsMenuClosedReturning(Menu menu);

	public abstract void onCreateContextMenuIncoming(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo);

	public abstract void onCreateContextMenuReturning(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo);

	public abstract void onContextItemSelectedIncoming(MenuItem item);

	public abstract boolean onContextItemSelectedReturning(MenuItem item,
			boolean returnedValue);

	public abstract void onPauseReturning();

	public abstract void onStopReturning();

	public abstract void onDestroyReturning();

	public abstract void onTouchEventIncoming(MotionEvent event);

	public abstract boolean onTouchEventReturning(MotionEvent event, boolean returnedValue);

	public abstract void onConfigurationChangedIncoming(Configuration newConfig);

	public abstract void onConfigurationChangedReturning(Configuration newConfig);
	
	/**
	 * featureId identifies the menu panel in which the item was chosen.
	 */
	public abstract void onMenuItemSelectedIncoming(int featureId, MenuItem item);

	public abstract boolean onMenuItemSelectedReturning(int featureId, MenuItem item, boolean returnedValue);
	

}
