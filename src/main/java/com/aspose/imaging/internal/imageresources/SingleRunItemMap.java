/*
 * Gives every position the same DrawingAttributes and run index 0. It overrides both lookups, so
 * the base tables, left unset by the no-argument constructor, are never read.
 */
package com.aspose.imaging.internal.imageresources;

import com.aspose.imaging.internal.pdfsyntax.DrawingAttributes;

public class SingleRunItemMap extends RunItemMap {
    private DrawingAttributes fixedItem;

    public SingleRunItemMap(DrawingAttributes value) {
        this.fixedItem = value;
    }

    @Override
    public DrawingAttributes itemAt(int runIndex) {
        return this.fixedItem;
    }

    @Override
    public int runIndexAt(int position) {
        return 0;
    }

}
