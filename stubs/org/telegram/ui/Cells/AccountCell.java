// Stand-in for the host's account row: the name of the account's user.
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;

import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.User;

public class AccountCell extends RowCell {
    public AccountCell(Context context) {
        super(context, LinearLayout.HORIZONTAL, 19);
    }

    public void setAccount(int account) {
        User user = UserConfig.getInstance(account).getCurrentUser();
        setTextAndValue(user == null ? null : user.b, account == UserConfig.selectedAccount ? "\u2713" : null, false);
    }
}
