/*
 * The start: the host driver that runs the browser app as its host would, with Robolectric as the
 * device, the agent stand-in bound, and the page engine stand-in. It starts BrowserMainActivity
 * on the URL given as starting_url, performs the user steps given, prints what the screen shows
 * after each, closes the app, and prints the messages the agent received and the entries of the
 * recording zip.
 *
 * Properties: browser.url, the starting URL; browser.steps, the steps separated by spaces:
 *   type:TEXT (typed in the URL bar, then Go)  back  forward  refresh  stop
 *   history  pick:N (the Nth page of the history screen)
 *   clear  check:cache,credentials,formdata,cookies,ssl  doclear (on the clear screen)
 *   alert:TEXT  confirm:TEXT  prompt:TEXT (the page's script shows the dialog)  upload (the page's
 *   file input opens the chooser)  choose:URI (the chooser gives the file back)
 *   ok  answer:TEXT (typed in the prompt, then OK)  login:USER,PASSWORD (typed, then OK)
 *   cancel (in the dialog open, else the chooser, else the clear screen)
 *   exit (Back, then OK in the exit confirmation)
 * The page's dialogs and file input are played on the clients that the browser installed, as the
 * engine calls them; a page that asks for a password opens the login dialog through the engine.
 */
package com.ibm.rational.test.mobile.android.browser.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ibm.rational.test.mobile.android.browser.BrowserClearActivity;
import com.ibm.rational.test.mobile.android.browser.BrowserHistoryActivity;
import com.ibm.rational.test.mobile.android.browser.BrowserMainActivity;
import com.ibm.rational.test.mobile.android.browser.R;
import com.ibm.rational.test.mobile.android.client.ui.RMOTAgentService;
import com.ibm.rational.test.mobile.android.runtime.util.ViewHierarchyUtils;

import java.util.Collections;
import java.util.zip.ZipFile;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { PageEngine.class, PageEngine.IconDatabase.class, PageEngine.Database.class,
        PageEngine.DialogResult.class })
public class BrowserHost {

    private ActivityController<BrowserMainActivity> controller;
    private BrowserMainActivity browser;
    private Activity screen;
    private ShadowActivity.IntentForResult started;
    private ShadowActivity.IntentForResult chooser;
    /** What the page got back from the last step. */
    private String pageGot;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(BrowserHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        RMOTAgentService agent = RMOTAgentService.bind(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)
                .putExtra("starting_url", System.getProperty("browser.url"));
        controller = Robolectric.buildActivity(BrowserMainActivity.class, intent).setup();
        browser = controller.get();
        showWindow(browser);
        show("start");
        for (String step : System.getProperty("browser.steps", "").trim().split("\\s+")) {
            if (!step.isEmpty()) {
                perform(step);
                idle();
                show(step);
            }
        }
        // the run is over: the app is closed, if the steps did not close it
        if (!browser.isDestroyed()) {
            controller.pause().stop().destroy();
            idle();
        }
        print("== the agent received");
        for (Message message : agent.received) {
            print("message " + message.what + " " + bundle(message.getData()));
            String zipPath = message.getData().getString("recording-log-path");
            if (zipPath != null) {
                try (ZipFile zip = new ZipFile(zipPath)) {
                    for (Object entry : Collections.list(zip.entries())) {
                        print("  zip entry " + entry);
                    }
                }
            }
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The window manager shows the activity's window, as on a device. */
    public static void showWindow(Activity activity) {
        activity.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        idle();
    }

    /** The user picks the item from the activity's options menu. */
    public static void selectMenuItem(Activity activity, int id) {
        for (Object item : ViewHierarchyUtils.getVisibleMenuItems(activity)) {
            if (((MenuItem) item).getItemId() == id) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, (MenuItem) item);
            }
        }
    }

    private static void print(String line) {
        System.out.println("host> " + line);
    }

    private void perform(String step) {
        String[] parts = step.split(":", 2);
        String argument = parts.length > 1 ? parts[1] : "";
        WebView webView = (WebView) browser.findViewById(R.id.browser_webview);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        boolean dialogOpen = dialog != null && dialog.isShowing();
        switch (parts[0]) {
            case "type":
                EditText urlBar = (EditText) browser.findViewById(R.id.url_edit_text);
                urlBar.setText(argument);
                urlBar.onEditorAction(EditorInfo.IME_ACTION_GO);
                break;
            case "back": browser.findViewById(R.id.back_button).performClick(); break;
            case "forward": browser.findViewById(R.id.forward_button).performClick(); break;
            case "refresh": browser.findViewById(R.id.refresh_button).performClick(); break;
            case "stop": browser.findViewById(R.id.stop_button).performClick(); break;
            case "history": open(BrowserHistoryActivity.class, R.id.history_menu_item); break;
            case "pick":
                shadowOf((ListView) screen.findViewById(R.id.history_list_view)).performItemClick(Integer.parseInt(argument));
                closeScreen();
                break;
            case "clear": open(BrowserClearActivity.class, R.id.clear_menu_item); break;
            case "check":
                for (String box : argument.split(",")) {
                    ((CheckBox) screen.findViewById(checkBox(box))).setChecked(true);
                }
                break;
            case "doclear": screen.findViewById(R.id.do_clear_button).performClick(); closeScreen(); break;
            case "alert": webView.getWebChromeClient().onJsAlert(webView, webView.getUrl(), argument, pageAnswer("alert")); break;
            case "confirm": webView.getWebChromeClient().onJsConfirm(webView, webView.getUrl(), argument, pageAnswer("confirm")); break;
            case "prompt": webView.getWebChromeClient().onJsPrompt(webView, webView.getUrl(), argument, "", pageAnswer("prompt")); break;
            case "upload":
                webView.getWebChromeClient().openFileChooser(uri -> pageGot = "file " + uri, "", "");
                chooser = shadowOf(browser).getNextStartedActivityForResult();
                if (chooser != null) {
                    controller.pause();
                }
                break;
            case "choose": chosen(Activity.RESULT_OK, new Intent().setData(Uri.parse(argument))); break;
            case "answer":
                ((EditText) shadowOf(dialog).getView()).setText(argument);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "login":
                String[] user = argument.split(",", 2);
                ((EditText) dialog.findViewById(R.id.login_username_edit_text)).setText(user[0]);
                ((EditText) dialog.findViewById(R.id.login_password_edit_text)).setText(user[1]);
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "ok": dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); break;
            case "cancel":
                if (dialogOpen) {
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                } else if (chooser != null) {
                    chosen(Activity.RESULT_CANCELED, null);
                } else {
                    screen.findViewById(R.id.do_not_clear_button).performClick();
                    closeScreen();
                }
                break;
            case "exit":
                browser.onBackPressed();
                idle();
                ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
                if (browser.isFinishing()) {
                    controller.pause().stop().destroy();
                }
                break;
            default: throw new IllegalArgumentException("unknown step " + step);
        }
    }

    private static int checkBox(String name) {
        switch (name) {
            case "cache": return R.id.clear_cache_check_box;
            case "credentials": return R.id.clear_credentials_check_box;
            case "formdata": return R.id.clear_form_data_check_box;
            case "cookies": return R.id.clear_cookies_check_box;
            case "ssl": return R.id.clear_ssl_check_box;
            default: throw new IllegalArgumentException("unknown check box " + name);
        }
    }

    /** The system starts the screen that the browser asked for from its menu. */
    private void open(Class<? extends Activity> screenClass, int menuItem) {
        selectMenuItem(browser, menuItem);
        started = shadowOf(browser).getNextStartedActivityForResult();
        controller.pause();
        screen = Robolectric.buildActivity(screenClass, started.intent).setup().get();
    }

    /** The screen has finished: its result goes back to the browser, which comes back. */
    private void closeScreen() {
        shadowOf(browser).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        screen = null;
        controller.resume();
        showWindow(browser);
    }

    /** The result of the page's alert, confirm or prompt; what the page gets back is shown. */
    private JsPromptResult pageAnswer(final String dialog) {
        return new JsPromptResult(answer -> pageGot = dialog + " " + scriptValue(dialog, (JsPromptResult) answer));
    }

    /** What the page's alert, confirm or prompt gives back to its script. */
    private static String scriptValue(String dialog, JsPromptResult answer) {
        if (!dialog.equals("prompt")) {
            return String.valueOf(answer.getResult());
        }
        return answer.getResult() ? "\"" + answer.getStringResult() + "\"" : "null";
    }

    /** The chooser has finished: its result goes back to the browser, which comes back. */
    private void chosen(int resultCode, Intent data) {
        shadowOf(browser).receiveResult(chooser.intent, resultCode, data);
        chooser = null;
        controller.resume();
        showWindow(browser);
    }

    private void show(String step) {
        print("== " + step);
        if (chooser != null) {
            print("screen: file chooser");
        } else if (screen instanceof BrowserHistoryActivity) {
            ListView list = (ListView) screen.findViewById(R.id.history_list_view);
            print("screen: history, " + list.getAdapter().getCount() + " pages");
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                print("  " + i + ": " + ((TextView) row.findViewById(R.id.history_item_title)).getText()
                        + "  " + ((TextView) row.findViewById(R.id.history_item_url)).getText());
            }
        } else if (screen instanceof BrowserClearActivity) {
            StringBuilder boxes = new StringBuilder("screen: clear,");
            for (String box : new String[] { "cache", "credentials", "formdata", "cookies", "ssl" }) {
                CheckBox checkBox = (CheckBox) screen.findViewById(checkBox(box));
                boxes.append(' ').append(box).append(checkBox.isEnabled() ? "" : " (disabled)").append(checkBox.isChecked() ? " [x]" : " [ ]");
            }
            print(boxes.toString());
        } else {
            print("title: " + browser.getTitle() + (browser.isDestroyed() ? " (closed)" : ""));
            print("url bar: " + ((TextView) browser.findViewById(R.id.url_edit_text)).getText());
            print("buttons: " + button("back", R.id.back_button) + button("forward", R.id.forward_button)
                    + button("refresh", R.id.refresh_button) + button("stop", R.id.stop_button));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            print("dialog: " + shadowOf(dialog).getMessage());
        }
        PageEngine engine = Shadow.extract(browser.findViewById(R.id.browser_webview));
        if (engine.login != null) {
            pageGot = "login " + engine.login;
            engine.login = null;
        }
        if (pageGot != null) {
            print("page got: " + pageGot);
            pageGot = null;
        }
    }

    private String button(String name, int id) {
        View button = browser.findViewById(id);
        return button.getVisibility() != View.VISIBLE ? "" : name + (button.isEnabled() ? "" : " (disabled)") + "  ";
    }

    private static String bundle(Bundle data) {
        StringBuilder text = new StringBuilder();
        for (String key : data.keySet()) {
            text.append(key).append('=').append(data.get(key)).append("  ");
        }
        return text.toString();
    }
}
