/*
 * Writes a CmxColor as a presence flag, its value and its color-model byte, and reads the same
 * sequence back into a new CmxColor; a null color is written as just a false flag.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization.Serializer;

public class CmxColorSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        // The flag comes first even for null, so deserialize can always read one boolean before
        // deciding whether any fields follow.
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        CmxColor cmxColor = (CmxColor) obj;

        writer.write(cmxColor.getValue());
        writer.writeByte(cmxColor.getColorModel());
    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        // Reads must follow the write order exactly: the value as unsigned 32-bit, then the model
        // byte.
        long value = reader.readUInt32();
        int colorModel = reader.readByte();

        CmxColor cmxColor = new com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor();
        cmxColor.setValue(value);
        cmxColor.setColorModel(colorModel);

        return cmxColor;
    }
}
