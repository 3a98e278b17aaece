// Stand-in for the host's TextSelectionHelper: nothing is selected here.
package org.telegram.ui.Cells;

public class TextSelectionHelper {
    public static class Helper {
    }
}
