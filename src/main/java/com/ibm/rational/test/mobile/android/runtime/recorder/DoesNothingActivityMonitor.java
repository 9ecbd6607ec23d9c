/*
 * Gives each abstract hook of AbstractActivityMonitor a body: the void hooks are empty, and each
 * boolean Returning hook returns the returnedValue it was given, unchanged. It keeps no state
 * beyond the activity stored by the superclass and records nothing. Any hook can therefore be
 * called in any order, or repeatedly, with no effect.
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

/**
 * Monitor that does nothing.
 */
public class DoesNothingActivityMonitor extends AbstractActivityMonitor {

	/**
	 * The activity is only stored by the superclass; no hook here reads it.
	 */
	public DoesNothingActivityMonitor(Activity activity) {
		super(activity);
	}

	@Override
	public void onCreateIncoming(Bundle savedInstanceState) {
		
	}

	@Override
	public void onCreateReturning(Bundle savedInstanceState) {
		
	}

	@Override
	public void onStartReturning() {
		
	}

	@Override
	public void onResumeReturning() {
		
	}

	@Override
	public void startActivityForResultIncoming(Intent intent, int requestCode) {
		
	}

	@Override
	public void startActivityForResultReturning(Intent intent, int requestCode) {
		
	}

	@Override
	public void onActivityResultReturning(int requestCode, int resultCode,
			Intent data) {
		
	}

	@Override
	public void onBackPressedIncoming() {
		
	}

	@Override
	public void onBackPressedReturning() {
		
	}

	@Override
	public void onWindowFocusChangedIncoming(boolean hasFocus) {
		
	}

	@Override
	public void onWindowFocusChangedReturning(boolean hasFocus) {
		
	}

	@Override
	public void invalidateOptionsMenuIncoming() {
		
	}

	@Override
	public void invalidateOptionsMenuReturning() {
		
	}

	@Override
	public boolean onPrepareOptionsMenuReturning(Menu menu, boolean returnedValue) {
		// Returns the given value as is; for example, a call with false returns false.
		return returnedValue;
	}

	/**
	 * Both Incoming overloads are empty; the Object form matches calls whose argument is not
	 * statically a MenuItem.
	 */
	@Override
	public void onOptionsItemSelectedIncoming(Object item) {
	}
	
	@Override
	public boolean onOptionsItemSelectedReturning(Object item, boolean returnedValue) {
		return returnedValue;
	}
	
	@Override
	public void onOptionsItemSelectedIncoming(MenuItem item) {
	}

	@Override
	public boolean onOptionsItemSelectedReturning(MenuItem item, boolean returnedValue) {
		return returnedValue;
	}

	@Override
	public void dispatchKeyEventIncoming(KeyEvent event) {
		
	}

	@Override
	public boolean dispatchKeyEventReturning(KeyEvent event, boolean returnedValue) {
		// Key events are not inspected, and the dispatch result passes straight through.
		return returnedValue;
	}

	@Override
	public void onOptionsMenuClosedReturning(Menu menu) {
		
	}

	@Override
	public void onCreateContextMenuIncoming(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
	}

	@Override
	public void onCreateContextMenuReturning(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		
	}

	@Override
	public void onContextItemSelectedIncoming(MenuItem item) {
		
	}

	@Override
	public boolean onContextItemSelectedReturning(MenuItem item,
			boolean returnedValue) {
		return returnedValue;
	}

	@Override
	public void onPauseReturning() {
		
	}

	@Override
	public void onStopReturning() {
		
	}

	@Override
	public void onDestroyReturning() {
		
	}

	/**
	 * Touch events are ignored; the Returning variant below hands back its flag untouched.
	 */
	@Override
	public void onTouchEventIncoming(MotionEvent event) {
		
	}

	@Override
	public boolean onTouchEventReturning(MotionEvent event, boolean returnedValue) {
		return returnedValue;
	}

	/**
	 * Nothing is done with newConfig in either configuration hook.
	 */
	@Override
	public void onConfigurationChangedIncoming(Configuration newConfig) {
	}

	@Override
	public void onConfigurationChangedReturning(Configuration newConfig) {
	}

	@Override
	public void onMenuItemSelectedIncoming(int featureId, MenuItem item) {		
	}

	@Override
	public boolean onMenuItemSelectedReturning(int featureId, MenuItem item,
			boolean returnedValue) {
		// As with every other boolean hook here, featureId and item are ignored, and returnedValue
		// alone decides the result.
		return returnedValue;
	}
	
}
