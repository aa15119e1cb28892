package com.aspose.imaging;

/** 
 Enumeration of seek origins
*/
public final class SeekOrigin extends com.aspose.imaging.system.Enum {

	/**
	 * The private constructor stops instances from being created. The type is used only for its
	 * int constants.
	 */
	private SeekOrigin()
	{
	}

	/** 
	 The begin of the stream
	*/
	public static final int Begin = 0;

	/** 
	 The current position in the stream
	*/
	public static final int Current = 1;

	/** 
	 The end of the stream
	*/
	public static final int End = 2;

	static
	{
		com.aspose.imaging.system.Enum.register(new SeekOriginValues());
	}

	private static final class SeekOriginValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		SeekOriginValues()
		{
			// The constants are registered as Integer to match their int declarations.
			super(SeekOrigin.class, Integer.class);
			addConstant("Begin", com.aspose.imaging.SeekOrigin.Begin);
			addConstant("Current", com.aspose.imaging.SeekOrigin.Current);
			addConstant("End", com.aspose.imaging.SeekOrigin.End);
		}
	}
}
