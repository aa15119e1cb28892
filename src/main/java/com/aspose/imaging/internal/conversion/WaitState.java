package com.aspose.imaging.internal.conversion;

/**
 * <summary> Used for {@see StateDelegate}.</summary>

 */
public class WaitState extends EmptyArgs
{
///#region Fields (2) 

	private long timeout = 0L;
	private boolean signaled = false;

///#endregion Fields 

///#region Properties (2) 

	public boolean getSignaled()
	{
		return signaled;
	}
	public void setSignaled(boolean value)
	{
		signaled = value;
	}
	public long getTimeout()
	{
		return timeout;
	}
	public void setTimeout(long value)
	{
		timeout = value;
	}

///#endregion Properties 
}
