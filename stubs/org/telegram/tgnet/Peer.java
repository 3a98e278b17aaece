// Stand-in for the host's peer: a is the dialog id (a user's id, or a chat's id negated).
package org.telegram.tgnet;

public class Peer {
    public long a;

    public Peer(long dialogId) {
        a = dialogId;
    }
}
