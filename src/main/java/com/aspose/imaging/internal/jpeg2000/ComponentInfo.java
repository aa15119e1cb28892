package com.aspose.imaging.internal.jpeg2000;

/**
 * Describes image component parameters
 */
public class ComponentInfo
{
	private int level;

	/** 
	 Component level.
	*/
public int getLevel()
{
return level;
}
	/** 
	 Component level.
	*/
public void setLevel(int value)
{
this.level = value;
}

	/**
	 * priority and mode are signed bytes. A stored value above 127 reads back negative unless the
	 * caller masks it with 0xFF.
	 */
	private byte priority;

	/** 
	 Component priority.
	*/
public byte getPriority()
{
return priority;
}
	/** 
	 Component priority.
	*/
public void setPriority(byte value)
{
this.priority = value;
}

	private byte mode;

	/** 
	 Component mode.
	*/
public byte getMode()
{
return mode;
}
	/** 
	 Component mode.
	*/
public void setMode(byte value)
{
this.mode = value;
}

}
