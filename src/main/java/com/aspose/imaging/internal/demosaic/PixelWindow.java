/*
 * Describes an image window by its origin, its size and its layout: stride, row pitch, pixel
 * count, channel count and bits per pixel. Each field is set on its own, and no setter derives one
 * from another. Changing width therefore leaves pixelCount, stride and rowPitch unchanged, and the
 * caller must keep them in step.
 */
package com.aspose.imaging.internal.demosaic;

public class PixelWindow {
    private int originX;
    private int originY;
    private int width;
    private int height;
    private int stride;
    private int rowPitch;
    /**
     * pixelCount is an int, so width times height above 2147483647 does not fit; a caller
     * computing it should check the product.
     */
    private int pixelCount;
    private int channelCount;
    private int bitsPerPixel;

    public int getOriginX() {
        return originX;
    }

    public void setOriginX(int value) {
        originX = value;
    }

    public int getOriginY() {
        return originY;
    }

    public void setOriginY(int value) {
        originY = value;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getPixelCount() {
        return pixelCount;
    }

    public void setPixelCount(int value) {
        pixelCount = value;
    }

    public int getBitsPerPixel() {
        return bitsPerPixel;
    }

    public void setBitsPerPixel(int value) {
        bitsPerPixel = value;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int value) {
        channelCount = value;
    }

    public int getRowPitch() {
        return rowPitch;
    }

    public void setRowPitch(int value) {
        rowPitch = value;
    }

    public int getStride() {
        return stride;
    }

    public void setStride(int value) {
        stride = value;
    }
}
