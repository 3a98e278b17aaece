// Stand-in for the host's ActionBarMenu: icons in the action bar that report their id when tapped.
package org.telegram.ui.ActionBar;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ActionBarMenu extends LinearLayout {
    private final ActionBar parent;

    ActionBarMenu(Context context, ActionBar parent) {
        super(context);
        this.parent = parent;
    }

    /**
     * Returns a plain ImageView in this stub, where the host's menu returns its own
     * ActionBarMenuItem.
     */
    public ImageView addItemWithWidth(int id, int icon, int width) {
        ImageView item = new ImageView(getContext());
        item.setImageResource(icon);
        item.setContentDescription(getResources().getResourceEntryName(icon));
        item.setOnClickListener(v -> {
            if (parent.actionBarMenuOnItemClick != null) {
                parent.actionBarMenuOnItemClick.onItemClick(id);
            }
        });
        addView(item, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        return item;
    }
}
