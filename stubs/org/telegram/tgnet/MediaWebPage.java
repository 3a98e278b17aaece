// Stand-in for the host's web page media.
package org.telegram.tgnet;

public class MediaWebPage extends MessageMedia {
}
