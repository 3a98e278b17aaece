// Stand-in for the host's SizeNotifierFrameLayout: a frame with the chat wallpaper behind it.
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.h3_2;

public class SizeNotifierFrameLayout extends FrameLayout {
    public SizeNotifierFrameLayout(Context context, h3_2 layout) {
        super(context);
    }

    public boolean isActionBarVisible() {
        return true;
    }

    public void setBackgroundImage(Drawable drawable, boolean motion) {
        setBackground(drawable);
    }

    public void setOccupyStatusBar(boolean value) {
    }
}
