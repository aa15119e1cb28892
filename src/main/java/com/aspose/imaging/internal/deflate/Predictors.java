/*
 * Supplies a table of sixteen pixel predictors over 32-bit pixels with four 8-bit channels, each
 * guessing the current pixel from its left neighbour and the row above. Each entry of predictors
 * wraps one private predict method; top is indexed at current − 1, current and current + 1, so
 * callers must keep those positions in range. The helpers treat each byte separately: average2
 * halves without carries crossing channels, and the clamp helpers clip each channel to 0–255
 * before repacking.
 */
package com.aspose.imaging.internal.deflate;

import com.aspose.imaging.internal.conversion.MathUtils;

public final class Predictors {
	/**
	 * The index selects the predictor: 0 constant black, 1 left, 2 top, 3 top-right, 4 top-left, 5
	 * to 9 averages of neighbours, 10 four-way average, 11 select, 12 full clamp, 13 half clamp,
	 * 14 and 15 black again.
	 */
	static final PredictFunction[] predictors;

	// make non-instantiable
	private Predictors() {
	}

	private static int clampAddSubtractFull(int a, int b, int c) {
		return clipChannel(a + b - c);
	}

	private static int clampAddSubtractHalf(int a, int b) {
		// Java integer division truncates toward zero, so a = 10, b = 13 gives 10 + (-3)/2 = 9.
		return clipChannel(a + (a - b) / 2);
	}

	private static int average2(int a, int b) {
		// Clearing the low bit of each byte of a XOR b before the shift stops bits moving between
		// channels; bytes 16 and 32 give (48 >> 1) + 0 = 24, the floor of their mean.
		return (int) (((a ^ b) & 0xFEFEFEFEL) >> 1) + (a & b);
	}

	private static int average3(int a, int b, int c) {
		// Averages a with c first, then that with b, so b carries half the weight.
		return average2(average2(a, c), b);
	}

	private static int average4(int a, int b, int c, int d) {
		return average2(average2(a, b), average2(c, d));
	}

	private static int clampAddSubtractFullArgb(int a, int b, int c) {
		// Masking to unsigned longs keeps the top byte from sign-extending on the shift by 24.
		long a64 = 0xFFFFFFFFL & a;
		long b64 = 0xFFFFFFFFL & b;
		long c64 = 0xFFFFFFFFL & c;
		return clampAddSubtractFull((int) (a64 >> 24), (int) (b64 >> 24), (int) (c64 >> 24)) << 24
				| clampAddSubtractFull((int) (a64 >> 16) & 0xFF, (int) (b64 >> 16) & 0xFF, (int) (c64 >> 16) & 0xFF) << 16
				| clampAddSubtractFull((int) ((a64 >> 8) & 0xFF), (int) ((b64 >> 8) & 0xFF), (int) ((c64 >> 8) & 0xFF))
				<< 8
				| clampAddSubtractFull((int) ((a64) & 0xFF), (int) ((b64) & 0xFF), (int) ((c64) & 0xFF));
	}

	private static int clampAddSubtractHalfArgb(int a, int b, int c) {
		// The first two inputs are averaged per channel, then each channel is pushed away from c
		// by half the difference.
		long avg64 = 0xFFFFFFFFL & average2(a, b);
		long c64 = 0xFFFFFFFFL & c;
		return clampAddSubtractHalf((int) (avg64 >> 24), (int) (c64 >> 24)) << 24
				| clampAddSubtractHalf((int) ((avg64 >> 16) & 0xFF), (int) ((c64 >> 16) & 0xFF)) << 16
				| clampAddSubtractHalf((int) ((avg64 >> 8) & 0xFF), (int) ((c64 >> 8) & 0xFF)) << 8
				| clampAddSubtractHalf((int) (avg64 & 0xFF), (int) (c64 & 0xFF));
	}

	private static int clipChannel(int c) {
		long c64 = 0xFFFFFFFFL & c;
		// For the channel sums these helpers pass in (about −255 to 510), values 0–255 pass
		// through, negatives give 0 because ~c then has a zero top byte, and values above 255 give
		// 255 because ~c then has all top bits set; for example -5 gives 0 and 300 gives 255.
		return c64 < 256 ? c : (int) ((0xFFFFFFFFL & ~c64) >>> 24);
	}

	private static int predictBlack(int left, int[] top, int current) {
		// Returns a pixel with only the top byte set, whatever the inputs.
		return 0xFF000000;
	}

	private static int predictLeft(int left, int[] top, int current) {
		return left;
	}

	private static int predictClampAddSubtractFullTopLeftTop(int left, int[] top, int current) {
		// Returns the per-channel average of left, top-left, top and top-right, built as two
		// pairwise averages averaged again.
		return average4(left, top[current - 1], top[current], top[current + 1]);
	}

	private static int predictSelect(int left, int[] top, int current) {
		return selectPixel(top[current], left, top[current - 1]);
	}

	private static int predictClampAddSubtractFullArgb(int left, int[] top, int current) {
		return clampAddSubtractFullArgb(left, top[current], top[current - 1]);
	}

	private static int predictClampAddSubtractHalfArgb(int left, int[] top, int current) {
		return clampAddSubtractHalfArgb(left, top[current], top[current - 1]);
	}

	private static int predictTop(int left, int[] top, int current) {
		return top[current];
	}

	private static int predictTopRight(int left, int[] top, int current) {
		return top[current + 1];
	}

	private static int predictTopLeft(int left, int[] top, int current) {
		return top[current - 1];
	}

	private static int predictAverageLeftTopTopRight(int left, int[] top, int current){
        return Predictors.average3(left, top[current], top[current + 1]);
	}

    private static int predictAverageLeftTopLeft(int left, int[] top, int current){
		return Predictors.average2(left, top[current - 1]);
    }

    private static int predictAverageLeftTop(int left, int[] top, int current){
		return Predictors.average2(left, top[current]);
    }

    private static int predictAverageTopLeftTop(int left, int[] top, int current){
		return Predictors.average2(top[current - 1], top[current]);
    }

    private static int predictAverageTopTopRight(int left, int[] top, int current){
		return Predictors.average2(top[current], top[current + 1]);
    }

    private static int selectPixel(int top, int left, int topLeft){
        long top64 = 0xFFFFFFFFL & top;
        long left64 = 0xFFFFFFFFL & left;
        long topLeft64 = 0xFFFFFFFFL & topLeft;
        // Sums, over the four channels, |left − topLeft| − |top − topLeft|, so a positive total
        // means left is farther from top-left than top is.
        long leftAdj = predictorDistance((int)(top64 >> 24), (int)(left64 >> 24), (int)(topLeft64 >> 24))
        	+ predictorDistance((int)((top64 >> 16) & 0xFF), (int)((left64 >> 16) & 0xFF), (int)((topLeft64 >> 16) & 0xFF))
        	+ predictorDistance((int)((top64 >> 8) & 0xFF), (int)((left64 >> 8) & 0xFF), (int)((topLeft64 >> 8) & 0xFF))
        	+ predictorDistance((int)(top64 & 0xFF), (int)((left64 & 0xFF)), (int)(topLeft64 & 0xFF));
        // Ties and negative totals choose top; for example when top equals topLeft and left
        // differs, the total is positive and left is returned.
        return (int)(leftAdj <= 0 ? top64 : left64);
    }

    private static int predictorDistance(int a, int b, int c){
        return MathUtils.abs(b - c) - MathUtils.abs(a - c);
    }
    
    static{
        // Entries 14 and 15 repeat predictBlack, so every index from 0 to 15 yields a predictor.
        predictors = new PredictFunction[]{
        		new PredictFunction()
    			{
        			@Override
    				public int invoke(int left, int[] top, int current) {
						return Predictors.predictBlack(left, top, current);
					}
        		},
        		new PredictFunction()
    			{
        			@Override
    				public int invoke(int left, int[] top, int current) {
						return Predictors.predictLeft(left, top, current);
					}
        		},
        		new PredictFunction()
    			{
        			@Override
    				public int invoke(int left, int[] top, int current) {
						return Predictors.predictTop(left, top, current);
					}
        		},
        		new PredictFunction()
    			{
        			@Override
    				public int invoke(int left, int[] top, int current) {
						return Predictors.predictTopRight(left, top, current);
					}
        		},
        		new PredictFunction()
    			{
        			@Override
    				public int invoke(int left, int[] top, int current) {
						return Predictors.predictTopLeft(left, top, current);
					}
        		},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictAverageLeftTopTopRight(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictAverageLeftTopLeft(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictAverageLeftTop(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictAverageTopLeftTop(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictAverageTopTopRight(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictClampAddSubtractFullTopLeftTop(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictSelect(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictClampAddSubtractFullArgb(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictClampAddSubtractHalfArgb(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictBlack(left, top, current);
					}
				},
				new PredictFunction()
				{
        			@Override
					public int invoke(int left, int[] top, int current) {
						return Predictors.predictBlack(left, top, current);
					}
				}
        };
    }
}
