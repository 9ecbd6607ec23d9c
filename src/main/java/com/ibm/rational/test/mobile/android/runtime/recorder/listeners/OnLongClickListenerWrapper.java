/*
 * Replaces a view's long click listener with a wrapper that records the long click and then calls
 * the original listener. install uses the view's mOnLongClickListener slot and only wraps a
 * listener that checkIsInstallable accepts.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.view.View;
import android.view.View.OnLongClickListener;

import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;

/**
 * Records the long clicks on a view, then calls its long click listener.
 */
public class OnLongClickListenerWrapper extends AbstractWrapper implements OnLongClickListener {
	private static final String LISTENER_NAME = "mOnLongClickListener";
	private final OnLongClickListener wrappedListener;

	private OnLongClickListenerWrapper(OnLongClickListener wrappedListener) {
		this.wrappedListener = wrappedListener;
	}

	@Override
	public boolean onLongClick(View view) {
		boolean res;
		if (startEvent()) {
			// The long click is recorded before the application's handler runs.
			ActionRecorder.instance().longClickView(view, true);
			res = wrappedListener.onLongClick(view);
			stopEvent();
		} else {
			res = wrappedListener.onLongClick(view);
		}
		// The application's return value is passed back unchanged; true tells Android that the
		// long click was consumed.
		return res;
	}

	public static void install(View view) {
		Object listener = ViewListenerGetter.getInstalledViewListener(view, LISTENER_NAME);
		if (ViewListenerGetter.checkIsInstallable(view, listener, false)) {
			ViewListenerGetter.setInstalledViewListener(view, LISTENER_NAME, new OnLongClickListenerWrapper((OnLongClickListener) listener));
		}
	}
}
