// Stand-in for the host's theme colours under their obfuscated names: G1() a key's colour, g8 the
// key of the chat list's background.
package org.telegram.ui.ActionBar;

public class d4_2 {
    public static final int g8 = Theme.key_actionBarDefault;

    public static int G1(int key) {
        return Theme.getColor(key);
    }
}
