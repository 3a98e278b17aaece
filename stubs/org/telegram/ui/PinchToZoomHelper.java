// Stand-in for the host's PinchToZoomHelper: nothing zooms here.
package org.telegram.ui;

public class PinchToZoomHelper {
}
