package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Point;
import com.aspose.imaging.Size;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.fontcache.FontCache;
import com.aspose.imaging.internal.fontcache.FontDescriptor;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.ImageDefaults;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.imageresources.TextLayoutEngine;
import com.aspose.imaging.internal.processing.CachedRasterImage;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdheader.PsdHeader;
import com.aspose.imaging.internal.psdresources.TypeToolObjectSetting;
import com.aspose.imaging.internal.psdresources.WarpBlock;

/**
 * Text layer of a PSD image. Text, font, color and format come from a renderer picked from the
 * layer's resources. The getters that read it lock on syncRoot and throw NullPointerException
 * while no renderer is set.
 */
public class TextElement extends PsdImage implements TextRenderer
{
    private LayerAndMaskWriter canvas;
    private TextLayerBase renderer;
    private CachedRasterImage cachedImage;

    private static final String defaultFontName = FontFamily2.getGenericSansSerif().getName3();

    /**
     * Initializes a new instance of the <see cref="TextElement"/> class.
     *
     * @param header  The PSD header.
     * @param palette The color palette.
     * @param canvas  The canvas.
     * @param resources The Layer Image Resources
     */
    TextElement(PsdHeader header, IColorPalette palette, LayerAndMaskWriter canvas, ResourceBlock[] resources)
    {
        this(header, palette);
        this.canvas = canvas;
        this.setResources(resources);
        // Must run after canvas is assigned, because the renderer is built with this layer and the
        // canvas field and would otherwise get null.
        this.initRenderer(resources);
    }

    /**
     * Initializes a new instance of the <see cref="TextElement"/> class.
     *
     * @param header  The header.
     * @param palette The palette.
     */
    private TextElement(PsdHeader header, IColorPalette palette)
    {
        this.setHeader(header);
        this.setPalette(palette);
        CmykRgbConverter rgbConverter = new CmykRgbConverter(this, palette, header);
        this.setDataLoader(rgbConverter);
    }

    /**
     * Creates an empty instance.
     */
    private TextElement()
    {
    }

    /**
     * Turns an existing layer into a text layer by copying its record fields, channels and
     * resources.
     */
    private TextElement(PsdImage baseLayer, LayerAndMaskWriter canvas)
    {
        this(baseLayer.getHeader(), baseLayer.getPalette2());
        this.setChannels(baseLayer.getChannels());
        this.setBlendKey(baseLayer.getBlendKey());
        this.setOpacity(baseLayer.getOpacity());
        this.setClipping(baseLayer.getClipping());
        this.setFlags(baseLayer.getFlags());
        this.setFillFlags(baseLayer.getFillFlags());
        this.setLayerMask(baseLayer.getLayerMask());
        this.setAdditionalInfo(baseLayer.getAdditionalInfo());
        this.setNameRaw(baseLayer.getName());
        this.setResources(baseLayer.swapResolutions());

        this.refreshChannelData();

        this.canvas = canvas;
        this.setDirty(baseLayer.isDirty());
        // The canvas is set first so the renderer receives it. The renderer is picked from this
        // layer's own swapResolutions(), after the base layer's resources were set.
        this.initRenderer(this.swapResolutions());
    }

    /**
     * The copy shares the canvas with the source and gets its own renderer built for the copy from
     * its resources; if none is found there, the source's renderer is kept. The cached image is
     * not copied.
     */
    protected TextElement(TextElement that) {
        super(that);
        this.canvas = that.canvas;
        this.renderer = that.renderer;
        this.initRenderer(this.swapResolutions());
    }

    @Override
    protected Object createCopy()
    {
        return new TextElement(this);
    }

    /**
     * Creates PSD text layer.
     * @param header The PSD header.
     * @param palette The color palette.
     * @param canvas The canvas.
     * @param resources The Layer Image Resources
     * @return PSD text layer.
     */
    public static TextElement create(PsdHeader header, IColorPalette palette, LayerAndMaskWriter canvas, ResourceBlock[] resources)
    {
        return new TextElement(header, palette, canvas, resources);
    }

    /**
     *  Gets the title part of text.
     * @return The title of PSD text.
     */
    @Override
    public String getTitle()
    {
        synchronized (syncRoot)
        {
            return renderer.getTitle();
        }
    }

    /**
     * Gets the size of the text scaled by the transform matrix,
     * or the layer size when the text has no transform.
     * @return Font Dimensions
     */
    public final Size validateExportable()
    {
        // Not locked on syncRoot, unlike the getters. Only a PsdTextEditor has scaled font sizes;
        // any other renderer falls back to the layer size.
        PsdTextEditor textEditor = ValueConverter.tryCast(renderer, PsdTextEditor.class);

        if (textEditor != null)
        {
            final float imagesScale = TextLayoutEngine.computeScale(this.flushRasterCache());
            return textEditor.getFontResources().getScaledSize(imagesScale);
        }

        return this.getSize();
    }

    /**
     * Gets the text part of text.
     * @return The text of the PSD text.
     */
    @Override
    public String getText()
    {
        synchronized (syncRoot)
        {
            return renderer.getText();
        }
    }

    /**
     *  Gets the font.
     * @return The font.
     */
    @Override
    public Font getFont()
    {
        synchronized (syncRoot)
        {
            // GlyphRenderer returns null when it has no font entry or face record, so a fixed font
            // is returned instead.
            if (renderer.getFont() != null)
                return renderer.getFont();
            else
                return new Font("Arial", 10.0f, 3);
        }
    }

    /**
     * Gets the text color.
     *
     * @return The color.
     */
    @Override
    public Color getColor()
    {
        synchronized (syncRoot)
        {
            return renderer.getColor();
        }
    }

    /**
     * Gets the transform matrix of the text renderer.
     */
    public double[] flushRasterCache()
    {
        synchronized (syncRoot)
        {
            // Only reads the renderer's transform; nothing is flushed. Returns null when the
            // renderer is neither PsdTextEditor nor GlyphRenderer.
            PsdTextEditor textEditor = ValueConverter.tryCast(renderer, PsdTextEditor.class);

            if (textEditor != null)
                return textEditor.getTransform();
            else
            {
                GlyphRenderer glyph = ValueConverter.tryCast(renderer, GlyphRenderer.class);
                return glyph != null ? glyph.getMatrix() : null;
            }
        }
    }

    /**
     * @param value The transform matrix value.
     */
    public final void setTransformMatrix(double[] value)
    {
        // The length is checked before the renderer type, so a wrong length throws even if the
        // value would be ignored. A null value throws NullPointerException. With a GlyphRenderer,
        // a valid value is dropped without notice.
        if (value.length != 6)
            throw new PsdDecodeException("Transform matrix length must 6");

        PsdTextEditor textEditor = ValueConverter.tryCast(renderer, PsdTextEditor.class);
        if (textEditor != null)
            textEditor.setTransform(value);
    }

    /**
     * Gets the cached image.
     */
    public CachedRasterImage syncLayerOffset()
    {
        // GlyphRenderer.drawText checks this to decide whether to clear the cache.
        return cachedImage;
    }

    /**
     * Sets the cached image.
     *
     * @param value The CachedRasterImage
     */
    public void setCachedImage(CachedRasterImage value)
    {
        // Replaces the reference without disposing the previous image.
        cachedImage = value;
    }

    /**
     * Gets the string format of the layer.
     */
    public StringFormat findGroupTypeResource()
    {
        synchronized (syncRoot)
        {
            return renderer.getStringFormat();
        }
    }

    /**
     * Returns the renderer.
     */
    public TextLayerBase findDateResource()
    {
        // May be null when no WarpBlock or TypeToolObjectSetting was found among the resources.
        return renderer;
    }


    public void setRenderer(TextLayerBase renderer) {
        this.renderer = renderer;
    }

    /**
     * Draws the specified text at the layer position.
     *
     * @param s    String to draw.
     */
    @Override
    public void drawText(String s)
    {
        // Overloads without a position draw at the layer's top-left. Overloads without a size use
        // getFont(), so the fallback size 10 applies when the renderer has no font.
        Point sp = new Point(this.getLeft(), this.getTop());
        renderer.drawText(s,sp, this.getFont().getSize(),this.getColor());
    }

    /**
     * Draws the specified text at the layer position.
     *
     * @param s     String to draw.
     * @param emSize The font size.
     */
    @Override
    public void drawText(String s, float emSize)
    {
        Point sp = new Point(this.getLeft(), this.getTop());
        renderer.drawText(s, sp, emSize ,this.getColor());
    }

    /**
     * Draws the specified text at the layer position.
     *
     * @param s     String to draw.
     * @param color The color.
     */
    @Override
    public void drawText(String s, Color color)
    {
        Point sp = new Point(this.getLeft(), this.getTop());
        renderer.drawText(s, sp, this.getFont().getSize(),color);
    }

    /**
     * Draws the specified text at the layer position.
     *
     * @param s      String to draw.
     * @param emSize The font size.
     * @param color  The color.
     */
    @Override
    public void drawText(String s, float emSize, Color color)
    {
        Point sp = new Point(this.getLeft(), this.getTop());
        renderer.drawText(s, sp, emSize,color);
    }

    /**
     * Draws the specified text at the specified location.
     *
     * @param s      String to draw.
     * @param point  The position.
     * @param emSize The font size.
     */
    @Override
    public void drawText(String s, Point point, float emSize)
    {
        renderer.drawText(s, point, emSize,this.getColor());
    }

    /**
     * Draws the specified text at the specified location.
     *
     * @param s      String to draw.
     * @param point  The position.
     * @param color  The color.
     */
    @Override
    public void drawText(String s, Point point, Color color)
    {
        renderer.drawText(s, point, this.getFont().getSize(),color);
    }

    /**
     * Draws the specified text at the specified location.
     *
     * @param s         String to draw.
     * @param location  The location.
     */
    @Override
    public void drawText(String s, Point location)
    {
        renderer.drawText(s, location, this.getFont().getSize(), this.getColor());
    }

    /**
     * Draws the specified text at the specified location.
     *
     * @param s         String to draw.
     * @param location  The location.
     * @param emSize    The font size.
     * @param color     The color.
     */
    @Override
    public void drawText(String s, Point location, float emSize, Color color)
    {
        renderer.drawText(s, location, emSize,color);
    }

    /**
     * Creates a PSD text layer from palette.
     *
     * @param header  The PSD header.
     * @param palette The color palette.
     * @return The PSD text layer.
     */
    public static TextElement createWithPalette(PsdHeader header, IColorPalette palette)
    {
        return new TextElement(header, palette);
    }

    /**
     * Creates a PSD text layer from another PSD image.
     *
     * @param baseLayer The base PSD image.
     * @param canvas    The canvas.
     * @return The PSD text layer.
     */
    public static TextElement fromElement(PsdImage baseLayer, LayerAndMaskWriter canvas)
    {
        return new TextElement(baseLayer, canvas);
    }

    /**
     * Returns an instance with no header, palette or renderer; the text getters throw until
     * setRenderer is called.
     */
    public static TextElement findOpacityResource()
    {
        return new TextElement();
    }

    /**
     * Factors within 0.001 of zero count as no scaling. Example: size 12 with factor 1.5 gives 18,
     * while with factor 0.0004 it stays 12.
     */
    private static float scaleSize(float size, double scaleX)
    {
        return MathUtils.abs(scaleX) < 0.001 ? size : (float)(size * scaleX);
    }

    public static Font scaleFont(Font font, float size, double fontScale)
    {
        int fontStyle = font.getStyle();
        FontDescriptor fontInfo = FontCache.getFontInfo(font.getName());
        String familyName = font.getName();

        // When the cache knows the font, its full name replaces the requested one and its style
        // bits are ORed into the requested style.
        if (fontInfo != null)
        {
            familyName = fontInfo.getFullFontName();
            fontStyle |= fontInfo.getFontStyle();
        }

        Font scaledFont = new Font(familyName, scaleSize(size, fontScale), fontStyle, 2);

        // Falls back to the family name when the full font name is not supported.
        if (fontInfo != null && !isFontSupported(scaledFont))
        {
            scaledFont = new Font(fontInfo.getFamilyName(), scaleSize(size, fontScale), fontStyle, 2);
        }

        return scaledFont;
    }

    /**
     * False when the lookup substituted the generic sans-serif font for a different name. Also
     * false when the resolved name equals the default font's name, even if that font was asked for
     * by name.
     */
    public static boolean isFontSupported(Font font)
    {
        ImagingFont sysFont = FontCache.getFont(font);
        try
        {
            if (!font.getName().equals(defaultFontName) && sysFont.getName().equals(defaultFontName))
            {
                return false;
            }
            return !StringUtils2.areEqual(sysFont.getName(), ImageDefaults.getDefaultFont().getName());
        }
        finally
        {
            // The looked-up font is disposed on every path, including the early return.
            sysFont.dispose();
        }
    }

    public static Font withFontName(Font font, String fontName)
    {
        return new Font(fontName, font.getSize(), font.getStyle(), font.getUnit());
    }

    @Override
    protected void releaseManagedResources()
    {
        if (cachedImage != null)
        {
            cachedImage.dispose();
            // Cleared so a second release does not dispose it again.
            cachedImage = null;
        }

        super.releaseManagedResources();
    }

    private void initRenderer(ResourceBlock[] resources)
    {
        // The first WarpBlock or TypeToolObjectSetting in array order decides; a WarpBlock gets a
        // PsdTextEditor. If neither is present, the renderer is left as it was, which is null for
        // a new layer.
        for (ResourceBlock resource : resources)
        {
            if (ValueConverter.isInstance2(resource, WarpBlock.class))
            {
                this.renderer = new PsdTextEditor(this, this.canvas, (WarpBlock) resource);
                break;
            }
            else if (ValueConverter.isInstance2(resource, TypeToolObjectSetting.class))
            {
                this.renderer = new GlyphRenderer(this, this.canvas, (TypeToolObjectSetting) resource);
                break;
            }
        }
    }
}
