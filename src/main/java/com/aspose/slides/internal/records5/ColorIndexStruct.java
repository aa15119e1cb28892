/*
 * Packs a scheme color index and an RGB color into one 32-bit value and back. The low 24 bits
 * carry the color, converted with CommonUtils, and bits 24 to 31 carry the index, whose known
 * values SchemeColorIndex names. Each constructor and Clone hand setColor a cloned color, and
 * setColor copies it into the object's own ArgbColor, so the color passed in is not kept.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringExtensions;

public class ColorIndexStruct implements IGenericCloneable {
    public static final class SchemeColorIndex extends EnumBase {
        static {
            register(new EnumRegistration(SchemeColorIndex.class, Long.class) {
                {
                    addConstant("Background", 0L);
                    addConstant("Text", 1L);
                    addConstant("Shadow", 2L);
                    addConstant("TitleText", 3L);
                    addConstant("Fill", 4L);
                    addConstant("Accent1", 5L);
                    addConstant("Accent2", 6L);
                    addConstant("Accent3", 7L);
                    addConstant("Rgb", 254L);
                    addConstant("Undefined", 255L);
                }
            });
        }

        private SchemeColorIndex() {
        }
    }


    private ArgbColor color = new ArgbColor();

    public final ArgbColor getColor() {
        return color;
    }

    public final void setColor(ArgbColor value) {
        // Copies the argument into the field (color.assignFrom(value)) and leaves the argument itself
        // unchanged.
        color.assignFrom(value);
    }

    private long index;

    public final long getIndex() {
        return index;
    }

    public final void setIndex(long value) {
        index = value;
    }

    public ColorIndexStruct(long index, ArgbColor color) {
        setColor(color.Clone());
        setIndex(index);
    }

    public ColorIndexStruct(long colorStruct) {
        setColor(CommonUtils.toRgbColor(colorStruct & 0x00FFFFFFL).Clone());
        // Example: 0x05FF8000 gives index 5 (Accent1) and the color built from 0xFF8000.
        setIndex((colorStruct & 0xFFFFFFFFL) >> 24);
    }

    public final long toStruct() {
        // The final mask keeps 32 bits, so only the low 8 bits of the index survive. Example:
        // index 0x1FF packs as 0xFF in the top byte.
        return ((getIndex() & 0xFFFFFFFFL) << 24 | CommonUtils.toPackedRgb(getColor().Clone())) & 0xFFFFFFFFL;
    }

    @Override
    public java.lang.String toString() {
        // The index is shown by its SchemeColorIndex name, and Struct is the toStruct value in
        // hex.
        return StringExtensions.format("ColorIndexStruct: Color: {0}, Index: {1}, Struct: 0x{2:X}",
                getColor().toString(),
                EnumBase.getName(TypeChecks.typeOf(SchemeColorIndex.class), Long.valueOf(getIndex())), toStruct());
    }

    public ColorIndexStruct Clone() {
        return new ColorIndexStruct(getIndex(), getColor().Clone());
    }


    @Override
    public Object cloneT() {
        return Clone();
    }
}
