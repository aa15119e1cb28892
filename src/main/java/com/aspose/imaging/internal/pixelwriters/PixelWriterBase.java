package com.aspose.imaging.internal.pixelwriters;

import com.aspose.imaging.Color;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.R.EvenSizes;
import com.aspose.imaging.internal.dicomwriters.DicomPixelWriter;
import com.aspose.imaging.system.io.Stream;

/***
 * Base class for pixel writers.
 */
public abstract class PixelWriterBase extends DicomPixelWriter
{
    /**
     * Initializes a new instance of the {@link PixelWriterBase} class.
     *
     * @param stream  Target stream.
     * @param image   The image to write.
     * @param options DICOM options to proceed.
     */
    protected PixelWriterBase(Stream stream, RasterImage image, DicomOptions options)
    {
        super(stream, image, options);
    }

    /**
     * Gets the bytes count per pixel.
     */
    protected abstract int getBytesPerPixel();

    /**
     * Pixels fully outside the image are written as background, so the output always has width
     * times height pixels for the requested area.
     */
    @Override
    public void writePixels(Rectangle area)
    {
        Rectangle imageRect = getImage().getBounds();
        if (area.intersectsWith(imageRect))
        {
            if (imageRect.contains(area))
            {
                // The area lies fully inside, so all its rows go out as one buffer; only the total
                // is padded to even length, not each row.
                int[] source = getArgbPixels(area);
                writeScanlines(source, 0, source.length);
            }
            else
            {
                Rectangle intersect = Rectangle.intersect(imageRect, area);
                int[] source = getArgbPixels(intersect);
                writeClipped(area, intersect, source);
            }

        }
        else
        {
            writeBackgroundRows(area.getWidth() * area.getHeight());
        }
    }

    /**
     * Writes the pixel.
     *
     * @param xIndex X-index in the buffer.
     * @param r      Red component.
     * @param g      Green component.
     * @param b      Blue component.
     * @param buffer Buffer of bytes, representing the row.
     */
    protected abstract void writePixel(int xIndex, byte r, byte g, byte b, byte[] buffer);

    /**
     * Emits background rows above, then for each source row left padding, pixels and right
     * padding, then background rows below. Example: a 10-wide area whose top is 2 rows above the
     * image writes 20 background pixels first.
     */
    private void writeClipped(Rectangle area, Rectangle source, int[] pixels)
    {
        writeBackgroundRows(area.getWidth() * (source.getTop() - area.getTop()));
        // With equal widths there is no side padding, so the intersected pixels are written as one
        // block.
        if ((area.getWidth() == source.getWidth()))
        {
            writeScanlines(pixels, 0, pixels.length);
        }
        else
        {
            int offset = 0;
            for (int y = 0; y < source.getHeight(); y++)
            {
                writeBackgroundRows(source.getLeft() - area.getLeft());
                writeScanlines(pixels, offset, source.getWidth());
                offset += source.getWidth();
                writeBackgroundRows(area.getRight() - source.getRight());
            }
        }

        writeBackgroundRows(area.getWidth() * (area.getBottom() - source.getBottom()));
    }

    private void writeScanlines(int[] pixels, int offset, int width)
    {
        byte[] buffer = allocateRow(width);
        for (int i = 0; i < width; i++)
        {
            int pixel = pixels[offset + i];
            writePixel(i, (byte) ((pixel >> 16) & 0xff), (byte) ((pixel >> 8) & 0xff), (byte) (pixel & 0xff), buffer);
        }

        getStream().write(buffer, 0, buffer.length);
    }

    private byte[] allocateRow(int width)
    {
        return new byte[EvenSizes.roundUpToEven(width * getBytesPerPixel())];
    }

    /**
     * The argument counts pixels, not rows. Zero writes nothing; otherwise the buffer is padded to
     * even length, which can add a byte in each call.
     */
    private void writeBackgroundRows(int rowSize)
    {
        if (rowSize == 0)
        {
            return;
        }

        // The new buffer starts zeroed, giving black when the image has no background color.
        byte[] rows = allocateRow(rowSize);
        if (getImage().hasBackgroundColor())
        {
            Color bg = getImage().getBackgroundColor();
            // A zero-filled buffer is already black, so only non-black backgrounds are written.
            if ((bg.getR() & 0xff) > 0 ||
                    (bg.getG() & 0xff) > 0 ||
                    (bg.getB() & 0xff) > 0)
            {
                for (int i = 0; i < rowSize; i++)
                {
                    writePixel(i, bg.getR(), bg.getG(), bg.getB(), rows);
                }
            }
        }

        getStream().write(rows, 0, rows.length);
    }

}
