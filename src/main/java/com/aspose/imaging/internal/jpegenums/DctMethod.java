/*
 * Defines three integer codes for discrete cosine transform methods as plain int constants, and
 * registers a display name for each with the shared enum registry when the class initializes.
 */
package com.aspose.imaging.internal.jpegenums;

import com.aspose.imaging.system.Enum;

/**
 * Discrete Cosine Transform Methods
 */
public final class DctMethod extends Enum {
	
	public final static int FAST = 0;
	
	public final static int SLOW = 1;
	
	public final static int FLOAT = 2;
	
	static { 
        Enum.register(new DctMethodEnum());
    }

    /**
     * Private, so no instances exist; callers pass the int constants directly.
     */
    private DctMethod() {
    }

    private static final class DctMethodEnum extends Enum.SimpleEnum {
        DctMethodEnum() {
            super(DctMethod.class, Integer.class);
            addConstant("Fast", (long)FAST);
            addConstant("Slow", (long)SLOW);
            addConstant("Float", (long)FLOAT);
        }
    }
    
}
