/*
 * Locks the whole bitmap and copies its locked pixel data into a byte array that callers edit
 * through getBuffer. unlockBitmap copies the array back into the locked memory and returns the
 * bitmap. dispose releases the lock, so unlockBitmap must be called first for edits to reach the
 * bitmap.
 */
package com.aspose.imaging.internal.effects3;

import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.graphics.IntRect;
import com.aspose.imaging.internal.interop.MemoryCopier;
import com.aspose.imaging.internal.metafile.RasterData;
import com.aspose.imaging.system.IDisposable;

public class PixelBuffer implements IDisposable
{

    public int getStride() {
        return rd.getStride();
    }

    private Bitmap bitmap;
    private CacheLocker pointer;
    private byte[] buffer;
    private int byteCount;
    private RasterData rd;

    public PixelBuffer(Bitmap image)
    {

        bitmap = image;
        rd = image.lockRegion(new IntRect(0, 0, image.getWidth5(), image.getHeight4()), 3, 2498570);
        pointer = rd.getData();
        // The copy covers stride bytes per row, so any row padding is included.
        byteCount = getStride() * image.getHeight4();
        setBuffer(new byte[byteCount]);
        MemoryCopier.copyToArray(pointer, getBuffer(), 0, byteCount);
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] value) {
        buffer = value;
    }

    public Bitmap unlockBitmap()
    {
        MemoryCopier.copyFromArray(getBuffer(), 0, pointer, byteCount);
        return bitmap;
    }

    @Override
    public void dispose()
    {
        bitmap.unlockRegion(rd);
    }

    public int getWidth() {
        return rd.getWidth();
    }

    public int getHeight() {
        return rd.getHeight();
    }
}
