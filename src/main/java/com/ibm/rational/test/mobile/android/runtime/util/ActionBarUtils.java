/*
 * Tells whether a view belongs to an action bar, by matching its exact runtime class name against
 * known menu item, overflow button and tab classes or by asking SherlockUtils. It also fetches an
 * activity's support action bar by reflection, which works whether or not the activity class has
 * that method.
 */
package com.ibm.rational.test.mobile.android.runtime.util;

import android.app.Activity;
import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * Action bar widgets, whose actions are recorded as global actions (menu, navigation) rather
 * than as actions on views, for the platform, appcompat and ActionBarSherlock bars.
 */
public class ActionBarUtils {

	/**
	 * Matched by exact name through getClass().getName(), so subclasses of these classes are not
	 * matched; the names with $ are nested classes.
	 */
	private static final List<String> GLOBAL_ACTION_VIEWS = Arrays.asList(
			"com.android.internal.view.menu.ActionMenuItemView",
			"android.widget.ActionMenuPresenter$OverflowMenuButton",
			"com.android.internal.widget.ScrollingTabContainerView$TabView",
			"android.support.v7.view.menu.ActionMenuItemView",
			"android.support.v7.widget.ActionMenuPresenter$OverflowMenuButton",
			"android.support.v7.widget.ScrollingTabContainerView$TabView");

	public static boolean isRecordedAsGlobalAction(View v) {
		// A null view is never a global action, and SherlockUtils is only asked when the name is
		// not in the list.
		return v != null && (GLOBAL_ACTION_VIEWS.contains(v.getClass().getName()) || SherlockUtils.isRecordedAsGlobalAction(v));
	}

	/**
	 * The appcompat action bar of the activity, or null when it has none.
	 */
	public static Object getSupportActionBar(Activity activity) {
		try {
			// Any failure, whether the public method is missing or throws, yields null, the same
			// answer as for an activity that has no bar.
			return activity.getClass().getMethod("getSupportActionBar").invoke(activity);
		} catch (Exception e) {
			return null;
		}
	}
}
