// Stand-in for the host's invoice media.
package org.telegram.tgnet;

public class MediaInvoice extends MessageMedia {
}
