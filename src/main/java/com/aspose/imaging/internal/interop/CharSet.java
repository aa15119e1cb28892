/*
 * Registers four character set constants with the shared Enum machinery in a static block; values
 * run from 1 to 4, so no constant is 0.
 */
package com.aspose.imaging.internal.interop;

public final class CharSet extends com.aspose.imaging.system.Enum
{
    public static final int ANSI = 2;

    public static final int AUTO = 4;

    public static final int NONE = 1;

    public static final int UNICODE = 3;

    static
    {
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(CharSet.class, Integer.class)
        {        	
        	{
        		addConstant("Ansi", 2);
        		addConstant("Auto", 4);
        		addConstant("None", 1);
        		addConstant("Unicode", 3);
        	}
		});        
    }
}
