// Stand-in for the host's user object under its obfuscated name.
package org.telegram.tgnet;

public class vc1 extends User {
    public vc1(long id, String name, boolean bot) {
        a = id;
        b = name;
        o = bot;
    }
}
