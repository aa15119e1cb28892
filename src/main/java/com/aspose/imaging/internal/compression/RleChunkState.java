/*
 * Holds one RLE chunk's tag, value, count and length as a mutable value object; copy, Clone and
 * CloneTo all go through copyFieldsTo, so every copying path moves the same four fields that
 * equals compares.
 */
package com.aspose.imaging.internal.compression;

import com.aspose.imaging.internal.enums.CloneableBase;

public class RleChunkState extends CloneableBase
{
    protected byte tag;
    protected byte value;
    protected int count;
    protected int length;

    public void copyFieldsTo(RleChunkState other)
    {
        other.tag = this.tag;
        other.value = this.value;
        other.count = this.count;
        other.length = this.length;
    }

    public RleChunkState copy()
    {
        RleChunkState other = new RleChunkState();
        this.copyFieldsTo(other);
        return other;
    }

    private boolean fieldsEqual(RleChunkState other)
    {
        return other.tag == this.tag
                && other.value == this.value
                && other.count == this.count
                && other.length == this.length;
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this)
        {
            return true;
        }
        else if (!(o instanceof RleChunkState))
        {
            return false;
        }
        else
        {
            return this.fieldsEqual((RleChunkState) o);
        }
    }

    @Override
    public int hashCode()
    {
        // Operator precedence makes this (length ^ tag) | (count ^ value); for length 3, tag 1,
        // count 5 and value 1 it gives 2 | 4 = 6, and equal objects hash alike because the same
        // fields feed it.
        return this.length ^ this.tag | this.count ^ this.value;
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        this.copyFieldsTo((RleChunkState) o);
    }
}
