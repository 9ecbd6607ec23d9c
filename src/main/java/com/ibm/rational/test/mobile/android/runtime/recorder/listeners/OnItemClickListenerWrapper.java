/*
 * Replaces an adapter view's item click listener with a wrapper that records the clicked position
 * and then calls the original listener. install reads and writes the mOnItemClickListener field,
 * which AdapterView declares, only when ViewListenerGetter allows the wrap.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.ibm.rational.test.mobile.android.runtime.Constants;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;

/**
 * Records the item clicks of an adapter view, then calls its item click listener.
 */
public class OnItemClickListenerWrapper extends AbstractWrapper implements OnItemClickListener {
	private static final String LISTENER_NAME = "mOnItemClickListener";
	private final OnItemClickListener wrappedListener;

	private OnItemClickListenerWrapper(OnItemClickListener wrappedListener) {
		this.wrappedListener = wrappedListener;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only a click that is not nested in another recorded event is recorded, and it is
		// recorded before the application's handler runs.
		if (startEvent()) {
			ActionRecorder.instance().clickItemView(Constants.ADAPTERVIEW_ITEMCLICKPOSITION_ACTION_ID, parent, view, position, true);
			wrappedListener.onItemClick(parent, view, position, id);
			stopEvent();
		} else {
			// A nested call reaches the application's listener unchanged.
			wrappedListener.onItemClick(parent, view, position, id);
		}
	}

	public static void install(AdapterView<?> view) {
		// The listener lives in a field of AdapterView, so the adapter-view getter and a setter
		// given AdapterView.class are used instead of the View slot.
		Object listener = ViewListenerGetter.getInstalledAdapterViewListener(view, LISTENER_NAME);
		if (ViewListenerGetter.checkIsInstallable(view, listener, false)) {
			ViewListenerGetter.setListener(view, LISTENER_NAME, AdapterView.class, new OnItemClickListenerWrapper((OnItemClickListener) listener));
		}
	}
}
