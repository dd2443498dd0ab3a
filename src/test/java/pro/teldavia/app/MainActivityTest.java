/*
 * Robolectric tests of MainActivity that check the startup window, the splash dialog, the React
 * root and the native modules registered under their JavaScript names. They also cover how the
 * READ_PHONE_STATE permission decides when the device IMEI is written to the duiniu preferences
 * under imei. When the permission is granted it is written during setup; when it is missing it is
 * requested with code 100 and written after the answer. The preferences file and the shadowed
 * TelephonyManager are the state the activity reads and writes, so each test prepares them before
 * building the activity.
 */
package pro.teldavia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import pro.teldavia.app.login.GoogleLoginModule;
import pro.teldavia.app.oaid.OaidModule;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One-element permission array passed back to onRequestPermissionsResult, matching what the
     * activity requested.
     */
    private static final String[] PHONE_STATE = {Manifest.permission.READ_PHONE_STATE};

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The preferences file the activity writes imei into; tests read it back after setup or after
     * a permission answer.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("duiniu", Context.MODE_PRIVATE);
    }

    /**
     * Sets the IMEI the shadowed TelephonyManager reports; tests call it before building the
     * activity because, with the permission granted, the value is read during setup.
     */
    private void deviceImei(String imei) {
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei(imei);
    }

    @Test
    public void startShowsSplashAndReactRootAndRegistersTheModules() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        // Checked with a bit mask because other system UI flags may be set alongside the
        // fullscreen layout flag.
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN) != 0);
        Dialog splash = ShadowDialog.getLatestDialog();
        assertTrue(splash.isShowing());
        // The first child of the content frame must be the React root, and its module name must be
        // main.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("main", ((ReactRootView) root).getJSModuleName());

        // The test application is MainApplication, so this is the React context the activity runs
        // in; SendOaid and JymoGoogleLogin are the names JavaScript looks the modules up by.
        ReactApplicationContext reactContext = ((MainApplication) app).getReactNativeHost().getReactApplicationContext();
        assertTrue(reactContext.getNativeModule("SendOaid") instanceof OaidModule);
        assertTrue(reactContext.getNativeModule("JymoGoogleLogin") instanceof GoogleLoginModule);
        assertEquals(activity, reactContext.getCurrentActivity());
    }

    @Test
    public void grantedPermissionWritesTheImeiAtOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        deviceImei("356938035643809");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("356938035643809", prefs().getString("imei", null));
    }

    @Test
    public void grantedPermissionWithoutImeiWritesEmpty() {
        // With no IMEI set on the shadow, the activity still stores a value: the empty string, not
        // a missing key.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("", prefs().getString("imei", null));
    }

    @Test
    public void missingPermissionIsRequestedAndTheImeiWrittenAfterTheAnswer() {
        deviceImei("356938035643809");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without the grant, setup must request READ_PHONE_STATE with request code 100 and store
        // nothing yet.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        assertFalse(prefs().contains("imei"));

        // The denied answer stores the empty string; the next answer, with the permission now
        // granted in the shadow, stores the IMEI; an empty result array, as Android sends when a
        // request is interrupted, stores the empty string again, overwriting the IMEI.
        activity.onRequestPermissionsResult(100, PHONE_STATE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("", prefs().getString("imei", null));

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity.onRequestPermissionsResult(100, PHONE_STATE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("356938035643809", prefs().getString("imei", null));

        activity.onRequestPermissionsResult(100, new String[0], new int[0]);
        assertEquals("", prefs().getString("imei", null));
    }

    @Test
    public void backFinishesTheActivityOnSdk35() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back on the SDK level the test name refers to must leave the activity finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
