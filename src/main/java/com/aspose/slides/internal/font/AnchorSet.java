/*
 * Reads and holds one anchor per class, each located by a 16-bit offset relative to a shared table
 * offset. getAnchor returns them by class index.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringUtil;

public class AnchorSet
{
	private int classCount;


	private List<Anchor> anchorList = new List<Anchor>();
	private long baseOffset;


	public AnchorSet(long offset, int classCount, List<Integer> anchorOffsets, FontDataReader reader)
	{
		this.classCount = classCount;

		if (classCount != anchorOffsets.size())
		{
			throw new FontTableException(StringUtil.format(StringUtil.concat("array of anchor offsets has incorrect length = {0} ", 
					"when ClassCount for this array = {1}"), anchorOffsets.size(), classCount));
		}

		baseOffset = offset & 0xFFFFFFFFL;
		for (int i = 0; i < classCount; i++)
		{
			// Offsets are unsigned 16-bit values added to the table offset, e.g. offset 1000 and
			// entry 0x0010 place the anchor at 1016.
			Anchor anchor = new Anchor(offset + (anchorOffsets.get_Item(i).intValue() & 0xFFFF));
			anchorList.addItem(SubtableBase.readSubtable(anchor, reader));
		}
	}


	public final Anchor getAnchor(int index)
	{
		return anchorList.get_Item(index);
	}
}
