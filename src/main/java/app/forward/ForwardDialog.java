/*
 * Builds a scrolling column of plain text rows, one for each key of the selected account's
 * dialogs_dict, and ties each row to its dialog id. Every row's click handler holds the same
 * message list and options, so the only thing that differs between rows is the target id.
 */
package app.forward;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.R;
import org.telegram.messenger.SendMessagesHelper;
import org.telegram.messenger.UserConfig;
import org.telegram.tgnet.Chat;
import org.telegram.tgnet.User;

/**
 * Lists the account's chats; choosing one sends the given messages, as they are now, to it, then
 * tells the callback and closes.
 */
public class ForwardDialog extends Dialog {

    public interface ForwardCallback {
        void onSent();
    }

    public ForwardDialog(Context context, ArrayList<MessageObject> messages, boolean hideCaption, boolean forwardFromMyName,
                         boolean silent, ForwardCallback callback, String comment) {
        super(context);
        setTitle(LocaleController.getString("ForwardTo", R.string.ForwardTo));
        // The account is read once here. Every row's send uses it, even if the selected account
        // changes while the dialog is open.
        int account = UserConfig.selectedAccount;
        MessagesController controller = MessagesController.getInstance(account);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (long dialogId : controller.dialogs_dict.keySet()) {
            User user = controller.getUser(dialogId);
            // The chat lookup uses the negated id, so dialog -300 finds chat 300.
            Chat chat = controller.getChat(-dialogId);
            TextView row = new TextView(context);
            // The text falls back from the user's field b to the chat's field b, and then to the
            // bare id when neither is loaded.
            row.setText(user != null ? user.b : chat != null ? chat.b : String.valueOf(dialogId));
            row.setTextSize(16);
            row.setPadding(AndroidUtilities.dp(21), AndroidUtilities.dp(14), AndroidUtilities.dp(21), AndroidUtilities.dp(14));
            row.setOnClickListener(v -> {
                // The silent flag is inverted here, so choosing silent passes false in the
                // position after hideCaption.
                SendMessagesHelper.getInstance(account).sendMessage(messages, dialogId, forwardFromMyName, hideCaption, !silent, 0);
                if (callback != null) {
                    callback.onSent();
                }
                dismiss();
            });
            list.addView(row);
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(list);
        setContentView(scrollView);
    }
}
