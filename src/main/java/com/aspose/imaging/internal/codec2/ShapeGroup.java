package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.SystemException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.events.StateObserver;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Shape indexes are global along the parent chain. The parent holds 0..offset-1, and this group
 * holds offset..getEnd()-1.
 */
public class ShapeGroup extends TileBase implements StateObserver
{

    private final List<TileBase> children = new List<TileBase>();
    private String name;
    private ShapeGroup parent;
    private int offset;

    /**
     * Gets the name.
     * @return name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Sets the name.
     * @param value name
     */
    public void setName(String value)
    {
        if (!StringUtils2.areEqual(this.name, value))
        {
            this.name = value;
        }
    }

    @Override
    public boolean isCompleted()
    {
        // This group never reports itself as completed.
        return false;
    }

    /**
     * Gets the parent.
     * @return The parent.
     */
    public ShapeGroup getParent()
    {
        return this.parent;
    }

    /**
     * Sets the parent.
     * @param value The parent.
     */
    public void setParent(ShapeGroup value)
    {
        if (this.parent != value)
        {
            // Passing init false means a different parent can only be attached while the group has
            // no children and no parent.
            this.attachParent(value, false);
        }
    }

    public int getOffset()
    {
        return this.offset;
    }

    public int getEnd()
    {
        return this.offset + this.children.size();
    }

    @Override
    public void setHandler(DataInput stream)
    {
        // No dictionary is passed, so a stream that refers to one fails in validateDictionary.
        decodeWithParent(stream, null);
    }

    /**
     * Used to decode a shape group using a specific dictionary.
     *
     * @param reader DataInput.
     * @param dictionary ShapeGroup used as the dictionary.
     */
    public void decodeWithParent(DataInput reader, ShapeGroup dictionary)
    {
        // Resetting first clears the parent and the children; otherwise attaching the dictionary
        // during decoding would throw.
        this.reset();
        RegionDecoder decoder = new RegionDecoder();
        decoder.initialize(reader, dictionary);
        decoder.decodeFrame(this);
    }

    public void reset()
    {
        setParent((ShapeGroup)null);
        children.clear();
    }

    public void attachParent(ShapeGroup head, boolean init)
    {
        if (head == null)
        {
            this.parent = null;
            this.offset = 0;
            return;
        }

        if (!init)
        {
            if (children.size() > 0)
            {
                throw new SystemException("Image cannot set");
            }

            if (this.parent != null)
            {
                throw new SystemException("Image cannot change");
            }
        }

        this.parent = head;
        // The offset is a snapshot of the parent's end. For example, a parent at offset 0 with 3
        // children gives offset 3. Shapes added to the parent later would overlap this group's
        // indexes.
        this.offset = head.getEnd();
    }

    int addShape(Tile shape)
    {
        // A tile whose getIndex() is at or beyond the current end is rejected. The returned index
        // is the old end.
        if (shape.getIndex() >= getEnd())
        {
            throw new ArgumentException("Image bad parent shape");
        }

        int index = this.offset + children.size();
        children.addItem(shape);
        return index;
    }

    /**
     * Get a Shape given its index and the dictionary had been used to encode it.
     *
     * @param  index a number that represents the Shape
     * @return the Shape
     */
    public Tile getShape(int index)
    {
        Tile shape;

        // Lower indexes are resolved up the parent chain. An index below offset with no parent
        // throws.
        if (index >= this.offset)
        {
            shape = (Tile)this.children.get_Item(index - this.offset);
        }
        else
        {
            if (parent != null)
            {
                shape = parent.getShape(index);
            }
            else
            {
                throw new SystemException("Image bad number");
            }
        }

        return shape;
    }
}
