/*
 * Declares seven int operand codes, numbered 0 through 6 in consecutive order, and registers the
 * same names and values with the Enum base class through a SimpleEnum registrar.
 */
package com.aspose.imaging.fileformats.wmf.consts;

import com.aspose.imaging.system.Enum;

/**
 * Wmf ternary raster operation operands.
 */
public final class WmfTernaryRasterOperationOperand extends Enum 
{
    static
    {
        register(new TernaryOperandRegistrar());
    }

    private WmfTernaryRasterOperationOperand()
    {
    }

    public static final int D = 0x00;
    public static final int P = 0x01;
    public static final int S = 0x02;
    public static final int a = 0x03;
    public static final int n = 0x04;
    public static final int o = 0x05;
    public static final int x = 0x06;

    private static final class TernaryOperandRegistrar extends Enum.SimpleEnum
    {
        TernaryOperandRegistrar()
        {
            super(WmfTernaryRasterOperationOperand.class, Integer.class);
            // Names must match the fields exactly, including the lowercase a, n, o and x; each
            // value is widened to long.
            addConstant("D", 0x00L);
            addConstant("P", 0x01L);
            addConstant("S", 0x02L);
            addConstant("a", 0x03L);
            addConstant("n", 0x04L);
            addConstant("o", 0x05L);
            addConstant("x", 0x06L);
        }
    }
}
