/*
 * Serializes ManualMaskingArgs as a presence flag followed by its mask. ObjectSerializer writes
 * and reads the mask using GraphicsPath type info.
 */
package com.aspose.imaging.internal.serialization.masking;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.streams.BinaryStreamReader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.masking.options.ManualMaskingArgs;

/**
 * Provides binary serialization support for {@link ManualMaskingArgs}.
 */
public class ManualMaskingArgsSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        ManualMaskingArgs args = (ManualMaskingArgs)obj;
        // The mask is the only field stored, so any other state of the args does not survive a
        // round trip.
        ObjectSerializer.writeObject(args.getMask(), ValueConverter.getTypeInfo(GraphicsPath.class), writer);
    }

    @Override
    public final Object deserialize(BinaryStreamReader reader) {
        boolean hasValue = reader.readBoolean();
        if (!hasValue) {
            return null;
        }

        ManualMaskingArgs args = new ManualMaskingArgs();
        // The read value gets a plain cast rather than checkedCast or requireNonNull. Whatever
        // readObject returns, including null, becomes the mask.
        args.setMask((GraphicsPath)(ObjectSerializer.readObject(ValueConverter.getTypeInfo(GraphicsPath.class), reader)));
        return args;
    }
}
