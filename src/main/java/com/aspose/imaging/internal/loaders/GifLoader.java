/*
 * Reads a GIF stream block by block into a GifImage. The screen descriptor and an optional global
 * palette come first. Blocks are then parsed until the stream ends or an unrecognised byte pair
 * appears. The first frame block, and whether the last byte is the trailer, are passed to
 * GifImage.createFromParts. Under an evaluation license, later frames smaller than the first page
 * are stretched to its size.
 */
package com.aspose.imaging.internal.loaders;

import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IImageLoader;
import com.aspose.imaging.Image;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Size;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.gif.GifBlocksRegistry;
import com.aspose.imaging.fileformats.gif.GifImage;
import com.aspose.imaging.fileformats.gif.IGifBlock;
import com.aspose.imaging.fileformats.gif.IGifBlockLoaderDescriptor;
import com.aspose.imaging.fileformats.gif.blocks.GifFrameBlock;
import com.aspose.imaging.fileformats.gif.blocks.GifUnknownExtensionBlock;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.gifpixels.GifPaletteWriter;
import com.aspose.imaging.internal.gifpixels.GifScreenDescriptor;
import com.aspose.imaging.internal.gif.GifSubBlockReader;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.LicenseContext;
import com.aspose.imaging.internal.helpers.LicenseMode;
import com.aspose.imaging.system.collections.Generic.List;

public class GifLoader extends DefaultContextHolder implements IImageLoader
{
    @Override
    public Image load(StreamContainer sourceStream, LoadOptions options)
    {
        // The descriptor is read first; the global palette is read right after it, only when the
        // descriptor reports one, and with the size the descriptor gives.
        GifScreenDescriptor screenDescriptor = GifScreenDescriptor.read(sourceStream, false);
        IColorPalette globalColorPalette = null;
        if (screenDescriptor.hasGlobalPalette())
            globalColorPalette = GifPaletteWriter.readPalette(sourceStream, screenDescriptor.getGlobalPaletteSize());
        List<IGifBlock> blocks = new List<IGifBlock>();
        boolean hasTrailer = false;
        GifFrameBlock firstFrame = null;
        while (sourceStream.getPosition() < sourceStream.getLength())
        {
            // The very last byte is read on its own and only compared with the trailer value;
            // reading it moves the position to the end, which ends the loop.
            if (sourceStream.getPosition() == sourceStream.getLength() - 1)
            {
                hasTrailer = sourceStream.readByte() == 0x3B;
            }
            else
            {
                // The registered block descriptors are offered the base stream, and the first that
                // accepts the data loads the block, receiving the global palette.
                IGifBlockLoaderDescriptor blockLoader = GifBlocksRegistry.findFirstSupportedDescriptor(sourceStream.getBaseStream());
                if (blockLoader != null)
                {
                    IGifBlock block = blockLoader.load(sourceStream, globalColorPalette);
                    // Only the first frame block is kept as firstFrame; every block, frame or not,
                    // still goes into the list.
                    if (ValueConverter.isInstance2(block, GifFrameBlock.class) && firstFrame == null)
                        firstFrame = ValueConverter.tryCast(block, GifFrameBlock.class);
                    blocks.addItem(block);
                    continue;
                }
                // When no descriptor matches, two bytes are read. If the first is the extension
                // introducer 0x21, the second becomes the label and the following sub-blocks
                // become the data of an unknown extension block. Any other bytes, or fewer than
                // two left, stop the scan and leave the rest unread.
                byte[] headerData = new byte[2];
                int dataCount = sourceStream.read(headerData);
                if (dataCount == 2 && (headerData[0] & 0xFF) == 0x21)
                {
                    GifSubBlockReader parser = GifSubBlockReader.create(0);
                    byte[] blockData = parser.readAll(sourceStream);
                    blocks.addItem(new GifUnknownExtensionBlock(headerData[1], blockData));
                }
                else
                    break;
            }
        }

        GifImage image = GifImage.createFromParts(screenDescriptor, blocks.toArray(new IGifBlock[] { }), globalColorPalette, hasTrailer, firstFrame);
        // The finally block closes the image if tagging or page fitting throws; clearing the flag
        // just before return hands the image to the caller.
        boolean shouldDisposeImage = true;
        try
        {
            if (options != null && options.getUserData() != null)
            {
                image.setTag(options.getUserData());
            }

            if (LicenseContext.getLicenseMode() == LicenseMode.Evaluation)
            {
                fitPagesToCanvas(image.getPages());
            }

            shouldDisposeImage = false;
            return image;
        }
        finally
        {
            if (shouldDisposeImage)
            {
                image.close();
            }
        }
    }

    /**
     * Uses the first page's size as the canvas and fits each later page that is narrower or
     * shorter than it; with one page or none, nothing happens.
     */
    private static void fitPagesToCanvas(Image[] pages)
    {
        if (pages.length <= 1)
            return;
        Size canvas = pages[0].getSize();
        for (int i = 1; i < pages.length; i++)
        {
            GifFrameBlock frame = (GifFrameBlock)pages[i];
            if (frame.getWidth() < canvas.getWidth() || frame.getHeight() < canvas.getHeight())
                fitFrameToCanvas(frame, canvas);
        }
    }

    /**
     * Resizes the frame to cover its offset plus its size, then to the canvas size, each time with
     * its own resize mode, and moves it to the top-left. Example: with a 100x80 canvas, a 50x40
     * frame at left 10, top 5 becomes 60x45, then 100x80, placed at 0,0.
     */
    private static void fitFrameToCanvas(GifFrameBlock frame, Size canvas)
    {
        frame.resize(frame.getFrameLeft() + frame.getWidth(), frame.getFrameTop() + frame.getHeight(), 3);
        frame.resize(canvas.getWidth(), canvas.getHeight(), 1);
        frame.setLeft(0);
        frame.setTop(0);
    }
}
