/*
 * Container of type 0xF002 with lazily cached getters for three child records. On a loaded
 * container, a missing child is created and placed with addChildOrdered, and getChildTypes
 * supplies the base class with the type list below.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.util.TypeChecks;

public class RecordContainer extends EscherContainer
{
    public RecordContainer()
	{
		super(0xF002); // 61442
	}

	private ShapeFlagsRecord fontCollection;

	private ShapeContainer2 colorScheme;

	private GroupContainer shapeFlags;

	/**
	 * Lists the child types 0xF008, 0xF118, 0xF003, 0xF004 and 0xF005 in this order, each followed
	 * by Integer.MAX_VALUE; only 0xF008, 0xF003 and 0xF004 have getters here.
	 */
	private static final int[] childTypes = new int[] { 0xF008, Integer.MAX_VALUE, 0xF118, Integer.MAX_VALUE, 0xF003,
			Integer.MAX_VALUE, 0xF004, Integer.MAX_VALUE, 0xF005, Integer.MAX_VALUE };

	public final ShapeFlagsRecord getFontCollection()
	{
		// Once cached, the field is returned without checking that the child is still in the list.
		if (fontCollection != null) { return fontCollection; }

		fontCollection = TypeChecks.as(findChild(0xF008), ShapeFlagsRecord.class);
		if (fontCollection == null && isLoaded())
		{
			fontCollection = new ShapeFlagsRecord();
			addChildOrdered(fontCollection);
		}
		return fontCollection;
	}

	public final GroupContainer getShapeFlags()
	{
		if (shapeFlags != null) { return shapeFlags; }

		shapeFlags = TypeChecks.as(findChild(0xF003), GroupContainer.class);
		if (shapeFlags == null && isLoaded())
		{
			shapeFlags = new GroupContainer();
			// New containers are marked loaded right away, unlike the record created in
			// getFontCollection.
			shapeFlags.setLoaded(true);
			addChildOrdered(shapeFlags);
		}

		return shapeFlags;
	}

	public final ShapeContainer2 getColorScheme()
	{
		if (colorScheme != null) { return colorScheme; }

		colorScheme = TypeChecks.as(findChild(0xF004), ShapeContainer2.class);
		if (colorScheme == null && isLoaded())
		{
			colorScheme = new ShapeContainer2();
			colorScheme.setLoaded(true);
			addChildOrdered(colorScheme);
		}
		return colorScheme;
	}

	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}

}
