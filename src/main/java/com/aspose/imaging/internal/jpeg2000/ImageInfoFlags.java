package com.aspose.imaging.internal.jpeg2000;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

/**
 * Information flags for image information
 */
@TypeAttribute
public final class ImageInfoFlags extends Enum
{
	/** 
	 JPEG 2000 image information
	*/
		public static final int ImgInfo = 1;

	/** 
	 JPEG 2000 main header information
	*/
		public static final int J2KMainHeaderInfo = 2;

	/** 
	 JPEG 2000 tile header information
	*/
		public static final int J2KTileHeaderInfo = 4;

	/** 
	 Information about tiles and components
	*/
		public static final int J2KTileComponentInfo = 8;

	/** 
	 Information for main codestream header
	*/
		public static final int J2KMainHeaderIndex = 16;

	/** 
	 Information for tile codestream headers
	*/
		public static final int J2KTileHeaderIndex = 32;

	/** 
	 File header and index
	*/
		public static final int Jp2Info = 128;

	/** 
	 Information for JP2 codestream headers
	*/
		public static final int Jp2Index = 256;

	/**
	 * The internal registry class (the values are flags and can be 'or-ed').
	 */
	private static final class InfoFlagRegistry extends Enum.FlaggedEnum
	{
		/**
		 * Each value is a single bit, so values can be or-ed together. 64 is not used, which puts
		 * Jp2Info at 128. The names and values here must mirror the public constants, or name
		 * lookup and the fields disagree.
		 */
		InfoFlagRegistry()
		{
super(ImageInfoFlags.class, Integer.class);
addConstant("ImgInfo", 1);
addConstant("J2KMainHeaderInfo", 2);
addConstant("J2KTileHeaderInfo", 4);
addConstant("J2KTileComponentInfo", 8);
addConstant("J2KMainHeaderIndex", 16);
addConstant("J2KTileHeaderIndex", 32);
addConstant("Jp2Info", 128);
addConstant("Jp2Index", 256);
}
	}

	/**
	 * Registers the registry when the class is first initialized. Lookups that go through Enum
	 * depend on this having run.
	 */
	static
	{
		Enum.register(new InfoFlagRegistry());
	}

	private ImageInfoFlags()
	{
	}
}
