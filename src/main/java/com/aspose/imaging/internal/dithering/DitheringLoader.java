package com.aspose.imaging.internal.dithering;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.helpers.CachedColorPalette;

/**
 * Represent abstract Dithering Loader class
 */
public abstract class DitheringLoader extends DisposableObject implements IPartialArgb32PixelLoader, ContextHolder {
    /**
     * Support colors loader
     */
    protected final IPartialArgb32PixelLoader loader;
    /**
     * Never null after construction: the constructor either takes the given palette or picks a
     * default from bits.
     */
    protected IColorPalette palette;
    /**
     * Wraps the final palette. Subclasses use it for nearest-colour lookups where caching is
     * wanted.
     */
    protected CachedColorPalette paletteMatcher;
    private final int width;
    private final int height;
    // Color key properties
    protected boolean useKeyColor = false;
    /**
     * Filled from the caller's rectangle by CloneTo instead of sharing the caller's reference.
     */
    protected Rectangle bounds = new Rectangle();
    protected int keyColorInit = 0;
    /**
     * In the keyed constructor, keyColor and replacementColor start equal to keyColorInit and
     * replacementSource. adjustColor compares against keyColor.
     */
    protected int keyColor = 0;
    protected int replacementSource = 0;
    protected int replacementColor = 0;
    /**
     * Null until pack is called; getContext then falls back to BufferFactory.DEFAULT.
     */
    private BufferFactory state;

    /**
     * Initializes a new instance of the DitheringLoader class
     *
     * @param width   Width of the image
     * @param height  Height of the image
     * @param bits    Bits per pixel
     * @param bounds  Bounds of the image to be dithered
     * @param loader  Support colors loader
     * @param palette Palette indexes for result
     */
    protected DitheringLoader(int width, int height, int bits, final Rectangle bounds, final IPartialArgb32PixelLoader loader, IColorPalette palette) {
        this.loader = loader;
        this.width = width;
        this.height = height;
        bounds.CloneTo(this.bounds);
        // bits matters only when no palette is given. Only 1, 4 or 8 are accepted; any other depth
        // throws ArgumentOutOfRangeException.
        if (palette == null) {
            switch (bits) {
                case 1:
                    this.palette = ColorPaletteHelper.createMonochrome();
                    break;
                case 4:
                    this.palette = ColorPaletteHelper.create4BitGrayscale(false);
                    break;
                case 8:
                    this.palette = ColorPaletteHelper.create8BitGrayscale(false);
                    break;
                default:
                    throw new ArgumentOutOfRangeException("bits");
            }
        } else {
            this.palette = palette;
        }
        // Created after the palette is settled, so the matcher always wraps the final palette,
        // whether given or defaulted.
        paletteMatcher = new CachedColorPalette(this.palette);
    }

    /**
     * Initializes a new instance of the DitheringLoader class
     *
     * @param width             Width
     * @param height            Height
     * @param bits              Bits per pixel
     * @param bounds            Bounds
     * @param loader            Support colors loader
     * @param useKeyColor       if set to <c>true</c> use color key
     * @param keyColorInit      Color for key
     * @param replacementSource Color used for replacement
     * @param palette           Palette indexes for result
     */
    protected DitheringLoader(int width, int height, int bits, final Rectangle bounds, IPartialArgb32PixelLoader loader, boolean useKeyColor, int keyColorInit, int replacementSource, IColorPalette palette) {
        // Chains first, so bounds and palette are set before the key-colour fields are assigned.
        this(width, height, bits, bounds, loader, palette);

        this.useKeyColor = useKeyColor;
        this.keyColorInit = keyColorInit;
        this.keyColor = keyColorInit;
        this.replacementSource = replacementSource;
        this.replacementColor = replacementSource;
    }

    /**
     * Adjusting color respecting color key
     *
     * @param color Color to adjust
     * @return Adjusted color
     */
    protected int adjustColor(int color) {
        int resultColor = color;
        if (this.useKeyColor) {
            // Only an exact match on the full 32-bit ARGB value is replaced. A colour differing
            // from the key only in alpha passes through unchanged.
            if (color == this.keyColor) {
                resultColor = replacementColor;
            }
        }

        return resultColor;
    }


    /**
     * Width of the image
     *
     * @return int width of input image
     */
    public int getWidth() {
        return width;
    }

    /**
     * Height of the image
     *
     * @return int height of input image
     */
    public int getHeight() {
        return height;
    }

    /**
     * Context for operations with heap
     *
     * @return BufferFactory
     */

    @Override
    public final BufferFactory getContext() {
        BufferFactory state = this.state;
        // Read once into a local so the null check and the returned value cannot disagree if pack
        // runs in between.
        return state != null ? state : BufferFactory.DEFAULT;
    }

    /**
     * Sets the context for operations with heap
     *
     * @param state object
     */
    @Override
    public final void pack(BufferFactory state) {
        this.state = state;
    }

    /**
     * Create dithering loader of respective type
     *
     * @param method            Dithering method (e.g. NearestColor or FloydSteinberg)
     * @param bits              Bits per pixel
     * @param palette           Palette
     * @param width             Width
     * @param height            Height
     * @param bounds            Pixel bounds
     * @param loader            Internal loader which is called of fully processed
     * @param useKeyColor       use color key
     * @param keyColorInit      color for key
     * @param replacementSource color used for replacement
     * @return DitheringLoader of needed type
     */
    public static DitheringLoader create(int method, int bits, IColorPalette palette, int width, int height, Rectangle bounds, IPartialArgb32PixelLoader loader, boolean useKeyColor, int keyColorInit, int replacementSource) {
        DitheringLoader result;
        // Only methods 0 and 1 exist. NearestColorLoader passes a null palette to the base class,
        // so the palette argument takes effect only for Floyd-Steinberg.
        switch (method) {
            case 0: // nearest color
                result = new NearestColorLoader(width, height, bounds, bits, loader, useKeyColor, keyColorInit, replacementSource);
                break;
            case 1: // Floyd-Steinberg
                result = new FloydSteinbergLoader(width, height, bounds, bits, palette, loader, useKeyColor, keyColorInit, replacementSource);
                break;
            default:
                throw new ArgumentOutOfRangeException("ditheringMethod");
        }

        return result;
    }

    /**
     * Create dithering loader of respective type
     *
     * @param ditheringMethod Dithering method (e.g. NearestColor or FloydSteinberg)
     * @param bits            Bits per pixel
     * @param palette         Palette
     * @param width           Width
     * @param height          Height
     * @param bounds          Pixel bounds
     * @param loader          Internal loader which is called of fully processed
     * @return DitheringLoader of needed type
     */
    public static DitheringLoader create(int ditheringMethod, int bits, IColorPalette palette, int width, int height, Rectangle bounds, IPartialArgb32PixelLoader loader) {
        // The key colour is disabled here, so the zero key and replacement values are never
        // compared.
        return create(ditheringMethod, bits, palette, width, height, bounds, loader, false, 0, 0);
    }

    /**
     * Process
     *
     * @param pixelsBox      RectangleBox
     * @param pixels         Pixels (ArgbPixels)
     * @param twoWayPosition Start for loading
     * @param threeWayPostion End for loading
     */
    @Override
    public abstract void process(Rectangle pixelsBox, int[] pixels, Point twoWayPosition, Point threeWayPostion);
}
