// Stand-in for the host's DrawerLayoutContainer: the screen with a side menu laid over it while open.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public class DrawerLayoutContainer extends FrameLayout {
    private View drawerLayout;

    public DrawerLayoutContainer(Context context) {
        super(context);
    }

    public void setDrawerLayout(View layout) {
        drawerLayout = layout;
        layout.setVisibility(GONE);
        addView(layout, new LayoutParams(AndroidUtilities.dp(280), LayoutParams.MATCH_PARENT));
    }

    /**
     * The menu appears and disappears at once here, unlike the host's container, which slides it
     * in and out.
     */
    public void openDrawer() {
        drawerLayout.setVisibility(VISIBLE);
        drawerLayout.bringToFront();
    }

    public void closeDrawer() {
        drawerLayout.setVisibility(GONE);
    }

    public boolean isDrawerOpened() {
        return drawerLayout.getVisibility() == VISIBLE;
    }
}
