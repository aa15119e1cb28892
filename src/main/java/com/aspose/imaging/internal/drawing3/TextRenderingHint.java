package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the quality of text rendering.
 */
public final class TextRenderingHint extends Enum
{
    /**
     * Specifies that each character is drawn using the system default rendering hint.
     */
    public static final byte systemDefault = 0;
    /**
     * Specifies that each character is drawn using its glyph bitmap
     * with hinting.
     */
    public static final byte singleBitPerPixelGridFit = 1;
    /**
     * Specifies that each character is drawn using its glyph bitmap,
     * without hinting.
     */
    public static final byte singleBitPerPixel = 2;
    /**
     * Specifies that each character is drawn using its antialiased
     * glyph bitmap with hinting.
     */
    public static final byte antialiasGridFit = 3;
    /**
     * Specifies that each character is drawn using its antialiased
     * glyph bitmap, without hinting.
     */
    public static final byte antialias = 4;
    /**
     * Specifies that each character is drawn using ClearType
     * antialiasing with hinting.
     */
    public static final byte clearTypeGridFit = 5;

   static { Enum.register(new SimpleEnum(TextRenderingHint.class, Byte.class){{ addConstant("TextRenderingHintSystemDefault", systemDefault); addConstant("TextRenderingHintSingleBitPerPixelGridFit", singleBitPerPixelGridFit); addConstant("TextRenderingHintSingleBitPerPixel", singleBitPerPixel); addConstant("TextRenderingHintAntialiasGridFit", antialiasGridFit); addConstant("TextRenderingHintAntialias", antialias); addConstant("TextRenderingHintClearTypeGridFit", clearTypeGridFit);}});} 

	/**
	 * Never instantiated. The constants are bytes, and the registration uses Byte.class, so a
	 * value read from a record must be narrowed to byte before it matches. All six values from 0
	 * to 5 fit in a byte without sign issues.
	 */
	private TextRenderingHint()
    {
        
	}
}
