/*
 * Atom of type 1037 holding two 32-bit scale values, X then Y, in the same order for read and
 * write, so the content is always 8 bytes.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

public class ScaleFactorAtom extends BaseRecord2
{
	/**
	 * Both scales keep this default until a setter or readContent replaces it; no getter exposes
	 * them.
	 */
	private int scaleX = 0xB570;

	public final void setScaleX(int value)
	{
		scaleX = value;
	}

	private int scaleY = 0xB570;

	public final void setScaleY(int value)
	{
		scaleY = value;
	}

	public ScaleFactorAtom()
	{
		super();
		getHeader().setRecordType(1037);
	}

	@Override
	protected void readContent(StreamReader2 reader)
	{
		scaleX = reader.readInt32();
		scaleY = reader.readInt32();
	}

	@Override
	public void writeContent(EscherOutputStream stream)
	{
		stream.writeInt32(scaleX);
		stream.writeInt32(scaleY);
	}

	@Override
	public int getContentSize()
	{
		return 8;
	}
}
