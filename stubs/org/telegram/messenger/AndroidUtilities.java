// Stand-in for the host's AndroidUtilities: density, typefaces from the assets, tablet check.
package org.telegram.messenger;

import android.graphics.Typeface;

import java.util.HashMap;

public class AndroidUtilities {
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static int dp(float value) {
        return (int) Math.ceil(ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density * value);
    }

    public static Typeface getTypeface(String assetPath) {
        synchronized (typefaces) {
            if (!typefaces.containsKey(assetPath)) {
                typefaces.put(assetPath, Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath));
            }
            return typefaces.get(assetPath);
        }
    }

    public static boolean isTablet() {
        return ApplicationLoader.applicationContext.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
