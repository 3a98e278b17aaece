// Stand-in for the host's story media.
package org.telegram.tgnet;

public class MediaStory extends MessageMedia {
}
