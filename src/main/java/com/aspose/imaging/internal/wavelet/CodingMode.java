/*
 * Byte constants for two coding modes, Mq = 0 and Raw = 1, registered by name with the library
 * Enum registry when the class loads.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.system.Enum;

public final class CodingMode extends Enum
{
    public static final byte Mq = 0;
    public static final byte Raw = 1;

    static
    {
        Enum.register(new CodingModeValues());
    }

    private CodingMode()
    {
    }

    private static final class CodingModeValues extends Enum.SimpleEnum
    {
        CodingModeValues()
        {
            super(CodingMode.class, Byte.class);

            addConstant("Mq", 0L);
            addConstant("Raw", 1L);
        }
    }
}
