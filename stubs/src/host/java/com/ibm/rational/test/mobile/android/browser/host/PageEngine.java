/*
 * Stand-in for the web page engine, a renderer that is not part of this project: Robolectric's
 * WebView loads nothing and runs no script. This shadow plays the engine's part for the app. A page
 * load reports, through the app's clients and on the main looper, the page started, its progress,
 * the title read from the page (a file, or a page served on this machine) and the page finished;
 * back, forward and reload load their page the same way; stop cancels what is left of a load. A
 * javascript: URL that reports an event to rmotJSInterface is answered as the page would: the
 * registered interface's logEvent gets the JSON that the script builds. Pages fill the space that
 * the layout gives them, at the screen's density, and are drawn blank; its icon database keeps no
 * icons, as the engine's own does today. A page that answers 401 with a Basic challenge asks the
 * app's WebViewClient for credentials: proceed loads it again with them, cancel ends the load. The
 * engine's database keeps the credentials that the app stores; cookies that pages set go into
 * CookieManager. A page's dialog that the user answers gives the page the answer.
 */
package com.ibm.rational.test.mobile.android.browser.host;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.content.ContentResolver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebIconDatabase;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.webkit.WebViewDatabase;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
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
    private static final Pattern REALM = Pattern.compile("Basic\\s+realm=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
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

    /** The engine's database: the app's own, so a new app starts with none. It keeps no form data. */
    @Implements(WebViewDatabase.class)
    public static class Database {
        private static Context app;
        private static WebViewDatabase database;

        @Implementation
        protected static WebViewDatabase getInstance(Context context) {
            if (app != context.getApplicationContext()) {
                app = context.getApplicationContext();
                database = new WebViewDatabase() {
                    // Credentials stay in memory for this application context only, unlike
                    // WebViewDatabase, which keeps them on disk from one run to the next.
                    private final Map<String, String[]> credentials = new HashMap<String, String[]>();
                    public boolean hasUsernamePassword() { return false; }
                    public void clearUsernamePassword() {}
                    public boolean hasHttpAuthUsernamePassword() { return !credentials.isEmpty(); }
                    public void clearHttpAuthUsernamePassword() { credentials.clear(); }
                    public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
                        credentials.put(host + "\n" + realm, new String[] { username, password });
                    }
                    public String[] getHttpAuthUsernamePassword(String host, String realm) {
                        return credentials.get(host + "\n" + realm);
                    }
                    public boolean hasFormData() { return false; }
                    public void clearFormData() {}
                };
            }
            return database;
        }
    }

    /** A page's dialog answered: Cancel, as OK, gives the page its answer (Robolectric's own only notes it). */
    @Implements(JsResult.class)
    public static class DialogResult {
    }

    /** A page as the server answered it: its title, and the realm when it asks for credentials. */
    private static final class Response {
        String title;
        String realm;
    }

    /** What the last login challenge ended in, for the start to show. */
    public String login;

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
    protected void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
        WebViewDatabase.getInstance(webView.getContext()).setHttpAuthUsernamePassword(host, realm, username, password);
    }

    @Implementation
    protected String[] getHttpAuthUsernamePassword(String host, String realm) {
        return WebViewDatabase.getInstance(webView.getContext()).getHttpAuthUsernamePassword(host, realm);
    }

    @Implementation
    protected String getTitle() {
        return title;
    }

    @Implementation
    protected void onDraw(Canvas canvas) {
        // Only a white fill is drawn, unlike WebView, which draws the loaded page's content.
        canvas.drawColor(Color.WHITE);
    }

    @Implementation
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is taken whatever its mode, so a wrap_content or UNSPECIFIED spec is
        // never sized to the page, unlike WebView, which can measure itself to its content.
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
        // The display density is returned whatever the zoom, unlike WebView, whose scale changes
        // as the page is zoomed in or out.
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
        fetchLater(url, null);
    }

    /** The page is requested, with the credentials given as user:password, on the main looper. */
    private void fetchLater(final String url, final String credentials) {
        pendingFinish = new Runnable() {
            public void run() {
                pendingFinish = null;
                fetch(url, credentials);
            }
        };
        handler.post(pendingFinish);
    }

    private void fetch(final String url, final String credentials) {
        final Response response = request(url, credentials);
        WebViewClient client = getWebViewClient();
        if (response.realm == null || client == null) {
            finish(url, response.title);
            return;
        }
        client.onReceivedHttpAuthRequest(webView, new HttpAuthHandler() {
            @Override
            public boolean useHttpAuthUsernamePassword() {
                // stored credentials are for the first challenge; rejected ones are asked again
                return credentials == null;
            }

            @Override
            public void proceed(String user, String password) {
                login = "proceeded as " + user;
                fetchLater(url, user + ":" + password);
            }

            @Override
            public void cancel() {
                login = "cancelled";
                finish(url, response.title);
            }
        }, Uri.parse(url).getHost(), response.realm);
    }

    private void finish(String url, String pageTitle) {
        title = pageTitle;
        WebViewClient client = getWebViewClient();
        WebChromeClient chrome = getWebChromeClient();
        if (chrome != null) {
            chrome.onProgressChanged(webView, 100);
            if (title != null) chrome.onReceivedTitle(webView, title);
        }
        if (client != null) client.onPageFinished(webView, url);
    }

    /** The server's answer; a page that cannot be read has no title. Cookies that it sets are kept. */
    private static Response request(String url, String credentials) {
        Response response = new Response();
        // A failed connection, or a connect or read that runs past two seconds, ends the load with
        // no title and never calls onReceivedError, unlike WebView, which reports network errors
        // to its WebViewClient.
        try {
            // No Cookie header is sent, so cookies stored from earlier answers are never sent
            // back, unlike WebView, which sends CookieManager's cookies for the URL with each
            // request.
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            if (credentials != null) {
                connection.setRequestProperty("Authorization",
                        "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
            }
            int status = connection instanceof HttpURLConnection ? ((HttpURLConnection) connection).getResponseCode() : 200;
            Matcher challenge = REALM.matcher(String.valueOf(connection.getHeaderField("WWW-Authenticate")));
            if (status == 401 && challenge.find()) {
                response.realm = challenge.group(1);
            }
            InputStream body = status >= 400 ? ((HttpURLConnection) connection).getErrorStream() : connection.getInputStream();
            for (String cookie : connection.getHeaderFields().getOrDefault("Set-Cookie", Collections.<String>emptyList())) {
                CookieManager.getInstance().setCookie(url, cookie);
            }
            if (body != null) {
                try (InputStream in = body) {
                    Matcher title = TITLE.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    response.title = title.find() ? title.group(1).trim() : null;
                }
            }
        } catch (Exception e) {
            // no page
        }
        return response;
    }

    private void runScript(String script) {
        Object jsInterface = getJavascriptInterface("rmotJSInterface");
        Matcher event = LOGGED_EVENT.matcher(script);
        // Only a logEvent call to rmotJSInterface is answered; any other script is printed and not
        // run, unlike WebView, which evaluates any javascript: URL it is given.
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
