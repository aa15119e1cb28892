package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;

/**
 * Fixed 8-byte record of a 32-bit shape id followed by a 32-bit flag word; each setter owns one
 * bit of that word and leaves the others untouched.
 */
public class ShapeAtom extends BaseRecord2 {

	private long shapeId;
	private int flags;
	
	public ShapeAtom() {
		super(61450, (byte) 2);
	}
	
	/**
	 * Gets shape Id
	 * @return  shape Id
	 */
	public final long getShapeId()
	{
		return shapeId;
	}
	/**
	 * Sets shape Id
	 * @param value  shape Id.
	 */
	public final void setShapeId(long value)
	{
		shapeId = value;
	}
	
	/**
	 * Sets if Shape is Group
	 * @param value If Shape is Group.
	 */
	public final void setGroup(boolean value)
	{
		// Setting the bit and then toggling it when false clears it, so the result is the
		// requested state whatever the bit was before.
		flags |= 0x0001;
		if (!value)
			flags ^= 0x0001;
	}
	
	/**
	 * Gets if Shape is Child
	 * @return  If Shape is Child. 
	 */
	public final boolean isChild()
	{
		return (flags & 0x0002) != 0;
	}
	/**
	 *  Sets if Shape is Child
	 */
	public final void setChild(boolean value)
	{
		flags |= 0x0002;
		if (!value)
			flags ^= 0x0002;
	}
	
	/**
	 *  Sets if Shape is Patriarch
	 */
	public final void setPatriarch(boolean value)
	{
		flags |= 0x0004;
		if (!value)
			flags ^= 0x0004;
	}
	
	/**
	 * Sets if Shape is Deleted
	 */
	public final void setDeleted(boolean value)
	{
		flags |= 0x0008;
		if (!value)
			flags ^= 0x0008;
	}	
	
	/**
	 *  Sets if shape is OLE object
	 * @param value  If shape is OLE object
	 */
	public final void setOleShape(boolean value)
	{
		flags |= 0x0010;
		if (!value)
			flags ^= 0x0010;
	}
	
	/**
	 * Gets if shape have master.
	 * @return  true if shape is a child and its master shape is not included else otherwise.
	 */
	public final boolean isHaveMaster()
	{
		return (flags & 0x0020) != 0;
	}
	/**
	 *  Sets if shape have master.
	 * @param value true if shape is a child and its master shape is not included
	 * else otherwise.
	 */
	public final void setHaveMaster(boolean value)
	{
		flags |= 0x0020;
		if (!value)
			flags ^= 0x0020;
	}
	
	public final boolean isFlipH() 
	{
		return (flags & 0x0040) != 0;
	}
	public final void setFlipH(boolean value)
	{
		flags |= 0x0040;
		if (!value)
			flags ^= 0x0040;
	}
	
	public final boolean isFlipV()
	{
		return (flags & 0x0080) != 0;
	}
	/**
	 * Sets if shape orientation is flipped vertically.
	 * @param value if shape orientation is flipped vertically.
	 */
	public final void setFlipV(boolean value)
	{
		flags |= 0x0080;
		if (!value)
			flags ^= 0x0080;
	}

	/**
	 *  Sets if Shape is Connector
	 * @param value If Shape is Connector
	 */
	public final void setConnector(boolean value)
	{
		flags |= 0x0100;
		if (!value)
			flags ^= 0x0100;
	}
	
	/**
	 *  Sets if this shape has an anchor
	 * @param value if this shape has an anchor
	 */
	public final void setHaveAnchor(boolean value)
	{
		flags |= 0x0200;
		if (!value)
			flags ^= 0x0200;
	}

	/**
	 * Gets if this shape is background
	 * @return  if this shape is background
	 */
	public final boolean isBackground()
	{
		return (flags & 0x0400) != 0;
	}
	/**
	 *  Sets if this shape is background
	 * @param value  if this shape is background
	 */
	public final void setBackground(boolean value)
	{
		flags |= 0x0400;
		if (!value)
			flags ^= 0x0400;
	}
	
	/**
	 * Gets if this shape has shape type property.
	 * @return  true if this shape has shape type property
	 */
	public final boolean isHaveSpt()
	{
		return (flags & 0x0800) != 0;
	}
	/**
	 * Sets if this shape has shape type property
	 * @param value true if this shape has shape type property
	 */
	public final void setHaveSpt(boolean value)
	{
		flags |= 0x0800;
		if (!value)
			flags ^= 0x0800;
	}
	
    /**
     *  Gets shape version.
     * @return shape version.
     */
	public final int getVersion()
	{
		// The version lives in the record header's instance field, not in the body, so it is not
		// counted by getSize.
		return getHeader().getInstance();
	}
	/**
	 * Sets shape version.
	 * @param value shape version.
	 */
	public final void setVersion(int value)
	{
		// The cast to short keeps only the low 16 bits of the value.
		getHeader().setInstance((short)value);
	}

	@Override
	protected void read(StreamReader2 reader) 
	{	
		// Read as unsigned so ids above 0x7FFFFFFF stay positive in the long field.
		shapeId = reader.readUInt32();
		flags = reader.readInt32();
	}

	@Override
	public void write(EscherOutputStream writer) 
	{	
		// The mask keeps the low 32 bits, so a negative or oversized id is written as its
		// two's-complement low word.
		writer.writeUInt32(shapeId & 0xffffffffL);
		writer.writeInt32(flags);		
	}
	
	@Override
	public int getSize() {		
		// Must match the two 4-byte fields written above.
		return 8;
	}	
}
