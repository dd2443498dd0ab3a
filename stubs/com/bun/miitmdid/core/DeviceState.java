// Stand-in for the phone's identifier service that the MSA OAID SDK reads (see README): a plain device whose
// state a test or the start sets. By default it has no identifier service, so it gives no ids.
package com.bun.miitmdid.core;

public final class DeviceState {
    public static boolean supported;
    public static boolean limited;
    public static boolean supportsPermissionRequest;
    /** The user's answer when the OAID permission is requested. */
    public static boolean userGrantsPermission;
    public static String oaid;
    public static String vaid;
    public static String aaid;

    private DeviceState() {}
}
