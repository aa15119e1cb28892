/*
 * Static lookup tables that map an integer direction code to a delay value and to unit grid
 * offsets; any code outside the listed cases yields 1500 or a zero offset.
 */
package com.aspose.slides;

import com.aspose.slides.internal.geometry.PointOffset;

class DirectionTables {
	public static int getDelay(int direction) {
		switch (direction) {
			case 0:
				return 400;
			case 1:
				return 700;
			default:
				return 1500;
		}
	}

	public static PointOffset getStepOffset(int direction) {
		switch (direction) {
			case 0:
				return new PointOffset(-1, 0);
			case 1:
				return new PointOffset(0, 1);
			case 2:
				return new PointOffset(0, -1);
			case 3:
				return new PointOffset(1, 0);
			default:
				return new PointOffset(0, 0);
		}
	}

	public static PointOffset getNeighborOffset(int direction) {
		switch (direction) {
			// Codes 0 to 3 are the four diagonal offsets.
			case 0:
				return new PointOffset(-1, -1);
			case 1:
				return new PointOffset(-1, 1);
			case 2:
				return new PointOffset(1, -1);
			case 3:
				return new PointOffset(1, 1);
			case 4:
				// Codes 4 to 7 repeat the step offsets of codes 0 to 3.
				return new PointOffset(-1, 0);
			case 5:
				return new PointOffset(0, 1);
			case 6:
				return new PointOffset(0, -1);
			case 7:
				return new PointOffset(1, 0);
			default:
				return new PointOffset(0, 0);
		}
	}
}
