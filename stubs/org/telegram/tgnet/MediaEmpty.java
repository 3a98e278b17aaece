// Stand-in for the host's empty media.
package org.telegram.tgnet;

public class MediaEmpty extends MessageMedia {
}
