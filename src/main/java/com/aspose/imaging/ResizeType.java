package com.aspose.imaging;

/**
 * Enumeration of resize types
 */
public final class ResizeType extends com.aspose.imaging.system.Enum {

	/**
	 * The private constructor stops instances from being created. The type is used only as a
	 * holder for its int constants.
	 */
	private ResizeType()
	{
	}

	/** 
	 No resizing
	*/
	public static final int None = 0;

	/** 
	 Left top to left top
	*/
	public static final int LeftTopToLeftTop = 1;

	/** 
	 Right top to right top
	*/
	public static final int RightTopToRightTop = 2;

	/** 
	 Right bottom to right bottom
	*/
	public static final int RightBottomToRightBottom = 3;

	/** 
	 Left bottom to left bottom
	*/
	public static final int LeftBottomToLeftBottom = 4;

	/** 
	 Center to center
	*/
	public static final int CenterToCenter = 5;

	/** 
	<b>Resample Method. </b>Recommended for enlarging image. It produces sharp result with this method.
	*/
	public static final int LanczosResample = 6;

	/** 
	<b>Resample Method. </b>The simplest and very fast method.Works with all modes (including indexed and bit-per-pixels modes as 1 or 4 bpp).  Recommended for mask image or image without smooth transitions.  Always consider to use <b>ResizeType.BilinearResample</b> for enlarging/reducing color image with smooth transitions.
	*/
	public static final int NearestNeighbourResample = 7;

	/** 
	 Recommended for downsampling 24-32 bit per pixel images. It helps reaching high quality in both enlarged and minimized images.
	*/
	public static final int AdaptiveResample = 8;

	/** 
	 Recommended for enlarging color image with smooth transitions.
	*/
	public static final int BilinearResample = 9;

	/** 
	 Can be used with any input to reduce in 1:1 and larger ratios with good quality; please note the zooming implementation is not bicubic to improve the speed.
	*/
	public static final int HighQualityResample = 10;

	/** 
	 Catmull-Rom
	*/
	public static final int CatmullRom = 11;

	/** 
	 Cubic Convolution
	*/
	public static final int CubicConvolution = 12;

	/** 
	 Cubic B-Splines
	*/
	public static final int CubicBSpline = 13;

	/** 
	 Mitchell
	*/
	public static final int Mitchell = 14;

	/** 
	 SinC
	*/
	public static final int SinC = 15;

	/** 
	 Bell
	*/
	public static final int Bell = 16;

	/**
	 * The constants are registered when the class initializes, so lookups by name or by value work
	 * once ResizeType has been loaded.
	 */
	static
	{
		com.aspose.imaging.system.Enum.register(new ResizeTypeValues());
	}

	/**
	 * This maps each constant's name to its int value for the shared Enum registry.
	 */
	private static final class ResizeTypeValues extends com.aspose.imaging.system.Enum.SimpleEnum
	{
		ResizeTypeValues()
		{
			// The Integer base type must match the type of the constants. If a constant were
			// declared with a different type, this would need to change too.
			super(ResizeType.class, Integer.class);
			// Each name must match its field exactly. If a constant is added without adding it
			// here, it cannot be looked up by name.
			addConstant("None", com.aspose.imaging.ResizeType.None);
			addConstant("LeftTopToLeftTop", com.aspose.imaging.ResizeType.LeftTopToLeftTop);
			addConstant("RightTopToRightTop", com.aspose.imaging.ResizeType.RightTopToRightTop);
			addConstant("RightBottomToRightBottom", com.aspose.imaging.ResizeType.RightBottomToRightBottom);
			addConstant("LeftBottomToLeftBottom", com.aspose.imaging.ResizeType.LeftBottomToLeftBottom);
			addConstant("CenterToCenter", com.aspose.imaging.ResizeType.CenterToCenter);
			addConstant("LanczosResample", com.aspose.imaging.ResizeType.LanczosResample);
			addConstant("NearestNeighbourResample", com.aspose.imaging.ResizeType.NearestNeighbourResample);
			addConstant("AdaptiveResample", com.aspose.imaging.ResizeType.AdaptiveResample);
			addConstant("BilinearResample", com.aspose.imaging.ResizeType.BilinearResample);
			addConstant("HighQualityResample", com.aspose.imaging.ResizeType.HighQualityResample);
			addConstant("CatmullRom", com.aspose.imaging.ResizeType.CatmullRom);
			addConstant("CubicConvolution", com.aspose.imaging.ResizeType.CubicConvolution);
			addConstant("CubicBSpline", com.aspose.imaging.ResizeType.CubicBSpline);
			addConstant("Mitchell", com.aspose.imaging.ResizeType.Mitchell);
			addConstant("SinC", com.aspose.imaging.ResizeType.SinC);
			addConstant("Bell", com.aspose.imaging.ResizeType.Bell);
		}
	}
}
