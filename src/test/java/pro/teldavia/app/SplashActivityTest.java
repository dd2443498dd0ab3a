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
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(defaultLocale);
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("duiniu", Context.MODE_PRIVATE);
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Clicks every link of the text view; returns the text under each link and the activity it started. */
    private static List<String> clickLinks(SplashActivity activity, Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        Spanned text = (Spanned) view.getText();
        List<String> out = new ArrayList<>();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            span.onClick(view);
            Intent started = shadowOf(activity).getNextStartedActivity();
            out.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)) + " -> "
                    + started.getComponent().getClassName() + " " + started.getStringExtra("title")
                    + " " + started.getStringExtra("url"));
        }
        return out;
    }

    @Test
    public void firstLaunchOnEnglishLocaleShowsEnglishDialogWithLinks() {
        Locale.setDefault(Locale.US);
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Welcome to Jymo", text(dialog, R.id.tv_title));
        assertEquals("Disagree", text(dialog, R.id.tv_left));
        assertEquals("Agree", text(dialog, R.id.tv_right));

        String page = "pro.teldavia.app.wcWebView ";
        assertEquals(List.of("User Agreement -> " + page + "User Agreement "
                        + "https://img.tunes-app.example/html/leXeoiex5nyZvut6SwEfGLrA5l5mYq0i.html"),
                clickLinks(activity, dialog, R.id.tv_user));
        assertEquals(List.of("Privacy Policy -> " + page + "Privacy Policy "
                                + "https://img.tunes-app.example/html/Q2hVONLbzjZy3nZ3ibBc1Kkb8AHrDufi.html",
                        "Children's Privacy Policy -> " + page + "Children's Privacy Policy "
                                + "https://img.tunes-app.example/html/pczyRCxCIB2UDzn29WPdl9cwOaiZls8D.html"),
                clickLinks(activity, dialog, R.id.tv_content));
    }

    @Test
    public void chineseLocaleShowsStringResourcesWithLinks() {
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.privacy_title), text(dialog, R.id.tv_title));
        assertEquals(activity.getString(R.string.privacy_pirvace4), text(dialog, R.id.privacy_pirvace4));
        assertEquals("不同意", text(dialog, R.id.tv_left));
        assertEquals("同意", text(dialog, R.id.tv_right));

        String page = "pro.teldavia.app.wcWebView ";
        assertEquals(List.of("《用户协议》 -> " + page + "用户协议 "
                        + "https://img.tunes-app.example/html/CmIxbGHVFLeNLzY98Jx9E9IWwBWSHH7v.html"),
                clickLinks(activity, dialog, R.id.tv_user));
        assertEquals(List.of("《隐私政策》 -> " + page + "隐私政策 "
                                + "https://img.tunes-app.example/html/ZWDO0G6XflLZUOCp8vtACxDqmkZnn6DQ.html",
                        "《儿童隐私政策》 -> " + page + "儿童隐私政策 "
                                + "https://img.tunes-app.example/html/17X3VmFvfo3Cv1opgaYWaFHc9zct1DrL.html"),
                clickLinks(activity, dialog, R.id.tv_content));
    }

    @Test
    public void agreeStoresConsentOpensMainAndLaterLaunchesSkipTheDialog() {
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(prefs().getBoolean("first_login", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SplashActivity again = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void disagreeClosesStoresNothingAndTheNextLaunchAsksAgain() {
        SplashActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_left).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(prefs().contains("first_login"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        launch();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void agreementPageShowsTitleLoadsUrlAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), wcWebView.class)
                .putExtra("url", "https://img.tunes-app.example/html/page.html")
                .putExtra("title", "Privacy Policy");
        ActivityController<wcWebView> controller = Robolectric.buildActivity(wcWebView.class, intent).setup();
        wcWebView page = controller.get();

        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.webview_title)).getText().toString());
        WebView webView = page.findViewById(R.id.webview);
        assertEquals("https://img.tunes-app.example/html/page.html", shadowOf(webView).getLastLoadedUrl());
        page.findViewById(R.id.iv_lefticon).performClick();
        assertTrue(page.isFinishing());
    }
}
