// Stand-in for the host's service message.
package org.telegram.tgnet;

public class ServiceMessage extends Message {
}
