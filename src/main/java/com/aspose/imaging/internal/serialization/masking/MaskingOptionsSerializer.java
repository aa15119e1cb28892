/*
 * Encodes one of three masking option types as a single layered binary record. The base
 * MaskingOptions fields come first. A flag and the graph-cut feathering radius follow, then a flag
 * and the auto-mode strokes, rectangles, assumed objects, region and human-only setting. Each
 * subtype flag tells deserialize where to stop and which concrete class to build, so both methods
 * must keep the same field order. Nested values such as args, rectangles and colors go through
 * ObjectSerializer with explicit type info.
 */
package com.aspose.imaging.internal.serialization.masking;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.serialization3.ObjectSerializer;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.streams.BinaryStreamReader;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.masking.options.AssumedObjectData;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.masking.options.GraphCutMaskingOptions;
import com.aspose.imaging.masking.options.IMaskingArgs;
import com.aspose.imaging.masking.options.ManualMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.system.collections.Generic.List;

/**
 * Provides binary serialization support for {@link MaskingOptions}, {@link GraphCutMaskingOptions}
 * and {@link AutoMaskingGraphCutOptions}.
 */
public class MaskingOptionsSerializer implements Serializer {
    @Override
    public final void serialize(Object obj, BinaryStreamWriter writer) {
        writer.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }

        MaskingOptions options = (MaskingOptions)obj;
        writer.writeInt(options.getMethod());

        // The flag is false for ManualMaskingArgs and true otherwise. Any args that are not
        // ManualMaskingArgs are written using AutoMaskingArgs type info.
        if (ValueConverter.isInstanceOf(options.getArgs(), ManualMaskingArgs.class)) {
            writer.writeBoolean(false);
            ObjectSerializer.writeObject(options.getArgs(), ValueConverter.getTypeInfo(ManualMaskingArgs.class), writer);
        }
        else {
            writer.writeBoolean(true);
            ObjectSerializer.writeObject(options.getArgs(), ValueConverter.getTypeInfo(AutoMaskingArgs.class), writer);
        }

        // The masking area and background color are cloned before writing, so their getters must
        // return non-null values or Clone throws.
        ObjectSerializer.writeObject(options.getMaskingArea().Clone(), ValueConverter.getTypeInfo(Rectangle.class), writer);
        writer.writeBoolean(options.getDecompose());
        ObjectSerializer.writeObject(options.getBackgroundReplacementColor().Clone(), ValueConverter.getTypeInfo(Color.class), writer);

        // A plain MaskingOptions ends the record with a false flag. A true flag announces the
        // graph-cut fields that follow.
        if (!ValueConverter.isInstanceOf(options, GraphCutMaskingOptions.class)) {
            writer.writeBoolean(false);
            return;
        }

        writer.writeBoolean(true);
        GraphCutMaskingOptions graphCutOptions = (GraphCutMaskingOptions)options;
        writer.writeInt(graphCutOptions.getFeatheringRadius());

        // The same pattern repeats one level down: false ends a GraphCutMaskingOptions record, and
        // true introduces the auto-mode fields.
        if (!ValueConverter.isInstanceOf(options, AutoMaskingGraphCutOptions.class)) {
            writer.writeBoolean(false);
            return;
        }

        writer.writeBoolean(true);
        AutoMaskingGraphCutOptions autoOptions = (AutoMaskingGraphCutOptions)options;
        // The default strokes and rectangles have no presence flag of their own, so any null
        // handling is left to ObjectSerializer.
        ObjectSerializer.writeObject(autoOptions.getDefaultForegroundStrokes(), ValueConverter.getTypeInfo(Point[].class), writer);
        ObjectSerializer.writeObject(autoOptions.getDefaultBackgroundStrokes(), ValueConverter.getTypeInfo(Point[].class), writer);
        ObjectSerializer.writeObject(autoOptions.getDefaultObjectsRectangles(), ValueConverter.getTypeInfo(Rectangle[].class), writer);

        // The assumed-object list gets its own flag so that a null list reads back as null. A
        // non-null list is copied into an AssumedObjectData array for writing.
        if (autoOptions.getAssumedObjectList()  != null) {
            writer.writeBoolean(true);
            ObjectSerializer.writeObject(
                    autoOptions.getAssumedObjectList().toArray(new com.aspose.imaging.masking.options.AssumedObjectData[0]),
                    ValueConverter.getTypeInfo(AssumedObjectData[].class),
                    writer);
        }
        else {
            writer.writeBoolean(false);
        }

        // The trailing auto fields are the stroke-calculation flag, the cloned region rectangle
        // and the human-only flag.
        writer.writeBoolean(autoOptions.getCalculateDefaultStrokes());
        ObjectSerializer.writeObject(autoOptions.getRegion().Clone(), ValueConverter.getTypeInfo(Rectangle.class), writer);
        writer.writeBoolean(autoOptions.getOnlyHumanObjects());
    }

    @Override
    public final Object deserialize(BinaryStreamReader reader) {
        // Reads mirror the write order exactly, and each early return matches a point where
        // serialize stopped writing.
        boolean hasValue = reader.readBoolean();
        if (!hasValue) {
            return null;
        }

        int method = reader.readInt();

        IMaskingArgs args = null;
        // A true flag selects AutoMaskingArgs and false selects ManualMaskingArgs, matching the
        // write side.
        boolean isAutoMaskingArgs = reader.readBoolean();
        if (isAutoMaskingArgs) {
            args = (IMaskingArgs)ObjectSerializer.readObject(ValueConverter.getTypeInfo(AutoMaskingArgs.class), reader);
        }
        else {
            args = (IMaskingArgs)ObjectSerializer.readObject(ValueConverter.getTypeInfo(ManualMaskingArgs.class), reader);
        }

        // The area and color must be present, so each goes through requireNonNull and is then
        // cloned.
        Rectangle maskingArea = ValueConverter.requireNonNull(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Rectangle.class), reader), Rectangle.class).Clone();
        boolean decompose = reader.readBoolean();

        Color backgroundReplacementColor = ValueConverter.requireNonNull(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Color.class), reader), Color.class).Clone();

        // For example, a plain MaskingOptions record reads as presence flag, method, args flag,
        // args, area, decompose, color and a false flag. Reading stops here and builds a
        // MaskingOptions.
        boolean isGraphCutMaskingOptions = reader.readBoolean();
        if (!isGraphCutMaskingOptions) {
            MaskingOptions record = new MaskingOptions();
            record.setMethod(method);
            record.setArgs(args);
            record.setMaskingArea(maskingArea.Clone());
            record.setDecompose(decompose);
            record.setBackgroundReplacementColor(backgroundReplacementColor.Clone());
            return record;
        }

        // The feathering radius exists in the stream only when the graph-cut flag was true.
        int featheringRadius = reader.readInt();

        boolean isAutoMaskingGraphCutOptions = reader.readBoolean();
        if (!isAutoMaskingGraphCutOptions) {
            GraphCutMaskingOptions record = new GraphCutMaskingOptions();
            record.setMethod(method);
            record.setArgs(args);
            record.setMaskingArea(maskingArea.Clone());
            record.setDecompose(decompose);
            record.setBackgroundReplacementColor(backgroundReplacementColor.Clone());
            record.setFeatheringRadius(featheringRadius);
            return record;
        }

        // The three arrays are read in the order they were written: foreground strokes, background
        // strokes, then rectangles.
        Point[] defaultForegroundStrokes = ValueConverter.checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Point[].class), reader), Point[].class);
        Point[] defaultBackgroundStrokes = ValueConverter.checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Point[].class), reader), Point[].class);
        Rectangle[] defaultObjectsRectangles = ValueConverter.checkedCast(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Rectangle[].class), reader), Rectangle[].class);

        // The list stays null when its flag is false. Otherwise the array that was read is wrapped
        // by ArrayFactory.toEnumerable and copied into a new List.
        List<AssumedObjectData> assumedObjectList = null;
        if (reader.readBoolean()) {
            assumedObjectList = new List<>();
            assumedObjectList.addRange(ArrayFactory.toEnumerable(
                    ValueConverter.checkedCast(
                            ObjectSerializer.readObject(
                                    ValueConverter.getTypeInfo(AssumedObjectData[].class),
                                    reader),
                            AssumedObjectData[].class)));
        }

        boolean calculateDefaultStrokes = reader.readBoolean();
        Rectangle region = ValueConverter.requireNonNull(ObjectSerializer.readObject(ValueConverter.getTypeInfo(Rectangle.class), reader), Rectangle.class).Clone();
        boolean onlyHumanObjects = reader.readBoolean();

        // Every field read so far is applied to the most specific type. The masking area, color
        // and region are cloned again as they are set.
        AutoMaskingGraphCutOptions record = new AutoMaskingGraphCutOptions();
        record.setMethod(method);
        record.setArgs(args);
        record.setMaskingArea(maskingArea.Clone());
        record.setDecompose(decompose);
        record.setBackgroundReplacementColor(backgroundReplacementColor.Clone());
        record.setFeatheringRadius(featheringRadius);
        record.setDefaultForegroundStrokes(defaultForegroundStrokes);
        record.setDefaultBackgroundStrokes(defaultBackgroundStrokes);
        record.setDefaultObjectsRectangles(defaultObjectsRectangles);
        record.setAssumedObjectList(assumedObjectList);
        record.setCalculateDefaultStrokes(calculateDefaultStrokes);
        record.setRegion(region.Clone());
        record.setOnlyHumanObjects(onlyHumanObjects);
        return record;
    }
}
