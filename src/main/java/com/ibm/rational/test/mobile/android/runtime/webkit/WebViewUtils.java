/*
 * Collects every shown WebView by walking, depth first, the view tree under each visible decor
 * view, in the order the children are found.
 */
package com.ibm.rational.test.mobile.android.runtime.webkit;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.util.ArrayList;

public class WebViewUtils {

	/**
	 * The web views shown in the visible windows.
	 */
	public static ArrayList<View> getWebViews() {
		ArrayList<View> webViews = new ArrayList<View>();
		for (View decorView : ViewHierarchyUtils.getAllVisibleDecorViews()) {
			addWebViews(decorView, webViews);
		}
		return webViews;
	}

	private static void addWebViews(View view, ArrayList<View> webViews) {
		// A WebView ends the walk on its branch: its own children are never searched. One that is
		// not shown, because it or an ancestor is not visible, is skipped.
		if (view instanceof WebView) {
			if (view.isShown()) {
				webViews.add(view);
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				addWebViews(group.getChildAt(i), webViews);
			}
		}
	}
}
