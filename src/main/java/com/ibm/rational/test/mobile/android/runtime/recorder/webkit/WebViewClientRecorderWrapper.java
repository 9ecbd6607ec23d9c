package com.ibm.rational.test.mobile.android.runtime.recorder.webkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;

import com.ibm.rational.test.mobile.android.runtime.recorder.EventManager;
import com.ibm.rational.test.mobile.android.runtime.recorder.LaunchConfig;
import com.ibm.rational.test.mobile.android.runtime.webkit.WebViewClientWrapper;

import java.util.ArrayList;
import java.util.Arrays;

public class WebViewClientRecorderWrapper extends WebViewClientWrapper {
	private final static boolean debug = Boolean.getBoolean("RMOT_INSTR_ENGINES_DEBUG_WVCR");

	/**
	 * The design is chosen once per instance. Only the exact string "true" selects the old design;
	 * an absent flag selects the new one.
	 */
	public WebViewClientRecorderWrapper() {
		/* 
		 * The object constructor decides which javascript design it will use => only once per instance.
		 * The new design is used unless RMOT_INSTR_RECORDER_OLDWEBDESIGN is set to "true".
		 */
		setIsNewDesign(!("true".equals(LaunchConfig.getRmotFlagMap().get("RMOT_INSTR_RECORDER_OLDWEBDESIGN"))));
	}

	/**
	 * Makes the webview half transparent while the page loads.
	 */
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (debug) System.out.println("RMoTWVCR: onPageStarted "+url);

		super.onPageStarted(view, url, favicon);

		// Swap rendering (make transparent, wait for onPageFinished to display)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {	
			// setAlpha requires API 11, so older devices skip the dimming.
			view.setAlpha(0.5f);
		}
	}

	/**
	 * Injects the recorder scripts and starts recording once the page is loaded.
	 */
	@Override
	public void onPageFinished(WebView view, String url) {

		// The timestamp is taken before super and script injection, so it marks the load end
		// rather than the end of injection.
		long pageFinishedTimestamp = System.currentTimeMillis();
		EventManager.setWebViewLoadedFlags(view, pageFinishedTimestamp);
		if (debug) System.out.println("RMoTWVCR: onPageFinished "+url+" DONE: "+javaScriptResourceContentInjectionDone);

		super.onPageFinished(view, url);
		// The scripts, the password setting and the restored opacity apply only when the view
		// reports a URL.
		if (view.getUrl() != null) {
			// Inject our java script rmot resource file 
			injectJavaScriptResourceContent(view);

			// Inject a very simple JS command for RMoTRecorder startRecording(). The real JS is in this file loaded in the previous steps.
			String rmotJSCode;
			if (isNewDesign())
				rmotJSCode = "RMoTAndroid=true;rmotRecorder.startRecording();";
			else
				rmotJSCode = "RMoTAndroid=true;RMoTStart();";

			boolean isApkBrowser = false;
			Context context = view.getContext();
			if (context.getApplicationInfo().packageName.equals("com.ibm.rational.test.mobile.android.browser")) {
				isApkBrowser = true;
			}

			if (isApkBrowser) {
				// e.g. in the browser APK with the new design, the result is
				// "RMoTBrowser=true;RMoTAndroid=true;rmotRecorder.startRecording();".
				rmotJSCode = "RMoTBrowser=true;"+rmotJSCode;
			}
			inject(view, rmotJSCode);

			// Disable password saving
			view.getSettings().setSavePassword(false);

			// Swap rendering (restore opacity, thus display) made in onPageStarted
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				view.setAlpha(1.0f);
			}
		}
	}
	
	@Override
	protected ArrayList<String> getJavaScriptResourcesToInject() {
		// A new mutable list is built on each call, so callers may change it without affecting
		// later calls.
		ArrayList<String> lst = new ArrayList<String>(Arrays.asList(new String[] { "RMoTLib.js", "RMoTLibJQM.js",
				"RMoTLibDojoMobile.js", "RMoTRecorder.js" }));
		return lst;
	}

	@Override
	protected String getJavascriptSourceKind() {
		return "recorder";
	}

	@Override
	public String getWorkbenchUrl () {
		return LaunchConfig.getWorkbenchUrl();
	}
}
