/*
 * Classifies the running device as TV, tablet, handset or unknown. getDeviceType checks the Fire
 * TV system feature, then the UI mode, then the configuration's smallest screen width, and falls
 * back to a physical diagonal from display metrics only when the width gives UNKNOWN. Nothing is
 * cached between calls.
 */
package com.learnium.RNDeviceInfo.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.learnium.RNDeviceInfo.DeviceType;

public class DeviceTypeResolver {

    private final Context context;

    public DeviceTypeResolver(Context context) {
        this.context = context;
    }

    /**
     * The diagonal in inches comes from pixel counts and dpi. For example, 1080x1920 at 420 dpi
     * gives sqrt(2.571² + 4.571²) ≈ 5.25 inches, a HANDSET, and a diagonal under 3 or over 18
     * inches gives UNKNOWN.
     */
    private DeviceType getDeviceTypeByDiagonal() {
        final Context context = this.context;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return DeviceType.UNKNOWN;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // From API 17 the real metrics cover the full display, including areas taken by system
        // decorations.
        if (Build.VERSION.SDK_INT >= 17) {
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        } else {
            wm.getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Screen width in inches
        double x = Math.pow((double) displayMetrics.widthPixels / displayMetrics.xdpi, 2);
        // Screen height in inches
        double y = Math.pow((double) displayMetrics.heightPixels / displayMetrics.ydpi, 2);
        // Screen diagonal
        double screenInches = Math.sqrt(x + y);

        // Diagonal size for Handsets : Between 3 and 6.9 inches.
        if (screenInches >= 3 && screenInches <= 6.9) {
            return DeviceType.HANDSET;
        }
        // Diagonal size for Tablets : Greater than 6.9 and up to 18 inches.
        if (screenInches > 6.9 && screenInches <= 18) {
            return DeviceType.TABLET;
        }
        return DeviceType.UNKNOWN;
    }

    private DeviceType getDeviceTypeBySmallestWidth() {
        final Context context = this.context;
        Configuration config = context.getResources().getConfiguration();
        // Zero means no smallest width is defined, so UNKNOWN sends getDeviceType to the diagonal;
        // otherwise 600 dp or more is a tablet, so 800 gives TABLET and 411 gives HANDSET.
        int xlargeScreenSmallestWidth = config.smallestScreenWidthDp;
        if (xlargeScreenSmallestWidth == 0) {
            return DeviceType.UNKNOWN;
        } else {
            return xlargeScreenSmallestWidth >= 600 ? DeviceType.TABLET : DeviceType.HANDSET;
        }
    }

    public DeviceType getDeviceType() {
        // Amazon Fire TV devices declare this system feature
        if (context.getPackageManager().hasSystemFeature("amazon.hardware.fire_tv")) {
            return DeviceType.TV;
        }

        // A device running in television UI mode is a TV
        final Context context = this.context;
        UiModeManager modeManager =
            (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (modeManager != null
                && modeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            return DeviceType.TV;
        }

        DeviceType deviceType = getDeviceTypeBySmallestWidth();
        if (deviceType != null && deviceType != DeviceType.UNKNOWN) {
            return deviceType;
        }
        // Fallback on diagonal size
        return getDeviceTypeByDiagonal();
    }

    /**
     * True only for TABLET, so a TV or an unknown device counts as not a tablet.
     */
    public boolean isTablet() {
        return getDeviceType() == DeviceType.TABLET;
    }
}
