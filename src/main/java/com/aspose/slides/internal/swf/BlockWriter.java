package com.aspose.slides.internal.swf;

/** 
 Represent block wrapper which permit writing block length finally.
*/
public class BlockWriter extends WriterBase
{
	private long startPosition;

	/** 
	 Initializes a new instance of the <see cref="BlockWriter"/> class.
	 
	 @param resource The resource.
	*/
	public BlockWriter(SwfContext resource)
	{
		super(resource);
	}

	/** 
	 Begins the block.
	*/
	public final void beginBlock()
	{
		// Six placeholder bytes reserve space for the header that endBlock writes once the length
		// is known.
		startPosition = getWriter().getOutput().getStream().getPosition();
		getWriter().writeBytes(new byte[6]);
	}

	/** 
	 Ends the block.
	 
	 @param block The block type.
	*/
	public final void endBlock(int block)
	{
		long endPosition = getWriter().getOutput().getStream().getPosition();
		// The length excludes the 6 reserved header bytes.
		int blockLength = (int)(endPosition - startPosition - 6);

		// seek back to the reserved header (origin 0), then back to the end (origin 2)
		getWriter().getOutput().seek((int)startPosition, 0);
		// The header is written over the reserved bytes at the block start.
		getWriter().writeTagHeader(block, blockLength);
		getWriter().getOutput().seek(0, 2);
	}
}
