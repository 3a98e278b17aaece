// Stand-in for the host's ActionBar: a back button, a title and a menu of icons, each reporting its id.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;

public class ActionBar extends LinearLayout {
    private final ImageView backButton;
    private final TextView titleView;
    ActionBarMenuOnItemClick actionBarMenuOnItemClick;

    public static class ActionBarMenuOnItemClick {
        public void onItemClick(int id) {
        }
    }

    public ActionBar(Context context) {
        super(context);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        setMinimumHeight(AndroidUtilities.dp(56));
        setGravity(android.view.Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> {
            if (actionBarMenuOnItemClick != null) {
                actionBarMenuOnItemClick.onItemClick(-1);
            }
        });
        addView(backButton, new LayoutParams(AndroidUtilities.dp(48), AndroidUtilities.dp(48)));
        titleView = new TextView(context);
        titleView.setTextSize(20);
        titleView.setTextColor(0xffffffff);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setBackButtonImage(int resId) {
        backButton.setImageResource(resId);
        backButton.setVisibility(VISIBLE);
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
        backButton.setVisibility(VISIBLE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setAllowOverlayTitle(boolean allow) {
    }

    public void setActionBarMenuOnItemClick(ActionBarMenuOnItemClick listener) {
        actionBarMenuOnItemClick = listener;
    }

    /**
     * Each call adds another menu here, unlike the host's action bar, which returns the menu it
     * already has.
     */
    public ActionBarMenu createMenu() {
        ActionBarMenu menu = new ActionBarMenu(getContext(), this);
        addView(menu);
        return menu;
    }
}
