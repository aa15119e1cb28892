/*
 * Three float kinds, codes 0 to 2, each with one shared instance. Inside this package the simple
 * name Float means this class, not java.lang.Float.
 */
package com.aspose.imaging.internal.codes;

import com.aspose.imaging.internal.enums.EnumBase;

/** 
 Specifies a kind of float.

*/
public final class Float extends EnumBase<Float>
{
	public static final int NONE = 0;
	public static final Float None = new Float(NONE);
	public static final int LEFT = 1;
	public static final Float Left = new Float(LEFT);
	public static final int RIGHT = 2;
	public static final Float Right = new Float(RIGHT);

	static
	{
		initNames(Float.class);
	}
	protected Float()
	{
	}

	protected Float(int value)
	{
		super(value);
	}


}
