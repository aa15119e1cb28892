/*
 * Writes a CmxFillStyle as a presence flag, its fill-type byte and then five nested values (color
 * 1, color 2, gradient, image fill and transform), each through the serializer SerializerFactory
 * returns for its type. Deserialize reads the same sequence and rebuilds the fill style with
 * setters. The two methods share no state, so the stream order is the only contract between them
 * and must stay identical on both sides.
 */
package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxColor;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxGradient;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxImageFill;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;

public class CmxFillStyleSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        writer.writeBoolean(obj != null);

        if (obj == null) {
            return;
        }

        CmxFillStyle fillStyle = (CmxFillStyle) obj;
        writer.writeByte(fillStyle.getFillType());

        // One color serializer is fetched once and used for both colors; it writes its own
        // presence flag, so a null color takes a single boolean and the fields after it still line
        // up.
        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxColor.class));
        colorSerializer.serialize(fillStyle.getColor1(), writer);
        colorSerializer.serialize(fillStyle.getColor2(), writer);
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxGradient.class))
                .serialize(fillStyle.getGradient(), writer);
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxImageFill.class))
                .serialize(fillStyle.getImageFill(), writer);
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class))
                .serialize(fillStyle.getTransform(), writer);
    }

    @Override
    public final Object deserialize(DataInput reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        // The fill type was written with writeByte, so it is read back as a single byte to keep
        // the later fields aligned.
        int fillType = (int) reader.readByte();

        Serializer colorSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxColor.class));
        CmxColor color1 = (CmxColor) colorSerializer.deserialize(reader);
        CmxColor color2 = (CmxColor) colorSerializer.deserialize(reader);
        CmxGradient gradient = (CmxGradient) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxGradient.class))
                .deserialize(reader);
        CmxImageFill imageFill = (CmxImageFill) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CmxImageFill.class))
                .deserialize(reader);
        Matrix transform = (Matrix) SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class))
                .deserialize(reader);

        // Every nested value is read before the fill style is built, because each read advances
        // the stream and must happen in the written order.
        CmxFillStyle fillStyle = new CmxFillStyle();
        fillStyle.setFillType(fillType);
        fillStyle.setColor1(color1);
        fillStyle.setColor2(color2);
        fillStyle.setGradient(gradient);
        fillStyle.setImageFill(imageFill);
        fillStyle.setTransform(transform);

        return fillStyle;
    }
}
