/*
 * Writes and reads AutoMaskingArgs as a presence flag, three scalar settings and three array
 * fields. ObjectSerializer handles the arrays using explicit type info. The layout is positional:
 * deserialize must read int, int, double, rectangles, point arrays and orphaned points in the same
 * sequence serialize writes them. Reordering either side shifts and corrupts every later field.
 */
package com.aspose.imaging.internal.serialization.masking;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.streams.BinaryStreamReader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.masking.options.AutoMaskingArgs;

/**
 * Provides binary serialization support for {@link AutoMaskingArgs}.
 */
public class AutoMaskingArgsSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        AutoMaskingArgs args = (AutoMaskingArgs)obj;
        // Scalars come first: the iteration limit, the object count, then precision as a double.
        writer.writeInt(args.getMaxIterationNumber());
        writer.writeInt(args.getNumberOfObjects());
        writer.writeDouble(args.getPrecision());

        // The array fields go straight to ObjectSerializer without cloning. The jagged Point[][]
        // is described by its own type info.
        ObjectSerializer.writeObject(args.getObjectsRectangles(), ValueConverter.getTypeInfo(Rectangle[].class), writer);
        ObjectSerializer.writeObject(args.getObjectsPoints(), ValueConverter.getTypeInfo(Point[][].class), writer);
        ObjectSerializer.writeObject(args.getOrphanedPoints(), ValueConverter.getTypeInfo(Point[].class), writer);
    }

    @Override
    public final Object deserialize(BinaryStreamReader reader) {
        boolean hasValue = reader.readBoolean();
        if (!hasValue) {
            return null;
        }

        int maxIterationNumber = reader.readInt();
        int numberOfObjects = reader.readInt();
        double precision = reader.readDouble();

        // Each array is converted with checkedCast only. Unlike the Rectangle fields in the other
        // masking serializers, these are not passed through requireNonNull.
        Rectangle[] objectsRectangles = ValueConverter.checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Rectangle[].class), reader), Rectangle[].class);
        Point[][] objectsPoints = ValueConverter.checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Point[][].class), reader), Point[][].class);
        Point[] orphanedPoints = ValueConverter.checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Point[].class), reader), Point[].class);

        // The instance is created with the default constructor and filled by setters only after
        // every field has been read.
        AutoMaskingArgs args = new AutoMaskingArgs();
        args.setMaxIterationNumber(maxIterationNumber);
        args.setNumberOfObjects(numberOfObjects);
        args.setPrecision(precision);
        args.setObjectsRectangles(objectsRectangles);
        args.setObjectsPoints(objectsPoints);
        args.setOrphanedPoints(orphanedPoints);

        return args;
    }
}
