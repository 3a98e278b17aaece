// Stand-in for the host's side menu header: the current user's name and an arrow that shows whether
// the accounts are shown; a tap goes to onHeaderClick().
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.tgnet.User;
import org.telegram.ui.ActionBar.DrawerLayoutContainer;
import org.telegram.ui.ActionBar.Theme;

public class AccountHeaderCell extends RowCell {
    public AccountHeaderCell(Context context, DrawerLayoutContainer drawerLayoutContainer) {
        super(context, LinearLayout.HORIZONTAL, 16);
        setBackgroundColor(Theme.getColor(Theme.key_actionBarDefault));
        setMinimumHeight(org.telegram.messenger.AndroidUtilities.dp(100));
        textView.setTextColor(0xffffffff);
        valueTextView.setTextColor(0xffffffff);
        setOnClickListener(v -> onHeaderClick());
    }

    protected void onHeaderClick() {
    }

    public void setUser(User user, boolean accounts) {
        textView.setText(user == null ? null : user.b);
        setExpanded(accounts, false);
    }

    public void setExpanded(boolean expanded, boolean animated) {
        valueTextView.setText(expanded ? "\u25b2" : "\u25bc");
    }
}
