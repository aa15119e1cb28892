/*
 * Holds a transition's direction alongside the type kept by the base class, and treats two such
 * transitions as matching when both the type and the direction are equal.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;

/**
 Represents InOut Transition
*/
public class InOutTransition extends TransitionValueBase implements IInOutTransition {
    private int direction;

    InOutTransition(int type) {
        super(type);
    }

	/**
	 Gets the direction.
	 
	 @return The direction.
	*/
    @Override
    public final int getDirection() {
        return this.direction;
    }

	/**
	 Sets the direction. 
	 
	 @param value The direction.
	*/
    @Override
    public final void setDirection(int value) {
        this.direction = value;
    }

    @Override
    boolean matchesTransition(ITransitionValueBase obj) {
        // An object of any other class never matches, even if it implements the same interface.
        if (TypeChecks.isInstance(obj, InOutTransition.class))
            return isSameAs((IInOutTransition)obj);
        return false;
    }

    final boolean isSameAs(IInOutTransition other) {
        if (other == null)
            return false;
        InOutTransition other_cast =  (InOutTransition)other;
        // Both values must agree. For example, same type with directions 0 and 1 gives false.
        return (this.type == other_cast.type) && this.direction == other_cast.direction;
    }
}
