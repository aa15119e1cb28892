/*
 * Holds the fields shared by the rasters in this package: pixel bytes, size, format code, base
 * point, row alignment, palette flag and color map. Every setter assigns only when the value
 * differs and has no other effect. By default rows are packed tightly, with rowOffset(y) equal to
 * y times getRowStride(), which returns width. The two pixel hooks by default pass indices through
 * and pack opaque ARGB, and ImageBuffer overrides both the layout and the hooks.
 */
package com.aspose.imaging.internal.geometry;

import com.aspose.imaging.internal.maps.AttributeMap;

public abstract class RasterBase extends PixelLoaderImage {
    private AttributeMap colorMap;
    private byte[] pixels;
    private int width;
    private int height;
    private int pixelFormat;
    private int baseX;
    private int baseY;
    private int rowAlignment;
    private boolean hasPalette;

    /**
     * Parameters come in the order format, alignment, baseY, baseX, with baseY before baseX.
     */
    public RasterBase(int pixelFormat, int rowAlignment, int baseY, int baseX, boolean hasPalette) {
        // Each instance starts with the map AttributeMap.copyOf returns for a new empty map.
        this.colorMap = AttributeMap.copyOf(new AttributeMap());
        this.setPixelFormat(pixelFormat);
        this.setHasPalette(hasPalette);
        this.setRowAlignment(rowAlignment);
        this.setBaseY(baseY);
        this.setBaseX(baseX);
    }

    public AttributeMap getColorMap() {
        return this.colorMap;
    }

    protected void setColorMap(AttributeMap value) {
        if (this.colorMap != value) {
            this.colorMap = value;
        }

    }

    @Override
    public byte[] getPixels() {
        return this.pixels;
    }

    @Override
    public void setPixels(byte[] value) {
        if (this.getPixels() != value) {
            this.pixels = value;
        }

    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public void setWidth(int value) {
        if (this.width != value) {
            this.width = value;
        }

    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public void setHeight(int value) {
        if (this.height != value) {
            this.height = value;
        }

    }

    @Override
    public int getPixelFormat() {
        return this.pixelFormat;
    }

    @Override
    public void setPixelFormat(int value) {
        if (this.pixelFormat != value) {
            this.pixelFormat = value;
        }

    }

    public int getBaseX() {
        return this.baseX;
    }

    public void setBaseX(int value) {
        if (this.baseX != value) {
            this.baseX = value;
        }

    }

    public int getBaseY() {
        return this.baseY;
    }

    public void setBaseY(int value) {
        if (this.baseY != value) {
            this.baseY = value;
        }

    }

    public int getRowAlignment() {
        return this.rowAlignment;
    }

    public void setRowAlignment(int value) {
        if (this.rowAlignment != value) {
            this.rowAlignment = value;
        }

    }

    public boolean hasPaletteFlag() {
        return this.hasPalette;
    }

    public void setHasPalette(boolean value) {
        if (this.hasPalette != value) {
            this.hasPalette = value;
        }

    }

    public void drawRegion(int x, int y, int width, int height, int[] argb, int offset, int scanWidth) {
        // Writes the ARGB rectangle through RegionWriter, passing this raster as the target.
        RegionWriter.write(x, y, width, height, argb, offset, scanWidth, this);
    }

    public int rowOffset(int y) {
        // Subclasses change the layout by overriding getRowStride or this method.
        return y * this.getRowStride();
    }

    public int getRowStride() {
        return this.width;
    }

    int mapIndex(int samples) {
        return samples;
    }

    int packArgb(byte r, byte g, byte b) {
        // Sets full alpha, puts r in bits 16-23, masks g into bits 8-15 and keeps the low byte of
        // b.
        return -16777216 | r << 16 | g << 8 & '\uffff' | b & 255;
    }
}
