/*
 * Walks the data elements of a rectangular region of a BufferedImage as one flat index. The buffer
 * is treated as rows stored back to back, with a fixed number of elements per pixel.
 */
package com.aspose.slides.internal.rasterio;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.Raster;

public class RasterCursor {
    private int x;
    private int y;
    private int regionWidth;
    private int regionHeight;
    private BufferedImage image;
    private Raster raster;
    private DataBuffer buffer;
    private int index;
    private int rowSkip;

    public RasterCursor(int x, int y, int regionWidth, int regionHeight, BufferedImage image) {
        this.x = x;
        this.y = y;
        this.regionWidth = regionWidth;
        this.regionHeight = regionHeight;
        this.image = image;
        raster = this.image.getRaster();
        buffer = raster.getDataBuffer();
        index = computeStartIndex();
        rowSkip = computeRowSkip();
    }

    /**
     * For example, x 10, y 2, image width 100 and 3 elements per pixel start at (10 + 200) * 3 =
     * 630; with a region width of 30, each nextRow skips (100 - 30) * 3 = 210.
     */
    private int computeStartIndex() { return (x + y * image.getWidth()) * raster.getNumDataElements(); }

    private int computeRowSkip() {
        return (image.getWidth() - regionWidth) * raster.getNumDataElements();
    }

    public void writeSample(int sample) { buffer.setElem(index++, sample); }

    public int readSample() { return buffer.getElem(index++); }

    public void nextRow() { index += rowSkip; }
}
