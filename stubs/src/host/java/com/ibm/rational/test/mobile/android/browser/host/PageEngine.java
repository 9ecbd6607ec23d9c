/*
 * Stand-in for the web page engine, a renderer that is not part of this project: Robolectric's
 * WebView loads nothing and runs no script. This shadow plays the engine's part for the app. A page
 * load reports, through the app's clients and on the main looper, the page started, its progress,
 * the title read from the page (a file, or a page served on this machine) and the page finished;
 * back, forward and reload load their page the same way; stop cancels what is left of a load. A
 * javascript: URL that reports an event to rmotJSInterface is answered as the page would: the
 * registered interface's logEvent gets the JSON that the script builds. Pages fill the space that
 * the layout gives them, at the screen's density, and are drawn blank; its icon database keeps no
 * icons, as the engine's own does today.
 */
package com.ibm.rational.test.mobile.android.browser.host;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.content.ContentResolver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(WebView.class)
public class PageEngine extends ShadowWebView {

    private static final Pattern TITLE = Pattern.compile("<title>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
    private static final Pattern LOGGED_EVENT = Pattern.compile("JSON\\.stringify\\((\\{.*\\})\\);.*rmotJSInterface\\.logEvent", Pattern.DOTALL);

    /** The engine's icon database. */
    @Implements(WebIconDatabase.class)
    public static class IconDatabase {
        private static final WebIconDatabase NO_ICONS = new WebIconDatabase() {
            public void open(String path) {}
            public void close() {}
            public void removeAllIcons() {}
            public void requestIconForPageUrl(String url, IconListener listener) {}
            public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
            public void retainIconForPageUrl(String url) {}
            public void releaseIconForPageUrl(String url) {}
        };

        @Implementation
        protected static WebIconDatabase getInstance() {
            return NO_ICONS;
        }
    }

    @RealObject
    private WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingFinish;
    private String title;

    @Implementation
    protected void loadUrl(String url) {
        if (url.startsWith("javascript:")) {
            runScript(url.substring("javascript:".length()));
        } else {
            super.loadUrl(url);
            pushEntryToHistory(url);
            load(url);
        }
    }

    @Implementation
    protected void goBack() {
        String url = getUrl();
        super.goBack();
        if (!Objects.equals(getUrl(), url)) {
            load(getUrl());
        }
    }

    @Implementation
    protected void goForward() {
        String url = getUrl();
        super.goForward();
        if (!Objects.equals(getUrl(), url)) {
            load(getUrl());
        }
    }

    @Implementation
    protected void reload() {
        super.reload();
        load(getUrl());
    }

    @Implementation
    protected void stopLoading() {
        if (pendingFinish != null) {
            handler.removeCallbacks(pendingFinish);
            pendingFinish = null;
        }
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ReflectionHelpers.callInstanceMethod(View.class, webView, "setMeasuredDimension",
                ClassParameter.from(int.class, View.MeasureSpec.getSize(widthMeasureSpec)),
                ClassParameter.from(int.class, View.MeasureSpec.getSize(heightMeasureSpec)));
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return Shadow.directlyOn(webView, View.class, "setFrame", ClassParameter.from(int.class, left),
                ClassParameter.from(int.class, top), ClassParameter.from(int.class, right), ClassParameter.from(int.class, bottom));
    }

    @Implementation
    protected float getScale() {
        return webView.getResources().getDisplayMetrics().density;
    }

    private void load(final String url) {
        stopLoading();
        handler.post(new Runnable() {
            public void run() {
                WebViewClient client = getWebViewClient();
                WebChromeClient chrome = getWebChromeClient();
                if (client != null) client.onPageStarted(webView, url, null);
                if (chrome != null) chrome.onProgressChanged(webView, 10);
            }
        });
        pendingFinish = new Runnable() {
            public void run() {
                pendingFinish = null;
                title = readTitle(url);
                WebViewClient client = getWebViewClient();
                WebChromeClient chrome = getWebChromeClient();
                if (chrome != null) {
                    chrome.onProgressChanged(webView, 100);
                    if (title != null) chrome.onReceivedTitle(webView, title);
                }
                if (client != null) client.onPageFinished(webView, url);
            }
        };
        handler.post(pendingFinish);
    }

    /** The page's title, or null when the page cannot be read. */
    private static String readTitle(String url) {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (InputStream in = connection.getInputStream()) {
                Matcher title = TITLE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                return title.find() ? title.group(1).trim() : null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    private void runScript(String script) {
        Object jsInterface = getJavascriptInterface("rmotJSInterface");
        Matcher event = LOGGED_EVENT.matcher(script);
        if (jsInterface == null || !event.find()) {
            System.out.println("page engine: script not run: " + script);
            return;
        }
        try {
            jsInterface.getClass().getMethod("logEvent", String.class).invoke(jsInterface, toJson(event.group(1)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The JSON of a script's object literal: names are quoted, 'strings' become "strings", and the
     * page's variables are null, as no script of the page defines them here.
     */
    static String toJson(String literal) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c == '\'') {
                json.append('"');
                for (i++; literal.charAt(i) != '\''; i++) {
                    char s = literal.charAt(i);
                    if (s == '\\') s = literal.charAt(++i);
                    json.append(s == '"' || s == '\\' ? "\\" + s : String.valueOf(s));
                }
                json.append('"');
            } else if (Character.isJavaIdentifierStart(c)) {
                int end = i;
                while (end < literal.length() && Character.isJavaIdentifierPart(literal.charAt(end))) end++;
                String word = literal.substring(i, end);
                boolean isName = literal.substring(end).trim().startsWith(":");
                json.append(isName ? "\"" + word + "\"" : word.equals("true") || word.equals("false") ? word : "null");
                i = end - 1;
            } else {
                json.append(c);
            }
        }
        return json.toString();
    }
}
