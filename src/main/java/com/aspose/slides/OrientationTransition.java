/*
 * Adds a direction byte to a transition value and treats two orientation transitions as equal when
 * their inherited type and direction match.
 */
package com.aspose.slides;

public class OrientationTransition extends TransitionValueBase implements IOrientationTransition
{
	@Override
	public final byte getDirection()
	{
		return direction;
	}
	@Override
	public final void setDirection(byte value)
	{
		direction = value;
	}

	private byte direction;

	OrientationTransition(int value)
	{
		super(value);
	}

	@Override 
	boolean matchesTransition(ITransitionValueBase other)
	{
		// Any transition that is not an OrientationTransition returns false before the cast.
		if (com.aspose.slides.internal.events2.TypeChecks.is(other, OrientationTransition.class))
		{
			return equalsOrientationTransition((IOrientationTransition)other);
		}

		return false;
	}

	final boolean equalsOrientationTransition(IOrientationTransition t)
	{
		// A null argument is never equal.
		if (t == null)
		{
			return false;
		}
		else
		{
			OrientationTransition obj1 = (OrientationTransition)t;

			return (type == obj1.type)
				&& (direction == obj1.direction);
		}
	}
}
