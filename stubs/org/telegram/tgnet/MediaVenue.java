// Stand-in for the host's venue media.
package org.telegram.tgnet;

public class MediaVenue extends MessageMedia {
}
