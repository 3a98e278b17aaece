// Stand-in for the host's user object: a id, b name, o bot.
package org.telegram.tgnet;

public class User {
    public long a;
    public String b;
    public boolean o;
}
