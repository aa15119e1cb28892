/*
 * Parses and writes a post table whose formatVersion must be one of three accepted values. Only
 * 0x00020000 carries data after the fixed header: a glyph count, one name index per glyph and a
 * list of Pascal-string custom names. read(map) rebuilds that per-glyph data for a glyph
 * remapping, so a later write emits only the remapped glyphs and the custom names they still use.
 */
package com.aspose.slides.internal.fonts2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.util.DataReader;
import com.aspose.slides.internal.util.DataWriter;
import com.aspose.slides.internal.util.SortedIntMap;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.MathHelper;

public class PostTable extends CmapTableBase
{
	public PostTable(DataReader reader)
	{
		this.formatVersion = reader.readInt();
		this.italicAngle = reader.readInt();
		this.underlinePosition = reader.readShort();
		this.underlineThickness = reader.readShort();
		this.isFixedPitch = reader.readInt();
		this.minMemType42 = reader.readInt();
		this.maxMemType42 = reader.readInt();
		this.minMemType1 = reader.readInt();
		this.maxMemType1 = reader.readInt();

		switch (this.formatVersion)
		{
			case VersionOne00:
				break;

			case Version2Point0:
			{
				// The count and each name index keep only their low 16 bits.
				this.numGlyphs = reader.readInt32() & 0xFFFF;
				this.glyphNameIndexes = new int[this.numGlyphs];

				int maxStandardIndex = 0;

				for (int i = 0; i < this.glyphNameIndexes.length; i++)
				{
					int index = reader.readInt32();
					this.glyphNameIndexes[i] = index & 0xFFFF;
					// Any index up to 0x7FFF counts toward the highest index, and that highest
					// index decides how many custom names follow.
					if ((index & 0xFFFF) <= 0x7FFF)
					{
						maxStandardIndex = MathHelper.max(index & 0xFFFF, maxStandardIndex);
					}
				}

				// For example, a highest index of 260 gives 3 names, while a table using only
				// indexes below 258 gives a negative count that is clamped to 0.
				int nameCount = maxStandardIndex - 258 + 1;
				if (nameCount < 0)
				{
					nameCount = 0;
				}

				this.glyphNames = new List<String>(nameCount);

				for (int i = 0; i < nameCount; i++)
				{
					String name = readPascalString(reader);
					this.glyphNames.addItem(name);
				}
			}
			break;

			case VersionThreePoint0:
				break;

			default:
				throw new InvalidOperationException("Unexpected PostScript table version.");
		}
	}

	@Override
	public void write(DataWriter writer)
	{
		writer.writeInt(this.formatVersion);
		writer.writeInt(this.italicAngle);
		writer.writeShort(this.underlinePosition);
		writer.writeShort(this.underlineThickness);
		writer.writeInt(this.isFixedPitch);
		writer.writeInt(this.minMemType42);
		writer.writeInt(this.maxMemType42);
		writer.writeInt(this.minMemType1);
		writer.writeInt(this.maxMemType1);

		switch (this.formatVersion)
		{
			case VersionOne00:
				break;

			case Version2Point0:
				// Fields are written in the constructor's read order, so a table that was read and
				// left unchanged emits the same fields in the same sequence.
				writer.writeShort(this.numGlyphs);
				for (int index : this.glyphNameIndexes)
				{
					writer.writeShort(index);
				}
				for (int i = 0; i < this.glyphNames.size(); i++)
				{
					writePascalString(this.glyphNames.get_Item(i), writer);
				}
				break;

			case VersionThreePoint0:
				break;

			default:
				throw new InvalidOperationException("Unexpected PostScript table version.");
		}
	}

	public final void read(SortedIntMap map)
	{
		// The four memory-usage fields are zeroed whenever glyphs are remapped, whatever the
		// format.
		this.minMemType42 = 0;
		this.maxMemType42 = 0;
		this.minMemType1 = 0;
		this.maxMemType1 = 0;
		switch (this.formatVersion)
		{
			case VersionOne00:
				break;

			case Version2Point0:
				readGlyphNames(map);
				break;

			case VersionThreePoint0:
				break;

			default:
				throw new InvalidOperationException("Unexpected PostScript table version.");
		}
	}

	/**
	 * Each map entry pairs an old glyph id (key) with a new glyph id (value), and every new id
	 * must be below map.size(). Indexes from 258 to 0x7FFF point into glyphNames at index minus
	 * 258. Used custom names are kept and renumbered in map order: if the first such entry has old
	 * index 300, glyphNames[42] becomes names[0] and gets new index 258.
	 */
	private void readGlyphNames(SortedIntMap map)
	{
		int[] newGlyphNameIndexes;
		newGlyphNameIndexes = new int[map.size()];

		List<String> names = new List<String>();

		for (int i = 0; i < map.size(); i++)
		{
			int originalIndex = map.getKeyAt(i);
			int newIndex = TypeChecks.unbox(map.getValueAt(i), int.class).intValue();

			int index = this.glyphNameIndexes[originalIndex];
			if (index >= 258 && index <= 0x7FFF)
			{
				// custom name

				names.addItem(this.glyphNames.get_Item(index - 258));

				// new custom index
				newGlyphNameIndexes[newIndex] = (258 + (names.size() - 1)) & 0xFFFF;
			}
			else
			{
				// standard macintosh name index
				newGlyphNameIndexes[newIndex] = index & 0XFFFF;
			}
		}

		this.numGlyphs = map.size() & 0xFFFF;
		this.glyphNameIndexes = newGlyphNameIndexes;
		this.glyphNames = names;
	}

	private static String readPascalString(DataReader reader)
	{
		// A Pascal string is one unsigned length byte followed by that many bytes, decoded with
		// the default encoding.
		int nameLength = reader.readByte() & 0xFF;
		byte[] nameBytes = reader.readBytes(nameLength);
		return Encoding.getDefault().getString(nameBytes);
	}

	private static void writePascalString(String value, DataWriter writer)
	{
		// Names longer than 255 characters are rejected because the length is written as a single
		// byte.
		if (value.length() > 255)
		{
			throw new InvalidOperationException("The PostScript glyph name is too long.");
		}

		byte[] nameBytes = Encoding.getDefault().getBytes(value);
		writer.writeByte((byte)nameBytes.length);
		writer.writeBytes(nameBytes, 0, nameBytes.length);
	}

	private static final int VersionOne00 = 0x00010000;
	private static final int Version2Point0 = 0x00020000;
	private static final int VersionThreePoint0 = 0x00030000;

	public int formatVersion;

	public int italicAngle;

	public short underlinePosition;

	public short underlineThickness;

	public int isFixedPitch;

	public int minMemType42;

	public int maxMemType42;

	public int minMemType1;

	public int maxMemType1;

	// FORMAT 2.0

	public int numGlyphs;
	public int[] glyphNameIndexes;
	public List<String> glyphNames;
}
