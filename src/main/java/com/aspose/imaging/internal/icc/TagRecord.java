/*
 * Holds one tag directory row (signature, offset, size) with value equality, a hash built from all
 * three fields, copying and a readable string. readHeader reuses one instance while reading the
 * directory, and TagEntry keeps copies of it.
 */
package com.aspose.imaging.internal.icc;

import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.encoding2.TextBuilder;

public class TagRecord extends CloneableBase
{
    int signature;
    /**
     * Offset and size hold unsigned 32-bit values in longs; offset is an absolute position in the
     * profile stream.
     */
    long offset;
    long size;

    public int getSignature()
    {
        return signature;
    }

    public void setSignature(int value)
    {
        this.signature = value;
    }

    public long getOffset()
    {
        return offset;
    }

    public void setOffset(long value)
    {
        this.offset = value;
    }

    public long getSize()
    {
        return size;
    }

    public void setSize(long value)
    {
        this.size = value;
    }

    @Override
    public String toString()
    {
        final TextBuilder text = new TextBuilder();
        // Shows the signature by its registered TagSignature name rather than as a number.
        text.appendFormat("[TagSignature={0};", new Object[]{TagSignature.getName(TagSignature.class, signature)});
        text.appendFormat(" Offset={0};", new Object[]{Long.valueOf(this.offset)});
        text.appendFormat(" Size={0}]", new Object[]{Long.valueOf(this.size)});
        return text.toString();
    }

    public void copyTo(TagRecord obj)
    {
        obj.signature = this.signature;
        obj.offset = this.offset;
        obj.size = this.size;
    }

    public TagRecord duplicate()
    {
        final TagRecord copy = new TagRecord();
        copyTo(copy);
        return copy;
    }

    private boolean equalsRecord(TagRecord obj)
    {
        // All three fields must match, so two rows with the same signature at different offsets
        // are unequal.
        return (obj.signature == signature) && (obj.offset == offset) && (obj.size == size);
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (!(obj instanceof TagRecord))
        {
            return false;
        }

        return equalsRecord((TagRecord)obj);
    }

    @Override
    public int hashCode()
    {
        // Equal records hash alike since every field feeds in; e.g. offset 144, size 16 and
        // signature 0 give 144 ^ 16 = 128.
        return (int)(this.offset ^ this.size) | this.signature;
    }

    public static boolean areEqual(TagRecord a, TagRecord x)
    {
        return a.equals(x);
    }

    @Override
    public Object Clone()
    {
        return duplicate();
    }

    @Override
    public void CloneTo(Object obj)
    {
        copyTo((TagRecord)obj);
    }
}
