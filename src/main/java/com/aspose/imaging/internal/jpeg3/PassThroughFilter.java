/*
 * Decimator that skips downsampling and hands back the very same input array.
 */
package com.aspose.imaging.internal.jpeg3;

public class PassThroughFilter implements Decimator
{
	@Override
	public short[][] decimate(short[][] input)
	{
		return input;
	}
}
