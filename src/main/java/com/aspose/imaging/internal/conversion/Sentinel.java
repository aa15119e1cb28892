/*
 * Provides one shared marker object; the private constructor keeps other classes from calling new,
 * so callers use instance.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.SerializableAttribute;

/**
 * Sentinel类
 */
@SerializableAttribute
public class Sentinel
{
	public final static Sentinel instance = new Sentinel();

	private Sentinel()
	{
	}
}
