package com.aspose.imaging.internal.drawing;

import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.graphics.ViewSettings;
import com.aspose.imaging.internal.helpers.PartialLoadGuard;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Exporter of raster image content into raster storage
 */
public final class RasterImageExporter {

    /**
     * Private constructor to prevent instantiation.
     */
    private RasterImageExporter() {
    }

    /**
     * Export raster image into stream.
     *
     * @param image the specified image to be exported
     * @return the result stream
     */
    public static MemoryStream exportImage(RasterImage image) {
        // The whole image bounds are exported, and the format is chosen from the image's own file
        // format.
        Rectangle area = image.getBounds();

        // Write colors to stream.
        return renderToStream(image, area, null);
    }

    /**
     * Exported raster image from the given rectangular area {@code area} into
     * stream in format {@code format}.
     *
     * @param image  the image to be exported
     * @param area   the rectangular area to be exported
     * @param format the format to be used or {@code null} if format choosing
     * @return the result stream
     */
    public static MemoryStream renderToStream(RasterImage image, Rectangle area, ImageFormat format) {
        MemoryStream stream = new MemoryStream();
        // The bitmap has the size of the area, not the image; the pixel writer places each chunk
        // relative to the area's top left corner.
        Bitmap bmp = new Bitmap(area.getWidth(), area.getHeight(), 2498570);
        try {
            PixelWriter pixels = new PixelWriter(bmp, area);
            PartialLoadGuard helper = PartialLoadGuard.getInstance();
            // The id is derived from the two hash codes, so the same guard and image always give
            // the same id.
            int tid = helper.hashCode() ^ image.hashCode();
            helper.acquire(image, tid);
            helper.loadPartialPixels(image, area, pixels);
            // A null format falls back to pickCodec.
            bmp.save(stream, format != null ? format : pickCodec(image));
        } finally {
            // The bitmap is released even if loading or saving fails. The stream is returned open
            // and becomes the caller's to dispose.
            bmp.dispose();
        }
        return stream;
    }

    /**
     * Converts stored image into other format
     *
     * @param input  source stream
     * @param output destination stream
     * @param format image format
     */
    public static void convertImage(Stream input, Stream output, int format) {
        BaseImage image = BaseImage.load(input);
        try {
            // The whole source is drawn at (0, 0) at full size and always saved as BMP, whatever
            // the format argument says.
            Bitmap bmp = new Bitmap(image.getWidth(), image.getHeight(), 137224);
            ViewSettings g = ViewSettings.forBitmap(bmp);
            try {
                g.drawWithBrush(image, new IntRect(0, 0, image.getWidth(), image.getHeight()));
            } finally {
                g.dispose();
            }
            bmp.save(output, ImageFormat.getBmp());
        } finally {
            image.dispose();
        }
    }

    /**
     * Resolves that codec to use for export.
     *
     * @param image the image to be exported
     * @return resolved format of export
     */
    private static ImageFormat pickCodec(RasterImage image) {
        // Only the values 32, 16 and 8 are mapped; any other value, including combinations of
        // them, falls back to BMP.
        final long type = image.getFileFormat();
        if (type == 32) return ImageFormat.getTiff();
        if (type == 16) return ImageFormat.getPng();
        if (type == 8) return ImageFormat.getJpeg();
        return ImageFormat.getBmp();
    }

    /**
     * Writer of image pixels.
     */
    private static class PixelWriter implements IPartialArgb32PixelLoader {
        private final Bitmap bmp;
        private final Rectangle area;

        public PixelWriter(Bitmap bmp, Rectangle area) {
            this.bmp = bmp;
            this.area = area;
        }

        /**
         * Process image data.
         *
         * @param rectangle source rectangle to extract
         * @param argb32PixelData pixels data
         */
        @Override
        public void process(Rectangle rectangle, int[] argb32PixelData, Point destPoint, Point sourceSize) {
            // The destPoint and sourceSize arguments are not used; each chunk is written at its
            // place in the exported area.
            writePixels(this.bmp, argb32PixelData, rectangle, this.area);
        }

        /**
         * Writes the provided pixel data to the internal bitmap in place of
         * {@code boundary}. This method assumes that the
         * container is of size equal to {@code area}.
         *
         * @param bmp    the bitmap to write data into
         * @param pixels the source array with pixels data
         * @param boundary  area where the provided data are located
         * @param area   the exported area that the bitmap covers
         */
        private static void writePixels(Bitmap bmp, int[] pixels, Rectangle boundary, Rectangle area) {
            int width = boundary.getWidth();
            // The scan width equals the rectangle width, so the pixel array must hold width x
            // height values packed with no row padding.
            bmp.getSupportedFormats().setRGB(boundary.getLeft() - area.getLeft(), boundary.getTop() - area.getTop(),
                    width, boundary.getHeight(), pixels, 0, width);
        }
    }
}
