// Stand-in for the host's ChatObject: whether the account has left a chat.
package org.telegram.messenger;

import org.telegram.tgnet.y0_2;

public class ChatObject {
    public static boolean isNotInChat(y0_2 chat) {
        return chat == null || chat.left;
    }
}
