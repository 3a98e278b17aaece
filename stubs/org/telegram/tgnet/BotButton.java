// Stand-in for the host's bot keyboard button.
package org.telegram.tgnet;

public class BotButton {
    public String text;
}
