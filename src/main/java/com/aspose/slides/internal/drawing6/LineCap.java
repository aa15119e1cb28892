package com.aspose.slides.internal.drawing6;

import com.aspose.slides.ms.System.EnumBase;

public final class LineCap extends EnumBase {

	/**
	 * Maps a line cap to a stroke cap code: square caps give 2, round caps give 1, all others 0.
	 */
	public static int reverseCap(int anchor) {
		// Anchored and plain forms share a code: SquareAnchor (17) and Square (1) give 2,
		// RoundAnchor (18) and Round (2) give 1; Flat, Triangle, other anchors and Custom fall to
		// 0.
		switch (anchor) {
			case 17:
			case 1:
				return 2;
			case 18:
			case 2:
				return 1;
			default:
				return 0;
		}
	}

	static {
		// Constants are registered by name so EnumBase can map names to values; AnchorMask 240
		// covers the anchor values 16 to 20.
		EnumBase.register(new EnumBase.__Reg(LineCap.class, Integer.class) {
			{
				addConstant("AnchorMask", 240L);
				addConstant("ArrowAnchor", 20L);
				addConstant("Custom", 255L);
				addConstant("DiamondAnchor", 19L);
				addConstant("Flat", 0L);
				addConstant("NoAnchor", 16L);
				addConstant("Round", 2L);
				addConstant("RoundAnchor", 18L);
				addConstant("Square", 1L);
				addConstant("SquareAnchor", 17L);
				addConstant("Triangle", 3L);
			}
		});
	}


}
