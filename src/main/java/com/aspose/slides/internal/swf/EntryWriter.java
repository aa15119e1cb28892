package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.util.MiscUtil;

/**
 Represents an object used to write an entry payload to the SWF file.
 
*/
public class EntryWriter extends WriterBase
{
	/**
	 Initializes a new instance of the
	 <see cref="EntryWriter" />
	 class with the specified metadata context.
	 
	 @param context The metadata context.
	*/
	public EntryWriter(SwfContext context)
	{
		super(context);
	}

	/**
	 Process an entry payload associated with the metadata stored in the SWF
	 file.
	 
	 @param tag The entry payload.
	*/
	public final void writeEntry(TagInfo tag)
	{
		// A matrix and a name are written only when present, and their flags below must match what
		// is written after the depth.
		boolean hasMatrix = tag.getMatrix() != null;
		boolean hasText = MiscUtil.isNotEmpty(tag.getText());
		BlockWriter writer = new BlockWriter(getContext());
		writer.beginBlock();
		// has clip actions
		getStream().writeFlag(false, false);
		// has clip depth
		getStream().writeFlag(tag.isVisible(), false);
		// has name
		getStream().writeFlag(hasText, false);
		// has ratio
		getStream().writeFlag(false, false);
		// has color transform
		getStream().writeFlag(false, false);
		// has matrix
		getStream().writeFlag(hasMatrix, false);
		// has character
		getStream().writeFlag(true, false);
		// move
		getStream().writeFlag(false, true);
		
		// The size is written first, as the character id, with the depth after it.
		getStream().writeShort(tag.getSize());
		getStream().writeShort(tag.getDepth());

		if (hasMatrix)
		{
			getStream().writeMatrix(tag.getMatrix());
		}
		if (hasText)
		{
			getStream().writeString(tag.getText());
		}
		
		if (tag.isVisible())
		{
			getStream().writeShort(((short)(tag.getSize() + 1)));
		}

		// record type
		writer.endBlock(26);
	}
}
