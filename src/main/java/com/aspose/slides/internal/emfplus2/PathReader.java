/*
 * Parses a path in stream order: a version, an entry count, flags, a prefix, per-entry coordinate
 * data, one byte per entry, and padding to a four-byte boundary. The flags choose both the
 * coordinate format and the kind of entry object. The entry count sizes every array.
 */
package com.aspose.slides.internal.emfplus2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.EnumBase;
import com.aspose.slides.ms.System.StringUtil;

/**
* Converts binary data into EmfPlusPath
*/

public class PathReader
{
	public static com.aspose.slides.internal.emfplus.EmfPlusBlock readPath(com.aspose.slides.internal.streams.StreamReader2 reader)
	{
		com.aspose.slides.internal.emfplus.EmfPlusBlock payload = new com.aspose.slides.internal.emfplus.EmfPlusBlock();
		com.aspose.slides.internal.emfplus.EmfPlusVersion version = new com.aspose.slides.internal.emfplus.EmfPlusVersion();
		version.parse(reader.readInt());
		payload.setVersion(version);
		payload.setEntryCount(reader.readInt());
		short flags = reader.readShort();
		payload.setFlags(flags);
		payload.setPrefix(reader.readShort());

		// A flag bit outside 0x1a (0x02, 0x08, 0x10) only writes a debug log line, and parsing
		// continues.
		if ((flags & ~0x1a) > 0)
		{
			DebugLog.writeLine(StringUtil.concat("Damage EmfPlusPath flags = ", EnumBase.getName(com.aspose.slides.internal.emfconst.PathFlags.class, flags)));
		}

		ArrayHolder uncompressed = null;

		// Flag 0x800 reads int point pairs, otherwise 0x4000 reads path types, otherwise float
		// pairs are read; 0x800 takes precedence when both are set.
		if ((flags & 0x800) > 0)
		{
			uncompressed = ArrayHolder.wrapArray(PathPointArrayReader.readPathPoints(payload.getEntryCount(), reader));
		}
		else if ((flags & 0x4000) > 0)
		{
			uncompressed = ArrayHolder.wrapArray(PathTypesReader.readPathTypes(payload.getEntryCount(), reader));
		}
		else
		{
			uncompressed = ArrayHolder.wrapArray(FloatPairReader.readFloatPairs(payload.getEntryCount(), reader));
		}

		payload.setExtra(uncompressed);

		com.aspose.slides.internal.emfplus.EmfPlusIntBase[] entries = null;

		// Flag 0x1000 stores the value TypeChecks.extractBits returns for each byte as an
		// EmfPlusIntValue, otherwise as PackedNibbles; either way one byte is read per entry.
		if ((flags & 0x1000) > 0)
		{
			entries = new com.aspose.slides.internal.emfplus.EmfPlusIntValue[payload.getEntryCount()];

			for (int i = 0; i < entries.length; i++)
			{
				com.aspose.slides.internal.emfplus.EmfPlusIntValue currentValue = new com.aspose.slides.internal.emfplus.EmfPlusIntValue();
				currentValue.setValue(TypeChecks.extractBits(reader.readByte(), 6));
				entries[i] = currentValue;
			}
		}
		else
		{
			entries = new com.aspose.slides.internal.emfplus.PackedNibbles[payload.getEntryCount()];
			for (int i = 0; i < entries.length; i++)
			{
				com.aspose.slides.internal.emfplus.PackedNibbles nibbles = new com.aspose.slides.internal.emfplus.PackedNibbles();
				nibbles.setPacked(TypeChecks.extractBits(reader.readByte(), 6));
				entries[i] = nibbles;
			}
		}

		payload.setEntries(entries);
		// Padding up to the next 4-byte boundary.
		int padding = (4 - (int)reader.getStream().getPosition()) & 3;

		// For example, position 13 gives (4 - 13) & 3 = 3, so three bytes are read to reach 16; an
		// aligned position gives 0 and nothing is read.
		if (padding > 0)
		{
			payload.setPadding(reader.readBytes(padding));
		}

		return payload;
	}
}
