/*
 * Defines four byte-valued text render constants and registers their display names with the shared
 * Enum registry when the class is first initialized; the private constructor leaves only the
 * static constants in use.
 */
package com.aspose.imaging.internal.elements2;

public class TextRenderMode extends com.aspose.imaging.system.Enum {

    public static final byte UNDEFINED_TEXT = 0;

    public static final byte FILL_TEXT = 1;

    public static final byte STROKE_TEXT = 2;

    public static final byte FILL_STROKE_TEXT = 3;

    static {
        com.aspose.imaging.system.Enum.register(new TextRenderModeRegistry());
    }

    private TextRenderMode()
    {
    }

    private static final class TextRenderModeRegistry extends FlaggedEnum
    {
        TextRenderModeRegistry()
        {
            // Values are registered as Byte, matching the type of the constants.
            super(TextRenderMode.class, Byte.class);

            addConstant("UndefinedText", UNDEFINED_TEXT);
            addConstant("FillText", FILL_TEXT);
            addConstant("StrokeText", STROKE_TEXT);
            addConstant("FillStrokeText", FILL_STROKE_TEXT);
        }
    }
}
