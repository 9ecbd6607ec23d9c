/*
 * Follows page loads, HTTP authentication and SSL errors for the browser's WebView and forwards
 * them to the activity. A load start shows the URL and sets the loading state; a finished load
 * refreshes the back and forward buttons, clears the loading state and records the URL as visited.
 */
package com.ibm.rational.test.mobile.android.browser;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class BrowserWebViewClient extends WebViewClient {

	private final BrowserMainActivity browserMainActivity;

	BrowserWebViewClient(BrowserMainActivity browserMainActivity) {
		this.browserMainActivity = browserMainActivity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		browserMainActivity.updateNavigationButtons();
		browserMainActivity.updateLoadingState(false);
		browserMainActivity.addVisitedUrl(url);
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		browserMainActivity.setUrlText(url);
		browserMainActivity.updateLoadingState(true);
		System.out.println("TODO: favicon="+favicon);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		System.out.println("RTWMB: " + handler.useHttpAuthUsernamePassword()
				+ " " + host + " " + realm);
		// Stored credentials are used only when the handler allows it and the WebView returns
		// exactly two entries, a username and a password; otherwise the login dialog asks the
		// user.
		if (handler.useHttpAuthUsernamePassword()) {
			String s[] = view.getHttpAuthUsernamePassword(host, realm);
			if (s != null && s.length == 2) {
				handler.proceed(s[0], s[1]);
				return;
			}
		}
		BrowserLoginPrompt p = new BrowserLoginPrompt(view.getContext(), view);
		p.open(handler, host, realm);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		Toast.makeText(browserMainActivity.getBaseContext(), error.toString(),
				Toast.LENGTH_LONG).show();
		// After the error text is shown, the default handling cancels the load, so a page with a
		// certificate error does not open.
		super.onReceivedSslError(view, handler, error);
	}

}
