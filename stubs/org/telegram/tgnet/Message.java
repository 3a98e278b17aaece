// Stand-in for the host's message: a id, b sender, d the dialog it is in, f date, message its text,
// media its media; the other one-letter fields are carried along unread.
package org.telegram.tgnet;

public class Message {
    public int a;
    public Peer b;
    public Peer d;
    public int f;
    public String message;
    public MessageMedia media;
    public Object h, G, D, r, w, x, k, m, n, o, p, q, s, t, E, Q, R, S, T, U, V, W, X, Y, a0, b0, c0, e0;
}
