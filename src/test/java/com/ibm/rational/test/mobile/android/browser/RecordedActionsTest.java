/*
 * Drives the browser activity inherited from BrowserSession through Back, an options-menu pick, a
 * hardware key and a button click. After each step it lets the main looper run, then reads the
 * recording back as a map from zip entry names to deserialized objects. Each test finds its single
 * action by an entry-name pattern. It then checks the fields the recorder filled in: the hierarchy
 * index, the grammar parameters or the view target.
 */
package com.ibm.rational.test.mobile.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;

import com.ibm.rational.test.mobile.android.browser.host.BrowserHost;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.BaseAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.GrammarAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.ViewAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.RootClone;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * The user's actions on the browser, recorded by its monitor into the recording zip.
 */
public class RecordedActionsTest extends BrowserSession {

    @Before
    public void start() {
        start("http://localhost:9/");
    }

    /** The one recorded action of that name. */
    private static BaseAction action(Map<String, Object> zip, String name) {
        BaseAction found = null;
        for (Map.Entry<String, Object> entry : zip.entrySet()) {
            // The name must be followed by an underscore and digits only, so back matches
            // back_3.dat but neither backup_3.dat nor back_3.syncinfo.
            if (entry.getKey().matches("action/" + name + "_\\d+\\.dat")) {
                // A second match fails here, so the helper also asserts that the action was
                // recorded exactly once.
                assertEquals(null, found);
                found = (BaseAction) entry.getValue();
            }
        }
        // The failure message lists every entry name, so a missing action shows what was recorded
        // instead.
        assertTrue(zip.keySet().toString(), found != null);
        return found;
    }

    private static Object parameter(BaseAction action, String name) {
        // Only grammar actions carry named parameters; passing any other kind of action throws
        // ClassCastException.
        return ((GrammarAction) action).parameters.get(name).value;
    }

    @Test
    public void backIsRecordedWithTheScreenItWasPressedOn() throws Exception {
        browser.onBackPressed();
        idle();
        Map<String, Object> zip = recording();
        BaseAction back = action(zip, "back");
        boolean dumped = false;
        for (Object entry : zip.values()) {
            // The Back action points to its screen only through hierarchyIndex; any dumped
            // RootClone with that uid satisfies the test, and |= keeps the flag set once a match
            // is seen.
            dumped |= entry instanceof RootClone && ((RootClone) entry).hierarchy.hierarchyUid == back.hierarchyIndex;
        }
        assertTrue(dumped);
    }

    @Test
    public void aMenuItemIsRecordedWithItsTitleAndPosition() throws Exception {
        BrowserHost.selectMenuItem(browser, R.id.clear_menu_item);
        idle();
        BaseAction selected = action(recording(), "menuselected");
        assertEquals("Clear data", parameter(selected, "title"));
        // The expected 2 is boxed to an Integer for assertEquals(Object, Object), so a Long or
        // String Position would fail.
        assertEquals(2, parameter(selected, "Position"));
    }

    @Test
    public void aHardwareKeyIsRecorded() throws Exception {
        browser.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        idle();
        assertEquals(KeyEvent.KEYCODE_VOLUME_UP, parameter(action(recording(), "HWkey"), "code"));
    }

    @Test
    public void aClickOnAViewIsRecordedAndStillReachesTheApp() throws Exception {
        browser.findViewById(R.id.refresh_button).performClick();
        idle();
        // One reload proves the click still reached the app's own refresh handler, exactly once,
        // while it was being recorded.
        assertEquals(1, shadowOf((WebView) browser.findViewById(R.id.browser_webview)).getReloadInvocations());
        ViewAction click = (ViewAction) action(recording(), "Click");
        assertTrue(click.isListen);
        // A viewUID above zero ties the click to an identified view rather than an anonymous one.
        assertTrue(click.target.viewUID > 0);
    }
}
