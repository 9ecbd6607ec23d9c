/*
 * Sits between a WebView and the client the app installed on it. Static reflection helpers read
 * and replace the WebView's current client, and an instance forwards each WebViewClient callback
 * to the wrapped client while injecting a JavaScript bundle into pages. onPageStarted records the
 * destination URL and clears the injection flag; then onPageStarted or onLoadResource calls
 * loadAndInject once the view reports that URL. The bundle is cached in a static field shared by
 * every instance and comes from a workbench HTTP request, from assets, or from classpath resources
 * that subclasses name.
 */
package com.ibm.rational.test.mobile.android.runtime.webkit;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.provider.Browser;
import android.view.KeyEvent;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ibm.rational.test.lt.core.moeb.services.transfer.utils.UriUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Wraps the WebViewClient installed on a WebView, forwarding its callbacks and injecting the
 * RMoT javascripts into the loaded pages.
 */
abstract public class WebViewClientWrapper extends WebViewClient {

	/**
	 * Boolean.getBoolean is true only when the system property holds "true" (any case), and it is
	 * read once at class load, so changing the property later has no effect.
	 */
	private static final boolean debug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_WVCW");

	/**
	 * @return availableWebViewClient, may be null if there is no avaialble one
	 */
	public static WebViewClient getInstalledWebViewClient(WebView webView) {
		// Stays null when a lookup step finds a null object or reflection throws, so callers must
		// handle null.
		WebViewClient availableWebViewClient = null;

		// From 26 on WebView has a public getter.
		if (Build.VERSION.SDK_INT >= 26) {
			return webView.getWebViewClient();
		}
		try {
			// The lookup depends on the API level. Below 16 it calls getWebViewClient on WebView.
			// From 16 to 18 it calls getWebViewClient on the mProvider object. From 19 to 25 it
			// reads mWebViewClient from the provider's mContentsClientAdapter.
			if (Build.VERSION.SDK_INT < 16) {
				Method getWebViewClientMethod = WebView.class.getDeclaredMethod("getWebViewClient");
				availableWebViewClient = (WebViewClient) getWebViewClientMethod.invoke(webView);
			} else {
				Field field = WebView.class.getDeclaredField("mProvider");
				field.setAccessible(true);

				// Despite the local name, this holds whatever provider object the WebView uses
				// from API 16 on.
				Object webViewClassicObject = field.get(webView);
				if (webViewClassicObject != null) {
					if (Build.VERSION.SDK_INT <= 18) {
						Method getWebViewClientMethod = webViewClassicObject.getClass().getMethod("getWebViewClient");
						availableWebViewClient = (WebViewClient) getWebViewClientMethod.invoke(webViewClassicObject);
					} else {
						field = webViewClassicObject.getClass().getDeclaredField("mContentsClientAdapter");
						field.setAccessible(true);
						Object webViewContentsClientAdapterObject = field.get(webViewClassicObject);
						if (webViewContentsClientAdapterObject != null) {
							field = webViewContentsClientAdapterObject.getClass().getDeclaredField("mWebViewClient");
							field.setAccessible(true);
							availableWebViewClient = (WebViewClient) field.get(webViewContentsClientAdapterObject);
							// the placeholder client installed by the adapter is not a real client
							if (availableWebViewClient != null) {
								// The adapter's placeholder is matched by class-name suffix, so no
								// compile-time reference to that framework class is needed; it is
								// reported as null, meaning no client.
								if (availableWebViewClient.getClass().getName()
										.endsWith("WebViewContentsClientAdapter$NullWebViewClient")) {
									availableWebViewClient = null;
								}
							}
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
		return availableWebViewClient;
	}

	/**
	 * Mirrors the lookup path but writes the client, returning true only when the write ran.
	 * Unlike the getter it has no API 26 branch, so from 19 upward it always writes the adapter's
	 * field. A null proxy, provider or adapter is printed as an Error and yields false.
	 */
	public static boolean setWebViewClient(WebView webView, WebViewClient webViewClient) {
		try {
			if (Build.VERSION.SDK_INT < 16) {
				Field field = WebView.class.getDeclaredField("mCallbackProxy");
				field.setAccessible(true);
				Object callbackProxyObject = field.get(webView);
				if (callbackProxyObject != null) {
					Method android_webkit_CallbackProxy_setWebViewClient = callbackProxyObject.getClass().getMethod(
							"setWebViewClient", new Class[] { WebViewClient.class });
					android_webkit_CallbackProxy_setWebViewClient.setAccessible(true);
					android_webkit_CallbackProxy_setWebViewClient.invoke(callbackProxyObject, webViewClient);
					return true;
				} else {
					new Error("callbackProxy is null").printStackTrace();
				}
			} else {
				Field field = WebView.class.getDeclaredField("mProvider");
				field.setAccessible(true);
				Object webViewClassicObject = field.get(webView);
				if (webViewClassicObject != null) {
					if (Build.VERSION.SDK_INT <= 18) {
						Method android_webkit_WebViewClassic_setWebViewClient = webViewClassicObject.getClass()
								.getMethod("setWebViewClient", new Class[] { WebViewClient.class });
						android_webkit_WebViewClassic_setWebViewClient.invoke(webViewClassicObject, webViewClient);
						return true;
					} else {
						field = webViewClassicObject.getClass().getDeclaredField("mContentsClientAdapter");
						field.setAccessible(true);
						Object webViewContentsClientAdapterObject = field.get(webViewClassicObject);
						if (webViewContentsClientAdapterObject != null) {
							field = webViewContentsClientAdapterObject.getClass().getDeclaredField("mWebViewClient");
							field.setAccessible(true);
							// The field is assigned directly; no setter is invoked on the adapter.
							field.set(webViewContentsClientAdapterObject, webViewClient);
							return true;
						} else {
							new Error("contentsClientAdapter is null").printStackTrace();
						}
					}
				} else {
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
	 * Shared by all instances and subclasses. Once non-null it is never reassigned, so the first
	 * successful load is reused by every wrapper, whatever its source kind.
	 */
	protected static String injectedJavaScriptResourceContent;

	/**
	 * Null means no app client; most callbacks then do nothing, while auth, SSL and URL loading
	 * fall back to their own defaults.
	 */
	protected WebViewClient wrappedClient;
	/**
	 * Cleared by onPageStarted and by a client change, and set only by loadAndInject after content
	 * was available.
	 */
	protected boolean javaScriptResourceContentInjectionDone;
	
	/**
	 * loadJavaScriptResource can flip this to false when neither the remote nor the asset source
	 * yields a script.
	 */
	private boolean isNewDesign = false;

	public void setWrappedClient(WebViewClient wrappedClient) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.setWrappedClient(" + wrappedClient + ")");
		// Setting the same instance again keeps the flag, so the current page is not reinjected.
		if (this.wrappedClient != wrappedClient) {
			this.wrappedClient = wrappedClient;
			javaScriptResourceContentInjectionDone = false;
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		// The wrapped client sees the resource first; injection is checked afterwards.
		if (wrappedClient != null) {
			wrappedClient.onLoadResource(view, url);
		}
		if (!javaScriptResourceContentInjectionDone) {
			// Injection waits until the view reports the URL recorded by onPageStarted. For
			// example, if a load for page B starts while the view still reports page A, nothing
			// happens until a later resource load sees B. Before any onPageStarted, destination is
			// null and this never matches.
			if (view.getUrl() != null && view.getUrl().equals(this.destination)) {
				if (debug)
					System.out.println("RMoTWVCW: WebViewClientWrapper.onLoadResource("
							+ javaScriptResourceContentInjectionDone
							+ ", "
							+ url.substring(0, url.length() > 80 ? 80 : url.length())
							+ ", "
							+ (this.destination.substring(0, this.destination.length() > 80 ? 80 : this.destination
									.length())
									+ ")"));
				loadAndInject(view);
			}
		}
	}

	public boolean isJavaScriptResourceContentInjectionDone() {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.isJavaScriptResourceContentInjectionDone() --> "
					+ javaScriptResourceContentInjectionDone);
		return javaScriptResourceContentInjectionDone;
	}

	/**
	 * Only forwards; no injection happens at page finish.
	 */
	@Override
	public void onPageFinished(WebView view, String mUrl) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.onPageFinished("
					+ mUrl.substring(0, mUrl.length() > 80 ? 80 : mUrl.length()) + ")");
		if (wrappedClient != null) {
			wrappedClient.onPageFinished(view, mUrl);
		}
	}

	/**
	 * The flag is set only when a bundle exists; if every source fails it stays false, so the next
	 * matching onLoadResource tries loading again.
	 */
	public void loadAndInject(WebView view) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.loadAndInject()");
		loadJavaScriptResource(view);
		if (injectedJavaScriptResourceContent != null) {
			if (debug)
				System.out.println("RMoTWVCW: WebViewClientWrapper.loadAndInject() set javaScriptResourceContentInjectionDone to true");
			injectJavaScriptResourceContent(view);
			javaScriptResourceContentInjectionDone = true;
		}
	}

	public void setIsNewDesign(boolean isNew) {
		isNewDesign = isNew;
	}

	public boolean isNewDesign() {
		return isNewDesign;
	}

	/**
	 * Sources are tried in order: remote workbench request, then the asset named after the source
	 * kind, then classpath resources. Nothing is loaded when the static cache is already filled.
	 */
	protected void loadJavaScriptResource(WebView view) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.loadJavaScriptResource()");
		if (injectedJavaScriptResourceContent == null) {

			if (debug)
				System.out.println("RMoTWVCW: WebViewClientWrapper following new design: " + isNewDesign);
			// The remote request can block the calling thread for up to ten seconds.
			if (isNewDesign) {
				// try to get js from rmot
				injectedJavaScriptResourceContent = loadRemoteJavascriptsSource(view.getContext(), getWorkbenchUrl(),
						getJavascriptSourceKind());
				if (injectedJavaScriptResourceContent != null) {
					if (debug)
						System.out.println("RMoTWVCW: WebViewClientWrapper got remote javascripts source");
					return;
				} else {
					if (debug)
						System.out.println("RMoTWVCW: WebViewClientWrapper failed to get remote javascripts source, reading from local assets...");
					try {
						String fileName = getJavascriptSourceKind() + ".js";
						// The method returns even if reading yields null, leaving the cache empty
						// so the next call starts again from the remote request.
						InputStream is = getAssetManager(view).open(fileName);
						injectedJavaScriptResourceContent = readFromInputStream(fileName, is);
						if (debug)
							System.out.println("RMoTWVCW: WebViewClientWrapper got local assets javascripts source");
						return;
					} catch (IOException e) {
						// The flag change is per instance and lasting, so later loads on this
						// wrapper skip the remote and asset sources and go straight to the
						// classpath list.
						System.err.println("RMoTWVCW: WebViewClientWrapper failed to get local assets javascripts source, using old design javascripts...");
						e.printStackTrace();
						// failed to get it from assets, we continue and use old design javascripts
						isNewDesign = false;
					}
				}
			}

			// Resources are appended in list order, first looked up relative to the runtime
			// subclass, then relative to this class. A missing resource is skipped: with ["a.js",
			// "b.js"] and a.js absent, the bundle is just b.js.
			for (String resource : getJavaScriptResourcesToInject()) {
				InputStream inputStream = this.getClass().getResourceAsStream(resource);
				if (inputStream == null) {
					inputStream = WebViewClientWrapper.class.getResourceAsStream(resource);
				}
				String content = readFromInputStream(resource, inputStream);
				if (content != null) {
					injectedJavaScriptResourceContent = injectedJavaScriptResourceContent == null ? content
							: injectedJavaScriptResourceContent + content;
				}
			}

		}
	}

	protected AssetManager getAssetManager(WebView view) {
		AssetManager assetManager = view.getContext().getAssets();
			
		return assetManager;	
	

	}

	/**
	 * The classpath resource names concatenated into the bundle on the old-design path.
	 */
	protected abstract ArrayList<String> getJavaScriptResourcesToInject();

	/**
	 * Names both the remote source_kind parameter and the asset file "<kind>.js".
	 */
	protected abstract String getJavascriptSourceKind();

	/**
	 * Prefixed verbatim to the service path when building the request URL.
	 */
	public abstract String getWorkbenchUrl();

	/**
	 * Retrieve the javascripts source code by sending a request to a RMoT server
	 * 
	 * @param workbenchUrl
	 *            the url of the workbench where the javascripts source is stored on RMoT servlet
	 * 
	 * @param sourceKind
	 *            the kind of javascripts source code, the way it should be unminified, or what it should include
	 *            (debug info), etc.
	 * 
	 * @return the javascripts source code, or null in case error
	 */
	private String loadRemoteJavascriptsSource(Context ctx, String workbenchUrl, final String sourceKind) {
		try {
			// Only the source kind is URL-encoded; the workbench URL is used as given.
			final URL url = new URL(
					workbenchUrl
							+ "/moeb/service/com.ibm.rational.test.lt.core.moeb.services.webgui.IWebGuiService/"
							+ "?action=getJavascriptsSource" + "&source_kind=" + UriUtil.encode(sourceKind));

			// openConnection does not contact the server; connect happens on the worker thread.
			final HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// A one-element array lets the anonymous runnable hand its result back, since captured
			// locals must be final.
			final String[] result = new String[1];

			Runnable runnable = new Runnable() {
				// Only the notifyAll in finally holds the runnable's monitor, so a slow request
				// does not keep the waiter from waking at its timeout. It wakes the waiter on
				// success, HTTP error and IOException alike.
				public void run() {
					try {
						connection.setUseCaches(false);
						connection.connect();
						if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
							if (debug)
								System.out.println("RMoTWVCW: reading from " + url.toExternalForm()
										+ ", received code " + connection.getResponseCode());
							InputStream inputStream = connection.getInputStream();
							result[0] = readFromInputStream(sourceKind + ".js", inputStream);
						} else
							System.err.println("RMoTWVCW: when requesting " + url.toExternalForm()
									+ ", received code " + connection.getResponseCode());

					} catch (IOException e) {
						e.printStackTrace();
					} finally {
						connection.disconnect();
						synchronized (this) {
							notifyAll();
						}
					}
				}
			};

			// execute this request in a separate thread
			synchronized (runnable) {
				// The thread starts while this thread holds the runnable's monitor, so the
				// worker's notifyAll cannot run until wait releases it; otherwise an early
				// notification could be lost and the caller would always wait the full timeout.
				new Thread(runnable).start();
				// wait up to ten seconds for the thread to complete
				try {
					// After a timeout the method goes on with whatever result holds, usually null,
					// while the worker thread keeps running.
					runnable.wait(10 * 1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// The prefix is added only to remotely fetched code; asset and classpath bundles do
			// not get it.
			if (result[0] != null) {
				// prefer mouse down events on this client
				result[0] = "var RMOT_ONMOUSEDOWN_PREFERRED=true;" + result[0];
			}
			return result[0];
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Reads the whole stream, decodes it as UTF-8 and always closes it. Returns null when the
	 * stream is null (printing "Cannot load" with the resource name) or when reading throws.
	 */
	private String readFromInputStream(String resource, InputStream inputStream) {

		try {
			if (inputStream != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Chunks are at most 16384 bytes; a 40000-byte file might arrive as 16384, 16384
				// and 7232.
				byte[] buffer = new byte[16384];
				int read;
				while ((read = inputStream.read(buffer)) > 0) {
					baos.write(buffer, 0, read);
				}
				return new String(baos.toByteArray(), "UTF-8");
			} else {
				new Error("Cannot load " + resource).printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}

		return null;
	}

	/**
	 * From API 19 evaluateJavascript is used; there the "javascript:" prefix parses as a statement
	 * label, so the code still runs, and the null callback discards the result. Older levels run
	 * it through loadUrl.
	 */
	public void inject(WebView view, String javaScript) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.inject() " + javaScript.length());
		if (Build.VERSION.SDK_INT >= 19) {
			view.evaluateJavascript("javascript:" + javaScript, null);
		} else {
			view.loadUrl("javascript:" + javaScript);
		}
	}

	protected void injectJavaScriptResourceContent(WebView view) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.injectJavaScriptResourceContent()");
		// The guard skips the whole bundle when a global named RMoTInjected already exists, so
		// repeated injections into one page run it only once if the bundle defines that name.
		inject(view, "if (typeof(RMoTInjected)=='undefined') { " + injectedJavaScriptResourceContent + " }");
	}

	/**
	 * URL from the most recent onPageStarted; null until the first one.
	 */
	private String destination;

	/**
	 * Pose un drapeau
	 */
	@Override
	public void onPageStarted(WebView view, String mUrl, Bitmap favicon) {
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.onPageStarted("
					+ mUrl.substring(0, mUrl.length() > 80 ? 80 : mUrl.length()) + ") set javaScriptResourceContentInjectionDone to false");
		// Cleared before the check below so a new page always gets a fresh injection attempt.
		javaScriptResourceContentInjectionDone = false;

		destination = mUrl;

		String viewUrl = view.getUrl();
		if (debug)
			System.out.println("RMoTWVCW: WebViewClientWrapper.onPageStarted(), viewUrl=" + viewUrl + ", destination="
					+ destination);
		// Injects immediately when the view has no URL yet, is blank, or already reports the
		// destination; otherwise onLoadResource does it later. Injection here happens before the
		// wrapped client is told the page started.
		if (viewUrl == null || viewUrl.equals("about:blank") || viewUrl.equals(this.destination))
			loadAndInject(view);

		if (wrappedClient != null) {
			wrappedClient.onPageStarted(view, mUrl, favicon);
		}
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		if (wrappedClient != null) {
			wrappedClient.doUpdateVisitedHistory(view, url, isReload);
		}
	}

	@Override
	public boolean equals(Object obj) {
		// Equality and hashing follow the wrapped client, so a wrapper compares like the client it
		// holds; with no client, equals returns false for every argument.
		return wrappedClient != null ? wrappedClient.equals(obj) : false;
	}

	@Override
	public int hashCode() {
		return wrappedClient != null ? wrappedClient.hashCode() : super.hashCode();
	}

	@Override
	public void onFormResubmission(WebView view, Message dontResend, Message resend) {
		if (wrappedClient != null) {
			wrappedClient.onFormResubmission(view, dontResend, resend);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (wrappedClient != null) {
			wrappedClient.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		// Auth requests and SSL errors fall back to WebViewClient's own handling when there is no
		// client; the other forwarded callbacks simply do nothing.
		if (wrappedClient != null) {
			wrappedClient.onReceivedHttpAuthRequest(view, handler, host, realm);
		} else {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
	}

	@Override
	public void onReceivedLoginRequest(WebView view, String realm, String account, String args) {
		if (wrappedClient != null) {
			wrappedClient.onReceivedLoginRequest(view, realm, account, args);
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (wrappedClient != null) {
			wrappedClient.onReceivedSslError(view, handler, error);
		} else {
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		if (wrappedClient != null) {
			wrappedClient.onScaleChanged(view, oldScale, newScale);
		}
	}

	@Override
	public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
		if (wrappedClient != null) {
			wrappedClient.onTooManyRedirects(view, cancelMsg, continueMsg);
		}
	}

	@Override
	public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
		if (wrappedClient != null) {
			wrappedClient.onUnhandledKeyEvent(view, event);
		}
	}

	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
		// Null lets the WebView load the request itself.
		return wrappedClient != null ? wrappedClient.shouldInterceptRequest(view, url) : null;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return wrappedClient != null ? wrappedClient.shouldOverrideKeyEvent(view, event) : false;
	}

	/**
	 * Une adresse va Ãªtre appelÃ©e
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean ret;
		// With no client, any URL except about:blank is offered to an external browsable activity
		// tagged with this app's package name. True is returned only if an activity started; when
		// none handles it, false lets the WebView load the URL itself.
		if (wrappedClient == null) {
			ret = false;
			if (url.equals("about:blank"))
				return ret;
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			intent.addCategory(Intent.CATEGORY_BROWSABLE);
			intent.putExtra(Browser.EXTRA_APPLICATION_ID, view.getContext().getPackageName());
			try {
				view.getContext().startActivity(intent);
				ret = true;
			} catch (ActivityNotFoundException ex) {
			}
		} else {
			ret = wrappedClient.shouldOverrideUrlLoading(view, url);
		}
		return ret;
	}

	@Override
	public String toString() {
		// Reports the wrapped client's text so the wrapper reads like the client it holds.
		return wrappedClient != null ? wrappedClient.toString() : super.toString();
	}
}
