/*
 * Mutable holder for the outcome of BitStreamReader.readBits, with copy, clone and field-wise
 * equality. readBits puts the chunk status in value, the buffered bits in position, the chunk
 * flags in length and a name taken from the chunk in text.
 */
package com.aspose.slides.internal.bitstream;

import com.aspose.slides.internal.types.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class BitReadResult extends CloneableValue
{

    public int value;

    public String text;

    public int position;

    public int length;

    public void copyTo(BitReadResult value)
    {
        BitReadResult result = value == null ? new BitReadResult() : value;
        result.value = this.value;
        result.text = this.text;
        result.position = this.position;
        result.length = this.length;
    }

    public BitReadResult copy()
    {
        BitReadResult result = new BitReadResult();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean fieldsEqual(BitReadResult bitReadResult)
    {
        // text is compared with ObjectHelper.valueEquals and the three ints by value.
        return bitReadResult.value == value && ObjectHelper.valueEquals(bitReadResult.text, text) && bitReadResult.position == position && bitReadResult.length == length;

    }

    @Override
    public boolean equals(Object other)
    {
        // A null argument never equals, the same reference always does, and any object that is not
        // a BitReadResult never does.
        if (ObjectHelper.referenceEquals(null, other))
            return false;
        if (ObjectHelper.referenceEquals(this, other))
            return true;
        if (!(other instanceof BitReadResult))
            return false;
        return fieldsEqual((BitReadResult) other);

    }

    /**
     * Clone and CloneTo are the CloneableValue overrides and delegate to copy and copyTo, so all
     * four share one field-copy path.
     */
    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object value)
    {
        this.copyTo(((BitReadResult) value));
    }
}
