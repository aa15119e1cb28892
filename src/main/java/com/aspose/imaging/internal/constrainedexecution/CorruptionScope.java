/*
 * Registers four corruption scope levels, numbered 0 through 3, with the shared Enum machinery in
 * a static block; registered names and values must match the int constants, since annotations
 * store only the ints.
 */
package com.aspose.imaging.internal.constrainedexecution;

public final class CorruptionScope extends com.aspose.imaging.system.Enum
{
    public static final int MAY_CORRUPT_PROCESS = 0;

    public static final int MAY_CORRUPT_APP_DOMAIN = 1;

    public static final int MAY_CORRUPT_INSTANCE = 2;

    public static final int WILL_NOT_CORRUPT_STATE = 3;

    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(CorruptionScope.class, Integer.class)
        {        	
        	{
        		addConstant("MayCorruptProcess", 0);
        		addConstant("MayCorruptAppDomain", 1);
        		addConstant("MayCorruptInstance", 2);
        		addConstant("WillNotCorruptState", 3);
        	}
		});
    }
}
