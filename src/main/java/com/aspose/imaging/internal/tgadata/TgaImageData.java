/*
 * Holds the three variable-length parts of a TGA image: an identifier, a color map and the pixel
 * data. Each field is guarded by its own lock object, so a getter or setter of one field never
 * waits on another. The identifier is kept as a TgaString and can be set or read either as text or
 * as raw bytes. Equality compares all three fields by value, and copy builds an instance whose
 * arrays are independent clones.
 */
package com.aspose.imaging.internal.tgadata;

import com.aspose.imaging.internal.conversion.DeepCloneable;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.ByteUtils;
import com.aspose.imaging.internal.helpers.ArrayUtils2;
import com.aspose.imaging.internal.tgastring.TgaString;

public class TgaImageData implements DeepCloneable {
    public static final int maxIdLength = 255;

    /**
     * Separate monitors per field. hashCode and copy take them one after another and never nested,
     * so each field is read consistently on its own, but the three are not read as one combined
     * step.
     */
    private final Object idLock = new Object();
    private final Object colorMapLock = new Object();
    private final Object imageDataLock = new Object();

    private TgaString id;
    private byte[] colorMap;
    private byte[] imageData;

    public TgaImageData() {
    }

    /**
     * The arrays are stored as the given references, not copied, so later changes by the caller
     * show through. Only the id goes through setId and its length cap.
     */
    public TgaImageData(String id, byte[] colorMap, byte[] imageData) {
        setId(id);
        this.colorMap = colorMap;
        this.imageData = imageData;
    }

    /**
     * Returns the stored array itself, so writes into it change this object's state and its hash.
     */
    public final byte[] getColorMap() {
        synchronized (this.colorMapLock) {
            return this.colorMap;
        }
    }

    public final void setColorMap(byte[] value) {
        synchronized (this.colorMapLock) {
            this.colorMap = value;
        }
    }

    public final byte[] getImageData() {
        synchronized (this.imageDataLock) {
            return this.imageData;
        }
    }

    public final void setImageData(byte[] value) {
        synchronized (this.imageDataLock) {
            this.imageData = value;
        }
    }

    public final String getId() {
        synchronized (this.idLock) {
            // The text form is rebuilt from the stored TgaString; the result is null when no id
            // was set.
            return this.id == null ? null : this.id.toString();
        }
    }

    public final void setId(String value) {
        synchronized (this.idLock) {
            if (value == null) {
                this.id = null;
            } else {
                // Passes min(255, length) as the length argument, the same value as maxIdLength.
                // For example, a 300-character string yields 255 and a 10-character one yields 10.
                this.id = new TgaString(value, MathUtils.min(255, value.length()));
            }
        }
    }

    public final byte[] getIdBytes() {
        synchronized (this.idLock) {
            return this.id == null ? null : this.id.getBytes();
        }
    }

    public final void setIdBytes(byte[] value) {
        synchronized (this.idLock) {
            if (value == null) {
                this.id = null;
            } else {
                // Raw bytes skip the 255 cap that setId applies; TgaString receives the array as
                // given.
                this.id = new TgaString(value);
            }
        }
    }

    public final boolean hasId() {
        synchronized (this.idLock) {
            // Returns false both when no id is set and when the TgaString reports no value, so a
            // stored id may still count as absent.
            return this.id == null ? false : this.id.hasValue();
        }
    }

    /**
     * Null-tolerant comparison: two nulls are equal and exactly one null is unequal. Otherwise the
     * fields are compared one by one through isEqualTo.
     */
    public static boolean areEqual(TgaImageData objA, TgaImageData objB) {
        if (ObjectUtils.referenceEquals(objA, null)) {
            return ObjectUtils.referenceEquals(objB, null);
        }
        if (ObjectUtils.referenceEquals(objB, null)) {
            return ObjectUtils.referenceEquals(objA, null);
        }
        return objA.isEqualTo(objB);
    }

    public static boolean areNotEqual(TgaImageData objA, TgaImageData objB) {
        return !areEqual(objA, objB);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TgaImageData)) {
            return false;
        }
        TgaImageData other = (TgaImageData) obj;
        return isEqualTo(other);
    }

    /**
     * Requires other to be non-null; equals and areEqual ensure this before calling.
     */
    public final boolean isEqualTo(TgaImageData other) {
        return (TgaString.areEqual(this.id, other.id))
                && (ArrayUtils2.arrayEquals(this.colorMap, other.colorMap))
                && (ArrayUtils2.arrayEquals(this.imageData, other.imageData));
    }

    @Override
    public int hashCode() {
        // Starts from the seed 17 and applies 23*result + value at each step, with each byte
        // counted as unsigned 0..255. For example, no id, colorMap {1} and no image data give
        // 23*17+1 = 392. A null array and an empty one add nothing, so they hash alike, and int
        // arithmetic wraps for long arrays.
        int result = 17;
        synchronized (this.idLock) {
            if (this.id != null) {
                result = 23 * result + this.id.hashCode();
            }
        }
        synchronized (this.colorMapLock) {
            if (this.colorMap != null) {
                for (byte b : this.colorMap) {
                    result = 23 * result + ByteUtils.toUnsignedInt(b);
                }
            }
        }
        synchronized (this.imageDataLock) {
            if (this.imageData != null) {
                for (byte b : this.imageData) {
                    result = 23 * result + ByteUtils.toUnsignedInt(b);
                }
            }
        }
        return result;
    }

    public final TgaImageData copy() {
        String _id;
        synchronized (this.idLock) {
            // The id is copied as text and re-parsed by the constructor, so it passes through
            // setId again.
            _id = (this.id == null) ? null : this.id.toString();
        }
        byte[] _colorMap;
        synchronized (this.colorMapLock) {
            // Cloning the byte arrays keeps the copy independent of later writes into this
            // object's arrays.
            _colorMap = (this.colorMap == null) ? null : this.colorMap.clone();
        }
        byte[] _imageData;
        synchronized (this.imageDataLock) {
            _imageData = (this.imageData == null) ? null : this.imageData.clone();
        }
        return new TgaImageData(_id, _colorMap, _imageData);
    }

    @Override
    public Object deepClone() {
        // Delegates to copy; the result is a TgaImageData returned as Object.
        return this.copy();
    }
}
