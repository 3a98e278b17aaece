// Stand-in for the host's MessageObject: a message with the text and caption that are shown.
package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.Message;

public class MessageObject {
    public int currentAccount;
    public Message messageOwner;
    public CharSequence messageText;
    public CharSequence caption;
    public ArrayList<Object> photoThumbs;

    /**
     * In this stub generateLayout and checkMediaExists are ignored and no text layout is built,
     * unlike the host's message object, which builds its layouts when asked.
     */
    public MessageObject(int account, Message message, boolean generateLayout, boolean checkMediaExists) {
        currentAccount = account;
        messageOwner = message;
        photoThumbs = new ArrayList<>();
        applyNewText();
        if (message != null && message.media != null) {
            caption = message.media.captionLegacy;
        }
    }

    public void applyNewText() {
        messageText = messageOwner == null ? null : messageOwner.message;
    }

    public long getDialogId() {
        return messageOwner.d.a;
    }
}
