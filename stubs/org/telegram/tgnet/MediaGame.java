// Stand-in for the host's game media.
package org.telegram.tgnet;

public class MediaGame extends MessageMedia {
}
