/*
 * Defines int codes for a curve channel, all (0) or red, green or blue (1 to 3), and registers
 * each under a name with the Enum base class when the class loads.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

public final class CurveChannel extends Enum
{
    public final static int ALL = 0;
    public final static int RED = 1;
    public final static int GREEN = 2;
    public final static int BLUE = 3;
    
    static
        {
            Enum.register(new SimpleEnum(CurveChannel.class, Integer.class) {
                {
                    addConstant("CurveChannelAll", 0L);
                    addConstant("CurveChannelRed", 1L);
                    addConstant("CurveChannelGreen", 2L);
                    addConstant("CurveChannelBlue", 3L);
                }
            });
        }
    
    /**
     * Private, so only the static codes are ever used.
     */
    private CurveChannel()
        {
        }
}
