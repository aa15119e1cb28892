/*
 * Writes a CustomLineCap as a presence flag, the fill path, the stroke path, the stroke join, the
 * base cap, the base inset and the width scale, and reads them back in that order. The paths go
 * through the GraphicsPath serializer from SerializerFactory.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.CustomLineCap;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.internal.binary.Serializer;
import com.aspose.imaging.internal.binary.SerializerFactory;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public class CustomLineCapSerializer implements Serializer {

    @Override
    public final void serialize(Object value, BinaryStreamWriter writer) {
        // A null cap is stored as just a false flag, and deserialize returns null when it reads
        // that flag.
        writer.writeBoolean(value != null);
        if (value == null) {
            return;
        }

        // The value is cast without a type check, so a non-CustomLineCap argument fails here after
        // the presence flag has already been written.
        CustomLineCap customLineCap = (CustomLineCap) value;
        Serializer graphicsPathSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class));
        graphicsPathSerializer.serialize(customLineCap.getFillPath(), writer);
        graphicsPathSerializer.serialize(customLineCap.getStrokePath(), writer);
        writer.writeInt32(customLineCap.getStrokeJoin());
        writer.writeInt32(customLineCap.getBaseCap());
        writer.writeSingle(customLineCap.getBaseInset());
        writer.writeSingle(customLineCap.getWidthScale());
    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        Serializer serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(GraphicsPath.class));
        GraphicsPath fillPath = (GraphicsPath) serializer.deserialize(reader);
        GraphicsPath strokePath = (GraphicsPath) serializer.deserialize(reader);
        // The stroke join is read before the base cap because serialize wrote it first, even
        // though it is applied after construction.
        int strokeJoin = reader.readInt32();
        int baseCap = reader.readInt32();
        float baseInset = reader.readSingle();
        float widthScale = reader.readSingle();

        // The constructor takes both paths, the base cap and the inset. The stroke join and width
        // scale are not constructor arguments, so they are set through setters afterwards.
        CustomLineCap customLineCap = new CustomLineCap(fillPath, strokePath, baseCap, baseInset);
        customLineCap.setStrokeJoin(strokeJoin);
        customLineCap.setWidthScale(widthScale);

        return customLineCap;
    }
}
