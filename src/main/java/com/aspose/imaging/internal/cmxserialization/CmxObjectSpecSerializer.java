package com.aspose.imaging.internal.cmxserialization;

import com.aspose.imaging.Font;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxArrowSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxEllipseSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRasterImage;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxRectangleSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.ICmxObjectSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxParagraphStyle;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.serialization.Serializer;
import com.aspose.imaging.internal.serialization.SerializerFactory;
import com.aspose.imaging.system.collections.Generic.List;

/**
* Serializer for CMX object specs.
*/
public class CmxObjectSpecSerializer implements Serializer {
	/**
	* Serializes specified object.
	*
	 * @param value objects which must be serialized.
	 * @param streamWriter    Binary stream writer.
	*/
	@Override
	public final void write(Object value, BinaryStreamWriter streamWriter) {
		// Presence flag first, then the qualified type name, then the type-specific fields.
		streamWriter.writeBoolean(value != null);
		if (value == null) {
			return;
		}

		ExceptionType cmxObjectType = ObjectUtils.getType(value);
		// The qualified name is what read resolves back to a type; renaming or moving a spec class
		// makes earlier serialized data unreadable.
		streamWriter.writeString(cmxObjectType.getQualifiedName());
		final ICmxObjectSpec cmxObjectSpec = (ICmxObjectSpec) value;
		// CmxArrowSpec is tested before CmxPathSpec because writeArrowSpec casts the arrow to a
		// path spec; if an arrow fell into the path branch, its offset would be dropped and read
		// would take the wrong path.
		if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxArrowSpec.class)) {
			writeArrowSpec((CmxArrowSpec) cmxObjectSpec, streamWriter);
		} else
			if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxEllipseSpec.class)) {
				writeEllipseSpec((CmxEllipseSpec) cmxObjectSpec, streamWriter);
			} else
				if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxRectangleSpec.class)) {
					writeRectangleSpec((CmxRectangleSpec) cmxObjectSpec, streamWriter);
				} else
					if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxPathSpec.class)) {
						writePathSpec((CmxPathSpec) cmxObjectSpec, streamWriter);
					} else
						if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxImageSpec.class)) {
							writeImageSpec((CmxImageSpec) cmxObjectSpec, streamWriter);
						} else
							if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxRasterImage.class)) {
								writeRasterImage((CmxRasterImage) cmxObjectSpec, streamWriter);
							} else
								if (ValueConverter.isInstanceOf(cmxObjectSpec, CmxTextBlockSpec.class)) {
									writeTextBlockSpec((CmxTextBlockSpec) cmxObjectSpec, streamWriter);
								} else {
									// Any spec type without a branch fails here instead of writing
									// a type name that read could not follow.
									throw new NotSupportedException(StringUtils2.format("The {0} does not supported serialize operation for objects with type {1}.", new Object[]{ObjectUtils.getType(this).getFullName(), cmxObjectType.getFullName()}));
								}

	}

	/**
	* Deserializes object.
	*
	 * @param streamReader   Binary stream reader.
	 * @return Deserialized object spec, or null if none was written.
	*/
	@Override
	public final Object read(DataInput streamReader) {
		// check is object exists
		if (!streamReader.readBoolean()) {
			return null;
		}

		// read object type
		ExceptionType objectType = ExceptionType.getType(streamReader.readString());
		// Types are compared by reference against typeOf results, so this relies on
		// ExceptionType.getType and typeOf yielding the same instance for a class.
		if (objectType == ValueConverter.typeOf(CmxArrowSpec.class)) {
			return readArrowSpec(streamReader);
		} else
			if (objectType == ValueConverter.typeOf(CmxEllipseSpec.class)) {
				return readEllipseSpec(streamReader);
			} else
				if (objectType == ValueConverter.typeOf(CmxRectangleSpec.class)) {
					return readRectangleSpec(streamReader);
				} else
					if (objectType == ValueConverter.typeOf(CmxPathSpec.class)) {
						return readPathSpec(streamReader);
					} else
						if (objectType == ValueConverter.typeOf(CmxImageSpec.class)) {
							return readImageSpec(streamReader);
						} else
							if (objectType == ValueConverter.typeOf(CmxRasterImage.class)) {
								return readRasterImage(streamReader);
							} else
								if (objectType == ValueConverter.typeOf(CmxTextBlockSpec.class)) {
									return readTextBlockSpec(streamReader);
								} else {
									// An unknown type name stops deserialization, because the size
									// of the data that follows cannot be known.
									throw new NotSupportedException(StringUtils2.format("The {0} does not supported deserialize operation for objects with type {1}.", new Object[]{ObjectUtils.getType(this).getFullName(), objectType.getFullName()}));
								}

	}

	/**
	* Writes CMX arrow spec.
	*
	 * @param arrowSpec  CMX arrow specification
	 * @param writer CMX stream writer
	*/
	private void writeArrowSpec(CmxArrowSpec arrowSpec, BinaryStreamWriter writer) {
		// The arrow offset comes before the path points; readArrowSpec reads them in that same
		// order.
		writer.writeSingle(arrowSpec.getArrowOffset());
		writePathSpec((CmxPathSpec) arrowSpec, writer);
	}

	/**
	* Reads CMX arrow spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX arrow spec
	*/
	private CmxArrowSpec readArrowSpec(DataInput reader) {
		// read fields
		float arrowOffset = reader.readSingle();

		// read path
		CmxArrowSpec arrowSpec = new CmxArrowSpec();
		arrowSpec.setArrowOffset(arrowOffset);
		// Reuses the shared point reader, so arrows share the path wire layout after the offset.
		readPathPoints(arrowSpec, reader);

		return arrowSpec;
	}

	/**
	* Writes CMX path spec.
	*
	 * @param pathSpec  CMX path specification
	 * @param writer CMX stream writer
	*/
	private void writePathSpec(CmxPathSpec pathSpec, BinaryStreamWriter writer) {
		// A count of -1 marks a null points array, which is distinct from an empty array written
		// as count 0.
		if (pathSpec.getPoints() == null) {
			writer.writeInt32(-1);
			return;
		}

		writer.writeInt32(pathSpec.getPoints().length);
		for (int i = 0; i < pathSpec.getPoints().length; i++) {
			// Each point carries its own presence flag, so null entries inside the array survive a
			// round trip.
			writePathPointSpec(pathSpec.getPoints()[i], writer);
		}

	}

	/**
	* Reads CMX path spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX path spec.
	*/
	private CmxPathSpec readPathSpec(DataInput reader) {
		CmxPathSpec pathSpec = new CmxPathSpec();
		readPathPoints(pathSpec, reader);

		return pathSpec;
	}

	/**
	* Reads points of path
	*
	* @param path CMX path spec object
	* @param reader CMX stream reader
	*/
	private void readPathPoints(CmxPathSpec path, DataInput reader) {
		// Any negative count, not just -1, leaves the points unset on the new spec.
		int pointsCount = reader.readInt32();
		if (pointsCount < 0) {
			return;
		}

		// The count comes from the stream and is used as the initial capacity, so a corrupt large
		// value is allocated before any point is read.
		List<CmxPathPointSpec> points = new List<CmxPathPointSpec>(pointsCount);
		while (pointsCount-- > 0) {
			points.addItem(readPathPointSpec(reader));
		}

		// For a count of 0 this sets an empty array, keeping empty apart from null.
		path.setPoints((CmxPathPointSpec[]) points.toArray(new CmxPathPointSpec[0]));
	}

	/**
	* Writes CMX path point spec.
	*
	 * @param pathPointSpec  CMX path point specification
	 * @param writer CMX stream writer
	*/
	private void writePathPointSpec(CmxPathPointSpec pathPointSpec, BinaryStreamWriter writer) {
		// Each point starts with a presence flag; the five fields after it must match
		// readPathPointSpec in order and width.
		writer.writeBoolean(pathPointSpec != null);
		if (pathPointSpec == null) {
			return;
		}

		writer.writeSingle(pathPointSpec.getX());
		writer.writeSingle(pathPointSpec.getY());
		writer.writeInt32(pathPointSpec.getJumpType());
		writer.writeBoolean(pathPointSpec.isClosedPath());
		writer.writeInt32(pathPointSpec.getBezierOrder());
	}

	/**
	* Reads CMX path point spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX path point spec.
	*/
	private CmxPathPointSpec readPathPointSpec(DataInput reader) {
		// check is object exists
		if (!reader.readBoolean()) {
			return null;
		}

		// read the fields
		float x = reader.readSingle();
		float y = reader.readSingle();
		int jumpType = reader.readInt32();
		boolean closedPath = reader.readBoolean();
		int bezierOrder = reader.readInt32();

		// create path point
		CmxPathPointSpec pathPoint = new CmxPathPointSpec();
		pathPoint.setX(x);
		pathPoint.setY(y);
		pathPoint.setJumpType(jumpType);
		pathPoint.setClosedPath(closedPath);
		pathPoint.setBezierOrder(bezierOrder);

		return pathPoint;
	}

	/**
	* Writes CMX ellipse spec
	*
	 * @param ellipseSpec CMX ellipse specification
	 * @param writer       Cmx stream writer
	*/
	private void writeEllipseSpec(CmxEllipseSpec ellipseSpec, BinaryStreamWriter writer) {
		// Eight fields in a fixed order; readEllipseSpec must read them in the same order.
		writer.writeSingle(ellipseSpec.getAngle1());
		writer.writeSingle(ellipseSpec.getAngle2());
		writer.writeSingle(ellipseSpec.getRotation());
		writer.writeBoolean(ellipseSpec.getPie());
		writer.writeSingle(ellipseSpec.getCenterX());
		writer.writeSingle(ellipseSpec.getCenterY());
		writer.writeSingle(ellipseSpec.getDiameterX());
		writer.writeSingle(ellipseSpec.getDiameterY());
	}

	/**
	* Reads CMX ellipse spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX ellipse spec.
	*/
	private CmxEllipseSpec readEllipseSpec(DataInput reader) {
		// read the fields
		float angle1 = reader.readSingle();
		float angle2 = reader.readSingle();
		float rotation = reader.readSingle();
		boolean pie = reader.readBoolean();
		float centerX = reader.readSingle();
		float centerY = reader.readSingle();
		float diameterX = reader.readSingle();
		float diameterY = reader.readSingle();

		// create ellipse
		CmxEllipseSpec ellipse = new CmxEllipseSpec();
		ellipse.setAngle1(angle1);
		ellipse.setAngle2(angle2);
		ellipse.setRotation(rotation);
		ellipse.setPie(pie);
		ellipse.setCenterX(centerX);
		ellipse.setCenterY(centerY);
		ellipse.setDiameterX(diameterX);
		ellipse.setDiameterY(diameterY);

		return ellipse;
	}

	/**
	* Writes CMX rectangle spec
	*
	 * @param rectangleSpec CMX rectangle specification
	 * @param writer         CMX stream writer
	*/
	private void writeRectangleSpec(CmxRectangleSpec rectangleSpec, BinaryStreamWriter writer) {
		// Six floats in a fixed order; readRectangleSpec must read them in the same order.
		writer.writeSingle(rectangleSpec.getCenterX());
		writer.writeSingle(rectangleSpec.getCenterY());
		writer.writeSingle(rectangleSpec.getWidth());
		writer.writeSingle(rectangleSpec.getHeight());
		writer.writeSingle(rectangleSpec.getRadius());
		writer.writeSingle(rectangleSpec.getAngle());
	}

	/**
	* Reads CMX rectangle spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX rectangle spec.
	*/
	private CmxRectangleSpec readRectangleSpec(DataInput reader) {
		// read the fields
		float centerX = reader.readSingle();
		float centerY = reader.readSingle();
		float width = reader.readSingle();
		float height = reader.readSingle();
		float radius = reader.readSingle();
		float angle = reader.readSingle();

		// create rectangle
		CmxRectangleSpec rectangle = new CmxRectangleSpec();
		rectangle.setCenterX(centerX);
		rectangle.setCenterY(centerY);
		rectangle.setWidth(width);
		rectangle.setHeight(height);
		rectangle.setRadius(radius);
		rectangle.setAngle(angle);

		return rectangle;
	}

	/**
	* Writes CMX image spec
	*
	 * @param imageSpec CMX image specification
	 * @param writer CMX stream writer
	*/
	private void writeImageSpec(CmxImageSpec imageSpec, BinaryStreamWriter writer) {
		Serializer boundBoxSerializer = SerializerFactory.getSerializer(ValueConverter.typeOf(RectangleF.class));

		// The bound box and crop box share one RectangleF serializer and are written back to back
		// in that order.
		boundBoxSerializer.write(imageSpec.getBoundBox(), writer);
		boundBoxSerializer.write(imageSpec.getCropBox(), writer);
		SerializerFactory.getSerializer(ValueConverter.typeOf(Matrix.class)).write(imageSpec.getMatrix(), writer);
		// The image type is written as an unsigned 16-bit value; readImageSpec reads it back into
		// an int.
		writer.writeUInt16(imageSpec.getImageType());
		SerializerFactory.getSerializer(ValueConverter.typeOf(CmxRasterImage[].class)).write(imageSpec.getImages(), writer);
	}

	/**
	* Reads CMX image spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX image spec.
	*/
	private CmxImageSpec readImageSpec(DataInput reader) {
		Serializer boundBoxSerializer = SerializerFactory.getSerializer(ValueConverter.typeOf(RectangleF.class));

		// read fields
		RectangleF boundBox = ValueConverter.unboxCast((boundBoxSerializer.read(reader)), RectangleF.class).Clone();
		RectangleF cropBox = ValueConverter.unboxCast((boundBoxSerializer.read(reader)), RectangleF.class).Clone();
		Matrix matrix = ((Matrix) SerializerFactory.getSerializer(ValueConverter.typeOf(Matrix.class)).read(reader));
		int imageType = reader.readUInt16();
		CmxRasterImage[] images = ValueConverter.safeCast(SerializerFactory.getSerializer(ValueConverter.typeOf(CmxRasterImage[].class)).read(reader), CmxRasterImage[].class);

		// create image spec
		CmxImageSpec imageSpec = new CmxImageSpec();
		imageSpec.setBoundBox(boundBox.Clone());
		imageSpec.setCropBox(cropBox.Clone());
		imageSpec.setMatrix(matrix);
		imageSpec.setImageType(imageType);
		imageSpec.setImages(images);

		return imageSpec;
	}

	/**
	* Writes CMX raster image
	*
	 * @param rasterImage CMX image specification
	 * @param writer CMX stream writer
	*/
	private void writeRasterImage(CmxRasterImage rasterImage, BinaryStreamWriter writer) {
		// Type and compression are unsigned 16-bit; size, dimensions and line length are unsigned
		// 32-bit, read back as long to hold the full range.
		writer.writeUInt16(rasterImage.getType());
		writer.writeUInt16(rasterImage.getCompression());
		writer.writeUInt32(rasterImage.getSize());
		writer.writeUInt32(rasterImage.getCompressedSize());
		writer.writeBoolean(rasterImage.isMask());
		writer.writeUInt32(rasterImage.getColorModel());
		writer.writeUInt32(rasterImage.getWidth());
		writer.writeUInt32(rasterImage.getHeight());
		writer.writeUInt32(rasterImage.getBitsPerPixel());
		writer.writeUInt32(rasterImage.getBytesPerLine());

		// The palette and raw bytes are written last through array serializers, after all the
		// fixed-width header fields.
		SerializerFactory.getSerializer(ValueConverter.typeOf(int[].class)).write(rasterImage.getColorPalette(), writer);
		SerializerFactory.getSerializer(ValueConverter.typeOf(byte[].class)).write(rasterImage.getRawData(), writer);
	}

	/**
	* Reads CMX raster image
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX raster image spec.
	*/
	private CmxRasterImage readRasterImage(DataInput reader) {
		// read fields
		int type = reader.readUInt16();
		int compression = reader.readUInt16();
		// Unsigned 32-bit values are read into long, so a stored 4294967295 comes back as that
		// value instead of -1.
		long size = reader.readUInt32();
		long compressedSize = reader.readUInt32();
		boolean mask = reader.readBoolean();
		long colorModel = reader.readUInt32();
		long width = reader.readUInt32();
		long height = reader.readUInt32();
		long bitsPerPixel = reader.readUInt32();
		long bytesPerLine = reader.readUInt32();
		int[] colorPalette = ValueConverter.safeCast(SerializerFactory.getSerializer(ValueConverter.typeOf(int[].class)).read(reader), int[].class);
		byte[] rawData = ValueConverter.safeCast(SerializerFactory.getSerializer(ValueConverter.typeOf(byte[].class)).read(reader), byte[].class);

		// create raster image
		CmxRasterImage rasterImage = new CmxRasterImage();
		rasterImage.setType(type);
		rasterImage.setCompression(compression);
		rasterImage.setSize(size);
		rasterImage.setCompressedSize(compressedSize);
		rasterImage.setMask(mask);
		rasterImage.setColorModel(colorModel);
		rasterImage.setWidth(width);
		rasterImage.setHeight(height);
		rasterImage.setBitsPerPixel(bitsPerPixel);
		rasterImage.setBytesPerLine(bytesPerLine);
		rasterImage.setColorPalette(colorPalette);
		rasterImage.setRawData(rawData);

		return rasterImage;
	}

	/**
	* Writes CMX text block spec
	*
	 * @param textBlockSpec CMX text block spec
	 * @param writer CMX stream writer
	*/
	private void writeTextBlockSpec(CmxTextBlockSpec textBlockSpec, BinaryStreamWriter writer) {
		// Paragraph style, font, matrix, text and character locations are each written by the
		// serializer registered for their type, so their null handling is whatever that serializer
		// does.
		SerializerFactory.getSerializer(ValueConverter.typeOf(CmxParagraphStyle.class)).write(textBlockSpec.getParagraphStyle(), writer);
		SerializerFactory.getSerializer(ValueConverter.typeOf(Font.class)).write(textBlockSpec.getFont(), writer);
		SerializerFactory.getSerializer(ValueConverter.typeOf(Matrix.class)).write(textBlockSpec.getMatrix(), writer);
		SerializerFactory.getSerializer(ValueConverter.typeOf(String.class)).write(textBlockSpec.getText(), writer);
		SerializerFactory.getSerializer(ValueConverter.typeOf(PointF[].class)).write(textBlockSpec.getCharLocations(), writer);
	}

	/**
	* Reads CMX text block spec
	*
	* @param reader CMX stream reader
	* @return Returns instance of CMX text block spec.
	*/
	private CmxTextBlockSpec readTextBlockSpec(DataInput reader) {
		// read the fields
		CmxParagraphStyle paragraphStyle = ((CmxParagraphStyle) SerializerFactory.getSerializer(ValueConverter.typeOf(CmxParagraphStyle.class)).read(reader));
		Font font = ((Font) SerializerFactory.getSerializer(ValueConverter.typeOf(Font.class)).read(reader));
		Matrix matrix = ((Matrix) SerializerFactory.getSerializer(ValueConverter.typeOf(Matrix.class)).read(reader));
		String text = ((String) SerializerFactory.getSerializer(ValueConverter.typeOf(String.class)).read(reader));
		PointF[] charLocations = ValueConverter.safeCast(SerializerFactory.getSerializer(ValueConverter.typeOf(PointF[].class)).read(reader), PointF[].class);

		// create text spec
		CmxTextBlockSpec textSpec = new CmxTextBlockSpec();
		textSpec.setParagraphStyle(paragraphStyle);
		textSpec.setFont(font);
		textSpec.setMatrix(matrix);
		textSpec.setText(text);
		textSpec.setCharLocations(charLocations);

		return textSpec;
	}
}
