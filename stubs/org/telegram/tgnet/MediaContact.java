// Stand-in for the host's contact media.
package org.telegram.tgnet;

public class MediaContact extends MessageMedia {
}
