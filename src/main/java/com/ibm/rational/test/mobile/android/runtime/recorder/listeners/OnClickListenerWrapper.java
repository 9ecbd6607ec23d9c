/*
 * Replaces a view's click listener with a wrapper that records the click and then calls the
 * original listener. install reads the listener from the view's mOnClickListener slot and writes
 * the wrapper back only when ViewListenerGetter allows it.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.view.View;
import android.view.View.OnClickListener;

import com.ibm.rational.test.mobile.android.runtime.Constants;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;

/**
 * Records the clicks on a view, then calls its click listener.
 */
public class OnClickListenerWrapper extends AbstractWrapper implements OnClickListener {
	private static final String LISTENER_NAME = "mOnClickListener";
	private final OnClickListener wrappedListener;

	private OnClickListenerWrapper(OnClickListener wrappedListener) {
		this.wrappedListener = wrappedListener;
	}

	@Override
	public void onClick(View view) {
		// The click is recorded before the application's handler runs, and any listener that
		// handler triggers is not recorded.
		if (startEvent()) {
			ActionRecorder.instance().clickView(view, Constants.VIEW_CLICK_ACTION_ID, true);
			wrappedListener.onClick(view);
			stopEvent();
		} else {
			// Inside another event the click is passed on without being recorded.
			wrappedListener.onClick(view);
		}
	}

	public static void install(View view) {
		// install only wraps a listener that checkIsInstallable accepts.
		Object listener = ViewListenerGetter.getInstalledViewListener(view, LISTENER_NAME);
		if (ViewListenerGetter.checkIsInstallable(view, listener, false)) {
			ViewListenerGetter.setInstalledViewListener(view, LISTENER_NAME, new OnClickListenerWrapper((OnClickListener) listener));
		}
	}
}
