/*
 * Stores a direction for a transition type given at construction. Two values count as equal only
 * when the other value passes the type check and both the transition type and the direction match.
 */
package com.aspose.slides;

public class SideDirectionTransition extends TransitionValueBase implements ISideDirectionTransition
{
	SideDirectionTransition(int value)
	{
		super(value);
	}

	private int direction;

	public final int getDirection()
	{
		return direction;
	}

	public final void setDirection(int value)
	{
		direction = value;
	}

	@Override
	boolean isEqualTo(ITransitionValueBase other)
	{
		if (com.aspose.slides.internal.types.TypeChecks.isOfType(other, SideDirectionTransition.class))
		{
			return equalsSideDirection((ISideDirectionTransition)other);
		}

		return false;
	}

	final boolean equalsSideDirection(ISideDirectionTransition other)
	{
		// A null other is unequal. Any non-null argument is cast to SideDirectionTransition.
		if (other == null)
		{
			return false;
		}
		SideDirectionTransition sdother = (SideDirectionTransition)other;
		return transitionType == sdother.transitionType && direction == sdother.direction;
	}

}
