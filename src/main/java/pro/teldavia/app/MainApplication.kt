/*
 * Builds one React Native host for the application whose package list holds the Google login and
 * OAID packages; the tests reach the registered native modules through getReactNativeHost.
 */
package pro.teldavia.app

import android.app.Application
import com.facebook.react.ReactApplication
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import pro.teldavia.app.login.GoogleLoginPackage
import pro.teldavia.app.oaid.OaidPackage

class MainApplication : Application(), ReactApplication {
  private val reactNativeHost: ReactNativeHost = object : ReactNativeHost(this) {
    // The application's package list: the native modules that JavaScript reaches by name.
    override fun getPackages(): List<ReactPackage> = listOf(GoogleLoginPackage(), OaidPackage())
  }

  /**
   * Returns the host built with the application, so every caller gets the same instance and the
   * same React context.
   */
  override fun getReactNativeHost(): ReactNativeHost = reactNativeHost
}
