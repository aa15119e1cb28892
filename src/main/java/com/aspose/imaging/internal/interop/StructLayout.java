/*
 * Registers three layout constants with the shared Enum machinery in a static block; values are 0,
 * 2 and 3, leaving 1 without a name.
 */
package com.aspose.imaging.internal.interop;

public final class StructLayout extends com.aspose.imaging.system.Enum
{
    public static final int AUTO = 3;

    public static final int EXPLICIT = 2;

    public static final int SEQUENTIAL = 0;

    static
    {
    	com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(StructLayout.class, Integer.class)
        {        	
        	{
        		addConstant("Auto", 3);
        		addConstant("Explicit", 2);
        		addConstant("Sequential", 0);
        	}
		});
    }
}
