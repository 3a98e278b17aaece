// Stand-in for the host's dialog under its obfuscated name: a dialog record that can be pinned.
package org.telegram.tgnet;

public class j1_2 extends ds {
    public boolean pinned;

    public j1_2(long id) {
        this.id = id;
    }
}
