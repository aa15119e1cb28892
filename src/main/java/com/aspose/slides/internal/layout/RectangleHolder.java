/*
 * Wraps an IntRectangle together with a flag recording whether a rectangle was ever supplied. Only
 * the constructors that take a rectangle or coordinates set the flag, and setRect refuses to run
 * on an empty holder.
 */
package com.aspose.slides.internal.layout;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.fs.IntRectangle;

public class RectangleHolder {

    private IntRectangle rect = new IntRectangle();

    private boolean initialized = false;

    public RectangleHolder() {
    }

    public RectangleHolder(IntRectangle rect){
        rect.copyTo(this.rect);
        initialized = true;
    }

    public RectangleHolder(int x, int y, int width, int height) {
        this(new IntRectangle(x, y, width, height));
    }

    public final IntRectangle getRect() {
        // Returns the held instance itself, so changing the result changes the holder.
        return rect;
    }

    /**
     * Copies the value into the existing rectangle. On an uninitialized holder it throws instead,
     * so create the holder with a constructor.
     */
    public final void setRect(IntRectangle value) {
        if (isInitialized()) {
            value.copyTo(rect);
        }
        else {
            throw new ArgumentException("Use constructor");
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public static RectangleHolder createEmpty(){
        return new RectangleHolder();
    }

    public static RectangleHolder of(int left, int top, int right, int bottom){
        return new RectangleHolder(IntRectangle.fromEdges(left, top, right, bottom).copy());
    }
}
