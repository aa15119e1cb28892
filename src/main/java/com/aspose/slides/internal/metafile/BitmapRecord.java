/*
 * Holds a bitmap's header object (a Brush2) and its pixel data as an array of byte rows. It
 * compares them by value and reports their combined byte size. The record produces neither a
 * bitmap nor raw bytes itself.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.errors.WriterException;
import com.aspose.slides.internal.collections.ArrayComparer;
import com.aspose.slides.internal.drawing.ImageBase;
import com.aspose.slides.internal.drawing.ImageWrapper;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.reflection.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.ObjectHelper;

/*
The EmfPlusBitmap object specifies a bitmap.
*/
public final class BitmapRecord extends BitmapNode {
    private Brush2 header;
    /**
     * Jagged array with one inner array per row. Rows may differ in length, and getDataSize adds
     * each row's length as it stands.
     */
    private byte[][] pixelRows;

    /*
        Returns the bitmap header object.
        */
    public final Brush2 getHeader() {
        return header;
    }

    public final void setHeader(Brush2 value) {
        header = value;
    }

    /*
        Returns the raw bitmap data.
        */
    public final byte[][] getPixelRows() {
        return pixelRows;
    }

    public final void setPixelRows(byte[][] value) {
        pixelRows = value;
    }

    /*
    Not available on this record; always throws.
    */
    @Override
    public Bitmap getBitmap() {
        throw new WriterException("Use EmfPlusBitmap.GetBitmap() instead of this.");
    }

    /*
    Returns the bitmap wrapped as an image.
    */
    @Override
    public ImageBase toImage() {
        return new ImageWrapper(getBitmap());
    }

    /**
     * Serialising this record straight to a byte array is not supported, so every call throws
     * NotSupportedException.
     */
    @Override
    public byte[] getBytes() {
        throw new NotSupportedException();
    }

    /**
     * The header goes through a null-tolerant equals and the rows through ArrayComparer. Two
     * records with equal contents held in different array instances can therefore match.
     */
    private boolean equalsBitmapRecord(BitmapRecord other) {
        return ObjectHelper.equalsNullSafe(header, other.header) && ArrayComparer.equalsObjects(pixelRows, other.pixelRows);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.refEquals(null, obj)) return false;
        if (ObjectHelper.refEquals(this, obj)) return true;
        return TypeChecks.isInstance(obj, BitmapRecord.class) && equalsBitmapRecord((BitmapRecord) obj);
    }

    /**
     * The header hash is multiplied by 397 and then XORed with the hash of the rows wrapped by
     * ArrayHolder. A null part counts as 0, so a record with neither part hashes to 0.
     */
    @Override
    public int hashCode() {
        return (header != null ? header.hashCode() : 0) * 397 ^ (pixelRows != null ? ArrayHolder.wrapRanked(pixelRows, 1, true).hashCode() : 0);
    }

    /**
     * Adds the header's own data size to the sum of all row lengths, and a null header or null row
     * array adds nothing. For example, a header of size 40 and two 16-byte rows give 72.
     */
    @Override
    public int getDataSize() {
        int size = 0;
        if (header != null)
            size += getHeader().getDataSize();

        if (pixelRows != null)
            for (byte[] row : pixelRows)
                size += row.length;
        return size;
    }
}
