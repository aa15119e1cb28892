/*
 * Defines the three run states an RLE encoder tracks, unknown, literal and replicate, as int codes
 * 0 to 2, and registers them under display names with the Enum registry.
 */
package com.aspose.imaging.internal.compression2;

import com.aspose.imaging.system.Enum;

final class RleOpcode extends Enum
{    
    public final static  int unknown = 0;
    public final static int literal = 1;
    public final static int replicate = 2;

    private RleOpcode()
    {
    }

    static {
        Enum.register(new SimpleEnum(RleOpcode.class, Integer.class) {{
            addConstant("Unknown", 0L);
            addConstant("Literal", 1L);
            addConstant("Replicate", 2L);
        }});
    }
}
