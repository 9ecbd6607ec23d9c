/*
 * Finds, after a hierarchy dump, the clone of a spinner's selected item. patch looks up the
 * spinner's clone, takes the child at the selected position, and keeps that child's view and
 * hierarchy uids. The spinner and position are fixed at construction. getSelectedReference only
 * gives a result after patch has run on a hierarchy that contains the spinner.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils;

import android.widget.Spinner;

import com.ibm.rational.test.mobile.android.runtime.recorder.CloneEngine;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.CloneReference;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneBase;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewGroupClone;

/**
 * A spinner's items are dumped as its drop-down views: this patch finds, in the dumped hierarchy,
 * the clone of the selected item, so that the selection can refer to it.
 */
public class SpinnerPatch implements ClonePatcher {

	private final Spinner spinner;
	private final int position;
	/**
	 * Stays null when the position falls outside the clone's children or the child at that
	 * position is null.
	 */
	private CloneReference selectedReference;

	public SpinnerPatch(Spinner spinner, int position) {
		this.spinner = spinner;
		this.position = position;
	}

	@Override
	public void patch(CloneBase hierarchy) {
		if (hierarchy instanceof ViewClone) {
			ViewClone clone = CloneEngine.findClone((ViewClone) hierarchy, spinner);
			if (clone instanceof ViewGroupClone) {
				ViewClone[] items = ((ViewGroupClone) clone).children;
				// Each check prevents a failure: position 3 with three children (indexes 0 to 2),
				// or position -1 for no selection, leaves the reference unset.
				if (items != null && position >= 0 && position < items.length && items[position] != null) {
					// Each successful patch replaces any earlier reference.
					selectedReference = new CloneReference(items[position].viewUid, items[position].hierarchyUid);
				}
			}
		}
	}

	/**
	 * The selected item's clone, or null until the hierarchy has been dumped.
	 */
	public CloneReference getSelectedReference() {
		return selectedReference;
	}
}
