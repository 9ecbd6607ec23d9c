/*
 * Records clicks on custom action views attached to menu items. install walks the activity's
 * visible menu items and the first level of each item's submenu, and takes each item's action
 * view. It then visits that view and all its descendants, replacing each installed click listener
 * with a wrapper tied to the menu item. When a wrapped view is clicked, the wrapper records either
 * a home navigation or a menu selection for that item, then runs the original listener. Listeners
 * are read and written through ViewListenerGetter, and AutoCompleteTextView has its own accessors.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.app.Activity;
import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.util.ArrayList;

public class OnMenuItemActionViewClickListenerWrapper extends AbstractWrapper implements OnClickListener {
	public static final int VERSION_MIN = Build.VERSION_CODES.HONEYCOMB;
	/**
	 * Name of the View field read and written reflectively for every view other than
	 * AutoCompleteTextView.
	 */
	private static final String CLICK_LISTENER_NAME = "mOnClickListener";
	private Activity currentActivity;
	/**
	 * The menu item owning the action view; it decides what is recorded, not the view that was
	 * clicked.
	 */
	private MenuItem item;
	private OnClickListener wrappedListener;
	
	public OnMenuItemActionViewClickListenerWrapper(Activity currentActivity, OnClickListener wrappedListener, MenuItem item) {
		this.currentActivity = currentActivity;
		this.wrappedListener = wrappedListener;
		this.item = item;
	} 
	
	@Override
	public void onClick(View view) {
		if (wrappedListener != null) {
				// Recording and stopEvent happen only when startEvent returns true; otherwise the
				// click is forwarded with nothing recorded. Either way the original listener runs
				// once.
				if (startEvent()) {
					System.out.println("menu item click : " + item.getTitle());
					ActionRecorder recorder = ActivityRecorderMonitor.getActionRecorder();
					// Detect Project Up
					if (Build.VERSION.SDK_INT >= VERSION_MIN && item != null && item.getItemId() == android.R.id.home) {
						recorder.navigationEvent(currentActivity, -1, null, android.R.id.home);
					}
					// REGULAR MENU
					else {
						recorder.menuSelectEvent(currentActivity, item);
					}
					
					wrappedListener.onClick(view);
					stopEvent();
				}
				else {
					wrappedListener.onClick(view);
				}
		}
	}	
	
	private static OnClickListener getInstalledListener(View view) {
    	OnClickListener res = null;
    	try {
    	if (view instanceof AutoCompleteTextView) {
    		res = (OnClickListener)ViewListenerGetter.getInstalledAutoCompleteTextViewListener(view);
    	}
    	else {
    		res = (OnClickListener)ViewListenerGetter.getInstalledViewListener(view, CLICK_LISTENER_NAME);
    	}
    	} catch(ClassCastException e) {/*do nothing*/}
		return res;
	}
	
    private static void replaceListener(View view, Object listener) {
    	try {
    	if (view instanceof AutoCompleteTextView) {
    		ViewListenerGetter.setInstalledAutoCompleteTextViewListener(view, listener);
    	}
    	else {
    		// Makes sure the view is clickable, since the listener is written into its field
    		// directly rather than through a setter.
    		if (!view.isClickable()) {
    			view.setClickable(true);
    		}
    		ViewListenerGetter.setInstalledViewListener(view, CLICK_LISTENER_NAME, listener);
    	}
    	} catch(ClassCastException e) {/*do nothing*/}
    }
    
    private static void recursiveInstall(Activity activity, View v, MenuItem item) {
    	if (v != null && item != null && activity != null) {
			OnClickListener wrappedListener = getInstalledListener(v);
			if (wrappedListener != null) {
				System.out.println("add custom view menu item listener on " + item.getTitle());
				// Wrapping also depends on ViewListenerGetter.checkIsInstallable accepting this
				// view and listener.
				if (ViewListenerGetter.checkIsInstallable(v, wrappedListener, true)) {
					replaceListener(v, new OnMenuItemActionViewClickListenerWrapper(activity, wrappedListener, item));
				}
			}
			// Children are visited whether or not the parent was wrapped, each with the same menu
			// item, so every wrapped descendant reports that item.
			if (v instanceof ViewGroup) {
				ViewGroup vg = (ViewGroup) v;
				int childCount = vg.getChildCount();
				for (int i = 0; i < childCount; i++) {
					recursiveInstall(activity, vg.getChildAt(i), item);
				}
			}
		}
    }
    
    private static void findAndReplaceListener(Activity activity, MenuItem item) {
    	if (item != null && activity != null) {
			// Items without an action view are skipped.
			View v = item.getActionView();
			if (v != null) {
				recursiveInstall(activity, v, item);
			}
		}
    }
    
    public static boolean install(Activity activity) {
    	boolean res = false;
		if (activity != null) {
			ArrayList<Object> menuItems = ViewHierarchyUtils.getVisibleMenuItems(activity);
			if (menuItems != null && !menuItems.isEmpty()) {
				MenuItem menuItem = null;
				for (Object item : menuItems) {
					if (item instanceof MenuItem) {
						menuItem = (MenuItem) item;
						findAndReplaceListener(activity, menuItem);
						// look in secondary menu
						if (menuItem.hasSubMenu()) {
							int size = menuItem.getSubMenu().size();
							for (int i = 0; i < size; i++) {
								MenuItem subItem = menuItem.getSubMenu().getItem(i);
								findAndReplaceListener(activity, subItem);
							}
						}
					}
				}
			}
		}
		return res;	
    }
}
