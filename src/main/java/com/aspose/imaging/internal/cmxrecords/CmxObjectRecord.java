/*
 * Reads one CMX object record from the active stream and passes what it decodes to the context's
 * sink. The read method consumes a fixed header, takes the one-byte object type and the record's
 * data size, then dispatches to a reader for pages, layers, images, transforms, object starts,
 * text settings or text blocks. Each reader advances the stream by fixed skips and reads
 * coordinates, strings or matrices through the context's precision reader. The data size is set
 * before dispatch because the text settings reader picks its skip from it.
 */
package com.aspose.imaging.internal.cmxrecords;

import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxImageSpec;
import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxTextBlockSpec;
import com.aspose.imaging.internal.cmxdata.CmxObjectInfo;
import com.aspose.imaging.internal.cmxdata.CmxShapeInfo;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxreader3.CmxDefaults;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.settings.TextSettings;
import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CmxObjectRecord extends CmxRecord
{
	@Override
	public void read(final CmxReadContext context)
	{
		// The record is taken to start five bytes before the current position, and applyDataSize
		// measures the header length from this mark.
		long pos = context.getActiveStream().getPosition() - 5;
		context.getActiveStream().seek(3, 1);
		byte objectType = context.getActiveReader().readByte();
		context.getActiveStream().seek(8, 1);
		applyDataSize(context, pos);

		// For object types not listed here, the stream is left just past the header and nothing is
		// sent to the sink.
		switch (objectType)
		{
			case (byte)0x0B:  // page
				readPage(context);
				break;
			case (byte)0x0E:  // layer
				readLayer(context);
				break;
			case (byte)0x5C:  // image
				readImage(context);
				break;
			case (byte)0x65:  // transform specs
				readTransform(context);
				break;
			case (byte)0x47:  // start of object
				context.getSink().beginObject();
				break;
			case (byte)0x71:  // text settings
				readTextSettings(context);
				break;
			case (byte)0x72:  // text block
				readTextBlock(context);
				break;
		}
	}

	private void applyDataSize(final CmxReadContext context, long skipEndPos)
	{
		short skip = context.getActiveReader().readInt16();
		long endPos = context.getActiveStream().getPosition() - skipEndPos;
		// A zero length field means a fixed size of 20. Otherwise the bytes consumed so far are
		// added: from read, the stream has moved 3+1+8+2 bytes past the entry point, so endPos is
		// 19, and a field of 30 gives 30 + 19 + 2 = 51.
		int dataSize = skip == 0 ? 20 : skip + (int)endPos + 2;
		setDataSize(dataSize);
	}

	private static void readPage(final CmxReadContext context)
	{
		CmxShapeInfo shape = new CmxShapeInfo();

		context.getActiveStream().seek(2, 1);
		int n = context.getActiveReader().readInt32();
		// The name is an Int32 length followed by readString. Only label, width and height are
		// filled in.
		shape.setLabel(context.getActiveReader().readString(n));
		shape.setWidth(context.getActiveReader().readCoordinate());
		shape.setHeight(context.getActiveReader().readCoordinate());
		context.getSink().addPage(shape);
	}

	private static void readLayer(final CmxReadContext context)
	{
		CmxObjectInfo info = new CmxObjectInfo();

		context.getActiveStream().seek(2, 1);
		int n = context.getActiveReader().readInt32();
		info.setName(context.getActiveReader().readString(n));
		context.getActiveStream().seek(4, 1);
		// The layer is visible only when the flag byte is exactly 1.
		info.setVisible((context.getActiveReader().readByte() & 0xFF) == 1);
		context.getSink().addLayer(info);
	}

	private static void readTextBlock(final CmxReadContext context)
	{
		context.getActiveStream().seek(2, 1);
		int n = context.getActiveReader().readInt32();
		ByteArrayOutputStream charData = new ByteArrayOutputStream();
		// Each character takes four bytes: the first two are kept as a UTF-16 code unit and the
		// next two are skipped. A count of zero or less yields empty text.
		for (int i = 0; i < n; ++i)
		{
			charData.write(context.getActiveReader().readByte());
			charData.write(context.getActiveReader().readByte());
			context.getActiveStream().seek(2, 1);
		}
		byte[] chars = charData.toByteArray();
		int pointCount = context.getActiveReader().readInt32();
		List<PointF> pointList = new ArrayList<PointF>();
		for (int i = 0; i < pointCount; i++)
		{
			pointList.add(new PointF(context.getActiveReader().readCoordinate(), context.getActiveReader().readCoordinate()));
		}
		PointF[] points = pointList.toArray(new PointF[pointList.size()]);

		context.getActiveStream().seek(8, 1);
		int offsetPairsCount = context.getActiveReader().readInt32();  // Offset pairs count
		List<PointF> offsets = new ArrayList<PointF>();
		for (int i = 0; i < offsetPairsCount; i++)
		{
			offsets.add(new PointF(context.getActiveReader().readInt16(), context.getActiveReader().readInt16()));
		}

		int baselineCount = context.getActiveReader().readInt32();  // Baseline count
		List<PointF> baseline = new ArrayList<PointF>();
		for (int i = 0; i < baselineCount; i++)
		{
			baseline.add(new PointF(context.getActiveReader().readCoordinate(), context.getActiveReader().readCoordinate()));
		}

		// The kept bytes are decoded low byte first, so each pair becomes one character.
		String text = new String(chars, Charset.forName("UTF-16LE"));
		CmxTextBlockSpec spec = new CmxTextBlockSpec();
		spec.setFont((CmxDefaults.defaultFont));
		spec.setText(text);
		spec.setMatrix(new Matrix());
		spec.setCharLocations(points);
		context.getSink().addTextBlock(spec);
	}

	private static void readTransform(final CmxReadContext context)
	{
		context.getActiveStream().seek(85 + 8 + 16, 1);
		Matrix matrix = readMatrix(context);

		// add the matrix as the transform
		context.getSink().beginObject();
		context.getSink().setMatrix(matrix);
	}

	private void readTextSettings(final CmxReadContext context)
	{
		// The skip before the offsets depends on the data size set in applyDataSize: 67 bytes for
		// a size of 123 and 79 bytes for any other size.
		if (this.getDataSize() == 123)
		{
			context.getActiveStream().seek(67, 1);
		}
		else
		{
			context.getActiveStream().seek(79, 1);
		}

		PrecisionReader reader = context.getActiveReader();
		TextSettings settings = new TextSettings();
		// Each 16-bit offset is followed by two skipped bytes.
		settings.setOffsetX(reader.readInt16());
		context.getActiveStream().seek(2, 1);
		settings.setOffsetY(reader.readInt16());
		context.getActiveStream().seek(2, 1);
		settings.setSize(reader.readCoordinate());
		context.getSink().setTextSettings(settings);
	}

	private static void readImage(final CmxReadContext context)
	{
		Matrix matrix = new Matrix();
		matrix.rotate(45);

		context.getActiveStream().seek(28, 1);
		PrecisionReader reader = context.getActiveReader();
		float x1 = reader.readCoordinate();
		float y1 = reader.readCoordinate();
		float x2 = reader.readCoordinate();
		float y2 = reader.readCoordinate();
		context.getActiveStream().seek(51, 1);
		matrix = readMatrix(context);

		// create image
		CmxImageSpec spec = new CmxImageSpec();
		spec.setCmx3Image(true);
		spec.setMatrix(matrix);

		// add raster image
		context.getSink().beginObject();
		context.getSink().setSpec(spec);
	}

	private static Matrix readMatrix(final CmxReadContext context)
	{
		PrecisionReader reader = context.getActiveReader();
		// The leading byte before the six doubles is read and discarded.
		reader.readByte();

		// read matrix
		float m11 = (float)reader.readDouble();
		float m12 = (float)reader.readDouble();
		// Only the translation terms go through toCoordinate. The other four terms are doubles
		// narrowed to float.
		float dx = reader.toCoordinate((float)reader.readDouble());
		float m21 = (float)reader.readDouble();
		float m22 = (float)reader.readDouble();
		float dy = reader.toCoordinate((float)reader.readDouble());
		// The second and third values read are passed in swapped order: m21 comes before m12.
		return new Matrix(m11, m21, m12, m22, dx, dy);
	}

}
