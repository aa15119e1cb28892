/*
 * Wraps a caller-supplied list of PageNode children as a container and reads five attributes from
 * the DataInput during construction: "Attributes", "Clip", "Pen", "Brush" and "Hyperlink". Each
 * attribute gets an offset callback that reports its key and offset to the PositionCallback, so
 * setNamedItemValue can later resolve it by that key. Pen and Brush are exposed under their own
 * names, Clip as the content and Hyperlink as the style. Children have their parent cleared when
 * stored and set to this group when fetched through getChild.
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
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.drawing4.Brush2;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericList;
import com.aspose.imaging.system.collections.Generic.KeyValuePair;

import java.util.Iterator;

public class PenBrushElementGroup extends PathElement implements ElementContainer
{
    /**
     * Every getter and setter reaches its attribute through one of the five literal keys used in
     * the constructor.
     */
    private final Dictionary<String, AttributeValue> namedItems;
    /**
     * The caller's list is kept as given, so the caller and this group see the same children.
     */
    private final IGenericList<PageNode> elements;

    public PenBrushElementGroup(DataInput reader, IGenericList<PageNode> elements, GraphicsObjectSerializer.PositionCallback callback)
    {
        namedItems = new Dictionary<String, AttributeValue>();
        // The five reads consume the stream in this fixed order; moving any of these lines would
        // pair each value with the wrong name.
        namedItems.addItem("Attributes", new AttributeValue(reader));
        namedItems.addItem("Clip", new AttributeValue(reader));
        namedItems.addItem("Pen", new AttributeValue(reader));
        namedItems.addItem("Brush", new AttributeValue(reader));
        namedItems.addItem("Hyperlink", new AttributeValue(reader));

        Iterator iterator = namedItems.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // entry is final so that each of the five callbacks captures its own key.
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
    public Pen2 getPen()
    {
        // Casts the Pen entry's value, so a value of another type there fails with
        // ClassCastException.
        return (Pen2) namedItems.get_Item("Pen").getValue();
    }

    @Override
    public void setPen(Pen2 value)
    {
        // Replaces the value inside the existing Pen entry, so its offset callback stays attached.
        namedItems.get_Item("Pen").setValue(value);
    }

    @Override
    public Brush2 getBrush()
    {
        // Reads the Brush entry the same way the pen getter reads the Pen entry.
        return (Brush2) namedItems.get_Item("Brush").getValue();
    }

    @Override
    public void setBrush(Brush2 value)
    {
        namedItems.get_Item("Brush").setValue(value);
    }

    @Override
    public TextSegment2 getStyle()
    {
        // The style is backed by the Hyperlink entry, cast to TextSegment2.
        return (TextSegment2) namedItems.get_Item("Hyperlink").getValue();
    }

    @Override
    public void setStyle(TextSegment2 value)
    {
        // Replaces the value held under Hyperlink.
        namedItems.get_Item("Hyperlink").setValue(value);
    }

    @Override
    public PathElement getContent()
    {
        // The content is backed by the Clip entry, cast to PathElement.
        return (PathElement) namedItems.get_Item("Clip").getValue();
    }

    @Override
    public void setContent(PathElement value)
    {
        namedItems.get_Item("Clip").setValue(value);
    }

    @Override
    public KeyedValueList getTracker()
    {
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
        // The parent is set to this group on every fetch, not when the node is stored.
        node.setParent(this);
        return node;
    }

    @Override
    public void setChild(int index, PageNode value)
    {
        // Null is rejected explicitly here, while insertChild and addChild fail on the setParent
        // call instead.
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
        // The returned index is the new size minus one; with four children, adding one returns 4.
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
        // Looks up the entry by the name reported through its callback and has it resolve itself
        // from the value and exception type.
        namedItems.get_Item(name).resolve(value, type);
    }
}
