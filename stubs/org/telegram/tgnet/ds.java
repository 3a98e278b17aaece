// Stand-in for the host's dialog record under its obfuscated name: the dialog's id.
package org.telegram.tgnet;

public class ds {
    public long id;
}
