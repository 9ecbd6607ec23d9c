/*
 * Records typing in an EditText as one postponed Enter action. The first change while the field
 * has focus claims an event, captures the activity hierarchy, notes the start time, and registers
 * this watcher with ActionRecorder as the postponed action. Later changes only restart sync
 * watching. endAction records the final text with the saved start time and hierarchy index, then
 * clears postponed so the next change starts a new action.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ibm.rational.test.mobile.android.runtime.Constants;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.EventManager;

import java.util.List;

/**
 * Watches the text typed in an edit text; the text is recorded as one Enter action when the
 * next action comes, with the sync information that the typing had.
 */
public class TextWatcherWrapper extends AbstractPostponedWrapper implements TextWatcher {
	private final EditText view;
	private long startTime;
	private int hierarchyIndex;
	/**
	 * True from the first typed change until endAction runs.
	 */
	private boolean postponed = false;

	private TextWatcherWrapper(EditText view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Changes to a field without focus are ignored, for example text set while focus is
		// elsewhere.
		if (!view.hasFocus()) {
			return;
		}
		if (!postponed) {
			// text set by the application while it handles another event is not typed text
			if (startEvent()) {
				postponed = true;
				startTime = System.currentTimeMillis();
				// The hierarchy is captured at the first key, and its index is reused when the
				// text is finally recorded.
				hierarchyIndex = ActionRecorder.instance().captureActivity(view, view.getRootView(), Constants.EDITTEXT_ENTER_ACTION_ID);
				ActionRecorder.instance().postponeAction(this);
				stopEvent();
			}
		} else {
			// the sync information is what follows the last key
			EventManager.resetSyncInfo();
			EventManager.watchSyncInfo();
		}
	}

	@Override
	public EventManager.SyncInfo endAction() {
		postponed = false;
		// Read before newTextInView runs, so the returned sync info is the one gathered after the
		// last key.
		EventManager.SyncInfo syncInfo = EventManager.syncInfo;
		ActionRecorder.instance().newTextInView(view, view.getText().toString(), startTime, System.currentTimeMillis(), true, hierarchyIndex);
		return syncInfo;
	}

	@Override
	public View getOriginalView() {
		return view;
	}

	public static void install(EditText view) {
		// Reads TextView's private mListeners list. If any watcher is already a recorder wrapper,
		// nothing is added, so calling install twice adds only one watcher.
		Object watchers = ViewListenerGetter.getInstalledListener(view, "mListeners", TextView.class);
		if (watchers instanceof List) {
			for (Object watcher : (List<?>) watchers) {
				if (watcher instanceof IListenerWrapper) {
					return;
				}
			}
		}
		view.addTextChangedListener(new TextWatcherWrapper(view));
	}
}
