/*
 * Screen of five check boxes for cache, credentials, form data, cookies and SSL state, whose
 * choices are returned as an activity result. onCreate first binds the boxes, then enables three
 * of them from the launching intent's flags, and then wires the two buttons. Either button ends
 * the activity with finish.
 */
package com.ibm.rational.test.mobile.android.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

/**
 * Asks which browsing data to clear. Data that the browser does not have cannot be chosen. Clear
 * returns the choices to the main activity, which clears the data; Cancel returns nothing.
 */
public class BrowserClearActivity extends Activity
{
	private CheckBox cacheCheckBox;
	private CheckBox credentialsCheckBox;
	private CheckBox formDataCheckBox;
	private CheckBox cookiesCheckBox;
	private CheckBox sslCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear);

		cacheCheckBox = (CheckBox) findViewById(R.id.clear_cache_check_box);
		credentialsCheckBox = (CheckBox) findViewById(R.id.clear_credentials_check_box);
		formDataCheckBox = (CheckBox) findViewById(R.id.clear_form_data_check_box);
		cookiesCheckBox = (CheckBox) findViewById(R.id.clear_cookies_check_box);
		sslCheckBox = (CheckBox) findViewById(R.id.clear_ssl_check_box);

		Intent intent = getIntent();
		// A flag missing from the intent reads as false, so the credentials, form data and cookies
		// boxes start disabled unless the caller sets the flag; the cache and SSL boxes keep their
		// layout state.
		credentialsCheckBox.setEnabled(intent.getBooleanExtra(BrowserMainActivity.HAS_CREDENTIALS, false));
		formDataCheckBox.setEnabled(intent.getBooleanExtra(BrowserMainActivity.HAS_FORM_DATA, false));
		cookiesCheckBox.setEnabled(intent.getBooleanExtra(BrowserMainActivity.HAS_COOKIES, false));

		findViewById(R.id.do_clear_button).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent result = new Intent();
				// Every kind gets an extra, true or false, so every key is always present in the
				// result.
				result.putExtra(BrowserMainActivity.CLEAR_CACHE, isChosen(cacheCheckBox));
				result.putExtra(BrowserMainActivity.CLEAR_CREDENTIALS, isChosen(credentialsCheckBox));
				result.putExtra(BrowserMainActivity.CLEAR_FORM_DATA, isChosen(formDataCheckBox));
				result.putExtra(BrowserMainActivity.CLEAR_COOKIES, isChosen(cookiesCheckBox));
				result.putExtra(BrowserMainActivity.CLEAR_SSL, isChosen(sslCheckBox));
				setResult(RESULT_OK, result);
				finish();
			}
		});
		findViewById(R.id.do_not_clear_button).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	/**
	 * A box counts only when it is both enabled and checked: a box that is checked but disabled,
	 * such as cookies when the caller had none, still yields false.
	 */
	private static boolean isChosen(CheckBox checkBox)
	{
		return checkBox.isEnabled() && checkBox.isChecked();
	}
}
