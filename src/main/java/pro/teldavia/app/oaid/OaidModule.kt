/*
 * Bridges device-id lookup to React Native: sendId stores the JavaScript callback and a saved
 * imei, then asks DemoHelper for the ids with this module as the AppIdsUpdater. A non-null OAID
 * from onIdsValid goes back as one JSON string, and every answer also checks whether to request
 * OAID permission, which refetches the ids once granted. sendId must run before onIdsValid, since
 * that path dereferences demoHelper.
 */
package pro.teldavia.app.oaid

import android.content.Context
import android.util.Log
import com.bun.miitmdid.interfaces.IPermissionCallbackListener
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.google.gson.Gson

@Suppress("DEPRECATION")
class OaidModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), DemoHelper.AppIdsUpdater {

    private var sendIdCallback: Callback? = null
    private var demoHelper: DemoHelper? = null
    private var imei: String = ""

    override fun getName(): String {
        return "SendOaid"
    }

    @ReactMethod
    fun sendId(callback: Callback) {
        // With no stored value the empty default is used, so the JSON then carries an empty imei.
        imei = reactApplicationContext
            .getSharedPreferences("duiniu", Context.MODE_PRIVATE)
            .getString("imei", "")!!
        sendIdCallback = callback
        // Each call makes a new helper, replacing the one that requestOaidPermission would
        // otherwise use.
        demoHelper = DemoHelper(this)
        demoHelper!!.getDeviceIds(reactApplicationContext)
    }

    data class DeviceInfo(val oaid: String?,
                          val vaid: String?,
                          val aaid: String?,
                          val imei: String?)

    /**
     * The callback is invoked only when the OAID is non-null, and only once: a bridge callback
     * takes a single call, so a second answer after a granted permission is dropped. The other ids
     * and imei may be null or empty in the JSON.
     */
    override fun onIdsValid(oaid: String?, vaid: String?, aaid: String?) {
        if (oaid != null) {
            Log.e("==============oaid",imei)
            // Gson skips null fields by default, so a null vaid or aaid leaves its key out of the
            // JSON.
            val json = Gson().toJson(DeviceInfo(oaid, vaid, aaid, imei))
            Log.e("==============oaid",json)
            sendIdCallback?.invoke(null, json )
            sendIdCallback = null
        } else {
            Log.e("==============oaid","" )
        }
        requestOaidPermission()

    }

    private fun requestOaidPermission() {
        // Permission is requested only when all three checks pass; on grant the ids are fetched
        // again, while denial and ask-again do nothing.
        if (demoHelper!!.isSupported) {
            if (demoHelper!!.isLimited) {
                if (demoHelper!!.isSupportRequestOAIDPermission) {
                    demoHelper!!.requestOAIDPermission(
                        reactApplicationContext,
                        object : IPermissionCallbackListener {
                            override fun onGranted(grantedPermissions: Array<out String>) {
                                demoHelper!!.getDeviceIds(reactApplicationContext)
                            }

                            override fun onDenied(deniedPermissions: List<String>) {

                            }

                            override fun onAskAgain(askAgainPermissions: MutableList<String>) {

                            }

                        }
                    )
                }
            }
        }
    }

}
