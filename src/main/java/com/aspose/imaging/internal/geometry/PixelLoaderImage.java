/*
 * Defines an image that exposes its size, format code and pixel bytes, and turns those bytes into
 * 32-bit ARGB for partial-pixel loaders. loadPartialArgb32Pixels hands RectangleProcessor a
 * PartialPixelLoader, whose saveRegion clips each region it receives to the requested rectangle,
 * converts it according to the format code and passes the result to the caller's loader. Raw-data
 * loading is not supported: isRawDataAvailable reports false and the raw-data methods throw.
 * toDjvuRaster wraps this image in a DjvuRaster and loads its pixels.
 */
package com.aspose.imaging.internal.geometry;

import com.aspose.imaging.ColorPaletteHelper;
import com.aspose.imaging.IColorPalette;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.IRasterImageArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.RawDataSettings;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.djvu.DjvuRaster;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.djvu.DjvuRasterUtils;
import com.aspose.imaging.internal.djvu.PixelSourceLoader;
import com.aspose.imaging.internal.helpers.RectangleProcessor;
import com.aspose.imaging.internal.helpers.RegionSaver;
import com.aspose.imaging.internal.mathutils.RoundingUtils;

public abstract class PixelLoaderImage implements IRasterImageArgb32PixelLoader {
    abstract public int getWidth();

    abstract public void setWidth(int value);

    abstract public int getHeight();

    public abstract void setHeight(int value);

    public abstract int getPixelFormat();

    public abstract void setPixelFormat(int value);

    public abstract byte[] getPixels();

    public abstract void setPixels(byte[] value);

    @Override
    public boolean isRawDataAvailable() {
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    @Override
    public void loadPartialArgb32Pixels(Rectangle rectangle, IPartialArgb32PixelLoader loader) {
        RectangleProcessor.process(rectangle, new PixelLoaderImage.PartialPixelLoader(this, rectangle.Clone(), loader));
    }

    @Override
    public void loadRawData(Rectangle rectangle, RawDataSettings rawDataSettings, IPartialRawDataLoader loader) {
        throw new NotImplementedException();
    }

    private static class PartialPixelLoader implements RegionSaver {
        private final IPartialArgb32PixelLoader loader;
        private final PixelLoaderImage owner;
        /**
         * The requested area; every region is intersected with it before conversion.
         */
        private final Rectangle imageRectangle = new Rectangle();

        PartialPixelLoader(PixelLoaderImage owner, Rectangle rectangle, IPartialArgb32PixelLoader loader) {
            this.owner = owner;
            this.loader = loader;
            rectangle.CloneTo(this.imageRectangle);
        }

        @Override
        public void saveRegion(Rectangle region) {
            Rectangle r = Rectangle.intersect(this.imageRectangle, region);
            if (!r.isEmpty()) {
                // Row starts use this aligned stride for the width and format, not the subclass's
                // rowOffset, so the bytes must be laid out with that stride.
                int stride = DjvuRasterUtils.alignedStride(owner.getWidth(), owner.getPixelFormat());
                int darg = 0;
                // Holds one int per pixel of the clipped region, filled in row-major order through
                // darg; the size is multiplied as a long before allocation.
                int[] ppx = (int[]) AllocatorFactory.getSharedAllocator(0).allocate(int.class, (long) r.getWidth() * r.getHeight());
                int offset = 0;
                int bottom = r.getBottom();
                int columns = r.getRight();
                int left = r.getLeft();
                byte[] pixels = this.owner.getPixels();
                switch (owner.getPixelFormat()) {
                    case 1: {
                        // One byte per pixel, looked up in a fresh 8-bit palette rather than in
                        // any table of the image.
                        IColorPalette palette = ColorPaletteHelper.create8Bit();
                        for (int row = r.getTop(); row < bottom; row++) {
                            int i = stride * row + left;
                            for (int k = r.getX(); k < columns; k++) {
                                ppx[darg++] = palette.getArgb32Color(pixels[i++] & 255);
                            }
                        }
                        break;
                    }
                    // Two bytes per pixel, low byte first. Bits 10-14, 5-9 and 0-4 give red, green
                    // and blue, each scaled by the constant and rounded, so a field of 31 becomes
                    // 255, and alpha is fully set.
                    case 2:
                        for (int row = r.getTop(); row < bottom; row++) {
                            int i = stride * row + left * 2;
                            for (int j = left; j < columns; j++) {
                                int pix = (pixels[i++] & 255) | (pixels[i++] & 255) << 8;
                                int argb = -16777216 | RoundingUtils.round(8.225806451612904 * ((pix & 31744) >> 10)) << 16
                                        | RoundingUtils.round(8.225806451612904 * ((pix & 992) >> 5)) << 8
                                        | RoundingUtils.round(8.225806451612904 * (pix & 31));
                                ppx[darg++] = argb;
                            }
                        }
                        break;
                    // Three bytes per pixel in blue, green, red order, with alpha fully set.
                    case 3:
                        for (int row = r.getTop(); row < bottom; row++) {
                            int i = stride * row + left * 3;
                            for (int j = left; j < columns; j++) {
                                byte blue = pixels[i++];
                                byte green = pixels[i++];
                                int argb = -16777216 | (pixels[i++] & 255) << 16 | (green & 255) << 8 | blue & 255;
                                ppx[darg++] = argb;
                            }
                        }
                        break;
                    // Four bytes per pixel in blue, green, red, alpha order. The position comes
                    // from the flat index, so in a region 3 wide, index 4 is row top+1, column
                    // left+1.
                    case 4:
                        for (int i = 0; i < ppx.length; i++) {
                            offset = stride * (r.getTop() + i / r.getWidth()) + (left + i % r.getWidth()) * 4;
                            byte blue = pixels[offset++];
                            byte green = pixels[offset++];
                            byte red = pixels[offset++];
                            int argb = (pixels[offset++] & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
                            ppx[darg++] = argb;
                        }
                        break;
                    // Other format codes leave the buffer as allocated.
                    default:
                        break;
                }

                // The loader gets the clipped rectangle, the pixels, and its top-left and
                // bottom-right corners, the latter given as right and bottom.
                this.loader.process(r, ppx, r.getLocation(), new Point(columns, bottom));
            }

        }
    }

    /**
     * Creates a raster of the same size backed by this image, loads all its pixels through a
     * PixelSourceLoader, and only then applies rotateFlip(6).
     */
    public DjvuRaster toDjvuRaster() {
        DjvuRaster raster = new DjvuRaster(this.getWidth(), this.getHeight(), this);
        PixelSourceLoader loader = new PixelSourceLoader(raster);
        raster.loadPartialArgb32Pixels(raster.getBounds(), loader);
        raster.rotateFlip(6);
        return raster;
    }
}
