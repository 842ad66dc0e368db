package app.ui2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

public class ColorUtils {

    /**
     * 确定颜色是暗色还是亮色
     *
     * @param color 要计算的颜色
     * @return 如果颜色的RGB平均值大于128（浅色），则返回 true，否则返回 false
     */
    public static boolean isColorLight(int color) {
        // Integer division truncates the sum before comparing, so an average of exactly 128 counts
        // as not light. Example: (129+128+128)/3 = 128, which gives false.
        return ((Color.red(color) + Color.green(color) + Color.blue(color)) / 3) > 128;
    }

    /**
     * 设置状态栏和导航栏背景颜色和文本颜色（如果支持）
     * <p>
     * 此方法处理设备 API 级别约束，并根据所选颜色的颜色深度调整文本颜色。
     *
     * @param activity 活动，它将应用颜色
     * @param color    要设置系统栏的颜色
     */
    public static void applySystemBarColors(Activity activity, int color) {
        // 设置状态栏样式
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        View view = activity.getWindow().getDecorView();
        int flags = view.getSystemUiVisibility();

        // 如果颜色浅，将状态栏文本设为深色
        if (isColorLight(color)) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // 否则清除所有系统UI标志
        else {
            // This clears every system UI flag, including any set elsewhere, not only the light
            // status bar flag.
            flags = 0;
        }
        view.setSystemUiVisibility(flags);
        activity.getWindow().setStatusBarColor(color);

        // The navigation bar block runs only on API 28 and above, so on older devices just the
        // status bar is recolored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View v = activity.getWindow().getDecorView();
            int f = v.getSystemUiVisibility();

            if (isColorLight(color)) {
                f |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                // This again resets all flags, which also drops the light status bar flag set
                // above.
                f = 0;
            }

            // 设置导航底部栏样式
            v.setSystemUiVisibility(f);
            activity.getWindow().setNavigationBarColor(color);

            // 设置导航栏分割线样式 if api >= 28
            activity.getWindow().setNavigationBarDividerColor(color);
        }
    }
}
