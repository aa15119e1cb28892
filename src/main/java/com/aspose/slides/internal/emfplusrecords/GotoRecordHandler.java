/*
 * Reads four int32 fields, a short array, an optional label, a list of float pairs and an optional
 * header, bounds-checking both counted arrays against the record end, and stores everything on a
 * GradientProperties that replaces the header record.
 */
package com.aspose.slides.internal.emfplusrecords;

import com.aspose.slides.internal.array.ArrayReader;
import com.aspose.slides.internal.emfplus2.FloatPairReader;
import com.aspose.slides.internal.emfplus2.HeaderReader;
import com.aspose.slides.internal.emfplusparse.RecordHandler;
import com.aspose.slides.internal.exceptions.ImageFormatException;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.records6.GradientProperties;
import com.aspose.slides.internal.records6.StyleRecord;

public class GotoRecordHandler extends RecordHandler
{

	@Override
	public boolean apply(StyleRecord[] record, Stream2 stream)
	{
		// The record end, from the already-consumed 12-byte header plus the extent; both count
		// checks measure against it.
		long dataEnd = stream.getPosition() - 12 + record[0].getExtent();
		GradientProperties nGoto = new GradientProperties(record[0]);
		StreamReader2 reader = new StreamReader2(stream);

		nGoto.setLeft(reader.readInt32());
		nGoto.setTop(reader.readInt32());
		nGoto.setBottom(reader.readInt32());
		// The fourth value also serves as the element count for the short array and, in one case,
		// for the stops.
		nGoto.setRight(reader.readInt32());

		// Each index takes 2 bytes; for example, a count of 3 needs 6 bytes before the record end.
		checkCount(nGoto.getRight(), 2, dataEnd, stream);
		nGoto.setIndices(ArrayReader.readShortArray(nGoto.getRight(), reader));

		// Bit 1 of the second value turns the indices just read into a label; it does not consume
		// more bytes.
		if ((nGoto.getTop() & 1) == 1)
		{
			nGoto.setLabel(ArrayReader.shortsToString(nGoto.getIndices()));
		}

		int stopCount = 1;
		// With bit 4 set exactly one stop is read; otherwise there is one per index. For example,
		// count 3 with bit 4 clear needs 24 bytes of stops.
		if ((nGoto.getTop() & 4) != 4)
		{
			stopCount = nGoto.getRight();
		}
		checkCount(stopCount, 8, dataEnd, stream);
		nGoto.setStops(FloatPairReader.readFloatPairs(stopCount, reader));

		// Only a third value of exactly 1 reads the trailing header; any other value leaves it
		// unread.
		if (nGoto.getBottom() == 1)
		{
			nGoto.setFill(HeaderReader.readHeader(reader));
		}

		record[0] = nGoto;
		return true;
	}

	/**
	 * Throws when count is negative or when count times elementSize exceeds the bytes between the
	 * current position and dataEnd. The multiplication is done in long, so an int count times 8
	 * cannot overflow.
	 */
	private static void checkCount(long count, int elementSize, long dataEnd, Stream2 stream)
	{
		if (count < 0 || count * elementSize > dataEnd - stream.getPosition())
		{
			throw new ImageFormatException("Element count exceeds the record size.");
		}
	}

}
