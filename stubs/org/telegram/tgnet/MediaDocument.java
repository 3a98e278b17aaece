// Stand-in for the host's document media.
package org.telegram.tgnet;

public class MediaDocument extends MessageMedia {
}
