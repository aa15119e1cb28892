/*
 * Holds the direction and bounce settings of one transition kind and compares it with another
 * transition value. matchesBase rejects values of any other runtime class, then isEqualTo requires
 * equal type, direction and bounce.
 */
package com.aspose.slides;

import com.aspose.slides.internal.types.TypeChecks;

public class FlyThroughTransition extends com.aspose.slides.TransitionValueBase implements IFlyThroughTransition
{
    private int direction;
    private boolean bounce;

    FlyThroughTransition(int type)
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

    public final boolean hasBounce()
    {
        return this.bounce;
    }

    public final void setBounce(boolean value)
    {
        this.bounce = value;
    }

    @Override
    boolean matchesBase(ITransitionValueBase base)
    {
        if (TypeChecks.isInstance(base, FlyThroughTransition.class))
            return isEqualTo((IFlyThroughTransition) base);
        return false;
    }

    final boolean isEqualTo(IFlyThroughTransition transition)
    {
        if (transition == null)
            return false;

        // The cast requires the argument to be a FlyThroughTransition; any other
        // IFlyThroughTransition implementation throws ClassCastException here.
        FlyThroughTransition transition1 = (FlyThroughTransition) transition;
        return type == transition1.type && direction == transition1.direction && bounce == transition1.bounce;
    }
}
