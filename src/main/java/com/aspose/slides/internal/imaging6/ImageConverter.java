/*
 * Resizes a source image into a target image by area averaging: each target pixel becomes the mean
 * of the source pixels it overlaps, weighted by the overlap. createReader picks a PixelReader
 * subclass by source image type, and the constructor builds row and column maps that cut each axis
 * into overlap segments, measured in units of source size times target size. writeRows walks those
 * segments. For each one it reads a source pixel as alpha, red, green and blue, premultiplies it
 * and adds it into per-column sums for the current target row. When a target row is complete it
 * flushes it into the target's byte buffer.
 */
package com.aspose.slides.internal.imaging6;

import com.aspose.slides.internal.imageconvert.ImagePixelConverter;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.DataBufferInt;
import java.util.ArrayList;
import java.util.List;

public class ImageConverter {

    /**
     * Runs the whole resize in one call; the target's width and height set the output size, and
     * each of its rows is written in turn.
     */
    public void convert(BufferedImage originalImage, BufferedImage targetImage) {
        PixelReader pixelReader = createReader(originalImage, targetImage);
        pixelReader.writeRows();
    }


    /**
     * Types other than these four fall back to GenericIntReader, which converts one row at a time;
     * the specialized readers cast the data buffer directly, so their image type must match their
     * buffer class.
     */
    private PixelReader createReader(BufferedImage originalImage, BufferedImage targetImage) {
        switch (originalImage.getType()) {
            case BufferedImage.TYPE_INT_RGB:
                return new RgbIntReader(originalImage, targetImage);
            case BufferedImage.TYPE_INT_ARGB:
                return new ArgbIntReader(originalImage, targetImage);
            case BufferedImage.TYPE_3BYTE_BGR:
                return new Bgr24Reader(originalImage, targetImage);
            case BufferedImage.TYPE_4BYTE_ABGR:
                return new Abgr8Reader(originalImage, targetImage);
            default:
                return new GenericIntReader(originalImage, targetImage);
        }
    }

    /**
     * Reads four bytes per pixel stored as alpha, blue, green, red and reorders them into the
     * alpha, red, green, blue order that argb uses.
     */
    private static class Abgr8Reader extends PixelReader {

        private final byte[] pixels;

        Abgr8Reader(BufferedImage originalImage, BufferedImage targetImage) {
            super(originalImage, targetImage);
            pixels = ((DataBufferByte) originalImage.getRaster().getDataBuffer()).getData();
        }

        @Override
        protected void startRow(int row) {
        }

        @Override
        protected void readPixel(int x, int y, float[] argb) {
            // The offset assumes rows are packed with no padding from index 0, so pixel (x, y)
            // starts at 4 * (y * width + x); e.g. pixel (2, 1) of a 10-wide image starts at byte
            // 48.
            int pos = 4 * (y * sourceWidth + x);
            argb[0] = (pixels[pos] & 0xff);
            argb[1] = (pixels[pos + 3] & 0xff);
            argb[2] = (pixels[pos + 2] & 0xff);
            argb[3] = (pixels[pos + 1] & 0xff);
        }
    }

    private static class Bgr24Reader extends PixelReader {

        private final byte[] pixels;

        Bgr24Reader(BufferedImage originalImage, BufferedImage targetImage) {
            super(originalImage, targetImage);
            pixels = ((DataBufferByte) originalImage.getRaster().getDataBuffer()).getData();
        }

        @Override
        protected void startRow(int row) {
        }

        @Override
        protected void readPixel(int x, int y, float[] argb) {
            // Three bytes per pixel in blue, green, red order; alpha is fixed at 255 because the
            // format has none.
            int pos = 3 * (y * sourceWidth + x);
            argb[0] = 0xff;
            argb[1] = (pixels[pos + 2] & 0xff);
            argb[2] = (pixels[pos + 1] & 0xff);
            argb[3] = (pixels[pos] & 0xff);
        }
    }

    private static class ArgbIntReader extends PixelReader {

        private final int[] pixels;

        protected ArgbIntReader(BufferedImage originalImage, BufferedImage targetImage) {
            super(originalImage, targetImage);
            pixels = ((DataBufferInt) originalImage.getRaster().getDataBuffer()).getData();
        }


        @Override
        protected void startRow(int row) {
        }

        @Override
        protected void readPixel(int x, int y, float[] argb) {
            // Unpacks an int holding alpha in the top byte, then red, green and blue.
            int color = pixels[y * sourceWidth + x];
            argb[0] = ((color >> 24) & 0xff);
            argb[1] = ((color >> 16) & 0xff);
            argb[2] = ((color >> 8) & 0xff);
            argb[3] = (color & 0xff);
        }
    }

    private static class RgbIntReader extends PixelReader {

        private final int[] pixels;

        protected RgbIntReader(BufferedImage originalImage, BufferedImage targetImage) {
            super(originalImage, targetImage);
            pixels = ((DataBufferInt) originalImage.getRaster().getDataBuffer()).getData();
        }

        @Override
        protected void startRow(int row) {
        }

        @Override
        protected void readPixel(int x, int y, float[] argb) {
            int color = pixels[y * sourceWidth + x];
            // The top byte is ignored and alpha forced to 255, since this format carries no alpha.
            argb[0] = 0xff;
            argb[1] = ((color >> 16) & 0xff);
            argb[2] = ((color >> 8) & 0xff);
            argb[3] = (color & 0xff);
        }
    }

    /**
     * Handles every other image type by having ImagePixelConverter fill one row of packed ints per
     * source row; readPixel ignores y and relies on startRow having loaded that row first.
     */
    private static class GenericIntReader extends PixelReader {
        private int[] pixels;

        public GenericIntReader(BufferedImage originalImage, BufferedImage targetImage) {
            super(originalImage, targetImage);
        }

        @Override
        protected void startRow(int row) {
            pixels = ImagePixelConverter.toRgbRow(source, row, pixels);
        }

        @Override
        protected void readPixel(int x, int y, float[] argb) {
            int color = pixels[x];
            // The top byte is read as alpha only when the color model has alpha; otherwise the
            // pixel counts as opaque.
            argb[0] = hasAlpha ? ((color >> 24) & 0xff) : 0xff;
            argb[1] = ((color >> 16) & 0xff);
            argb[2] = ((color >> 8) & 0xff);
            argb[3] = (color & 0xff);
        }
    }

    /**
     * Holds the shared resize state: image sizes, the row and column maps built once in the
     * constructor, and the accumulation loop; subclasses supply only startRow and readPixel.
     */
    private abstract static class PixelReader {


        protected final boolean hasAlpha;
        protected final BufferedImage source;
        // rows containers.
        List<Integer> rowSpans;
        /**
         * Parallel lists: entry i gives the overlap length of segment i, the source index it reads
         * and the target index it feeds.
         */
        List<Integer> rowSources;
        List<Integer> rowTargets;
        List<Integer> colSpans;
        List<Integer> colSources;
        List<Integer> colTargets;
        private final BufferedImage target;
        protected final int sourceWidth;
        private final int sourceHeight;
        private final int targetWidth;
        private final int targetHeight;

        protected PixelReader(BufferedImage originalImage, BufferedImage targetImage) {
            hasAlpha = originalImage.getColorModel().hasAlpha();
            source = originalImage;
            target = targetImage;
            sourceWidth = originalImage.getWidth();
            sourceHeight = originalImage.getHeight();
            targetWidth = targetImage.getWidth();
            targetHeight = targetImage.getHeight();
            buildRowMap();
            buildColumnMap();
        }


        protected abstract void startRow(int row);

        protected abstract void readPixel(int x, int y, float[] argb);

        // Reads a pixel and premultiplies its color by alpha.
        protected final void readArgb(int x, int y, float[] argb) {
            // Fills argb as alpha, red, green, blue, each in 0 to 255.
            readPixel(x, y, argb);
            // Premultiplying makes transparent pixels add little color to the average; opaque
            // pixels and images without alpha skip it because the product would not change.
            if (hasAlpha && argb[0] != (float) 0xff) {
                float alpha = argb[0] / 255f;
                argb[1] = (argb[1] * alpha);
                argb[2] = (argb[2] * alpha);
                argb[3] = (argb[3] * alpha);
            }
        }

        public void writeRows() {
            // Each target pixel receives a total weight of sourceWidth * sourceHeight over all its
            // segments, so dividing by this gives a plain average.
            int srcPixelsByBlock = sourceWidth * sourceHeight;
            // contains the sum of alpha, r, g and b from the resize window at every pixel
            // on the target row.
            float[] a = new float[targetWidth];
            float[] r = new float[targetWidth];
            float[] g = new float[targetWidth];
            float[] b = new float[targetWidth];

            // The target must be backed by a DataBufferByte packed as four bytes per pixel, which
            // is how the flush below writes it.
            byte[] tData = ((DataBufferByte) target.getRaster().getDataBuffer()).getData();

            int SIZE_BYTES = 4;

            int rows = rowSources.size();
            int cols = colSources.size();

            float[] argb = new float[4];

            for (int row = 0; row < rows; row++) {
                int rowSpan = rowSpans.get(row);
                int rowSource = rowSources.get(row);
                int rowTarget = rowTargets.get(row);

                // -1 on the last segment makes the flush test below true, so the final target row
                // is always written.
                int rowTargetNext = (row < (rows - 1)) ? rowTargets.get(row + 1) : -1;

                // Read the next scan row.
                if ((row < 1) || (rowSource != rowSources.get(row - 1))) {
                    // Consecutive segments can share a source row, so startRow runs only when the
                    // source row changes.
                    startRow(rowSource);
                }
                // Loop all the columns of the source row for the target row.

                for (int col = 0; col < cols; col++) {

                    int colSpan = colSpans.get(col);
                    int colSource = colSources.get(col);
                    int colTarget = colTargets.get(col);

                    // Weight is the overlap area in scaled units; e.g. scaling 3 to 2 on both
                    // axes, target pixel (0, 0) takes source (0, 0) with weight 4, (1, 0) and (0,
                    // 1) with 2, and (1, 1) with 1, totalling 9.
                    int srcPixelsInBlock = colSpan * rowSpan;

                    // accumulate ARGB weighted by the overlap.
                    readArgb(colSource, rowSource, argb);
                    a[colTarget] += argb[0] * srcPixelsInBlock;
                    r[colTarget] += argb[1] * srcPixelsInBlock;
                    g[colTarget] += argb[2] * srcPixelsInBlock;
                    b[colTarget] += argb[3] * srcPixelsInBlock;
                }
                // A target row is complete once the next segment moves to another target row; its
                // sums are turned into bytes and then cleared.
                if (rowTarget != rowTargetNext) {
                    // Operations on the accumulated values....
                    int targetOffset = rowTarget * targetWidth * SIZE_BYTES;
                    for (int x = 0; x < targetWidth; x++) {
                        float blockSize = srcPixelsByBlock;
                        int ao = Math.round(a[x] / blockSize);
                        // Colors were premultiplied, so dividing their sums by a[x] / 255 instead
                        // of the weight undoes that; e.g. a = 1275 and r = 510 with weight 9 give
                        // alpha 142 and red 510 / 5 = 102. When alpha rounds to 0 or 255 the plain
                        // weight is kept.
                        if (hasAlpha) {
                            if (ao <= 0)
                                ao = 0;
                            else if (ao >= 255)
                                ao = 255;
                            else blockSize = a[x] / 255f;
                        }
                        int ro = Math.round(r[x] / blockSize);
                        int go = Math.round(g[x] / blockSize);
                        int bo = Math.round(b[x] / blockSize);

                        // Each channel is clamped to 0 to 255 before being stored as a byte.
                        if (ro < 0) ro = 0;
                        else if (ro > 255) ro = 255;

                        if (go < 0) go = 0;
                        else if (go > 255) go = 255;

                        if (bo < 0) bo = 0;
                        else if (bo > 255) bo = 255;

                        // Byte order alpha, blue, green, red matches the TYPE_4BYTE_ABGR layout.
                        tData[targetOffset++] = (byte) ao;
                        tData[targetOffset++] = (byte) bo;
                        tData[targetOffset++] = (byte) go;
                        tData[targetOffset++] = (byte) ro;

                    }
                    // reset intermediate buffers.

                    for (int x = 0; x < targetWidth; x++) {
                        // Clearing is required because the same arrays accumulate the next target
                        // row.
                        b[x] = 0.0f;
                        g[x] = 0.0f;
                        r[x] = 0.0f;
                        a[x] = 0.0f;
                    }
                }
            }
        }

        /**
         * Measures the height in units where each source row is targetHeight long and each target
         * row sourceHeight long. Scaling 3 rows to 2 gives segments (span, source, target) =
         * (2,0,0), (1,1,0), (1,1,1), (2,2,1), so each target row totals 3 and each source row 2.
         */
        private void buildRowMap() {
            rowSpans = new ArrayList<Integer>();
            rowSources = new ArrayList<Integer>();
            rowTargets = new ArrayList<Integer>();

            int sl = sourceHeight;
            int dl = targetHeight;

            int sa = 0;
            int da = 0;

            while (sa < sourceHeight) {
                // The segment ends at whichever boundary, source or target, comes first.
                int fill = dl < sl ? dl : sl;
                // span, source, target for a row.
                rowSpans.add(fill);
                rowSources.add(sa);
                rowTargets.add(da);

                dl -= fill;
                sl -= fill;

                // Both checks can pass in one step when the boundaries coincide; with equal sizes
                // each row becomes a single segment of full span.
                if (dl == 0) {
                    dl = targetHeight;
                    sa++;
                }
                if (sl == 0) {
                    da++;
                    sl = sourceHeight;
                }

            }
        }

        /**
         * Applies the buildRowMap segmentation to widths; e.g. 2 columns scaled to 4 give four
         * segments of span 2, source columns 0, 0, 1, 1 and target columns 0 to 3.
         */
        private void buildColumnMap() {
            colSpans = new ArrayList<Integer>();
            colSources = new ArrayList<Integer>();
            colTargets = new ArrayList<Integer>();

            int dl = targetWidth;
            int sl = sourceWidth;

            int sa = 0;
            int da = 0;

            while (sa < sourceWidth) {
                int fill = dl < sl ? dl : sl;
                // span, source, target for a column.
                colSpans.add(fill);
                colSources.add(sa);
                colTargets.add(da);

                dl -= fill;
                sl -= fill;

                if (dl == 0) {
                    sa++;
                    dl = targetWidth;
                }
                if (sl == 0) {
                    da++;
                    sl = sourceWidth;
                }
            }
        }

    }
}
