/*
 * Robolectric tests of the Google sign-in module, called the way JavaScript calls it: looked up by
 * the name JymoGoogleLogin in MainApplication's React context. Each test instance builds and sets
 * up a MainActivity first, so that activity is the React context's current activity. signIn must
 * start the sign-in screen for a result and answer its callback exactly once, only when that
 * result comes back. A signed-in account yields a null error and a map of the account fields. A
 * cancelled result yields a Sign in failed message, a result for another request is ignored, and a
 * missing activity yields Activity is null.
 */
package pro.teldavia.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import pro.teldavia.app.MainActivity;
import pro.teldavia.app.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class GoogleLoginModuleTest {
    /**
     * Arguments of each callback invocation: index 0 holds the error or null, index 1 the user map
     * or null.
     */
    private final List<Object[]> calls = new ArrayList<>();
    /**
     * Field initialisers run for each test, so a fresh activity is set up and current before
     * signIn is called.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    /** Calls signIn as JavaScript does, through the module that MainApplication registers. */
    private void signIn() {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        GoogleLoginModule module = (GoogleLoginModule)
                app.getReactNativeHost().getReactApplicationContext().getNativeModule("JymoGoogleLogin");
        // The callback records each invocation's arguments in calls.
        module.signIn(args -> calls.add(args));
    }

    /** Starts the sign-in screen and checks that nothing has been called back yet. */
    private ShadowActivity.IntentForResult startSignIn() {
        signIn();
        // The sign-in must go out as an activity for result with request code 9001 and the sign-in
        // action, and the callback must wait for that result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        assertEquals(GoogleSignInClient.ACTION_SIGN_IN, started.intent.getAction());
        assertTrue(calls.isEmpty());
        return started;
    }

    @Test
    public void signedInAccountIsCalledBack() {
        ShadowActivity.IntentForResult started = startSignIn();
        GoogleSignInAccount account = new GoogleSignInAccount("117", "ann@example.com", "token-1", "Ann",
                "https://example.com/ann.png");
        // receiveResult answers the recorded request, so the result reaches the activity under the
        // request code the module used; the account travels in the EXTRA_ACCOUNT extra.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT, account));

        assertEquals(1, calls.size());
        assertNull(calls.get(0)[0]);
        WritableMap user = (WritableMap) calls.get(0)[1];
        assertEquals("117", user.get("id"));
        assertEquals("ann@example.com", user.get("email"));
        assertEquals("token-1", user.get("idToken"));
        assertEquals("Ann", user.get("displayName"));
        assertEquals("https://example.com/ann.png", user.get("photoUrl"));
        // No log message may contain the id token or the email.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("token-1") || item.msg.contains("ann@example.com"));
        }
    }

    @Test
    public void cancelledSignInFailsAndOtherResultsAreIgnored() {
        ShadowActivity.IntentForResult started = startSignIn();
        // A result under a different request code must not reach the callback.
        activity.onActivityResult(1234, Activity.RESULT_OK, new Intent());
        assertTrue(calls.isEmpty());

        // A cancelled result with no data must fail with the Sign in failed prefix and no user
        // map.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, calls.size());
        assertTrue(((String) calls.get(0)[0]).startsWith("Sign in failed: "));
        assertNull(calls.get(0)[1]);
    }

    @Test
    public void withoutCurrentActivityTheCallBackSaysSo() {
        // Destroying the activity leaves the React context without a current activity, so signIn
        // must answer at once with the error and no user map.
        controller.pause().stop().destroy();
        signIn();
        assertEquals(1, calls.size());
        assertEquals("Activity is null", calls.get(0)[0]);
        assertNull(calls.get(0)[1]);
    }
}
