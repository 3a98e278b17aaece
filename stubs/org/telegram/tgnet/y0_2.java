// Stand-in for the host's chat object under its obfuscated name.
package org.telegram.tgnet;

public class y0_2 extends Chat {
    public y0_2(long id, String title, boolean megagroup, boolean creator) {
        a = id;
        b = title;
        p = megagroup;
        f = creator;
    }
}
