/*
 * Drives the native module that MainApplication registers under "SendOaid" through the stubbed
 * OAID SDK, whose answers come from the static fields of DeviceState. Each test sets those fields,
 * calls sendId as JavaScript would and records the arguments of every call back in calls;
 * assertCallBacks then reads the second argument as JSON and checks the three ids and the imei.
 * DeviceState is static and shared, so the @Before method resets it for every test, and a test
 * that calls sendId twice must set the state again between calls.
 */
package pro.teldavia.app.oaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.bun.miitmdid.core.DeviceState;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pro.teldavia.app.MainApplication;

@RunWith(RobolectricTestRunner.class)
public class OaidModuleTest {
    /**
     * Robolectric builds the application declared in the manifest, so this cast holds only while
     * MainApplication is that class.
     */
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    /**
     * Each entry is the argument array of one call back; JUnit makes a new instance for each test,
     * so the list starts empty every time.
     */
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void deviceWithoutIdentifierService() {
        // Without this reset a test would inherit the previous test's device, including a limited
        // flag that a granted request has cleared.
        DeviceState.supported = false;
        DeviceState.limited = false;
        DeviceState.supportsPermissionRequest = false;
        DeviceState.userGrantsPermission = false;
        DeviceState.oaid = null;
        DeviceState.vaid = null;
        DeviceState.aaid = null;
    }

    private void deviceWithIds(boolean limited, boolean supportsPermissionRequest, boolean userGrantsPermission) {
        DeviceState.supported = true;
        DeviceState.limited = limited;
        DeviceState.supportsPermissionRequest = supportsPermissionRequest;
        DeviceState.userGrantsPermission = userGrantsPermission;
        DeviceState.oaid = "oaid-1";
        DeviceState.vaid = "vaid-2";
        DeviceState.aaid = "aaid-3";
    }

    /** Calls sendId as JavaScript does, through the module that MainApplication registers. */
    private void sendId() {
        OaidModule module = (OaidModule) app.getReactNativeHost().getReactApplicationContext().getNativeModule("SendOaid");
        module.sendId(args -> calls.add(args));
    }

    /** One call back per sendId, each with the ids in order ("" for all three of a limited device) and the imei. */
    private void assertCallBacks(String imei, String... oaids) {
        assertEquals(oaids.length, calls.size());
        for (int i = 0; i < oaids.length; i++) {
            assertNull(calls.get(i)[0]);
            JsonObject json = new Gson().fromJson((String) calls.get(i)[1], JsonObject.class);
            // An empty expected oaid stands for a limited device, so vaid and aaid must then be
            // empty too; for example, ("", "") expects one call back with all three ids empty and
            // no imei.
            boolean limited = oaids[i].isEmpty();
            assertEquals(oaids[i], json.get("oaid").getAsString());
            assertEquals(limited ? "" : "vaid-2", json.get("vaid").getAsString());
            assertEquals(limited ? "" : "aaid-3", json.get("aaid").getAsString());
            assertEquals(imei, json.get("imei").getAsString());
        }
    }

    @Test
    public void deviceWithOaidCallsBackTheIdsAndStoredImeiWithoutAsking() {
        app.getSharedPreferences("duiniu", Context.MODE_PRIVATE).edit().putString("imei", "356938035643809").commit();
        // Not limited: not asked, though a request would be granted and call back a second time.
        deviceWithIds(false, true, true);
        sendId();
        assertCallBacks("356938035643809", "oaid-1");
    }

    @Test
    public void deviceWithoutOaidGetsNoCallBack() {
        sendId();
        // A device without support gets no call back at all, not even one with empty ids.
        assertTrue(calls.isEmpty());
    }

    @Test
    public void limitedDeviceIsAskedAndTheGrantDoesNotCallBackASecondTime() {
        deviceWithIds(true, true, true);
        sendId();
        // Only a granted request clears limited in the stub, so this proves the request was made,
        // while the single call back still carries the empty ids.
        assertFalse(DeviceState.limited);
        assertCallBacks("", "");
    }

    @Test
    public void limitedDeviceGivesEmptyIdsWhenDeniedOrWhenItCannotBeAsked() {
        deviceWithIds(true, true, false);
        sendId();
        // userGrantsPermission is true here, so limited still being true at the end shows no
        // request was made for a device that cannot be asked.
        deviceWithIds(true, false, true);
        sendId();
        assertCallBacks("", "", "");
        assertTrue(DeviceState.limited);
    }
}
