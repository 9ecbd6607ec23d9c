/*
 * Saves a checkable view's checked state when the patcher is built, then writes that saved value
 * into the view's clone in a dumped hierarchy. The dump therefore keeps the state from
 * construction time, whatever the view shows later.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils;

import android.view.View;
import android.widget.Checkable;

import com.ibm.rational.test.mobile.android.runtime.recorder.CloneEngine;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneBase;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CompoundButtonClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.ViewClone;

/**
 * Keeps in the hierarchy the checked state that the button had when its click was recorded,
 * whenever the hierarchy is dumped.
 */
public class CompoundButtonClonePatcher implements ClonePatcher {

	private final View view;
	private final boolean checked;

	public CompoundButtonClonePatcher(View view) {
		this.view = view;
		// The view must implement Checkable; otherwise this cast throws ClassCastException.
		this.checked = ((Checkable) view).isChecked();
	}

	@Override
	public void patch(CloneBase hierarchy) {
		// A hierarchy that is not a ViewClone, or one where no CompoundButtonClone is found for
		// the view, is left unchanged.
		if (hierarchy instanceof ViewClone) {
			ViewClone clone = CloneEngine.findClone((ViewClone) hierarchy, view);
			if (clone instanceof CompoundButtonClone) {
				((CompoundButtonClone) clone).checked = checked;
			}
		}
	}
}
