/*
 * Keeps ShapeSet entries in insertion order; getShapes returns the live list, so callers can
 * change it.
 */
package com.aspose.imaging.internal.shape;

import java.util.ArrayList;
import java.util.List;

public class ShapeList {

    private final List<ShapeSet> shapes;

    public ShapeList() {
        shapes = new ArrayList<ShapeSet>();
    }

    public void add(ShapeSet shape) {
        shapes.add(shape);
    }

    public List<ShapeSet> getShapes() {
        return shapes;
    }
}
