/*
 * Adds a morph type to a transition value and compares two morph transitions by their inherited
 * type and their morph type.
 */
package com.aspose.slides;

public class MorphTransition extends TransitionValueBase implements IMorphTransition
{
	@Override
	public final int getMorphType()
	{
		return morphType;
	}
	@Override
	public final void setMorphType(int value)
	{
		morphType = value;
	}

	private int morphType;

	MorphTransition(int value)
	{
		super(value);
	}

	@Override 
	boolean matchesTransition(ITransitionValueBase other)
	{
		// Only a MorphTransition can match, so any other kind of transition yields false before
		// the cast.
		if (com.aspose.slides.internal.events2.TypeChecks.is(other, MorphTransition.class))
		{
			return equalsMorphTransition((IMorphTransition)other);
		}

		return false;
	}

	final boolean equalsMorphTransition(IMorphTransition t)
	{
		if (t == null)
		{
			return false;
		}
		else
		{
			MorphTransition obj1 = (MorphTransition)t;

			return (type == obj1.type)
				&& (morphType == obj1.morphType);
		}
	}
}
