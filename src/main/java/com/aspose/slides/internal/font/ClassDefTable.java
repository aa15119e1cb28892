/*
 * Reads a class definition header from the font data: a first glyph id, an unsigned 16-bit glyph
 * count and a list of unsigned 16-bit values that getGlyphIds returns as an int array.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class ClassDefTable extends SubtableBase
{
	private GlyphIdBase classDef;

	private int glyphCount;

	private List<Integer> values = new List<Integer>();

	public ClassDefTable(long offset, long length)
	{
		super(offset, length);
	}

	public final int getGlyphCount()
	{
		return glyphCount & 0xffff;
	}

	public final int[] getGlyphIds()
	{
		return OffsetUtil.toPrimitiveArray(values);
	}

	public final GlyphIdBase getClassDef()
	{
		return classDef;
	}

	@Override
	public void readClassDef(FontDataReader reader)
	{
		// The offset is treated as unsigned 32-bit, and the fields are read in order from that
		// position.
		reader.seek(offset & 0xffffffffL);
		classDef = new GlyphId(reader.readUnsignedShort() & 0xffff);
		glyphCount = reader.readUnsignedShort();
		for (int i = 0; i < (glyphCount & 0xffff) - 1; i++)
		{
			values.addItem(reader.readUnsignedShort());
		}
	}
}
