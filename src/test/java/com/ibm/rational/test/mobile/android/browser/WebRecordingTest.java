/*
 * Exercises recording of web content: URL entry in the address bar, JavaScript confirm and prompt
 * dialogs played through the web chrome client, an event the page script reports through its
 * JavaScript interface, and the script evaluated when a page finishes. Each test lets the main
 * looper run, reads the recording and looks entries up by name prefix. webDumps counts only the
 * dumped hierarchies that are web clones (CloneWebkit).
 */
package com.ibm.rational.test.mobile.android.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.app.AlertDialog;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;

import com.ibm.rational.test.mobile.android.runtime.recorder.eventclone.WebkitAction;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.CloneWebkit;
import com.ibm.rational.test.mobile.android.runtime.recorder.viewclone.RootClone;
import com.ibm.rational.test.mobile.android.runtime.recorder.webkit.RMoTJSInterface;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What happens in the browser's web view, recorded through the page script's interface.
 */
public class WebRecordingTest extends BrowserSession {

    @Before
    public void start() {
        start("http://localhost:9/");
    }

    private static WebkitAction webAction(Map<String, Object> zip, String eventName) {
        for (Map.Entry<String, Object> entry : zip.entrySet()) {
            // Takes the first entry in the map's iteration order whose name starts with the event
            // name and an underscore; unlike the helper in RecordedActionsTest, duplicates are not
            // rejected.
            if (entry.getKey().startsWith("action/" + eventName + "_")) {
                return (WebkitAction) entry.getValue();
            }
        }
        // Throwing AssertionError turns a missing event into a test failure that lists the
        // recorded names.
        throw new AssertionError(eventName + " not in " + zip.keySet());
    }

    private static int webDumps(Map<String, Object> zip) {
        int dumps = 0;
        for (Object entry : zip.values()) {
            // Native hierarchy dumps are RootClones too, but they add 0 because their hierarchy is
            // not a CloneWebkit.
            dumps += entry instanceof RootClone && ((RootClone) entry).hierarchy instanceof CloneWebkit ? 1 : 0;
        }
        return dumps;
    }

    @Test
    public void aUrlTypedInTheBrowserIsRecordedAsAWebActionWithTheWebHierarchy() throws Exception {
        EditText urlBar = (EditText) browser.findViewById(R.id.url_edit_text);
        urlBar.setText("localhost:9/next");
        urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
        idle();
        Map<String, Object> zip = recording();

        WebkitAction goToUrl = webAction(zip, "goToUrl");
        assertEquals("action", goToUrl.tagName);
        assertEquals("http://localhost:9/next", goToUrl.parameters.get("newtext").value);
        // A positive index links the action to a dumped hierarchy, and the next two checks require
        // a web hierarchy dump and a WK.JPG snapshot among the entries.
        assertTrue(goToUrl.hierarchyIndex > 0);
        assertTrue(webDumps(zip) > 0);
        assertTrue(zip.keySet().stream().anyMatch(name -> name.matches("snapshot/.*WK\\.JPG")));
    }

    @Test
    public void aConfirmAnsweredCancelIsRecordedWithItsButton() throws Exception {
        // The listener does nothing; only what the recorder captures from the dialog matters here.
        JsResult result = new JsResult(answered -> { });
        shadowOf(webView).getWebChromeClient().onJsConfirm(webView, webView.getUrl(), "Sure?", result);
        // BUTTON_NEGATIVE is the Cancel answer, recorded in jsbutton as the string false rather
        // than a boolean.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("false", webAction(recording(), "confirm").parameters.get("jsbutton").value);
    }

    @Test
    public void aPromptAnswerWithAQuoteIsRecordedAsTyped() throws Exception {
        shadowOf(webView).getWebChromeClient().onJsPrompt(webView, webView.getUrl(), "Name?", "", new JsPromptResult(answered -> { }));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText("it's \\ mine");
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("it's \\ mine", webAction(recording(), "prompt").parameters.get("newtext").value);
    }

    @Test
    public void anIgnoredEventDumpsTheHierarchyOnly() throws Exception {
        // The interface is fetched under the name the page script uses, so logEvent is called just
        // as the page would call it.
        RMoTJSInterface page = (RMoTJSInterface) shadowOf(webView).getJavascriptInterface("rmotJSInterface");
        // An onload on body with an empty hierarchy object; this event must dump the hierarchy but
        // create no action entry.
        page.logEvent("{\"tagName\": \"body\", \"eventName\": \"onload\", \"path\": \"/html[1]/body[1]\", \"hierarchy\": \"{}\"}");
        idle();
        Map<String, Object> zip = recording();
        for (String name : zip.keySet()) {
            assertFalse(name, name.startsWith("action/onload"));
        }
        // The count covers the whole recording, so it also requires that nothing else in the
        // session dumped a web hierarchy.
        assertEquals(1, webDumps(zip));
    }

    @Test
    public void theRecorderScriptIsStartedWhenAPageFinishes() {
        // The last script evaluated after start() sets both flags before calling startRecording,
        // so the page's recorder starts knowing it runs in this browser on Android.
        assertEquals("javascript:RMoTBrowser=true;RMoTAndroid=true;rmotRecorder.startRecording();",
                shadowOf(webView).getLastEvaluatedJavascript());
    }
}
