package com.aspose.imaging.internal.gifblocks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.bytes.CachedColorMapper;
import com.aspose.imaging.internal.bytes.DisposableBase;
import com.aspose.imaging.internal.bytes.MemoryUtils;
import com.aspose.imaging.internal.bytes.PixelCache;
import com.aspose.imaging.internal.bytes.PixelColorSettings;
import com.aspose.imaging.internal.bytes.PixelScanner;
import com.aspose.imaging.internal.bytes.Point2;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RasterImageWrapper;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.codecerrors.CodecBaseException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gif.GifBlock2;
import com.aspose.imaging.internal.gif.GifBlockContainer;
import com.aspose.imaging.internal.gif.GifFrameReader;
import com.aspose.imaging.internal.gif.GifIoUtils;
import com.aspose.imaging.internal.compression2.BlockLzwEncoder;
import com.aspose.imaging.internal.codec4.BufferedByteWriter;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.codec4.PaletteRowFiller;
import com.aspose.imaging.internal.codec4.RowPreparer;
import com.aspose.imaging.internal.codec4.RowWriter;
import com.aspose.imaging.internal.tagerrors.TagDecodingException;
import com.aspose.imaging.system.io.Stream;

/**
 * The image descriptor class.
 */
public final class ImageDescriptor extends PixelCache implements GifBlock2
{
    /**
     * Image separator byte written before every descriptor; also written literally in
     * writeImageDescriptor.
     */
    public final static int IMAGE_SEPARATOR = 0x2C;
    public final static int DESCRIPTOR_SIZE = 10;

    /**
     * Holds the LZW minimum code size; kept within 2..8 by initialize and setBitsPerPixel.
     */
    private byte bitsPerPixel2;
    private int width;
    private int height;
    private int left;
    private int top;
    private byte flags;

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param rasterWidth
     *            The image width.
     * @param rasterHeight
     *            The image height.
     */
    public ImageDescriptor(int rasterWidth, int rasterHeight)
    {
        this(0, 0, rasterWidth, rasterHeight);
    }

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param left
     *            The left.
     * @param top
     *            The top.
     * @param rasterWidth
     *            The image width.
     * @param rasterHeight
     *            The image height.
     */
    public ImageDescriptor(int left, int top, int rasterWidth, int rasterHeight)
    {
        this(null, left, top, rasterWidth, rasterHeight, null, false, false, (byte) 8);
    }

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param left
     *            The left offset.
     * @param top
     *            The top offset.
     * @param width
     *            The width.
     * @param height
     *            The height.
     * @param palette
     *            The image palette.
     * @param sorted
     *            if set to <c>true</c> then palette is sorted.
     * @param interlaced
     *            if set to <c>true</c> then image is interlaced.
     * @param bitsPerPixel
     *            The bits per pixel.
     */
    public ImageDescriptor(int left, int top, int width, int height, ColorPaletteAccess palette, boolean sorted,
            boolean interlaced, byte bitsPerPixel)
    {
        this(null, left, top, width, height, palette, sorted, interlaced, bitsPerPixel);
    }

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param image
     *            The image.
     */
    public ImageDescriptor(RasterImage2 image)
    {
        this(image, 0, 0, false, false, (byte) 8);
    }

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param image
     *            The image.
     * @param left
     *            The left position.
     * @param top
     *            The top position.
     */
    public ImageDescriptor(RasterImage2 image, int left, int top)
    {
        this(image, left, top, false, false, (byte) 8);
    }

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param encodingImage
     *            The image to encode.
     * @param left
     *            The left.
     * @param top
     *            The top.
     * @param sorted
     *            The sorted.
     * @param interlaced
     *            The interlaced.
     * @param bitsPerPixel
     *            The bits per pixel.
     
     */
    public ImageDescriptor(RasterImage2 encodingImage, int left, int top, boolean sorted, boolean interlaced,
            byte bitsPerPixel)
    {
        if (encodingImage == null)
        {
            throw new ArgumentNullException("image");
        }

        // The wrapper becomes the pixel source; initializeFromImage disposes it if setup fails.
        initializeFromImage(new RasterImageWrapper(encodingImage), left, top, sorted, interlaced, bitsPerPixel);
    }

    /**
     * Initializes a new instance of the <see cref="ImageDescriptor"/> class.
     *
     * @param parent
     *            The decoded GIF reader instance which owns the image descriptor.
     * @param left
     *            The left position of the image.
     * @param top
     *            The top position of the image.
     * @param stretch
     *            The width of the image.
     * @param vscroll
     *            The height of the image.
     * @param palette
     *            The palette.
     * @param sorted
     *            if set to <c>true</c> then palette is sorted.
     * @param interlaced
     *            if set to <c>true</c> then image is interlaced.
     * @param bitsPerPixel
     *            The bits per pixel.
     
     */
    public ImageDescriptor(GifFrameReader parent, int left, int top,
                                           int stretch, int vscroll,
                                           ColorPaletteAccess palette, boolean sorted, boolean interlaced,
                                           byte bitsPerPixel)
        {
        super(palette);

        // Width and height are masked to 16 bits because the descriptor stores them as unsigned
        // 16-bit values.
        initialize(palette, left, top, stretch & 0xFFFF, vscroll & 0xFFFF, sorted, interlaced, bitsPerPixel);

        if (parent != null)
        {
            setParent(parent);
            // Registering with the reader happens only after fields are set, so the reader sees a
            // fully initialized descriptor.
            parent.setGraphicControl(this);
        }
    }

    /**
     * Gets the raster width.
     *
     * @return The raster width.
     */
    @Override
    public int getBitsPerPixel()
    {
        // Returns the raster width despite the method name.
        return width;
    }

    /**
     * Gets the raster height.
     *
     * @return The raster height.
     */
    @Override
    public int getComponentCount()
    {
        // Returns the raster height.
        return this.height;
    }

    /**
     * Gets the bits per pixel.
     *
     * @return The bits per pixel as an unsigned value.
     */
    @Override
    public int getWidth()
    {
        checkNotDisposed();
        // Returns the code size as unsigned, 2..8.
        return this.bitsPerPixel2 & (int) 0xff;
    }

    /**
     * Gets a value indicating whether the image is interlaced.
     *
     * @return <c>true</c> if image is interlaced; otherwise, <c>false</c>.
     */
    public boolean isInterlaced()
    {
        checkNotDisposed();
        // Bit 6 of the packed field is the interlace flag.
        return ((int) this.flags & 0x40) != 0;
    }

    /**
     * Sets a value indicating whether the image is interlaced.
     *
     * @param value
     *            <c>true</c> if image is interlaced;
     *            <c>false</c>. otherwise
     */
    public void setInterlaced(boolean value)
    {
        checkNotDisposed();
        // Clears bit 6 with 0xBF when false; other flag bits are kept.
        this.flags = value ? (byte)(((int)this.flags & 0xff) | 0x40) : (byte)((int)this.flags & 0xbf);
    }

    /**
     * Gets a value indicating whether the colors table of the image is sorted.
     *
     * @return <c>true</c> if colors table is sorted; otherwise, <c>false</c>.
     */
    public boolean isSorted()
    {
        checkNotDisposed();
        // Bit 5 is the sorted flag.
        return ((int) this.flags & 0x20) != 0;
    }

    /**
     * Sets a value indicating whether the colors table of the image is sorted.
     *
     * @param value
     *            True if colors table of the image is sorted.
     */
    public void setSorted(boolean value)
    {
        checkNotDisposed();
        this.flags = value ? (byte)(((int)this.flags & 0xff) | 0x20) : (byte)((int)this.flags & 0xdf);
    }

    /**
     * Gets the bits per pixel.
     *
     * @return The bits per pixel.
     */
    public byte getBitsPerPixel3()
    {
        checkNotDisposed();
        return this.bitsPerPixel2;
    }

    /**
     * Sets the size of the table in the bits per pixel.
     *
     * @param value
     *            The size of the table in the bits per pixel.
     */
    public void setBitsPerPixel(byte value)
    {
        this.checkNotDisposed();
        // Checked unsigned, so negative bytes count as large values and are rejected.
        if ((value & 0xff) > 8)
        {
            throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        }

        if ((value & 0xff) < 2)
        {
            throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
        }

        this.bitsPerPixel2 = value;
    }

    /**
     * Gets the left image position in graphics canvas.
     *
     * @return The left position of the image.
     */
    public int getLeft()
    {
        this.checkNotDisposed();
        return this.left;
    }

    /**
     * Sets the left image position in graphics canvas.
     *
     * @param value
     *            The left position of the image.
     */
    public void setLeft(int value)
    {
        this.checkNotDisposed();
        this.left = value;
    }

    /**
     * Gets the top image position in graphics canvas.
     *
     * @return The top position of the image.
     */
    public int getTop()
    {
        this.checkNotDisposed();
        return this.top;
    }

    /**
     * Sets the top image position in graphics canvas.
     *
     * @param value
     *            The top position of the image.
     */
    public void setTop(int value)
    {
        this.checkNotDisposed();
        this.top = value;
    }

    /**
     * Gets the packed field flags.
     *
     * @return The packed field flags.
     */
    public byte getFlags()
    {
        this.checkNotDisposed();
        return this.flags;
    }

    /**
     * Sets the flags.
     *
     * @param value
     *            The flags.
     */
    public void setFlags(byte value)
    {
        this.checkNotDisposed();
        if (this.flags != value)
        {
            // Bit 7 must match whether a local palette exists; a mismatch would write a table that
            // is missing or unannounced.
            if (((int) value & 0x80) > 0 && this.getColorModel() == null)
            {
                throw new ArgumentOutOfRangeException(
                    "value",
                    "The flags are incorrect since palette is not present but flags indicate it is.");
            }

            if (((int) value & 0x80) == 0 && this.getColorModel() != null)
            {
                throw new ArgumentOutOfRangeException(
                    "value",
                    "The flags are incorrect since palette is present but flags indicate it is not.");
            }

            // Low 3 bits n encode 2 << n entries; n = 3 requires a 16-entry palette.
            if (this.getColorModel() != null && this.getColorModel().getPaletteSize() != (2 << ((int) value & 0x07)))
            {
                throw new ArgumentOutOfRangeException(
                    "value",
                    "The flags are incorrect since palette entries count do not correspond to flags entries count.");
            }

            this.flags = value;
        }
    }

    /**
     * Returns the Graphic Control Extension (GCE) corresponding to this Image Descriptor (ID). The GCE is the block directly
     * preceding this descriptor in the parent block container.
     *
     * @return The <see cref="GraphicControlExtension"/>; otherwise, <c>null</c>.
     */
    public GraphicControlExtension getGraphicControlExtension()
    {
        GraphicControlExtension gce = null;
        // Only a block container parent can hold a preceding GCE; other parents yield null.
        if (ValueConverter.isInstance2(getParent(), GifBlockContainer.class))
        {
            GifBlockContainer parentBlockContainer = ValueConverter.tryCast(getParent(), GifBlockContainer.class);
            GifBlock2[] blocks = parentBlockContainer.getBlocks();
            for (int i = 0; i < blocks.length; i++)
            {
                if (blocks[i] == this)
                {
                    // The first block in the container has no predecessor, so it has no GCE.
                    if (i > 0)
                    {
                        GifBlock2 block = blocks[i - 1];
                        if (ValueConverter.isInstance2(block, GraphicControlExtension.class))
                        {
                            return (GraphicControlExtension) block;
                        }
                    }

                    return gce;
                }
            }
        }

        return gce;
    }

    /**
     * Gets a value indicating whether the frame has a transparent color.
     *
     * @return <c>true</c> if the frame has a transparent color; otherwise, <c>false</c>.
     */
    @Override
    public boolean isPremultiplied()
    {
        GraphicControlExtension gce = this.getGraphicControlExtension();
        if (gce == null)
        {
            return false;
        }

        return gce.hasTransparentColor();
    }

    /**
     * Sets a value indicating whether the frame has a transparent color. A graphic control extension is inserted if needed.
     *
     * @param value
     *            <c>true</c> if the frame has a transparent color; otherwise, <c>false</c>.       
     */
    @Override
    public void setPremultiplied(boolean value)
    {
        // Called twice; the first call only checks presence.
        if (this.getGraphicControlExtension() != null)
        {
            this.getGraphicControlExtension().setTransparentColor(value);
        }
        else if (ValueConverter.isInstance2(getParent(), GifBlockContainer.class))
        {
            GifBlockContainer parentBlockContainer = ValueConverter.tryCast(getParent(), GifBlockContainer.class);
            GifBlock2[] blocks = parentBlockContainer.getBlocks();
            // Loop does not stop after inserting, so it relies on this descriptor appearing once.
            for (int i = 0; i < blocks.length; i++)
            {
                if (blocks[i] == this)
                {
                    GifBlockContainer parent2 = ValueConverter.tryCast(getParent(), GifBlockContainer.class);
                    GraphicControlExtension gce = new GraphicControlExtension();
                    gce.setTransparentColor(value);
                    // The new GCE is inserted at this descriptor's index, so it lands directly
                    // before the descriptor where getGraphicControlExtension looks for it.
                    parent2.insertBlock(i, gce);
                }
            }
        }
        else
        {
            throw new CodecBaseException(
                "The block does not belong to any image and transparent color could not be set.");
        }
    }

    /**
     * Gets the transparent color of the raster image.
     *
     * @return The transparent color; or <c>0</c> if there is no such color.
     */
    @Override
    public int getRowAlignment()
    {
        GraphicControlExtension gce = this.getGraphicControlExtension();
        if (gce == null)
        {
            return 0;
        }

        ColorPaletteAccess activePalette = this.getActivePalette();
        // An index beyond the palette size returns 0 instead of reading out of range.
        if (activePalette != null
            && (gce.getTransparentColorIndex() & 0xff) < activePalette.getPaletteSize())
        {
            // Maps the palette index to a color value; index is read unsigned, so 0xFF is 255.
            return activePalette.mapIndex(gce.getTransparentColorIndex() & 0xff);
        }

        return 0;
    }

    /**
     * Sets the transparent color of the raster image.
     *
     * @param value
     *            The transparent color.
     */
    @Override
    public void setRowAlignment(int value)
    {
        GraphicControlExtension gce = this.getGraphicControlExtension();
        ColorPaletteAccess activePalette = this.getActivePalette();

        if (gce == null)
        {
            if (ValueConverter.isInstance2(getParent(), GifBlockContainer.class))
            {
                GifBlockContainer parentBlockContainer = ValueConverter.tryCast(getParent(), GifBlockContainer.class);
                GifBlock2[] blocks = parentBlockContainer.getBlocks();
                for (int i = 0; i < blocks.length; i++)
                {
                    if (blocks[i] == this)
                    {
                        GifBlockContainer parent2 = ValueConverter.tryCast(getParent(), GifBlockContainer.class);
                        gce = new GraphicControlExtension();
                        // activePalette comes from resolvePalette, which throws instead of
                        // returning null.
                        gce.setTransparentColorIndex((byte) activePalette.findColorIndex(value));
                        gce.setTransparentColor(true);
                        parent2.insertBlock(i, gce);
                        // Returns once the GCE has been placed.
                        return;
                    }
                }
            }
            else
            {
                throw new CodecBaseException(
                    "The block does not belong to any image and transparent color could not be set.");
            }
        }

        if (activePalette != null)
        {
            // Only the index changes here; the transparency flag is left as it is.
            gce.setTransparentColorIndex((byte) activePalette.findColorIndex(value));
        }
    }
   
    /**
     * Find the active palette which should be used for row rendering.
     *
     * @param basePalette
     *            The base image palette.
     * @param parentPalette
     *            The palette of the parent image.
     * @return The active color palette.
     * @exception TagDecodingException
     *                Neither palette is present.
     */
    public static ColorPaletteAccess resolvePalette(ColorPaletteAccess basePalette,
                                                    ColorPaletteAccess parentPalette)
    {
        ColorPaletteAccess activePalette = null;
        // try image own color table
        if (basePalette != null)
        {
            activePalette = basePalette;
        }
        else if (parentPalette != null)
        {
            // search in parent
            activePalette = parentPalette;
        }

        if (activePalette == null)
        {
            // Without any palette, pixels cannot be mapped to indices.
            throw new TagDecodingException(
                "Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. "
                    + "Tip: setup color palette first.");
        }

        return activePalette;
    }

    /**
     * Calculates the packed flags from the specified parameters.
     *
     * @param palette
     *            The palette. Could be null.
     * @param sorted
     *            if set to <c>true</c> then color palette is sorted; otherwise not.
     * @param interlaced
     *            if set to <c>true</c> then color map is interlaced; otherwise not.
     * @return The packed field flags.
     * @exception ArgumentOutOfRangeException
     *                Thrown if <see cref="ColorPaletteAccess"/> has a size which is not a power of two. The minimal lengths should be 2 and maximal 256 entries.
     */
    public static byte computePackedFlags(ColorPaletteAccess palette, boolean sorted, boolean interlaced)
    {
        byte flag = 0;

        if (palette != null)
        {
            // Size 1 is rejected explicitly because the loop below would accept it without any
            // halving.
            if (palette.getPaletteSize() == 1)
            {
                throw new ArgumentOutOfRangeException(
                    "colorPalette",
                    "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            byte bitsPerPixel = 0;

            int initialValue = palette.getPaletteSize();
            // Halves to 2 counting steps: 256 gives 7, 2 gives 0, so entries = 2 << bits.
            while (initialValue > 2)
            {
                // Any odd value above 2 means the size is not a power of two, e.g. 12 -> 6 -> 3
                // fails.
                if ((initialValue & 0x1) == 1)
                {
                    throw new ArgumentOutOfRangeException(
                        "colorPalette",
                        "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }

                initialValue = initialValue >> 1;
                bitsPerPixel++;
            }

            // color table size bits
            flag = (byte) (ValueConverter.toInt(flag, 6) | ValueConverter.toInt(bitsPerPixel, 6));
            // b7 b6 b5 b4 b3 b2 b1 b0
            // 1 0 0 0 0 1 1 1
            flag = (byte) ValueConverter.toInt(flag, 6);
            // Bit 7 marks a local color table present.
            flag |= 0x80;
        }

        if (sorted)
        {
            // b7 b6 b5 b4 b3 b2 b1 b0
            // 1 0 1 0 0 1 1 1
            flag = (byte) ValueConverter.toInt(flag, 6);
            // Bit 5 marks a sorted table.
            flag |= 0x20;
        }

        if (interlaced)
        {
            // b7 b6 b5 b4 b3 b2 b1 b0
            // 1 1 0 0 0 1 1 1
            flag = (byte) ValueConverter.toInt(flag, 6);
            // Bit 6 marks interlaced rows.
            flag |= 0x40;
        }

        return flag;
    }

    /**
     * Writes the image descriptor header.
     *
     * @param stream
     *            The stream.
     * @param border
     *            The border.
     * @param packedFields
     *            The packed fields.
     */
    static void writeImageDescriptor(SubStream stream, Rectangle2 border, byte packedFields)
    {
        // Image descriptor
        // ____ Image separator
        stream.writeByte((byte) 0x2C);
        // ____ Image position and size
        stream.write(
            ByteConverter.getUInt16Bytes(ValueConverter.toUnsignedShort(border.getLeft(), 9)));
        // Left, top, width, height are each written as unsigned 16-bit values in that order.
        stream.write(
            ByteConverter.getUInt16Bytes(ValueConverter.toUnsignedShort(border.getTop(), 9)));
        stream.write(
            ByteConverter.getUInt16Bytes(ValueConverter.toUnsignedShort(border.getWidth(), 9)));
        stream.write(
            ByteConverter.getUInt16Bytes(ValueConverter.toUnsignedShort(border.getHeight(), 9)));
        // ____ Image packed fields
        stream.writeByte(packedFields);
    }

    /**
     * Write image raster to the GIF canvas.
     *
     * @param image
     *            The image which raster should be written. Cannot be <c>null</c>.
     * @param indexBlocksStream
     *            The index blocks stream. Cannot be <c>null</c>.
     * @param palette
     *            The palette.
     * @param bitsPerPixel
     *            The bits per pixel.
     * @param interlaced
     *            <c>True</c> if image raster is interlaced; otherwise, <c>false</c>. The image raster is written using intended approach.
     * @exception ArgumentNullException
     *                The palette is <c>null</c>.
     */
    static void writePixels(RasterImage2 image, SubStream indexBlocksStream, ColorPaletteAccess palette,
            byte bitsPerPixel, boolean interlaced)
    {
        if (palette == null)
        {
            throw new ArgumentNullException("palette");
        }

        // Image descriptor
        // Table based image data
        // ____ Table image data
        // _______ LZW minimum code size
        indexBlocksStream.writeByte(bitsPerPixel);
        // The code-size byte must precede the LZW data that uses it.
        encodePixels(image, indexBlocksStream, palette, bitsPerPixel, interlaced);
    }

    /**
     * Writes the block to the specified stream.
     *
     * @param stream
     *            The stream to write byte content to.
     */
    @Override
    protected void writeToStream(Stream stream)
    {
        checkNotDisposed();

        // Header, palette and pixels all go through one substream that is disposed even if writing
        // fails.
        SubStream indexBlockStream = new SubStream(stream);

        try
        {
            // writing header
            ImageDescriptor.writeImageDescriptor(
                indexBlockStream,
                new Rectangle2(ValueConverter.toInt(this.left, 8), ValueConverter.toInt(this.top, 8),
                    this.width, this.height),
                this.flags);

            // writing local palette if it is present
            ColorPaletteAccess colorPalette = this.getColorModel();
            // The local palette is written only if this frame owns one; otherwise the parent
            // palette is used for encoding.
            if (colorPalette != null)
            {
                GifIoUtils.writePalette(indexBlockStream, colorPalette);
            }

            // writing pixels
            ImageDescriptor.writePixels(
                this,
                indexBlockStream,
                this.getActivePalette(),
                this.bitsPerPixel2,
                this.isInterlaced());
        }
        finally
        {
            indexBlockStream.dispose();
        }
    }

    /**
     * Stores the raster dimensions.
     *
     * @param stretch
     *            The raster width.
     * @param vscroll
     *            The raster height.
     */
    @Override
    protected void renderSource(int stretch, int vscroll)
    {
        this.width = stretch;
        this.height = vscroll;
    }

    /**
     * Occurs when the raster image color model is changed.
     *
     * @param oldValue
     *            The <see cref="ColorPaletteAccess"/> of the image which is currently in image instance and is about to being changed.
     * @param newValue
     *            The <see cref="ColorPaletteAccess"/> of the image which is intended to be used instead of <paramref name="oldValue"/>.
     */
    @Override
    protected void onColorModelChanged(ColorPaletteAccess oldValue, ColorPaletteAccess newValue)
    {
        // The palette-size bits and bit 7 are recomputed from the new palette while sorted and
        // interlaced bits are kept.
        this.flags = computePackedFlags(
            newValue,
            (ValueConverter.toInt(this.flags, 6) & 0x20) > 0,
            (ValueConverter.toInt(this.flags, 6) & 0x40) > 0);

        super.onColorModelChanged(oldValue, newValue);
    }

    private static void encodePixels(RasterImage2 rasterImage, SubStream indexBlockStream,
                                     ColorPaletteAccess colorPalette, byte bitsPerPixel, boolean interlaced)
    {
        LzwPixelWriter lzwPixelWriter = new LzwPixelWriter(
            rasterImage,
            indexBlockStream,
            colorPalette,
            ValueConverter.toInt(bitsPerPixel, 6),
            rasterImage.getBitsPerPixel(),
            rasterImage.getComponentCount());
        
        try
        {
            // Interlaced output passes width and height so the scanner can visit rows in interlace
            // order.
            if (interlaced)
            {
                PixelScanner.scan(
                    rasterImage.getColorData().getComponentCount(),
                    rasterImage.getBitsPerPixel(),
                    rasterImage.getComponentCount(),
                    lzwPixelWriter);
            }
            else
            {
                PixelScanner.scan(
                    rasterImage.getColorData().getComponentCount(),
                    lzwPixelWriter);
            }
        }
        finally
        {
            lzwPixelWriter.dispose();
        }
    }

    private ColorPaletteAccess getActivePalette()
    {
        ColorPaletteAccess parentPalette = null;
        if (this.getParent() != null)
        {
            parentPalette = this.getParent().getColorModel();
        }

        return resolvePalette(this.getColorModel(), parentPalette);
    }

    private void initialize(ColorPaletteAccess palette, int left, int top, int stretch, int vscroll, boolean sorted,
                            boolean interlaced, byte bitsPerPixel)
    {
        this.flags = ImageDescriptor.computePackedFlags(palette, sorted, interlaced);
        this.left = left;
        this.top = top;

        // Out-of-range code sizes are clamped to 2..8 here instead of rejected as in
        // setBitsPerPixel.
        if (ValueConverter.toInt(bitsPerPixel, 6) > 8)
        {
            this.bitsPerPixel2 = 8;
        }
        else if (ValueConverter.toInt(bitsPerPixel, 6) < 2)
        {
            this.bitsPerPixel2 = 2; // value of 2 is allowed here
        }
        else
        {
            this.bitsPerPixel2 = bitsPerPixel;
        }

        this.width = stretch;
        this.height = vscroll;
    }

        private void initializeFromImage(RasterImageWrapper imageWrapper, int left, int top, boolean sorted,
                                         boolean interlaced, byte bitsPerPixel)
        {
            try
            {
                this.initialize(
                    imageWrapper.getRasterImage().getColorModel(),
                    left,
                    top,
                    imageWrapper.getRasterImage().getBitsPerPixel(),
                    imageWrapper.getRasterImage().getComponentCount(),
                    sorted,
                    interlaced,
                    bitsPerPixel);

                // Setting the color model after initialize recomputes flags via
                // onColorModelChanged.
                this.setColorModel(imageWrapper.getRasterImage().getColorModel());
                this.setPixelSource(imageWrapper);
            }
            catch (RuntimeException e)
            {
                // The wrapper is disposed only on failure; on success ownership passes to this
                // descriptor.
                imageWrapper.dispose();
                throw e;
            }
        }

    private static class LzwPixelWriter extends DisposableBase implements BufferedByteWriter, PaletteRowFiller,
            RowPreparer, RowWriter
    {
        private final SubStream outputStream;

        private final ColorPaletteAccess palette;
        private final CachedColorMapper colorMapper;
        private final BlockLzwEncoder lzwWriter;
        private final int height;

        private byte[] buffer = null;
        private final RasterImage2 image;
        private int bufferPosition;
        private int remainingPixels;

        /**
         * Initializes a new instance of the LzwPixelWriter class.
         *
         * @param stream
         *            Stream for writing to.
         * @param image
         *            The image which is being saved.
         * @param colorPalette
         *            The color palette.
         * @param minCodeSize
         *            The minimum code size in bits which allows to decode color indices.
         * @param dstWidth
         *            The width of the raster image.
         * @param dstHeight
         *            The height of the raster image.
         */
        public LzwPixelWriter(RasterImage2 image, SubStream stream, ColorPaletteAccess colorPalette,
                int minCodeSize, int dstWidth, int dstHeight)
        {
            this.image = image;
            this.palette = colorPalette;
            this.colorMapper = new CachedColorMapper(colorPalette);
            // A fresh substream over the base stream, rewound, so LZW output begins at the base
            // stream's position, not inside the header substream.
            this.outputStream = new SubStream(stream.getBaseStream());
            this.outputStream.rewind();

            // Encoding starts immediately, before any rows arrive.
            this.lzwWriter = new BlockLzwEncoder(this, minCodeSize);
            this.lzwWriter.startEncoding();

            this.height = dstHeight;
            this.remainingPixels = dstWidth * dstHeight;

            if (!this.isPartOfGifImage())
            {
                // The buffer exists only for non-GIF sources; fillRowsWithPalette assumes it is
                // non-null.
                this.buffer = MemoryUtils.allocateBytes((long) this.remainingPixels);
            }
        }

        @Override
        public void fillRowsWithPalette(Rectangle2 rowPreparationRect, int[] rowData, Point2 srcRect, Point2 rowRect)
        {
            int pos = 0;

            // Fills the buffer in chunks, flushing whenever it becomes full, until the whole row
            // is consumed.
            int numLast = MathUtils.min(this.buffer.length - this.bufferPosition, rowData.length);
            do
            {
                for (int i = 0; i < numLast; i++)
                {
                    int pixelCache = rowData[pos++];
                    this.buffer[this.bufferPosition++] =
                        (byte) this.colorMapper.findColorIndex(pixelCache);
                }

                if (this.buffer.length - this.bufferPosition == 0)
                {
                    this.lzwWriter.encode(this.buffer, this.bufferPosition);
                    this.bufferPosition = 0;
                }

                numLast = MathUtils.min(this.buffer.length - this.bufferPosition, rowData.length - pos);
            }
            while (numLast > 0);

            this.remainingPixels -= rowData.length;
            // After the last row, any remaining buffered indices are flushed before finishing.
            if (this.remainingPixels == 0)
            {
                this.lzwWriter.encode(this.buffer, this.bufferPosition);
                this.lzwWriter.finish(this.height);
            }
        }

        @Override
        public void prepareRow(Rectangle2 rowPreparationRect)
        {
            if (this.isPartOfGifImage())
            {
                // without creating new buffer we are letting decoder to write to the stream
                ((GifFrameReader) this.image.getPixelSource()).decodeFrame(
                    rowPreparationRect.getBounds(),
                    (RowWriter) this);
            }
            else
            {
                this.image.readPixelsInto(rowPreparationRect.getBounds(), this);
            }
        }

        @Override
        public void writeRow(Rectangle2 rect, byte[] pixels, Point2 srcRect, Point2 rowRect)
        {
            // Rows arrive already as palette indices, so they are encoded directly.
            this.lzwWriter.encode(pixels, pixels.length);

            this.remainingPixels -= pixels.length;
            if (this.remainingPixels == 0)
            {
                this.lzwWriter.finish(this.height);
            }
        }

        /**
         * Not supported by this writer.
         */
        @Override
        public void writeRowWithOptions(Rectangle2 scanLine, byte[] buffer, Point2 offset, Point2 count,
                PixelColorSettings options)
        {
            throw new NotImplementedException(); // not implemented for writer
        }

        @Override
        public void flush()
        {
            // not implemented for writer.
        }

        @Override
        public void write(byte[] buffer, int buflen)
        {
            // The LZW encoder calls this with compressed output.
            this.outputStream.write(buffer, 0, buflen);
        }

        @Override
        public void writeByte(int index)
        {
            // not implemented for writer.
        }

        @Override
        protected void disposeManaged()
        {
            this.outputStream.dispose();
            super.disposeManaged();
        }

        private boolean isPartOfGifImage()
        {
            // True only when this image is an ImageDescriptor whose pixels come from a GIF frame
            // reader.
            return ValueConverter.isInstance2(this.image, ImageDescriptor.class)
                    && ValueConverter.isInstance2(ValueConverter.tryCast(this.image, ImageDescriptor.class).getPixelSource(),
                            GifFrameReader.class);
        }
    }
}
