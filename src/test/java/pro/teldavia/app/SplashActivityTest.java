/*
 * Robolectric tests of the consent flow in SplashActivity and of the agreement page wcWebView. A
 * first launch shows a dialog whose texts follow the default locale. Its links each start
 * wcWebView with title and url extras. Agreeing stores first_login in the duiniu preferences and
 * starts MainActivity, so later launches skip the dialog. Disagreeing or pressing back finishes
 * without storing anything, so the next launch asks again. Tests that change the default locale
 * rely on restoreLocale to reset it.
 */
package pro.teldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Captured when the test instance is created, before any test calls Locale.setDefault, so
     * restoreLocale can undo the change.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("duiniu", Context.MODE_PRIVATE);
    }

    /**
     * setup drives the activity through create, start and resume, so a first-launch dialog is
     * already showing when this returns.
     */
    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks every link of the text view; returns each link's text with the title and url of the page it opened. */
    private static List<String> clickLinks(SplashActivity activity, Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        Spanned text = (Spanned) view.getText();
        List<String> out = new ArrayList<>();
        // Spans are clicked in text order; getNextStartedActivity consumes each started intent, so
        // every click is checked against its own intent, and a click that started nothing fails on
        // the null intent.
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(wcWebView.class.getName(), started.getComponent().getClassName());
            // Each record reads link text, then the title and url extras, for example "Privacy
            // Policy -> Privacy Policy " followed by the page url.
            out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " -> "
                    + started.getStringExtra("title") + " " + started.getStringExtra("url"));
        }
        return out;
    }

    /** First launch on the locale: the dialog's title and buttons, then its links (user, privacy, children's). */
    private static void assertFirstLaunch(Locale locale, String title, String disagree, String agree, String... links) {
        // The locale is set before launch because the texts are chosen when the activity starts.
        Locale.setDefault(locale);
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, text(dialog, R.id.tv_title));
        assertEquals(disagree, text(dialog, R.id.tv_left));
        assertEquals(agree, text(dialog, R.id.tv_right));
        // tv_user's links are collected before tv_content's, so the expected links must be listed
        // in that order.
        List<String> clicked = clickLinks(activity, dialog, R.id.tv_user);
        clicked.addAll(clickLinks(activity, dialog, R.id.tv_content));
        assertEquals(List.of(links), clicked);
    }

    /**
     * Common prefix of the agreement page urls; each expected url appends a page file name.
     */
    private static final String PAGES = "https://img.tunes-app.example/html/";

    @Test
    public void englishLocaleShowsTheEnglishTextsAndLinks() {
        // In English the link text and the page title passed to wcWebView are the same string.
        assertFirstLaunch(Locale.US, "Welcome to Jymo", "Disagree", "Agree",
                "User Agreement -> User Agreement " + PAGES + "leXeoiex5nyZvut6SwEfGLrA5l5mYq0i.html",
                "Privacy Policy -> Privacy Policy " + PAGES + "Q2hVONLbzjZy3nZ3ibBc1Kkb8AHrDufi.html",
                "Children's Privacy Policy -> Children's Privacy Policy " + PAGES + "pczyRCxCIB2UDzn29WPdl9cwOaiZls8D.html");
    }

    @Test
    public void chineseLocaleShowsTheStringResourcesAndLinks() {
        // In Chinese the link text carries the 《》 brackets while the page title passed to
        // wcWebView does not.
        assertFirstLaunch(Locale.SIMPLIFIED_CHINESE, "欢迎使用Jymo", "不同意", "同意",
                "《用户协议》 -> 用户协议 " + PAGES + "CmIxbGHVFLeNLzY98Jx9E9IWwBWSHH7v.html",
                "《隐私政策》 -> 隐私政策 " + PAGES + "ZWDO0G6XflLZUOCp8vtACxDqmkZnn6DQ.html",
                "《儿童隐私政策》 -> 儿童隐私政策 " + PAGES + "17X3VmFvfo3Cv1opgaYWaFHc9zct1DrL.html");
    }

    @Test
    public void agreeStoresConsentOpensMainAndLaterLaunchesSkipTheDialog() {
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right).performClick();

        // Agreeing must close the dialog, store first_login as true, start MainActivity and finish
        // the splash.
        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("first_login", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // With first_login stored, a second launch must start MainActivity and finish without a
        // new dialog, so the latest dialog is still the first one.
        SplashActivity again = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeOrBackClosesStoresNothingAndTheNextLaunchAsksAgain() {
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_left).performClick();

        // Disagreeing must finish without starting anything or writing first_login.
        assertTrue(activity.isFinishing());
        assertFalse(prefs().contains("first_login"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        SplashActivity again = launch();
        Dialog asked = ShadowDialog.getLatestDialog();
        // Since no consent was stored, the second launch shows a new dialog rather than reusing
        // the first.
        assertNotSame(dialog, asked);
        assertTrue(asked.isShowing());
        asked.onBackPressed();
        // The dialog's listener callbacks arrive as main-looper messages, so the looper is idled
        // before the activity is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(again.isFinishing());
        assertFalse(prefs().contains("first_login"));
    }

    @Test
    public void agreementPageShowsTitleLoadsUrlAndBackCloses() {
        // The activity reads these two extras by the keys url and title.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), wcWebView.class)
                .putExtra("url", "https://img.tunes-app.example/html/page.html")
                .putExtra("title", "Privacy Policy");
        ActivityController<wcWebView> controller = Robolectric.buildActivity(wcWebView.class, intent).setup();
        wcWebView page = controller.get();

        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        WebView webView = page.findViewById(R.id.webview);
        // The shadow WebView records the url passed to loadUrl, which lets the test check it.
        assertEquals("https://img.tunes-app.example/html/page.html", shadowOf(webView).getLastLoadedUrl());
        // The left icon works as back and must finish the page.
        page.findViewById(R.id.iv_lefticon).performClick();
        assertTrue(page.isFinishing());
    }
}
