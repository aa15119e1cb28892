/*
 * Parses a geometry block: a header, a point count, 16-bit flags and an extra short, then that
 * many points, one token byte per point, and padding to a 4-byte boundary. The flags pick the
 * point encoding and the token type, so they are read before either array.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.internal.drawing3.ChunkFlags;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Geometry;
import com.aspose.imaging.internal.records5.IntValue;
import com.aspose.imaging.internal.records5.Token;
import com.aspose.imaging.internal.records5.ValueToken;
import com.aspose.imaging.internal.records5.WideValueToken;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.Enum;

public class GeometryReader
{
	public static Geometry readGeometry(DataInput input)
	{
		Geometry geometry = new Geometry();

		IntValue header = new IntValue();
		header.setValue(input.readInt());
		geometry.setHeader(header);

		geometry.setCount(input.readInt());
		short flags = input.readShort();
		geometry.setFlags(flags);
		geometry.setExtra(input.readShort());

		// Any set bit outside the mask 0x1a only writes a trace line; parsing goes on with the
		// same flags.
		if ((flags & ~0x1a) > 0)
		{
			TraceWriter.writeLine
			(
				StringUtils2.concat(new String[]
				{
					"Damage EmfPlusPath flags = ",
					Enum.getName(ChunkFlags.class, flags)
				})
			);
		}

		ArrayFactory points;

		// Bit 0x800 wins over 0x4000: int pairs take 8 bytes per point, short pairs 4, and the
		// default float pairs 8.
		if ((flags & 0x800) > 0)
		{
			points = ArrayFactory.fromArray
			(
				Point2Reader.readPoint2s(geometry.getCount(), input)
			);
		}
		else if ((flags & 0x4000) > 0)
		{
			points = ArrayFactory.fromArray
			(
				Point2ShortReader.readPoint2Shorts(geometry.getCount(), input)
			);
		}
		else
		{
			points = ArrayFactory.fromArray
			(
				PointFReader.readPointFs(geometry.getCount(), input)
			);
		}

		geometry.setPoints(points);

		Token[] items;

		// Both branches consume one byte per point through ValueConverter.toInt with argument 6;
		// bit 0x1000 only changes the token class.
		if ((flags & 0x1000) > 0)
		{
			items = new WideValueToken[geometry.getCount()];

			for (int i = 0; i < items.length; i++)
			{
				WideValueToken item = new WideValueToken();
				item.setValue
				(
					ValueConverter.toInt(input.readByte(), 6)
				);
				items[i] = item;
			}
		}
		else
		{
			items = new ValueToken[geometry.getCount()];

			for (int i = 0; i < items.length; i++)
			{
				ValueToken item = new ValueToken();
				item.setValue
				(
					ValueConverter.toInt(input.readByte(), 6)
				);
				items[i] = item;
			}
		}

		geometry.setItems(items);

		// padding up to the next 4-byte boundary
		int count = 4 - (int) input.getStream().getPosition() & 3;

		if (count > 0)
		{
			geometry.setPadding(input.readBytes(count));
		}

		return geometry;
	}
}
