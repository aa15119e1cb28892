/*
 * Writes a Pen to a binary stream and rebuilds it from one: a presence flag comes first, then a
 * fixed field order that deserialize must read back identically. Scalar properties go straight to
 * the writer. Custom caps, the transform matrix and the two float arrays go through serializers
 * from SerializerFactory, and the brush goes through TypedObjectSerializer. deserialize builds the
 * pen from the brush and width, then applies the rest through setters.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.Brush;
import com.aspose.imaging.CustomLineCap;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.binary.IBinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.internal.streams.TypedObjectSerializer;

public class PenSerializer implements Serializer
{
    @Override
    public final void serialize(Object obj, IBinaryStreamWriter context)
    {
        // A null pen writes only a false flag, and deserialize returns null on reading it.
        context.writeBoolean(obj != null);
        if (obj == null)
        {
            return;
        }

        Pen pen = (Pen) obj;
        context.writeSingle(pen.getWidth());
        context.writeInt32(pen.getStartCap());
        context.writeInt32(pen.getEndCap());
        context.writeInt32(pen.getDashCap());
        context.writeInt32(pen.getLineJoin());
        // One CustomLineCap serializer handles both caps, start before end, and deserialize reads
        // them in that same order.
        Serializer serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CustomLineCap.class));
        
        serializer.serialize(pen.getCustomStartCap(), context);

        serializer.serialize(pen.getCustomEndCap(), context);

        context.writeSingle(pen.getMiterLimit());
        context.writeInt32(pen.getAlignment());

        // serialize Matrix section
        SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class)).serialize(pen.getTransform(), context);

        // The pen type sits between the transform and the brush in the layout, so it must still be
        // written even though deserialize ignores it.
        context.writeInt32(pen.getPenType());
        TypedObjectSerializer.writeObject(pen.getBrush(), ValueConverter.getTypeInfo(Brush.class), context);
        context.writeInt32(pen.getDashStyle());
        context.writeSingle(pen.getDashOffset());

        // serialize arrays section
        serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        // The same float[] serializer writes the dash pattern and then the compound array.
        serializer.serialize(pen.getDashPattern(), context);

        // serialize CompoundArray property
        serializer.serialize(pen.getCompoundArray(), context);
    }

    @Override
    public final Object deserialize(DataInput context)
    {
        if (!context.readBoolean())
        {
            return null;
        }

        // Each read matches the write at the same position in serialize. Reordering either side
        // misaligns every later field.
        float width = context.readSingle();
        int startCap = context.readInt32();
        int endCap = context.readInt32();
        int dashCap = context.readInt32();
        int lineJoin = context.readInt32();
        Serializer serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(CustomLineCap.class));
        
        CustomLineCap customStartCap = (CustomLineCap) serializer.deserialize(context);
        CustomLineCap customEndCap = (CustomLineCap) serializer.deserialize(context);
        
        float miterLimit = context.readSingle();
        int alignment = context.readInt32();

        // deserialize Matrix section
        Matrix m = (Matrix)SerializerFactory.getSerializer(ValueConverter.getTypeInfo(Matrix.class)).deserialize(context);

        context.readInt32(); // pen type is read but not applied
        Brush b = (Brush)TypedObjectSerializer.readObject(ValueConverter.getTypeInfo(Brush.class), context);
        int dashStyle = context.readInt32();
        float dashOffset = context.readSingle();

        // deserialize arrays section
        serializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(float[].class));
        float[] dashPattern = ValueConverter.checkedCast(serializer.deserialize(context), float[].class);

        // deserialize CompoundArray property
        float[] compoundArray = ValueConverter.checkedCast(serializer.deserialize(context), float[].class);

        // The width goes to the constructor together with the brush instead of through a setter.
        Pen pen = new Pen(b, width);
        pen.setStartCap(startCap);
        pen.setEndCap(endCap);
        pen.setDashCap(dashCap);
        pen.setLineJoin(lineJoin);
        pen.setCustomStartCap(customStartCap);
        pen.setCustomEndCap(customEndCap);
        pen.setMiterLimit(miterLimit);
        pen.setAlignment(alignment);
        pen.setDashStyle(dashStyle);
        pen.setDashOffset(dashOffset);
        // The compound array is set even when it is null. The transform and the dash pattern are
        // applied only when present, so a null keeps the new pen's own value.
        pen.setCompoundArray(compoundArray);
        if (m != null)
        {
            pen.setTransform(m);
        }

        if (dashPattern != null)
        {
            pen.setDashPattern(dashPattern);
        }
        return pen;
    }
}
