/*
 * Holds one quantization table: a header byte whose high four bits are the precision and low four
 * bits the table id, plus 64 values. readTables parses every table packed into one length-prefixed
 * segment, storing the i-th value read at index ZigZagOrder.getOrder()[i]. writeTables writes a
 * 0xFF 0xDB segment, reading values back through the same mapping. createTable builds a table by
 * scaling a base table by a percentage.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.jpeg.ZigZagOrder;
import com.aspose.slides.internal.runtime.CloneableValue;
import com.aspose.slides.ms.System.ObjectHelper;

public class QuantTable extends CloneableValue
{
	public byte header;
	public int[] quantValues;

	public QuantTable()
	{
	}

	public final byte getPrecision()
	{
		// A header of 0x13 gives precision 1 and table id 3.
		return (byte)((header & 255) >> 4);
	}

	public final void setPrecision(byte value)
	{
		header = (byte)((header & 255) | (((value) & 255) << 4));
	}

	public final byte getTableId()
	{
		return (byte)((header & 255) & 15);
	}

	public final void setTableId(byte value)
	{
		header = (byte)((header & 255) & 360 | ((value) & 255));
	}

	public static QuantTable createTable(byte id, byte[] baseTable, int scale, boolean eightBit)
	{
		QuantTable table = new QuantTable();

		table.setTableId(id);
		table.setPrecision((byte)0);

		int[] values = new int[64];

		for (int i = 0; i < 64; i++)
		{
			// The scale is a percentage rounded to nearest: base 16 at scale 50 gives (800 + 50) /
			// 100 = 8. A result of 0 becomes 1, and the upper clamp is 255 or 65535.
			int value = (((baseTable[i] & 255) * scale) + 50) / 100;
			// limit to range
			if (value <= 0)
			{
				value = 1;
			}

			if (eightBit)
			{
				if (value > 255)
				{
					value = 255;
				}
			}
			else
			{
				if (value > 65535)
				{
					value = 65535;
				}
			}

			// ensure 16bit
			value = value & 0xFFFF;
			values[i] = value;
		}

		table.quantValues = values;
		return table;
	}

	public static QuantTable[] readTables(BufferedStreamReader reader)
	{
		List<QuantTable> tables = new List<QuantTable>();

		int offset = 0;

		int[] length = new int[]{0};
		reader.readUShort(length);

		// The length includes its own two bytes, which is why actualSize starts at 2; a single
		// 8-bit table gives 2 + 1 + 64 = 67.
		int totalLength = length[0];

		int actualSize = 2; // size includes usigned short itself

		while (actualSize < totalLength)
		{
			QuantTable table = new QuantTable();

			int b = 0;
			int[] headerHolder = new int[]{0};
			reader.readUByte(headerHolder);
			b = headerHolder[0];
			table.header = (byte)b;

			actualSize++;

			int[] values = new int[64];

			// Precision 0 means one byte per entry; any other precision means two bytes per entry.
			if ((table.getPrecision() & 255) == 0)
			{
				for (int i = 0; i < 64; i++)
				{
					int valueByte = 0;
					int[] byteHolder = new int[]{0};
					reader.readUByte(byteHolder);
					valueByte = byteHolder[0];
					actualSize++;
					values[ZigZagOrder.getOrder()[i]] = valueByte & 0xFFFF;
				}
			}
			else
			{
				for (int i = 0; i < 64; i++)
				{
					int valueUShort = 0;
					int[] shortHolder = new int[]{0};
					reader.readUShort(shortHolder);
					valueUShort = shortHolder[0];
					actualSize += 2;
					values[ZigZagOrder.getOrder()[i]] = valueUShort & 0xFFFF;
				}
			}

			table.quantValues = values;

			// duplicate copies the header but shares the quantValues array, which is created fresh
			// on each loop pass.
			tables.addItem((QuantTable)(table.duplicate()));
		}

		QuantTable[] result = (tables.toArray(new QuantTable[0]));

		return result;
	}

	static void writeTables(ByteSink writer, QuantTable[] tables)
	{
		writer.writeByte((byte)0xFF);
		writer.writeByte((byte)0xDB);

		int length = 2;
		for (QuantTable table : tables)
		{
			// Each table adds its header byte plus 64 entries of one or two bytes. One 8-bit table
			// and one precision-1 table give 2 + 65 + 129 = 196, and the mask keeps the total in
			// 16 bits.
			length += 65 + 64 * (table.getPrecision() & 255);
			length = length & 0xFFFF;
		}

		writer.writeUShort(length);

		for (QuantTable table : tables)
		{
			writer.writeByte(table.header);

			int[] values = table.quantValues;

			if ((table.getPrecision() & 255) == 0)
			{
				for (int i = 0; i < 64; i++)
				{
					writer.writeByte((byte)values[ZigZagOrder.getOrder()[i]]);
				}
			}
			else
			{
				for (int i = 0; i < 64; i++)
				{
					writer.writeUShort(values[ZigZagOrder.getOrder()[i]]);
				}
			}
		}
	}

	public void copyInto(QuantTable target)
	{
		QuantTable local = (target == null) ? new QuantTable() : target;

		local.header = this.header;
		// The array is shared, not copied, so changing an entry in one table shows in every table
		// copied from it.
		local.quantValues = this.quantValues;
	}

	public QuantTable duplicate()
	{
		QuantTable dup = new QuantTable();
		copyInto(dup);
		return dup;
	}

	@Override
	public Object clone()
	{
		return (QuantTable)duplicate();
	}

	private boolean sameAs(QuantTable other)
	{
		return other.header == this.header && ObjectHelper.areEqual(other.quantValues, this.quantValues);
	}

	@Override
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof QuantTable))
		{
			return false;
		}

		return sameAs((QuantTable)obj);
	}

	@Override
	public Object Clone()
	{
		return this.duplicate();
	}

	@Override
	public void CloneTo(Object other)
	{
		QuantTable value = (QuantTable)other;
		this.copyInto(value);
	}
}
