package config;

import android.content.Context;
import android.content.SharedPreferences;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.h3_2;
import org.telegram.ui.Cells.TextCheckCell;

/**
 * The app's flags, kept in the "mnjconf" preferences under their enum names.
 */
public class ConfigManager {

    public enum ConfigFlag {
        activeGhost(false), iconLargeGhost(false), readMessage(false), SecretoryEnable(false),
        activeHiddenLock(false), activeNiceWriter(false), ExactUser(true), seprateUser(true),
        show_bottom_feed_view(false), confirmVoice(false), previewMode(false), show_button_demo(false),
        active_main_admob(false), active_admob_after_time(false), use_main_vpn(false),
        FontFamilyNormal(""), FontFamilyBold(""), FontFamilyItalic(""), tag_main_channel("");

        private final Object defaultValue;

        ConfigFlag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mnjconf", Context.MODE_PRIVATE);
    }

    public static boolean getFlag(ConfigFlag flag) {
        return preferences().getBoolean(flag.name(), (Boolean) flag.defaultValue);
    }

    public static void setFlag(ConfigFlag flag, boolean value) {
        preferences().edit().putBoolean(flag.name(), value).commit();
    }

    public static String getString(ConfigFlag flag) {
        return preferences().getString(flag.name(), (String) flag.defaultValue);
    }

    public static void setString(ConfigFlag flag, String value) {
        preferences().edit().putString(flag.name(), value).commit();
    }

    /** The font family chosen under a font flag; empty for the system default. */
    public static String getFontStyle(ConfigFlag flag) {
        return getString(flag);
    }

    /** Flips a switch row's flag, saves it and shows the new state on the cell. */
    public static void toggleFlag(h3_2 layout, TextCheckCell cell, ConfigFlag flag) {
        setFlag(flag, !getFlag(flag));
        cell.setChecked(getFlag(flag));
    }
}
