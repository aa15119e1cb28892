/*
 * Writes a StringFormat to a binary stream as a presence flag, seven int properties, the first tab
 * offset and the tab stop array, and reads them back in the same order. deserialize creates a new
 * StringFormat from the format flags and applies the other settings through setters. Tab stops are
 * restored only under a condition on the offset and the array.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.binary.IBinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;

public class StringFormatSerializer implements Serializer
{
    @Override
    public final void serialize(Object obj, IBinaryStreamWriter context)
    {
        // A null format writes only a false flag, and deserialize returns null on reading it.
        context.writeBoolean(obj != null);
        if (obj == null)
        {
            return;
        }

        StringFormat stringFormat = (StringFormat) obj;

        // write alignment properties
        context.writeInt32(stringFormat.getFormatFlags());
        context.writeInt32(stringFormat.getAlignment());
        context.writeInt32(stringFormat.getLineAlignment());
        context.writeInt32(stringFormat.getHotkeyPrefix());
        context.writeInt32(stringFormat.getTrimming());
        context.writeInt32(stringFormat.getDigitSubstitutionMethod());
        context.writeInt32(stringFormat.getDigitSubstitutionLanguage());

        // write tabs properties
        context.writeSingle(stringFormat.getFirstTabOffset());

        // The tab stops use the float[] serializer from SerializerFactory, the same one
        // deserialize uses, so the array layout matches on both sides.
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class)).serialize(stringFormat.getTabStops(), context);
    }

    @Override
    public final Object deserialize(DataInput context)
    {
        if (!context.readBoolean())
        {
            return null;
        }

        // read alignment properties
        int formatFlags = context.readInt32();
        // These reads follow the write order in serialize exactly; swapping any two would assign
        // values to the wrong properties without an error.
        int alignment = context.readInt32();
        int lineAlignment = context.readInt32();
        int hotkeyPrefix = context.readInt32();
        int trimming = context.readInt32();
        int digitSubstitutionMethod = context.readInt32();
        int digitSubstitutionLanguage = context.readInt32();

        // read tabs properties
        float firstTabOffset = context.readSingle();

        float[] tabStops = ValueConverter.checkedCast(SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class)).deserialize(context), float[].class);

        // The format flags go to the constructor instead of a setter.
        StringFormat stringFormat = new StringFormat(formatFlags);
        stringFormat.setAlignment(alignment);
        stringFormat.setLineAlignment(lineAlignment);
        stringFormat.setHotkeyPrefix(hotkeyPrefix);
        stringFormat.setTrimming(trimming);
        stringFormat.setDigitSubstitutionMethod(digitSubstitutionMethod);
        stringFormat.setDigitSubstitutionLanguage(digitSubstitutionLanguage);
        // Tab stops are applied only for a non-negative offset and a non-null array. For example,
        // an offset of -1 leaves the new format's tabs unchanged even though stops were written.
        if (firstTabOffset >= 0 && tabStops != null)
        {
            stringFormat.setTabStops(firstTabOffset, tabStops);
        }

        return stringFormat;
    }
}
