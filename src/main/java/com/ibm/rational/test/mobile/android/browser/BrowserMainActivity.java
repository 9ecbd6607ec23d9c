package com.ibm.rational.test.mobile.android.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewDatabase;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ibm.rational.test.mobile.android.runtime.recorder.AbstractActivityMonitor;
import com.ibm.rational.test.mobile.android.runtime.recorder.ActivityRecorderMonitor;
import com.ibm.rational.test.mobile.android.runtime.recorder.DoesNothingActivityMonitor;
import com.ibm.rational.test.mobile.android.runtime.recorder.classloader.RMoTClassLoader;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Main activity of the Android Built-in Browser App
 */
public class BrowserMainActivity extends Activity
{
	/** Action id used for an alert() action */
    public static final String ALERT_ACTION_ID = "alert"; //$NON-NLS-1$
	/** Text input used by an alert() action to provide the button that was clicked */
    public static final String ALERT_JSBUTTON_PARAM_ID = "jsbutton"; //$NON-NLS-1$

	/** Action id used for a back action */
    public static final String BACK_ACTION_ID = "back"; //$NON-NLS-1$

	/** The request code used to start the BrowserClearActivity */
    public static final int BROWSER_CLEAR_ACTIVITY = 110;

	/** The request code used to start the BrowserHistoryActivity */
    public static final int BROWSER_HISTORY_ACTIVITY = 100;

	/** Used by Intent to pass whether Hasten browser cache should be cleared */
    public static final String CLEAR_CACHE = "clearCache"; //$NON-NLS-1$

	/** Used by Intent to pass whether all Hasten browser cookies should be cleared */
    public static final String CLEAR_COOKIES = "clearCookies"; //$NON-NLS-1$

	/** Used by Intent to pass whether Hasten browser http authentication credentials should be cleared */
    public static final String CLEAR_CREDENTIALS = "clearCredentials"; //$NON-NLS-1$

	/** Used by Intent to pass whether Hasten browser text fields auto-complete data should be cleared */
    public static final String CLEAR_FORM_DATA = "clearFormData"; //$NON-NLS-1$

	/** Used by Intent to pass whether Hasten browser SSL Certificate preferences should be cleared */
    public static final String CLEAR_SSL = "clearSSL"; //$NON-NLS-1$

	/** Action id used for a confirm() action */
    public static final String CONFIRM_ACTION_ID = "confirm"; //$NON-NLS-1$
	/** Text input used by an confirm() action to provide the button that was clicked */
    public static final String CONFIRM_JSBUTTON_PARAM_ID = "jsbutton"; //$NON-NLS-1$

	/** Used by Intent to pass the currently opened URL */
    public static final String CURRENT_URL = "currentUrl"; //$NON-NLS-1$

	/** Request code used for the result of BrowserWebChromeClient.openFileChooser */
    public static final int FILECHOOSER_REQUESTCODE = 200;

	/** Action id used for a forward action */
    public static final String FORWARD_ACTION_ID = "forward"; //$NON-NLS-1$

	/** Action id used for a goToUrl action */
    public static final String GOTOURL_ACTION_ID = "goToUrl"; //$NON-NLS-1$
	/** Text input used by a goToUrl action to provide the URL */
    public static final String GOTOURL_NEWTEXT_PARAM_ID = "newtext"; //$NON-NLS-1$

	/** Used by Intent to pass whether there are Hasten browser cookies */
    public static final String HAS_COOKIES = "hasCookies"; //$NON-NLS-1$

	/** Used by Intent to pass whether there are Hasten browser http authentication credentials */
    public static final String HAS_CREDENTIALS = "hasCredentials"; //$NON-NLS-1$

	/** Used by Intent to pass whether there is Hasten browser text fields auto-complete data */
    public static final String HAS_FORM_DATA = "hasFormData"; //$NON-NLS-1$

	/** Action id used for a prompt() action */
    public static final String PROMPT_ACTION_ID = "prompt"; //$NON-NLS-1$
	/** Text input used by an prompt() action to provide the button that was clicked */
    public static final String PROMPT_JSBUTTON_PARAM_ID = "jsbutton"; //$NON-NLS-1$
	/** Text input used by an prompt() action to provide the text that was entered */
    public static final String PROMPT_NEWTEXT_PARAM_ID = "newtext"; //$NON-NLS-1$

	/** Action id used for a reload action */
    public static final String REFRESH_ACTION_ID = "refresh"; //$NON-NLS-1$

	/** Action id used for a stop action */
    public static final String STOP_ACTION_ID = "stop"; //$NON-NLS-1$

	/** Action and event monitor for the HBA */
    private AbstractActivityMonitor activityMonitor;

	/** Button used to navigate to the previous URL in the History */
	private ImageButton backButton;

	/** Button used to navigate to the next URL in the History */
	private ImageButton forwardButton;

	/** The address bar of the browser, where the current URL is visible */
	private EditText urlEditText;

	/** Progress bar that appears near the address bar, when the page is loading */
	private ProgressBar loadProgressBar;

	/** Button used to reload the current URL */
	private ImageButton refreshButton;

	/** Button used to stop the loading process */
	private ImageButton stopButton;

	/** The WebView used to display the loaded page */
	private WebView webView;

	/** The URL currently loaded in the WebView or null */
    private String currentUrl = null;

	/** True if initialize() was called */
    private boolean initialized = false;

	/** KeyEvent.isCtrlPressed method from API 11+, used for Bluetooth keyboards */
    private Method isCtrlPressed = null;

	/** The list of passed pages, that is read from and stored in internal storage */
    private List<VisitedPage> visitedPages;

	/** If the current WebView UI, is asking file from the native filesystem, this is set to a valid ValueCallback, otherwise this is null */
	private ValueCallback<Uri> uploadFile;

	/**
	 * Used to set up the Activity related monitors
	 */
    public BrowserMainActivity()
    {
    	/* creates the correct activity monitor, depending on whether this is the original activity
    	 * or a derived one. */
    	initActivityMonitor();
    }

	/**
	 * Creates the activity monitor matching the runtime class of this activity.
	 */
	private void initActivityMonitor()
	{
    	// This is called from the constructor, so it runs before any subclass field is set. Only
    	// the exact BrowserMainActivity class records actions. Any subclass, such as the history
    	// or clear activity if they derive from it, gets a monitor that records nothing.
    	if( getClass().equals( BrowserMainActivity.class ) ) {
    		/* create the monitor for BrowserMainActivity, so all actions and events that
    		 * GUI interactions would cause, records the corresponding Actions and Verifications. */
    		activityMonitor = new ActivityRecorderMonitor( this );
    	} else {
    		/* create the monitor for derived activities, which records no events or actions. */
    		activityMonitor = new DoesNothingActivityMonitor( this );
    	}
	}

	/**
	 * Used by onCreate() to configure the URL loading controls
	 */
	private void configureLoadingControls()
	{
		// EditText onTextChanged listener
		// Here implement URL validation when the user types a URL making possible to load that URL
		urlEditText.addTextChangedListener(new TextWatcher()
		{
			public void afterTextChanged(Editable s)
			{
				try
				{
					new URL(s.toString());
					setImageButtonEnabled(refreshButton, true);
				}
				catch (MalformedURLException mfe)
				{
					try
					{
						new URL("http://" + s.toString());
						setImageButtonEnabled(refreshButton, true);
					}
					catch (MalformedURLException mfe2)
					{
						setImageButtonEnabled(refreshButton, false);
					}
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			public void onTextChanged(CharSequence s, int start, int before, int count) {}
		});

		// EditText setOnEditorActionListener
		urlEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = true;
				// GO comes from the soft keyboard. UNSPECIFIED has the same value as IME_NULL,
				// which is what the Enter key sends on this single-line field. Any other action
				// returns false so default handling continues.
				if (actionId == EditorInfo.IME_ACTION_GO) // handle when IME_ACTION_GO
				{
					urlEditDone();
				}
				else if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) // handle when IME_ACTION_UNSPECIFIED
				{
					urlEditDone();
				}
				else
				{
					handled = false;
				}
				return handled;
			}
		});

		// The range is 0..10000, because setLoadingProgress multiplies its 0..100 percentage by
		// 100. For example, 37% becomes 3700.
		loadProgressBar.setMax(10000);

		// setOnClickListener for both refresh and stop button
		View.OnClickListener refreshListener = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// One listener serves both buttons, which are told apart by identity.
				if (v == refreshButton)
				{
					doRefresh();
				}
				else if (v == stopButton)
				{
					doStop();
				}
			}
		};
		refreshButton.setOnClickListener(refreshListener);
		stopButton.setOnClickListener(refreshListener);
	}

	/**
	 * Used by onCreate() to set the navigation buttons click listeners
	 */
	private void configureNavigationButtons()
	{
		View.OnClickListener buttonClickListener = new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// One listener serves both buttons, which are told apart by identity.
				if (v == backButton)
				{
					doBack();
				}
				else if (v == forwardButton)
				{
					doForward();
				}
			}
		};
		backButton.setOnClickListener(buttonClickListener);
		forwardButton.setOnClickListener(buttonClickListener);
	}

	/**
	 * Used by onCreate() to configure the WebView for JSCall communication
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void configureWebView()
	{
		// Touch listener of the webview - makes sure the web view gets the focus when touched
		webView.setOnTouchListener(new View.OnTouchListener()
		{
			public boolean onTouch(View v, MotionEvent event)
			{
				// Focus is requested on both press and release. Returning false lets the WebView
				// still handle the touch itself.
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_DOWN:
					if (!v.hasFocus()) {
						v.requestFocus();
					}
					break;
				}
				return false;
			}
		});

		// Enable all required webview settings for JS calls
		WebSettings webSettings = webView.getSettings();
		// JavaScript must be on, because recordBrowserAction sends its recording script as a
		// javascript: URL.
		webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        // The wide viewport is used only below Lollipop.
        webSettings.setUseWideViewPort(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP);

        // Cache settings
        webSettings.setAppCachePath(getDir("cache", MODE_PRIVATE).getPath()); //$NON-NLS-1$
        webSettings.setAppCacheEnabled(true);

        // password settings
        webSettings.setSavePassword(false);

        // open webIconDatabase for favicon retrieve
        WebIconDatabase.getInstance().open(getDir("icons", MODE_PRIVATE).getPath()); //$NON-NLS-1$

		// add webchrome client to allow onJsAlert, and other callbacks
		webView.setWebChromeClient(new BrowserWebChromeClient(this));

		// add webview client to allow shouldOverrideUrlLoading callback
		webView.setWebViewClient(new BrowserWebViewClient(this));
	}

	/**
	 * Handles Bluetooth keyboard key presses
	 * @param event
	 * @return
	 */
	private boolean handleDispatchKeyEvent( KeyEvent event )
	{
        // Only key-down is handled, so each press acts once and not again on release.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isCtrlPressed(event)) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) { // ctrl + left == back
                    // Back and forward here only act when the WebView has history in that
                    // direction, so no action is recorded otherwise.
                    if (webView.canGoBack()) {
                        doBack();
                    }
                }
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { // ctrl + right == forward
                    if (webView.canGoForward()) {
                        doForward();
                    }
                }
            }
            // F5 and Escape act with or without Ctrl.
            if (event.getKeyCode() == KeyEvent.KEYCODE_F5) { // F5 == reload
                doRefresh();
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) { // ESC == stop
                doStop();
            }
        }

        // The event always continues to the default dispatch, so the focused view still gets it.
        // The result of that dispatch is returned.
        return super.dispatchKeyEvent( event );
	}

	/**
	 * Called after the user clicks back button.
	 * Records the back action and navigates to the previous history entry in the WebView.
	 */
    private void doBack()
    {
        this.recordBrowserAction(BACK_ACTION_ID, null, new Runnable() {
			public void run() {
		        hideKeyboard();
		        updateLoadingState(true);
		        webView.goBack();
			}});
    }

	/**
	 * Called after the user clicks forward button.
	 * Records the forward action and navigates to the next history entry in the WebView.
	 */
    private void doForward()
    {
        this.recordBrowserAction(FORWARD_ACTION_ID, null, new Runnable() {
			public void run() {
		        hideKeyboard();
		        updateLoadingState(true);
		        webView.goForward();
			}});
    }

	/**
	 * Called after the user presses refresh button.
	 * If the current URL is the same as the URL in the urlEditText, then reloads it,
	 * if not, then calls urlEditDone().
	 */
    private void doRefresh()
    {
    	// refresh if equal with currentUrl
        if ((currentUrl != null) && currentUrl.equals(urlEditText.getText().toString())) {
	        // The page is reloaded only when the bar still shows the current URL. Edited text is
	        // loaded as a new URL through urlEditDone instead.
	        this.recordBrowserAction(REFRESH_ACTION_ID, null, new Runnable() {
				public void run() {
			        // Passing true also removes the disk cache, so the reload fetches from the
			        // network.
			        webView.clearCache(true);
			        webView.reload();
				}});
        } else {
            urlEditDone();
        }
    }

	/**
	 * Called after the user presses stop button.
	 */
    private void doStop()
    {
        this.recordBrowserAction(STOP_ACTION_ID, null, new Runnable() {
			public void run() {
				hideKeyboard();
				stopLoading();
			}});
    }

	/**
	 * Hides the on-screen keyboard
	 */
    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the URL bar's window token, whichever view currently has
        // focus.
        imm.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0);
    }

	/**
	 * Looks up KeyEvent.isCtrlPressed on Android API 11 and later
	 */
	private void initialize()
	{
    	// Guarded so the reflective lookup runs once per instance, even if onCreate runs again.
    	if( initialized ) {
    		return;
    	}
		initialized = true;

    	// isCtrlPressed exists only from API 11 (HONEYCOMB). On failure the field stays null, and
    	// isCtrlPressed(KeyEvent) falls back to the meta state.
    	if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ) {
    		try {
				isCtrlPressed = KeyEvent.class.getMethod( "isCtrlPressed" ); //$NON-NLS-1$
			} catch( NoSuchMethodException | IllegalArgumentException e ) {
				// unable to get the function, so it is not available
			}
    	}
	}

	/**
	 * Returns true if the control key is pressed, false otherwise
	 * @param event
	 * @return
	 */
	private boolean isCtrlPressed( KeyEvent event )
	{
		if( isCtrlPressed != null ) {
			try {
				// invoke returns the boxed result of the reflected boolean method.
				return (Boolean) isCtrlPressed.invoke( event );
			} catch( IllegalArgumentException | IllegalAccessException | InvocationTargetException e ) {
				// fall through to use meta state
			}
		}
		// fall back to the meta state
		return( event.getMetaState() & KeyEvent.META_CTRL_ON ) != 0;
	}

	/**
	 * Loads the page at the given URL in the WebView, and sets browser button states.
	 */
	private void loadUrl(String url)
	{
		updateLoadingState( true );
		urlEditText.setText(url);
		System.out.println( "RTWMB: loadUrl "+url+"; previous: "+webView.getUrl() ); //$NON-NLS-1$ //$NON-NLS-2$
		webView.loadUrl(url);
	}

	/**
	 * Handles the options menu item selections of the main activity and sub-activities.
	 * @param item
	 * @return
	 */
    private boolean handleOptionsItemSelected( MenuItem item )
    {
    	boolean ret = true;
        // Handle item selection
        switch( item.getItemId() ) {
	        case R.id.history_menu_item:
	            // Launch the BrowserHistoryActivity to get its result
	            Intent myIntent = new Intent();
	            myIntent.setClass( getBaseContext(), BrowserHistoryActivity.class );
	            startActivityForResult( myIntent, BROWSER_HISTORY_ACTIVITY );
	            break;

	        case R.id.clear_menu_item:
	            // Launch the BrowserClearActivity to get its result
	            Intent clearIntent = new Intent();
	            clearIntent.setClass( getBaseContext(), BrowserClearActivity.class );

	            // send the current flags to the Clear Activity
	            WebViewDatabase webViewDatabase = WebViewDatabase.getInstance( getBaseContext() );
	            clearIntent.putExtra( HAS_CREDENTIALS, webViewDatabase.hasHttpAuthUsernamePassword() );
	            // This flag covers both autocomplete data and saved usernames and passwords.
	            // CLEAR_FORM_DATA in onActivityResult clears both.
	            clearIntent.putExtra( HAS_FORM_DATA, webViewDatabase.hasFormData() || webViewDatabase.hasUsernamePassword() );
	    		CookieManager cookieManager = CookieManager.getInstance();
	            clearIntent.putExtra( HAS_COOKIES, cookieManager.hasCookies() );

	            startActivityForResult( clearIntent, BROWSER_CLEAR_ACTIVITY );
	            break;

	        default:
	    		// Items this class does not handle go to the default implementation, which decides
	    		// the return value.
	    		ret = super.onOptionsItemSelected( item );
	    		break;

        }

        return ret;
    }

	/**
	 * Handles invalidation of the menu
	 * @param menu
	 * @return
	 */
	private boolean handlePrepareOptionsMenu( Menu menu )
	{
		MenuItem item = menu.findItem( R.id.history_menu_item );
		// A null list means onResume has not read the history yet, and the item stays enabled. An
		// empty list disables it.
		item.setEnabled(visitedPages == null || !visitedPages.isEmpty() );
		return true;
	}

	/**
	 * Sets the currentUrl member variable from shared preferences
	 */
	private void readCurrentUrl()
	{
		// Both the preferences file name and the key are CURRENT_URL. saveCurrentUrl must use the
		// same pair.
		SharedPreferences pref = getBaseContext().getSharedPreferences( CURRENT_URL, MODE_PRIVATE );
		currentUrl = pref.getString( CURRENT_URL, null );
	}

	/**
	 * Saves the currentUrl member variable to shared preferences
	 */
	private void saveCurrentUrl()
	{
		SharedPreferences pref = getBaseContext().getSharedPreferences( CURRENT_URL, MODE_PRIVATE );
		SharedPreferences.Editor editor = pref.edit();
		editor.putString( CURRENT_URL, currentUrl );
		// commit writes to storage synchronously, so the value is on disk before onResume or
		// another activity reads it.
		editor.commit();
	}

	/**
	 * Enables or disables a button, dimming it when it is disabled
	 * @param imageButton
	 * @param enabled
	 */
	private void setImageButtonEnabled(ImageButton imageButton, boolean enabled) {
		imageButton.setEnabled(enabled);
		// Disabled buttons are drawn at 48 out of 255, about 19% opacity.
		int alpha = enabled ? 255 : 48;
		imageButton.setAlpha(alpha);
	}

	/**
	 * Show and hide the loading progress bar on the top of the screen
	 */
	private void setLoadingProgressBarVisibility(boolean visible)
	{
		loadProgressBar.setVisibility(visible?View.VISIBLE:View.GONE);
	}

	/**
	 * Stops loading the current page, and sets the UI accordingly
	 */
	private void stopLoading()
	{
		webView.stopLoading();
		updateLoadingState(false);
	}

	/**
	 * Handles when the edits or enters something into url bar, adding the "http://" prefix to url if needed.
	 */
	private void urlEditDone()
	{
	    String urlText = urlEditText.getText().toString();
	    if (!urlText.startsWith("http://") && !urlText.startsWith("https://")) {
	        urlText = "http://" + urlText;
	        setUrlText(urlText);
	    }

		final String finalUrl = urlText;
		// escape the URL for use inside a JavaScript string literal
		String escapedUrl = escapeJavaScriptString(urlText);

        // The URL is inserted as a quoted string in a JavaScript object literal, so it is escaped
        // first. Backslashes are doubled and single quotes are escaped, so a quote in the URL
        // cannot end the string early.
        this.recordBrowserAction(GOTOURL_ACTION_ID, "{"+GOTOURL_NEWTEXT_PARAM_ID+": '" + escapedUrl + "'}", new Runnable() {
			public void run() {
				hideKeyboard();
				loadUrl(finalUrl);
				updateLoadingState(true);
			}});

	}

	/**
	 * Should be called when a URL is loaded in the webview to add it to the VisitedPages and
	 * to set it as the current URL
	 * @param url the loaded URL in the webview
	 */
	public void addVisitedUrl(String url)
	{
		// The list can be null here if a page finishes loading before onResume has read the stored
		// list.
		if( visitedPages == null ) {
			visitedPages = new ArrayList<VisitedPage>();
		}
		VisitedPage newPage = new VisitedPage( url, webView.getTitle() );
		// Duplicates, as judged by VisitedPage.equals, are not added again. The list is still
		// saved on every call.
		if( !visitedPages.contains( newPage ) ) {
			visitedPages.add( newPage );
		}
		VisitedPage.saveVisitedPages( getApplicationContext(), visitedPages );
		// The bar and the stored URL are updated only when the URL actually changes, which avoids
		// a preferences write on each repeated callback.
		if( !url.equals( currentUrl ) ) {
			setUrlText( url );
		}
	}

	@Override
	public boolean dispatchKeyEvent( KeyEvent event )
	{
		// Each overridden callback in this class is bracketed by the monitor's Incoming and
		// Returning hooks around the real work. Where a value is returned, it comes from the
		// Returning hook.
		activityMonitor.dispatchKeyEventIncoming( event );
		boolean ret = handleDispatchKeyEvent( event );
		return activityMonitor.dispatchKeyEventReturning( event, ret );
	}

	@Override
	public ClassLoader getClassLoader() {
		// A new wrapper is created on every call, around the platform class loader.
		return new RMoTClassLoader(super.getClassLoader());
	}

	@Override
	public void invalidateOptionsMenu()
	{
		activityMonitor.invalidateOptionsMenuIncoming();
		super.invalidateOptionsMenu();
		activityMonitor.invalidateOptionsMenuReturning();
	}

	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		// check if the return is from BrowserHistoryActivity
    	if( requestCode == BROWSER_HISTORY_ACTIVITY ) {
    		System.out.println("RTWMB: got "+resultCode+" from BrowserHistoryActivity"); //$NON-NLS-1$ //$NON-NLS-2$
    		
    		if( resultCode == RESULT_OK ) {
    			// With RESULT_OK, the intent is assumed to be non-null.
    			loadUrl( intent.getStringExtra( CURRENT_URL ) );
    		}
    		
    	} else if( requestCode == BROWSER_CLEAR_ACTIVITY ) {
    		System.out.println("RTWMB: got "+resultCode+" from BrowserClearActivity"); //$NON-NLS-1$ //$NON-NLS-2$
    		
    		if( resultCode == RESULT_OK ) {
    			// get the clear flags and do just the clear actions
                if( intent.getBooleanExtra( CLEAR_CACHE, false ) ) {
                	webView.clearCache( true );
                }
                if( intent.getBooleanExtra( CLEAR_CREDENTIALS, false ) ) {
                    WebViewDatabase webViewDatabase = WebViewDatabase.getInstance( getBaseContext() );
                    webViewDatabase.clearHttpAuthUsernamePassword();
                }
                if( intent.getBooleanExtra( CLEAR_FORM_DATA, false ) ) {
                    WebViewDatabase wvdb = WebViewDatabase.getInstance( getBaseContext() );
                    wvdb.clearUsernamePassword();
                    wvdb.clearFormData();
                    webView.clearFormData();
                }
                if( intent.getBooleanExtra( CLEAR_COOKIES, false ) ) {
                	CookieManager cookieManager = CookieManager.getInstance();
                	cookieManager.removeAllCookie();
                }
                if( intent.getBooleanExtra( CLEAR_SSL, false ) ) {
                	// This returns early, but the effect is the same as falling through, because
                	// the monitor call is identical.
                	webView.clearSslPreferences();

                	// no more processing required
        			activityMonitor.onActivityResultReturning( requestCode, resultCode, intent );
            		return;
                }
    		}
    		
    	} else if( requestCode == FILECHOOSER_REQUESTCODE ) {
    		System.out.println("RTWMB: got "+resultCode+" from BrowserWebChromeClient.openFileChooser"); //$NON-NLS-1$ //$NON-NLS-2$
    		
    		// The pending callback is always answered, with null when the chooser was cancelled or
    		// returned no intent. It is then cleared so it is answered only once. If no callback
    		// is pending, the code falls through to the shared monitor call at the end.
    		if( uploadFile != null ) {
	    		Uri selectedFileUri = null;
				if (intent != null && resultCode == RESULT_OK)
				{
					selectedFileUri = intent.getData();
				}
				uploadFile.onReceiveValue( selectedFileUri );
				uploadFile = null;
				
    			activityMonitor.onActivityResultReturning( requestCode, resultCode, intent );
				return;
    		}
    	} else {
    		super.onActivityResult( requestCode, resultCode, intent );
    		activityMonitor.onActivityResultReturning( requestCode, resultCode, intent );
    		// no more processing required
            return;
		}
		
		activityMonitor.onActivityResultReturning( requestCode, resultCode, intent );
	}

	@Override
	public void onBackPressed()
	{
		activityMonitor.onBackPressedIncoming();
		
		// Asking for exit when back key is pressed
		new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(R.string.exit_dialog_text).setPositiveButton(android.R.string.ok,
		new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// The qualified super call reaches Activity.onBackPressed from inside the
				// listener. It only runs when the user confirms with OK. Calling
				// this.onBackPressed instead would show the dialog again.
				BrowserMainActivity.super.onBackPressed();
			}
		}).setNegativeButton(android.R.string.cancel, null).show();
		
		// This fires right after the dialog is shown, before the user answers it.
		activityMonitor.onBackPressedReturning();
	}

	@Override
	public void onConfigurationChanged( Configuration newConfig )
	{
		activityMonitor.onConfigurationChangedIncoming( newConfig );
		super.onConfigurationChanged( newConfig );
		activityMonitor.onConfigurationChangedReturning( newConfig );
	}

    @Override
    public boolean onContextItemSelected( MenuItem item )
    {
    	activityMonitor.onContextItemSelectedIncoming( item );
    	boolean ret = super.onContextItemSelected( item );
    	return activityMonitor.onContextItemSelectedReturning( item, ret );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState )
	{
        // The monitor is told before super.onCreate. setContentView must come before the
        // findViewById calls, and the configure calls must come after all the fields are assigned.
        activityMonitor.onCreateIncoming( savedInstanceState );
        super.onCreate( savedInstanceState );
        
        initialize();
        
		// Extract loading URL from intent
		Bundle bundle = getIntent().getExtras();

		System.out.println("RTWMB: onCreate"); //$NON-NLS-1$
		
        // UI layout
		setContentView(R.layout.activity_browser_main);

		// Get UI elements
        backButton = (ImageButton) findViewById(R.id.back_button);
        forwardButton = (ImageButton) findViewById(R.id.forward_button);
		urlEditText = (EditText) findViewById(R.id.url_edit_text);
		loadProgressBar = (ProgressBar) findViewById(R.id.load_rogress_bar);
		refreshButton = (ImageButton) findViewById(R.id.refresh_button);
		stopButton = (ImageButton) findViewById(R.id.stop_button);
		webView = (WebView) findViewById(R.id.browser_webview);

		configureNavigationButtons();
		configureLoadingControls();
		configureWebView();
		
		if (bundle != null)
		{
			String loadingUrl = bundle.getString("starting_url");
			if (loadingUrl != null)
			{
                // This stores the starting URL as currentUrl. onResume then loads it, because the
                // WebView is still empty.
                setUrlText(loadingUrl);
			}
		}
        activityMonitor.onCreateReturning( savedInstanceState );
	}

    @Override
    public void onCreateContextMenu( ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo )
    {
    	activityMonitor.onCreateContextMenuIncoming( menu, v, menuInfo );
    	super.onCreateContextMenu( menu, v, menuInfo );
    	activityMonitor.onCreateContextMenuReturning( menu, v, menuInfo );
    }

    @Override
	public boolean onCreateOptionsMenu( Menu menu )
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate( R.menu.browser_menu, menu );
        return true;
    }

    @Override
	public void onDestroy() {
        super.onDestroy();

    	activityMonitor.onDestroyReturning();
	}

    @Override
    public boolean onMenuItemSelected( int featureId, MenuItem item )
    {
    	activityMonitor.onMenuItemSelectedIncoming( featureId, item );
    	boolean ret = super.onMenuItemSelected( featureId, item );
    	return activityMonitor.onMenuItemSelectedReturning( featureId, item, ret );
    }

    @Override
	public boolean onOptionsItemSelected( MenuItem item )
    {
    	activityMonitor.onOptionsItemSelectedIncoming( item );
    	boolean ret = handleOptionsItemSelected( item );
    	return activityMonitor.onOptionsItemSelectedReturning( item, ret );
    }

    @Override
	public void onOptionsMenuClosed( Menu menu )
    {
        super.onOptionsMenuClosed( menu );
        
		activityMonitor.onOptionsMenuClosedReturning( menu );
    }

	@Override
	public void onPause()
	{
        super.onPause();
        
		activityMonitor.onPauseReturning();
	}

    @Override
	public boolean onPrepareOptionsMenu( Menu menu )
    {
    	boolean ret = handlePrepareOptionsMenu( menu );
    	// super.onPrepareOptionsMenu is not called. The history item's state is the only
    	// preparation made here.
    	return activityMonitor.onPrepareOptionsMenuReturning( menu, ret );
    }

	@Override
	protected void onResume()
	{
        super.onResume();

        System.out.println("RTWMB: onResume"); //$NON-NLS-1$
		
        // The buttons reflect the WebView's history as it was before onResume may clear it or
        // start a load below.
        updateNavigationButtons();
		// The list is replaced from storage on every resume. When the stored list is empty, the
		// WebView history is cleared too, so back and forward match the stored history.
		visitedPages = VisitedPage.readVisitedPages( getApplicationContext() );
		if( visitedPages.isEmpty() ) {
			// if there are no HBA visitedPages, clear WebView history
			webView.clearHistory();
		}
		// currentUrl may have been set in onCreate from "starting_url", or by an earlier session.
		// A null value disables refresh. A URL different from the WebView's own URL triggers a
		// load, and equal URLs are not reloaded.
		readCurrentUrl();
		if( currentUrl == null ) {
			setImageButtonEnabled(refreshButton, false);
			System.out.println("RTWMB: currentUrl: null"); //$NON-NLS-1$
		} else if( !currentUrl.equals( webView.getUrl() ) ) {
			System.out.println("RTWMB: currentUrl: "+currentUrl); //$NON-NLS-1$
			webView.requestFocus();
			loadUrl( currentUrl );
			// The early return still reports onResumeReturning, just like the normal exit below.
			activityMonitor.onResumeReturning();
			return;
		}
		activityMonitor.onResumeReturning();
	}

    @Override
	public void onStart() {
        super.onStart();

    	activityMonitor.onStartReturning();
	}

    @Override
	public void onStop() {
        super.onStop();
        
		activityMonitor.onStopReturning();
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		activityMonitor.onTouchEventIncoming( event );
		boolean ret = super.onTouchEvent( event );
		return activityMonitor.onTouchEventReturning( event, ret );
	}

    @Override
    public void onWindowFocusChanged( boolean hasFocus )
    {
    	activityMonitor.onWindowFocusChangedIncoming( hasFocus );
    	super.onWindowFocusChanged( hasFocus );
    	activityMonitor.onWindowFocusChangedReturning( hasFocus );
    }

    /**
     * The text escaped for a JavaScript string literal between single quotes: backslashes are
     * doubled and single quotes are escaped.
     */
    static String escapeJavaScriptString(String text)
    {
        return text.replace("\\", "\\\\").replace("'", "\\'");
    }

	/**
     * Records a browser action through the JavaScript recorder loaded in the WebView,
     * then runs the given callback.
     * @param eventName the action id
     * @param eventParams the action parameters as a JavaScript object literal, or null
     * @param callbackRunnable the code performing the action, or null
     */
    public void recordBrowserAction(final String eventName, final String eventParams, final Runnable callbackRunnable)
    {
		// The script is sent as a javascript: URL, so it runs inside the loaded page. eventName is
		// placed inside single quotes without escaping, so only plain ids such as the *_ACTION_ID
		// constants fit. eventParams is placed as raw JavaScript and must be a valid object
		// literal. The hierarchy comes from currentHierarchy first, then from rmotHierarchy, and
		// is null if neither exists. Logging prefers rmotJSInterface over rmotRecorder. If neither
		// is defined, nothing is logged, but the callback below still runs.
		final String executedJS = "javascript:"+ // to call JavaScript code needs to be executed
			"{"+"var hierarchy = ((typeof currentHierarchy != 'undefined') ? currentHierarchy : ((typeof rmotHierarchy != 'undefined') ? rmotHierarchy.currentHierarchy : null));"+
			"var jsonString = JSON.stringify({"+
				"eventName: '"+eventName+"',"+
				"tagName: 'action',"+
				"path: '',"+
				(eventParams == null ? "" : "parameters: "+eventParams+",")+
				"takeSnapshot: true,"+
				"hierarchy: hierarchy });"+ // hierarchy can be null, if the activity context is not instrumented
			"if (typeof rmotJSInterface != 'undefined') { "+ // call the Java JS interface
				"rmotJSInterface.logEvent(jsonString);" +
			" }else if (typeof rmotRecorder != 'undefined') { "+ // JavaScript recorder version
				"rmotRecorder.logEvent(jsonString); "+
			"}"
		+"}";
		
		// call the javascript recorder with the JSON
		webView.loadUrl(executedJS);
		// The action always runs after the recording script has been handed to the WebView. From
		// KitKat on, it is posted to the view's message queue and runs after this method returns.
		// Below KitKat it runs inline, before this method returns.
		if (callbackRunnable != null)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			{
	            // Post the runnable to the web view
	            webView.post(callbackRunnable);
			}
			else
			{
	            // otherwise just run it
				callbackRunnable.run();
			}
		}
	}

	/**
	 * Keeps the favicon of the given url in the favicon database
	 */
	public void setCurrentIcon( String url, Bitmap icon )
	{
        WebIconDatabase.getInstance().retainIconForPageUrl(url);
	}

	/**
	 * Sets the window title and stores the page with its title in the visited pages
	 * @param url
	 * @param title
	 */
	public void setCurrentTitle( String url, String title )
	{
		// set the window title
		setTitle( getString( R.string.app_name_with_details, webView.getTitle() ) );
			
		// store the new page to visited pages
		if( url != null ) {
			if( visitedPages == null ) {
				visitedPages = new ArrayList<VisitedPage>();
			}
			VisitedPage newPage = new VisitedPage( url, title );
			// The match uses VisitedPage.equals. A page that is already stored keeps its position,
			// and only its title is replaced.
			int idx = visitedPages.indexOf( newPage );
			if( idx < 0 ) {
				// it is a new page, so add to visited pages
				visitedPages.add( newPage );
			} else {
				// reloaded the page, so change just the title
				visitedPages.get( idx ).title = title;
			}
			VisitedPage.saveVisitedPages( getApplicationContext(), visitedPages );
		}
	}

	/**
	 * Sets the current value of the progress bar visible under the top bar
	 * @param loadingProgress a value between 0 and 100
	 */
	void setLoadingProgress(int loadingProgress)
	{
		// The input is 0..100 and is scaled to the bar's maximum of 10000. For example, 64 becomes
		// 6400.
		loadProgressBar.setProgress(loadingProgress * 100);
	}

	/**
	 * Saves the value input callback that is called by the Activity returning from the file opening request
	 * @param uploadFile
	 */
	public void setUploadFile( ValueCallback<Uri> uploadFile )
	{
		this.uploadFile = uploadFile;
	}

	/**
	 * Saves and sets the given url in the current urlEditText
	 * @param url
	 */
	public void setUrlText( String url )
	{
		urlEditText.setText( url );
		// Every call also persists the URL, so it outlives the activity and is reloaded by
		// onResume.
		currentUrl = url;
		saveCurrentUrl();
	}

	@Override
	public void startActivityForResult( Intent intent, int requestCode )
	{
		activityMonitor.startActivityForResultIncoming( intent, requestCode );
		super.startActivityForResult( intent, requestCode );
		activityMonitor.startActivityForResultReturning( intent, requestCode );
	}

	/**
	 * Updates the visibility of the toolbar elements and the window title in the case if it is loading or not
	 */
	void updateLoadingState(boolean loading)
	{
		// While loading, stop replaces refresh and the URL bar cannot be edited. Once loading
		// ends, the title is the page title, or just the app name if the page has none.
		setLoadingProgressBarVisibility(loading); // load progress bar control
		refreshButton.setVisibility(loading ? View.GONE : View.VISIBLE);
		stopButton.setVisibility(loading ? View.VISIBLE : View.GONE);
		if (loading)
		{
            setTitle( getString( R.string.app_name_with_details, getString( R.string.loading ) ) );
		}
		else if (webView.getTitle() == null)
		{
			setTitle(R.string.app_name);
		}
		else
		{
			setTitle( getString( R.string.app_name_with_details, webView.getTitle() ) );
		}
		urlEditText.setEnabled(!loading);
	}

	/**
	 * Updates the enabled state of the back and next buttons
	 */
	void updateNavigationButtons()
	{
        setImageButtonEnabled(backButton, webView.canGoBack());
        setImageButtonEnabled(forwardButton, webView.canGoForward());
	}

}
