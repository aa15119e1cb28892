/*
 * Stores one rectangle and hands out and takes in clones of it, so callers never hold the stored
 * instance.
 */
package com.aspose.imaging.internal.drawcontext;

import com.aspose.imaging.Rectangle;

class ClipRegion {
    private Rectangle rectangle = new Rectangle();

    public Rectangle rectangle() {
        return rectangle.Clone();
    }

    public void rectangle(Rectangle value) {
        this.rectangle = value.Clone();
    }

}
