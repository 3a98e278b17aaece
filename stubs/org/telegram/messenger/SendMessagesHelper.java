// Stand-in for the host's message sender: a forwarded message arrives, as a new message from the
// account's user, in the target dialog of the in-memory store.
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.Message;
import org.telegram.tgnet.Peer;

public class SendMessagesHelper {
    private final int currentAccount;

    private SendMessagesHelper(int account) {
        currentAccount = account;
    }

    public static SendMessagesHelper getInstance(int account) {
        return new SendMessagesHelper(account);
    }

    /** Sends each message's current text and media to the dialog peer; returns 0 on success. */
    public int sendMessage(ArrayList<MessageObject> messages, long peer, boolean forwardFromMyName, boolean hideCaption, boolean notify, int scheduleDate) {
        ArrayList<Message> target = MessagesController.getInstance(currentAccount).getMessages(peer);
        for (MessageObject messageObject : messages) {
            Message sent = new Message();
            sent.a = target.size() + 1000;
            sent.b = new Peer(UserConfig.getInstance(currentAccount).getClientUserId());
            sent.d = new Peer(peer);
            sent.message = messageObject.messageOwner.message;
            sent.media = messageObject.messageOwner.media;
            target.add(sent);
        }
        return 0;
    }
}
