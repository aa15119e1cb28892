/*
 * Wraps a caller-supplied list of PageNode children as a container and, during construction, reads
 * three attributes from the DataInput: "Attributes", "Clip" and "Hyperlink". Each attribute gets
 * an offset callback that reports its key and offset to the PositionCallback, and
 * setNamedItemValue later resolves an entry by that key. The Clip entry is exposed as the content
 * and the Hyperlink entry as the render transform. Children have their parent cleared when stored
 * and set to this group when fetched through getChild.
 */
package com.aspose.imaging.internal.elements;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.model.AttributeValue;
import com.aspose.imaging.internal.model.ElementContainer;
import com.aspose.imaging.internal.serialization.GraphicsObjectSerializer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.KeyedValueList;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public class LinkedElementGroup extends CanvasElement implements ElementContainer {

    /**
     * All accessors use the same three literal keys as the constructor; a key spelled differently
     * would not find its entry.
     */
    private final Dictionary<String, AttributeValue> namedItems;
    /**
     * The caller's list is kept as given, so every child operation here changes the caller's list
     * too.
     */
    private final IGenericList<PageNode> elements;

    public LinkedElementGroup(DataInput reader, IGenericList<PageNode> elements, GraphicsObjectSerializer.PositionCallback callback) {
        namedItems = new Dictionary<String, AttributeValue>();
        // The three reads consume the stream in this order, so reordering these calls would assign
        // each value to the wrong name.
        namedItems.addItem("Attributes", new AttributeValue(reader));
        namedItems.addItem("Clip", new AttributeValue(reader));
        namedItems.addItem("Hyperlink", new AttributeValue(reader));

        Iterator iterator = namedItems.iterator();
        try {
            while (iterator.hasNext()) {
                // entry is final so that each callback captures the key of its own iteration.
                final KeyValuePair<String, AttributeValue> entry = (KeyValuePair<String, AttributeValue>) iterator.next();
                entry.getValue().setOffsetCallback(new Action<Long>() {
                    @Override
                    public void invoke(Long arg) {
                        // record offset
                        callback.recordOffset(entry.getKey(), arg);
                    }
                });
            }
        } finally {
            // The iterator is disposed in finally, and only when it implements IDisposable.
            if (ValueConverter.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        this.elements = elements;
    }

    @Override
    public TextSegment2 getRenderTransform() {
        // The render transform is the value held under "Hyperlink"; the cast throws
        // ClassCastException if that value is not a TextSegment2.
        return (TextSegment2) namedItems.get_Item("Hyperlink").getValue();
    }

    @Override
    public void setRenderTransform(TextSegment2 value) {
        // Replaces the value inside the existing Hyperlink entry, so the entry and its offset
        // callback stay in place.
        namedItems.get_Item("Hyperlink").setValue(value);
    }

    @Override
    public PathElement getContent() {
        // The content is the value under "Clip", cast to PathElement.
        return (PathElement) namedItems.get_Item("Clip").getValue();
    }

    @Override
    public void setContent(PathElement value) {
        namedItems.get_Item("Clip").setValue(value);
    }

    @Override
    public KeyedValueList getTracker() {
        return (KeyedValueList) namedItems.get_Item("Attributes").getValue();
    }

    @Override
    public int getChildCount() {
        return elements.size();
    }

    @Override
    public PageNode getChild(int index) {
        PageNode node = elements.get_Item(index);
        // The parent is assigned on each fetch, so a stored node points at this group only once it
        // has been read back here.
        node.setParent(this);
        return node;
    }

    @Override
    public void setChild(int index, PageNode value) {
        // Only setChild checks for null; insertChild and addChild hit a NullPointerException in
        // setParent instead.
        if (value == null) {
            throw new ArgumentNullException();
        }

        value.setParent((PageNode) null);
        elements.set_Item(index, value);
    }

    @Override
    public void insertChild(int index, PageNode value) {
        value.setParent((PageNode) null);
        elements.insertItem(index, value);
    }

    @Override
    public int addChild(PageNode value) {
        value.setParent((PageNode) null);
        elements.addItem(value);
        // Returns the appended node's index, so adding to a list of three children returns 3.
        return getChildCount() - 1;
    }

    @Override
    public void removeChild(PageNode value) {
        elements.removeItem(value);
    }

    @Override
    public void clearChildren() {
        elements.clear();
    }

    @Override
    public final void setNamedItemValue(String name, long value, ExceptionType type) {
        // Resolves the named entry from the given value and exception type; the name matches the
        // key passed to the offset callback.
        namedItems.get_Item(name).resolve(value, type);
    }
}
