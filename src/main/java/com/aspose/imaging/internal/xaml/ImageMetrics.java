/*
 * Mutable holder for an image's width, height and alpha flag, plus a BooleanOptions object created
 * with each instance.
 */
package com.aspose.imaging.internal.xaml;

public class ImageMetrics {
    private int width;
    private int height;
    private boolean hasAlpha;
    private BooleanOptions transform = new BooleanOptions();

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

    public boolean getHasAlpha() {
        return hasAlpha;
    }

    public void setHasAlpha(boolean value) {
        hasAlpha = value;
    }

    /**
     * There is no setter; callers change the returned instance directly.
     */
    public BooleanOptions getTransform() {
        return transform;
    }
}
