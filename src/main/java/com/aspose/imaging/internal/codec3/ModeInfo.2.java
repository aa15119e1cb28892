package com.aspose.imaging.internal.codec3;

/**
 * Per-block mode, reference frame and skip flag, each stored in a byte. A new instance has all
 * three set to zero.
 */
public class ModeInfo
{
	private byte mode;
	private byte refFrame;

	private byte skip;

	byte getMode()
	{
		return mode;
	}
	void setMode(byte mode) 
	{
		this.mode = mode;
	}

	byte getRefFrame() 
	{
		return refFrame;
	}

	
	void setRefFrame(byte refFrame) 
	{
		this.refFrame = refFrame;
	}

	
	byte getSkip()
	{
		return skip;
	}
	
	void setSkip(byte skip)
	{
		this.skip = skip;
	}
}
