package com.aspose.slides.internal.swf;

/** 
 Provides functionality for create tags path .
*/
public class PathWriter extends WriterBase
{
	private int offsetX;

	private int offsetY;

	/** 
	 Initializes a new instance of the <see cref="PathWriter"/> class.
	 
	 @param resource The resource.
	*/
	public PathWriter(SwfContext resource)
	{
		super(resource);
	}

	/** 
	 Closes the path.
	*/
	public final void closePath()
	{
		// A zero bit followed by five zero bits.
		getWriter().writeBit(false, false);
		getWriter().writeUnsignedBits(0, 5, true);
	}

	/** 
	 Represent the start position of path.
	 
	 @param x The x value.
	 @param y The y value.
	*/
	public final void moveTo(int x, int y)
	{
		// Six flag bits are written, with only the last one set, before the move coordinates.
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(true, false);
		// One bit width covers both coordinates, and the 5-bit field limits that width to 31.
		int nBits = BitUtils.getMinBits(new int[]{x, y});
		getWriter().writeUnsignedBits(nBits, 5, false);
		getWriter().writeSignedBits(x, nBits, false);
		getWriter().writeSignedBits(y, nBits, false);

		// Later lineTo and curveTo deltas are relative to this position.
		offsetX = x;
		offsetY = y;
	}

	/** 
	 Starts path.
	*/
	public final void beginPath()
	{
		// Six flag bits with the third one set, followed by a 1-bit value of 1.
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(true, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);

		getWriter().writeUnsignedBits(1, 1, false);
	}

	/** 
	 Ends path.
	*/
	public final void endPath()
	{
		// Six flag bits with the fifth one set, followed by a 1-bit value of 1.
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(false, false);
		getWriter().writeBit(true, false);
		getWriter().writeBit(false, false);

		getWriter().writeUnsignedBits(1, 1, false);
	}

	/** 
	 Represents a curve given by the control point delta (x1, y1) and the end point delta (x2, y2),
	 relative to the current position.
	 
	 @param x1 The first x.
	 @param y1 The first y.
	 @param x2 The second x.
	 @param y2 The second y.
	*/
	public final void curveTo(int x1, int y1, int x2, int y2)
	{
		// The new position is the start plus both deltas. For example, a start of (10,0) with
		// deltas (5,5) and (5,-5) ends at (20,0).
		int x3 = offsetX + x1 + x2;
		int y3 = offsetY + y1 + y2;

		getWriter().writeBit(true, false);
		getWriter().writeBit(false, false);

		int nBits = BitUtils.getMinBits(new int[]{x1, y1, x2, y2});
		// The width is stored minus 2 in 4 bits, so nBits must lie between 2 and 17.
		getWriter().writeUnsignedBits(nBits - 2, 4, false);
		getWriter().writeSignedBits(x1, nBits, false);
		getWriter().writeSignedBits(y1, nBits, false);
		getWriter().writeSignedBits(x2, nBits, false);
		getWriter().writeSignedBits(y2, nBits, false);

		offsetX = x3;
		offsetY = y3;
	}

	/** 
	 Represents relative edge which has end positions at x and y, relative to the start position.
	 
	 @param x The x.
	 @param y The y.
	*/
	public final void lineTo(int x, int y)
	{
		// A zero-length edge is skipped, so the position is left unchanged.
		if (x == 0 && y == 0)
		{
			return;
		}

		getWriter().writeBit(true, false);
		getWriter().writeBit(true, false);

		int nBits = BitUtils.getMinBits(new int[]{x, y});
		getWriter().writeUnsignedBits(nBits - 2, 4, false);

		// When only one axis changes, a flag selects the axis and only that delta is written.
		boolean bothDelta = x != 0 && y != 0;
		boolean singleY = x == 0;

		getWriter().writeBit(bothDelta, false);
		if (!bothDelta)
		{
			getWriter().writeBit(singleY, false);
		}

		if (x != 0)
		{
			getWriter().writeSignedBits(x, nBits, false);
		}

		if (y != 0)
		{
			getWriter().writeSignedBits(y, nBits, false);
		}

		offsetX += x;
		offsetY += y;
	}

	/** 
	 Gets current x offset.
	 
	 @return The x offset.
	*/
	public final int getOffsetX()
	{
		return offsetX;
	}

	/** 
	 Gets current y offset.
	 
	 @return The y offset.
	*/
	public final int getOffsetY()
	{
		return offsetY;
	}
}
