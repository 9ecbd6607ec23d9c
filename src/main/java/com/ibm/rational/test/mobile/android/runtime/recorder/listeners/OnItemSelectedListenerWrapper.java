/*
 * Replaces an adapter view's item selected listener with a recording wrapper. A selection outside
 * any other event is recorded first, then handed to the original listener. install reads and
 * writes the mOnItemSelectedListener field declared by AdapterView, and only wraps a listener that
 * checkIsInstallable accepts.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Spinner;

import com.ibm.rational.test.mobile.android.runtime.Constants;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.clonerutils.SpinnerPatch;

/**
 * Records the item selections of an adapter view (a spinner's through its drop-down items), then
 * calls its item selected listener.
 */
public class OnItemSelectedListenerWrapper extends AbstractWrapper implements OnItemSelectedListener {
	private static final String LISTENER_NAME = "mOnItemSelectedListener";
	private final OnItemSelectedListener wrappedListener;

	private OnItemSelectedListenerWrapper(OnItemSelectedListener wrappedListener) {
		this.wrappedListener = wrappedListener;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (startEvent()) {
			// For a spinner, a SpinnerPatch is built so the recorded selection can point at the
			// clone of the chosen drop-down item once the hierarchy is dumped. Other adapter views
			// get null.
			SpinnerPatch patch = parent instanceof Spinner ? new SpinnerPatch((Spinner) parent, position) : null;
			ActionRecorder.instance().selectItemView(Constants.ADAPTERVIEW_ITEMSELECTEDPOSITION_ACTION_ID, parent, view, position, true, patch);
			wrappedListener.onItemSelected(parent, view, position, id);
			stopEvent();
		} else {
			wrappedListener.onItemSelected(parent, view, position, id);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// Clearing a selection is passed through unrecorded and without startEvent or stopEvent.
		wrappedListener.onNothingSelected(parent);
	}

	public static void install(AdapterView<?> view) {
		Object listener = ViewListenerGetter.getInstalledAdapterViewListener(view, LISTENER_NAME);
		if (ViewListenerGetter.checkIsInstallable(view, listener, false)) {
			// The setter is given AdapterView.class because the field is declared there and not on
			// the subclass.
			ViewListenerGetter.setListener(view, LISTENER_NAME, AdapterView.class, new OnItemSelectedListenerWrapper((OnItemSelectedListener) listener));
		}
	}
}
