package com.aspose.slides.internal.swf;

/** 
 Class to write SWF layout file.
*/
public class PageLayout extends WriterBase
{
	/** 
	 Creates new instance of page layout class.
	 
	 @param ctx Swf context.
	*/
	public PageLayout(SwfContext ctx)
	{
		super(ctx);
	}

	/** 
	 Writes SWF file header.
	 
	 @param compressed if set to <c>true</c> layout will be compressed.
	*/
	public final void writeFileHeader(boolean compressed, int frameMinValue, int frameMaxValue)
	{
		// The first byte picks the compressed or uncompressed signature, and the next two complete
		// it.
		getWriter().writeUByte((compressed ? 67 : 70) & 0xff);
		getWriter().writeUByte((byte)87);
		getWriter().writeUByte((byte)83);
		getWriter().writeUByte((byte)11);
		getWriter().writeInt((int)0);
		// frameMinValue is passed as xMax and frameMaxValue as yMax, so they act as width and
		// height with the origin at 0.
		getWriter().writeRect(0, frameMinValue, 0, frameMaxValue);
		getWriter().writeUByte((byte)0);
		getWriter().writeUByte((byte)24);
		getWriter().writeUShort(1);
	}
}
