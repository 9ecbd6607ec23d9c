/*
 * Base for browser tests run under Robolectric. Before each test it calls Recordings.newProcess
 * and binds the agent service. start launches BrowserMainActivity through its full setup, with an
 * optional starting URL, and shows its window. idle drains the main looper. recording ends the
 * activity and returns what the agent received. Subclasses must call start before using
 * controller, browser or webView, and must call recording only after start.
 */
package com.ibm.rational.test.mobile.android.browser;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.ibm.rational.test.mobile.android.browser.host.BrowserHost;
import com.ibm.rational.test.mobile.android.browser.host.PageEngine;
import com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService;
import com.ibm.rational.test.mobile.android.runtime.recorder.Recordings;

import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Test support: the browser started as its host starts it, with the agent and page engine
 * stand-ins, in a new app process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PageEngine.class, PageEngine.IconDatabase.class, PageEngine.Database.class,
        PageEngine.DialogResult.class })
public abstract class BrowserSession {

    protected RMOTAgentService agent;
    protected ActivityController<BrowserMainActivity> controller;
    protected BrowserMainActivity browser;
    protected WebView webView;

    @Before
    public void newProcess() throws Exception {
        // Runs first in every test, before the agent is bound.
        Recordings.newProcess();
        agent = RMOTAgentService.bind(RuntimeEnvironment.getApplication());
    }

    protected void start(String startingUrl) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class);
        // With null, no extra is put, and the browser decides itself what to load.
        if (startingUrl != null) {
            intent.putExtra("starting_url", startingUrl);
        }
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views exist once this line returns.
        controller = Robolectric.buildActivity(BrowserMainActivity.class, intent).setup();
        browser = controller.get();
        webView = (WebView) browser.findViewById(R.id.browser_webview);
        BrowserHost.showWindow(browser);
    }

    protected static void idle() {
        // Runs every task queued on the main looper, so posted work such as page callbacks has run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The browser ends, and the entries of the recording zip that the agent got. */
    protected Map<String, Object> recording() throws Exception {
        // Ends the activity through pause, stop and destroy in that order, then drains the looper,
        // so work posted while it ends has run before the recording is read.
        controller.pause().stop().destroy();
        idle();
        return Recordings.lastRecording(agent);
    }
}
