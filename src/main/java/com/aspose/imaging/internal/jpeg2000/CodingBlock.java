package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.wavelet.BlockCopyable;

/**
 * Geometry and sample data for one coding block. The origin, stride and bit-depth fields are
 * reused by the colour and tile code below as factors, bit widths and shift amounts.
 */
public class CodingBlock implements BlockCopyable
{
	private long originX;

	/** 
	 X origin
	*/
public long getOriginX()
{
return originX;
}
	/** 
	 X origin
	*/
public void setOriginX(long value)
{
this.originX = value;
}

	private long originY;

	/** 
	 Y origin
	*/
public long getOriginY()
{
return originY;
}
	/** 
	 Y origin
	*/
public void setOriginY(long value)
{
this.originY = value;
}

	private long sizeX;

	/** 
	 X size
	*/
public long getSizeX()
{
return sizeX;
}
	/** 
	 X size
	*/
public void setSizeX(long value)
{
this.sizeX = value;
}

	private long sizeY;

	/** 
	 Y size
	*/
public long getSizeY()
{
return sizeY;
}
	/** 
	 Y size
	*/
public void setSizeY(long value)
{
this.sizeY = value;
}

	private long offsetX;

	/** 
	 X offset
	*/
public long getOffsetX()
{
return offsetX;
}
	/** 
	 X offset
	*/
public void setOffsetX(long value)
{
this.offsetX = value;
}

	private long offsetY;

	/** 
	 Y offset
	*/
public long getOffsetY()
{
return offsetY;
}
	/** 
	 Y offset
	*/
public void setOffsetY(long value)
{
this.offsetY = value;
}

	private long strideX;

	/** 
	 X stride
	*/
public long getStrideX()
{
return strideX;
}
	/** 
	 X stride
	*/
public void setStrideX(long value)
{
this.strideX = value;
}

	private long strideY;

	/** 
	 Y stride
	*/
public long getStrideY()
{
return strideY;
}
	/** 
	 Y stride
	*/
public void setStrideY(long value)
{
this.strideY = value;
}

	private long stepX;

	/** 
	 X step
	*/
public long getStepX()
{
return stepX;
}
	/** 
	 X step
	*/
public void setStepX(long value)
{
this.stepX = value;
}

	private long stepY;

	/** 
	 Y step
	*/
public long getStepY()
{
return stepY;
}
	/** 
	 Y step
	*/
public void setStepY(long value)
{
this.stepY = value;
}

	private long bitDepth;

	/** 
	 Bit depth
	*/
public long getBitDepth()
{
return bitDepth;
}
	/** 
	 Bit depth
	*/
public void setBitDepth(long value)
{
this.bitDepth = value;
}

	private IntBuffer2 data;

	/** 
	 The block data buffer
	*/
public IntBuffer2 getData()
{
return data;
}
	/** 
	 The block data buffer
	*/
public void setData(IntBuffer2 value)
{
this.data = value;
}

	private int level;

	/** 
	 The level of the data.
	*/
public int getLevel()
{
return level;
}
	/** 
	 The level of the data.
	*/
public void setLevel(int value)
{
this.level = value;
}

	/**
	 * Delegates to cloneBlock, so a subclass that overrides cloneBlock also changes what duplicate
	 * returns.
	 */
	@Override
	public Object duplicate()
	{
		return this.cloneBlock();
	}

	/**
	 * Copies every field one by one. A field added to this class must also be added here, or
	 * copies silently lose it.
	 */
	protected Object cloneBlock()
	{
		CodingBlock cb = new CodingBlock();
			cb.level = this.level;
			cb.strideY = this.strideY;
			// Only the reference is copied, so the copy and the original share one IntBuffer2.
			// Disposing or writing it through either block affects both.
			cb.data = this.data;
			cb.originX = this.originX;
			cb.originY = this.originY;
			cb.bitDepth = this.bitDepth;
			cb.sizeY = this.sizeY;
			cb.strideX = this.strideX;
			cb.stepY = this.stepY;
			cb.stepX = this.stepX;
			cb.sizeX = this.sizeX;
			cb.offsetX = this.offsetX;
			cb.offsetY = this.offsetY;

        return cb;
	}
}
