/*
 * Describes a box-bounded shape. Its inner TransformData lives under the "Base" entry, and its box
 * bounds are stored under "BoxBounds" through Vector2 list conversion. Either constructor
 * subscribes to the inner object's change events and forwards them to this object's onChanged.
 */
package com.aspose.imaging.internal.paragraph;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.collections.DoubleList;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.pdfobjects.PdfDictionary;
import com.aspose.imaging.internal.pdfobjects.Vector2;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Shape model with box bounds.
 */
public class TextBoxFormat extends PdfDictionary {
    private int kind;
    private PdfDictionary inner;

    public TextBoxFormat(Dictionary<String, Object> entries) {
        super(entries);
        // The inner element wraps the existing "Base" sub-dictionary. kind is never assigned in
        // this constructor and stays 0.
        inner = new TransformData(getEntry(Dictionary.class, "Base"));
        addChangeListener();
    }

    public TextBoxFormat(Rectangle bounds) {
        inner = new TransformData();
        // The new inner element's entries are stored under "Base", so the outer dictionary carries
        // them.
        setEntry("Base", inner.getEntries());
        // BoxBounds is written only for non-empty bounds, and the box is placed at the origin. For
        // example, width 100 and height 50 give [0.0, 0.0, 100.0, 50.0]; for empty bounds no
        // BoxBounds entry is written here.
        if (!bounds.isEmpty()) {
            DoubleList boxBounds = new DoubleList();
            boxBounds.add(0.0);
            boxBounds.add(0.0);
            boxBounds.add((double)bounds.getWidth());
            boxBounds.add((double)bounds.getHeight());
            setBoxBounds(boxBounds);
        }

        // Only this constructor sets kind to 1.
        this.kind = 1;
        addChangeListener();
    }

    /**
     * Shape kind.
     */
    public final int getKind() {
        return this.kind;
    }

    /**
     * Shape bounds.
     */
    public final DoubleList getBoxBounds() {
        return Vector2.toDoubleList(getEntry(List.class, "BoxBounds"));
    }

    public final void setBoxBounds(DoubleList value) {
        // The stored list and the new values both go to Vector2.fromDoubleList, and the result
        // replaces the "BoxBounds" entry.
        setEntry("BoxBounds", Vector2.fromDoubleList(getEntry(List.class, "BoxBounds"), value));
    }

    /**
     * Inner element.
     */
    public final PdfDictionary getInner() {
        return this.inner;
    }

    private void addChangeListener() {
        // Changes on the inner element are re-raised through onChanged, keeping the original
        // sender and args.
        inner.changed.add(new EventHandler() {
            @Override
            public void invoke(Object sender, EmptyArgs args) {
                TextBoxFormat.this.onChanged(sender, args);
            }
        });
    }
}
