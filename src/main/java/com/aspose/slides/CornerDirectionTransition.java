/*
 * Holds a transition type, passed to the base class, plus a direction value, and compares two such
 * transitions by both fields.
 */
package com.aspose.slides;

/** Represents the corner direction transition.
 * 
*/
public class CornerDirectionTransition extends TransitionValueBase implements ICornerDirectionTransition
{
	/** For internal use only.
	 * 
	 * @param type 
	*/
	CornerDirectionTransition(int type)
	{
		super(type);
	}
	
	private int direction;
	/**
	 * Gets the direction.
	*/
	@Override
	public final int getDirection()
	{
		return direction;
	}
	/**
	 * Sets the direction.
	*/
	@Override
	public final void setDirection(int value)
	{
		direction = value;
	}
	
	@Override
	boolean isSameAs(ITransitionValueBase other)
	{
		// Objects of other transition classes compare as different rather than failing the cast
		// below.
		if (com.aspose.slides.internal.od.TypeChecks.isInstance(other, CornerDirectionTransition.class))
			return isSameAs((ICornerDirectionTransition)other);
		return false;
	}
	
	final boolean isSameAs(ICornerDirectionTransition other)
	{
		if (other == null)
			return false;
		
		CornerDirectionTransition otherData = (CornerDirectionTransition)other;
		// Equal only when both type and direction match; direction is 0 until setDirection is
		// called.
		return this.type == otherData.type && this.direction == otherData.direction;
	}
}
