/*
 * Pairs a transition type with a left/right direction value and compares two instances by type and
 * direction. matchesTransition first filters by class, then delegates to isSameAs, which compares
 * the fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;

/**
 Represents Left Right Direction Transition
*/
public class LeftRightDirectionTransition extends TransitionValueBase implements ILeftRightDirectionTransition {
    private int direction;

    LeftRightDirectionTransition(int type) {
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
        // The class check guards the cast inside isSameAs; other classes return false straight
        // away.
        if (TypeChecks.isInstance(obj, LeftRightDirectionTransition.class))
            return isSameAs((ILeftRightDirectionTransition)obj);
        return false;
    }

    final boolean isSameAs(ILeftRightDirectionTransition other) {
        if (other == null)
            return false;
        LeftRightDirectionTransition other_LeftRightDirectionTransition =  (LeftRightDirectionTransition)other;
        // Equality needs both fields to agree. For example, type 3 with direction 0 does not match
        // type 3 with direction 1.
        return (this.type == other_LeftRightDirectionTransition.type) && direction == other_LeftRightDirectionTransition.direction;
    }
}
