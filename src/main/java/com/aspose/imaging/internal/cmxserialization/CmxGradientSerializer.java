/*
 * Writes a CmxGradient as a presence flag and then its fields in a fixed order, handing the color
 * array and the float offset array to the serializers SerializerFactory returns for those array
 * types. Deserialize reads the fields back in the same order with fixed widths and sets them on a
 * new CmxGradient.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxGradient;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;

public class CmxGradientSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        CmxGradient gradient = (CmxGradient) obj;

        // The width of each writer.write call follows the overload chosen for the getter's type.
        // Deserialize reads the angle as a float, the two center offsets as unsigned 32-bit, the
        // six scalars from edge offset to steps as 16-bit, and the type as one byte, so each write
        // and read must agree or every later field shifts.
        writer.write(gradient.getAngle());
        writer.write(gradient.getCenterXOffset());
        writer.write(gradient.getCenterYOffset());
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxColor[].class))
                .serialize(gradient.getColors(), writer);
        writer.write(gradient.getEdgeOffset());
        writer.write(gradient.getMode());
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class))
                .serialize(gradient.getOffsets(), writer);
        writer.write(gradient.getRateMethod());
        writer.write(gradient.getRateValue());
        writer.write(gradient.getScreen());
        writer.write(gradient.getSteps());
        writer.writeByte(gradient.getType());
    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        float angle = reader.readFloat();
        long centerXOffset = reader.readUInt32();
        long centerYOffset = reader.readUInt32();
        // checkedCast confirms that the array serializer returned a CmxColor[] before it is
        // stored; the same check guards the float offsets below.
        CmxColor[] colors = (CmxColor[]) ValueConverter.checkedCast(
                SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxColor[].class))
                .deserialize(reader), CmxColor[].class);
        int edgeOffset = (int) reader.readInt16();
        int mode = (int) reader.readInt16();
        float[] offsets = (float[]) ValueConverter.checkedCast(
                SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class))
                .deserialize(reader), float[].class);
        int rateMethod = (int) reader.readInt16();
        int rateValue = (int) reader.readInt16();
        int screen = (int) reader.readInt16();
        int steps = (int) reader.readInt16();
        int type = (int) reader.readByte();

        // The gradient is built only after the whole record has been read, so a failure partway
        // through the read leaves no partly filled object.
        CmxGradient gradient = new CmxGradient();
        gradient.setAngle(angle);
        gradient.setCenterXOffset(centerXOffset);
        gradient.setCenterYOffset(centerYOffset);
        gradient.setColors(colors);
        gradient.setEdgeOffset(edgeOffset);
        gradient.setMode(mode);
        gradient.setOffsets(offsets);
        gradient.setRateMethod(rateMethod);
        gradient.setRateValue(rateValue);
        gradient.setScreen(screen);
        gradient.setSteps(steps);
        gradient.setType(type);

        return gradient;
    }
}
