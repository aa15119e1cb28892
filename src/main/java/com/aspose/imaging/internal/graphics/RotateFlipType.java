/*
 * Lists sixteen rotate-and-flip combinations as integer codes from 0 to 7 and registers them by
 * name in the shared Enum registry. Names that share a code describe the same transform, because
 * rotating 180 degrees equals flipping on both axes: Rotate180FlipXY and RotateNoneFlipNone are
 * both 0, and Rotate90FlipNone and Rotate270FlipXY are both 1.
 */
package com.aspose.imaging.internal.graphics;

public final class RotateFlipType extends com.aspose.imaging.system.Enum {

	public static final int Rotate180FlipNone = 2;
	public static final int Rotate180FlipX = 6;
	public static final int Rotate180FlipXY = 0;
	public static final int Rotate180FlipY = 4;
	public static final int Rotate270FlipNone = 3;
	public static final int Rotate270FlipX = 7;
	public static final int Rotate270FlipXY = 1;
	public static final int Rotate270FlipY = 5;
	public static final int Rotate90FlipNone = 1;
	public static final int Rotate90FlipX = 5;
	public static final int Rotate90FlipXY = 3;
	public static final int Rotate90FlipY = 7;
	public static final int RotateNoneFlipNone = 0;
	public static final int RotateNoneFlipX = 4;
	public static final int RotateNoneFlipXY = 2;
	public static final int RotateNoneFlipY = 6;
	static {
		// Each code from 0 to 7 is registered under exactly two names, so turning a code back into
		// text cannot tell the two aliases apart.
		com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(RotateFlipType.class, Integer.class) {
			{
				addConstant("Rotate180FlipNone", 2L);
				addConstant("Rotate180FlipX", 6L);
				addConstant("Rotate180FlipXY", 0L);
				addConstant("Rotate180FlipY", 4L);
				addConstant("Rotate270FlipNone", 3L);
				addConstant("Rotate270FlipX", 7L);
				addConstant("Rotate270FlipXY", 1L);
				addConstant("Rotate270FlipY", 5L);
				addConstant("Rotate90FlipNone", 1L);
				addConstant("Rotate90FlipX", 5L);
				addConstant("Rotate90FlipXY", 3L);
				addConstant("Rotate90FlipY", 7L);
				addConstant("RotateNoneFlipNone", 0L);
				addConstant("RotateNoneFlipX", 4L);
				addConstant("RotateNoneFlipXY", 2L);
				addConstant("RotateNoneFlipY", 6L);
	       } 
	   } 
	);
	}
}
