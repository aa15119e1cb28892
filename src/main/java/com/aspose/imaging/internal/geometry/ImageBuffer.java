/*
 * Stores a one-byte-per-pixel gray raster in which every row starts after a margin of dataOffset
 * bytes, and draws, copies, clips and measures such rasters. Byte values index a color table built
 * for the current gray-level count and cached per count in palettes. Setting dataOffset, height or
 * stride recomputes dataEnd, the exclusive limit that the bounds-checked accessors and
 * isTransparent test against. reset lays out and allocates the buffer, and copyFromAt,
 * copyRegionFrom and growWidth build their layouts through it.
 */
package com.aspose.imaging.internal.geometry;

import com.aspose.imaging.internal.Exceptions.ArgumentException;

public final class ImageBuffer extends RasterBase {
    /**
     * Color tables cached by gray-level count within this instance, so returning to an earlier
     * count reuses its table.
     */
    private final Object[] palettes;
    /**
     * Exclusive end of the positions the bounds-checked accessors accept; kept equal to
     * rowOffset(height).
     */
    private int dataEnd;
    /**
     * Table for the current count; null makes getColorTable look it up again.
     */
    private int[] colorTable;
    /**
     * Zero until set; setGrayLevels only accepts 2..256 as a change.
     */
    private int grayLevels;
    private int dataOffset;
    private int stride;

    public ImageBuffer() {
        super(1, 0, 0, 0, true);

        this.palettes = new Object[256];
        this.setHasPalette(true);
    }

    public int getGrayLevels() {
        return this.grayLevels;
    }

    public void setGrayLevels(int value) {
        // An unchanged value returns early, so passing the current value never throws, even when
        // it lies outside 2..256.
        if (this.grayLevels != value) {
            if (value >= 2 && value <= 256) {
                this.grayLevels = value;
                this.colorTable = null;
            } else {
                throw new ArgumentException("(Bitmap.set_grays) Illegal number of gray levels");
            }
        }
    }

    public int getDataOffset() {
        return this.dataOffset;
    }

    public void setDataOffset(int value) {
        if (this.dataOffset != value) {
            this.dataOffset = value;
            // Moving the margin moves every row, so the end limit is recomputed with the current
            // stride and height.
            this.dataEnd = this.rowOffset(this.getHeight());
        }
    }

    public final int[] getColorTable() {
        int[] colorTable = this.colorTable;
        if (colorTable == null) {
            int grays = this.grayLevels;
            colorTable = this.palettes[grays] == null ? null : (int[]) ((int[]) this.palettes[grays]);
            if (colorTable == null) {
                colorTable = new int[256];
                // An all-zero byte maps to -1, every bit set, which is opaque white.
                colorTable[0] = -1;
                int redIntensity = 16711680;
                // Indices 1 to grays-2 get grays that darken step by step, and all later ones get
                // opaque black. For 5 levels the step is 4177920, so indices 1 to 3 get
                // intensities 191, 127 and 63, and 4..255 are black. With 2 levels, or 0 or 1, the
                // loop is skipped and only index 0 is white.
                int grayLevels = grays > 1 ? grays - 1 : 1;
                int idx = 1;
                if (grayLevels > 1) {
                    int step = redIntensity / grayLevels;

                    do {
                        redIntensity -= step;
                        int intensity = redIntensity >> 16 & 255;
                        colorTable[idx++] = -16777216 | intensity << 16 | intensity << 8 & '\uffff' | intensity & 255;
                    } while (idx < grayLevels);
                }

                while (idx < colorTable.length) {
                    colorTable[idx++] = -16777216;
                }

                this.palettes[grays] = colorTable;
            }

            this.colorTable = colorTable;
        }

        return colorTable;
    }

    @Override
    int mapIndex(int samples) {
        return this.getColorTable()[samples & 255];
    }

    @Override
    int packArgb(byte r, byte g, byte b) {
        return this.getColorTable()[b & 255];
    }

    public int getStride() {
        return this.stride;
    }

    public boolean isTransparent(int pos) {
        return pos < this.dataOffset || pos >= this.dataEnd || this.getPixels()[pos] == 0;
    }

    public ImageBuffer duplicate() {
        // The copy shares this instance's pixel array, color map and color table rather than
        // cloning them, so writes through either one appear in both.
        ImageBuffer tempVar = new ImageBuffer();
        tempVar.setBaseX(this.getBaseX());
        tempVar.setDataOffset(this.dataOffset);
        tempVar.setPixels(this.getPixels());
        tempVar.setGrayLevels(this.grayLevels);
        tempVar.setBaseY(this.getBaseY());
        tempVar.dataEnd = this.dataEnd;
        tempVar.setPixelFormat(this.getPixelFormat());
        tempVar.setWidth(this.getWidth());
        tempVar.setHasPalette(this.hasPaletteFlag());
        tempVar.setHeight(this.getHeight());
        tempVar.setColorMap(this.getColorMap());
        tempVar.colorTable = this.colorTable;
        tempVar.setRowAlignment(this.getRowAlignment());
        tempVar.setStride(this.stride);
        return tempVar;
    }

    public void setPixelValue(int offset, int value) {
        // Out-of-range writes are dropped, and only the low byte of value is stored.
        if (offset >= this.dataOffset && offset < this.dataEnd) {
            this.getPixels()[offset] = (byte) value;
        }
    }

    public int getPixelValue(int x) {
        return x >= this.dataOffset && x < this.dataEnd ? 255 & this.getPixels()[x] : 0;
    }

    /**
     * Adds image into this raster shrunk by pow2. Source pixel (col, row) lands on destination
     * pixel (floor((x+col)/pow2), floor((y+row)/pow2)), so up to pow2 by pow2 source pixels sum
     * into one byte, which wraps rather than clamps. A factor of 1 goes to blendInto instead.
     * Returns false only when the image lies wholly outside.
     */
    public boolean drawScaled(ImageBuffer image, int x, int y, int pow2) {
        if (pow2 == 1) {
            return this.blendInto(image, x, y, true);
        } else {
            int imageHeight = image.getHeight();
            int imageWidth = image.getWidth();
            if (x < this.getWidth() * pow2 && y < this.getHeight() * pow2 && x + imageWidth >= 0 && y + imageHeight >= 0) {
                byte[] imagePixels = image.getPixels();
                if (imagePixels != null) {
                    int quoty = y / pow2;
                    int remy = y - pow2 * quoty;
                    // Java division truncates toward zero, so a negative y is corrected to floor
                    // division: y -5 and pow2 4 give quoty -1 and remy -1, which are adjusted to
                    // quoty -2 and remy 3.
                    if (remy < 0) {
                        --quoty;
                        remy += pow2;
                    }

                    int quotx = x / pow2;
                    int remx = x - pow2 * quotx;
                    if (remx < 0) {
                        --quotx;
                        remx += pow2;
                    }

                    byte[] pixels = this.getPixels();

                    for (int bytex = 0; bytex < imageHeight; ++bytex) {
                        // Rows outside this raster are skipped, but remy still advances so later
                        // rows map correctly.
                        if (quoty >= 0 && quoty < this.getHeight()) {
                            int rx = quotx;
                            int remainderX = remx;
                            int begx = image.rowOffset(bytex);
                            int offsety = this.rowOffset(quoty);

                            for (int posX = 0; posX < imageWidth; ++posX) {
                                if (rx >= 0 && rx < this.getWidth()) {
                                    pixels[offsety + rx] = (byte) (pixels[offsety + rx] + imagePixels[begx + posX]);
                                }

                                ++remainderX;
                                if (remainderX >= pow2) {
                                    remainderX = 0;
                                    ++rx;
                                }
                            }
                        }

                        ++remy;
                        if (remy >= pow2) {
                            remy = 0;
                            ++quoty;
                        }
                    }
                }

                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int rowOffset(int row) {
        // With width 10 and margin 2, stride is 12 after reset, so row 1 starts at 14 and covers
        // 14..23; margin bytes also precede row 0.
        return row * this.stride + this.dataOffset;
    }

    @Override
    public int getRowStride() {
        return this.stride;
    }

    public void fill(short value) {
        byte num = (byte) value;
        int rows = this.getHeight();
        int width = this.getWidth();
        byte[] pixels = this.getPixels();

        for (int i = 0; i < rows; ++i) {
            int offset = this.rowOffset(i);
            int w = width;
            int deltax;
            for (deltax = 0; w-- > 0; pixels[offset + deltax++] = num) {
            }
        }
    }

    /**
     * Copies image with its top-left at (offsetx, offsety), clipped to both rasters. With blend
     * the bytes are added and sums at or above grayLevels become grayLevels-1, so with 2 levels 1
     * plus 1 stays 1. Returns false when nothing overlaps.
     */
    public boolean blendInto(ImageBuffer image, int offsetx, int offsety, boolean blend) {
        int dx;
        int sx;
        if (offsetx > 0) {
            dx = offsetx;
            sx = 0;
        } else {
            dx = 0;
            sx = -offsetx;
        }

        int dy;
        int sy;
        if (offsety > 0) {
            dy = offsety;
            sy = 0;
        } else {
            dy = 0;
            sy = -offsety;
        }

        int dwidth = this.getWidth() - dx;
        int ewidth = image.getWidth() - sx;
        // A 10-wide target, a 4-wide image and offsetx 8 give dx 8 and width 2; a negative offset
        // skips source columns instead.
        int width = dwidth < ewidth ? dwidth : ewidth;
        int dheight = this.getHeight() - dy;
        int eheight = image.getHeight() - sy;
        int height = dheight < eheight ? dheight : eheight;
        if (width > 0 && height > 0) {
            byte maxgval = (byte) (this.grayLevels - 1);
            byte[] pixels = this.getPixels();
            byte[] egraphs = image.getPixels();

            int bgin;
            do {
                bgin = this.rowOffset(dy++) + dx;
                int begin = image.rowOffset(sy++) + sx;
                int spixels;
                if (blend) {
                    spixels = width;

                    do {
                        int gval = pixels[bgin] + egraphs[begin++];
                        pixels[bgin++] = gval < this.grayLevels ? (byte) gval : maxgval;
                    } while (--spixels > 0);
                } else {
                    spixels = width;

                    do {
                        pixels[bgin++] = egraphs[begin++];
                    } while (--spixels > 0);
                }
            } while (--height > 0);

            return true;
        } else {
            return false;
        }
    }

    /**
     * Drops the old pixels and lays out rows by columns with a margin of datalines, resetting gray
     * levels to 2. The zero-filled array holds rowOffset(height) bytes, which is 38 for 3 rows of
     * 10 with margin 2; at size 0 the pixels stay null.
     */
    public ImageBuffer reset(int rows, int columns, int datalines) {
        this.setPixels((byte[]) null);
        this.setGrayLevels(2);
        this.resizeHeight(rows);
        this.setWidth(columns);
        this.setDataOffset(datalines);
        // Stride derives from the new width and margin, so it is set after both.
        this.setStride(this.getWidth() + this.dataOffset);
        int size = this.rowOffset(this.getHeight());
        if (size > 0) this.setPixels(new byte[size]);
        return this;
    }

    public ImageBuffer copyFrom(ImageBuffer bitmap) {
        return this.copyFromAt(bitmap, 0);
    }

    /**
     * Copies bitmap's pixels into a layout with a margin of datalines, and restores the source's
     * gray levels after reset. On itself it only widens the margin, and only if datalines is
     * larger.
     */
    public ImageBuffer copyFromAt(ImageBuffer bitmap, int datalines) {
        if (this != bitmap) {
            this.reset(bitmap.getHeight(), bitmap.getWidth(), datalines);
            this.setGrayLevels(bitmap.grayLevels);
            int rows = this.getHeight();
            int columns = this.getWidth();
            byte[] dstPixels = this.getPixels();
            byte[] srcPixels = bitmap.getPixels();

            // Copied row by row, since the two rasters may differ in margin and stride.
            for (int i = 0; i < rows; ++i) {
                int ncol = columns;
                int dstpos = this.rowOffset(i);
                int srcpos = bitmap.rowOffset(i);

                while (ncol-- > 0) {
                    dstPixels[dstpos++] = srcPixels[srcpos++];
                }
            }
        } else if (datalines > this.dataOffset) {
            this.growWidth(datalines);
        }

        return this;
    }

    public ImageBuffer copyRegionFrom(ImageBuffer srcImg, IntRect rect, int datalines) {
        byte[] srcPixels = this.getPixels();
        byte[] dstPixels;
        // When copying from itself, the pixels are handed to a temporary raster with the same
        // layout and this reference is dropped. That way reset allocates fresh storage while the
        // old data stays readable, and the recursive call takes the other branch.
        if (this == srcImg) {
            ImageBuffer ngraphs = new ImageBuffer();
            ngraphs.setGrayLevels(this.grayLevels);
            ngraphs.setDataOffset(this.dataOffset);
            ngraphs.setStride(this.stride);
            ngraphs.setWidth(this.getWidth());
            ngraphs.resizeHeight(this.getHeight());
            ngraphs.setPixels(srcPixels);
            this.setPixels((byte[]) null);
            this.copyRegionFrom(ngraphs, rect, datalines);
        } else {
            this.reset(rect.getHeight(), rect.getWidth(), datalines);
            this.setGrayLevels(srcImg.grayLevels);
            IntRect r = new IntRect(0, 0, srcImg.getWidth(), srcImg.getHeight());
            // r becomes the source bounds cut to rect, then shifted by rect's top-left into
            // destination coordinates.
            r.intersect(r, rect);
            dstPixels = this.getPixels();
            int dy1 = rect.getTop();
            r.offset(-rect.getLeft(), -dy1);
            if (!r.isEmpty()) {
                int dx2 = r.getBottom();
                srcPixels = srcImg.getPixels();
                int dx1 = r.getLeft();

                for (int y = r.getTop(); y < dx2; ++y) {
                    int dst = this.rowOffset(y);
                    // With rect.left -2 and coverage from source column 0, dx1 is 2, so
                    // destination column 2 receives source column 0; parts outside the source keep
                    // reset's zeros.
                    int src = srcImg.rowOffset(y + dy1) + rect.getLeft();
                    int n = r.getRight() - dx1;
                    if (n >= 0) {
                        System.arraycopy(srcPixels, src + dx1, dstPixels, dst + dx1, n);
                    }
                }
            }
        }

        return this;
    }

    /**
     * Returns inclusive bounds of the non-transparent pixels, finding right and bottom first so
     * the left and top scans stop at them. With no such pixel, right and bottom end at -1 and left
     * and top at 0. It holds this object's monitor throughout.
     */
    public IntRect findBounds() {
        synchronized (this) {
            int width = this.getWidth();
            int height = this.getHeight();
            int stride = this.stride;

            // rightmost column with a visible pixel
            int right;
            for (right = width - 1; right >= 0; --right) {
                int begin = this.rowOffset(0) + right;
                int end = begin + stride * height;
                for (; begin < end && this.isTransparent(begin); begin += stride) {
                }

                if (begin < end) {
                    break;
                }
            }

            // lowest row with a visible pixel
            int bottom;
            for (bottom = height - 1; bottom >= 0; --bottom) {
                int begin = this.rowOffset(bottom);
                int end = begin + width;
                for (; begin < end && this.isTransparent(begin); ++begin) {
                }

                if (begin < end) {
                    break;
                }
            }

            // leftmost column with a visible pixel
            int left;
            for (left = 0; left <= right; ++left) {
                int begin = this.rowOffset(0) + left;
                int end = begin + stride * height;
                for (; begin < end && this.isTransparent(begin); begin += stride) {
                }

                if (begin < end) {
                    break;
                }
            }

            // topmost row with a visible pixel
            int top;
            for (top = 0; top <= bottom; ++top) {
                int begin = this.rowOffset(top);
                int end = begin + width;
                for (; begin < end && this.isTransparent(begin); ++begin) {
                }

                if (begin < end) {
                    break;
                }
            }

            IntRect bounds = new IntRect();
            bounds.setLeft(left);
            bounds.setRight(right);
            bounds.setTop(top);
            bounds.setBottom(bottom);
            return bounds;
        }
    }

    private void resizeHeight(int height) {
        if (height != this.getHeight()) {
            this.setHeight(height);
            this.dataEnd = this.rowOffset(this.getHeight());
        }
    }

    /**
     * Raises the margin to width when that is larger. Existing pixels are copied into a temporary
     * raster with that margin, and this raster takes over its stride and array before the
     * temporary lets go of the array. Without pixels only dataOffset changes.
     */
    public void growWidth(int width) {
        if (this.dataOffset < width) {
            if (this.getPixels() != null) {
                ImageBuffer temp = new ImageBuffer().copyFromAt(this, width);
                this.setStride(temp.stride);
                this.setPixels(temp.getPixels());
                temp.setPixels((byte[]) null);
            }

            this.setDataOffset(width);
        }

    }

    private void setStride(int value) {
        if (this.stride != value) {
            this.stride = value;
            this.dataEnd = this.rowOffset(this.getHeight());
        }

    }
}
