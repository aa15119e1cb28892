/*
 * Defines bit flags for custom line cap data, a fill path (1) and a line path (2), and registers
 * them as a flagged enum so that both may be combined.
 */
package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute()
public final class CustomLineCapDataFlags extends Enum
{
    public final static int FILL_PATH = 1;
    public final static int LINE_PATH = 2;
    
    static
        {
            // The values are separate bits, so setting both gives 3.
            Enum.register(new FlaggedEnum(CustomLineCapDataFlags.class, Integer.class) {
                {
                    addConstant("CustomLineCapDataFillPath", 1L);
                    addConstant("CustomLineCapDataLinePath", 2L);
                }
            });
        }
    
    private CustomLineCapDataFlags()
        {
        }
}
