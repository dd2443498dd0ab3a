/*
 * Registers OaidModule with React Native, so JavaScript can reach it under the name SendOaid; the
 * package supplies exactly one native module and no view managers.
 */
package pro.teldavia.app.oaid

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

class OaidPackage : ReactPackage {
    override fun createNativeModules(reactContext: ReactApplicationContext) = listOf<NativeModule>(
        OaidModule(reactContext) // 注册我们的模块
    )
    override fun createViewManagers(reactContext: ReactApplicationContext) = emptyList<ViewManager<View, ReactShadowNode<*>>>() }
