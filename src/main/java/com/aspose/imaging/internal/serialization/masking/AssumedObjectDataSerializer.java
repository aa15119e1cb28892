/*
 * Converts an AssumedObjectData to and from a binary stream. The stream holds a presence flag, the
 * int type and the bounds Rectangle, which ObjectSerializer handles with explicit type info.
 * Deserialize reads these in exactly the order serialize writes them.
 */
package com.aspose.imaging.internal.serialization.masking;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.streams.BinaryStreamReader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.masking.options.AssumedObjectData;

/**
 * Provides binary serialization support for {@link AssumedObjectData}.
 */
public class AssumedObjectDataSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        // A null object is encoded as this false flag alone, and deserialize returns null when it
        // reads that flag.
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        AssumedObjectData data = (AssumedObjectData)obj;
        writer.writeInt(data.getType());
        ObjectSerializer.writeObject(data.getBounds().Clone(), ValueConverter.getTypeInfo(Rectangle.class), writer);
    }

    @Override
    public final Object deserialize(BinaryStreamReader reader) {
        boolean hasValue = reader.readBoolean();
        if (!hasValue) {
            return null;
        }

        int type = reader.readInt();

        // The bounds must be present, so the read value passes through requireNonNull before
        // cloning. The Rectangle is cloned again when handed to the constructor.
        Rectangle rect = ValueConverter.requireNonNull(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Rectangle.class), reader), Rectangle.class).Clone();

        return new AssumedObjectData(type, rect.Clone());
    }
}
