/*
 * Registers binary serializers for the drawing4 value types and the paths element types with
 * SerializerFactory, pairing each listed class with code that writes it to a BinaryStreamWriter
 * and reads it back from a DataInput. Matrix2 and Color2 get inline writer/reader pairs whose byte
 * layouts are defined right here. The other classes are handed to serializer objects from the
 * serialization and coreserializers packages. For each inline pair the reader must consume exactly
 * the values the writer emits, in the same order and with the same types, which is the only
 * contract holding the stream together.
 */
package com.aspose.imaging.internal.codecs;

import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.internal.serialization.ColorPairSerializer;
import com.aspose.imaging.internal.serialization.FontInfoSerializer;
import com.aspose.imaging.internal.coreserializers.GraphicsObjectSerializer;
import com.aspose.imaging.internal.coreserializers.LinearBrushInfoSerializer;
import com.aspose.imaging.internal.coreserializers.Pen2Serializer;
import com.aspose.imaging.internal.serialization.SizedValueSerializer;
import com.aspose.imaging.internal.coreserializers.SolidBrush2Serializer;
import com.aspose.imaging.internal.coreserializers.PathBrushInfoSerializer;
import com.aspose.imaging.internal.coreserializers.GradientBrush2Serializer;
import com.aspose.imaging.internal.serialization.StringMapSerializer;
import com.aspose.imaging.internal.serialization.ValueSerializer;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.paths.KeyedValueList;
import com.aspose.imaging.internal.paths.LabeledSegment;
import com.aspose.imaging.internal.paths.PageSegment;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.paths.CurveSegment;
import com.aspose.imaging.internal.paths.PolyLineSegment;
import com.aspose.imaging.internal.paths.TextSegment;
import com.aspose.imaging.internal.paths.TextPortion;
import com.aspose.imaging.internal.paths.NamedPoint;
import com.aspose.imaging.internal.paths.TextContainer;
import com.aspose.imaging.internal.paths.TextSegment2;
import com.aspose.imaging.internal.paths.RasterPage;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.TextItem;
import com.aspose.imaging.internal.paths.TextElement;
import com.aspose.imaging.internal.paths.CircleElement;
import com.aspose.imaging.internal.paths.MultiLineTextElement;
import com.aspose.imaging.internal.paths.BezierSegment2;
import com.aspose.imaging.internal.drawing4.Color2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.drawing4.HatchBrushInfo;
import com.aspose.imaging.internal.drawing4.GradientStop;
import com.aspose.imaging.internal.drawing4.LinearBrushInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.drawing4.PathBrushInfo;
import com.aspose.imaging.internal.drawing4.Pen2;
import com.aspose.imaging.internal.drawing4.SolidBrush2;
import com.aspose.imaging.internal.drawing4.GradientBrush2;

public final class CoreSerializerRegistry {
    /**
     * The method keeps no state of its own, but it builds new serializer instances each time it
     * runs, so a second call creates fresh objects for the same classes.
     */
    public static void registerSerializers() {
        // Matrix
        SerializerFactory.register(Matrix2.class, new SerializerFactory.Writer() {
            @Override
            public void write(Object pValue, BinaryStreamWriter bsw) {
                // Leading presence flag: a null Matrix2 costs a single false and nothing else
                // follows, which the reader's first readBoolean mirrors.
                bsw.writeBoolean(pValue != null);
                if (pValue == null) {
                    return;
                }

                final Matrix2 matrix = (Matrix2) pValue;
                // A second flag marks an empty matrix so its six coefficients are skipped; the
                // stream shapes are null as false, empty as true then true, and otherwise true
                // then false followed by six floats.
                final boolean isEmpty = matrix.isEmpty();
                bsw.writeBoolean(isEmpty);
                if (!isEmpty) {
                    // The coefficient order M11, M12, M21, M22, M31, M32 must match the reader's
                    // read order and the Matrix2 constructor's argument order.
                    bsw.writeFloat(matrix.getM11());
                    bsw.writeFloat(matrix.getM12());
                    bsw.writeFloat(matrix.getM21());
                    bsw.writeFloat(matrix.getM22());
                    bsw.writeFloat(matrix.getM31());
                    bsw.writeFloat(matrix.getM32());
                }
            }
        }, new SerializerFactory.Reader() {
            @Override
            public Object read(DataInput input) {
                if (!input.readBoolean()) {
                    return null;
                } else if (input.readBoolean()) {
                    return new Matrix2();
                } else {
                    final float m11 = input.readFloat();
                    final float m12 = input.readFloat();
                    final float m21 = input.readFloat();
                    final float m22 = input.readFloat();
                    final float m31 = input.readFloat();
                    final float m32 = input.readFloat();
                    return new Matrix2(m11, m12, m21, m22, m31, m32);
                }
            }
        });

        // Color
        SerializerFactory.register(Color2.class, new SerializerFactory.Writer() {
            @Override
            public void write(Object pValue, BinaryStreamWriter bsw) {
                // Same presence-flag pattern as the matrix; a non-null colour then takes exactly
                // one int.
                bsw.writeBoolean(pValue != null);
                if (pValue == null) {
                    return;
                }

                // The colour travels as its packed ARGB int and comes back through the Color2(int)
                // constructor, so only what toArgb keeps survives the round trip.
                bsw.writeInt(((Color2) pValue).toArgb());
            }
        }, new SerializerFactory.Reader() {
            @Override
            public Object read(DataInput input) {
                if (!input.readBoolean()) {
                    return null;
                }

                return new Color2(input.readInt());
            }
        });

        // These classes take their layout entirely from the named serializer objects;
        // SizedValueSerializer, ColorPairSerializer and FontInfoSerializer come from the
        // serialization package, the rest from coreserializers.
        SerializerFactory.register(GradientStop.class, new SizedValueSerializer());
        SerializerFactory.register(Pen2.class, new Pen2Serializer());
        SerializerFactory.register(SolidBrush2.class, new SolidBrush2Serializer());
        SerializerFactory.register(HatchBrushInfo.class, new ColorPairSerializer());
        SerializerFactory.register(LinearBrushInfo.class, new LinearBrushInfoSerializer());
        SerializerFactory.register(PathBrushInfo.class, new PathBrushInfoSerializer());
        SerializerFactory.register(GradientBrush2.class, new GradientBrush2Serializer());
        SerializerFactory.register(FontMetrics2.class, new FontInfoSerializer());
        // these element types share one serializer instance
        GraphicsObjectSerializer graphicsSerializer = new GraphicsObjectSerializer();
        // Each concrete element class is registered by name with the same instance, so that one
        // object handles every class in this list.
        SerializerFactory.register(PageSegment.class, graphicsSerializer);
        SerializerFactory.register(CanvasElement.class, graphicsSerializer);
        SerializerFactory.register(TextContainer.class, graphicsSerializer);
        SerializerFactory.register(PathElement.class, graphicsSerializer);
        SerializerFactory.register(CurveSegment.class, graphicsSerializer);
        SerializerFactory.register(BezierSegment2.class, graphicsSerializer);
        SerializerFactory.register(NamedPoint.class, graphicsSerializer);
        SerializerFactory.register(TextItem.class, graphicsSerializer);
        SerializerFactory.register(RasterPage.class, graphicsSerializer);
        SerializerFactory.register(LabeledSegment.class, graphicsSerializer);
        SerializerFactory.register(PolyLineSegment.class, graphicsSerializer);
        SerializerFactory.register(TextElement.class, graphicsSerializer);
        SerializerFactory.register(CircleElement.class, graphicsSerializer);
        SerializerFactory.register(MultiLineTextElement.class, graphicsSerializer);
        SerializerFactory.register(TextSegment.class, graphicsSerializer);
        SerializerFactory.register(TextPortion.class, graphicsSerializer);

        // KeyedValueList and TextSegment2 each get their own new instance rather than the shared
        // graphics serializer.
        SerializerFactory.register(KeyedValueList.class, new StringMapSerializer());
        SerializerFactory.register(TextSegment2.class, new ValueSerializer());
    }
}
