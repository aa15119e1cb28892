/*
 * Models one table of an OpenType font file: a tag, its directory entry (offset, checksum,
 * length), and either a set of named, typed fields or the table's raw bytes. The static factories
 * map a lowercased tag to a subclass. createTable works from a position in the file, and
 * createTableFromValues works from already decoded values. readFields seeks to the table offset
 * and decodes each field listed in fieldTypes into values, and writeFields and computeDataLength
 * walk values back through the same type codes. When fieldTypes is null, the whole table is kept
 * as one byte array and written back as a unit.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeExtensions;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Ref;
import com.aspose.slides.ms.System.StringExtensions;

import java.util.Iterator;

public class FontTable
{
	protected String tag;

	protected long offset;

	protected long checksum;

	/**
	 * Set only through setSize; both constructors leave it at 0.
	 */
	protected long size;

	protected long length;

	/**
	 * Maps each field name to its type code. When non-null, it selects field-by-field decoding in
	 * readFields and supplies the code that writeFields and computeDataLength use for each name in
	 * values.
	 */
	protected Dictionary<String, Integer> fieldTypes;

	/**
	 * Byte length per field, needed for string (11) and bytes (12) fields; a missing entry makes
	 * reading or writing that field throw.
	 */
	protected Dictionary<String, Long> fieldSizes;

	/**
	 * Decoded field values keyed by name; when null, writeFields and computeDataLength fall back
	 * to data.
	 */
	protected Dictionary<String, Object> values;

	/**
	 * Raw table bytes, filled by readFields only when fieldTypes is null.
	 */
	private byte[] data;

	/**
	 * Each tag's position in this list is the case number used by both factory switches, so
	 * entries cannot be reordered or inserted without renumbering those cases. Tags are looked up
	 * after lowercasing, so "OS/2" matches index 1.
	 */
	private static final NameIndex tagIndex = new NameIndex(
			"cff",			//0
			"os/2",			//1
			"cmap",			//2
			"head",			//3
			"hhea",			//4
			"hmtx",			//5
			"maxp",			//6
			"name",			//7
			"post",			//8
			"posthead",		//9
			"fftm",			//10
			"gdef",			//11
			"gsub",			//12
			"cvt",			//13
			"fpgm",			//14
			"gasp",			//15
			"gpos",			//16
			"kern",			//17
			"prep",			//18

			"directory",	//19

			"dsig",			//20
			"glyf",			//21
			"loca"			//22
	);

	public FontTable(String tag, long offset, long checksum, long length)
	{

		this.tag = tag;
		this.offset = offset;
		this.checksum = checksum;
		this.length = length;
	}

	public FontTable(String tag)
	{
		this(tag, 0, 0, 0);
	}

	public final String getTag()
	{
		return this.tag;
	}

	public final long getOffset()
	{
		return offset;
	}

	public final void setOffset(long value)
	{
		offset = value;
	}

	public final long getLength()
	{
		return length;
	}

	public final void setLength(long value)
	{
		length = value;
	}

	public final long getChecksum()
	{
		return checksum;
	}

	public final void setChecksum(long value)
	{
		checksum = value;
	}

	public final long getSize()
	{
		return size;
	}

	public final void setSize(long value)
	{
		size = value;
	}

	/**
	 * Chooses the table class by tag index. The reader is consulted only for OS/2, where the
	 * version stored at offset picks the subclass.
	 */
	public static FontTable createTable(FontDataReader reader, FontContext context, String tag, long offset, long checksum, long length)
	{
		FontTable table = null;

		switch (tagIndex.indexOf(StringExtensions.toLowerCase(tag)))
		{
		case 0:
			table = new CffTable(offset, checksum, length);
			break;
		case 1:
			// Only the low 16 bits of the version select the class: for example 0x00000001 gives
			// Os2V1Table and 0x00000003 gives Os2OtherTable.
			int os2version = reader.readVersion(new Ref<Long>(offset));
			if ((os2version & 0x0000FFFF) == 0)
			{
				table = new Os2V0Table(offset, checksum, length);
			}
			else if ((os2version & 0x0000FFFF) == 1)
			{
				table = new Os2V1Table(offset, checksum, length);
			}
			else
			{
				table = new Os2OtherTable(offset, checksum, length);
			}
			break;
		case 2:
			table = new CmapTable(offset, checksum, length);
			break;
		case 3:
			table = new HeadTable(offset, checksum, length);
			break;
		case 4:
			table = new HheaTable(offset, checksum, length);
			break;
		case 5:
			table = new HmtxTable(offset, checksum, length);
			break;
		case 6:
			table = new MaxpTable(offset, checksum, length);
			break;
		case 7:
			table = new NameTable(offset, checksum, length);
			break;
		case 8:
			table = new PostTable(offset, checksum, length);
			break;
		case 9:
			table = new PostHeadTable(offset, checksum, length);
			break;
		// The directory table cannot be built through this path, unlike createTableFromValues,
		// which builds a DirectoryTable.
		case 19:
			throw new com.aspose.slides.exceptions.Exception("Can't recursively create directory table.");
		// For dsig no table is created, so the method returns null.
		case 20:
			break;

		//Unsupported
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
		case 21:
		case 22:
			// Tags not read by a dedicated class keep the generic table, which round-trips the bytes
			// unchanged.
			table = new FontTable(tag, offset, checksum, length);
			break;

		// Any tag not found in tagIndex lands here.
		default:
			throw new com.aspose.slides.exceptions.Exception("Unknown table.");
		}

		return table;
	}

	/**
	 * Builds a table from decoded values instead of a file position. Unlike createTable, it has
	 * dedicated classes for glyf and loca, throws NotImplementedException for posthead and the
	 * other listed tags, and creates the directory table. cff and dsig are not listed and fall
	 * through to the Unknown table exception.
	 */
	public static FontTable createTableFromValues(String tag, Dictionary<String, Object> values)
	{
		FontTable table = null;

		switch (tagIndex.indexOf(StringExtensions.toLowerCase(tag)))
		{
		case 1:
			// values must hold a version entry; its low 16 bits pick the OS/2 class as in
			// createTable.
			int os2version = TypeExtensions.<Integer>cast(values.get_Item("version"), int.class);
			if ((os2version & 0x0000FFFF) == 0)
			{
				table = new Os2V0Table(values);
			}
			else if ((os2version & 0x0000FFFF) == 1)
			{
				table = new Os2V1Table(values);
			}
			else
			{
				table = new Os2OtherTable(values);
			}
			break;
		case 2:
			table = new CmapTable(values);
			break;
		case 3:
			table = new HeadTable(values);
			break;
		case 4:
			table = new HheaTable(values);
			break;
		case 5:
			table = new HmtxTable(values);
			break;
		case 6:
			table = new MaxpTable(values);
			break;
		case 7:
			table = new NameTable(values);
			break;
		case 8:
			table = new PostTable(values);
			break;
		case 21:
			table = new GlyfTable(values);
			break;
		case 22:
			table = new LocaTable(values);
			break;

		//Unsupported
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
		case 16:
		case 17:
		case 18:
			throw new NotImplementedException();

		case 19:
			table = new DirectoryTable();
			break;

		default:
			throw new com.aspose.slides.exceptions.Exception("Unknown table.");
		}

		return table;
	}

	/**
	 * Returns null both for a missing name and for a name stored with a null value.
	 */
	public final Object getValue(String name)
	{
		if (values.containsKey(name))
		{
			return values.get_Item(name);
		}
		return null;
	}

	/**
	 * Adds the key first so that set_Item always targets an existing entry.
	 */
	public final void setValue(String name, Object value)
	{
		if (!values.containsKey(name))
		{
			values.addItem(name, null);
		}
		values.set_Item(name, value);
	}


	/**
	 * Positions the reader at the table start, then either decodes fields or reads length raw
	 * bytes. The decoded path replaces values and returns a new Dictionary built from it. The raw
	 * path stores the bytes in data and returns them as the single entry of a new Dictionary.
	 */
	public Dictionary<String, Object> readFields(FontDataReader reader, FontContext context)
	{
		reader.seek(offset);
		if (fieldTypes != null)
		{
			values = new Dictionary<String, Object>();

			// Fields are read in the iteration order of fieldTypes, each at the reader's current
			// position, so that order must match the table layout.
			Iterator iterator = fieldTypes.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair<String, Integer> item = (KeyValuePair<String, Integer>) iterator.next();
					String name = item.getKey();
					int type = item.getValue();

					Long[] readBytes;
					switch (type)
					{
					//Value types
					case 0 :
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 5 :
					case 13 :
						// These codes are all decoded through the reader's generic readValue.
						values.addItem(name, reader.readValue(type, reader.getOffset()));
						break;
					case 6 :
						values.addItem(name, reader.readDouble());
						break;
					case 9 :
						// The holder returned by the reader is copied before it is stored.
						values.addItem(name, reader.readDoubleHolder().copy());
						break;
					case 10 :
						values.addItem(name, reader.readChar());
						break;
					case 11 :
					{
						// String fields need a byte length from fieldSizes; without one the read
						// throws instead of guessing a length.
						Long[] nameFieldSize = {0L};
						boolean containsKey = fieldSizes != null && fieldSizes.tryGetValue(name, nameFieldSize);
						long size = nameFieldSize[0];
						if (containsKey)
						{
							values.addItem(name, reader.readString(reader.getOffset(), size));
						}
						else
						{
							throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown size for DataType.String structure: ", name, "."));
						}
						break;
					}
					case 12 :
					{
						readBytes = new Long[] {0L};
						boolean containsKey = fieldSizes != null && fieldSizes.tryGetValue(name, readBytes);
						long size = readBytes[0];
						if (containsKey)
						{
							values.addItem(name, reader.readBytes(reader.getOffset(), size));
						}
						else
						{
							throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown size for DataType.Bytes structure: ", name, "."));
						}
						break;
					}
					default:
						throw new com.aspose.slides.exceptions.Exception("Unknown data structure type.");
					}
				}
			}
			finally
			{
				if (TypeExtensions.is(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
			return new Dictionary<String, Object>(values);
		}
		else
		{
			// With no field layout, the table is kept as the length bytes starting at offset.
			data = reader.readBytes(offset, length);
			Dictionary<String, Object> f = new Dictionary<String, Object>();
			f.addItem("", data);
			return f;
		}
	}

	/**
	 * Writes fields in the iteration order of values at the writer's current position, and every
	 * key in values must also appear in fieldTypes. Without values, it writes the raw data kept by
	 * readFields.
	 */
	public void writeFields(FontDataWriter writer, FontContext context)
	{
		if (values != null)
		{
			Iterator iterator = values.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair<String, Object> item = (KeyValuePair<String, Object>) iterator.next();
					Long[] writeBytes;
					String name = item.getKey();
					Object value = item.getValue();

					int type = fieldTypes.get_Item(name);
					switch (type)
					{
					//Value types
					case 0 :
					case 1 :
					case 2 :
					case 3 :
					case 4 :
					case 5 :
					case 13 :
						writer.writeValue(type, value, writer.getOffset());
						break;
					case 6 :
						writer.writeDouble(TypeExtensions.cast(value, double.class));
						break;
					case 9 :
						// A copy of the stored holder is passed to writeFixed.
						writer.writeFixed(TypeExtensions.<DoubleHolder>cast(value, DoubleHolder.class).copy());
						break;
					case 10 :
						writer.writeChar(TypeExtensions.cast(value, char.class));
						break;
					case 11 :
					{
						Long[] writeString = {0L};
						// Same size rule as reading: a string field with no fieldSizes entry
						// throws.
						boolean containsKey = fieldSizes != null && fieldSizes.tryGetValue(name, writeString);
						long size = writeString[0];
						if (containsKey)
						{
							writer.writeString((String)value, new Ref<Long>(writer.getOffset()), size);
						}
						else
						{
							throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown size for DataType.String structure: ", name, "."));
						}
						break;
					}
					case 12 :
					{
						writeBytes = new Long[] {0L};
						// The entry only has to exist here; its value is not passed to writeBytes.
						boolean containsKey = fieldSizes != null && fieldSizes.tryGetValue(name, writeBytes);
						long size = writeBytes[0];
						if (containsKey)
						{
							writer.writeBytes(TypeExtensions.as(value, byte[].class), new Ref<Long>(writer.getOffset()));
						}
						else
						{
							throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown size for DataType.Bytes structure: ", name, "."));
						}
						break;
					}
					default:
						throw new com.aspose.slides.exceptions.Exception("Unknown data structure type.");
					}
				}
			}
			finally
			{
				if (TypeExtensions.is(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		else
		{
			// Raw tables write the data array captured by readFields.
			writer.writeBytes(data, new Ref<Long>(0L));
		}
	}

	/**
	 * Sums field byte sizes over values in the same walk as writeFields. Strings and bytes take
	 * their fieldSizes entry, and other codes take FieldSizes.sizeOf. Raw tables report
	 * data.length, and a table with neither values nor data reports 0.
	 */
	public long computeDataLength(FontContext context)
	{
		// sizes are accumulated as unsigned 32-bit values
		long size = 0;
		if (values != null)
		{
			Iterator iterator = values.iterator();
			try
			{
				while (iterator.hasNext())
				{
					KeyValuePair<String, Object> item = (KeyValuePair<String, Object>) iterator.next();
					String name = item.getKey();
					int type = fieldTypes.get_Item(item.getKey());

					long fieldSize = 0;
					// A name missing from fieldSizes, or a null fieldSizes, leaves fieldSize at 0.
					if (fieldSizes != null)
					{
						Long[] fieldSizeWrap = {fieldSize};
						fieldSizes.tryGetValue(name, fieldSizeWrap);
						fieldSize = fieldSizeWrap[0];
					}

					switch (type)
					{
					case 11 :
					case 12 :
						// A zero size for a string or bytes field is treated as undefined and
						// throws, which also catches names absent from fieldSizes.
						if ((fieldSize & 0xffffffffL) != 0)
						{
							// For example, a running total of 0xFFFFFFF0 plus a field size of 0x20
							// gives 0x10 after masking.
							size = (size & 0xffffffffL) + (fieldSize & 0xffffffffL) & 0xffffffffL;
						}
						else
						{
							throw new com.aspose.slides.exceptions.Exception("Data size is undefined.");
						}
						break;
					default:
						size = (size & 0xffffffffL) + (FieldSizes.sizeOf(type) & 0xffffffffL) & 0xffffffffL;
						break;
					}
				}
			}
			finally
			{
				if (TypeExtensions.is(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
		}
		else if (data != null)
		{
			size = data.length & 0xffffffffL;
		}
		return size;
	}
}
