/*
 * Pairs a dictionary with a TextLayout2 that is built from, or written to, its "Shapes" entry.
 * Each change event raised by that layout is forwarded to this container's onChanged.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Shape container model.
 */
public class ShapeContainer extends PdfDictionary {
    private int kind;
    private TextLayout2 shapes;

    public ShapeContainer(Dictionary<String, Object> source) {
        super(source);
        // Here the layout is built from the existing "Shapes" sub-dictionary, and kind keeps its
        // default of 0.
        shapes = new TextLayout2(getEntry(Dictionary.class, "Shapes"));
        addChangeListener();
    }

    public ShapeContainer(Rectangle bounds) {
        kind = 1;
        // Only this constructor sets kind to 1. The layout is built from a clone of the bounds
        // rather than from the caller's object.
        shapes = new TextLayout2(bounds.Clone());
        // The layout's dictionary form is stored under "Shapes", so the container's entries
        // include the new layout.
        setEntry("Shapes", shapes.toDictionary());
        addChangeListener();
    }

    /**
     * Kind of shape.
     */
    public final int getKind() {
        return this.kind;
    }

    private void setKind(int value) {
        this.kind = value;
    }

    /**
     * The collection of shapes.
     */
    public final TextLayout2 getShapes() {
        return this.shapes;
    }

    private void setShapes(TextLayout2 value) {
        this.shapes = value;
    }

    private void addChangeListener() {
        // Each change on the layout is re-raised through onChanged, with the original sender and
        // args passed through unchanged.
        shapes.changed.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EmptyArgs args) {
                ShapeContainer.this.onChanged(sender, args);
            }
        });
    }
}
