/*
 * Registers binary serializers with SerializerFactory for the public drawing classes (colours,
 * fonts, pens, brushes, geometry, paths, regions, images) and for the internal drawing operation
 * classes. Simple value types get inline writer/reader pairs that define their byte layout here,
 * while the rest go to serializer objects from the drawingserializers and serialization2 packages.
 * The inline layouts treat null and empty values differently: Font and Matrix lead with a presence
 * flag, Color and RectangleF write bare values, and Point, PointF, Size, SizeF and Rectangle lead
 * with an isEmpty flag. Each reader must consume exactly what its writer emitted, in order and
 * type, or every later value on the stream is read from the wrong position.
 */
package com.aspose.imaging.internal.codecs;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Color;
import com.aspose.imaging.CustomLineCap;
import com.aspose.imaging.Font;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageAttributes;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Pen;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.Size;
import com.aspose.imaging.SizeF;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.LinearGradientBrush;
import com.aspose.imaging.brushes.LinearMulticolorGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrush;
import com.aspose.imaging.brushes.PathMulticolorGradientBrush;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.brushes.TextureBrush;
import com.aspose.imaging.internal.effects.BrushFillOperation;
import com.aspose.imaging.internal.effects.ImageDrawOperation;
import com.aspose.imaging.internal.effects.PenPathOperation;
import com.aspose.imaging.internal.effects.PenPieOperation;
import com.aspose.imaging.internal.effects.PenPolylineOperation;
import com.aspose.imaging.internal.effects.PenRectangleOperation;
import com.aspose.imaging.internal.effects.TextOperation;
import com.aspose.imaging.internal.effects.TextPathOperation;
import com.aspose.imaging.internal.effects.FillCurveOperation;
import com.aspose.imaging.internal.effects.FillRectangleOutlineOperation;
import com.aspose.imaging.internal.effects.FillPathOperation;
import com.aspose.imaging.internal.effects.FillPieOperation;
import com.aspose.imaging.internal.effects.FillPolygonOperation;
import com.aspose.imaging.internal.effects.FillRectangleOperation;
import com.aspose.imaging.internal.effects.FillRegionOperation;
import com.aspose.imaging.internal.effects.PenCurveOperation;
import com.aspose.imaging.internal.effects.PenEllipseOperation;
import com.aspose.imaging.internal.effects.PenLineOperation;
import com.aspose.imaging.internal.effects.ImageParallelogramOperation;
import com.aspose.imaging.internal.effects.ImageRectangleOperation;
import com.aspose.imaging.internal.effects.ImageRectangleClipOperation;
import com.aspose.imaging.internal.effects.PenArcOperation;
import com.aspose.imaging.internal.effects.PenQuadrilateralOperation;
import com.aspose.imaging.internal.effects.PenClosedCurveOperation;
import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.internal.drawingserializers.BrushSerializer;
import com.aspose.imaging.internal.drawingserializers.CustomLineCapSerializer;
import com.aspose.imaging.internal.drawingserializers.GraphicsObjectSerializer;
import com.aspose.imaging.internal.drawingserializers.ImageAttributesSerializer;
import com.aspose.imaging.internal.serialization2.ImageSerializer;
import com.aspose.imaging.internal.serialization2.ObjectSerializer;
import com.aspose.imaging.internal.serialization2.PenSerializer;
import com.aspose.imaging.internal.serialization2.DefaultSerializer;
import com.aspose.imaging.internal.serialization2.StringFormatSerializer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

public final class DrawingSerializerRegistry {
   public static void registerSerializers() {
      // Color
      SerializerFactory.register(Color.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // There is no presence flag: the value goes through ValueConverter.requireNonNull
            // first and the stream holds only the packed ARGB int. The reader therefore has no
            // null branch and always rebuilds the colour through Color.fromArgb.
            int argb = ValueConverter.requireNonNull(pValue, Color.class).toArgb();
            stream.writeInt(argb);
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            int argb = input.readInt();
            return Color.fromArgb(argb);
         }
      });

      // Font
      SerializerFactory.register(Font.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // The false flag alone stands for null, and the reader returns null on it without
            // reading further.
            if (pValue == null) {
               stream.writeBoolean(false);
               return;
            }

            stream.writeBoolean(true);
            final Font value = (Font) pValue;
            // The fields are gathered into locals, then written as name, size, style, unit and
            // character set, the order in which the reader reads them and passes them to the Font
            // constructor. For example, a font of size 12.0f writes true, the family string,
            // 12.0f, then three ints.
            final String familyName = value.getName();
            final float emSize = value.getSize();
            final int style = value.getStyle();
            final int unit = value.getUnit();
            final int characterSet = value.getCharacterSet();

            stream.writeString(familyName);
            stream.writeFloat(emSize);
            stream.writeInt(style);
            stream.writeInt(unit);
            stream.writeInt(characterSet);
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            if (!input.readBoolean()) {
               return null;
            }

            final String familyName = input.readString();
            final float emSize = input.readFloat();
            final int style = input.readInt();
            final int unit = input.readInt();
            final int characterSet = input.readInt();

            return new Font(familyName, emSize, style, unit, characterSet);
         }
      });

      // CustomLineCap and Pen each get a dedicated serializer object, and their layouts are
      // defined in those classes.
      SerializerFactory.register(CustomLineCap.class, new CustomLineCapSerializer());
      SerializerFactory.register(Pen.class, new PenSerializer());
      // Brush
      BrushSerializer brushSerializer = new BrushSerializer();
      SerializerFactory.register(Brush.class, brushSerializer);
      SerializerFactory.register(SolidBrush.class, brushSerializer);
      SerializerFactory.register(HatchBrush.class, brushSerializer);
      SerializerFactory.register(LinearGradientBrush.class, brushSerializer);
      SerializerFactory.register(LinearMulticolorGradientBrush.class, brushSerializer);
      SerializerFactory.register(PathGradientBrush.class, brushSerializer);
      SerializerFactory.register(PathMulticolorGradientBrush.class, brushSerializer);
      SerializerFactory.register(TextureBrush.class, brushSerializer);
      // Matrix
      SerializerFactory.register(Matrix.class, new SerializerFactory.Writer() {

         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // Unlike Matrix2 in CoreSerializerRegistry, this layout has a presence flag but no
            // empty flag, so a non-null matrix always costs six floats after the true.
            if (pValue == null) {
               stream.writeBoolean(false);
               return;
            }

            stream.writeBoolean(true);
            final Matrix matrix = (Matrix) pValue;
            // The coefficient order M11, M12, M21, M22, M31, M32 has to match both the reader's
            // read order and the Matrix constructor's parameter order.
            stream.writeFloat(matrix.getM11());
            stream.writeFloat(matrix.getM12());
            stream.writeFloat(matrix.getM21());
            stream.writeFloat(matrix.getM22());
            stream.writeFloat(matrix.getM31());
            stream.writeFloat(matrix.getM32());
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            if (!input.readBoolean()) {
               return null;
            }
            final float m11 = input.readFloat();
            final float m12 = input.readFloat();
            final float m21 = input.readFloat();
            final float m22 = input.readFloat();
            final float m31 = input.readFloat();
            final float m32 = input.readFloat();
            return new Matrix(m11, m12, m21, m22, m31, m32);
         }
      });

      // Point
      SerializerFactory.register(Point.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // Point carries no presence flag: after requireNonNull the first boolean is the
            // isEmpty result, and the coordinates follow only when it is false. For example, a
            // non-empty point at (3, 4) writes false, 3, 4, and the reader, seeing false, reads 3
            // and 4 into new Point(3, 4).
            final Point point = ValueConverter.requireNonNull(pValue, Point.class);
            final boolean isEmpty = point.isEmpty();
            stream.writeBoolean(isEmpty);
            if (!isEmpty) {
               stream.writeInt(point.getX());
               stream.writeInt(point.getY());
            }
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            // True means the writer skipped the coordinates, so Point.getEmpty() is returned and
            // nothing more is read.
            if (input.readBoolean()) {
               return Point.getEmpty();
            }

            final int x = input.readInt();
            final int y = input.readInt();
            return new Point(x, y);
         }
      });

      // PointF
      SerializerFactory.register(PointF.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // This is the same empty-flag layout as Point but with float coordinates, so the
            // reader must use readFloat here; mixing int and float reads would misplace the
            // stream.
            final PointF point = ValueConverter.requireNonNull(pValue, PointF.class);
            final boolean isEmpty = point.isEmpty();
            stream.writeBoolean(isEmpty);
            if (!isEmpty) {
               stream.writeFloat(point.getX());
               stream.writeFloat(point.getY());
            }
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            // An empty flag yields PointF.getEmpty() without reading further from the stream.
            if (input.readBoolean()) {
               return PointF.getEmpty();
            }

            final float x = input.readFloat();
            final float y = input.readFloat();
            return new PointF(x, y);
         }
      });

      // Size
      SerializerFactory.register(Size.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // Width then height follow the empty flag as ints, and the reader builds Size(width,
            // height) in that order.
            final Size size = ValueConverter.requireNonNull(pValue, Size.class);
            final boolean isEmpty = size.isEmpty();
            stream.writeBoolean(isEmpty);
            if (!isEmpty) {
               stream.writeInt(size.getWidth());
               stream.writeInt(size.getHeight());
            }
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            if (input.readBoolean()) {
               return Size.getEmpty();
            }

            final int width = input.readInt();
            final int height = input.readInt();
            return new Size(width, height);
         }
      });

      // SizeF
      SerializerFactory.register(SizeF.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // This is the float counterpart of Size: an empty SizeF is sent as a lone true and
            // restored with SizeF.getEmpty().
            final SizeF size = ValueConverter.requireNonNull(pValue, SizeF.class);
            final boolean isEmpty = size.isEmpty();
            stream.writeBoolean(isEmpty);
            if (!isEmpty) {
               stream.writeFloat(size.getWidth());
               stream.writeFloat(size.getHeight());
            }
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            if (input.readBoolean()) {
               return SizeF.getEmpty();
            }

            final float width = input.readFloat();
            final float height = input.readFloat();
            return new SizeF(width, height);
         }
      });

      // Rectangle
      SerializerFactory.register(Rectangle.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // The empty flag comes first, then x, y, width and height as four ints, only for a
            // non-empty rectangle, matching the reader's Rectangle(x, y, width, height) call.
            final Rectangle rectangle = ValueConverter.requireNonNull(pValue, Rectangle.class);
            final boolean isEmpty = rectangle.isEmpty();
            stream.writeBoolean(isEmpty);
            if (!isEmpty) {
               stream.writeInt(rectangle.getX());
               stream.writeInt(rectangle.getY());
               stream.writeInt(rectangle.getWidth());
               stream.writeInt(rectangle.getHeight());
            }
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            if (input.readBoolean()) {
               return Rectangle.getEmpty();
            }

            final int x = input.readInt();
            final int y = input.readInt();
            final int width = input.readInt();
            final int height = input.readInt();
            return new Rectangle(x, y, width, height);
         }
      });

      // RectangleF
      SerializerFactory.register(RectangleF.class, new SerializerFactory.Writer() {
         @Override
         public void write(Object pValue, BinaryStreamWriter stream) {
            // Unlike Rectangle, RectangleF has neither a presence flag nor an empty flag: every
            // value writes four floats and the reader always reads four, so an empty RectangleF is
            // rebuilt from its coordinates rather than from a getEmpty() value.
            final RectangleF rectangle = ValueConverter.requireNonNull(pValue, RectangleF.class);
            stream.writeFloat(rectangle.getX());
            stream.writeFloat(rectangle.getY());
            stream.writeFloat(rectangle.getWidth());
            stream.writeFloat(rectangle.getHeight());
         }
      }, new SerializerFactory.Reader() {
         @Override
         public Object read(DataInput input) {
            // The reader has no flag to check and starts reading floats at once, so a flag added
            // on the writer side alone would shift all four values.
            final float x = input.readFloat();
            final float y = input.readFloat();
            final float width = input.readFloat();
            final float height = input.readFloat();
            return new RectangleF(x, y, width, height);
         }
      });

      // GraphicsPath, Region, StringFormat, ImageAttributes and Image each get a separate
      // serializer object, and each layout is defined in its own class.
      SerializerFactory.register(GraphicsPath.class, new ObjectSerializer());
      SerializerFactory.register(Region.class, new DefaultSerializer());
      SerializerFactory.register(StringFormat.class, new StringFormatSerializer());
      SerializerFactory.register(ImageAttributes.class, new ImageAttributesSerializer());
      SerializerFactory.register(Image.class, new ImageSerializer());
      // drawing operations share one serializer instance
      GraphicsObjectSerializer graphicsSerializer = new GraphicsObjectSerializer();
      SerializerFactory.register(BrushFillOperation.class, graphicsSerializer);
      SerializerFactory.register(PenArcOperation.class, graphicsSerializer);
      SerializerFactory.register(PenQuadrilateralOperation.class, graphicsSerializer);
      SerializerFactory.register(PenClosedCurveOperation.class, graphicsSerializer);
      SerializerFactory.register(PenCurveOperation.class, graphicsSerializer);
      SerializerFactory.register(PenEllipseOperation.class, graphicsSerializer);
      SerializerFactory.register(ImageDrawOperation.class, graphicsSerializer);
      SerializerFactory.register(ImageParallelogramOperation.class, graphicsSerializer);
      SerializerFactory.register(ImageRectangleOperation.class, graphicsSerializer);
      SerializerFactory.register(ImageRectangleClipOperation.class, graphicsSerializer);
      SerializerFactory.register(PenLineOperation.class, graphicsSerializer);
      SerializerFactory.register(PenPathOperation.class, graphicsSerializer);
      SerializerFactory.register(PenPieOperation.class, graphicsSerializer);
      SerializerFactory.register(PenPolylineOperation.class, graphicsSerializer);
      SerializerFactory.register(PenRectangleOperation.class, graphicsSerializer);
      SerializerFactory.register(TextOperation.class, graphicsSerializer);
      SerializerFactory.register(TextPathOperation.class, graphicsSerializer);
      SerializerFactory.register(FillCurveOperation.class, graphicsSerializer);
      SerializerFactory.register(FillRectangleOutlineOperation.class, graphicsSerializer);
      SerializerFactory.register(FillPathOperation.class, graphicsSerializer);
      SerializerFactory.register(FillPieOperation.class, graphicsSerializer);
      SerializerFactory.register(FillPolygonOperation.class, graphicsSerializer);
      SerializerFactory.register(FillRectangleOperation.class, graphicsSerializer);
      SerializerFactory.register(FillRegionOperation.class, graphicsSerializer);
   }
}
