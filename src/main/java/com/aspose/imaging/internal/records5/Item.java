/*
 * Wraps one Element2 value with an integer offset and reports a size for the pair.
 */
package com.aspose.imaging.internal.records5;

public class Item extends Element2
{
	private Element2 value;
	private int offset;

	public final Element2 getValue()
	{
		return this.value;
	}

	public final void setValue(Element2 value)
	{
		this.value = value;
	}

	public final int getOffset()
	{
		return this.offset;
	}

	public final void setOffset(int value)
	{
		this.offset = value;
	}

	/**
	 * Starts at 4 and adds the value's own size for a Reference or BinaryNode, checked in that
	 * order. For example, a Cell2 value gives 4 + 16 = 20, and a null value gives just 4.
	 */
	public int computeSize()
	{
		// sizeof(int)
		int s = 4;
        if (value != null) {
            if (value instanceof Reference)
                s += ((Reference) value).computeSize();
            else if (value instanceof BinaryNode)
                s += ((BinaryNode) value).computeSize();
            else
                // fixed size for any other element kind
                s += 16;
        }
		return s;
	}
}
