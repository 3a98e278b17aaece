// Stand-in for the host's poll media.
package org.telegram.tgnet;

public class MediaPoll extends MessageMedia {
}
