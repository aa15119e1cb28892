/*
 * Wraps a caller-supplied list of PageNode children as a container with a size, and reads one
 * attribute, stored under "Attributes", from the DataInput during construction. The base is built
 * with a copy of the empty size and the given version. The attribute gets an offset callback that
 * reports its key and offset to the PositionCallback, so setNamedItemValue can later resolve it by
 * that key. Children have their parent cleared when stored and set to this group when fetched
 * through getChild.
 */
package com.aspose.imaging.internal.elements;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.model.AttributeValue;
import com.aspose.imaging.internal.model.ElementContainer;
import com.aspose.imaging.internal.serialization.GraphicsObjectSerializer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.paths.KeyedValueList;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public class SizedElementGroup extends PageSegment implements ElementContainer
{
    /**
     * getTracker and setNamedItemValue find the attribute through the same literal key that the
     * constructor uses.
     */
    private final Dictionary<String, AttributeValue> namedItems;
    /**
     * The caller's list is kept as given rather than duplicated.
     */
    private final IGenericList<PageNode> elements;

    public SizedElementGroup(DataInput reader, IGenericList<PageNode> elements, GraphicsObjectSerializer.PositionCallback callback, int version)
    {
        // Passes a copy of SizeF2.Empty rather than the shared instance, and forwards version
        // unchanged to the base.
        super(SizeF2.Empty.copy(), version);
        namedItems = new Dictionary<String, AttributeValue>();
        // The attribute is read here, so the reader must be at this attribute when the group is
        // constructed.
        namedItems.addItem("Attributes", new AttributeValue(reader));

        Iterator iterator = namedItems.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // entry is final so that the callback keeps the key of its own iteration.
                final KeyValuePair<String, AttributeValue> entry = (KeyValuePair<String, AttributeValue>) iterator.next();
                AttributeValue itemValue = entry.getValue();
                itemValue.setOffsetCallback(new Action<Long>()
                {
                    @Override
                    public void invoke(Long arg)
                    {
                        // record offset
                        callback.recordOffset(entry.getKey(), arg);
                    }
                });
            }
        }
        finally
        {
            // The iterator is disposed in finally, and only when it implements IDisposable.
            if (ValueConverter.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        this.elements = elements;
    }

    @Override
    public KeyedValueList getTracker()
    {
        // Casts the attribute's value, so a non-KeyedValueList value throws ClassCastException.
        return (KeyedValueList) namedItems.get_Item("Attributes").getValue();
    }

    @Override
    public int getChildCount()
    {
        return elements.size();
    }

    @Override
    public PageNode getChild(int index)
    {
        PageNode node = elements.get_Item(index);
        // The parent link is set on read, so a node added here points at this group only after it
        // has been fetched.
        node.setParent(this);
        return node;
    }

    @Override
    public void setChild(int index, PageNode value)
    {
        // Only this method rejects null; insertChild and addChild throw NullPointerException from
        // setParent.
        if (value == null)
        {
            throw new ArgumentNullException();
        }

        value.setParent((PageNode) null);
        elements.set_Item(index, value);
    }

    @Override
    public void insertChild(int index, PageNode value)
    {
        value.setParent((PageNode) null);
        elements.insertItem(index, value);
    }

    @Override
    public int addChild(PageNode value)
    {
        value.setParent((PageNode) null);
        elements.addItem(value);
        // Returns the appended node's index: with zero children, the first add returns 0.
        return getChildCount() - 1;
    }

    @Override
    public void removeChild(PageNode value)
    {
        elements.removeItem(value);
    }

    @Override
    public void clearChildren()
    {
        elements.clear();
    }

    @Override
    public final void setNamedItemValue(String name, long value, ExceptionType type)
    {
        // Resolves the named attribute from the given value and exception type, using the same key
        // the offset callback reported.
        namedItems.get_Item(name).resolve(value, type);
    }

}
