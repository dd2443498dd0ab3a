/*
 * Hosts the React Native screen registered as "main" and, at startup, asks for READ_PHONE_STATE so
 * it can read the device IMEI and store it in SharedPreferences under the key "imei". onCreate
 * calls requestImeiPermission. If the permission is already held, saveImei runs at once. Otherwise
 * the system's answer arrives in onRequestPermissionsResult, which either calls saveImei or writes
 * an empty string. Each finished path writes the "imei" key, holding either a device ID or "". On
 * Android 11 and lower, back presses send the task to the background instead of finishing the
 * activity.
 */
package pro.teldavia.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint
import com.facebook.react.defaults.DefaultReactActivityDelegate
import expo.modules.ReactActivityDelegateWrapper
import org.devio.rn.splashscreen.SplashScreen

class MainActivity : ReactActivity() {
  /**
   * Ties the answer in onRequestPermissionsResult to the request made in requestImeiPermission;
   * results carrying any other code are ignored there.
   */
  private val PERMISSION_REQUEST_CODE = 100

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  override fun getMainComponentName(): String = "main"

  /**
   * Returns the instance of the [ReactActivityDelegate]. We use [DefaultReactActivityDelegate]
   * which allows you to enable New Architecture with a single boolean flags [fabricEnabled]
   */
  override fun createReactActivityDelegate(): ReactActivityDelegate =
      ReactActivityDelegateWrapper(
          this, false,
          object : DefaultReactActivityDelegate(
              this,
              mainComponentName,
              DefaultNewArchitectureEntryPoint.fabricEnabled
          ){})
  /**
   * The permission request starts before super.onCreate, but its answer does not come back here.
   * It arrives later through onRequestPermissionsResult, while the activity is already created.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    // 设置沉浸式状态栏
    SystemBarsUtils.setImmersiveStatusBar(this, false)
    SplashScreen.show(this, true) // 传入 `true`，启用全屏模式
    requestImeiPermission()
    // 不恢复保存的状态
    super.onCreate(null)
  }

  /**
   * When READ_PHONE_STATE is missing, this only shows the system dialog and returns without
   * saving, leaving the store to onRequestPermissionsResult. When it is already granted, the ID is
   * saved straight away.
   */
  private fun requestImeiPermission() {
    Log.e("==========================44","1111")
    if (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_PHONE_STATE
        ) != PackageManager.PERMISSION_GRANTED
    ) {
      ActivityCompat.requestPermissions(
          this,
          arrayOf(Manifest.permission.READ_PHONE_STATE),
          PERMISSION_REQUEST_CODE
      )
    } else {
      Log.e("==========================33","1111")
      saveImei()
    }
  }
  /**
   * Returns the device ID from TelephonyManager, or null when the permission is missing or reading
   * it throws. From API 26 (O) it uses the imei getter, and before that the deprecated deviceId.
   * Both exception branches only log, so a failure yields the same null as a missing permission.
   */
  fun getImei(context: Context): String? {
    Log.e("==========================22","1111")
    var imei: String? = null
    try {
      // 检查权限
      if (ContextCompat.checkSelfPermission(
              context,
              Manifest.permission.READ_PHONE_STATE
          ) != PackageManager.PERMISSION_GRANTED
      ) {
        Log.w("MainActivity", "READ_PHONE_STATE permission not granted")
        return null
      }

      Log.e("==========================11","1111")
      val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
      Log.e("==========================11",telephonyManager.toString())
      imei = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        telephonyManager.imei
      } else {
        @Suppress("DEPRECATION")
        telephonyManager.deviceId
      }
    } catch (e: SecurityException) {
      Log.e("MainActivity", "SecurityException when accessing IMEI: ${e.message}")
    } catch (e: Exception) {
      Log.e("MainActivity", "Exception when accessing IMEI: ${e.message}")
      e.printStackTrace()
    }
    return imei
  }
  /**
   * Writes the result of getImei into the "duiniu" preference file, storing "" when it is null so
   * the key is present afterwards. commit writes synchronously, on the main thread here, since it
   * is reached from onCreate or the permission callback.
   */
  private fun saveImei() {
    Log.e("==========================555","1111")
    // 使用 TelephonyManager 获取 IMEI 号
    val imeiNumber = getImei(this)
    // 检查 IMEI 号是否为空
    if (imeiNumber != null) {
      Log.e("==========================66",imeiNumber)
      // 使用 SharedPreferences 存储 IMEI 号
      val sharedPreferences: SharedPreferences = getSharedPreferences("duiniu", MODE_PRIVATE)
      val editor = sharedPreferences.edit()
      editor.putString("imei", imeiNumber)
      editor.commit()
    } else {
      // 如果 IMEI 为空，存储空字符串
      val sharedPreferences: SharedPreferences = getSharedPreferences("duiniu", MODE_PRIVATE)
      val editor = sharedPreferences.edit()
      editor.putString("imei","")
      editor.commit()
    }
  }
  /**
   * Only the first grant result decides. An empty grantResults, which happens when the request is
   * interrupted, counts as denied and stores "", matching what saveImei stores for a null ID.
   */
  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == PERMISSION_REQUEST_CODE) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        saveImei()
      } else {
        // 权限被拒绝，存储空字符串
        val sharedPreferences: SharedPreferences = getSharedPreferences("duiniu", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("imei","")
        editor.commit()
      }
    }
  }
  /**
   * On Android 11 (R) and below, back on the root activity keeps it alive in the background.
   * moveTaskToBack returns false when this activity is not the task root, and only then does the
   * default handling finish it.
   */
  override fun invokeDefaultOnBackPressed() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
      if (!moveTaskToBack(false)) {
        // For non-root activities, use the default implementation to finish them.
        super.invokeDefaultOnBackPressed()
      }
      return
    }

    // Use the default back button implementation on Android S
    // because it's doing more than [Activity.moveTaskToBack] in fact.
    super.invokeDefaultOnBackPressed()
  }
}
