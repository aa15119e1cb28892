/*
 * Supplies a 256-entry table that maps each byte value to itself, built once and shared by every
 * instance.
 */
package com.aspose.imaging.internal.effects3;

public class IdentityTable implements ByteTable
{
    private final static byte[] identityTable;

    static
    {
        identityTable = new byte[256];
        for (int i = 0; i <= 255; i++)
            identityTable[i] = (byte)i;
    }

    public byte[] getTable()
    {
        return IdentityTable.identityTable;
    }
}
