/*
 * Supplies the two view attributes that the clones read through static calls: the resource name of
 * a view's id, looked up in a map given to init, and the name of a snapshot of the view, made by
 * whatever IImageRecorder was set. Both rely on static state set beforehand. Until init and
 * setImageRecorder are called, both return null.
 */
package com.ibm.rational.test.mobile.android.runtime.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.util.Map;

/**
 * Attributes of views that the clones record and that are not plain getters: the resource name of
 * the view's id, and the image of the view.
 */
public class AttributeUtils {

	/**
	 * Decides which views have their image recorded, and records it.
	 */
	public interface IImageRecorder {
		boolean shouldRecordImageForView(View v);

		/**
		 * Stores the image and returns its name.
		 */
		String recordImage(Bitmap bmp);
	}

	/**
	 * Keyed by the integer view id; stays null until init is called.
	 */
	private static Map<Integer, String> idToName;
	private static IImageRecorder imageRecorder;

	public static void init(Map<Integer, String> idToName) {
		AttributeUtils.idToName = idToName;
	}

	public static void setImageRecorder(IImageRecorder imageRecorder) {
		AttributeUtils.imageRecorder = imageRecorder;
	}

	/**
	 * The name of the view's id in the R classes, such as "android.R.id.content", or null.
	 */
	public static String getIdName(View v) {
		int id = v.getId();
		// For example, a view with NO_ID, or any view before init, gives null; an id that is
		// missing from the map also gives null through Map.get.
		return id == View.NO_ID || idToName == null ? null : idToName.get(id);
	}

	/**
	 * The name of the recorded image of the view, or null when it is not recorded.
	 */
	public static String getImage(View v) {
		String name = null;
		// All three checks must pass: a recorder is set, it accepts this view, and the view's
		// context is an Activity, which getDrawingCache needs. Otherwise nothing is recorded and
		// null is returned.
		if (imageRecorder != null && imageRecorder.shouldRecordImageForView(v) && v.getContext() instanceof Activity) {
			Bitmap bmp = ViewHierarchyUtils.getDrawingCache((Activity) v.getContext(), v);
			if (bmp != null) {
				// Bitmap.copy makes a new, immutable ARGB_8888 bitmap, so the recorder gets its
				// own bitmap rather than the drawing cache itself.
				name = imageRecorder.recordImage(bmp.copy(Bitmap.Config.ARGB_8888, false));
			}
		}
		return name;
	}
}
