// Stand-in for the host's photo media.
package org.telegram.tgnet;

public class MediaPhoto extends MessageMedia {
}
