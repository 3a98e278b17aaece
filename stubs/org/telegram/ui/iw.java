// Stand-in for the host's chat screen under its obfuscated name: made from the args Bundle
// ("user_id" or "chat_id"), it shows which chat it is; activity_is is the one created last.
package org.telegram.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.telegram.messenger.MessagesController;
import org.telegram.tgnet.Chat;
import org.telegram.tgnet.User;
import org.telegram.ui.ActionBar.BaseFragment;

public class iw extends BaseFragment {
    public static iw activity_is;
    private final Bundle arguments;

    public iw(Bundle args) {
        arguments = args;
        activity_is = this;
    }

    @Override
    public View createView(Context context) {
        MessagesController controller = MessagesController.getInstance(currentAccount);
        User user = controller.getUser(arguments.getLong("user_id"));
        Chat chat = controller.getChat(arguments.getLong("chat_id"));
        String title = user != null ? user.b : chat != null ? chat.b : "";
        actionBar.setTitle(title);
        TextView view = new TextView(context);
        view.setText("Chat with " + title);
        view.setPadding(40, 40, 40, 40);
        fragmentView = view;
        return view;
    }
}
