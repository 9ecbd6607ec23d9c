/*
 * Serves as the bridge object that page JavaScript calls inside a recorded WebView. logEvent turns
 * the JSON each event sends into a WebEvent plus a WebviewSettings size and hands both to the
 * IRMoTWebViewHelper for recording. The other bridge methods log text or show the soft keyboard.
 * The constructor sets the top activity's window to pan rather than resize when the keyboard
 * opens.
 */
package com.ibm.rational.test.mobile.android.runtime.recorder.webkit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ibm.rational.test.mobile.android.runtime.recorder.EventManager;
import com.ibm.rational.test.mobile.android.runtime.recorder.RecorderLog;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RMoTJSInterface  {
	
	private static boolean DEBUG = true;
	private IRMoTWebViewHelper rmotWebView;
	
	/**
	 * The activity is found through the top decor view's context; when that context is not an
	 * Activity, the soft input mode is left unchanged.
	 */
	public RMoTJSInterface(IRMoTWebViewHelper rmotWebView) {
		this.rmotWebView = rmotWebView;
		View v = ViewHierarchyUtils.getTopDecorView();
		if ((v != null) && (v.getContext() instanceof Activity)){
			Activity activity = (Activity) v.getContext();
			if(activity != null){
				activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			}
		}
	}

	@JavascriptInterface
	public void logPage(String title, String href, String html) {
		System.out.println("RMoTJSI: Page " + title);
	}

	@JavascriptInterface
	public void logEvent(String json) {
		// Events without a tagName are ignored. eventName and path are required: if either is
		// missing, getString throws and the catch drops the whole event. hierarchy falls back to
		// "", and takeSnapshot defaults to false when absent.
		WebEvent event;
		try {
			JSONObject jsonObject = new JSONObject(json);
			if (!jsonObject.isNull("tagName")) {
			 
				String hierarchy;
				if (jsonObject.isNull("hierarchy")) {
					hierarchy = "";
				} else {
					hierarchy = jsonObject.getString("hierarchy");
				}
				event = new WebEvent(jsonObject.getString("tagName"), jsonObject.getString("eventName"),
									jsonObject.getString("path"), hierarchy);
				event.takeSnapshot = jsonObject.optBoolean("takeSnapshot");
				
				JSONObject settings = null;
				if( jsonObject.has("webviewSettings")){
					settings = jsonObject.getJSONObject("webviewSettings");
				}
				WebviewSettings webviewSettings = null;
				// An explicit size from the page takes priority over the web view's current pixel
				// size.
				if(settings != null) {
					webviewSettings = new WebviewSettings((float) settings.getDouble("width"), 
						(float) settings.getDouble("height"));
				} else {
					// Default to the current size of the web view
					webviewSettings = new WebviewSettings( rmotWebView.getWebview().getWidth(), rmotWebView.getWebview().getHeight() );
				}

				 if (!jsonObject.isNull("parameters")) {
					 // The parameters value is read as a string and parsed again as a JSON object.
					 JSONObject jsonParams = new JSONObject(jsonObject.getString("parameters"));
					 event.setParameters(jsonParams);
				 }
				 if (DEBUG) System.out.println("RMoTJSI: " + event.eventName + " -- " + event.path + " - " + event.tagName);
				 RecorderLog.log("["+ event.eventName + "] " + event.path +"\n");
				 rmotWebView.recordEvent(event, webviewSettings);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void log(String message) {
		if (DEBUG) System.out.println("RMoTJSI: " + message);
	}
	
	@JavascriptInterface
	public void openSoftKeyboard(){
		// Shows the keyboard for the web view through the helper's context.
		InputMethodManager imm = (InputMethodManager)rmotWebView.getContext().getSystemService( Context.INPUT_METHOD_SERVICE );
		
         imm.showSoftInput(rmotWebView.getWebview(), 0);


	}
	
	public static class WebEvent {
		public String tagName;
		public String eventName;
		public String path;
		public String hierarchy;
		public boolean takeSnapshot;
		public Map<String,String> parameters = new HashMap<String,String>();
		
		public WebEvent(String tagName, String eventName, String path, String hierarchy) {
			this.tagName = tagName;
			this.eventName = eventName;
			this.path = path;
			this.hierarchy = hierarchy;
		}
		
		/**
		 * Stores each value as its toString text, so {"x":5} gives "5". A key already present is
		 * overwritten.
		 */
		public void setParameters(JSONObject jsonObj) {
			Iterator<?> keys = jsonObj.keys();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				try {
					parameters.put(key, jsonObj.get(key).toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	public static class WebviewSettings {
		public float width;
		public float height;
		
		public WebviewSettings(float width, float height){
			this.width = width;
			this.height = height;
		}
	}
	
	/**
	 * When run, installs native listeners on the web view's root when that root differs from the
	 * current top decor view, as with a view shown in a separate popup window.
	 */
	private static final class SelectRunnable implements Runnable {
		private WebView view;

		public SelectRunnable(WebView view) {
			this.view = view;
		}
		
		@Override
		public void run() {
			if (!view.getRootView().equals(ViewHierarchyUtils.getTopDecorView())) {
				System.out.println("RMoTJSI: Setting Android Native Listeners");
				EventManager.setupListeners(view.getRootView());
			}
		}
	}
}
