package pro.teldavia.app.oaid

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.bun.miitmdid.interfaces.IdSupplier

/**
 * Asks the MSA SDK for the device's ids and hands the OAID, VAID and AAID to [AppIdsUpdater.onIdsValid].
 * isSupported, isLimited and isSupportRequestOAIDPermission hold the SDK's last answer.
 */
class DemoHelper(private val appIdsUpdater: AppIdsUpdater?) : IIdentifierListener {
    var isSupported = false
        private set
    var isLimited = false
        private set
    var isSupportRequestOAIDPermission = false
        private set

    fun getDeviceIds(cxt: Context) {
        // Results arrive later through onSupport on this object, and the three flags stay false
        // until then.
        MdidSdkHelper.InitSdk(cxt, this)
    }

    override fun onSupport(supplier: IdSupplier) {
        isSupported = supplier.isSupported
        isLimited = supplier.isLimited
        isSupportRequestOAIDPermission = supplier.isSupportRequestOAIDPermission
        // Each id may be null. Without an appIdsUpdater, only the flags are updated.
        appIdsUpdater?.onIdsValid(supplier.oaid, supplier.vaid, supplier.aaid)
    }

    fun requestOAIDPermission(cxt: Context, listener: IPermissionCallbackListener) {
        MdidSdkHelper.requestOAIDPermission(cxt, listener)
    }

    interface AppIdsUpdater {
        fun onIdsValid(oaid: String?, vaid: String?, aaid: String?)
    }
}
