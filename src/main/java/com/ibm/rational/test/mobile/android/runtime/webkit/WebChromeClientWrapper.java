/*
 * Lets a WebChromeClient subclass forward every browser callback to another client it wraps, or to
 * the base WebChromeClient behaviour when no client is wrapped. Static reflection helpers read and
 * replace the client installed on a WebView, choosing the internal field or method by API level,
 * since the installed client is not always exposed publicly. A caller can read the current client
 * with getInstalledWebChromeClient, pass it to setWrappedClient on a subclass instance, then
 * install that instance with setWebChromeClient. Callbacks then reach the wrapper first and pass
 * on to the earlier client. The only per-instance state is the wrapped client; the debug flag is
 * shared by all instances.
 */
package com.ibm.rational.test.mobile.android.runtime.webkit;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * A WebChromeClient subclass to be extended by custom WebChromeClients.
 * WebChromeClientWrapper delegates to the wrapped WebChromeClient when one is set.
 */
@SuppressWarnings("deprecation")
public abstract class WebChromeClientWrapper extends WebChromeClient  {

	/**
	 * Null means every delegating callback falls back to the WebChromeClient base implementation.
	 * It is protected so subclasses can read it or call it directly.
	 */
	protected WebChromeClient wrappedClient;//the WebChromeClient that was installed before wrapping
	/**
	 * Boolean.getBoolean reads a JVM system property and is true only when its value is "true",
	 * ignoring case. It is read once when the class initialises, so changing the property later
	 * does not turn tracing on or off.
	 */
	private static final boolean debug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_WCCW");

	/**
	 * Reads the client installed on webView by reflection, taking the route by API level. Before
	 * JELLY_BEAN it calls the WebView's declared getWebChromeClient. Before KITKAT it calls the
	 * provider's public getter. From KITKAT it reads the mWebChromeClient field of the
	 * provider's mContentsClientAdapter, and from O on it calls the WebView's public getter.
	 * Returns null when no client is set, when the provider or adapter is null, or when a caught
	 * reflection exception occurs. Those exceptions are printed, never rethrown, so a null result
	 * does not tell these cases apart.
	 */
	public static WebChromeClient getInstalledWebChromeClient(WebView webView) {
		// Stays null unless one of the reflection branches below finds a client, so every early
		// failure ends in a null return.
		WebChromeClient installedWebChromeClient = null;
		// From O the public getter exists, so the method returns here and none of the reflection
		// below runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			return webView.getWebChromeClient();
		}
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				// getDeclaredMethod looks only at methods declared on WebView itself. If the
				// method is absent, NoSuchMethodException is caught below and null is returned.
				Method m = android.webkit.WebView.class.getDeclaredMethod("getWebChromeClient");
				installedWebChromeClient = (WebChromeClient) m.invoke(webView);
			}
			else {
				Method m = null;
				// From JELLY_BEAN, WebView hands its work to a provider object held in this
				// private field, so the client is looked up on that provider.
				Field f = android.webkit.WebView.class.getDeclaredField("mProvider");
				f.setAccessible(true);
				Object wvProvider = f.get(webView);
				if(wvProvider != null) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						m = wvProvider.getClass().getMethod("getWebChromeClient");
						installedWebChromeClient = (WebChromeClient) m.invoke(wvProvider);
					}
					else {
						// From KITKAT the provider has no getter to call, so the client is read
						// from the mWebChromeClient field of the provider's
						// mContentsClientAdapter. The field is looked up on the adapter's runtime
						// class.
						Field contentsClientAdapterField = wvProvider.getClass().getDeclaredField("mContentsClientAdapter");
						contentsClientAdapterField.setAccessible(true);
						Object contentsClientAdapter = contentsClientAdapterField.get(wvProvider);
						if(contentsClientAdapter != null) {
							Field mWebChromeClientField = contentsClientAdapter.getClass().getDeclaredField("mWebChromeClient");
							mWebChromeClientField.setAccessible(true);
							installedWebChromeClient = (WebChromeClient) mWebChromeClientField.get(contentsClientAdapter);
						}
					}
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return installedWebChromeClient;
	}

	/**
	 * Writes wc into the same internal place that getInstalledWebChromeClient reads, choosing the
	 * route by API level. Unlike the getter there is no O branch, so on O and later the KITKAT
	 * field path is used. Returns true only after a write or setter call has completed. A null
	 * callback proxy, provider or adapter is reported by printing an Error, and every caught
	 * reflection exception is printed. All of these lead to false, and none is rethrown.
	 */
	public static boolean setWebChromeClient(WebView webView, WebChromeClient wc) {
		try {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
				Field callbackProxyField = android.webkit.WebView.class.getDeclaredField("mCallbackProxy");
				callbackProxyField.setAccessible(true);
				Object callbackProxy = callbackProxyField.get(webView);
				if(callbackProxy!=null) {
					// Before JELLY_BEAN the client is set on the WebView's internal callback proxy
					// rather than through WebView's own setter. The proxy's public
					// setWebChromeClient is looked up on its runtime class.
					final Method m = callbackProxy.getClass().getMethod("setWebChromeClient", new Class[] { WebChromeClient.class });
					m.setAccessible(true);
					m.invoke(callbackProxy, wc);
					return true;
				}
				else {
					// The Error is only created so its stack trace can be printed. It is never
					// thrown, and control falls through to return false.
					new Error("callbackProxy is null").printStackTrace();
				}
			}
			else {
				Method m = null;
				Field f = android.webkit.WebView.class.getDeclaredField("mProvider");
				f.setAccessible(true);
				Object wvProvider = f.get(webView);
				if(wvProvider!=null) {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
						// Between JELLY_BEAN and KITKAT the provider exposes a public setter,
						// which receives wc unchanged, including null.
						m = wvProvider.getClass().getMethod("setWebChromeClient", new Class[] { WebChromeClient.class });
						m.invoke(wvProvider, wc);
						return true;
					}
					else {
						Field contentsClientAdapterField = wvProvider.getClass().getDeclaredField("mContentsClientAdapter");
						contentsClientAdapterField.setAccessible(true);
						Object contentsClientAdapter = contentsClientAdapterField.get(wvProvider);
						if(contentsClientAdapter!=null) {
							Field mWebChromeClientField = contentsClientAdapter.getClass().getDeclaredField("mWebChromeClient");
							mWebChromeClientField.setAccessible(true);
							// Replaces the adapter's field directly, so any work WebView's own
							// setter would do around the assignment is skipped.
							mWebChromeClientField.set(contentsClientAdapter, wc);
							return true;
						}
						else {
							new Error("contentsClientAdapter is null").printStackTrace();
						}
					}
				}
				else {
					new Error("provider is null").printStackTrace();
				}
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		return false;
	}
		
	/**
	 * Can be called again at any time to swap the delegate, or with null to return to the base
	 * behaviour. Nothing guards against passing this same wrapper, and then every delegating
	 * callback would call itself until the stack overflows.
	 */
	public void setWrappedClient(WebChromeClient wrappedClient) {
		this.wrappedClient = wrappedClient;
	}

	//All methods delegate to the wrapped WebChromeClient, if existing, or calls super (with WebChromeClient as the super class) otherwise
	@Override
	public boolean equals(Object o) {
		// With a wrapped client, the result is whatever the wrapped client's equals returns for o,
		// so o is compared against the wrapped client rather than against this wrapper.
		return wrappedClient!=null?wrappedClient.equals(o):super.equals(o);
	}

	@Override
	public int hashCode() {
		// Follows the same choice as equals, so a wrapper and its wrapped client produce the same
		// hash code.
		return wrappedClient!=null?wrappedClient.hashCode():super.hashCode();
	}

	@Override
	public Bitmap getDefaultVideoPoster() {
		if(debug) System.out.println("RMoTWCCW: getDefaultVideoPoster");
		// The base implementation can return null, so callers get null when nothing is wrapped.
		return wrappedClient!=null?wrappedClient.getDefaultVideoPoster():super.getDefaultVideoPoster();
	}

	@Override
	public View getVideoLoadingProgressView() {
		if(debug) System.out.println("RMoTWCCW: getVideoLoadingProgressView");
		return wrappedClient!=null?wrappedClient.getVideoLoadingProgressView():super.getVideoLoadingProgressView();
	}

	@Override
	public void getVisitedHistory(ValueCallback<String[]> callback) {
		if(debug) System.out.println("RMoTWCCW: getVisitedHistory");
		if(wrappedClient!=null) wrappedClient.getVisitedHistory(callback);
		else super.getVisitedHistory(callback);
	}

	@Override
	public void onCloseWindow(WebView window) {
		if(wrappedClient!=null) wrappedClient.onCloseWindow(window);
		else super.onCloseWindow(window);
	}

	@Override
	public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
		// The message, source and line are read only while tracing is on, so a null consoleMessage
		// is dereferenced here only in debug mode.
		if(debug) System.out.println("RMoTWCCW: onConsoleMessage, consoleMessage: " + consoleMessage.message() +
				" " + consoleMessage.sourceId() + ", line " + consoleMessage.lineNumber());
		return wrappedClient!=null?wrappedClient.onConsoleMessage(consoleMessage):super.onConsoleMessage(consoleMessage);
	}

	@Override
	public void onConsoleMessage(String message, int lineNumber, String sourceID) {
		// This older overload is forwarded separately from the ConsoleMessage form, so a wrapped
		// client that overrides only this one still receives these calls.
		if(debug) System.out.println("RMoTWCCW: onConsoleMessage (deprecated)");
		if(wrappedClient!=null) wrappedClient.onConsoleMessage(message, lineNumber, sourceID);
		else super.onConsoleMessage(message, lineNumber, sourceID);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		if(debug) System.out.println("RMoTWCCW: onCreateWindow");
		// The boolean from the chosen client is returned unchanged, so the wrapped client alone
		// decides whether a new window is created.
		return wrappedClient!=null?wrappedClient.onCreateWindow(view, isDialog, isUserGesture, resultMsg):super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		if(debug) System.out.println("RMoTWCCW: onExceededDatabaseQuota");
		// The quota updater is passed on untouched, so the wrapped client, or the base class, is
		// responsible for answering it.
		if(wrappedClient!=null) wrappedClient.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
		else super.onExceededDatabaseQuota(url, databaseIdentifier, currentQuota, estimatedSize, totalUsedQuota, quotaUpdater);
	}

	@Override
	public void onGeolocationPermissionsHidePrompt() {
		if(debug) System.out.println("RMoTWCCW: onGeolocationPermissionsHidePrompt");
		if(wrappedClient!=null) wrappedClient.onGeolocationPermissionsHidePrompt();
		else super.onGeolocationPermissionsHidePrompt();
	}

	@Override
	public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		if(debug) System.out.println("RMoTWCCW: onGeolocationPermissionsShowPrompt");
		// The permission callback is handed on unchanged, so whichever client receives it must
		// answer it.
		if(wrappedClient!=null) wrappedClient.onGeolocationPermissionsShowPrompt(origin, callback);
		else super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public void onHideCustomView() {
		if(debug) System.out.println("RMoTWCCW: onHideCustomView");
		if(wrappedClient!=null) wrappedClient.onHideCustomView();
		else super.onHideCustomView();
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if(debug) System.out.println("RMoTWCCW: onJsAlert");
		// The result of the wrapped client is returned as is, so whether the alert is treated as
		// handled is up to that client.
		return wrappedClient!=null?wrappedClient.onJsAlert(view, url, message, result):super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
		if(debug) System.out.println("RMoTWCCW: onJsBeforeUnload");
		return wrappedClient!=null?wrappedClient.onJsBeforeUnload(view, url, message, result):super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		if(debug) System.out.println("RMoTWCCW: onJsConfirm");
		return wrappedClient!=null?wrappedClient.onJsConfirm(view, url, message, result):super.onJsConfirm(view, url, message, result);
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
		if(debug) System.out.println("RMoTWCCW: onJsPrompt");
		// The JsPromptResult is forwarded untouched, so the chosen client must confirm or cancel
		// it.
		return wrappedClient!=null?wrappedClient.onJsPrompt(view, url, message, defaultValue, result):super.onJsPrompt(view, url, message, defaultValue, result);
	}

	@Override
	public boolean onJsTimeout() {
		if(debug) System.out.println("RMoTWCCW: onJsTimeout");
		return wrappedClient!=null?wrappedClient.onJsTimeout():super.onJsTimeout();
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Unlike most callbacks here, this one prints no trace even in debug mode, which keeps
		// frequent progress updates out of the output.
		if(wrappedClient!=null) wrappedClient.onProgressChanged(view, newProgress);
		else super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		if(debug) System.out.println("RMoTWCCW: onReachedMaxAppCacheSize");
		// The updater is passed through unchanged, and the base implementation decides what to do
		// when nothing is wrapped.
		if(wrappedClient!=null) wrappedClient.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
		else super.onReachedMaxAppCacheSize(spaceNeeded, totalUsedQuota, quotaUpdater);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		if(debug) System.out.println("RMoTWCCW: onReceivedIcon");
		if(wrappedClient!=null) wrappedClient.onReceivedIcon(view, icon);
		else super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if(debug) System.out.println("RMoTWCCW: onReceivedTitle");
		if(wrappedClient!=null) wrappedClient.onReceivedTitle(view, title);
		else super.onReceivedTitle(view, title);
	}

	@Override
	public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
		if(debug) System.out.println("RMoTWCCW: onReceivedTouchIconUrl");
		if(wrappedClient!=null) wrappedClient.onReceivedTouchIconUrl(view, url, precomposed);
		else super.onReceivedTouchIconUrl(view, url, precomposed);
	}

	@Override
	public void onRequestFocus(WebView view) {
		if(debug) System.out.println("RMoTWCCW: onRequestFocus");
		if(wrappedClient!=null) wrappedClient.onRequestFocus(view);
		else super.onRequestFocus(view);
	}

	@Override
	public void onShowCustomView(View view, final CustomViewCallback callback) {
		if(debug) System.out.println("RMoTWCCW: onShowCustomView");
		// This form and the one that also takes an orientation are forwarded separately, matching
		// whichever overload the framework calls.
		if(wrappedClient!=null) wrappedClient.onShowCustomView(view, callback);
		else super.onShowCustomView(view, callback);
	}

	@Override
	public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
		if(debug) System.out.println("RMoTWCCW: onShowCustomView");
		if(wrappedClient!=null) wrappedClient.onShowCustomView(view, requestedOrientation, callback);
		else super.onShowCustomView(view, requestedOrientation, callback);
	}

	/**
	 * Protected so subclasses can change what happens when no wrapped client handles a file
	 * request. The uploadFile argument must be non-null, because the callback is called with no
	 * null check.
	 */
	protected void openFileChooserDefaultBehavior(ValueCallback<Uri> uploadFile) {
		  if(debug) System.out.println("RMoTWCCW: openFileChooserDefaultBehavior");
		  //Completes the pending file chooser request without selecting a file
		  uploadFile.onReceiveValue(null);
	}

	/**
	 * Forwards to the wrapped client's declared <code>openFileChooser(ValueCallback&lt;Uri&gt;)</code> through reflection,
	 * falling back to <code>openFileChooserDefaultBehavior</code> when there is no such method or the call fails.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadFile) {
		if(debug) System.out.println("RMoTWCCW: openFileChooser");
		// When there is no wrapped client, or the reflective call fails in any of the caught ways,
		// control reaches the default behaviour after the try block.
		if(wrappedClient!=null) {
			try {
				// getDeclaredMethod finds only methods declared directly on the wrapped client's
				// runtime class. A matching method inherited from a superclass raises
				// NoSuchMethodException and leads to the default behaviour.
				Method m = wrappedClient.getClass().getDeclaredMethod("openFileChooser", new Class[] { ValueCallback.class });
				if(m!=null) {
					// If the method is not accessible from here, IllegalAccessException is caught
					// and the default runs. If the wrapped method itself throws,
					// InvocationTargetException is caught and the callback is then completed with
					// null as well.
					m.invoke(wrappedClient, uploadFile);
					return;
				}
				//else no else, will go to call openFileChooserDefaultBehavior
			} 
			catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} 
			catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} 
			catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} 
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}
		//else no else, will go to call openFileChooserDefaultBehavior
		
		openFileChooserDefaultBehavior(uploadFile);
	}

	/**
	 * Forwards to the wrapped client's declared <code>openFileChooser(ValueCallback&lt;Uri&gt;, String)</code> through reflection,
	 * falling back to <code>openFileChooserDefaultBehavior</code> when there is no such method or the call fails.
	 *
	 * @param uploadFile
	 * @param acceptType
	 */
	public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
		if(debug) System.out.println("RMoTWCCW: openFileChooser");
		if(wrappedClient!=null) {
			try {
				// The lookup needs an exact parameter list of ValueCallback then String. A wrapped
				// client that declares only the one- or three-argument form is not matched and
				// gets the default behaviour.
				Method m = wrappedClient.getClass().getDeclaredMethod("openFileChooser", new Class[] { ValueCallback.class, String.class });
				if(m!=null) {
					// acceptType is forwarded as given, including null; the default path ignores
					// it.
					m.invoke(wrappedClient, uploadFile, acceptType);
					return;
				}
				//else no else, will go to call openFileChooserDefaultBehavior
			} 
			catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} 
			catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} 
			catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} 
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}
		//else no else, will go to call openFileChooserDefaultBehavior
		
		openFileChooserDefaultBehavior(uploadFile);
	}

	/**
	 * Forwards to the wrapped client's declared <code>openFileChooser(ValueCallback&lt;Uri&gt;, String, String)</code> through reflection,
	 * falling back to <code>openFileChooserDefaultBehavior</code> when there is no such method or the call fails.
	 */
	@Override
	public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
		if(debug) System.out.println("RMoTWCCW: openFileChooser");
		if(wrappedClient!=null) {
			try {
				// The parameter list must be exactly ValueCallback, String, String, declared on
				// the wrapped client's own class, for this forwarding to happen.
				Method m = wrappedClient.getClass().getDeclaredMethod("openFileChooser", new Class[] { ValueCallback.class, String.class, String.class });
				if(m!=null) {
					// A successful call returns at once, so the default behaviour never runs after
					// the wrapped client has handled the request.
					m.invoke(wrappedClient, uploadFile, acceptType, capture);
					return;
				}
				//else no else, will go to call openFileChooserDefaultBehavior
			} 
			catch (IllegalArgumentException ex) {
				ex.printStackTrace();
			} 
			catch (IllegalAccessException ex) {
				ex.printStackTrace();
			} 
			catch (InvocationTargetException ex) {
				ex.printStackTrace();
			} 
			catch (NoSuchMethodException ex) {
				ex.printStackTrace();
			}
		}
		//else no else, will go to call openFileChooserDefaultBehavior
		
		openFileChooserDefaultBehavior(uploadFile);
	}

	@Override
	public boolean onShowFileChooser(android.webkit.WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
		if(debug) System.out.println("RMoTWCCW: onShowFileChooser");
		// Unlike the openFileChooser forms, this one is forwarded by a normal virtual call, so an
		// inherited override in the wrapped client is honoured.
		return wrappedClient!=null?wrappedClient.onShowFileChooser(webView, filePathCallback, fileChooserParams):super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
	}

	@Override
	public void onPermissionRequest(PermissionRequest request) {
		if(debug) System.out.println("RMoTWCCW: onPermissionRequest");
		// The request is forwarded unchanged, so the client that receives it must grant or deny
		// it.
		if(wrappedClient!=null) wrappedClient.onPermissionRequest(request);
		else super.onPermissionRequest(request);
	}

	@Override
	public void onPermissionRequestCanceled(PermissionRequest request) {
		if(debug) System.out.println("RMoTWCCW: onPermissionRequestCanceled");
		// Paired with onPermissionRequest, so the same client that received a request also sees it
		// cancelled.
		if(wrappedClient!=null) wrappedClient.onPermissionRequestCanceled(request);
		else super.onPermissionRequestCanceled(request);
	}

	@Override
	public String toString() {
		// With a wrapped client, logs and debuggers show that client's string instead of this
		// wrapper's.
		return wrappedClient!=null?wrappedClient.toString():super.toString();
	}

}
