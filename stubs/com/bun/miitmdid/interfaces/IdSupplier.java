// Stand-in for the MSA OAID SDK's IdSupplier (see README): one answer of the SDK.
package com.bun.miitmdid.interfaces;

/**
 * Holds fixed values from its constructor; every getter returns what MdidSdkHelper.InitSdk passed
 * in.
 */
public final class IdSupplier {
    private final boolean supported;
    private final boolean limited;
    private final boolean supportRequestOAIDPermission;
    private final String oaid;
    private final String vaid;
    private final String aaid;

    public IdSupplier(boolean supported, boolean limited, boolean supportRequestOAIDPermission,
                      String oaid, String vaid, String aaid) {
        this.supported = supported;
        this.limited = limited;
        this.supportRequestOAIDPermission = supportRequestOAIDPermission;
        this.oaid = oaid;
        this.vaid = vaid;
        this.aaid = aaid;
    }

    public boolean isSupported() {
        return supported;
    }

    public boolean isLimited() {
        return limited;
    }

    public boolean isSupportRequestOAIDPermission() {
        return supportRequestOAIDPermission;
    }

    public String getOAID() {
        return oaid;
    }

    public String getVAID() {
        return vaid;
    }

    public String getAAID() {
        return aaid;
    }
}
