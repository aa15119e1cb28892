/*
 * Defines the text rendering quality levels as int constants, from 0 to 5, and registers their
 * names with the enum registry when the class loads.
 */
package com.aspose.imaging;

/// <summary>
/// Specifies the quality of text rendering.
/// </summary>
public final class TextRenderingHint extends com.aspose.imaging.system.Enum {
    public final static int SystemDefault = 0;
    public final static int SingleBitPerPixelGridFit = 1;
    public final static int SingleBitPerPixel = 2;
    public final static int AntiAliasGridFit = 3;
    public final static int AntiAlias = 4;
    public final static int ClearTypeGridFit = 5;

    private TextRenderingHint() {
    }

    /**
     * The names and values here repeat the fields above as longs, so a new constant must be added
     * in both places or its name will not be registered.
     */
    private static final class TextRenderingHintValues extends SimpleEnum {
        TextRenderingHintValues() {
            super(TextRenderingHint.class, Integer.class);
            addConstant("SystemDefault", 0L);
            addConstant("SingleBitPerPixelGridFit", 1L);
            addConstant("SingleBitPerPixel", 2L);
            addConstant("AntiAliasGridFit", 3L);
            addConstant("AntiAlias", 4L);
            addConstant("ClearTypeGridFit", 5L);
        }
    }

    static {
        com.aspose.imaging.system.Enum.register(new TextRenderingHintValues());
    }
}
