/*
 * Holds the direction of a ripple slide transition. Two transitions compare equal only when both
 * are ripple transitions with the same type and direction.
 */
package com.aspose.slides;

/**
 * Represents a ripple transition effect.
 */
public class RippleTransition extends TransitionValueBase implements IRippleTransition
{
	private int direction;

	RippleTransition(int type) {
		super(type);
	}

	/**
	 Indicates direction of ripple transition effect.
	 */
	@Override
	final public int getDirection() {
		return direction;
	}
	@Override
	final public void setDirection(int value) {
		direction = value;
	}

	@Override
	boolean equalsBase(ITransitionValueBase x) {
		if (x instanceof RippleTransition) {
			return equalsRipple((IRippleTransition) x);
		}
		return false;
	}

	final boolean equalsRipple(IRippleTransition value) {
		if (value == null) {
			return false;
		}
		// The cast assumes the argument is a RippleTransition; on the equalsBase path the
		// instanceof check ensures this.
		RippleTransition x = (RippleTransition)value;
		return type == x.type && direction == x.direction;
	}
}
