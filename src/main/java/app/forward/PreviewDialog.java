/*
 * Shows one message in a ChatMessageCell, with a send-silently switch and a send button below it,
 * and passes the choice on to ForwardDialog. The constructor only keeps the caption, comment and
 * sender-name options for later. They are used in confirm(), which wraps the message in a one-item
 * list, closes this dialog and opens ForwardDialog with the switch's state at that moment.
 * Instances come from create(), because the constructor is private.
 */
package app.forward;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.R;
import org.telegram.ui.Cells.ChatMessageCell;
import org.telegram.ui.Components.Switch;

/**
 * Shows the edited copy of a message as it will be sent, a switch to send it silently and a
 * confirm button; {@link #confirm()} opens {@link ForwardDialog} with the copy.
 */
public class PreviewDialog extends Dialog {
    private final MessageObject messageObject;
    private final ForwardDialog.ForwardCallback callback;
    private final boolean hideCaption;
    private final String comment;
    private final boolean forwardFromMyName;
    /**
     * This is read only in confirm(), so toggling it after the preview opens still decides whether
     * the send is silent.
     */
    private final Switch silentSwitch;
    private final Button confirmButton;

    private PreviewDialog(Context context, MessageObject messageObject, ForwardDialog.ForwardCallback callback,
                          boolean hideCaption, String comment, boolean forwardFromMyName) {
        super(context);
        this.messageObject = messageObject;
        this.callback = callback;
        this.hideCaption = hideCaption;
        this.comment = comment;
        this.forwardFromMyName = forwardFromMyName;
        setTitle(LocaleController.getString("Preview", R.string.Preview));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = AndroidUtilities.dp(16);
        layout.setPadding(padding, padding, padding, padding);
        ChatMessageCell cell = new ChatMessageCell(context);
        // The MessageObject that the cell shows is the same one that confirm() sends, so the
        // preview matches what goes out.
        cell.setMessageObject(messageObject, null, false, false);
        layout.addView(cell);
        silentSwitch = new Switch(context);
        silentSwitch.setText(LocaleController.getString("SendSilently", R.string.SendSilently));
        layout.addView(silentSwitch);
        confirmButton = new Button(context);
        confirmButton.setText(LocaleController.getString("Send", R.string.Send));
        layout.addView(confirmButton);
        setContentView(layout);
    }

    public static PreviewDialog create(Context context, MessageObject messageObject, ForwardDialog.ForwardCallback callback,
                                       boolean hideCaption, String comment, boolean forwardFromMyName) {
        return new PreviewDialog(context, messageObject, callback, hideCaption, comment, forwardFromMyName);
    }

    public Switch getSwitch() {
        return silentSwitch;
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    /** Sends the shown copy: the user picks its chat in {@link ForwardDialog}. */
    public void confirm() {
        ArrayList<MessageObject> messages = new ArrayList<>();
        messages.add(messageObject);
        // Dismissing first leaves only ForwardDialog on screen. getContext() still returns the
        // dialog's context afterwards, so the new dialog can be built from it.
        dismiss();
        new ForwardDialog(getContext(), messages, hideCaption, forwardFromMyName, silentSwitch.isChecked(), callback, comment).show();
    }
}
