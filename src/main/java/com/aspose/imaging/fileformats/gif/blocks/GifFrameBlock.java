package com.aspose.imaging.fileformats.gif.blocks;

import com.aspose.imaging.Color;
import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IAdvancedBufferProcessor;
import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterCachedImage;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.FrameworkException;
import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.GifImage;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.helpers.ToleranceColorMatcher;
import com.aspose.imaging.internal.helpers.ArgbFillRasterImage;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.helpers.AlphaBlendLoader;
import com.aspose.imaging.internal.helpers.CachedColorPalette;
import com.aspose.imaging.internal.helpers.PixelLoader;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.raster.ImageSourceHolder;
import com.aspose.imaging.internal.compression.PaletteLzwEncoder;
import com.aspose.imaging.internal.compression.LzwRowEncoder;
import com.aspose.imaging.internal.processing.BitmapFilters;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.buffers.ArrayFactory;
import com.aspose.imaging.internal.buffers.TypedArray;
import com.aspose.imaging.internal.streams.StreamBinaryIO;
import com.aspose.imaging.internal.palette.PaletteHelper;
import com.aspose.imaging.internal.gifpixels.GifIndexedPixelLoader;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;
import com.aspose.imaging.internal.metadata.MetadataProvider;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;
import java.util.Arrays;

/**
 * Represents the GIF frame block. This is a core element of the Gif format. It consists of
 * header which defines frame region and flags, pixels data if they are present in
 * the frame, other parameters.
 */
public final class GifFrameBlock extends RasterCachedImage implements IAnimationFrame, IGifBlock, MetadataProvider {
    public static final int EXTENSION_LABEL = 0x2C;
    public static final int IMAGE_DESCRIPTOR_SIZE = 10;


    // Specifies offset from left of the canvas screen.
    private int left;

    // Specifies offset from top of the canvas screen.
    private int top;

    // Specifies frame's width in pixels.
    private int width;

    // Specifies frame's height in pixels.
    private int height;

    // Specifies frame's bits per pixel. Minimal allowed - 2. Maximal allowed - 8.
    private byte gifFrameBitsPerPixel;

    // Specifies GIF flags.
    private byte flags;

    // Control block assigned directly to this frame; takes precedence over the one found in the container.
    private GifGraphicsControlBlock controlBlock;
    private int backgroundIndex;
    private int frameIndex;

    /// <param name="width">Pixels width.</param>
    /// <param name="height">Pixels height.</param>
    public GifFrameBlock(int width, int height)
    {
        this(0, 0, width, height);
    }

    /// <param name="left">Pixels left position.</param>
    /// <param name="top">Pixels top position.</param>
    /// <param name="width">Pixels width.</param>
    /// <param name="height">Pixels height.</param>
    public GifFrameBlock(int left, int top, int width, int height)
    {
        this(null, left, top, width, height, null, false, false, (byte)8);
    }

    /// <param name="left">Pixels left position.</param>
    /// <param name="top">Pixels top position.</param>
    /// <param name="width">Pixels width.</param>
    /// <param name="height">Pixels height.</param>
    /// <param name="palette">Pixels color palette. Specify local palette here or do not specify to use global palette.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    public GifFrameBlock(int left, int top, int width, int height, IColorPalette palette, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        this(null, left, top, width, height, palette, paletteSorted, interlaced, bitsPerPixel);
    }

    /// <param name="image">The image.</param>
    public GifFrameBlock(RasterImage image)
    {
        this(image, 0, 0, false, false, (byte)8);
    }

    /// <param name="image">The image.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    public GifFrameBlock(RasterImage image, int left, int top)
    {
        this(image, left, top, false, false, (byte)8);
    }

    /// <param name="image">The image.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    public GifFrameBlock(RasterImage image, int left, int top, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        if (image == null)
        {
            throw new ArgumentNullException("image");
        }

        initFromSource(new ImageSourceHolder(image), left, top, paletteSorted, interlaced, bitsPerPixel);
    }

    /// <param name="stream">The stream.</param>
    public GifFrameBlock(InputStream stream)
    {
        this(com.aspose.imaging.system.io.Stream.fromJava(stream));
    }

    /// <param name="stream">The stream.</param>
    public GifFrameBlock(Stream stream)
    {
        this(stream, 0, 0, false, false, (byte)8);
    }

    /// <param name="stream">The stream.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    public GifFrameBlock(InputStream stream, int left, int top)
    {
        this(com.aspose.imaging.system.io.Stream.fromJava(stream), left, top);
    }

    /// <param name="stream">The stream.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    /*internal*/ GifFrameBlock(Stream stream, int left, int top)
    {
        this(stream, left, top, false, false, (byte)8);
    }

    /// <param name="stream">The stream.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    public GifFrameBlock(InputStream stream, int left, int top, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        this(com.aspose.imaging.system.io.Stream.fromJava(stream), left, top, paletteSorted, interlaced, bitsPerPixel);
    }

    /// <param name="stream">The stream.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    /*internal*/ GifFrameBlock(Stream stream, int left, int top, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        initFromSource(new ImageSourceHolder(stream), left, top, paletteSorted, interlaced, bitsPerPixel);
    }

    /// <param name="path">The GIF file path.</param>
    public GifFrameBlock(String path)
    {
        this(path, 0, 0, false, false, (byte)8);
    }

    /// <param name="path">The GIF file path.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    public GifFrameBlock(String path, int left, int top)
    {
        this(path, left, top, false, false, (byte)8);
    }

    /// <param name="path">The GIF file path.</param>
    /// <param name="left">The left position.</param>
    /// <param name="top">The top position.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    public GifFrameBlock(String path, int left, int top, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        if (path == null)
        {
            throw new ArgumentNullException("path");
        }

        initFromSource(new ImageSourceHolder(path), left, top, paletteSorted, interlaced, bitsPerPixel);
    }

    /// <param name="loader"></param>
    /// <param name="left">Pixels left position.</param>
    /// <param name="top">Pixels top position.</param>
    /// <param name="width">Pixels width.</param>
    /// <param name="height">Pixels height.</param>
    /// <param name="palette">Pixels color palette. Specify local palette here or do not specify to use global palette.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    private GifFrameBlock(GifIndexedPixelLoader loader, int left, int top, int width, int height, IColorPalette palette, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        super(palette);
        // Dimensions are cut to 16 bits, matching the unsigned 16-bit descriptor fields; for
        // example, 65537 becomes 1.
        this.initialize(palette, left, top, width & 0xFFFF, height & 0xFFFF, paletteSorted, interlaced, bitsPerPixel);
        if (loader != null)
        {
            this.setDataLoader(loader);
            loader.setFrameBlock(this);
        }
    }

    /// <param name="localPalette">The local palette.</param>
    /// <param name="globalPalette">The global palette.</param>
    public static IColorPalette getColorPalette(IColorPalette localPalette, IColorPalette globalPalette)
    {
        IColorPalette result = null;
        if (localPalette != null)
        {
            result = localPalette;
        }
        else if (globalPalette != null)
        {
            result = globalPalette;
        }

        if (result == null)
        {
            throw new GifImageException("Cannot work with GIF frame pixels since palette is not present neither in GIF image nor in GIF frame. Tip: setup color palette first.");
        }

        return result;
    }

    /// <param name="colorPalette">Pixels color palette. Specify local palette here or do not specify to use global palette.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used.</param>
    public static byte createFlags(IColorPalette colorPalette, boolean paletteSorted, boolean interlaced)
    {
        byte flags = (byte)0;
        if (colorPalette != null)
        {
            // A count of 1 would skip the loop and give a valid-looking size of 2, so it is
            // rejected explicitly.
            if (colorPalette.getEntriesCount() == 1)
            {
                throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
            }

            byte r = (byte)0;
            int cnt = colorPalette.getEntriesCount();
            // This loop counts halvings down to 2 and rejects any odd count on the way. For 256
            // entries, r becomes 7, and the field means 2^(r+1) entries.
            while (cnt > 2)
            {
                if ((cnt & 0x1) == 1)
                {
                    throw new ArgumentOutOfRangeException("colorPalette", "The color palette must contain entries count equal to the power of 2. Minimal entries count are 2 and maximal 256.");
                }

                cnt = cnt >> 1;

                r++;
            }

            // Local color table flag plus the table size exponent.
            flags = (byte)(r & 0xff | 0x80);
        }

        if (paletteSorted)
        {
            flags = (byte)(flags & 0xff | (byte)0x20);
        }

        if (interlaced)
        {
            flags = (byte)(flags & 0xff | (byte)0x40);
        }

        return flags;
    }

    /// <param name="gifIndexedPixelLoader"></param>
    /// <param name="left">Pixels left position.</param>
    /// <param name="top">Pixels top position.</param>
    /// <param name="width">Pixels width.</param>
    /// <param name="height">Pixels height.</param>
    /// <param name="palette">Pixels color palette. Specify local palette here or do not specify to use global palette.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    public static GifFrameBlock create(GifIndexedPixelLoader gifIndexedPixelLoader, int left, int top, int width, int height, IColorPalette palette, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        return new GifFrameBlock(gifIndexedPixelLoader, left, top, width, height, palette, paletteSorted, interlaced, bitsPerPixel);
    }

    /// <param name="container"></param>
    /// <param name="rectangle"></param>
    /// <param name="flags"></param>
    public static void writeImageDescriptor(StreamContainer container, Rectangle rectangle, byte flags)
    {
        container.writeByte((byte)EXTENSION_LABEL);
        StreamBinaryIO writer = new StreamBinaryIO(container);
        writer.writeUInt16(rectangle.getLeft());
        writer.writeUInt16(rectangle.getTop());
        writer.writeUInt16(rectangle.getWidth());
        writer.writeUInt16(rectangle.getHeight());
        container.writeByte(flags);
    }

    /// <param name="image"></param>
    /// <param name="container"></param>
    /// <param name="palette"></param>
    /// <param name="bitsPerPixel"></param>
    /// <param name="interlaced">Specifies whether current frame is interlaced.</param>
    /// <param name="rectangle"></param>
    /// <param name="maxDiff">Controls the pixels differencing. Allowed range = 0..1000, 0 - no differencing.</param>
    public static void writeFrame(RasterImage image, StreamContainer container, IColorPalette palette, byte bitsPerPixel, boolean interlaced, Rectangle rectangle, int maxDiff)
    {
        if (palette == null)
        {
            throw new ArgumentNullException("palette");
        }
        // maxDiff must lie in 0..1000; above 0 it selects the differencing palette encoder.
        if (maxDiff < 0 || maxDiff > 1000)
        {
            throw new ArgumentException("GifOptions.MaxDiff must be in range [0, 1000].");
        }

        // This first byte is the LZW minimum code size, which is taken directly from the frame
        // depth.
        container.writeByte(bitsPerPixel);
        writePixels(image, container, palette, bitsPerPixel, interlaced, rectangle, maxDiff);
    }

    /// <param name="value">The value.</param>
    /// <param name="saveCurrentObjects">if set to <c>true</c> [save current objects].</param>
    @Override
    public void setMemoryManager(BufferFactory value, boolean saveCurrentObjects)
    {
        // Prevent from explicit setting of the memory manager for an image-related frame since it searches the parent image for memory manager.
        if (this.getContainer() != null)
        {
            throw new NotSupportedException("Setting a memory manager for an image-related frame is not allowed.");
        }

        super.setMemoryManager(value, saveCurrentObjects);
    }

    /// <param name="image"></param>
    /// <param name="container"></param>
    /// <param name="palette"></param>
    /// <param name="bitsPerPixel"></param>
    /// <param name="interlaced">Specifies whether current frame is interlaced.</param>
    /// <param name="rectangle"></param>
    /// <param name="maxDiff">Controls the pixels differencing. Allowed range = 0..1000, 0 - no differencing.</param>
    private static void writePixels(RasterImage image, StreamContainer container, IColorPalette palette, byte bitsPerPixel, boolean interlaced, Rectangle rectangle, int maxDiff)
    {
        FrameDataLoader frameDataLoader = new FrameDataLoader(image, container, palette, bitsPerPixel & 0xff, rectangle, maxDiff);
        try
        {
            {
                Rectangle rect = Rectangle.intersect(image.getBounds(), rectangle);
                if (rect.getWidth() > 0 && rect.getHeight() > 0)
                {
                    boolean processInterlaced = interlaced;
                    GifFrameBlock gifFrameBlock = ValueConverter.<GifFrameBlock>tryCast(image, GifFrameBlock.class);
                    GifIndexedPixelLoader pixelLoader = gifFrameBlock == null ? null : ValueConverter.<GifIndexedPixelLoader>tryCast(gifFrameBlock.getDataLoader(), GifIndexedPixelLoader.class);
                    if (pixelLoader != null)
                    {
                        // When the source frame is already stored interlaced, its loader supplies
                        // rows in file order, so interlaced traversal is done here only if the
                        // source is not interlaced and the target is.
                        processInterlaced = !gifFrameBlock.getInterlaced() && interlaced;
                        // The loader's processed flag is set for the duration of this write and is
                        // always reset to false afterwards.
                        pixelLoader.setProcessed(!processInterlaced);
                    }

                    if (processInterlaced)
                    {
                        RectangleProcessor.processInterlaced(rect, image.getWidth(), image.getHeight(), frameDataLoader, image);
                    }
                    else
                    {
                        RectangleProcessor.processWithListener(rect, frameDataLoader, image);
                    }

                    if (pixelLoader != null)
                    {
                        pixelLoader.setProcessed(false);
                    }
                }

                // This finishes the stream when fewer pixels arrived than the rectangle needs, for
                // example when the intersection with the image bounds is empty.
                frameDataLoader.flush(true);
            }
        }
        finally
        {
            frameDataLoader.close();
        }
    }

    /// <summary>Gets the file format (GIF).</summary>
    @Override
    public long getFileFormat()
    {
        return 4L;
    }

    @Override
    public int getWidth()
    {
        return this.width;
    }

    @Override
    public int getHeight()
    {
        return this.height;
    }

    @Override
    public int getBitsPerPixel()
    {
        this.verifyNotDisposed();
        return (int)this.gifFrameBitsPerPixel & 0xff;
    }

    /// <summary>Time in milliseconds.</summary>
    /// <value></value>
    /// <returns></returns>
    @Override
    public final int getFrameTime()
    {
        GifGraphicsControlBlock controlBlock = this.getControlBlock();
        if (controlBlock == null)
        {
            return 0;
        }

        // The GIF delay is stored in hundredths of a second; for example, a delay of 7 gives 70
        // ms.
        return (controlBlock.getDelayTime() & 0xffff) * 10;
    }

    /// <summary>Gets a value indicating whether the block is interlaced.</summary>
    /// <value><c>true</c> if the block is interlaced; otherwise, <c>false</c>.</value>
    /// <returns><c>true</c> if the block is interlaced; otherwise, <c>false</c>.</returns>
    public boolean getInterlaced()
    {
        this.verifyNotDisposed();
        return (this.flags & 0xff & 0x40) != 0;
    }

    public void setInterlaced(boolean value)
    {
        this.verifyNotDisposed();
        this.flags = value ? (byte)(this.flags & 0xff | (byte)0x40) : (byte)(this.flags & 0xff & (byte)0xBF);
    }

    /// <summary>Indicates if frame data is interlaced.</summary>
    @Override
    public final boolean isInterlaced()
    {
        return this.getInterlaced();
    }

    /// <summary>Gets a value indicating whether the block's palette is sorted.</summary>
    /// <value><c>true</c> if the block's palette is sorted; otherwise, <c>false</c>.</value>
    /// <returns><c>true</c> if the block's palette is sorted; otherwise, <c>false</c>.</returns>
    public boolean isPaletteSorted()
    {
        this.verifyNotDisposed();
        return (this.flags & 0xff & 0x20) != 0;
    }

    public void setPaletteSorted(boolean value)
    {
        this.verifyNotDisposed();
        this.flags = value ? (byte)(this.flags & 0xff | (byte)0x20) : (byte)(this.flags & 0xff & (byte)0xDF);
    }

    /// <summary>Gets or sets the bits per pixel of the data in GIF block.
    /// Must be within 2..8 (minimal allowed value = 2, maximal allowed value = 8)</summary>
    /// <value></value>
    /// <returns></returns>
    public byte getGifFrameBitsPerPixel()
    {
        this.verifyNotDisposed();
        return this.gifFrameBitsPerPixel;
    }

    public void setGifFrameBitsPerPixel(byte value)
    {
        this.verifyNotDisposed();
        if (((int)value & 0xff) > 8)
        {
            throw new ArgumentOutOfRangeException("value", "Too big bits per pixel. The maximal allowed is 8 bits.");
        }
        else if (((int)value & 0xff) < 2)
        {
            throw new ArgumentOutOfRangeException("value", "Too small bits per pixel. The minimal allowed is 2 bits.");
        }

        this.gifFrameBitsPerPixel = value;
    }

    /// <summary>Gets or sets the left.</summary>
    /// <value></value>
    /// <returns></returns>
    public int getLeft()
    {
        this.verifyNotDisposed();
        return this.left;
    }

    public void setLeft(int value)
    {
        this.verifyNotDisposed();
        this.left = value;
    }

    /// <summary>Gets or sets the top coordinate.</summary>
    /// <value></value>
    /// <returns></returns>
    public int getTop()
    {
        this.verifyNotDisposed();
        return this.top;
    }

    public void setTop(int value)
    {
        this.verifyNotDisposed();
        this.top = value;
    }

    /// <summary>Gets the top offset of the frame on the canvas.</summary>
    /// <value>The top offset in pixels.</value>
    @Override
    public final int getFrameTop()
    {
        return this.getTop() & 0xffff;
    }

    /// <summary>Gets the left offset of the frame on the canvas.</summary>
    @Override
    public final int getFrameLeft()
    {
        return this.getLeft() & 0xffff;
    }

    /// <summary>The disposal method, mapped from the GIF disposal code of the control block.</summary>
    /// <returns></returns>
    @Override
    public final int getDisposalMethod()
    {
        GifGraphicsControlBlock block = this.getControlBlock();
        int disposalMethod = 0;
        if (block != null)
        {
            disposalMethod = block.getDisposalMethod();
        }

        // The GIF disposal codes 0 (unspecified) and 2 (restore background) both map to 1, code 3
        // (restore previous) maps to 2, and all other codes map to 0.
        switch (disposalMethod)
        {
            case 0:
            case 2:
                return 1;
            case 3:
                return 2;
            default:
                return 0;
        }
    }

    /// <summary>Gets or sets the value used to specify whether Local Color Table is present and what is frame interlacing method.</summary>
    public byte getFlags()
    {
        this.verifyNotDisposed();
        return this.flags;
    }

    public void setFlags(byte value)
    {
        this.verifyNotDisposed();
        if (((int)this.flags & 0xff) != ((int)value & 0xff))
        {
            // Bit 0x80 marks a local color table, so it must be set exactly when this frame has
            // its own palette.
            if ((value & 0x80) > 0 && this.getPalette() == null)
            {
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is not present but flags indicate it is.");
            }

            if ((value & 0x80) == 0 && this.getPalette() != null)
            {
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette is present but flags indicate it is not.");
            }

            // The field's size is 2 << (value & 7), so values 0..7 map to 2..256 entries; it must
            // equal the palette count. Writing the flags' current value back is always accepted.
            if (this.getPalette() != null && this.getPalette().getEntriesCount() != (int)(2 << (value & (byte)0x07)))
            {
                throw new ArgumentOutOfRangeException("value", "The flags are incorrect since palette entries count do not correspond to flags entries count.");
            }

            this.flags = value;
        }
    }

    /// <summary>Gets the control block of the GIF frame.</summary>
    /// <value>The control block of the GIF frame.</value>
    public GifGraphicsControlBlock getControlBlock()
    {
        GifGraphicsControlBlock internalBlock = null;
        if (this.getContainer() instanceof GifImage)
        {
            if (this.controlBlock != null)
            {
                return this.controlBlock;
            }

            // Without a directly assigned block, the nearest control block before this frame in
            // the container's block list applies. The backward search does not stop at earlier
            // frames, so a frame without its own control block takes the one belonging to a
            // previous frame.
            IGifBlock[] pixelsCache = ((GifImage)this.getContainer()).copyPixelsToCache();

            for (int i = 0; i < pixelsCache.length; i++)
            {
                if (pixelsCache[i] == this)
                {
                    if (i > 0)
                    {
                        for (int j = i - 1; j >= 0; j--)
                        {
                            IGifBlock block = pixelsCache[j];
                            if (ValueConverter.isInstance2(block, GifGraphicsControlBlock.class))
                            {
                                return (GifGraphicsControlBlock)block;
                            }
                        }
                    }
                    break;
                }
            }
        }

        return internalBlock;
    }

    /// <summary>Gets a value indicating whether this instance has transparent color.</summary>
    /// <value><c>true</c> if this instance has transparent color; otherwise, <c>false</c>.</value>
    /// <returns><c>true</c> if this instance has transparent color; otherwise, <c>false</c>.</returns>
    @Override
    public boolean hasTransparentColor()
    {
        GifGraphicsControlBlock block = this.getControlBlock();
        if (block == null)
        {
            return false;
        }

        return block.hasTransparentColor();
    }

    /// <summary>Sets a value indicating whether transparent color flag of the current block.</summary>
    /// <value><c>true</c> if this instance has transparent color; otherwise, <c>false</c>.</value>
    @Override
    public void setTransparentColor(boolean value)
    {
        GifGraphicsControlBlock block = this.getControlBlock();
        if (block != null)
        {
            block.setTransparentColor(value);
        }
        else
        {
            if (this.getContainer() instanceof GifImage)
            {
                IGifBlock[] pixelsCache = ((GifImage)this.getContainer()).copyPixelsToCache();

                for (int i = 0; i < pixelsCache.length; i++)
                {
                    if (pixelsCache[i] == this)
                    {
                        GifImage container = ValueConverter.<GifImage>tryCast(this.getContainer(), GifImage.class);
                        GifGraphicsControlBlock newBlock = new GifGraphicsControlBlock();
                        newBlock.setTransparentColor(value);
                        // A new control block is inserted at the frame's own index, which places
                        // it just before the frame. The loop does not stop after the insert, so
                        // the shifted frame position is not matched again within this snapshot.
                        container.insertBlockInternal(i, newBlock);
                    }
                }
            }
            else
            {
                throw new FrameworkException("The block does not belong to any image and transparent color could not be set.");
            }
        }
    }

    /// <summary>Gets transparent color of current frame block.</summary>
    /// <value><c>transparent color</c>.</value>
    @Override
    public Color getTransparentColor()
    {
        GifGraphicsControlBlock block = this.getControlBlock();
        if (block == null)
        {
            return Color.getEmpty();
        }

        IColorPalette palette = this.getFramePalette();
        int idx = (int)block.getTransparentColorIndex() & 0xff;
        // An index beyond the palette size, which is possible with small palettes, gives an empty
        // color instead of throwing.
        if (idx < palette.getEntriesCount())
        {
            return Color.fromArgb(palette.getArgb32Color(idx));
        }
        else
        {
            return Color.getEmpty();
        }
    }

    /** Sets transparent color for current frame block.
      * @param value - Transparent <see cref="T:Aspose.Imaging.Color"/>. It will be mapped to nearest color in the frame palette.*/
    @Override
    public void setTransparentColor(Color value)
    {
        IColorPalette palette = this.getFramePalette();
        this.setTransparentColorIndex(value.toArgb(), palette);
    }

    /// <summary>Gets the memory manager, taken from the containing image when present.</summary>
    /// <value>The memory manager.</value>
    /// <returns>The memory manager.</returns>
    @Override
    public BufferFactory getMemoryManager()
    {
        return this.getContainer() != null ? this.getContainer().getMemoryManager() : super.getMemoryManager();
    }

    /// <summary>Adjusts frame brightness.</summary>
    /// <param name="value">Brightness adjustment value in percent.</param>
    @Override
    public void adjustBrightness(int value)
    {
        if (this.getPalette() != null)
        {
            // Brightness changes only the palette entries, not the per-pixel indices. Frames
            // without a local palette are left unchanged.
            int[] colorPaletteBuffer = this.getPalette().getArgb32Entries();
            BitmapFilters.adjustBrightness(colorPaletteBuffer, value);
            this.setPalette(new ColorPalette(colorPaletteBuffer));
        }
    }

    /// <summary>
    /// Replaces the old color with the new color for all the image pixels.
    /// </summary>
    /// <param name="oldColor">Color to replace.</param>
    /// <param name="tolerance">
    /// Allows to specify the tolerance of the match. For example, value 0 indicates an exact match.
    /// </param>
    /// <param name="newColor">New color.</param>
    @Override
    public void replaceColor(int oldColor, byte tolerance, int newColor)
    {
        Image container = this.getContainer();
        // A frame without a GIF container falls back to its own transparency and reports to itself.
        GifImage gifContainer = ValueConverter.<GifImage>tryCast(container, GifImage.class);
        boolean opaque = gifContainer != null ? !gifContainer.hasTransparentColor() : !this.hasTransparentColor();
        RectangleProcessor.processWithListener(this.getBounds(), new ToleranceColorMatcher(oldColor, tolerance, newColor, this, opaque), container != null ? container : this);
    }

    /// <summary>
    /// Replaces all non-transparent colors with specified color for all the image pixels.
    /// </summary>
    /// <param name="newColor">New color value to replace with.</param>
    @Override
    public void replaceNonTransparentColors(int newColor)
    {
        GifImage gifContainer = ValueConverter.<GifImage>tryCast(this.getContainer(), GifImage.class);
        ArgbFillRasterImage filler = new ArgbFillRasterImage(newColor, this, gifContainer != null ? !gifContainer.hasTransparentColor() : !this.hasTransparentColor());
        RectangleProcessor.process(this.getBounds(), filler);
    }

    /// <summary>Gets a full frame raster image.</summary>
    /// <returns>The full frame.</returns>
    @Override
    public final RasterImage getFullFrame()
    {
        GifFrameBlock result = this.buildFullFrame(true);
        // The composited frame gets a fresh control block with no transparency, so its pixels are
        // not keyed out again when read.
        result.controlBlock = new GifGraphicsControlBlock();
        result.controlBlock.setFlags(GifGraphicsControlBlock.createFlags(false, false, 0));
        result.controlBlock.setTransparentColor(false);
        return result;
    }

    /// <summary>Gets current palette depending on the internal state of getContainer().</summary>
    /// <value>The effective <see cref="T:Aspose.Imaging.IColorPalette"/>.</value>
    /// <returns>The effective <see cref="T:Aspose.Imaging.IColorPalette"/>.</returns>
    @Override
    public IColorPalette getEffectivePalette()
    {
        return this.getContainer() != null ? this.getContainer().getPalette() : this.getPalette();
    }

    @Override
    public boolean setContainerPalette(IColorPalette palette)
    {
        boolean paletteSet = this.getContainer() != null;
        if (paletteSet)
        {
            this.getContainer().setPalette(palette);
        }

        return paletteSet;
    }

    public final void applyOrientation(int orientation, Size size)
    {
        int left, top;
        switch (orientation)
        {
            case 1:
            case 15:
                // Each orientation case moves the frame's offset within a canvas of the given
                // size. Cases that swap axes take their terms from the other dimension.
                left = size.getHeight() - this.height - (this.getTop() & 0xffff);
                top = this.getLeft() & 0xffff;
                break;
            case 2:
            case 12:
                left = size.getWidth() - this.width - (this.getLeft() & 0xffff);
                top = size.getHeight() - this.height - (this.getTop() & 0xffff);
                break;
            case 3:
            case 13:
                left = this.getTop() & 0xffff;
                top = size.getWidth() - this.width - (this.getLeft() & 0xffff);
                break;
            case 4:
            case 10:
                left = size.getWidth() - this.width - (this.getLeft() & 0xffff);
                top = this.getTop() & 0xffff;
                break;
            case 5:
            case 11:
                left = this.getTop() & 0xffff;
                top = this.getLeft() & 0xffff;
                break;
            case 6:
            case 8:
                left = this.getLeft() & 0xffff;
                top = size.getHeight() - this.height - (this.getTop() & 0xffff);
                break;
            case 7:
            case 9:
                left = size.getHeight() - this.height - (this.getTop() & 0xffff);
                top = size.getWidth() - this.width - (this.getLeft() & 0xffff);
                break;
            default:
                return;
        }
        // The results are stored as their low 16 bits, so a frame larger than the canvas wraps
        // around instead of going negative.
        this.setLeft(left & 0xffff);
        this.setTop(top & 0xffff);
    }

    @Override
    public void loadData(Stream stream)
    {
        // Do nothing
    }

    /// <summary>Saves the frame descriptor, the local palette and the pixel data.</summary>
    /// <param name="stream">The stream to save data to.</param>
    @Override
    protected void saveData(Stream stream)
    {
        this.verifyNotDisposed();
        StreamContainer container = new StreamContainer(stream);
        try
        {
            {
                // Offsets are written as their low 16 bits to fit the descriptor. A local palette,
                // when present, follows the descriptor and comes before the pixel data.
                Rectangle dataRect = new Rectangle(this.left & 0xffff, this.top & 0xffff, this.width, this.height);
                writeImageDescriptor(container, dataRect, this.flags);
                IColorPalette palette = this.getPalette();
                if (palette != null)
                {
                    GifPaletteWriter.writePalette(container, palette);
                }

                // Pixels are encoded against the local palette, or the container's palette if
                // there is none, with no differencing.
                writeFrame(this, container, this.getFramePalette(), this.gifFrameBitsPerPixel, this.getInterlaced(), this.getBounds(), 0);
            }
        }
        finally
        {
            container.close();
        }
    }

    /// <summary>Updates the dimensions of the image.</summary>
    /// <param name="width">The width.</param>
    /// <param name="height">The height.</param>
    @Override
    protected void updateDimensions(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    /// <summary>Called when palette is changing.</summary>
    /// <param name="oldPalette">The old palette.</param>
    /// <param name="newPalette">The new palette.</param>
    @Override
    protected void onPaletteChanging(IColorPalette oldPalette, IColorPalette newPalette)
    {
        // The transparent color is kept by its ARGB value and mapped again to its nearest index in
        // the incoming palette before the switch, because the old index may point to a different
        // color in the new palette.
        if (this.hasTransparentColor())
        {
            int argb = this.getTransparentColor().toArgb();
            IColorPalette palette = newPalette;
            if (palette == null)
            {
                palette = this.getFramePalette();
            }

            this.setTransparentColorIndex(argb, palette);
        }

        super.onPaletteChanging(oldPalette, newPalette);
    }

    @Override
    protected void onPaletteChanged(IColorPalette oldPalette, IColorPalette newPalette)
    {
        // Flags are rebuilt from the new palette while the sorted (0x20) and interlaced (0x40)
        // bits are kept. A null palette clears the local-table bit.
        this.flags = createFlags(newPalette, (this.flags & (byte)0x20) > 0, (this.flags & (byte)0x40) > 0);
        if (this.isPaletteAdjustRequired())
        {
            IColorPalette palette = newPalette;
            if (palette == null)
            {
                palette = this.getFramePalette();
            }

            this.setGifFrameBitsPerPixel((byte)PaletteHelper.getBitDepth(palette));
        }

        super.onPaletteChanged(oldPalette, newPalette);
    }

    // Returns the local palette, or the container's palette when the frame has none.
    private IColorPalette getFramePalette()
    {
        IColorPalette globalPalette = null;
        if (this.getContainer() != null)
        {
            globalPalette = this.getContainer().getPalette();
        }

        return GifFrameBlock.getColorPalette(this.getPalette(), globalPalette);
    }

    /// <summary>Sets the transparent color index of current frame block.</summary>
    /// <param name="transparentColor">Transparent color <see cref="T:Aspose.Imaging.Color"/>.</param>
    /// <param name="palette">The palette to adjust color with.</param>
    private void setTransparentColorIndex(int transparentColor, IColorPalette palette)
    {
        GifGraphicsControlBlock block = this.getControlBlock();
        if (block == null)
        {
            if (this.getContainer() instanceof GifImage)
            {
                IGifBlock[] pixelsCache = ((GifImage)this.getContainer()).copyPixelsToCache();

                for (int i = 0; i < pixelsCache.length; i++)
                {
                    if (pixelsCache[i] == this)
                    {
                        GifImage container = (GifImage)this.getContainer();
                        GifGraphicsControlBlock newBlock = new GifGraphicsControlBlock();
                        newBlock.setTransparentColorIndex((byte)palette.getNearestColorIndex(transparentColor));
                        newBlock.setTransparentColor(true);
                        // The block is placed just before the frame, where getControlBlock's
                        // backward search will find it next time.
                        container.insertBlockInternal(i, newBlock);
                        return;
                    }
                }
            }
            else
            {
                throw new FrameworkException("The block does not belong to any image and transparent color could not be set.");
            }
        }
        else
        {
            block.setTransparentColorIndex((byte)palette.getNearestColorIndex(transparentColor));
            block.setTransparentColor(true);
        }
    }

    /// <param name="palette"></param>
    /// <param name="left">Pixels left position.</param>
    /// <param name="top">Pixels top position.</param>
    /// <param name="width">Pixels width.</param>
    /// <param name="height">Pixels height.</param>
    /// <param name="paletteSorted">If true, specifies that palette is sorted according to population of the color entries in descending order. </param>
    /// <param name="interlaced">If true, specifies that frame pixels are placed in GIF file with interlacing, otherwise the normal ordering is used. </param>
    /// <param name="bitsPerPixel">Bits of the frame, clamped to the range 2..8.</param>
    private void initialize(IColorPalette palette, int left, int top, int width, int height, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        this.flags = createFlags(palette, paletteSorted, interlaced);
        this.left = left;
        this.top = top;
        // Unlike the setter, which throws, out-of-range depths are clamped here to 2..8.
        if (((int)bitsPerPixel & 0xff) > 8)
        {
            this.gifFrameBitsPerPixel = (byte)8;
        }
        else if (((int)bitsPerPixel & 0xff) < 2)
        {
            this.gifFrameBitsPerPixel = (byte)2;
        }
        else
        {
            this.gifFrameBitsPerPixel = bitsPerPixel;
        }

        this.width = width;
        this.height = height;
    }

    private void swapResolutions()
    {
        GifImage container = (GifImage)this.getContainer();
        int index = 0;
        int bgIndex = 0;

        for (Image img : container.getPages())
        {
            GifFrameBlock frame = (GifFrameBlock)img;
            if (index > 0)
            {
                GifGraphicsControlBlock block = frame.getControlBlock();
                if (block != null)
                {
                    switch (block.getDisposalMethod())
                    {
                        case 0:
                        case 2:
                            bgIndex = index;
                            break;//Make current frame as a background.
                        case 3:
                            // MathUtils.min with 0 yields at most 0, and a negative result when
                            // index < 2. This value is stored as the background index for disposal
                            // code 3.
                            bgIndex = MathUtils.min(0, index - 2);
                            break;
                        default:
                            break;
                    }
                }
            }

            frame.backgroundIndex = bgIndex;
            frame.frameIndex = index;
            index++;
        }
    }

    private GifFrameBlock buildFullFrame(boolean swapResolutions)
    {
        if (swapResolutions)
        {
            swapResolutions();
        }

        GifImage container = (GifImage)this.getContainer();
        // With a single page, the frame is rendered onto an empty canvas, so a copy is returned
        // instead of the frame itself.
        if (container.getPageCount() < 2)
        {
            GifFrameBlock singleFrame = new GifFrameBlock(0, 0, container.getWidth() & 0xffff, container.getHeight() & 0xffff);
            renderFrame(singleFrame, this);
            return singleFrame;
        }
        else
        {
            GifFrameBlock fullFrame = null;
            GifGraphicsControlBlock savedControlBlock = this.getControlBlock();
            // If this frame's own disposal is 2, composition starts from a canvas filled with the
            // background color, filled row by row to limit the size of each save.
            if (savedControlBlock != null && savedControlBlock.getDisposalMethod() == 2)
            {
                // use a frame filled with the background color
                fullFrame = new GifFrameBlock(0, 0, container.getWidth() & 0xffff, container.getHeight() & 0xffff);
                int[] rowData = new int[fullFrame.width];
                Arrays.fill(rowData, this.getBackgroundColor().toArgb());
                for (int y = 0; y < fullFrame.height; y++)
                {
                    fullFrame.saveArgb32Pixels(new Rectangle(0, y, fullFrame.width, 1), rowData);
                }
            }
            else if (this.backgroundIndex == this.frameIndex)
            {
                // use empty frame
                fullFrame = new GifFrameBlock(0, 0, container.getWidth() & 0xffff, container.getHeight() & 0xffff);
            }
            else // use previous frame
            {
                // Otherwise the previous page's full frame is rebuilt recursively without
                // recomputing indexes, so the cost grows with the frame's position in the
                // animation.
                fullFrame = ((GifFrameBlock)container.getPages()[this.frameIndex - 1]).buildFullFrame(false);
            }

            renderFrame(fullFrame, this);
            return fullFrame;
        }
    }

    private void renderFrame(RasterImage fullFrame, RasterImage currentFrame)
    {
        GifFrameBlock currBlock = (GifFrameBlock)currentFrame;
        Rectangle bounds = new Rectangle(currBlock.getLeft() & 0xffff, currBlock.getTop() & 0xffff, currBlock.width, currBlock.height);
        AlphaBlendLoader dataLoader = new AlphaBlendLoader(currentFrame, bounds, fullFrame);
        // The canvas takes this frame's container and control block so that transparency and the
        // palette resolve the same way during blending.
        fullFrame.setContainer(this.getContainer());
        ((GifFrameBlock)fullFrame).controlBlock = this.getControlBlock();

        fullFrame.loadPartialArgb32Pixels(bounds, dataLoader);
    }

    private void initFromSource(ImageSourceHolder sourceHolder, int left, int top, boolean paletteSorted, boolean interlaced, byte bitsPerPixel)
    {
        boolean disposeSource = true;
        try
        {
            this.initialize(sourceHolder.getImage().getPalette(), left, top, sourceHolder.getImage().getWidth(), sourceHolder.getImage().getHeight(), paletteSorted, interlaced, bitsPerPixel);
            this.setPalette(sourceHolder.getImage().getPalette());
            this.setDataLoader(sourceHolder);
            // Ownership of the source moves to the frame only after every step has succeeded; an
            // exception before this point disposes the holder in the finally block.
            disposeSource = false;
        }
        finally
        {
            if (disposeSource)
            {
                sourceHolder.dispose();
            }
        }
    }

    private static class FrameDataLoader extends DisposableObject implements IAdvancedBufferProcessor, IPartialArgb32PixelLoader, IPartialRawDataLoader, RegionSaver
    {

        private final StreamContainer buffer;
        private final IColorPalette palette;
        private final CachedColorPalette colorMapper;
        private final LzwRowEncoder encoder;
        /**
         * Bounds is copied from the rectangle, so later changes made by the caller do not affect
         * the final-code height.
         */
        private final Rectangle bounds = new Rectangle();
        private final RasterImage image;
        private final TypedArray<Byte> pixelBuffer;
        private byte[] byteBuffer;
        private int bufferPosition;
        private int remainingPixels;
        private final PixelLoader pixelLoader;

        /// <param name="image"></param>
        /// <param name="container"></param>
        /// <param name="palette"></param>
        /// <param name="bitsPerPixel"></param>
        /// <param name="rectangle"></param>
        /// <param name="maxDiff">Controls the pixels differencing. Allowed range = 0..1000, 0 - no differencing.</param>
        public FrameDataLoader(RasterImage image, StreamContainer container, IColorPalette palette, int bitsPerPixel, Rectangle rectangle, int maxDiff)
        {
            this.image = image;
            this.palette = palette;
            // The pixel stream gets its own container over the same base stream, so LZW output
            // from processBuffer goes directly to the destination after the code-size byte that
            // writeFrame has already written.
            this.buffer = new StreamContainer(container.getBaseStream());
            this.buffer.seekBegin();
            if (maxDiff > 0)
            {
                int tci = -1;
                GifFrameBlock gfb = ValueConverter.<GifFrameBlock>tryCast(this.image, GifFrameBlock.class);
                if (gfb != null)
                {
                    GifGraphicsControlBlock block = gfb.getControlBlock();
                    if (block != null)
                    {
                        tci = (int)block.getTransparentColorIndex() & 0xff;
                    }
                }

                // With differencing on, the encoder is given the transparent index, or -1 when the
                // image is not a GIF frame or has no control block.
                this.encoder = new PaletteLzwEncoder(this, bitsPerPixel, maxDiff, palette, tci);
            }
            else
            {
                this.encoder = new LzwRowEncoder(this, bitsPerPixel);
            }

            this.encoder.startEncoding();
            rectangle.CloneTo(this.bounds);
            // For example, a 100x50 rectangle gives 5000, which the process methods count down to
            // zero before writing the final code.
            this.remainingPixels = rectangle.getWidth() * rectangle.getHeight();
            if (this.image.getMemoryManager().isLowMemory())
            {
                this.pixelBuffer = ArrayFactory.create(byte.class, 1);
                this.colorMapper = null;
            }
            else
            {
                // A normal-memory buffer covers the whole rectangle, width * height bytes, with
                // the multiplication done in long to avoid int overflow. One byte per pixel is
                // enough because palette indices are at most 255.
                this.byteBuffer = (byte[])AllocatorFactory.getSharedAllocator(0).allocate(byte.class, (long)rectangle.getWidth() * rectangle.getHeight());
                this.colorMapper = new CachedColorPalette(palette);
                this.pixelBuffer = null;
            }

            this.pixelLoader = new PixelLoader(this.image, this.bounds, this, palette, true);
        }

        /// <param name="rectangle">The rectangle to load pixels into.</param>
        /// <param name="pixels">The source pixels array.</param>
        /// <param name="sourcePoint">The source pixels data top left coordinates.</param>
        /// <param name="destPoint">The image point to load pixels to.</param>
        @Override
        public void process(Rectangle rectangle, int[] pixels, Point sourcePoint, Point destPoint)
        {
            if (this.pixelBuffer != null)
            {
                this.fillPixels(rectangle, pixels);
            }
            else
            {
                byte[] byteArray = this.byteBuffer;
                int localByteBufferPosition = this.bufferPosition;
                CachedColorPalette mapper = this.colorMapper;

                int idx = 0;
                int copyLength = MathUtils.min(byteArray.length - localByteBufferPosition, pixels.length);

                int tr = -1;
                GifFrameBlock gfb = ValueConverter.<GifFrameBlock>tryCast(this.image, GifFrameBlock.class);
                if (gfb != null && gfb.getControlBlock() != null)
                {
                    tr = (int)gfb.getControlBlock().getTransparentColorIndex() & 0xff;
                }

                IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();

                do
                {
                    if (tr == -1)
                    {
                        for (int i = 0; i < copyLength; i++)
                        {
                            // The mask 0x270f leaves i & 0x270f at zero for i = 0, 16, 32 ... up
                            // to 256, then at 16384 and so on, so the interrupt monitor is polled
                            // at uneven strides rather than every 10000 pixels.
                            if ((i & 0x270f) == 0 && interruptMonitor.isInterrupted())
                            {
                                throw new OperationInterruptedException("The operation has been interrupted.");
                            }

                            int argb = pixels[idx++];
                            byteArray[localByteBufferPosition++] = (byte)mapper.getNearestColorIndex(argb);
                        }
                    }
                    else
                    {
                        for (int i = 0; i < copyLength; i++)
                        {
                            if ((i & 0x270f) == 0 && interruptMonitor.isInterrupted())
                            {
                                throw new OperationInterruptedException("The operation has been interrupted.");
                            }

                            int argb = pixels[idx++];
                            // A fully transparent black pixel (ARGB exactly 0) is written as the
                            // control block's transparent index without a palette search; every
                            // other value, including other zero-alpha colors, goes to the nearest
                            // palette entry.
                            byteArray[localByteBufferPosition++] = argb == 0 ? (byte)tr : (byte)mapper.getNearestColorIndex(argb);
                        }
                    }

                    // The byte buffer holds the whole rectangle, so it is only full, and only
                    // encoded, once every pixel of the region has been mapped.
                    if (byteArray.length - localByteBufferPosition == 0)
                    {
                        this.encoder.encodeRow(byteArray, localByteBufferPosition);
                        localByteBufferPosition = 0;
                    }

                    copyLength = MathUtils.min(byteArray.length - localByteBufferPosition, pixels.length - idx);
                }
                while (copyLength > 0);

                this.bufferPosition = localByteBufferPosition;
                // The counter drops by the number of pixels delivered in this call; the frame is
                // finished only when it reaches exactly zero, which assumes callers never deliver
                // more than the rectangle's area.
                this.remainingPixels -= pixels.length;
                if (this.remainingPixels == 0)
                {
                    // A full flush here runs flushPixels and writes the final code; the later
                    // flush(true) from writePixels then does nothing because remainingPixels is
                    // zero, so the final code is written once.
                    this.flush(false);
                }
            }
        }

        /// <summary>Called when array with pixels raw data is ready to process.</summary>
        /// <param name="rectangle">The destination <see cref="T:Aspose.Imaging.Rectangle"/> to load pixels into.</param>
        /// <param name="data">The raw pixels data array.</param>
        /// <param name="sourcePoint">The source pixels data top left coordinates.</param>
        /// <param name="destPoint">The image point to load pixels to.</param>
        @Override
        public void process(Rectangle rectangle, byte[] data, Point sourcePoint, Point destPoint)
        {
            this.encoder.encodeRow(data, data.length);
            this.remainingPixels -= data.length;
            if (this.remainingPixels == 0)
            {
                // Raw index data skips palette mapping. The final code is written as soon as the
                // byte count covers the whole rectangle.
                this.encoder.writeFinalCode(this.bounds.getHeight());
            }
        }

        /// <param name="rectangle">The destination <see cref="T:Aspose.Imaging.Rectangle"/> to load pixels into.</param>
        /// <param name="data">The raw pixels data array.</param>
        /// <param name="sourcePoint">The source pixels data top left coordinates.</param>
        /// <param name="destPoint">The image point to load pixels to.</param>
        /// <param name="loadOptions"></param>
        @Override
        public void process(Rectangle rectangle, byte[] data, Point sourcePoint, Point destPoint, LoadOptions loadOptions)
        {
            throw new NotImplementedException();
        }

        /// <param name="data">Byte buffer.</param>
        /// <param name="size">Buffer size.</param>
        @Override
        public void processBuffer(byte[] data, int size)
        {
            this.buffer.write(data, 0, size);
        }

        @Override
        public void finishRow()
        {
        }

        @Override
        public void finishRows(int count)
        {
        }

        @Override
        public void saveRegion(Rectangle rectangle)
        {
            this.image.loadPartialArgb32Pixels(rectangle, this.pixelLoader);
        }

        public void flush(boolean partially)
        {
            // With partially set to true, the encoder is finished only when pixels are still
            // outstanding; with false, it is always finished.
            if (!partially || this.remainingPixels > 0)
            {
                this.pixelLoader.flushPixels();
                this.encoder.encodeRow(this.byteBuffer, this.bufferPosition);
                this.encoder.writeFinalCode(this.bounds.getHeight());
            }
        }

        /// <summary>Releases the managed resources.</summary>
        @Override
        protected void releaseManagedResources()
        {
            this.pixelLoader.dispose();
            this.buffer.dispose();
            super.releaseManagedResources();
        }

        /// <param name="rectangle"></param>
        /// <param name="values"></param>
        private void fillPixels(Rectangle rectangle, int[] values)
        {
            // In low-memory mode the one-element typed array is resized to the incoming rectangle,
            // so only one chunk is held at a time, and the buffer position restarts at zero for
            // each chunk.
            this.byteBuffer = (byte[])this.pixelBuffer.resize(rectangle.getWidth() * rectangle.getHeight());
            this.bufferPosition = 0;
            byte[] byteArray = this.byteBuffer;
            int pos = this.bufferPosition;
            IColorPalette p = this.palette;

            int idx = 0;
            int copyLength = MathUtils.min(byteArray.length - pos, values.length);

            int tr = -1;
            GifFrameBlock gfb = ValueConverter.<GifFrameBlock>tryCast(this.image, GifFrameBlock.class);
            if (gfb != null && gfb.getControlBlock() != null)
            {
                tr = (int)gfb.getControlBlock().getTransparentColorIndex() & 0xff;
            }

            IInterruptMonitor interruptMonitor = InterruptMonitor.getThreadLocalInstance();

            do
            {
                if (tr == -1)
                {
                    for (int i = 0; i < copyLength; i++)
                    {
                        if ((i & 0x270f) == 0 && interruptMonitor.isInterrupted())
                        {
                            throw new OperationInterruptedException("The operation has been interrupted.");
                        }

                        int argb = values[idx++];
                        byteArray[pos++] = (byte)p.getNearestColorIndex(argb);
                    }
                }
                else
                {
                    for (int i = 0; i < copyLength; i++)
                    {
                        if ((i & 0x270f) == 0 && interruptMonitor.isInterrupted())
                        {
                            throw new OperationInterruptedException("The operation has been interrupted.");
                        }

                        int argb = values[idx++];
                        // Same rule as the cached path: ARGB 0 maps straight to the transparent
                        // index, but the lookup here uses the plain palette instead of the cached
                        // mapper.
                        byteArray[pos++] = argb == 0 ? (byte)tr : (byte)p.getNearestColorIndex(argb);
                    }
                }

                if (byteArray.length - pos == 0)
                {
                    this.encoder.encodeRow(byteArray, pos);
                    pos = 0;
                }

                copyLength = MathUtils.min(byteArray.length - pos, values.length - idx);
            }
            while (copyLength > 0);

            this.bufferPosition = pos;
            this.remainingPixels -= values.length;
            if (this.remainingPixels == 0)
            {
                this.flush(false);
            }
            else
            {
                // For a partial chunk, encodeRow runs again with the current position. If the
                // buffer had just filled, pos was reset to 0, so this passes a zero length.
                this.encoder.encodeRow(this.byteBuffer, this.bufferPosition);
            }
        }
    }
}
