// Stand-in for the host's Theme: colours by key (one light theme), tinted drawables, a plain wallpaper.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public class Theme {
    public static final int Q6 = 0;
    public static final int textColorKey = 1;
    public static final int key_dialogTextBlack = 2;
    public static final int key_dialogButton = 3;
    public static final int key_chat_messagePanelBackground = 4;
    public static final int key_chat_messagePanelText = 5;
    public static final int key_chat_messagePanelIcons = 6;
    public static final int key_actionBarDefault = 7;
    private static final int[] colors = {
            0xffd9d9d9, 0xff6d6d72, 0xff222222, 0xff3a8fd6, 0xffffffff, 0xff222222, 0xff8e959b, 0xff527da3};

    public static int getColor(int key) {
        return colors[key];
    }

    /** The drawable of resId, tinted with the colour of colorKey. */
    public static Drawable y2(Context context, int resId, int colorKey) {
        Drawable drawable = context.getResources().getDrawable(resId).mutate();
        drawable.setColorFilter(getColor(colorKey), PorterDuff.Mode.MULTIPLY);
        return drawable;
    }

    public static void initResources(Context context) {
    }

    /**
     * An empty body in this stub, unlike the host's Theme, which builds the shared paints and
     * drawables of the chat screens here.
     */
    public static void createChatResources(Context context, boolean fontsOnly) {
    }

    public static Drawable getCachedWallpaper() {
        return new ColorDrawable(0xffdfe8ee);
    }

    public static Drawable D1() {
        return getCachedWallpaper();
    }

    /**
     * A fixed false here, unlike the host's Theme, which reads the motion setting of the current
     * wallpaper.
     */
    public static boolean isWallpaperMotion() {
        return false;
    }

    public static Drawable getSelectorDrawable(boolean whiteBackground) {
        return new ColorDrawable(whiteBackground ? 0xffffffff : 0);
    }
}
