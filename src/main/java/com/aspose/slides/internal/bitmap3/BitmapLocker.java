/*
 * Runs one lock/unlock cycle at a time on a single Bitmap. lockBits builds a PixelLayout, gets a
 * converter from ConverterFactory and opens it to obtain BitmapData. unlockBits hands the
 * remembered layout and that data to ConverterFactoryEx and commits the result. Both steps run
 * under one monitor, and the locked flag allows only one outstanding lock.
 */
package com.aspose.slides.internal.bitmap3;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ExternalException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.converterselect.ConverterFactory;
import com.aspose.slides.internal.converterselectex.ConverterFactoryEx;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.pixelcodec.ConversionResult;
import com.aspose.slides.internal.pixelcodec.Type3Font;

public class BitmapLocker {
    /**
     * Synchronization lock used to guard lockBits() and unlockBits() against concurrent execution.
     */
    private final Object lockObject;
    /**
     * Target bitmap associated with this whole locking context.
     */
    private Bitmap bitmap;
    /**
     * Keeps current locking outcome for unlocking using the same parameters.
     */
    private PixelLayout lockRegion;
    /**
     * Active lock state flag. True when the bitmap has been locked.
     */
    private Boolean locked;

    /**
     * Converter factory used when locking pixel data.
     */
    private ConverterFactory bitmapLockFactory;

    /**
     * Converter factory used when unlocking pixel data.
     */
    private ConverterFactoryEx bitmapUnlockFactory;

    public BitmapLocker(Bitmap bitmap) {
        this.lockObject = new Object();
        this.locked = false;

        this.bitmapLockFactory = new ConverterFactory();
        this.bitmapUnlockFactory = new ConverterFactoryEx();
        this.bitmap = bitmap;
    }

    public BitmapData lockBits(IntRectangle rectangle, int flags, int format, boolean b) {
        synchronized (lockObject) {
            if (isLocked())
                throw new InvalidOperationException("Bitmap is already locked");
            
            PixelLayout region = new PixelLayout(rectangle.copy(), flags, format);
            Type3Font bitmapLock = createLock(bitmap, region);
            BitmapData bitmapData = bitmapLock.open(b);
            // The flag and lockRegion are set only after open returns, so if creating or opening
            // the converter throws, the locker stays unlocked and lockBits can be called again.
            markLocked();            
            this.lockRegion = region;

            return bitmapData;
        }
    }

    public void unlockBits(BitmapData bitmapData) {
        // Null data is rejected before the monitor is taken, with ArgumentException rather than
        // the ExternalException used when nothing is locked.
        if (bitmapData == null)
            throw new ArgumentException("Parameter is not valid");

        synchronized (lockObject) {
            if (!isLocked())
                throw new ExternalException("Image is not locked");
            // The record is built from the lockRegion stored by lockBits, so unlocking uses the
            // same region, flags and format as the lock.
            ConversionResult bitmapUnlock = createUnlockRecord(bitmapData);            
            bitmapUnlock.commit();
            // The flag is cleared only after commit succeeds; if commit throws, the bitmap stays
            // locked. lockRegion keeps its value until the next lockBits replaces it.
            markUnlocked();            
        }
    }

    public boolean isLocked() {
        // Reads the flag without taking lockObject.
        return locked;
    }

    private void markLocked() {
        this.locked = true;
    }

    private void markUnlocked() {
        this.locked = false;
    }

    private Type3Font createLock(Bitmap bitmap, PixelLayout lockRegion) {        
        return bitmapLockFactory.createConverter(bitmap, lockRegion);
    }

    private ConversionResult createUnlockRecord(BitmapData bitmapData) {
        return bitmapUnlockFactory.createConverter(bitmap, this.lockRegion, bitmapData);
    }
}
