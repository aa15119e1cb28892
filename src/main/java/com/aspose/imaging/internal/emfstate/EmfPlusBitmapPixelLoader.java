/*
 * Copies rectangular regions of an EMF+ bitmap's raw pixel bytes into a new PNG raster with alpha,
 * converting each pixel to ARGB32. The constructor sizes the PNG from the given rectangle.
 * saveRegion uses those same dimensions as the source row width and bounds, so source and target
 * share coordinates. Regions that are empty, out of bounds, in an unhandled pixel format or beyond
 * the data length are skipped without error. dispose releases the PNG, after which getImage
 * returns null.
 */
package com.aspose.imaging.internal.emfstate;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmapData;
import com.aspose.imaging.fileformats.png.PngColorType;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.system.IDisposable;

public class EmfPlusBitmapPixelLoader implements RegionSaver, IDisposable {
    private RasterImage img;
    private final EmfPlusBitmap emfplusImage;
    private final RectangleD context ;

    public EmfPlusBitmapPixelLoader(EmfPlusBitmap image, RectangleD size) {
        context = new RectangleD();
        // Width and height are converted to int through ValueConverter, and saveRegion converts
        // the stored context values the same way for its bounds.
        img = new PngImage(ValueConverter.toInt( size.getWidth()), ValueConverter.toInt(size.getHeight()), PngColorType.TruecolorWithAlpha);
        size.copyTo(context);
        emfplusImage = image;
    }

    public RasterImage getImage() {
        return img;
    }

    @Override
    public void saveRegion(Rectangle region) {
        // saves a region of image
        int bytesPerPixel;
        // Bytes per pixel for the three formats decoded below; any other format returns before any
        // data is read.
        switch (emfplusImage.getPixelFormat()) {
            case 137224:
                bytesPerPixel = 3;
                break;
            case 139273:
            case 2498570:
                bytesPerPixel = 4;
                break;
            default:
                return;
        }
        int regionW = region.getWidth();
        int regionH = region.getHeight();
        int xc0 = region.getX();
        int yc0 = region.getY();
        int imgW = ValueConverter.toInt(context.getWidth());
        int imgH = ValueConverter.toInt(context.getHeight());
        // The long casts keep x plus width from overflowing int for large regions.
        if (xc0 < 0 || yc0 < 0 || regionW <= 0 || regionH <= 0
                || (long) xc0 + regionW > imgW || (long) yc0 + regionH > imgH) {
            return;
        }

        // get pixel data from bitmap
        byte[] pixel_data = ((EmfPlusBitmapData) emfplusImage.getBitmapData()).getPixelData();
        long rowStride = (long) imgW * bytesPerPixel;
        // Offset just past the last byte the region needs; a 10-pixel-wide 24bpp image with a
        // region at x 2, y 1, 4 by 2 gives 2 times 30 plus 6 times 3, which is 78 bytes.
        long requiredLength = (long) (yc0 + regionH - 1) * rowStride + (long) (xc0 + regionW) * bytesPerPixel;
        if (pixel_data == null || requiredLength > pixel_data.length) {
            return;
        }

        int[] buffer = new int[regionW * regionH];
        int bufferIndex = 0;
        // offset of the region's first row in the flat pixel data
        int idx = (int) (yc0 * rowStride);
        int xOffset = xc0 * bytesPerPixel;
        // Bytes left in each row after the region; with xOffset this moves idx by exactly one row
        // stride per row, so in the example above 6 skipped plus 12 read plus 12 skipped makes 30.
        int idxShft = (imgW - regionW - xc0) * bytesPerPixel;

        int xc,yc,idx1;
        switch (emfplusImage.getPixelFormat()) {
            case 137224: // 24bpp RGB
                for (yc = 0; yc < regionH; yc++) {
                    idx1 = idx + xOffset;
                    for (xc = 0; xc < regionW; xc++) {
                        // Bytes are read in the order blue, green, red and fully opaque alpha is
                        // forced on.
                        int v = 0xff000000 |
                                (pixel_data[idx1++] & 0xff) |
                                (pixel_data[idx1++] & 0xff) << 8 |
                                (pixel_data[idx1++] & 0xff) << 16;
                        buffer[bufferIndex++] =v;
                    }

                    idx = idx1 + idxShft;
                }
                break;
            case 139273: // 32bpp RGB, fourth byte unused
                for (yc = 0; yc < regionH; yc++) {
                    idx1 = idx + xOffset;
                    for (xc = 0; xc < regionW; xc++) {
                        int b = pixel_data[idx1++] &0xff,
                                g = pixel_data[idx1++] &0xff,
                                r = pixel_data[idx1++] &0xff;
                        // The fourth byte is skipped and alpha is forced to opaque.
                        idx1++;
                        buffer[bufferIndex++] = 0xff000000 | (r << 16) | (g << 8) | b;
                    }

                    idx = idx1 + idxShft;
                }
                break;
            case 2498570: // 32bpp ARGB
                for (yc = 0; yc < regionH; yc++) {
                    idx1 = idx + xOffset;
                    for (xc = 0; xc < regionW; xc++) {
                        int b = pixel_data[idx1++] &0xff,
                                g = pixel_data[idx1++] &0xff,
                                r = pixel_data[idx1++] &0xff;
                        // The fourth byte becomes the alpha channel unchanged.
                        int v =  ((pixel_data[idx1++] &0xff) << 24 ) | (r << 16) | (g << 8) | b;
                        buffer[bufferIndex++] =v;
                    }

                    idx = idx1 + idxShft;
                }
                break;
            default:
                return;
        }

        // buffer is filled row by row in region order, the same order it is handed over here.
        img.saveArgb32Pixels(region, buffer);
    }

    @Override
    public void dispose() {
        // The null check makes a second dispose a no-op.
        if (img != null) {
            img.dispose();
            img = null;
        }
    }
}
