// Stand-in for the host's dice media.
package org.telegram.tgnet;

public class MediaDice extends MessageMedia {
}
