/*
 * Packs two four-bit values, a point type and its flags, into one byte and keeps the packed and
 * split forms in step. Setting the packed value splits it into both nibbles, while setting either
 * nibble rewrites only its half of the packed value. Equality and hashing cover all three fields,
 * and the size is one byte.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.metafileenums.PathPointFlags;
import com.aspose.slides.internal.metafileenums.PathPointType;
import com.aspose.slides.internal.typing.TypeChecks;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public final class HexWriter extends PathRecordBase {
    private int packed;
    private int flags;
    private int type;

    public final int getPacked() {
        return packed;
    }

    public final void setPacked(int value) {
        packed = value;
        // For example, a packed value of 0x21 gives flags 2 and type 1.
        flags = (packed >> 4) & 0x0F;
        // The type field receives the low nibble and the flags field the high nibble, mirroring
        // setType and setFlags.
        type = packed & 0x0F;
    }

    public final void setType(int value) {
        type = value;
        packed &= 0xF0;
        // The value is not masked to four bits, so only values 0 to 15 leave the flags nibble as
        // it was.
        packed |= ((byte) value) & 0x0FF;
    }

    public final void setFlags(int value) {
        flags = value;
        packed &= 0x0F;
        // Shifting by four and casting to byte puts the four low bits of the value in the high
        // nibble; for example, flags 2 with type 1 gives 0x21.
        packed |= (byte) ((byte) (value << 4)) & 0x0FF;
    }

    @Override
    public String toString() {
        return StringExtensions.format("Data: {0}, Flags: {1}, Type: {2}", packed,
                Enums.toEnumString(PathPointFlags.class, flags), Enums.toEnumString(PathPointType.class, type));
    }

    private boolean equalsPackedFlags(HexWriter other) {
        return packed == other.packed && flags == other.flags && type == other.type;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectExtensions.referenceEquals(null, obj))
            return false;
        if (ObjectExtensions.referenceEquals(this, obj))
            return true;
        return TypeChecks.isInstanceOf(obj, HexWriter.class) && equalsPackedFlags((HexWriter) obj);
    }

    @Override
    public int hashCode() {
        return (packed * 397 ^ flags) * 397 ^ type;
    }

    @Override
    public int getSize() {
        return 1;
    }
}
