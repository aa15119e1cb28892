/*
 * Integer resize-mode constants, registered with Enum so each name maps to its value.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.Enum.SimpleEnum;

public final class ResizeType2 extends Enum {
	/* Constants */
	public static final int None = 0;
	/**
	 * AlignedTileProcessor accepts only values 1 to 5 and uses them to anchor its crop window. It
	 * rejects None and the two resample modes with ArgumentOutOfRangeException.
	 */
	public static final int LeftTopToLeftTop = 1;
	public static final int RightTopToRightTop = 2;
	public static final int RightBottomToRightBottom = 3;
	public static final int LeftBottomToLeftBottom = 4;
	public static final int CenterToCenter = 5;
	public static final int LanczosResample = 6;
	public static final int NearestNeighbourResample = 7;

	/* Static Constructor */
	static {
		Enum.register(new SimpleEnum(ResizeType2.class, Integer.class) {
			{
				addConstant("None", (long) None);
				addConstant("LeftTopToLeftTop", (long) LeftTopToLeftTop);
				addConstant("RightTopToRightTop", (long) RightTopToRightTop);
				addConstant("RightBottomToRightBottom", (long) RightBottomToRightBottom);
				addConstant("LeftBottomToLeftBottom", (long) LeftBottomToLeftBottom);
				addConstant("CenterToCenter", (long) CenterToCenter);
				addConstant("LanczosResample", (long) LanczosResample);
				addConstant("NearestNeighbourResample", (long) NearestNeighbourResample);
			}
		});
	}

	/* Constructor */
	private ResizeType2() {
	}
}
