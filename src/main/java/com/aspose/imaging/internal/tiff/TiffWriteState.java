/*
 * Carries what a multi-page TIFF save needs between calls: the image that received the first save,
 * the compression type and the SaveOptions used. TiffWriter.saveWithState creates it, and
 * resaveWithState and finishState read it and change its options in place. Copies made by copy,
 * Clone or copyInto share the same image and options objects rather than duplicating them.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.metafile.SaveOptions;

public class TiffWriteState extends CloneableBase {

    private BaseImage codec;
    private int compressionType;
    private SaveOptions options;

    public BaseImage getCodec() {
        return this.codec;
    }

    public void setCodec(BaseImage value) {
        this.codec = value;
    }

    public int getCompressionType() {
        return this.compressionType;
    }

    public void setCompressionType(int value) {
        this.compressionType = value;
    }

    public SaveOptions getOptions() {
        return this.options;
    }

    public void setOptions(SaveOptions value) {
        this.options = value;
    }

    public void copyInto(final TiffWriteState cloneObject) {
        cloneObject.codec = this.codec;
        cloneObject.compressionType = this.compressionType;
        cloneObject.options = this.options;
    }

    public TiffWriteState copy() {
        TiffWriteState cloneObject = new TiffWriteState();
        copyInto(cloneObject);
        return cloneObject;
    }

    private boolean isSameState(TiffWriteState cmp) {
        return ObjectUtils.areEqual(cmp.codec, this.codec)
                && (cmp.compressionType == this.compressionType)
                && ObjectUtils.areEqual(cmp.options, this.options);
    }

    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof TiffWriteState)) {
            return false;
        }
        return isSameState((TiffWriteState) obj);
    }

    public int hashCode() {
        // Both codec and options are dereferenced here, so hashing a state before both setters
        // have run fails with a NullPointerException.
        return this.codec.hashCode() | this.compressionType | this.options.hashCode();
    }

    /**
     * Delegates to value1.equals, so value1 must not be null, while a null value2 simply yields
     * false.
     */
    public static boolean areEqual(TiffWriteState value1, TiffWriteState value2) {
        return value1.equals(value2);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object arg0) {
        // The argument must be a TiffWriteState; anything else fails the cast.
        this.copyInto((TiffWriteState) arg0);
    }
}
