/*
 * Contract for objects that supply a byte lookup table through getTable.
 */
package com.aspose.imaging.internal.effects3;

public interface ByteTable
{
    byte[] getTable();
}
