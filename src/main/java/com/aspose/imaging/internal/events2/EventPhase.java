package com.aspose.imaging.internal.events2;

import com.aspose.imaging.system.Enum;

/**
 * This interface represents an event phase.
 * 
 */
public final class EventPhase extends Enum
{
    // <summary>
    // Marks the event not to be dispatched yet.
    // </summary>
    public static final int NONE = 0;

    // <summary>
    // Marks the event while it is dispatched in the capturing phase.
    // </summary>
    public static final int CAPTURING_PHASE = 1;

    // <summary>
    // Marks the event while it is dispatched at the target.
    // </summary>
    public static final int AT_TARGET = 2;

    // <summary>
    // Marks the event while it is dispatched in the bubbling phase.
    // </summary>
    public static final int BUBBLING_PHASE = 3;
    /**
     * Registering in the static initializer makes the name mapping available as soon as the class
     * is first used. NONE has no registered name.
     */
    static
	{
		Enum.register(new EventPhaseRegistry());
	}

    private EventPhase()
    {
    }

    /**
     * Maps the integer phase constants to their names for the Enum helper.
     */
    private final static class EventPhaseRegistry extends Enum.SimpleEnum
    {
        EventPhaseRegistry()
        {
            super(EventPhase.class, Integer.class);
            addConstant("CapturingPhase", CAPTURING_PHASE);
            addConstant("AtTarget", AT_TARGET);
            addConstant("BubblingPhase", BUBBLING_PHASE);
        }
    }
}
