/*
 * Shared helpers for CMX object parsers, all reading through the context's active reader and
 * stream. Element counts are treated as unsigned 16-bit values and are clamped to what the
 * remaining bytes could hold. readObject drives an ObjectReader according to precision: 16-bit
 * data is one fixed layout, while 32-bit data is a run of tagged sub-records, each with a size
 * header, ended by tag 0xFF. After either form it calls store. With unknown precision nothing is
 * read or stored.
 */
package com.aspose.imaging.internal.cmxparsing;

import com.aspose.imaging.fileformats.cmx.objectmodel.specs.CmxPathPointSpec;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.cmxreader.Precision;
import com.aspose.imaging.internal.cmxreader2.PrecisionReader;
import com.aspose.imaging.internal.cmxreader2.StreamUtils;
import com.aspose.imaging.internal.conversion.InstanceActivator;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.system.io.Stream;

public abstract class CmxReaderBase
{
	protected final boolean matchesValue(CmxReadContext context, long knownValue)
	{
		long documentValue = context.getActiveReader().readLong();
		return documentValue == knownValue;
	}

	protected final boolean seekNextRecord(CmxReadContext context)
	{
		Stream stream = context.getActiveStream();
		PrecisionReader reader = context.getActiveReader();

		// Consumes zero padding bytes and stops at the first nonzero byte or at end of stream.
		while (!StreamUtils.isAtEnd(stream) && reader.readByte() == 0)
		{
			// Seek chunk start
		}

		if (!StreamUtils.isAtEnd(stream))
		{
			// Steps back one byte so the nonzero byte that ended the loop is read again as the
			// record start; if that byte was the last in the stream, the stream is already at end
			// and false is returned.
			reader.getStream().seek(-1, 1);
			return true;
		}

		return false;
	}

	protected final void clampCount(CmxReadContext context, int[] count, int maxBytesPerUnit)
	{
		// Caps the count at remaining bytes divided by bytes per unit, e.g. 100 bytes left at 8
		// bytes per unit gives at most 12, so a count of 20 becomes 12; maxBytesPerUnit must be
		// nonzero.
		long currentPosition = StreamUtils.remainingBytes(context.getActiveStream());
		long maxValue = currentPosition / maxBytesPerUnit;
		if ((count[0] & 0xffff) > maxValue)
		{
			count[0] = (int)maxValue;
		}
	}

	protected final void clampCountByMode(CmxReadContext context, int[] count, int maxOneBitUnit, int maxTwoBitUnit)
	{
		// With unknown precision the unit stays 1 byte, so the count is bounded only by the
		// remaining byte count.
		int maxBytesPerUnit = 1;
		if (context.getActiveReader().getPrecision() == Precision.PRECISION_16_BIT)
		{
			maxBytesPerUnit = maxOneBitUnit;
		}
		else if (context.getActiveReader().getPrecision() == Precision.PRECISION_32_BIT)
		{
			maxBytesPerUnit = maxTwoBitUnit;
		}

		clampCount(context, count, maxBytesPerUnit);
	}

	protected final void clampCountByLayout(CmxReadContext context, int[] count, int maxOneBitUnit, int layer0, int perLayer)
	{
		// The 32-bit unit size is derived from the layout, e.g. layer0 4 and perLayer 2 give 4 + 6
		// + 1 = 11 bytes.
		clampCountByMode(context, count, maxOneBitUnit, layer0 + 3 * perLayer + 1);
	}

	protected final int readHeaderSize(CmxReadContext context)
	{
		int headerSize = context.getActiveReader().readWord();

		// The size counts the tag byte and this word, 3 bytes in all, so a smaller value is raised
		// to 3; the payload size handed to readRepeated then never goes negative and the loop
		// always moves forward.
		if ((headerSize & 0xffff) < 3)
		{
			headerSize = 3;
		}

		return headerSize;
	}

	@SuppressWarnings({"unchecked","rawtypes"})
    protected final <TCmxObject> TCmxObject readObject(Class objectClass, CmxReadContext context, ObjectReader<TCmxObject> reader, int key)
	{
		// The target is built through its no-argument constructor before being filled by the
		// overload below.
		TCmxObject target = (TCmxObject) InstanceActivator.newInstance(ValueConverter.getType(objectClass), new Object[0]);
		return readObject(context, target, reader, key);
	}

	protected final <TCmxObject> TCmxObject readObject(CmxReadContext context, TCmxObject target, ObjectReader<TCmxObject> reader, int key)
	{
		switch (context.getActiveReader().getPrecision())
		{
			case Precision.PRECISION_16_BIT:
				reader.read(context, target);
				break;
			case Precision.PRECISION_32_BIT:
				while (true)
				{
					// Position before the tag, used to jump to the next sub-record however much
					// readRepeated consumed.
					long position = context.getActiveStream().getPosition();

					byte tag = context.getActiveReader().readByte();
					if (tag == (byte)(-1))
					{
						break;
					}

					int headerSize = readHeaderSize(context);
					// A sub-record reaching or passing the end of the stream is not read, and the
					// loop ends there.
					if (context.getActiveStream().getLength() <= position + (headerSize & 0xffff))
					{
						break;
					}

					// Payload size excludes the 3-byte header, e.g. a size of 10 gives 7 payload
					// bytes and the next record at position + 10.
					reader.readRepeated(context, target, tag, (headerSize & 0xffff) - 3);
					context.getActiveStream().seek(position + (headerSize & 0xffff), 0);

					if (tag == (byte)(-1))
					{
						break;
					}
				}

				break;
			default:
				return target;
		}

		// Reached after the single 16-bit read or after the 32-bit loop ends, by terminator tag or
		// by the end-of-stream bound.
		reader.store(context, target, key);
		return target;
	}

	protected final CmxPathPointSpec[] readPathPoints(CmxReadContext context, int bytesPerVector)
	{
		// All coordinate pairs come first, then one flag byte per point, so two passes over the
		// array are needed.
		int count = context.getActiveReader().readWord();
		int[] countRef = {count};
		clampCount(context, countRef, bytesPerVector);

		count = countRef[0];

		CmxPathPointSpec[] pathPointSpecs = new CmxPathPointSpec[count & 0xffff];

		for (int i = 0; (i & 0xffff) < (count & 0xffff); i++)
		{
			pathPointSpecs[i & 0xffff] = new CmxPathPointSpec();
			pathPointSpecs[i & 0xffff].setX(context.getActiveReader().readCoordinate());
			pathPointSpecs[i & 0xffff].setY(context.getActiveReader().readCoordinate());
		}

		for (int i = 0; (i & 0xffff) < (count & 0xffff); i++)
		{
			byte flags = context.getActiveReader().readByte();
			CmxPathPointSpec pathPointSpec = pathPointSpecs[i & 0xffff];
			// Bit 3 marks a closed path, bits 6–7 the jump type and bits 4–5 the Bezier order;
			// e.g. flags 0x58 give closed true, jump type 1, Bezier order 1.
			pathPointSpec.setClosedPath((flags & 0xff & 8) > 0);
			pathPointSpec.setJumpType((flags & 0xff & 192) >> 6);
			pathPointSpec.setBezierOrder((flags & 0xff & 48) >> 4);
		}

		return pathPointSpecs;
	}
}
