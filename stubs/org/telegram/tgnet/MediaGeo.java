// Stand-in for the host's geo media.
package org.telegram.tgnet;

public class MediaGeo extends MessageMedia {
}
