package com.ibm.rational.test.mobile.android.runtime.recorder.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ibm.rational.test.mobile.android.runtime.WebConstants;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActionRecorder;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.recorder.LaunchConfig;
import com.ibm.rational.test.mobile.android.runtime.recorder.StorageEngine;
import com.ibm.rational.test.mobile.android.runtime.webkit.WebChromeClientWrapper;
import com.ibm.rational.test.mobile.android.runtime.webkit.WebViewClientWrapper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Hooks recording into one WebView by putting its own chrome and view clients in front of the
 * app's. recordEvent lets only one event through at a time; recordingEvent is cleared once the
 * UI-thread dump has finished.
 */
public class RMoTWebViewHelper implements IRMoTWebViewHelper {
	private final static boolean debug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_WVH");

	private ActionRecorder actionRecorder;
	private WebView webView;
	private WebChromeClientWrapper webChromeClientWrapper;
	private WebViewClientWrapper webViewClientWrapper;

	private boolean avoidRecursiveSetWrappedClient;

	// contains width and height of the page
	private RMoTJSInterface.WebviewSettings webviewSettings;
	private Method onDrawMethod;
	private String currentSnapshot;
	private boolean recordingEvent;

	private RMoTJSInterface rmotJSInterface;

	/**
	 * Does nothing outside recording mode. The client wrappers then stay null, so setWrappedClient
	 * must not be called.
	 */
	public RMoTWebViewHelper(WebView webView) {
		this.webView = webView;

		if (LaunchConfig.isRecordingMode()) {
			if (debug)
				System.out.println("RMoTWVH: Creating RMoTWebViewHelper for "
						+ webView.getClass());

			lookupOnDrawMethod(webView.getClass());
			startUIRecorder();

			rmotJSInterface = new RMoTJSInterface(this);
			webView.addJavascriptInterface(rmotJSInterface, "rmotJSInterface");

			// Create the WebChromeClientRecorderWrapper object and the wrapper
			// around app's WebChromeClient, if there was one.
			// If the WebChromeClient setter throws a CCE, swap them back.
			webChromeClientWrapper = new WebChromeClientRecorderWrapper(rmotJSInterface);
			// The app's client is read and handed to our wrapper before ours is installed, so
			// callbacks arriving after installation already reach the app's client.
			WebChromeClient innerWcc = WebChromeClientWrapper.getInstalledWebChromeClient(webView);
			// Set app's wrapped client (if there was one) in the RMoT wrapper
			setWrappedClient(innerWcc);
			// Some WebViews reject a foreign client type with ClassCastException. In that case the
			// app's client goes back through the real setter and ours is installed through the
			// wrapper instead.
			try {
				// Call real setter with our OWN client (installed to provide ALL callbacks)
				webView.setWebChromeClient(webChromeClientWrapper);
			} catch (ClassCastException wccException) {
				// fallback in case the WebView setter rejects our client
				if (innerWcc != null) {
					// activate protection
					avoidRecursiveSetWrappedClient = true;
					// call real setter with inner WCC
					webView.setWebChromeClient(innerWcc);
					// desactivate protection
					avoidRecursiveSetWrappedClient = false;
				}
				// install our client through the wrapper
				WebChromeClientWrapper.setWebChromeClient(webView, webChromeClientWrapper);
			}

			// Create the WebViewClientRecorderWrapper object and the wrapper
			// around app's WebViewClient, if there was one.
			// If the WebViewClient setter throws a CCE, swap them back.
			webViewClientWrapper = new WebViewClientRecorderWrapper();
			WebViewClient innerWvc = WebViewClientWrapper.getInstalledWebViewClient(webView);
			// Set app's wrapped client (if there was one) in the RMoT wrapper
			setWrappedClient(innerWvc);
			try {
				// Call real setter with our OWN client (installed to provide ALL callbacks)
				webView.setWebViewClient(webViewClientWrapper);
			} catch (ClassCastException wvcException) {
				// fallback in case the WebView setter rejects our client
				if (innerWvc != null) {
					// activate protection
					avoidRecursiveSetWrappedClient = true;
					// Unlike the chrome path, a second rejection here is swallowed so our client
					// still gets installed below.
					try {
						// call real setter with inner WVC
						webView.setWebViewClient(innerWvc);
					} catch (ClassCastException e) {
					}
					// desactivate protection
					avoidRecursiveSetWrappedClient = false;
				}
				// install our client through the wrapper
				WebViewClientWrapper.setWebViewClient(webView, webViewClientWrapper);
			}
		}
	}

	// To use reflection to draw the webview into a bitmap, we need to have an onDraw method.
	protected void lookupOnDrawMethod(Class<? extends WebView> webViewClass) {
		// getDeclaredMethod sees only methods declared by this exact class, hence the walk up the
		// superclasses that stops at WebView.
		try {
			onDrawMethod = webViewClass.getDeclaredMethod("onDraw",Canvas.class);
			// onDraw is protected, so reflective invoke needs access enabled.
			onDrawMethod.setAccessible(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			if (webViewClass.equals(WebView.class)) {
				System.err.println(webViewClass+" doesn't define onDraw(Canvas)");
				e.printStackTrace();
			} else {
				// look in superclass(es)
				try {
					lookupOnDrawMethod((Class<? extends WebView>) webViewClass.getSuperclass());
				} catch (NullPointerException npe) {
					System.err.println("While looking in "+webViewClass);
					npe.printStackTrace();
				} catch (ClassCastException cce) {
					System.err.println("While looking in "+webViewClass);
					cce.printStackTrace();
				}
			}
		}
	}

	/**
	 * Give RMoTWebViewHelper the WebChromeClient to wrap (or null)
	 * @param clientToWrap the WebChromeClient to wrap
	 */
	public void setWrappedClient(WebChromeClient clientToWrap) {
		if (debug) System.out.println("RMoTWVH: setWrappedClient (Chrome) for client "+(clientToWrap == null ? null : clientToWrap.getClass())
				+" avoidRecursiveSetWrappedClient="+avoidRecursiveSetWrappedClient);
		// skip while protection is active
		if (!avoidRecursiveSetWrappedClient)
			webChromeClientWrapper.setWrappedClient(clientToWrap);
	}

	/**
	 * Give RMoTWebViewHelper the WebViewClient to wrap (or null)
	 * @param clientToWrap the WebViewClient to wrap
	 */
	public void setWrappedClient(WebViewClient clientToWrap) {
		if (debug) System.out.println("RMoTWVH: setWrappedClient (WebView) for client "+(clientToWrap == null ? null : clientToWrap.getClass())
				+" avoidRecursiveSetWrappedClient="+avoidRecursiveSetWrappedClient);
		// skip while protection is active
		if (!avoidRecursiveSetWrappedClient)
			webViewClientWrapper.setWrappedClient(clientToWrap);
	}

	@Override
	public synchronized void recordEvent(final RMoTJSInterface.WebEvent event, final RMoTJSInterface.WebviewSettings webviewSettings) {
		if (debug) System.out.println("RMoTWVH: entering recordEvent, recordingEvent="+recordingEvent);

		this.webviewSettings = webviewSettings;

		// wait releases this monitor so the dump can clear the flag. The loop polls every 100 ms,
		// so it also advances when no notify arrives.
		while (recordingEvent) {
			if (debug) System.out.println("RMoTWVH: looping while recordingEvent is still true");
			try {
				wait(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		recordingEvent = true;
		if (debug) System.out.println("RMoTWVH: setting recordingEvent="+recordingEvent);

		int hierarchyIndex = 0;
		// Ignored events are not sent to the action recorder, but their hierarchy is still dumped
		// with index 0.
		if(!WebConstants.ignoredEvents.contains(event.eventName)) {
			hierarchyIndex = actionRecorder.webkitEvent(webView, event.tagName, event.eventName, event.path, event.parameters);
		}
		recordWebViewHierarchy(event.eventName, event.hierarchy, event.takeSnapshot, hierarchyIndex);
		if (debug) System.out.println("RMoTWVH: leaving recordEvent, recordingEvent="+recordingEvent);
	}

	private void recordWebViewHierarchy(String eventName, String hierarchy, boolean takePicture, int hierarchyIndex) {
		String datename = actionRecorder.getStorageEngine().BuildName("");
		String prefixName = datename+"WK";
		String fullName = prefixName+"_"+eventName;

		// Returns right away. When called off the UI thread, the dump runs later, so the index
		// line may be written before the snapshot exists.
		String mess = dumpEvent(prefixName, fullName, takePicture, hierarchy, hierarchyIndex);

		try {
			if (actionRecorder.getStorageEngine().isOpen()) {
				actionRecorder.getStorageEngine().getIndexStream().write(mess.getBytes());
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dumps the webview hierarchy and, if requested, a snapshot of the webview as an image named after the given name.
	 */
	private String dumpEvent(final String name, final String fullName, final boolean takePicture, final String hierarchy, final int hierarchyIndex) {
		// Dump the snapshot
		Runnable dumpScreenshotRunnable = new Runnable() {
			@Override
			public synchronized void run() {
				if (debug)System.out.println("RMoTWVH: entering dumpScreenshotRunnable.run()");
				float scale = webView.getScale();
				// The page size is scaled to screen pixels and truncated; e.g. width 360 at scale
				// 2.0 gives 720. A zero or negative size skips the picture.
				int w = (int) (webviewSettings.width * scale);
				int h = (int) (webviewSettings.height * scale);

				if (takePicture && onDrawMethod != null && w > 0 && h > 0) {
					try {
						if (StorageEngine.traceScreenshotPerf) StorageEngine.traceTime(0);
						Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

						Canvas canvas = new Canvas(bitmap);

						// Canvas position should be 0, 0
						canvas.translate(-webView.getScrollX(),-webView.getScrollY());

						// Draw the contents of the webview into the canvas
						onDrawMethod.invoke(webView, canvas);

						if (bitmap != null) {
							// Write the image to disk
							if (actionRecorder.getStorageEngine().isOpen()) {
								if (StorageEngine.traceScreenshotPerf) StorageEngine.traceTime(1);
								String filename = name;
								currentSnapshot = actionRecorder.getStorageEngine().snapshotWebApp(filename, bitmap);
							}
						}
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					} catch (InvocationTargetException e) {
						e.printStackTrace();
					}
				}

				// currentSnapshot keeps the previous file name when no picture was taken this
				// time.
				actionRecorder.dumpWebViewHierarchy(name, hierarchy, webView, currentSnapshot, hierarchyIndex);
				// Clearing this flag under the helper's lock lets the next recordEvent through, and
				// the notify wakes a recordEvent that waits for it on another thread.
				synchronized(RMoTWebViewHelper.this) {
					recordingEvent = false;
					RMoTWebViewHelper.this.notify();
				}
				if (debug)System.out.println("RMoTWVH: leaving dumpScreenshotRunnable.run(), recordingEvent="+recordingEvent);
			}
		};
		// take the webview hierarchy snapshot in the UI thread
		if (Looper.myLooper() != Looper.getMainLooper()) {
			webView.post(dumpScreenshotRunnable);
		} else {
			dumpScreenshotRunnable.run();
		}
		// e.g. with a built date name "D", name is "DWK", fullName is "DWK_click" and the line is
		// "DWKDWK_click".
		return new StringBuilder().append(name).append(fullName).toString();
	}

	private void startUIRecorder() {
		actionRecorder = ActionRecorder.instance();

		// Falls back to the monitor's recorder when no singleton instance exists.
		if (actionRecorder == null) {
			actionRecorder = ActivityRecorderMonitor.getActionRecorder();
		}
	}

	@Override
	public Context getContext() {
		return webView.getContext();
	}
	@Override
	public String getUrl() {
		return webView.getUrl();
	}

	@Override
	public WebView getWebview() {
		return webView;
	}

	public void onDetachedFromWindow() {
	}

}
