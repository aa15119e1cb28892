/*
 * Reads images with ImageIO, reports screen resolution and size through the AWT toolkit with fixed
 * fallbacks when no display is present, and splits a shape's area into rectangles. For the split,
 * getRegions builds a RectangleScanner whose constructor fills the shape into a one-bit image and
 * scans it row by row, merging runs of covered pixels into rectangles. getRects then maps these
 * back to the shape's coordinates, and release drops the large buffers. getRects must run before
 * release, because release nulls the lists it reads.
 */
package com.aspose.imaging.internal.imageCodec;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.extensions.ImageExtensions;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.ViewSettings;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * AWT-based implementation of {@link com.aspose.imaging.internal.imageCodec.ImageBackend}.
 */
final class AwtImageBackend implements ImageBackend
{

    /**
     * {@inheritDoc}
     */
    @Override
    public RasterImage readImage(InputStream stream) throws IOException
    {
        // ImageIO picks a registered reader from the stream content, and the decoded BufferedImage
        // is converted to the library's raster type.
        return ImageExtensions.fromJava(ImageIO.read(stream));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void readDimensions(InputStream stream, float[] width, float[] height) throws IOException
    {
        // The whole image is decoded just to read its size. The width and height arrays act as out
        // parameters, and only their first element is written.
        BufferedImage image = ImageIO.read(stream);
        width[0] = image.getWidth();
        height[0] = image.getHeight();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDpiX()
    {
        try
        {
            // With no toolkit or a headless environment, 0 is returned instead of querying the
            // screen. A HeadlessException thrown later also maps to 0.
            if ((Toolkit.getDefaultToolkit() == null) || (GraphicsEnvironment.isHeadless()))
            {
                return 0;
            }

            return Toolkit.getDefaultToolkit().getScreenResolution();
        }
        catch (HeadlessException ignored)
        {
            return 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getDpiY()
    {
        try
        {
            if ((Toolkit.getDefaultToolkit() == null) || (GraphicsEnvironment.isHeadless()))
            {
                return 0;
            }

            // The toolkit gives one resolution value, so the vertical result equals the horizontal
            // one.
            return Toolkit.getDefaultToolkit().getScreenResolution();
        }
        catch (HeadlessException ignored)
        {
            return 0;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getScreenWidth()
    {
        // A default of 1024 is kept when there is no display or the query throws.
        float screenWidth = 1024;

        // The body of this if is the whole try statement that follows. It also checks the local
        // graphics environment's headless flag.
        if ((Toolkit.getDefaultToolkit() != null) && (!GraphicsEnvironment.isHeadless())
            && (!GraphicsEnvironment.getLocalGraphicsEnvironment().isHeadlessInstance()))

            try
            {
                screenWidth = (float) Toolkit.getDefaultToolkit().getScreenSize().width;
            }
            catch (HeadlessException ignored)
            {
            }

        return screenWidth;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public float getScreenHeight()
    {
        float screenHeight = 768;

        if ((Toolkit.getDefaultToolkit() != null) && (!GraphicsEnvironment.isHeadless()) &&
            (!GraphicsEnvironment.getLocalGraphicsEnvironment().isHeadlessInstance()))
            try
            {
                screenHeight = (float) Toolkit.getDefaultToolkit().getScreenSize().height;
            }
            catch (HeadlessException ignored)
            {
            }

        return screenHeight;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Size2 getScreenSize2()
    {
        // A default of 1024 by 768 is used when there is no display. SecurityException is also
        // caught here, unlike in the width and height methods.
        Size2 screenSize = new Size2(1024, 768);
        try
        {
            if ((Toolkit.getDefaultToolkit() != null) && (!GraphicsEnvironment.isHeadless()))
            {
                screenSize = Size2.fromDimension(Toolkit.getDefaultToolkit().getScreenSize());
            }
        }
        catch (SecurityException | HeadlessException ignored)
        {
        }

        return screenSize;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setRenderHints(ViewSettings viewSettings)
    {
        // Only the fractional text metrics hint is set, and no other rendering hints are changed.
        viewSettings.getGraphics2().setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RectangleD[] getRegions(TransformMatrix selectionArea)
    {
        // An empty bounding box gives no regions, and no image is built, since a BufferedImage
        // cannot have a zero width or height.
        if (selectionArea.getBounds2D().isEmpty())
        {
            return new RectangleD[0];
        }

        // The matrix is passed where a Shape is taken. All scanning happens inside this
        // constructor.
        AwtImageBackend.RectangleScanner rectangleScanner = new AwtImageBackend.RectangleScanner(selectionArea);
        try
        {
            return rectangleScanner.getRects();
        }
        finally
        {
            // Runs even if getRects throws, so the image and lists are always released after the
            // array has been built.
            rectangleScanner.release();
        }
    }

    /**
     * Splits the area covered by a shape into a set of rectangles.
     */
    static class RectangleScanner
    {
        private Shape shape;
        private Rectangle bounds;
        private BufferedImage image;
        /**
         * Finished rectangles, in pixel coordinates of the scaled image.
         */
        private List<Rectangle> rects = new ArrayList<Rectangle>();
        /**
         * Rectangles from the previous row that may still grow downward, kept in increasing x
         * order.
         */
        private List<Rectangle> pending = new ArrayList<Rectangle>();
        private float scale = 1;

        public RectangleScanner(Shape shp)
        {
            shape = shp;
            bounds = shp.getBounds();

            // scale down so that the pixel count does not exceed Integer.MAX_VALUE
            double numPixels = bounds.getWidth() * bounds.getHeight();
            // For example, a 60000 by 60000 shape has 3.6e9 pixels, so the scale is
            // sqrt(2147483647 / 3.6e9), about 0.7723, and the image is roughly 46340 pixels a
            // side.
            if (numPixels > 0x7FFFFFFF)
                scale = (float) Math.sqrt(0x7FFFFFFF / numPixels);

            // With one bit per pixel, pixels the shape fills read back as 1 and the background
            // reads as 0.
            image = new BufferedImage((int) (bounds.width * scale),
                (int) (bounds.height * scale),
                BufferedImage.TYPE_BYTE_BINARY);
            try
            {
                scanRows();
            }
            catch (OutOfMemoryError e)
            {
                // The large references are dropped before the error propagates.
                release();
                throw e;
            }
        }

        public RectangleD[] getRects()
        {
            RectangleD[] array = new RectangleD[rects.size()];
            int bx = bounds.x, by = bounds.y;

            for (int i = 0; i < array.length; i++)
            {
                Rectangle r = rects.get(i);

                // Maps back by dividing by the scale and adding the bounds origin. With scale 0.5
                // and bounds.x = 100, r.x = 10 becomes 120.
                array[i] = new RectangleD(bx + r.x / scale, by + r.y / scale,
                    r.width / scale, r.height / scale);
            }

            return array;
        }

        public void release()
        {
            // remove references to large objects
            image = null;
            // The null check lets release be called twice without failing.
            if (rects != null)
            {
                rects.clear();
            }
            rects = null;
            pending = null;
            bounds = null;
            shape = null;
        }

        /**
         * Checks each pixel row of the shape for segments where pixels were
         * covered consecutively. Each segment may be contained within a single
         * rectangle, or may combine with some or all the segments on the previous
         * pixel row.
         */
        private void scanRows()
        {
            try
            {
                // Render the shape into the image.
                Graphics2D g2 = image.createGraphics();
                try
                {
                    AffineTransform trans = AffineTransform.getScaleInstance(scale, scale);

                    // The translation is applied to points before the scale, so the top-left
                    // corner of the bounds lands on pixel (0, 0).
                    trans.translate(-bounds.x, -bounds.y);
                    g2.setTransform(trans);
                    // White is stored as 1 in the binary image, which marks covered pixels.
                    g2.setColor(Color.WHITE);
                    g2.fill(shape);
                }
                finally
                {
                    g2.dispose();
                }

                WritableRaster data = image.getRaster();
                final int h = image.getHeight();
                final int w = image.getWidth();
                // A single row buffer is reused for every row.
                int[] pixels = new int[w];

                for (int y = 0; y < h; y++)
                {
                    // Read data for the current row into an array.
                    data.getPixels(0, y, w, 1, pixels);

                    // Check the row for sets of consecutive pixels not
                    // uncovered (black).
                    scanRow(pixels, y);
                }

                // There are still some rectangles we could not combine with anything else,
                // so these are moved onto the main list.
                rects.addAll(pending);
            }
            finally
            {
                // Clear the pending list.
                pending.clear();
            }
        }

        /**
         * Checks one row of pixels within the area of interest for sets of
         * consecutive pixels that are not uncovered (black).
         */
        private void scanRow(int[] pixels, int enumerate)
        {
            List<AwtImageBackend.RectangleScanner.Span> spans = new ArrayList<>();

            // Each iteration finds one run of non-zero pixels. For the row 0,1,1,0,1 the runs
            // found are (1,2) and (4,4).
            for (int x = 0; x < pixels.length; x++)
            {
                x = skipBlack(pixels, x);
                if (x < pixels.length)
                {
                    boolean atEnd = true;
                    for (int x2 = x + 1; x2 < pixels.length; x2++)
                    {
                        if (pixels[x2] == 0)
                        {
                            spans.add(new AwtImageBackend.RectangleScanner.Span(x, x2 - 1));

                            // x is set to the zero pixel just found, and the loop's increment
                            // steps past it.
                            x = x2;
                            atEnd = false;
                            break;
                        }
                    }

                    if (atEnd)
                    {
                        // A run that reaches the row's end closes at the last index, and scanning
                        // stops.
                        spans.add(new AwtImageBackend.RectangleScanner.Span(x, pixels.length - 1));
                        break;
                    }
                }
            }

            if (spans.isEmpty())
            {
                // A row with no covered pixels ends every pending rectangle.
                rects.addAll(pending);
                pending.clear();
            }
            else
            {
                // i1 walks the spans and i2 walks the pending rectangles, both from left to right.
                int i1 = 0, i2 = 0;

                while (i2 < pending.size())
                {
                    if (i1 >= spans.size())
                    {
                        // Once the spans run out, each remaining pending rectangle ends. Removing
                        // at i2 brings the next one into that index.
                        rects.add(pending.get(i2));
                        pending.remove(i2);
                    }
                    else
                    {
                        AwtImageBackend.RectangleScanner.Span span = spans.get(i1);
                        Rectangle r = pending.get(i2);

                        // The span starts left of the rectangle and reaches into it, so the
                        // rectangle is finished. i2 is unchanged because removing it shifts the
                        // next rectangle into place.
                        if (span.start < r.x && (span.end >= r.x || span.end >= r.getMaxX()))
                            // indirect overlap, this pending rect cannot be combined with
                            // any later rects on the next row.
                        {
                            rects.add(r);
                            pending.remove(i2);
                        }
                        else
                        {
                            // The rectangle starts left of the span: a one-row rectangle for the
                            // span is inserted at i2 and the next span is taken, while i2 is left
                            // where it is.
                            if (r.x < span.start)
                            {
                                pending.add(i2, new Rectangle(span.start, enumerate, span.length(), 1));
                                i1++;
                            }
                            else if (r.x > span.start)
                            {
                                // Here the span lies wholly left of the rectangle. Its new
                                // rectangle is inserted before it, and i2 moves on so that it
                                // still points at the same rectangle.
                                pending.add(i2, new Rectangle(span.start, enumerate, span.length(), 1));
                                i2++;
                                i1++;
                            }
                            else if (r.x == span.start && r.width == span.length())
                            {
                                // An exact match extends the rectangle down one row. For example,
                                // x = 1 and width 2 grow from height 3 to 4 on a span (1,2).
                                r.height++;
                                i1++;
                                i2++;
                            }
                            else
                            {
                                // Same start but a different width, so the rectangle is finished.
                                // The span stays current and is compared with the next pending
                                // rectangle.
                                rects.add(r);
                                pending.remove(i2);
                            }
                        }
                    }
                }

                // Spans left unmatched start new one-row rectangles at this row.
                for (; i1 < spans.size(); i1++)
                {
                    AwtImageBackend.RectangleScanner.Span span = spans.get(i1);
                    pending.add(new Rectangle(span.start, enumerate, span.length(), 1));
                }
            }

            spans.clear();
        }

        private int skipBlack(int[] pixels, int start)
        {
            // Returns the first index at or after start that holds a covered pixel, or the row
            // length if there is none.
            while (start < pixels.length && pixels[start] == 0)
                start++;

            return start;
        }

        static class Span
        {
            final int start, end;

            Span(int start, int end)
            {
                this.start = start;
                this.end = end;
            }

            int length()
            {
                // The end is inclusive, so span (1,2) has length 2.
                return end - start + 1;
            }
        }
    }
}
