// Stand-in for the host's empty message.
package org.telegram.tgnet;

public class EmptyMessage extends Message {
}
