/*
 * Two helpers let an activity draw under a transparent status bar and choose the status-bar icon
 * shade. Each makes the window draw its own bar backgrounds, clears the translucent flag, makes
 * the bar transparent, and adds the layout-stable and layout-fullscreen flags so content extends
 * beneath it. Passing true asks for a light bar appearance, meaning dark icons, set through
 * WindowInsetsControllerCompat and again through the older LIGHT_STATUS_BAR flag.
 * setTransparentStatusBar also clears the hide-navigation, fullscreen and immersive flags so both
 * bars stay shown.
 */
package pro.teldavia.app;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public class SystemBarsUtils {
    public static void setImmersiveStatusBar(AppCompatActivity activity, boolean isDarkStatusBarIcons) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // 设置状态栏透明 + 内容延伸到状态栏下
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT); // 设置状态栏为透明

        // 设置系统UI可见性为全屏布局
        int visibility = decorView.getSystemUiVisibility();
        // Flags are OR-ed onto the current visibility, so bits set elsewhere survive unless
        // cleared here.
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(visibility);

        // 设置状态栏图标颜色（浅色或深色）
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(isDarkStatusBarIcons);
        }

        // These last writes replace the whole visibility, so they start from visibility to keep
        // the layout flags; for example, false clears LIGHT_STATUS_BAR and gives light icons, as
        // the splash screen requests.
        if (isDarkStatusBarIcons) {
            decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    public static void setTransparentStatusBar(AppCompatActivity activity, boolean isDarkStatusBarIcons) {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        // 设置状态栏透明 + 内容延伸至状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int visibility = decorView.getSystemUiVisibility();
        // 设置系统UI可见性：保持状态栏和导航栏可见，不隐藏
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

        // 避免影响底部虚拟按键，去掉隐藏导航栏标志
        visibility &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        visibility &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        visibility &= ~(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        decorView.setSystemUiVisibility(visibility);

        // 设置状态栏图标颜色（浅色/深色）
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);
        if (windowInsetsController != null) {
            windowInsetsController.setAppearanceLightStatusBars(isDarkStatusBarIcons);
        }

        if (isDarkStatusBarIcons) {
            decorView.setSystemUiVisibility(visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

}
