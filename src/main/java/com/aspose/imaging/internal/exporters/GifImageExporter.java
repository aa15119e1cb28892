/*
 * Writes GIF output in two ways. A source that is already a GifImage is replayed block by block,
 * and its frames are re-encoded. Any other image is encoded as one raster or animation frame per
 * page. beginExport must run first: it chooses the global palette and bit depth, writes the
 * logical screen descriptor and the global color table, and opens the output container.
 * exportFrames and writeRaster then write frames into that container using the shared palette,
 * bitsPerPixel and options fields. endExport writes the optional trailer, trims the stream and
 * disposes the container. Because this state lives in instance fields, one instance must not run
 * two exports at the same time.
 */
package com.aspose.imaging.internal.exporters;

import com.aspose.imaging.ColorPalette;
import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageOptionsBase;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.GifImageException;
import com.aspose.imaging.fileformats.gif.GifImage;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifApplicationExtensionBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifGraphicsControlBlock;
import com.aspose.imaging.imageoptions.GifOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;
import com.aspose.imaging.internal.gifpixels.GifScreenDescriptor;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public class GifImageExporter extends FrameAwareExporter
{
    private static final String applicationAuthCode = "XMP";
    private static final String applicationIdentifier = "XMP Data";

    /**
     * Global bit depth for frame data; zero means beginExport set no global palette, and each
     * frame then supplies its own depth.
     */
    private byte bitsPerPixel;
    private GifScreenDescriptor screenDescriptor;
    private GifOptions options;
    /**
     * Global color table chosen in beginExport, or null when frames must rely on their own local
     * palettes.
     */
    private IColorPalette palette;
    /**
     * Wraps the caller's stream from beginExport until endExport disposes it; every writer in this
     * class goes through it.
     */
    private StreamContainer output;

    @Override
    protected String getFormatName() {
        return "Gif";
    }

    @Override
    protected boolean canExport(Image image, ImageOptionsBase optionsBase) {
        // Only a GifImage source takes the block-replay path, and only when there are no
        // multi-page options or their mode is 4; anything else is exported page by page through
        // writeRaster.
        return ValueConverter.isInstance2(image, GifImage.class)
                && (optionsBase.getMultiPageOptions() == null
                || optionsBase.getMultiPageOptions() != null && optionsBase.getMultiPageOptions().getMode() == 4);
    }

    @Override
    protected boolean isSinglePage() {
        return false;
    }

    @Override
    protected void exportFrames(Image image, Stream stream, ImageOptionsBase optionsBase, Rectangle exportArea) {
        GifImage gifImage = ValueConverter.tryCast(image, GifImage.class);

        // Blocks are written in their cached order, so extension blocks keep their positions
        // relative to the frames around them.
        for (IGifBlock block : gifImage.copyPixelsToCache()) {
            if (ValueConverter.isInstance2(block, GifFrameBlock.class)) {
                GifFrameBlock blockImage = ValueConverter.tryCast(block, GifFrameBlock.class);
                // Masking with 0xFFFF reads the offsets as unsigned 16-bit values, so a stored
                // short of -1 becomes 65535 instead of a negative coordinate.
                Rectangle exportRect = new Rectangle(blockImage.getLeft() & 0xFFFF, blockImage.getTop() & 0xFFFF, blockImage.getWidth(), blockImage.getHeight());

                // Frames with zero width or height write nothing: no descriptor and no pixel data.
                if (exportRect.getWidth() > 0 && exportRect.getHeight() > 0) {
                    byte descriptorFlags = 0;
                    byte exportBitsPerPixel = this.bitsPerPixel;
                    IColorPalette exportPalette = null;

                    // A frame keeps its own local palette only when the options give no palette;
                    // an options palette is already the global table, so it takes precedence.
                    if (options.getPalette() == null && blockImage.getPalette() != null) {
                        descriptorFlags = GifFrameBlock.createFlags(
                                blockImage.getPalette(),
                                blockImage.isPaletteSorted(),
                                options.getInterlaced());

                        exportPalette = blockImage.getPalette();
                        exportBitsPerPixel = blockImage.getGifFrameBitsPerPixel();
                    }
                    else {
                        descriptorFlags = GifFrameBlock.createFlags(null, false, options.getInterlaced());
                        exportPalette = null;

                        // With no global depth from beginExport, for example a GifImage that has
                        // no global palette, the frame's own depth is used.
                        if ((exportBitsPerPixel & 0xFF) == 0)
                            exportBitsPerPixel = blockImage.getGifFrameBitsPerPixel();
                    }

                    // The written frame is clipped to the export area size, e.g. a 300x200 frame
                    // in a 256x256 area is written as 256x200 at its original offset.
                    int outWidth = MathUtils.min(exportRect.getWidth(), exportArea.getWidth());
                    int outHeight = MathUtils.min(exportRect.getHeight(), exportArea.getHeight());
                    Rectangle clippingRect = new Rectangle(0, 0, outWidth, outHeight);

                    GifFrameBlock.writeImageDescriptor(output, new Rectangle(exportRect.getX(), exportRect.getY(),
                            outWidth, outHeight), descriptorFlags);
                    if (exportPalette != null) {
                        GifPaletteWriter.write(output, exportPalette);
                        // The local color table has to come right after the image descriptor,
                        // before the pixel data encoded against that same palette.
                        GifFrameBlock.writeFrame(blockImage, output, exportPalette,
                                exportBitsPerPixel, this.options.getInterlaced(), clippingRect,
                                options.getMaxDiff());
                    }
                    else {
                        GifFrameBlock.writeFrame(blockImage, output, this.palette,
                                exportBitsPerPixel, options.getInterlaced(), clippingRect,
                                options.getMaxDiff());
                    }
                }
            }
            else if (ValueConverter.isInstance2(block, GifApplicationExtensionBlock.class)) {
                GifApplicationExtensionBlock blockImage = ValueConverter.tryCast(block, GifApplicationExtensionBlock.class);
                byte[] applicationAuthCodeBytes = AsciiEncoding2.getAscii().getBytes(applicationAuthCode);

                // The XMP application block is found by its identifier plus a three-byte
                // authentication code compared byte by byte; only that block has its payload
                // replaced.
                if (applicationIdentifier.equals(blockImage.getApplicationIdentifier())
                        && blockImage.getApplicationAuthenticationCode().length == applicationAuthCode.length()
                        && blockImage.getApplicationAuthenticationCode()[0] == applicationAuthCodeBytes[0]
                        && blockImage.getApplicationAuthenticationCode()[1] == applicationAuthCodeBytes[1]
                        && blockImage.getApplicationAuthenticationCode()[2] == applicationAuthCodeBytes[2]) {
                    if (options.getXmpData() != null) {
                        String data = options.getXmpData().toXmlString();
                        // The XMP text is stored as UTF-8 bytes, not ASCII, so non-ASCII metadata
                        // characters survive.
                        blockImage.setApplicationData(AsciiEncoding2.getUtf8().getBytes(data));
                    }
                }

                // The application block is written back whether or not its data was replaced.
                blockImage.writeBlock(output.getBaseStream());
            }
            else {
                // All other block kinds, such as graphics control or comment blocks, are copied
                // through unchanged.
                block.writeBlock(output.getBaseStream());
            }
        }
    }

    @Override
    protected void writeRaster(PageExportState pageExportState, RasterImage image, Stream stream, ImageOptionsBase optionsBase, Rectangle exportArea) {
        byte frameHeader = 0;
        byte exportBitsPerPixel = this.bitsPerPixel;

        frameHeader = GifFrameBlock.createFlags(null, false, options.getInterlaced());

        // With no global palette depth, the raster's own bit depth is used, which may be wider
        // than eight.
        if (exportBitsPerPixel == 0)
        {
            exportBitsPerPixel = (byte)image.getBitsPerPixel();
        }

        int left = exportArea.getLeft();
        int top = exportArea.getTop();
        // Animation frames get a graphics control block before their descriptor, and they use the
        // frame's own offset instead of the export area origin.
        if (image instanceof IAnimationFrame) {
            IAnimationFrame frame = (IAnimationFrame) image;
            GifGraphicsControlBlock block = new GifGraphicsControlBlock();
            left = frame.getFrameLeft();
            top = frame.getFrameTop();

            // The frame time is divided by ten to fit GIF's hundredths-of-a-second delay, e.g. 250
            // becomes 25; the result is kept to 16 bits.
            block.setDelayTime((frame.getFrameTime() / 10) & 0xFFFF);
            block.setTransparentColor(image.hasTransparentColor());
            // Source disposal values are shifted up by one for GIF; any unknown value falls back
            // to 2.
            switch (frame.getDisposalMethod())
            {
                case 0x00:
                    block.setDisposalMethod(0x01);
                    break;
                case 0x01:
                    block.setDisposalMethod(0x02);
                    break;
                case 0x02:
                    block.setDisposalMethod(0x03);
                    break;
                default:
                    block.setDisposalMethod(0x02);
                    break;
            }
            // The transparent color is mapped to the nearest global palette entry; the single cast
            // to byte keeps indices up to 255.
            if (block.hasTransparentColor()) {
                block.setTransparentColorIndex(
                        (byte) palette.getNearestColorIndex(image.getTransparentColor()));
            }

            block.writeBlock(this.output.getBaseStream());
        }

        // The descriptor and pixel clipping rectangle both use the full export area size at the
        // chosen offset.
        Rectangle rect = new Rectangle(left, top, exportArea.getWidth(), exportArea.getHeight());

        GifFrameBlock.writeImageDescriptor(output, rect, frameHeader);
        GifFrameBlock.writeFrame(image, output, palette, exportBitsPerPixel, options.getInterlaced(),
                rect,
                options.getMaxDiff());
    }

    @Override
    protected void beginExport(Image image, Stream stream, ImageOptionsBase optionsBase, PageExportState pageExportState, Rectangle exportArea, boolean singleLayer) {
        // Options are kept in a field because exportFrames, writeRaster and endExport all read
        // them later.
        options = ValueConverter.tryCast(optionsBase, GifOptions.class);
        if (options == null) {
            throw new ArgumentException("Expected GifSaveOptions.", "optionsBase");
        }

        // Resetting the state here keeps values from an earlier export on this instance from
        // leaking into this one.
        bitsPerPixel = 0;
        palette = null;
        boolean paletteIsSorted = false;
        IColorPalette inputPalette = options.getPalette();
        // Palette correction applies only to raster images that have no palette or whose palette
        // holds transparent entries; it builds a 256-color approximation that overrides any
        // palette given in the options.
        if (options.getDoPaletteCorrection() && (image.getPalette() == null
                || ColorPaletteHelper.hasTransparentColors(image.getPalette())
        ) && (image instanceof RasterImage)) {
            inputPalette = ColorPaletteHelper.getCloseImagePalette(
                    (RasterImage) image, image.getBounds(), 256, false);
        }

        if (inputPalette != null) {
            int palletePower = 0;
            int colorBitsCount = inputPalette.getEntriesCount();
            // Counts halvings until at most 2 remain, e.g. 256 entries give power 7 and 16 give
            // power 3; the next check then confirms the count was an exact power of two.
            while (colorBitsCount > 2) {
                colorBitsCount >>= 1;
                ++palletePower;
            }

            // Sizes 1, 3 (power 1, but 2<<1 is 4) and 512 (power 8) are all rejected; valid sizes
            // run from 2 to 256.
            if (inputPalette.getEntriesCount() == 1 || palletePower > 7
                    || (2 << palletePower) != inputPalette.getEntriesCount()) {
                throw new GifImageException("The color palette should contain entries count equal to power of 2. Minimal palette size is 2, maximal is 256.");
            }

            bitsPerPixel = (byte)(palletePower + 1);
            palette = inputPalette;
            paletteIsSorted = options.isPaletteSorted();

            // A two-entry palette gives depth 1, which is raised to 2, the smallest depth this
            // encoder writes.
            if ((bitsPerPixel & 0xFF) < 2)
                bitsPerPixel = 2;
        }
        else {
            if (image.getPalette() != null) {
                {
                    bitsPerPixel = 1;
                    int c = 2;
                    // Rounds the image palette size up to a power of two, e.g. 5 entries give c=8
                    // and depth 3.
                    while (c < image.getPalette().getEntriesCount()) {
                        c <<= 1;
                        ++bitsPerPixel;
                    }

                    // Palettes above 256 entries are capped at depth 8, and only their first 256
                    // colors are kept.
                    if ((bitsPerPixel & 0xFF) > 8) {
                        bitsPerPixel = 8;
                        c = 256;
                    }

                    if (c != image.getPalette().getEntriesCount()) {
                        int[] entries = image.getPalette().getArgb32Entries();
                        // When the size is not a power of two, the palette is copied into a new
                        // array; extra slots stay zero, e.g. 5 colors plus 3 zero entries.
                        int[] correctedEntries = new int[c];
                        System.arraycopy(entries, 0, correctedEntries, 0, MathUtils.min(correctedEntries.length, entries.length));
                        palette = new ColorPalette(correctedEntries);
                    }
                    else {
                        palette = image.getPalette();
                    }

                    if ((bitsPerPixel & 0xFF) < 2)
                    {
                        bitsPerPixel = 2;
                    }

                    if (ValueConverter.isInstance2(image, GifImage.class)) {
                        paletteIsSorted = ValueConverter.tryCast(image, GifImage.class).isPaletteSorted();
                    }
                }
            }
            else {
                // A non-GIF image without a palette gets a standard 8-bit palette; a GifImage
                // without one keeps a null palette and relies on its frames' local tables.
                if (!ValueConverter.isInstance2(image, GifImage.class)) {
                    palette = ColorPaletteHelper.create8Bit();
                    bitsPerPixel = 8;
                }
            }
        }

        byte screenDescriptorFlags = 0;

        // With no palette, the screen flags declare no global color table, so no table follows the
        // descriptor.
        if (palette == null) {
            screenDescriptorFlags = GifScreenDescriptor.createFlags(0, false, false, options.getColorResolution());
        }
        else {
            screenDescriptorFlags = GifScreenDescriptor.createFlags(palette.getEntriesCount(), true, paletteIsSorted, options.getColorResolution());
        }

        // The image's own background color wins over the option's index, but only when a palette
        // exists to map it into.
        if (image.hasBackgroundColor() && palette != null) {
            // Screen dimensions are kept to 16 bits, as the GIF fields require.
            screenDescriptor = new GifScreenDescriptor(exportArea.getWidth() & 0xFFFF, exportArea.getHeight() & 0xFFFF, screenDescriptorFlags,
                    (byte) palette.getNearestColorIndex(image.getBackgroundColor().toArgb()), options.getPixelAspectRatio());
        }
        else {
            screenDescriptor = new GifScreenDescriptor(exportArea.getWidth() & 0xFFFF, exportArea.getHeight() & 0xFFFF, screenDescriptorFlags,
                    options.getBackgroundColorIndex(), options.getPixelAspectRatio());
        }

        output = new StreamContainer(stream);
        screenDescriptor.write(this.output);

        // The global color table must directly follow the screen descriptor, before any block or
        // frame is written.
        if (palette != null) {
            GifPaletteWriter.write(this.output, palette);
        }
    }

    @Override
    protected void endExport(boolean singleLayer, PageExportState pageExportState) {

        if (this.options.hasTrailer()) {
            output.writeByte((byte)'\u003b'); // trailer char
        }
        // Trimming to the current position drops any bytes left past the written data, e.g. from a
        // longer earlier content.
        output.setLength(output.getPosition());
        output.dispose();
    }

}
