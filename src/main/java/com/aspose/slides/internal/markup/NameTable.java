/*
 * Serialises a list of name records to a big-endian byte block and parses such a block back.
 * toBytes first sums the size of every record, then writes a 12-byte header, a 32-byte prefix for
 * each record and a string section that depends on the record's kind. The package-private
 * constructor reverses this layout and tells the kinds apart by the integer that follows the
 * prefix. A record of kind 1 holds one string, while other kinds may hold two, joined with '#' in
 * memory.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.text.AsciiEncoding;
import com.aspose.slides.ms.System.StringUtil;

public class NameTable implements ByteSerializable
{
	private final List<NameRecord> entries = new List<NameRecord>();

	public List<NameRecord> getEntries()
	{
		return entries;
	}

	@Override
	public byte[] toBytes()
	{
		byte[] data = null;
		int size = 0;
		if (entries.size() > 0)
		{
			// For one value "Ab", len is 3, so the record takes 32+16+4+6+2 = 60 bytes and size
			// comes to 72.
			size += 12;
			for (int i = 0; i < entries.size(); i++)
			{
				size += 32;
				size += 16;
				int len = entries.get_Item(i).getValue().length() + 1;
				size += 4;
				size += len * 2;
				if ((len & 1) != 0)
					size += 2;
			}
			int p = 0;

			data = new byte[size];

			BigEndianCodec.writeUInt16(data, p, 65);
			BigEndianCodec.writeUInt16(data, p + 2, 0);
			p += 4;
			// The length field leaves out the first eight bytes, and the count field stores six
			// per record, which the parser subtracts again for each record it reads.
			BigEndianCodec.writeInt32(data, p, size - 8);
			p += 4;
			BigEndianCodec.writeInt32(data, p, entries.size() * 6);
			p += 4;

			for (int i = 0; i < entries.size(); i++)
			{
				int sys = 3;
				BigEndianCodec.writeInt32(data, p, sys);
				p += 4;
				int enc = 7;
				BigEndianCodec.writeInt32(data, p, enc);
				p += 4;
				int lang = 0x03;
				BigEndianCodec.writeInt32(data, p, lang);
				p += 4;
				int id = 6;
				BigEndianCodec.writeInt32(data, p, id);
				p += 4;
				int strSize = 3;
				BigEndianCodec.writeInt32(data, p, strSize);
				p += 4;
				int strOffset = 0;
				BigEndianCodec.writeInt32(data, p, strOffset);
				p += 4;
				int len = 3;
				BigEndianCodec.writeInt32(data, p, len);
				p += 4;
				int checksum = 7;
				BigEndianCodec.writeInt32(data, p, checksum);
				p += 4;

				if (entries.get_Item(i).getKind() == 1)
				{
					int valueType = 31;
					BigEndianCodec.writeInt32(data, p, valueType);
					p += 4;

					int valueType2 = 1;
					BigEndianCodec.writeInt32(data, p, valueType2);
					p += 4;
					int langID = 0;
					BigEndianCodec.writeInt32(data, p, langID);
					p += 4;

					int valueSize = 31;
					BigEndianCodec.writeInt32(data, p, valueSize);
					p += 4;

					int strSize2 = entries.get_Item(i).getValue().length() + 1;
					BigEndianCodec.writeInt32(data, p, strSize2);
					p += 4;
					AsciiEncoding utf8 = new AsciiEncoding();
					utf8.getBytes(entries.get_Item(i).getValue(), 0, strSize2 - 1, data, p);
					// A string slot reserves two bytes per character, terminator included, and two
					// more when the count is odd, which keeps the next field on a four-byte
					// boundary; strSize2 = 3 takes 6 + 2 = 8 bytes.
					p += strSize2 * 2;

					if ((strSize2 & 1) != 0)
						p += 2;
				}
				else
				{
					String firstName = "";
					String f = entries.get_Item(i).getValue();
					// The part after '#' is written as a separate string
					if (StringUtil.indexOf(f, '#') >= 0)
					{
						int splitPos = StringUtil.indexOf(f, '#');
						firstName = StringUtil.substringFrom(f, splitPos + 1);
						f = StringUtil.substring(f, 0, splitPos);
					}
					int valueType = 31;
					BigEndianCodec.writeInt32(data, p, valueType);
					p += 4;
					int strSize2 = f.length() + 1;
					BigEndianCodec.writeInt32(data, p, strSize2);
					p += 4;
					AsciiEncoding utf8 = new AsciiEncoding();
					utf8.getBytes(f, 0, strSize2 - 1, data, p);
					p += strSize2 * 2;
					
					if ((strSize2 & 1) != 0)
						p += 2;
					
					valueType = 31;
					BigEndianCodec.writeInt32(data, p, valueType);
					p += 4;
					if (firstName.length() > 0)
					{
						strSize2 = firstName.length() + 1;
						BigEndianCodec.writeInt32(data, p, strSize2);
						p += 4;
						utf8.getBytes(firstName, 0, strSize2 - 1, data, p);
						p += strSize2 * 2;
						if ((strSize2 & 1) != 0)
							p += 2;
					}
					else
					{
						// Without a second string, the integers 1 and 0 are written instead; the
						// parser reads the 1 as a size and skips the 0.
						int valueType2 = 1;
						BigEndianCodec.writeInt32(data, p, valueType2);
						p += 4;
						int valueSize = 0;
						BigEndianCodec.writeInt32(data, p, valueSize);
						p += 4;
					}
				}
			}
		}
		else
		{
			// An empty table is written as the three integers 65, 4 and 0, which is 12 bytes.
			MemoryStream2 stream = new MemoryStream2();
			BigEndianCodec.writeInt32ToStream(stream, 65);
			BigEndianCodec.writeInt32ToStream(stream, 4);
			BigEndianCodec.writeInt32ToStream(stream, 0);
			data = stream.toArray();
		}
		return data;
	}

	public NameTable()
	{
	}

	NameTable(PropertyValue value)
	{
		byte[] data = value.toBytes();
		String[] s = new String[] { "" };
		// A leading 0x1e marks a plain string value, which is read with code page 1251 and kept as
		// a single record of kind 2.
		if (BigEndianCodec.readInt32(data, 0) == 0x1e)
		{
			value.readString(s, 1251);
			entries.add(new NameRecord(2, s[0]));
			return;
		}
		
		int p = 4;
		p += 4;
		int size = BigEndianCodec.readInt32(data, p);
		p += 4;
		
		if (data.length < size / 6)
			return;
		
		while (size > 0)
		{
			String val = "";
			// This skips the 32-byte prefix and the type integer. The next integer is 1 for a
			// kind-1 record, or the size of the first string for other kinds.
			p += 36;
			int strSize = BigEndianCodec.readInt32(data, p);
			p += 4;
			int t = 1;
			if (strSize == 1)
			{
				t = 1;
				p += 8;
				strSize = BigEndianCodec.readInt32(data, p);
				p += 4;
				AsciiEncoding utf8 = new AsciiEncoding();
				val = utf8.getString(data, p, (strSize - 1) * 2);
				p += strSize * 2;
				if ((strSize & 1) != 0)
					p += 2;
			}
			else
			{
				t = 2;
				AsciiEncoding utf8 = new AsciiEncoding();
				val = utf8.getString(data, p, (strSize - 1) * 2);
				p += strSize * 2;
				if ((strSize & 1) != 0)
					p += 2;
				p += 4;
				int strSize2 = BigEndianCodec.readInt32(data, p);
				p += 4;
				if (strSize2 > 1)
				{
					String fnVal = utf8.getString(data, p, (strSize2 - 1) * 2);
					p += strSize2 * 2;
					if ((strSize2 & 1) != 0)
						p += 2;
					val = StringUtil.concat(val, "#", fnVal);
				}
				else
				{
					p += 4;
				}
			}
			entries.addItem(new NameRecord(t, val));
			size -= 6;
		}
	}
}
