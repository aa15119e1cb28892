/*
 * Holds one image area's edges, size, depth byte, position and pixel array as plain mutable fields
 * with matching accessors. The second constructor fills most of these from a PsdImage and a
 * rectangle. The first leaves every field at its Java default.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Rectangle;

public class ImageInfo {
    private int left;
    private int top;
    private int right;
    private int bottom;
    private int width;
    private int height;
    /**
     * Filled from the source image's opacity byte by the copying constructor, not from any bit
     * depth.
     */
    private byte depth;
    /**
     * Filled from the source image's blend key by the copying constructor.
     */
    private long position;
    private int[] pixels;

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public int getWidth() {
        return this.width;
    }

    public void setWidth(int value) {
        this.width = value;
    }

    public int getHeight() {
        return this.height;
    }

    public void setHeight(int value) {
        this.height = value;
    }

    public byte getDepth() {
        return this.depth;
    }

    public void setDepth(byte value) {
        this.depth = value;
    }

    public long getPosition() {
        return this.position;
    }

    public void setPosition(long value) {
        this.position = value;
    }

    public int[] getPixels() {
        return pixels;
    }

    public void setPixels(int[] value) {
        this.pixels = value;
    }

    public ImageInfo() {
    }

    /**
     * Width and height come from the given area and are not derived from right minus left, so they
     * can differ from the copied edges. Pixels are not assigned here and stay null until setPixels
     * is called.
     */
    public ImageInfo(PsdImage dataFromImage, Rectangle area) {
        this.left = dataFromImage.getLeft();

        this.right = dataFromImage.getRight();

        this.bottom = dataFromImage.getBottom();

        this.top = dataFromImage.getTop();

        this.width = area.getWidth();

        this.height = area.getHeight();

        this.depth = dataFromImage.getOpacity();

        this.position = dataFromImage.getBlendKey();
    }
}
