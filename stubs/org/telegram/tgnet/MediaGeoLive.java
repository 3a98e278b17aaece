// Stand-in for the host's geo live media.
package org.telegram.tgnet;

public class MediaGeoLive extends MessageMedia {
}
