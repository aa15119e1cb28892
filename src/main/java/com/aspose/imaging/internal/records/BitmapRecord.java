/*
 * Bitmap record of type 94 that can be filled from a CacheKey, storing the given index in left as
 * the object slot.
 */
package com.aspose.imaging.internal.records;

import com.aspose.imaging.internal.metafiletext.CacheKey;

public final class BitmapRecord extends AbstractBitmapRecord {

    public BitmapRecord() {
    }

    public BitmapRecord(CacheKey key, int index) {
        this.bitmap = key.getBitmap();
        this.top = key.getTop();
        this.left = index;
    }

    @Override
    public int getType() {
        return 94;
    }
}
