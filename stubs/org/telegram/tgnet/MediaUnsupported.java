// Stand-in for the host's unsupported media.
package org.telegram.tgnet;

public class MediaUnsupported extends MessageMedia {
}
