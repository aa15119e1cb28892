/*
 * Container record with header type 0xFD9 that holds a shape's name, description and keyword as
 * StringRecord children, keyed by header instance 0, 1 and 2, plus a ShapeFlagsRecord3 line style
 * child of type 0xFDA. The text accessors scan the children for the first StringRecord whose
 * instance matches; they update it in place or insert a new one through addChildOrdered.
 * getLineStyle caches the flags child and, once the record is loaded, creates one if it is
 * missing. Because of this, equals can add a child to either record it compares.
 */
package com.aspose.slides.internal.records5;

/**
 Represents shape name record.
*/
public class InfoRecord extends EscherContainer
{
	/**
	 * Read in pairs: 0xFDA with Integer.MAX_VALUE, then 0xFBA with 0, 1 and 2. These 0, 1 and 2
	 * are the same instance values that the name, description and keyword accessors pass.
	 */
	private static final int[] childTypes = new int[]{ 0xfda, Integer.MAX_VALUE, 0xfba, 0, 0xfba, 1, 0xfba, 2 };

	/**
     Initializes a new instance of the InfoRecord class.
    */
    public InfoRecord()
    {
        getHeader().setType(0xFD9);
    }

    /**
     * Returns the text of the first StringRecord child whose header instance equals prop and skips
     * children of other classes. When nothing matches it returns the empty string, so a missing
     * property and an empty one look the same to callers.
     */
    public final String getTextProperty(short prop)
    {
        for (int index = 0; index < getChildren().size(); index++)
        {
            if (com.aspose.slides.internal.events2.TypeChecks.isInstance(getChildren().get_Item(index), StringRecord.class) && ((StringRecord)getChildren().get_Item(index)).getHeader().getInstance() == prop)
            {
                return ((StringRecord)getChildren().get_Item(index)).getText();
            }
        }

        return com.aspose.slides.ms.System.StringUtil.empty;
    }

    /**
     * Changes only the first matching child and then stops. When no child matches, a new
     * StringRecord is inserted, so setting an absent property adds exactly one child.
     */
    public final void setTextProperty(short prop, String value)
    {
        boolean updated = false;
        for (int index = 0; index < getChildren().size(); index++)
        {
            if (com.aspose.slides.internal.events2.TypeChecks.isInstance(getChildren().get_Item(index), StringRecord.class) && ((StringRecord)getChildren().get_Item(index)).getHeader().getInstance() == prop)
            {
                ((StringRecord)getChildren().get_Item(index)).setText(value);
                updated = true;
                break;
            }
        }
        if (updated == false)
        {
            addChildOrdered(new StringRecord(value, prop));
        }
    }

	private ShapeFlagsRecord3 lineStyle;
    /**
     Gets the line style for the shape, creating it if missing.
    */
	public final ShapeFlagsRecord3 getLineStyle()
	{
		if (lineStyle != null) return lineStyle;
		lineStyle = (ShapeFlagsRecord3)findChild(0xFDA);
		// A missing line style is created only when isLoaded() is true; otherwise null is returned
		// and nothing is cached, so the next call searches the children again.
		if (lineStyle == null && isLoaded())
		{
			lineStyle = new ShapeFlagsRecord3();
			addChildOrdered(lineStyle);
		}
		return lineStyle;
	}

	public final String getName()
	{
		return getTextProperty((short)0);
	}

	public final void setName(String v)
	{
		setTextProperty((short)0, v);
	}
	public final String getDescription()
	{
		return getTextProperty((short)1);
	}

	public final void setDescription(String v)
	{
		setTextProperty((short)1, v);
	}
	public final String getKeyword()
	{
		return getTextProperty((short)2);
	}

	public final void setKeyword(String v)
	{
		setTextProperty((short)2, v);
	}

    /**
     * An object that is not an InfoRecord falls back to the base equality. Otherwise the method
     * compares the line style code, flag bits 0, 2, 3, 4 and 5, then keyword, description and
     * name, and returns false at the first difference.
     */
    @Override
    public boolean equals(Object obj)
    {
        InfoRecord record = com.aspose.slides.internal.events2.TypeChecks.tryCast(obj, InfoRecord.class);
        if (record == null)
        {
            return super.equals(obj);
        }
        if (getLineStyle().getCode() != record.getLineStyle().getCode())
        {
            return false;
        }
        if (getLineStyle().isBit0Set() != record.getLineStyle().isBit0Set())
        {
            return false;
        }
        if (getLineStyle().isBit2Set() != record.getLineStyle().isBit2Set())
        {
            return false;
        }
        if (getLineStyle().isBit3Set() != record.getLineStyle().isBit3Set())
        {
            return false;
        }
        if (getLineStyle().isBit4Set() != record.getLineStyle().isBit4Set())
        {
            return false;
        }
        if (getLineStyle().isBit5Set() != record.getLineStyle().isBit5Set())
        {
            return false;
        }
        if (!com.aspose.slides.ms.System.StringUtil.sameOrEqual(getKeyword(), record.getKeyword()))
        {
            return false;
        }
        if (!com.aspose.slides.ms.System.StringUtil.sameOrEqual(getDescription(), record.getDescription()))
        {
            return false;
        }
        if (!com.aspose.slides.ms.System.StringUtil.sameOrEqual(getName(), record.getName()))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // A constant keeps the hash the same for every InfoRecord, so any two records that equals
        // accepts always share it, even though equals looks at mutable children.
        return 23454;
    }

	@Override
	protected int[] getChildTypes() { return childTypes; }
}
