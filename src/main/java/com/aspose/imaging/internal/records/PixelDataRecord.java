/*
 * Bitmap record with type code 93; reading, writing and execution come from AbstractBitmapRecord.
 */
package com.aspose.imaging.internal.records;

public final class PixelDataRecord extends AbstractBitmapRecord {

    @Override
    public int getType() {
        return 93;
    }
}
