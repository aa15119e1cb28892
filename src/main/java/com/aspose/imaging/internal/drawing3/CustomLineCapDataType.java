/*
 * Defines int codes for the custom line cap data type, default (0) or adjustable arrow (1), and
 * registers each under a name when the class loads.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

public final class CustomLineCapDataType extends Enum
{
    public final static int DEFAULT = 0;
    public final static int ADJUSTABLE_ARROW = 1;
    
    static
        {
            Enum.register(new SimpleEnum(CustomLineCapDataType.class, Integer.class) {
                {
                    addConstant("CustomLineCapDataTypeDefault", 0L);
                    addConstant("CustomLineCapDataTypeAdjustableArrow", 1L);
                }
            });
        }
    
    /**
     * Private, so only the static codes are used.
     */
    private CustomLineCapDataType()
        {
        }
}
