/*
 * Stores a rectangle as left and top plus width and height. The right and bottom edges are not
 * kept, so a caller computes them; for example, left 10 with width 5 ends just before 15.
 */
package com.aspose.imaging.internal.demosaic;

public class PixelRect {
    private int left;
    private int top;
    private int width;
    private int height;

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        left = value;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        top = value;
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
}
