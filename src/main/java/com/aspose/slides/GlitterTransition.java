/*
 * Holds the direction and pattern of one transition kind and compares it with another transition
 * value. matchesBase rejects values of any other class, and isEqualTo then requires equal type,
 * direction and pattern.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;

public class GlitterTransition extends com.aspose.slides.TransitionValueBase implements
	IGlitterTransition
{
	private int direction;
	private int pattern;

	GlitterTransition(int type)
	{
		super(type);
	}

	public final int getDirection()
	{
		return this.direction;
	}

	public final void setDirection(int value)
	{
		this.direction = value;
	}

	public final int getPattern()
	{
		return this.pattern;
	}

	public final void setPattern(int value)
	{
		this.pattern = value;
	}

	@Override
	boolean matchesBase(ITransitionValueBase base)
	{
		if (TypeChecks.isInstance(base, GlitterTransition.class))
			return this.isEqualTo((IGlitterTransition) base);
		return false;
	}

	final boolean isEqualTo(IGlitterTransition transition)
	{
		if (transition == null)
			return false;
		// The cast requires a GlitterTransition; other IGlitterTransition implementations throw
		// ClassCastException.
		GlitterTransition transition1 = (GlitterTransition) transition;
		return
		(
				(
						(this.type == transition1.type) && (this.direction == transition1.direction)) &&
						(this.pattern == transition1.pattern
				)
		);
	}
};
