package com.aspose.imaging.internal.xml;

import com.aspose.imaging.system.Enum;

/**
 * Represents options for loading data types.
 * 
 */
public final class LoadMode extends Enum
{
    // <summary>
    // Load the content data in synchronous mode.
    // </summary>
    public static final int MODE_SYNCHRONOUS = 1;

    // <summary>
    // Load the content data in asynchronous mode.
    // </summary>
    public static final int MODE_ASYNCHRONOUS = 2;
    /**
     * The registry has to exist before any name lookup, so it is registered when the class loads.
     */
    static
	{
		Enum.register(new LoadModeRegistry());
	}

    private LoadMode()
    {
    }

    /**
     * Maps the load mode constants to their names; there is no zero value.
     */
    private final static class LoadModeRegistry extends Enum.SimpleEnum
    {
        LoadModeRegistry()
        {
            super(LoadMode.class, Integer.class);

            addConstant("ModeSynchronous", MODE_SYNCHRONOUS);
            addConstant("ModeAsynchronous", MODE_ASYNCHRONOUS);
        }
    }
}
