/*
 * Base for palette ditherers that sit in a row-filling chain: subclasses receive pixel rows
 * through fillRowsWithPalette, map them to palette colors and hand them on to the wrapped source
 * filler. The constructor either takes the given palette or builds a default one from the bit
 * depth, and wraps it in a CachedColorMapper that subclasses share. The static create methods pick
 * the subclass from a numeric method code. resolveColor gives every subclass the same rule for
 * replacing the transparent value.
 */
package com.aspose.imaging.internal.dithering2;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.bytes.CachedColorMapper;
import com.aspose.imaging.internal.bytes.PaletteFactory;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;

public abstract class Ditherer implements PaletteRowFiller {

    /**
     * Next filler in the chain; subclasses pass their converted rows to it.
     */
    protected final PaletteRowFiller source;
    protected boolean hasTransparentIndex = false;
    /**
     * Palette used for mapping, fixed in the constructor from the caller's palette or from a
     * default chosen by bit depth.
     */
    protected final com.aspose.imaging.internal.codec4.ColorPaletteAccess quantizer;
    /**
     * Filled through copyTo in the constructor rather than holding on to the caller's rectangle
     * object.
     */
    protected final Rectangle2 rectangle = new Rectangle2();
    protected final CachedColorMapper colorMapper;
    protected int rowIndex = 0;
    protected int transparentIndex = 0;
    protected int rowOffset;
    /**
     * Value resolveColor returns in place of the transparent index; only the full constructor sets
     * it, from rowOffset.
     */
    protected int rowOffsetDefault = 0;
    
    private final int width;
    private final int height;    

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    protected Ditherer(int width, int height, int bitsPerPixel, Rectangle2 rectangle,
                       PaletteRowFiller source, ColorPaletteAccess palette)
    {
        this.source = source;
        this.width = width;
        this.height = height;
        rectangle.copyTo(this.rectangle);
        // With no palette, 1 bit gives a monochrome palette, 4 and 8 bits give the fixed 4-bit and
        // 8-bit palettes, and any other depth throws.
        if (palette == null)
        {
            switch (bitsPerPixel)
            {
                case 1:
                    this.quantizer = PaletteFactory.createMonochromePalette();
                    break;
                case 4:
                    this.quantizer = PaletteFactory.createPalette4Bit(false);
                    break;
                case 8:
                    this.quantizer = PaletteFactory.createPalette8Bit(false);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("bits");
            }
        }
        else {
            this.quantizer = palette;
        }
        // Built after quantizer is settled, so the mapper always works on the same palette the
        // subclass reads colors from.
        this.colorMapper = new CachedColorMapper(this.quantizer);
    }

    protected Ditherer(int width, int height, int bitsPerPixel, Rectangle2 rectangle,
                       PaletteRowFiller source, boolean hasTransparentIndex, int transparentIndex,
                       int rowOffset, ColorPaletteAccess palette)
    {
        // Delegates palette and rectangle setup first, then records transparency; rowOffset fills
        // both rowOffset and rowOffsetDefault.
        this(width, height, bitsPerPixel, rectangle.copy(), source, palette);
        this.hasTransparentIndex = hasTransparentIndex;
        this.rowIndex = 0;
        this.transparentIndex = transparentIndex;
        this.rowOffset = rowOffset;
        this.rowOffsetDefault = rowOffset;
    }

    /**
     * Shorthand for the full factory with transparency off and a row offset of zero.
     */
    public static Ditherer create(int ditheringMethod, int bitsPerPixel,
                                  ColorPaletteAccess palette,
                                  int width, int height, Rectangle2 rectangle,
                                  PaletteRowFiller source)
    {
        return create(ditheringMethod, bitsPerPixel, palette, width, height, rectangle.copy(), source, false, 0, 0);
    }

    public static Ditherer create(int ditheringMethod, int bitsPerPixel,
                                  ColorPaletteAccess quantizer,
                                  int width, int height, Rectangle2 rectangle,
                                  PaletteRowFiller source,
                                  boolean hasTransparentIndex,
                                  int transparentIndex, int rowOffset)
    {
        Ditherer ditherer;
        // Code 0 maps pixels directly and gets no palette, so it always uses the default for its
        // bit depth; code 1 diffuses error and uses the given palette; any other code throws.
        switch (ditheringMethod)
        {
            case 0:
                ditherer = new NoDitherer(width, height, rectangle.copy(), bitsPerPixel,
                        source, hasTransparentIndex, transparentIndex, rowOffset);
                break;
            case 1:
                ditherer = new FloydSteinbergDitherer(width, height, rectangle.copy(),
                        bitsPerPixel, quantizer, source, hasTransparentIndex, transparentIndex,
                        rowOffset);
                break;
            default:
                throw new ArgumentOutOfRangeException("ditheringMethod");
        }
        return ditherer;
    }

    @Override
    public abstract void fillRowsWithPalette(Rectangle2 rectangle, int[] pixels, Point2 topLeft,
                                             Point2 bottomRight);

    /**
     * Returns the color unchanged unless transparency is on and it equals transparentIndex, in
     * which case rowOffsetDefault is returned. For example, with transparentIndex 0 and
     * rowOffsetDefault 5, input 0 yields 5 and input 7 yields 7.
     */
    protected int resolveColor(int color)
    {
        int res = color;
        if (hasTransparentIndex && (color == transparentIndex))
        {
            res = rowOffsetDefault;
        }
        return res;
    }

}
