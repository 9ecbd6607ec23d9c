/*
 * Bridges a WebView's page events to the browser activity. JavaScript alert, confirm and prompt
 * calls appear as native dialogs, and each button press is recorded as a browser action before the
 * JavaScript result is released. Load progress, the page icon and the page title go on to the
 * activity. File-input requests start a system chooser whose result comes back through the
 * activity. All state lives in the activity given to the constructor; the client keeps only that
 * reference.
 */
package com.ibm.rational.test.mobile.android.browser;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

public final class BrowserWebChromeClient extends WebChromeClient {

	/**
	 * Receives every recorded action, progress value, icon, title and upload callback; it also
	 * supplies the chooser title and starts the chooser.
	 */
	private final BrowserMainActivity browserMainActivity;

	BrowserWebChromeClient(BrowserMainActivity browserMainActivity) {
		this.browserMainActivity = browserMainActivity;
	}

	/**
	 * Returning true tells the WebView that this client shows the dialog itself, so the page stays
	 * blocked until result is settled. setCancelable(false) leaves OK as the only way out, so
	 * confirm is always reached.
	 */
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
		alert.setMessage(message).setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The action is recorded before confirm, so it is logged before the page's
						// script resumes.
						browserMainActivity.recordBrowserAction(BrowserMainActivity.ALERT_ACTION_ID, "{jsbutton: true}", null);
						result.confirm();
					}
				}).setCancelable(false).show();
		return true;
	}

	/**
	 * Follows the alert pattern but with two buttons. Each button records CONFIRM_ACTION_ID with
	 * jsbutton true or false, then confirm or cancel makes the page's confirm() return true or
	 * false.
	 */
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {
		AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
		alert.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								browserMainActivity.recordBrowserAction(BrowserMainActivity.CONFIRM_ACTION_ID, "{jsbutton: true}", null);
								result.confirm();
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								browserMainActivity.recordBrowserAction(BrowserMainActivity.CONFIRM_ACTION_ID, "{jsbutton: false}", null);
								result.cancel();
							}
						}).setCancelable(false).show();
		return true;

	}

	public boolean onJsPrompt(WebView view, String url, final String message,
			final String defaultValue, final JsPromptResult result) {
		// Prefilled with defaultValue and read again when either button is pressed.
		final EditText editText = new EditText(view.getContext());
		editText.setText(defaultValue);
		AlertDialog.Builder alert = new AlertDialog.Builder(view.getContext());
		alert
				.setView(editText)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								final String newtext = editText.getText().toString();
								// The typed text is placed between single quotes, escaped as the
								// URL is, so a quote in it cannot end the string early.
								browserMainActivity.recordBrowserAction(BrowserMainActivity.PROMPT_ACTION_ID, "{newtext: '" + BrowserMainActivity.escapeJavaScriptString(newtext) + "', jsbutton: true}", null);
								result.confirm(newtext);
							}
						})
				.setNegativeButton(android.R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								final String newtext = editText.getText().toString();
								// Cancel still records the current text, with jsbutton false, but
								// the page gets no text because result is cancelled.
								browserMainActivity.recordBrowserAction(BrowserMainActivity.PROMPT_ACTION_ID, "{newtext: '" + BrowserMainActivity.escapeJavaScriptString(newtext) + "', jsbutton: false}", null);
								result.cancel();
							}
						}).setCancelable(false).show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// progress is the WebView's load percentage, from 0 to 100.
		browserMainActivity.setLoadingProgress(progress);
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		System.out.println("RTWMB: received icon: " + icon);
		// The icon is keyed by the view's current URL, so the activity can tie it to the page
		// being shown.
		browserMainActivity.setCurrentIcon(view.getUrl(), icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		System.out.println("RTWMB: received title: " + title);
		// Keyed by the current URL in the same way as the icon.
		browserMainActivity.setCurrentTitle(view.getUrl(), title);
	}

	/*
	 * Opens a chooser to pick a file for upload.
	 */
	public void openFileChooser(ValueCallback<Uri> uploadMsg) {
		// Passes no accept type and no capture, so the chooser accepts any type.
		openFileChooser(uploadMsg, null, null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType) {
		// Passes the accept type on with a null capture.
		openFileChooser(uploadMsg, acceptType, null);
	}

	public void openFileChooser(ValueCallback<Uri> uploadMsg,
			String acceptType, String capture) {
		System.out.println("RTWMB: called openFileChooser(" + uploadMsg + ", "
				+ acceptType + ", " + capture + ")");
		// The callback is kept on the activity so it can be given the picked Uri. The choice comes
		// back through the activity's onActivityResult with FILECHOOSER_REQUESTCODE.
		browserMainActivity.setUploadFile(uploadMsg);
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType(acceptType == null || acceptType.length() <= 0 ? "*/*"
				: acceptType);
		// Wraps the GET_CONTENT intent in a chooser with a localized title; CATEGORY_OPENABLE
		// above limits the choices to content that can be opened as a stream.
		browserMainActivity.startActivityForResult(Intent.createChooser(i,
				browserMainActivity.getString(R.string.choose_file_title)), BrowserMainActivity.FILECHOOSER_REQUESTCODE);
	}
}
