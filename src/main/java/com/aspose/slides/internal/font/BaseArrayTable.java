/*
 * Reads a matrix of anchor offsets, one row per base glyph and one column per coverage class, and
 * builds one AnchorSet per row relative to this table's offset; getClassTable returns a row by
 * base index.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringUtil;

public class BaseArrayTable extends SubtableBase
{
	private int baseCount;
	private int coverageCount;

	private List<AnchorSet> anchors = new List<AnchorSet>();


	public BaseArrayTable(long offset, int baseCount, int coverage)
	{
		super(offset);
		this.baseCount = baseCount;
		this.coverageCount = coverage;
	}


	public final AnchorSet getClassTable(int index)
	{
		return anchors.get_Item(index);
	}


	@Override public void read(FontDataReader reader)
	{
		int anchorOffset, n;

		reader.seek(0xffffffffL & offset);
		// The count stored in the table must equal the base count the caller supplied, otherwise
		// reading stops with FontTableException.
		n = reader.readUnsignedShort() & 0xFFFF;
		if (n != baseCount)
		{
			throw new FontTableException(StringUtil.format(StringUtil.concat("incorrect format of BaseArray table, BaseCount = {0}", 
					"differs from BaseCoverage count = {1} but must be the same"), n, baseCount));
		}

		List<List<Integer>> data = new List<List<Integer>>();
		for (int i = 0; i < n; i++)
		{
			List<Integer> anchorData = new List<Integer>();
			for (int j = 0; j < coverageCount; j++)
			{
				anchorOffset = reader.readUnsignedShort();
				anchorData.addItem(anchorOffset);
				if ((anchorOffset & 0xFFFF) == 0)
				{
					throw new InvalidOffsetException(StringUtil.format("Zero Anchor table offset in BaseArray Table(offset={0})", offset));
				}
			}
			data.addItem(anchorData);
		}

		// All offsets are read before any AnchorSet is built, because building one reads anchors
		// through the same reader at other positions, which would move it off the offset list.
		for (int i = 0; i < n; i++)
		{
			anchors.addItem(new AnchorSet(0xffffffffL & offset, coverageCount, data.get_Item(i), reader));
		}
	}
}
