/*
 * Contract for objects that run one pixel conversion when convert is called.
 */
package com.aspose.imaging.internal.pixelconvert2;

public interface Converter
{
	void convert();
}
