package pro.teldavia.app.oaid;

import static org.junit.Assert.assertEquals;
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
    private final MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    private final List<Object[]> calls = new ArrayList<>();

    @Before
    public void deviceWithoutIdentifierService() {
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

    private void assertOneCallBackWithIds(String imei) {
        assertEquals(1, calls.size());
        assertNull(calls.get(0)[0]);
        JsonObject json = new Gson().fromJson((String) calls.get(0)[1], JsonObject.class);
        assertEquals("oaid-1", json.get("oaid").getAsString());
        assertEquals("vaid-2", json.get("vaid").getAsString());
        assertEquals("aaid-3", json.get("aaid").getAsString());
        assertEquals(imei, json.get("imei").getAsString());
    }

    @Test
    public void deviceWithOaidCallsBackTheIdsAndStoredImeiWithoutAsking() {
        app.getSharedPreferences("duiniu", Context.MODE_PRIVATE).edit().putString("imei", "356938035643809").commit();
        // Not limited: not asked, though a request would be granted and call back a second time.
        deviceWithIds(false, true, true);
        sendId();
        assertOneCallBackWithIds("356938035643809");
    }

    @Test
    public void deviceWithoutOaidGetsNoCallBack() {
        sendId();
        assertTrue(calls.isEmpty());
    }

    @Test
    public void limitedDeviceIsAskedAndOnGrantTheIdsAreFetchedAgain() {
        deviceWithIds(true, true, true);
        sendId();
        assertOneCallBackWithIds("");
    }

    @Test
    public void limitedDeviceGivesNoIdsWhenDeniedOrWhenItCannotBeAsked() {
        deviceWithIds(true, true, false);
        sendId();
        deviceWithIds(true, false, true);
        sendId();
        assertTrue(calls.isEmpty());
        assertTrue(DeviceState.limited);
    }
}
