/*
 * Block holding an integer type and an array of Item children, whose sizes it totals.
 */
package com.aspose.imaging.internal.records5;

public class Group extends Block
{
	private int type;
	private Item[] children;

	public final int getType()
	{
		return this.type;
	}

	public final void setType(int value)
	{
		this.type = value;
	}

	public final Item[] getChildren()
	{
		return this.children;
	}

	public final void setChildren(Item[] value)
	{
		this.children = value;
	}

    /**
     * Starts at 8 and adds each non-null child's size, so two children of size 12 give 32. Throws
     * NullPointerException if children was never set.
     */
    public int computeSize()
	{
		int s = 4 + 4;
        for (Item item : children) {
            if (item != null)
                s += item.computeSize();
        }
        return s;
	}
}
