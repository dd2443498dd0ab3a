// Stand-in for the MSA OAID SDK (served by no registry; see README): answers from DeviceState at once, on the
// calling thread. A supported device that is not limited gives its ids, a limited one empty ids; a granted request
// lifts the limit.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.util.Collections;

public final class MdidSdkHelper {
    public static final String PERMISSION_OAID = "com.bun.miitmdid.permission.OAID";

    private MdidSdkHelper() {}

    public static void InitSdk(Context context, IIdentifierListener listener) {
        boolean givesIds = DeviceState.supported && !DeviceState.limited;
        String none = DeviceState.supported ? "" : null;
        listener.onSupport(new IdSupplier(DeviceState.supported, DeviceState.limited,
                DeviceState.supportsPermissionRequest,
                givesIds ? DeviceState.oaid : none,
                givesIds ? DeviceState.vaid : none,
                givesIds ? DeviceState.aaid : none));
    }

    public static void requestOAIDPermission(Context context, IPermissionCallbackListener listener) {
        if (DeviceState.userGrantsPermission) {
            DeviceState.limited = false;
            listener.onGranted(new String[]{PERMISSION_OAID});
        } else {
            listener.onDenied(Collections.singletonList(PERMISSION_OAID));
        }
    }
}
