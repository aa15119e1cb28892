/*
 * Stores a version, flags and an int array of indices, and derives from them a ColorRef array that
 * is built lazily and cached. setIndices clears the cache when it is handed a different array.
 * getEntries rebuilds the cache on the next read, with one ColorRef per index in the same order.
 */
package com.aspose.slides.internal.bitmap;

import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.ObjectHelper;

public class PaletteData extends EmfObject {
    private int version;

    private int flags;

    private ColorRef[] entries;

    private int[] indices;

    public final int getVersion() {
        return version;
    }

    public final void setVersion(int value) {
        // Only the low 16 bits are checked, so 768 passes while a value such as 512 throws and
        // leaves the old version in place.
        if ((value & 65535) != 768)
            throw new com.aspose.slides.exceptions.ArgumentOutOfRangeException("value");
        version = value;
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final int[] getIndices() {
        return indices;
    }

    public final void setIndices(int[] value) {
        // The comparison is by reference, so setting the same array object again keeps the cached
        // entries as they were built.
        if (indices != value)
            entries = null;
        indices = value;
    }

    public final ColorRef[] getEntries() {
        // Indices must have been set to a non-null array before the first read, because the build
        // reads its length.
        if (entries == null)
            buildEntries();
        return entries;
    }

    private void buildEntries() {
        entries = new ColorRef[indices.length];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new ColorRef(indices[i]);
        }
    }

    protected final boolean isSameAs(PaletteData other) {
        // Reads the entries field directly, so comparing or hashing never triggers the lazy build.
        return version == other.version && flags == other.flags &&
                ObjectHelper.equals(entries, other.entries) &&
                ObjectHelper.equals(indices, other.indices);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (ObjectHelper.getType(obj) != ObjectHelper.getType(this))
            return false;

        return isSameAs((PaletteData) obj);
    }

    @Override
    public int hashCode() {
        int hashCode = IntegerHelper.hashOf(version);
        {
            hashCode = (hashCode * 397) ^ IntegerHelper.hashOf(flags);
            hashCode = (hashCode * 397) ^
                    (entries != null ? ArrayHolder.box(entries).hashCode()
                            : 0);
            hashCode = (hashCode * 397) ^
                    (indices != null ? ArrayHolder.box(indices).hashCode()
                            : 0);
            return hashCode;
        }
    }
}
