/*
 * Builds an HTTP authentication dialog around the HttpAuthHandler that the WebView passes in,
 * using a layout with two text fields. Every way of closing the dialog answers the handler:
 * proceed on OK, and cancel on the Cancel button or on dismissal by Back.
 */
package com.ibm.rational.test.mobile.android.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.widget.EditText;

/**
 * Asks the user name and password that a server requires. OK proceeds with them and stores them
 * for the next request of the server; Cancel, or Back, cancels the request.
 */
class BrowserLoginPrompt
{
	private final Context context;
	private final WebView webView;

	BrowserLoginPrompt(Context context, WebView webView)
	{
		this.context = context;
		this.webView = webView;
	}

	void open(final HttpAuthHandler handler, final String host, final String realm)
	{
		// Inflated with a null parent because the AlertDialog supplies the container through
		// setView.
		View view = LayoutInflater.from(context).inflate(R.layout.login_dialog, null);
		final EditText userName = (EditText) view.findViewById(R.id.login_username_edit_text);
		final EditText password = (EditText) view.findViewById(R.id.login_password_edit_text);

		new AlertDialog.Builder(context).setTitle(R.string.login_dialog_title)
				.setMessage(context.getString(R.string.login_sentence, host, realm)).setView(view)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						String user = userName.getText().toString();
						String pass = password.getText().toString();
						// Stored under the host and realm pair named by the server, before the
						// handler proceeds with the same values.
						webView.setHttpAuthUsernamePassword(host, realm, user, pass);
						handler.proceed(user, pass);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						handler.cancel();
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener()
				{
					@Override
					public void onCancel(DialogInterface dialog)
					{
						// Reached when the dialog is dismissed with Back rather than through a
						// button, so the handler is cancelled here too.
						handler.cancel();
					}
				}).show();
	}
}
