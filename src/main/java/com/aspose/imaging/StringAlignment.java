/*
 * Defines the text alignment values as int constants and registers their names with the enum
 * registry when the class loads; StringFormat uses Near as its default alignment and line
 * alignment.
 */
package com.aspose.imaging;

/// <summary>
/// Specifies text alignment.
/// </summary>
public final class StringAlignment extends com.aspose.imaging.system.Enum {
    /// <summary>
    /// Near alignment.
    /// </summary>
    public final static int Near = 0;
    /// <summary>
    /// The center axis.
    /// </summary>
    public final static int Center = 1;
    /**
     * Value 2, matched by the constant registered under the same name below.
     */
    public final static int Far = 2;

    private StringAlignment() {
    }

    private static final class StringAlignmentValues extends SimpleEnum {
        StringAlignmentValues() {
            super(StringAlignment.class, Integer.class);
            addConstant("Near", 0L);
            addConstant("Center", 1L);
            addConstant("Far", 2L);
        }
    }

    static {
        // Runs once, at class initialization.
        com.aspose.imaging.system.Enum.register(new StringAlignmentValues());
    }
}
