/*
 * Holds palette style flags, a palette count and an array of ARGB entries. It provides value
 * equality, a 397-based hash, a serialized size and a multi-line text dump. The size comes from
 * the count field, while equality and hashing also cover the entry array.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.hatch.PaletteStyle;
import com.aspose.slides.internal.text3.StringAccumulator;
import com.aspose.slides.internal.thumbnails.DrawingHelper;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

public final class Brush2 extends ComponentBase {

    public final long getPaletteStyleFlags() {
        return paletteStyleFlags;
    }

    public final void setPaletteStyleFlags(long value) {
        paletteStyleFlags = value;
    }

    private long paletteStyleFlags;

    public final long getPaletteCount() {
        return paletteCount;
    }

    public final void setPaletteCount(long value) {
        paletteCount = value;
    }

    private long paletteCount;

    public final ArgbColor[] getPaletteEntries() {
        return paletteEntries;
    }

    public final void setPaletteEntries(ArgbColor[] value) {
        paletteEntries = value;
    }

    private ArgbColor[] paletteEntries;

    private boolean contentEquals(Brush2 other) {
        // The entry arrays are compared through DrawingHelper.equalsObjects, alongside the two
        // scalar fields.
        return paletteStyleFlags == other.paletteStyleFlags
            && paletteCount == other.paletteCount
            && DrawingHelper.equalsObjects(paletteEntries, other.paletteEntries);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;
        if (ObjectHelper.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstance(obj, Brush2.class) && contentEquals((Brush2)obj);
    }

    @Override
    public int hashCode() {
        int hashCode = (int)paletteStyleFlags;
        hashCode = (hashCode * 397) ^ (int)paletteCount;
        // The array is hashed via ArrayHolder.wrap; a null array contributes 0.
        hashCode = (hashCode * 397) ^ ((paletteEntries != null) ? ArrayHolder.wrap(paletteEntries).hashCode() : 0);
        return hashCode;
    }

    @Override
    public int getDataSize() {
        // The size is 8 bytes plus 4 per entry, with the count read as unsigned 32-bit and the
        // product masked to 32 bits; a count of 16 gives 8 + 64 = 72.
        return (int)(8 + ((getPaletteCount() & 0xFFFFFFFFL) * 4 & 0xFFFFFFFFL));
    }

    @Override
    public String toString() {
        StringAccumulator palettes = new StringAccumulator();
        palettes.appendNewLine();
        // After a leading newline, each entry goes on its own line followed by a comma.
        for (ArgbColor entry : getPaletteEntries()) {
            palettes.appendLine(StringUtil.concatAll(entry.toString(), ", "));
        }

        // The flags are rendered as PaletteStyle names.
        return StringUtil.format("[PaletteStyleFlags: {0}, PaletteCount: {1}, PaletteEntries: [{2}]", Enums.toEnumString(PaletteStyle.class, paletteStyleFlags), paletteCount, palettes);
    }
}
