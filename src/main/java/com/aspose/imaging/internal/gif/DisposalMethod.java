/*
 * Integer constants naming the GIF frame disposal modes, registered with the Enum helper in a
 * static block so that each registered name carries the same number as its field.
 */
package com.aspose.imaging.internal.gif;

import com.aspose.imaging.system.Enum;

public final class DisposalMethod extends Enum
{
    private DisposalMethod()
    {
    }

    public final static int None = 0;
    public final static int Preserve = 1;
    public final static int Restore = 2;
    public final static int Previuos = 3;
    public final static int Undefined = 4;

    static
    {
        // The names and values registered here repeat the int fields above, so a change to one set
        // must be made to the other as well.
        Enum.register(new Enum.SimpleEnum(DisposalMethod.class, Integer.class)
        {
            {
                addConstant("None", 0L);
                addConstant("Preserve", 1L);
                addConstant("Restore", 2L);
                addConstant("Previuos", 3L);
                addConstant("Undefined", 4L);
            }
        });
    }
}
