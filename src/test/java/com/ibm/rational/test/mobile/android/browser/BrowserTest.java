/*
 * Drives the browser end to end under Robolectric, against pages served over HTTP on localhost. It
 * covers typing a URL, back, forward, refresh and stop, the history and clear screens started for
 * a result, a server login and its stored credentials, the file chooser, a workbench that never
 * answers, and the recording the agent gets when the browser ends. Each page is a tiny HTML
 * document titled after its path. Helpers type into the URL bar, click views, open a menu screen
 * and hand its result back as the system would.
 */
package com.ibm.rational.test.mobile.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.ibm.rational.test.mobile.android.browser.host.BrowserHost;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ActivityLife;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class BrowserTest extends BrowserSession {

    private EditText urlBar;
    private HttpServer pages;
    private String pageA;
    private String pageB;

    @Before
    public void servePages() throws Exception {
        // pages served on this machine, titled after their name; "staff" asks for ann's password
        pages = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        pages.createContext("/", exchange -> {
            // The path without its leading slash is the page name, so /A gives a page titled Page
            // A.
            String name = exchange.getRequestURI().getPath().substring(1);
            // Only a request carrying exactly this Authorization value gets the staff page. Any
            // other request gets 401 with a Basic challenge for realm Staff, and that challenge
            // makes the browser show its login dialog.
            if (name.equals("staff") && !"Basic YW5uOnMzY3JldA==".equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic realm=\"Staff\"");
                // A length of -1 means the response has no body.
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            byte[] page = ("<html><head><title>Page " + name + "</title></head></html>").getBytes(StandardCharsets.UTF_8);
            // The length sent is the byte count of the UTF-8 page, not the string length.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        pages.start();
        pageA = "http://localhost:" + pages.getAddress().getPort() + "/A";
        pageB = "http://localhost:" + pages.getAddress().getPort() + "/B";
    }

    @After
    public void stopPages() {
        // Delay 0 stops the server at once, which frees its port.
        pages.stop(0);
    }

    @Override
    protected void start(String startingUrl) {
        super.start(startingUrl);
        // Looked up after every start, because a restarted browser has new views.
        urlBar = (EditText) browser.findViewById(R.id.url_edit_text);
    }

    private void go(String typed) {
        urlBar.setText(typed);
        // Fires the editor action as the keyboard's Go key would, then drains the looper so the
        // load has begun before the caller checks anything.
        urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
    }

    private void click(int id) {
        browser.findViewById(id).performClick();
    }

    private boolean shown(int id) {
        return browser.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Starts the screen that the browser asked for, as the system would. */
    private <T extends Activity> T open(Class<T> screen, int menuItem, ShadowActivity.IntentForResult[] started) {
        BrowserHost.selectMenuItem(browser, menuItem);
        // The menu item must start the screen for a result. Its request is kept in the caller's
        // one-element array so that returnFrom can later deliver the result to that same request.
        started[0] = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started[0].intent.getComponent().getClassName());
        // The screen is built from the very intent the browser sent, so it sees the same extras.
        return Robolectric.buildActivity(screen, started[0].intent).setup().get();
    }

    private void returnFrom(Activity screen, ShadowActivity.IntentForResult started) {
        // The browser is paused while it receives the result, as when the finished screen covers
        // it, then resumed, and its window is shown again.
        controller.pause();
        shadowOf(browser).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        BrowserHost.showWindow(browser);
    }

    @Test
    public void aTypedUrlGetsHttpIsLoadedAndOutlivesARestart() {
        start(null);
        go("localhost:9/typed");
        assertEquals("http://localhost:9/typed", webView.getUrl());
        assertEquals("http://localhost:9/typed", urlBar.getText().toString());

        // Ending the activity and starting it again without a URL must reopen the typed page, and
        // the visited pages read from storage must list it first.
        controller.pause().stop().destroy();
        start(null);
        assertEquals("http://localhost:9/typed", webView.getUrl());
        assertEquals("http://localhost:9/typed", VisitedPage.readVisitedPages(browser).get(0).url);
    }

    @Test
    public void backForwardRefreshAndStopDriveTheWebViewAndTheButtons() {
        start(pageA);
        // The activity title is the text Browser - followed by the page title.
        assertEquals("Browser - Page A", browser.getTitle().toString());
        go(pageB);
        assertTrue(browser.findViewById(R.id.back_button).isEnabled());

        click(R.id.back_button);
        idle();
        assertEquals(pageA, webView.getUrl());
        // Going back to the first page leaves no earlier entry, so back is disabled and forward is
        // enabled.
        assertFalse(browser.findViewById(R.id.back_button).isEnabled());
        assertTrue(browser.findViewById(R.id.forward_button).isEnabled());
        click(R.id.forward_button);
        idle();
        assertEquals(pageB, urlBar.getText().toString());

        click(R.id.refresh_button);
        // until the page has started, not finished
        for (int task = 0; task < 20 && !shown(R.id.stop_button); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shown(R.id.stop_button));
        assertFalse(shown(R.id.refresh_button));
        // The refresh button must have called reload on the WebView exactly once.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        click(R.id.stop_button);
        idle();
        assertTrue(shown(R.id.refresh_button));
        assertFalse(shown(R.id.stop_button));
    }

    @Test
    public void aPagePickedInTheHistoryIsLoaded() {
        start(pageA);
        go(pageB);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        BrowserHistoryActivity history = open(BrowserHistoryActivity.class, R.id.history_menu_item, started);
        ListView list = (ListView) history.findViewById(R.id.history_list_view);
        // Two pages were visited, so the history has two rows.
        assertEquals(2, list.getAdapter().getCount());

        // Clicking a row finishes the history screen, and its result makes the browser load that
        // page; row 0 turns out to be page A, the first page visited.
        shadowOf(list).performItemClick(0);
        assertTrue(history.isFinishing());
        returnFrom(history, started[0]);
        assertEquals(pageA, webView.getUrl());
    }

    @Test
    public void historyPagesAreRemovedOneByLongClickOrAllFromTheMenuAfterConfirmation() {
        start(pageA);
        go(pageB);
        BrowserHistoryActivity history = open(BrowserHistoryActivity.class, R.id.history_menu_item, new ShadowActivity.IntentForResult[1]);
        ListView list = (ListView) history.findViewById(R.id.history_list_view);
        // A long click asks for confirmation: the negative button keeps the row, and the positive
        // button removes it.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());

        // Clearing from the menu also asks first. Afterwards the list is empty, the empty-list
        // text shows, and the stored pages are gone.
        shadowOf(history).clickMenuItem(R.id.clear_history_menu_item);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, history.findViewById(R.id.history_no_items_text_view).getVisibility());
        assertTrue(VisitedPage.readVisitedPages(history).isEmpty());
    }

    @Test
    public void theClearScreenClearsWhatIsChecked() {
        start(pageA);
        // Sets a cookie so the cookie box has something to clear.
        CookieManager.getInstance().setCookie(pageA, "session=1");
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        BrowserClearActivity clear = open(BrowserClearActivity.class, R.id.clear_menu_item, started);
        // With no login stored, the credentials box is disabled; with a cookie set, the cookies
        // box is enabled.
        assertFalse(clear.findViewById(R.id.clear_credentials_check_box).isEnabled());
        assertTrue(clear.findViewById(R.id.clear_cookies_check_box).isEnabled());
        ((CheckBox) clear.findViewById(R.id.clear_cookies_check_box)).setChecked(true);
        ((CheckBox) clear.findViewById(R.id.clear_ssl_check_box)).setChecked(true);

        clear.findViewById(R.id.do_clear_button).performClick();
        // The default passed to getBooleanExtra is true, so this passes only if the extra is
        // present and false.
        assertFalse(shadowOf(clear).getResultIntent().getBooleanExtra(BrowserMainActivity.CLEAR_CACHE, true));
        returnFrom(clear, started[0]);
        assertFalse(CookieManager.getInstance().hasCookies());
        // The cache box was left unchecked, so the WebView's cache must not be cleared.
        assertFalse(shadowOf(webView).wasClearCacheCalled());

        BrowserClearActivity cancelled = open(BrowserClearActivity.class, R.id.clear_menu_item, started);
        ((CheckBox) cancelled.findViewById(R.id.clear_cache_check_box)).setChecked(true);
        // Cancelling returns RESULT_CANCELED with no result intent, whatever boxes were checked.
        cancelled.findViewById(R.id.do_not_clear_button).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
        assertNull(shadowOf(cancelled).getResultIntent());
    }

    @Test
    public void aServerLoginIsAskedThenStoredUntilTheClearScreenClearsIt() {
        String staff = "http://localhost:" + pages.getAddress().getPort() + "/staff";
        start(staff);
        AlertDialog login = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message names the host and the realm taken from the server's challenge.
        assertEquals("The server localhost requires a user name and password. Realm: Staff", shadowOf(login).getMessage().toString());
        ((EditText) login.findViewById(R.id.login_username_edit_text)).setText("ann");
        ((EditText) login.findViewById(R.id.login_password_edit_text)).setText("s3cret");
        login.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Page staff", webView.getTitle());

        go(pageA);
        go(staff);
        // Returning to the protected page reuses the stored login: no new dialog appears, and the
        // page loads.
        assertSame(login, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Page staff", webView.getTitle());

        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        BrowserClearActivity clear = open(BrowserClearActivity.class, R.id.clear_menu_item, started);
        ((CheckBox) clear.findViewById(R.id.clear_credentials_check_box)).setChecked(true);
        clear.findViewById(R.id.do_clear_button).performClick();
        returnFrom(clear, started[0]);
        go(staff);
        // Once the credentials are cleared, the same page brings up a new login dialog.
        assertNotSame(login, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void aFileChosenForThePageReachesItThroughTheRecordingClient() {
        start(pageA);
        final List<Uri> chosen = new ArrayList<Uri>();
        // Calls openFileChooser on the WebView's chrome client with a callback that collects every
        // URI it is given.
        webView.getWebChromeClient().openFileChooser(chosen::add, "image/*", "");
        ShadowActivity.IntentForResult started = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(BrowserMainActivity.FILECHOOSER_REQUESTCODE, started.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        // Simulates the system's answer to the chooser; its data URI must reach the callback as
        // the only value.
        shadowOf(browser).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.png")));
        assertEquals("[file:///sdcard/a.png]", chosen.toString());
    }

    @Test
    public void aWorkbenchThatDoesNotAnswerHoldsThePageTenSecondsAtMost() throws Exception {
        // the workbench takes each request for the recorder script and answers nothing for 14 s
        final ServerSocket workbench = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!workbench.isClosed()) {
                try (Socket request = workbench.accept()) {
                    Thread.sleep(14000);
                } catch (Exception e) {
                    // the test has ended
                }
            }
        }).start();
        // The property is set only around start. The finally block clears it and closes the socket
        // even if start throws.
        System.setProperty("RMOT_INSTR_WORKBENCH_URL", "http://localhost:" + workbench.getLocalPort());
        long begin = System.currentTimeMillis();
        try {
            start(pageA);
        } finally {
            System.clearProperty("RMOT_INSTR_WORKBENCH_URL");
            workbench.close();
        }
        // Under 13 seconds, so start did not wait the full 14 seconds for an answer, and the page
        // still loaded and set the title.
        assertTrue(System.currentTimeMillis() - begin < 13000);
        assertEquals("Browser - Page A", browser.getTitle().toString());
    }

    @Test
    public void whenTheBrowserEndsTheAgentGetsTheRecordingOfItsLifecycle() throws Exception {
        start(pageA);
        Map<String, Object> zip = recording();
        List<String> events = new ArrayList<String>();
        // Keeps only the ActivityLife entries, in the map's iteration order; they must be the six
        // lifecycle events in order.
        for (Object entry : zip.values()) {
            if (entry instanceof ActivityLife) {
                events.add(((ActivityLife) entry).event.name());
            }
        }
        assertEquals("[Create, Start, Resume, Pause, Stop, Destroy]", events.toString());
        // The agent must also have received a message under 101 whose data carries the app uid.
        assertEquals("android-browser", agent.received(101).get(0).getData().getString("app-uid"));
    }
}
