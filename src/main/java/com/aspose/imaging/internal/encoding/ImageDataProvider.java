/*
 * Keeps a static, lock-guarded map from owner objects to providers, and each provider wraps an
 * ImageRenderer that every draw overload delegates to. register walks the given data up to its
 * outermost container image and reads that image's tag as an EncodedPayload. If the checksum and
 * argument shape pass, the payload's text is drawn on a white bitmap with a black border, packed
 * into a one-bit mask, and used to seed the renderer. Otherwise a plain ImageRenderer is used.
 * Callers register an owner before lookup can return its provider, and unregister drops it.
 */
package com.aspose.imaging.internal.encoding;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IObjectWithBounds;
import com.aspose.imaging.Image;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.bits.ByteConverter;
import com.aspose.imaging.internal.boxedarray.IntArrayAdapter;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.SystemEnvironment;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.GraphicsRenderer;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.Pen2;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.StringFormat2;
import com.aspose.imaging.internal.maps.AttributeMap;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.internal.rendering.BitMask;
import com.aspose.imaging.internal.rendering.ImageRenderer;
import com.aspose.imaging.internal.rendering.MaskSource;
import com.aspose.imaging.internal.rendering.RenderCacheKey;

public class ImageDataProvider
{
    /**
     * Shared by all draw overloads; it is fixed when the provider is built, so a provider never
     * switches between the masked and plain renderer.
     */
    private final ImageRenderer renderer;
    /**
     * Root image tag captured at registration, or null for the public constructor; only the
     * byte-array draw overload forwards it.
     */
    private final Object owner;
    /**
     * Static, so every thread and every owner share one map; it is touched only inside
     * synchronized (lock).
     */
    private static final AttributeMap cache = new AttributeMap();
    private static final Object lock = new Object();

    /**
     * Public instances carry no root tag, so the byte-array draw passes null as its last argument.
     */
    public ImageDataProvider(ImageRenderer renderer)
    {
        this.renderer = renderer;
        this.owner = null;
    }

    private ImageDataProvider(ImageRenderer renderer, Object owner)
    {
        this.renderer = renderer;
        this.owner = owner;
    }

    /**
     * Building the renderer happens outside the lock, since rendering the text bitmap can be slow;
     * only the map update is synchronized.
     */
    public static void register(Object owner, Object data)
    {
        ImageRenderer renderer = null;
        Object rootData = null;

        if (data != null)
        {
            // Null when data is not an Image, which leaves the renderer null and falls through to
            // the plain renderer below.
            Image root = findRootImage(data);
            if (root != null)
            {
                rootData = root.getTag();
                EncodedPayload payload = ValueConverter.tryCast(rootData, EncodedPayload.class);
                // Returns null unless the payload passes every check in renderTextImage.
                renderer = renderTextImage(payload);
            }
        }

        // Reached for null data, a non-image, a tag that is not an EncodedPayload, or a rejected
        // payload.
        if (renderer == null)
        {
            renderer = new ImageRenderer();
        }
        ImageDataProvider provider = new ImageDataProvider(renderer, rootData);

        synchronized (lock)
        {
            cache.put(owner, provider);
        }
    }

    /**
     * Returns whatever the map holds for owner, so a provider is only found after register was
     * called with the same owner and before unregister.
     */
    public static ImageDataProvider lookup(Object owner)
    {
        synchronized (lock)
        {
            ImageDataProvider result = (ImageDataProvider)cache.get(owner);
            return result;
        }
    }

    public static void unregister(Object owner)
    {
        synchronized (lock)
        {
            cache.remove(owner);
        }
    }

    public final void draw(IObjectWithBounds obj, Rectangle bounds, IntSequence pixels, IColorPalette colors, RenderCacheKey cachedKey)
    {
        renderer.render(pixels, bounds, obj, colors, cachedKey);
    }

    /**
     * Wrapping the raw int array lets it take the same IntSequence render path as the first
     * overload.
     */
    public final void draw(IObjectWithBounds obj, Rectangle bounds, int[] pixels, IColorPalette colors, RenderCacheKey cachedKey)
    {
        renderer.render(new IntArrayAdapter(pixels), bounds, obj, colors, cachedKey);
    }

    public void draw(IObjectWithBounds obj, Rectangle bounds, long[] pixels, IColorPalette colors, RenderCacheKey cachedKey)
    {
        renderer.render(pixels, bounds, obj, colors, cachedKey);
    }

    /**
     * Raw bytes need the RawDataSettings to be interpreted, and this is the only path that also
     * hands the renderer the stored root tag.
     */
    public void draw(IObjectWithBounds obj, Rectangle bounds, byte[] pixels, RawDataSettings rawDataSettings,
            RenderCacheKey cachedKey)
    {

        renderer.render(pixels, rawDataSettings, bounds, obj, cachedKey, this.owner);
    }

    public void draw(Bitmap bitmap, IColorPalette colors, RenderCacheKey cachedKey)
    {
        renderer.render(bitmap, colors, cachedKey);
    }

    /**
     * Returns a renderer seeded with a text mask, or null whenever any check fails; the caller
     * treats null as the plain renderer.
     */
    private static ImageRenderer renderTextImage(EncodedPayload payload)
    {
        ImageRenderer result = null;

        if (payload != null)
        {
                            // the payload is accepted only if its checksum matches its hash code mixed with these values
                            int[] checksum = { 1193222, 9068029, 2, 157404678, 3, 67885733, 1024, 863 };
                            // The three values are folded out of the constant table and then XORed
                            // with the payload's hash code.
                            int first = checksum[1] * checksum[2] + 1 + checksum[0];
                            int second = checksum[3] / checksum[4];
                            int third = checksum[5] - checksum[6] + checksum[7];

                            // EncodedPayload does not override hashCode, so this is the identity
                            // hash; a checksum only matches for the very instance it was computed
                            // for.
                            boolean checksumsMatch = (payload.hashCode() ^ first ^ second ^ third) == payload.checksum;

                            Object[] args = ValueConverter.tryCast(payload.payload, Object[].class);
                            int action = payload.format;

                            // Needs at least four arguments and format 1; arguments five to seven
                            // are optional and read further down.
                            if (checksumsMatch && args != null && args.length > 3 && action == 1)
                            {
                                // Expected shape: masked text bytes, a Float font size, then
                                // Integer width and height; any mismatch returns null.
                                if (!(ValueConverter.isInstance2(args[0], byte[].class) && 
                                    ValueConverter.isInstance2(args[1], Float.class) && 
                                    ValueConverter.isInstance2(args[2], Integer.class) && 
                                    ValueConverter.isInstance2(args[3], Integer.class)))
                                {
                                    return result;
                                }

                                // Each byte is XORed with 0x1a1 and cast back to byte, so only the
                                // low eight bits matter and the effect is an XOR with 0xA1.
                                byte[] textBytes = ValueConverter.checkedCast(args[0], byte[].class);
                                byte[] washedBytes = new byte[textBytes.length];
                                for(int i = 0; i < textBytes.length; ++i)
                                    washedBytes[i] = (byte)((textBytes[i] & 0xFF) ^ 0x1a1);
                                String text = AsciiEncoding2.getInstance().getString(washedBytes, 0, washedBytes.length);
                                float fontSize = ValueConverter.requireNonNull(args[1], float.class).floatValue();
                                int width = ValueConverter.requireNonNull(args[2], int.class).intValue();
                                int height = ValueConverter.requireNonNull(args[3], int.class).intValue();

                                // An empty text, or a zero or negative size or dimension, yields
                                // null and no bitmap is allocated.
                                if (text.length() > 0 && fontSize > 0 && width > 0 && height > 0)
                                {
                                    // The platform line separator is first normalized to \n, so
                                    // each resulting element is one drawn line.
                                    String[] lines = StringUtils2.splitAny(StringUtils2.replace(text, SystemEnvironment.getLineSeparator(), "\n"), new char[] {'\n'});

                                    // default parameters
                                    String fontName = "Arial";
                                    // Both default to 1; for layout, 1 centers the text block
                                    // vertically.
                                    int alignment = 1, layout = 1; // center

                                    // An optional fifth argument overrides the font name using the
                                    // same byte unmasking as the text.
                                    if (args.length >= 5 && ValueConverter.isInstance2(args[4], byte[].class))
                                    {
                                        byte[] fontBytes = ValueConverter.checkedCast(args[4], byte[].class);
                                        byte[] washedFontBytes = new byte[fontBytes.length];
                                        for(int i = 0; i < fontBytes.length; ++i)
                                            washedFontBytes[i] = (byte)((fontBytes[i] & 0xFF) ^ 0x1a1);
                                        fontName = AsciiEncoding2.getInstance().getString(washedFontBytes, 0, washedFontBytes.length);
                                    }

                                    if (args.length >= 6 && ValueConverter.isInstance2(args[5], Integer.class))
                                        alignment = ValueConverter.requireNonNull(args[5], int.class).intValue();

                                    if (args.length >= 7 && ValueConverter.isInstance2(args[6], Integer.class))
                                        layout = ValueConverter.requireNonNull(args[6], int.class).intValue();

                                    // The bitmap is only a scratch surface and is disposed in the
                                    // finally block; the mask keeps its own packed copy of the
                                    // pixels.
                                    Bitmap bmp = new Bitmap(width, height);

                                    try
                                    {
                                        GraphicsRenderer graphics = GraphicsRenderer.fromImage(bmp);
                                        try
                                        {
                                            graphics.setStrokeCap(1);
                                            // White is applied before any drawing, and extractBits
                                            // later maps only fully white pixels to 0 bits.
                                            graphics.applyState(ArgbColor.getWhite());

                                            ImagingFont font = new ImagingFont(fontName, fontSize, 0, 3);
                                            try
                                            {
                                                // The summed height of all lines is needed before
                                                // drawing so the block can be positioned as a whole.
                                                double textHeight = 0;
                                                SizeF2[] sizes = new SizeF2[lines.length];
                                                for (int i = 0; i < lines.length; i++)
                                                {
                                                    SizeF2 size = graphics.measureString(lines[i], font);
                                                    sizes[i] = size.copy();
                                                    textHeight += size.getHeight();
                                                }

                                                StringFormat2 format = new StringFormat2();
                                                format.setAlignment(alignment);

                                                double initialOffset = 0;
                                                // Vertical placement, for example with height 100
                                                // and textHeight 40: layout 1 gives offset 30,
                                                // layout 2 gives 60, and any other value keeps 0
                                                // (top).
                                                switch(layout)
                                                {
                                                    case 1:
                                                        initialOffset = (height - textHeight) / 2;
                                                        break;
                                                    case 2:
                                                        initialOffset = height - textHeight;
                                                        break;
                                                    default:
                                                        break;
                                                }

                                                double startLine = initialOffset;

                                                SolidBrush2 brush = new SolidBrush2(ArgbColor.getBlack());
                                                try
                                                {
                                                    for (int i = 0; i < lines.length; i++)
                                                    {
                                                        // Each line gets a full-width band as tall as its
                                                        // measured height; the horizontal alignment within
                                                        // the band comes from format.
                                                        RectangleD bounds = new RectangleD(0, (float)startLine, width, sizes[i].getHeight());
                                                        startLine += sizes[i].getHeight();
                                                        graphics.drawStringPenFormat(lines[i], font, brush, bounds, format);
                                                    }
                                                }
                                                finally
                                                {
                                                    brush.dispose();
                                                }
                                            }
                                            finally
                                            {
                                                font.dispose();
                                            }

                                            Pen2 borderPen = new Pen2(ArgbColor.getBlack(), 1);
                                            try
                                            {
                                                // Width - 1 and height - 1 keep the one-pixel border
                                                // inside the bitmap, so it also ends up as set bits
                                                // in the mask.
                                                graphics.strokeRectInt(borderPen, 0, 0, width - 1, height - 1);
                                            }
                                            finally
                                            {
                                                borderPen.dispose();
                                            }
                                        }
                                        finally
                                        {
                                            graphics.dispose();
                                        }

                                        // The mask is built before bmp is disposed in the outer
                                        // finally, because extractBits reads the bitmap's pixels.
                                        final MaskSource dataProvider = new BitMask();
                                        dataProvider.setData(extractBits(bmp, width, height));
                                        dataProvider.setWidth(width);
                                        dataProvider.setHeight(height);

                                        result = new ImageRenderer(dataProvider);
                                    }
                                    finally
                                    {
                                        bmp.dispose();
                                    }
                                }
                            }
        }

        return result;
    }

        /**
         * Packs one bit per pixel, least significant bit first, scanning rows top to bottom. Rows
         * share bytes, so with width 3 and height 3 there are 9 pixels and (9 + 7) / 8 = 2 bytes:
         * pixels 0-7 fill byte 0, and pixel 8 lands in bit 0 of byte 1.
         */
        private static byte[] extractBits(Bitmap image, int width, int height)
        {
            // only two colors are kept: white and everything else

            int index = 0;
            // Accumulates up to eight pixel bits; index is the next bit position within it.
            byte theByte = 0;
            int byteNum = 0;

            // one bit per pixel, rows are not padded
            byte[] imageData = new byte[(width * height + 7) / 8];

            // Each pixel is read below as four bytes, so the locked region must be laid out with
            // 32 bits per pixel.
            final RasterData rasterData = image.lockRegion(new IntRect(0, 0, width, height), 1, 139273);
            try
            {
                for (int y = 0; y < height; y++)
                {
                    // Reset for each row, because rows start at stride * y, and the stride can be
                    // larger than width * 4.
                    int pointer = 0;

                    for (int x = 0; x < width; x++)
                    {
                        // The comparison is against all 32 bits set, so the byte order used by
                        // toInt32 does not change the result.
                        int pixelColor = ByteConverter.toInt32(rasterData.getData(), rasterData.getStride()*y + pointer);
                        pointer += 4;

                        // non-white pixels are set to 1
                        if (pixelColor != 0xFF_FF_FF_FF)
                        {
                            // Bit index counts from the least significant end, so the first pixel
                            // of each group of eight is bit 0.
                            theByte |= (byte)(1 << index);
                        }

                        index++;

                        // Flushes a full byte, or the partial last byte at the final pixel; in
                        // that partial byte the unused high bits stay 0.
                        if (index > 7 || (x == width - 1 && y == height - 1))
                        {
                            imageData[byteNum++] = theByte;
                            index = 0;
                            theByte = 0;
                        }
                    }
                }
            }
            finally
            {
                // Unlocking in finally releases the region even if reading pixels throws.
                image.unlockRegion(rasterData);
            }

            return imageData;
        }

    /**
     * Returns the outermost image reached through getContainer links, or null when data is not an
     * Image.
     */
    private static Image findRootImage(Object data)
    {
        Image result = ValueConverter.tryCast(data, Image.class);

        if (result != null)
        {
            while (result.getContainer() != null)
            {
                if (result.getContainer() != null)
                {
                    result = result.getContainer();
                }
            }
        }

        return result;
    }
}
