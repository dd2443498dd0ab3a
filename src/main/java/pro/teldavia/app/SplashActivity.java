/*
 * Gates app start on a one-time consent. If the saved agreement flag is set it goes straight to
 * MainActivity; otherwise it shows a custom dialog with the agreement and privacy texts. Agree
 * stores the flag and opens MainActivity, while Disagree and a cancelled dialog only finish the
 * activity. Texts come from string resources when the default locale's language starts with "zh"
 * and from the English fields otherwise. The two link helpers make fixed character ranges of two
 * of those texts into tinted links that open wcWebView with a url and a title extra.
 */
package pro.teldavia.app;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class SplashActivity extends AppCompatActivity {

    /**
     * English texts, used only when the default language doesn't start with "zh"; user, privacy
     * and childPrivacy also serve as the English page titles passed to wcWebView.
     */
    private String privacy_title = "Welcome to Jymo";
    private String privacy_content = "We attach great importance to protecting your personal information and privacy. Before you use Jymo, we would like to solemnly explain to you Jymo's User Agreement, Privacy Policy and Children's Privacy Policy.";
    private String privacy_user = "User Agreement mainly includes: Scope of application of the agreement, service content and form, software use and licensing, terminal responsibility security, user rights and obligations, user behavior norms, user information protection, etc.";
    private String privacy_zenya = "Jymo Privacy Policy and Children's Privacy Policy explanation:";
    private String privacy_pirvace1 = "(1) Jymo belongs to the \"online music category\" APP, with basic functions including \"login and registration, music playback, browsing, downloading\", etc. By agreeing to the basic privacy protection guidelines, you agree to the collection and processing of your necessary IMEI during login registration, music playback, browsing, and downloading provided by this application IMSI, Device MAC address Android ID, OAID, MEID, ICCID, SN, SUPI, SUCI, Software installation list, location, contacts, call history, calendar, SMS, local phone number, pictures, audio and video, clipboard and other personal information. The personal information collected for providing extended functions will be subject to your separate consent when using specific functions.";
    private String privacy_pirvace2 = "(2) Based on the principles of legality, legitimacy and necessity, we will collect information necessary to realize product functions, including: the information you fill in when registering your account (nickname, mobile phone number, etc.): your network log and device information device model: when you choose to use some services, we will obtain the information required to provide the relevant services after obtaining your consent. For example, when you use location-related services, we may obtain the location information of your device.";
    private String privacy_pirvace3 = "(3) Jymo operators have strict data protection and management measures. We will take security measures to protect your personal information from loss, unauthorized access, use, disclosure, modification or damage, and other forms of illegal processing.";
    private String privacy_pirvace4 = "(4) You can query, correct, delete your information and manage related authorizations in the App or on your device. We also provide a channel for account cancellation. If you have any comments, suggestions or questions about this announcement and related agreements, you can contact us at support@tunes-app.example.";
    private String disagree = "Disagree";
    private String agree = "Agree";
    private String user = "User Agreement";
    private String privacy = "Privacy Policy";
    private String childPrivacy = "Children's Privacy Policy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All start-up work runs from initViews on every creation, including after recreation,
        // because the saved state is passed on but never read there.
        initViews(savedInstanceState);
    }

    protected void initViews(Bundle saveInstanceState) {
        setContentView(R.layout.launch_screen);
        SystemBarsUtils.setTransparentStatusBar(this, false); //false=白色状态条, true=黑色状态条
        // The flag lives under key first_login in a private preferences file and defaults to
        // false, so a fresh install or cleared data shows the dialog; only the Agree handler sets
        // it to true.
        SharedPreferences sp = getSharedPreferences("duiniu", MODE_PRIVATE);
        boolean hasAgreed = sp.getBoolean("first_login", false);
        if (!hasAgreed) {
            showDialog();
        } else {
            Intent i = new Intent();
            i.setClass(SplashActivity.this, MainActivity.class);
            startActivity(i);
            // finish() takes the splash off the back stack, so Back from MainActivity doesn't
            // return here.
            finish();
        }
    }

    private void showDialog() {
        // Locale.getLanguage() gives the lowercase language code, so every Chinese variant (zh-CN,
        // zh-TW) takes the resource branch; the link helpers re-read the locale themselves and
        // reach the same answer.
        String language = Locale.getDefault().getLanguage();
        final AlertDialog consentDialog = new AlertDialog.Builder(this, R.style.Theme_Transparent).create();
        View customView = View.inflate(this, R.layout.dialog_center, null);
        consentDialog.setView(customView);
        //隐藏windowBackground
        consentDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Outside touches are ignored, so the dialog closes only through its two buttons or a
        // cancel.
        consentDialog.setCanceledOnTouchOutside(false);
        // Back cancels the dialog, which counts as Disagree.
        consentDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        // The window tweaks come after show(); the width is the dp320 dimension in whole pixels,
        // since getDimensionPixelOffset truncates, and the dialog is centred.
        consentDialog.show();
        Window window = consentDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent); // 设置成全透明
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = getResources().getDimensionPixelOffset(R.dimen.dp320);
            window.setAttributes(lp);
        }
        // The views are looked up on the inflated custom view rather than the activity, because
        // they belong to the dialog's layout.
        TextView tv_title = customView.findViewById(R.id.tv_title);
        TextView privacy_content = customView.findViewById(R.id.privacy_content);
        TextView privacy_pirvace1 = customView.findViewById(R.id.privacy_pirvace1);
        TextView privacy_pirvace2 = customView.findViewById(R.id.privacy_pirvace2);
        TextView privacy_pirvace3 = customView.findViewById(R.id.privacy_pirvace3);
        TextView privacy_pirvace4 = customView.findViewById(R.id.privacy_pirvace4);
        TextView tv_left = customView.findViewById(R.id.tv_left);
        TextView tv_right = customView.findViewById(R.id.tv_right);
        TextView tv_user = customView.findViewById(R.id.tv_user);
        TextView tv_content = customView.findViewById(R.id.tv_content);

        // The link ranges in setUserAgreementLink and setPrivacyLinks are fixed character offsets.
        // Any change to these texts must keep their link phrases at the same positions.
        if (language.startsWith("zh")) {
            // In the Chinese branch the title and the four numbered paragraphs keep the text the
            // layout gives them; only the buttons and the two linked lines are set from resources.
            tv_left.setText(getString(R.string.disagree));
            tv_right.setText(getString(R.string.agree));

            // setUserAgreementLink replaces this plain text at once with a spannable built from
            // the same string.
            tv_user.setText(getString(R.string.privacy_user));
            tv_content.setText(getString(R.string.privacy_zenya));

            setUserAgreementLink(tv_user, getString(R.string.privacy_user));
            setPrivacyLinks(tv_content, getString(R.string.privacy_zenya));
        } else {
            // The English branch fills every text view from the fields, including the title and
            // the paragraphs the Chinese branch leaves alone.
            tv_title.setText(privacy_title);
            privacy_content.setText(this.privacy_content);
            privacy_pirvace1.setText(this.privacy_pirvace1);
            privacy_pirvace2.setText(this.privacy_pirvace2);
            privacy_pirvace3.setText(this.privacy_pirvace3);
            privacy_pirvace4.setText(this.privacy_pirvace4);
            tv_left.setText(disagree);
            tv_right.setText(agree);

            tv_user.setText(privacy_user);
            tv_content.setText(privacy_zenya);

            setUserAgreementLink(tv_user, privacy_user);
            setPrivacyLinks(tv_content, privacy_zenya);
        }
        tv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disagree stores nothing, so the dialog appears again on the next launch.
                consentDialog.dismiss();
                finish();
            }
        });
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                consentDialog.dismiss();

                SharedPreferences sp = getSharedPreferences("duiniu", MODE_PRIVATE);
                // commit() writes synchronously, so the flag is stored before MainActivity starts
                // and this activity finishes; its boolean result is not checked.
                sp.edit().putBoolean("first_login", true).commit();

                Intent i = new Intent();
                i.setClass(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * 用户协议
     **/
    private void setUserAgreementLink(TextView tv_user, String con) {
        // Builds a spannable copy of con and turns its leading phrase into a link: characters 0 to
        // 5 in Chinese, and 0 to 13 in English, where 14 is the length of "User Agreement".
        SpannableStringBuilder userBuilder = new SpannableStringBuilder();
        String language = Locale.getDefault().getLanguage();

        userBuilder.append(con);
        String user1 = "https://img.tunes-app.example/html/CmIxbGHVFLeNLzY98Jx9E9IWwBWSHH7v.html";
        String user2 = "https://img.tunes-app.example/html/leXeoiex5nyZvut6SwEfGLrA5l5mYq0i.html";
        // The URL here and the title in the span are chosen by the same language test, so the
        // opened page and its title always match.
        String user = language.startsWith("zh") ? user1 : user2;
        ClickableSpan userClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", user);
                if (language.startsWith("zh")) {
                    bundle.putString("title", getString(R.string.user));
                } else {
                    // The local user holds the URL, so the English title must be read through
                    // SplashActivity.this.user; without the qualifier the URL would also be sent
                    // as the title.
                    bundle.putString("title", SplashActivity.this.user);
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // wcWebView receives the page through the url and title extras.
                intent.setClass(SplashActivity.this, wcWebView.class);
                startActivity(intent);
            }
        };

        if (language.startsWith("zh")) {
            // With SPAN_EXCLUSIVE_EXCLUSIVE the end offset is exclusive and the link doesn't grow
            // if text is inserted at its edges; the resource string must be at least six
            // characters long or setSpan throws.
            userBuilder.setSpan(userClickableSpan, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_user.setText(userBuilder);
            // 设置字体颜色
            userBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#a69b97")), 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            userBuilder.setSpan(userClickableSpan, 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_user.setText(userBuilder);
            // 设置字体颜色
            userBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#a69b97")), 0, 14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // LinkMovementMethod passes taps on the text to the ClickableSpan; without it onClick is
        // never called.
        tv_user.setMovementMethod(LinkMovementMethod.getInstance());
        tv_user.setText(userBuilder);
    }

    /**
     * 隐私政策+儿童隐私政策
     **/
    private void setPrivacyLinks(TextView tv_content, String con) {
        // Makes two ranges of con into separate links, one for the privacy policy and one for the
        // children's privacy policy, each opening wcWebView with its own URL and title.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String language = Locale.getDefault().getLanguage();

        builder.append(con);
        String privacy1 = "https://img.tunes-app.example/html/ZWDO0G6XflLZUOCp8vtACxDqmkZnn6DQ.html";
        String childPrivacy1 = "https://img.tunes-app.example/html/17X3VmFvfo3Cv1opgaYWaFHc9zct1DrL.html";
        String privacy2 = "https://img.tunes-app.example/html/Q2hVONLbzjZy3nZ3ibBc1Kkb8AHrDufi.html";
        String childPrivacy2 = "https://img.tunes-app.example/html/pczyRCxCIB2UDzn29WPdl9cwOaiZls8D.html";
        // Both URLs are picked once here and captured by the spans below.
        String privacy = language.startsWith("zh") ? privacy1 : privacy2;
        String childPrivacy = language.startsWith("zh") ? childPrivacy1 : childPrivacy2;

        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", privacy);
                if (language.startsWith("zh")) {
                    bundle.putString("title", getString(R.string.privacy));
                } else {
                    // As with user, the local privacy shadows the field, so the qualified field
                    // supplies the English title.
                    bundle.putString("title", SplashActivity.this.privacy);
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(SplashActivity.this, wcWebView.class);
                startActivity(intent);
            }
        };

        ClickableSpan childPrivacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", childPrivacy);
                if (language.startsWith("zh")) {
                    bundle.putString("title", getString(R.string.childPrivacy));
                } else {
                    // The qualifier again reaches past the local childPrivacy, which holds the
                    // URL, to the English title field.
                    bundle.putString("title", SplashActivity.this.childPrivacy);
                }
                Intent intent = new Intent();
                intent.putExtras(bundle);
                intent.setClass(SplashActivity.this, wcWebView.class);
                startActivity(intent);
            }
        };

        if (language.startsWith("zh")) {
            // The Chinese ranges 5 to 10 and 11 to 18 touch, giving two links side by side; the
            // resource text must be at least 19 characters long or setSpan throws.
            builder.setSpan(privacyClickableSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(childPrivacyClickableSpan, 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(builder);
            // 设置字体颜色
            ForegroundColorSpan privace1ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#a69b97"));
            ForegroundColorSpan privace2ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#a69b97"));
            builder.setSpan(privace1ForegroundColorSpan, 5, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(privace2ForegroundColorSpan, 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // The English offsets match the field text: 5..19 covers the 14 characters of "Privacy
            // Policy" after a five-character prefix, and 24..49 covers the 25 characters of
            // "Children's Privacy Policy" after " and ".
            builder.setSpan(privacyClickableSpan, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For text shorter than 49 characters the children's link is skipped; the field text
            // is 62 characters, so the check passes.
            if (builder.length() >= 49) {
                builder.setSpan(childPrivacyClickableSpan, 24, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tv_content.setText(builder);
            // 设置字体颜色
            ForegroundColorSpan privace1ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#a69b97"));
            ForegroundColorSpan privace2ForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#a69b97"));
            builder.setSpan(privace1ForegroundColorSpan, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(privace2ForegroundColorSpan, 24, 49, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        // As in setUserAgreementLink, this last setText applies the color spans added after the
        // earlier call.
        tv_content.setText(builder);
    }
}
