/*
 * Records ActionBarSherlock menu item clicks by replacing each item's OnMenuItemClickListener with
 * a wrapper. install gets the activity's item list from SherlockUtils and wraps each item whose
 * listener is set and not already an IListenerWrapper. onMenuItemClick reads the item's title and
 * id through SherlockUtils and reports home as navigation and any other item as a menu selection.
 * It then returns the original listener's result.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.app.Activity;
import android.os.Build;

import com.actionbarsherlock.view.MenuItem;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.util.SherlockUtils;

import java.util.ArrayList;

public class OnSherlockMenuItemClickListenerWrapper extends AbstractWrapper implements MenuItem.OnMenuItemClickListener {
	public static final int VERSION_MIN = Build.VERSION_CODES.BASE;
	private Activity currentActivity;
	private MenuItem.OnMenuItemClickListener wrappedListener;

	/**
	 * Private; created only by install with a non-null listener.
	 */
	private OnSherlockMenuItemClickListenerWrapper(Activity currentActivity, MenuItem.OnMenuItemClickListener wrappedListener) {
		this.currentActivity = currentActivity;
		this.wrappedListener = wrappedListener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean res = false;
		if (wrappedListener != null) {
			System.out.println("Sherlock menu item click : " + item.getTitle());
			ActionRecorder recorder = ActivityRecorderMonitor.getActionRecorder();
			String[] title = new String[1];
			int[] id = new int[1];
			// If SherlockUtils cannot read the title and id, nothing is recorded, but the click
			// still reaches the original listener.
			if (SherlockUtils.getSherlockMenuItemFields(item, title, id)) {
				// Example: an id equal to android.R.id.home gives navigationEvent(activity, -1,
				// null, home). Id 7 titled "Search" gives menuSelectEvent(activity, "Search", 7).
				if (id[0] == android.R.id.home) {
					recorder.navigationEvent(currentActivity, -1, null, android.R.id.home);
				}
				// REGULAR MENU
				else {
					recorder.menuSelectEvent(currentActivity, title[0], id[0]);
				}
			}
			res = wrappedListener.onMenuItemClick(item);
		}
		return res;
	}

	private static MenuItem.OnMenuItemClickListener getInstalledListener(MenuItem item) {
		return SherlockUtils.getMenuItemListener(item);
	}

	private static void replaceListener(MenuItem item, MenuItem.OnMenuItemClickListener listener) {
		SherlockUtils.setMenuItemListener(item, listener);
	}

	public static boolean install(Activity activity) {
		boolean res = false;
		if (activity != null) {
			ArrayList<Object> menuItems = SherlockUtils.getMenuItemList(activity);
			if (menuItems != null && !menuItems.isEmpty()) {
				MenuItem menuitem = null;
				for (Object item : menuItems) {
					// Entries of other types in the list are ignored.
					if (item instanceof MenuItem) {
						menuitem = (MenuItem) item;
						MenuItem.OnMenuItemClickListener wrappedListener = getInstalledListener(menuitem);
						// Items without a listener are left alone, and wrapped ones are skipped so
						// a repeated install does not stack wrappers.
						if (wrappedListener != null && !(wrappedListener instanceof IListenerWrapper)) {
							System.out.println("add custom Sherlock menu item Item listener on " + menuitem.getTitle());
							replaceListener(menuitem, new OnSherlockMenuItemClickListenerWrapper(activity, wrappedListener));
						}
					}
				}
			}
		}
		return res;
	}
}
