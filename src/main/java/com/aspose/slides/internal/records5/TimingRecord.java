/*
 * Gives typed access to a timing container's children and sorts its ShapeContainer3 children into
 * start and end conditions. Sorting depends on each condition's header instance and, for two
 * instances, on the getShadowColor() value of the 0xF127 child. The three array getters scan every
 * child and return null rather than an empty array when nothing matches.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentNullException;

public class TimingRecord extends EscherContainer
{

	/**
	 * Sets version 0x0F and instance 1 but no record type.
	 */
	TimingRecord()
	{
		getHeader().setVersion((byte)0x0F);
		getHeader().setInstance((short)0x0001);
	}

	public final SlideStateRecord getTimeNodeAtom()
	{
		return (SlideStateRecord)findChild(0xF127);
	}

	public final TimeModifierAtom getTimeModifier()
	{
		return (TimeModifierAtom)findChild(0xF13D);
	}

	public final TimeNodeContainerAtom getTimeNodeContainer()
	{
		return (TimeNodeContainerAtom)findChild(0xF12C);
	}

	public final TimeAnimationAtom getTimeAnimationValue()
	{
		return (TimeAnimationAtom)findChild(0xF131);
	}

	public final ShapeGroupContainer getTimeFilter()
	{
		return (ShapeGroupContainer)findChild(0xF132);
	}

	public final SpecialSettingsRecord getTimeBehavior()
	{
		return (SpecialSettingsRecord)findChild(0xF13C);
	}

	public final PointRecord2[] getTimeConditionsArray()
	{
		com.aspose.slides.Collections.Generic.List<PointRecord2> list = new com.aspose.slides.Collections.Generic.List<PointRecord2>();
		for (int i = 0; i < getChildren().size(); i++)
		{
			// asType yields null for children of other classes, so those are skipped.
			PointRecord2 p = com.aspose.slides.internal.util.TypeChecks.asType(getChildren().get_Item(i), PointRecord2.class);
			if (p != null)
			{
				list.addItem(p);
			}
		}

		return list.size() > 0 ? list.toArray(new PointRecord2[0]) : null;
	}

	public final ShapeContainer3[] getStartConditions()
	{
		com.aspose.slides.Collections.Generic.List<ShapeContainer3> list = new com.aspose.slides.Collections.Generic.List<ShapeContainer3>();
		for (int i = 0; i < getChildren().size(); i++)
		{
			ShapeContainer3 tc = com.aspose.slides.internal.util.TypeChecks.asType(getChildren().get_Item(i), ShapeContainer3.class);
			// getTimeNodeAtom() is looked up again for each ShapeContainer3 child; if it gives
			// null, isStartCondition throws ArgumentNullException even though the child itself is
			// non-null.
			if (tc != null && isStartCondition(tc, getTimeNodeAtom()))
			{
				list.addItem(tc);
			}
		}

		return list.size() > 0 ? list.toArray(new ShapeContainer3[0]) : null;
	}

	public final ShapeContainer3[] getEndConditions()
	{
		com.aspose.slides.Collections.Generic.List<ShapeContainer3> list = new com.aspose.slides.Collections.Generic.List<ShapeContainer3>();
		for (int i = 0; i < getChildren().size(); i++)
		{
			ShapeContainer3 tc = com.aspose.slides.internal.util.TypeChecks.asType(getChildren().get_Item(i), ShapeContainer3.class);
			if (tc != null && isEndCondition(tc, getTimeNodeAtom()))
			{
				list.addItem(tc);
			}
		}

		return list.size() > 0 ? list.toArray(new ShapeContainer3[0]) : null;
	}

	static boolean isStartCondition(ShapeContainer3 timeCondition, SlideStateRecord timeNodeAtom)
	{
		if (timeCondition == null)
		{
			throw new ArgumentNullException("timeCondition");
		}
		if (timeNodeAtom == null)
		{
			throw new ArgumentNullException("timeNodeAtom");
		}
		// Instance 1 is always a start condition; instance 3 counts only when the time node's
		// getShadowColor() is 1. Other instances, including 2 and 4, return false.
		if (timeCondition.getHeader().getInstance() == 1)
		{
			return true;
		}

		if (timeCondition.getHeader().getInstance() == 3 && timeNodeAtom.getShadowColor() == 1)
		{
			return true;
		}

		return false;
	}

	private boolean isEndCondition(ShapeContainer3 timeCondition, SlideStateRecord timeNodeAtom)
	{
		if (timeCondition == null)
		{
			throw new ArgumentNullException("timeCondition");
		}
		if (timeNodeAtom == null)
		{
			throw new ArgumentNullException("timeNodeAtom");
		}
		// Mirrors isStartCondition with 2 and 4: instance 2 is always an end condition, and
		// instance 4 only when getShadowColor() is 1.
		if (timeCondition.getHeader().getInstance() == 2)
		{
			return true;
		}

		if (timeCondition.getHeader().getInstance() == 4 && timeNodeAtom.getShadowColor() == 1)
		{
			return true;
		}

		return false;
	}
}
