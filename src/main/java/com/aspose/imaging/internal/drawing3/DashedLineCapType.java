/*
 * Defines int codes for dashed line caps (flat, round and triangle) and registers them under names
 * with the Enum base class when the class loads.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

public final class DashedLineCapType extends Enum
{
    public final static int FLAT = 0;
    /**
     * The codes are 0, 2 and 3; no constant here takes the value 1.
     */
    public final static int ROUND = 2;
    public final static int TRIANGLE = 3;
    
    static
        {
            Enum.register(new SimpleEnum(DashedLineCapType.class, Integer.class) {
                {
                    addConstant("DashedLineCapTypeFlat", 0L);
                    addConstant("DashedLineCapTypeRound", 2L);
                    addConstant("DashedLineCapTypeTriangle", 3L);
                }
            });
        }
    
    private DashedLineCapType()
        {
        }
}
