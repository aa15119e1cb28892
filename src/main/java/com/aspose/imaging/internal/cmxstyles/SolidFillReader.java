/*
 * Reads a solid fill: an unsigned color index, two skipped bytes, then the color looked up in the
 * shared table. The 16-bit read and the 32-bit tag 1 run the same step. store marks fill type 2
 * and adds the style to the sink.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxFillStyle;
import com.aspose.imaging.internal.cmxparsing.ObjectReader;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;

public class SolidFillReader implements ObjectReader<CmxFillStyle>
{
	@Override
	public final void read(CmxReadContext context, CmxFillStyle target)
	{
		readSolidColor(context, target);
	}

	@Override
	public final void readRepeated(CmxReadContext context, CmxFillStyle target, byte tag, int size)
	{
		switch (tag)
		{
			case 1:
				readSolidColor(context, target);
				break;
		}
	}

	@Override
	public final void store(CmxReadContext context, CmxFillStyle target, int i)
	{
		target.setFillType(2/*Solid*/);
		context.getSink().add(target);
	}

	private void readSolidColor(CmxReadContext context, CmxFillStyle target)
	{
		int documentColorId = context.getActiveReader().readWord() & 0xffff;

		// Two bytes after the color index are skipped unread.
		context.getActiveStream().seek(2, 1);

		target.setColor1(context.getContext().getColors().get(documentColorId));
	}
}
