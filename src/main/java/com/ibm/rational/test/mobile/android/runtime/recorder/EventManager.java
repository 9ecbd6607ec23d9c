/*
 * Static state shared by the recorder: the SyncInfo of the current action, which resetSyncInfo
 * replaces and watchSyncInfo fills from an idle handler on the caller's looper, plus weak maps of
 * per-view timestamps and web view helpers. setupListeners walks a view tree and installs
 * recording wrappers, and installWrapper swaps a service object by reflection.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnClickListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnItemClickListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnItemSelectedListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.OnLongClickListenerWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.listeners.TextWatcherWrapper;
import com.ibm.rational.test.mobile.android.runtime.recorder.webkit.RMoTWebViewHelper;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Installs the recording listeners, and keeps the sync information of the last action: what the
 * screen did after the application handled it, until the next action.
 */
public class EventManager {

	/**
	 * What the screen did since the previous action: when the UI thread was first idle, whether
	 * progress bars showed (how many times) and when they were gone.
	 */
	public static class SyncInfo {
		public long firstIdleTimeSincePreviousAction;
		public int shownPendingProgresses;
		public boolean hadPendingProgresses;
		public long visualBusyGoneTimestamp;
	}

	public static SyncInfo syncInfo = new SyncInfo();

	/**
	 * Weak keys: an entry disappears once its view is garbage collected, so these maps do not keep
	 * closed screens' views alive.
	 */
	private static final Map<View, Long> viewFlagsChangedTimestamps = new WeakHashMap<View, Long>();
	private static final Map<WebView, RMoTWebViewHelper> webViewHelpers = new WeakHashMap<WebView, RMoTWebViewHelper>();

	/**
	 * Starts the sync information of a new action.
	 */
	public static void resetSyncInfo() {
		syncInfo = new SyncInfo();
	}

	/**
	 * Watches the UI thread, from now until the next action: the first time it is idle, and the
	 * progress bars shown until they are gone.
	 */
	public static void watchSyncInfo() {
		// The handler keeps the SyncInfo that is current at this call; once resetSyncInfo replaces
		// the static, the identity check below makes the handler remove itself.
		final SyncInfo watched = syncInfo;
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			private boolean progressShown = false;

			@Override
			public boolean queueIdle() {
				if (watched != syncInfo) {
					// Returning false from queueIdle removes the idle handler, so a stale watcher
					// stops on its first idle call.
					return false;
				}
				long now = System.currentTimeMillis();
				// 0 means not yet set, so only the first idle moment after the action is kept.
				if (watched.firstIdleTimeSincePreviousAction == 0) {
					watched.firstIdleTimeSincePreviousAction = now;
				}
				if (ViewHierarchyUtils.someActiveProgressBarExists()) {
					// progressShown never resets within one watcher: if bars show for three idle
					// calls in a row, shownPendingProgresses goes from 0 to 1 once, and the
					// handler stays installed until an idle call finds no bar.
					if (!progressShown) {
						progressShown = true;
						watched.hadPendingProgresses = true;
						watched.shownPendingProgresses++;
					}
					return true;
				}
				// The gone time is set only when a bar had been seen; if none ever showed,
				// visualBusyGoneTimestamp stays 0.
				if (progressShown) {
					watched.visualBusyGoneTimestamp = now;
				}
				return false;
			}
		});
	}

	/**
	 * When the flags of the view last changed: for a web view, when its page was loaded; 0 when
	 * not known.
	 */
	public static long getViewFlagsChangedTimestamp(View view) {
		Long timestamp = viewFlagsChangedTimestamps.get(view);
		return timestamp == null ? 0L : timestamp;
	}

	public static void setWebViewLoadedFlags(WebView webView, long timestamp) {
		viewFlagsChangedTimestamps.put(webView, timestamp);
	}

	/**
	 * Wraps the listeners of the views under the root with recording listeners; a web view gets
	 * its recorder.
	 */
	public static void setupListeners(View view) {
		if (view == null) {
			return;
		}
		// One helper per web view, created only in recording mode; the containsKey check stops
		// repeated setup passes from replacing it.
		if (view instanceof WebView && LaunchConfig.isRecordingMode() && !webViewHelpers.containsKey(view)) {
			webViewHelpers.put((WebView) view, new RMoTWebViewHelper((WebView) view));
		}
		OnClickListenerWrapper.install(view);
		OnLongClickListenerWrapper.install(view);
		if (view instanceof EditText) {
			TextWatcherWrapper.install((EditText) view);
		}
		if (view instanceof AdapterView) {
			// the children of an adapter view are its items, recorded through its item listeners
			OnItemClickListenerWrapper.install((AdapterView<?>) view);
			OnItemSelectedListenerWrapper.install((AdapterView<?>) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				setupListeners(group.getChildAt(i));
			}
		}
	}

	/**
	 * Puts newService in the place of originalService in the service caches of the context and
	 * of its base contexts, and in their static field staticFieldName.
	 */
	public static void installWrapper(Context ctx, Object newService, Object originalService, String serviceName, String staticFieldName) {
		// Walks the context and its chain of base contexts, stopping at the first context that is
		// not a ContextWrapper.
		for (Context context = ctx; context != null; context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null) {
			// Scans the declared fields of each class up to, but not including, Object, since
			// getDeclaredFields omits inherited fields.
			for (Class<?> cls = context.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
				for (Field field : cls.getDeclaredFields()) {
					try {
						field.setAccessible(true);
						boolean isStatic = Modifier.isStatic(field.getModifiers());
						Object value = field.get(isStatic ? null : context);
						// An instance field holding the original is replaced; a static field is
						// replaced only when its name matches staticFieldName, so other static
						// references are left as they are.
						if (value == originalService && (!isStatic || field.getName().equals(staticFieldName))) {
							field.set(isStatic ? null : context, newService);
						} else if (value instanceof Object[] && !isStatic) {
							// Object arrays held in instance fields are treated as caches, and
							// each slot holding the original is swapped in place.
							Object[] cache = (Object[]) value;
							for (int i = 0; i < cache.length; i++) {
								if (cache[i] == originalService) {
									cache[i] = newService;
								}
							}
						}
					} catch (Exception e) {
						// A field that cannot be read or set is skipped, so one failure does not
						// end the walk; traces appear only with lowLevelDebug.
						if (RecorderUtils.lowLevelDebug) {
							RecorderUtils.traceException(e);
						}
					}
				}
			}
		}
		System.out.println("RMoT: " + serviceName + " service replaced by " + newService.getClass().getName());
	}
}
