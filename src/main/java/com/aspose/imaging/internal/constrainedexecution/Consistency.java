/*
 * Registers three consistency levels with the shared Enum machinery, pairing each int constant
 * with a display name; the static block runs once, when the class initializes.
 */
package com.aspose.imaging.internal.constrainedexecution;

public final class Consistency extends com.aspose.imaging.system.Enum
{
    public static final int NONE = 0;

    public static final int MAY_FAIL = 1;

    public static final int SUCCESS = 2;

    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(Consistency.class, Integer.class)
        {            	
        	{
        		addConstant("None", 0);
        		addConstant("MayFail", 1);
        		addConstant("Success", 2);
        	}
		});
    }
}
