// Stand-in for the host's chat object: a id, b title, p megagroup, f creator; left once the account leaves it.
package org.telegram.tgnet;

public class Chat {
    public long a;
    public String b;
    public boolean p;
    public boolean f;
    public boolean left;
}
