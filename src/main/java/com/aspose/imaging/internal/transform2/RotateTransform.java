/*
 * Rotates an image by an arbitrary angle in degrees, block by block, using nearest-neighbour
 * sampling. create either keeps the source size or grows the result to the rotated bounding box.
 * For each block, process forward-maps the block corners to limit the scan to the result pixels
 * the block can supply. It then inverse-maps each of those pixels back to a source position and
 * copies the pixel only when that position lies inside the block. Output goes to an int sequence
 * target when one is set, and otherwise to a stream, 4 bytes per pixel.
 */
package com.aspose.imaging.internal.transform2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public class RotateTransform extends TransformBase {

	/**
	 * Maps source coordinates to result coordinates; it is used only to bound the scan area of
	 * each block.
	 */
	private final MapperBase forwardMapper;
    /**
     * Maps each scanned result pixel back to a source pixel, so each result pixel is looked up
     * once.
     */
    private final MapperBase inverseMapper;

	/**
	 * The angle is in degrees and is converted to radians here; both mappers take the source size
	 * first and the result size second.
	 */
	private RotateTransform(Size suggestedSize, Size newSize, double angle, int backgroundColor) {
		super(newSize, backgroundColor);
		// create mappers
		double angleRadians = angle * Math.PI / 180.0;
        this.forwardMapper = new ForwardMapper(suggestedSize, newSize, angleRadians);
        this.inverseMapper = new InverseMapper(suggestedSize, newSize, angleRadians);
	}

	/**
	 * The angle is handled as degrees, both by rotatedSize and by the constructor. With expand the
	 * result grows to fit the rotated image; without it the result keeps the source size, and
	 * content outside it is clipped by the intersection in process.
	 */
	public static RotateTransform create(int width, int height, float radAngle, boolean expand, int backgroundColor) {
        Size suggestedSize = new Size(width, height);
        if (expand) {
            Size newSize = rotatedSize(width, height, radAngle);
            return new RotateTransform(suggestedSize, newSize, radAngle, backgroundColor);
        } else {
            return new RotateTransform(suggestedSize, suggestedSize, radAngle, backgroundColor);
        }
    }

	/**
     * Normalizes the angle.
     *
     * @param angle the angle
     * @return the float
     */
    public static float normalizeAngle(float angle) {
        // Adds or subtracts whole turns until the angle lies in [0, 360); for example, -30 gives
        // 330 and 725 gives 5.
        if (angle < 0f) {
            do {
                angle += 360f;
            } while (angle < 0f);
            return angle;
        }

        while (angle >= 360f) {
            angle -= 360f;
        }

        return angle;
    }

	@Override
	public void process(Rectangle bounds, final int[] pixels, Point point1, Point point2) {
		// row offsets
		final int[] deltas = rowOffsets(bounds.getWidth(), bounds.getHeight());
		// get target
		final PixelSink sink;
		// The sink is chosen once per call so that the pixel loop does not test for a target on
		// every write; a target takes priority over the stream.
		if (getTarget() != null) {
		    sink = new PixelSink() {
		        @Override
		        public void put(int dx, int dy, int color) {
		            writeToTarget(dx, dy, color);
		        }
		    };
		} else {
			sink = new PixelSink() {
		        @Override
		        public void put(int dx, int dy, int color) {
		            RotateTransform.this.writeToStream(dx, dy, color);
		        }
		    };
		}

		// target bounds
        Rectangle dstBounds = Rectangle.intersect(new Rectangle(Point.getEmpty(), getResultSize()), forwardMapper.mapBounds(bounds));

        // output pixels
        int[] sx = new int[] { 0 }, sy = new int[] { 0 };
        // The scan area is the forward image of the block corners clipped to the result rectangle.
        int stopY = dstBounds.getBottom();
        int stopX = dstBounds.getRight();
        int startX = dstBounds.getLeft();
        int boundsTop = bounds.getTop();
        int boundsLeft = bounds.getLeft();
        for (int dy = dstBounds.getTop(); dy < stopY; ++dy) {
            for (int dx = startX; dx < stopX; ++dx) {
                // Each result pixel takes the source pixel that its centre maps back to.
                inverseMapper.mapPoint(dx, dy, sx, sy);
                // A pixel whose source lies outside this block is not written in this call; deltas
                // gives the row start within the block, so the read index is that offset plus the
                // column within the block.
                if (bounds.contains(sx[0], sy[0])) {
                	// read source pixel color
                    int pixel = pixels[deltas[sy[0] - boundsTop] + sx[0] - boundsLeft];
                    sink.put(dx, dy, pixel);
                }
            }
        }
    }

	/**
     * Folds an angle into the range from 0 to 90 degrees.
     *
     * @param angle
     *            The angle.
     * @return The folded angle of the angle parameter.
     */
    private static float foldAngle(float angle) {
        // Reflects angles above 180 to 360 minus the angle, then angles above 90 to 180 minus the
        // angle; for inputs from 0 to 360, both 300 and 120 become 60.
        if (angle <= 180f) {
            angle = angle;
        } else {
            angle = 360f - angle;
        }

        if (angle > 90f) {
            angle = 180f - angle;
        }

        return angle;
    }

    /**
     * Gets size of the rotated bitmap.
     *
     * @param width
     *            Width of the source bitmap.
     * @param height
     *            Height of the source bitmap.
     * @param angle
     *            The rotation angle in degrees.
     * @return The size of the rotated bitmap.
     */
    private static Size rotatedSize(int width, int height, float angle) {
        // Folding keeps sine and cosine non-negative, so the sums give the rotated rectangle's
        // bounding box; for example, 100x50 at 30 degrees gives w = round(86.6 + 25) = 112 and h =
        // round(50 + 43.3) = 93.
        float radians = (float) (foldAngle(angle) * Math.PI / 180.0);
        int h = ValueConverter.toInt((double) Math.round(MathUtils.abs(width * Math.sin(radians) + height * Math.cos(radians))));
        int w = ValueConverter.toInt((double) Math.round(MathUtils.abs(width * Math.cos(radians) + height * Math.sin(radians))));
        return new Size(w, h);
    }
    /**
     * Computes the start offset of each source row.
     *
     * @param width the width
     * @param height the height
     * @return the int[]
     */
    private static int[] rowOffsets(int width, int height) {
        // Entry i is i times width, so width 5 gives 0, 5, 10 and so on; these are the row starts
        // in the block's row-major pixels array.
        int[] result = new int[height];
        int currentOffset = 0;
        for (int i = 0; i < result.length; i++) {
            result[i] = currentOffset;
            currentOffset += width;
        }

        return result;
    }

	private void writeToTarget(int dx, int dy, int color) {
		// The result index is row-major, with the result width as stride.
		int offset = dy * getResultSize().getWidth() + dx;
		getTarget().writeInt(offset, color);
	}

	private void writeToStream(int dx, int dy, int color) {
		int offset = dy * getResultSize().getWidth() + dx;
		// Shifting left by 2 turns the pixel index into a byte offset at 4 bytes per pixel.
		getStream().seek(offset << 2, 0);
		getStream().write(ByteConverter.getInt32Bytes(color), 0, 4);
	}

	/**
     * Rotation pixel sink.
     * 
     */
    private interface PixelSink {
    	/**
    	 * Receives one result pixel position and its colour.
    	 */
    	void put(int x, int y, int color);
    }

	/**
	 * Maps pixels using forward mapping.
	 */
	private static final class ForwardMapper extends MapperBase {

		/**
		 * Sine and cosine are computed once per mapper, not once per pixel.
		 */
		private final double sinAngle;
	    private final double cosAngle;

	    public ForwardMapper(Size gsSize, Size suggestedSize, double angleRadians) {
			super(gsSize, suggestedSize);
			this.sinAngle = MathUtils.sin(angleRadians);
			this.cosAngle = MathUtils.cos(angleRadians);
		}

		@Override
        public void mapPoint(int sx, int sy, int[] dx, int[] dy) {
            // Rotates about the source centre, shifts onto the result centre and rounds to the
            // nearest integer coordinate.
            double fx = sx - srcCenterX;
            double fy = sy - srcCenterY;
            
            dx[0] = ValueConverter.toInt(MathUtils.round(cosAngle * fx - sinAngle * fy + dstCenterX));
            dy[0] = ValueConverter.toInt(MathUtils.round(sinAngle * fx + cosAngle * fy + dstCenterY));
        }
	}

	/**
	 * Maps pixels using inverse mapping.
	 */
	private static final class InverseMapper extends MapperBase {
		
		private final double sinNegAngle;
	    private final double cosNegAngle;

	    public InverseMapper(Size gsSize, Size suggestedSize, double angleRadians) {
			super(gsSize, suggestedSize);
			// The negated angle makes this mapper undo the forward rotation.
			this.sinNegAngle = MathUtils.sin(-angleRadians);
			this.cosNegAngle = MathUtils.cos(-angleRadians);
		}

		@Override
		public void mapPoint(int dx, int dy, int[] sx, int[] sy) {
			// The half-pixel shifts rotate pixel centres rather than corners; at angle 0 with
			// equal 4x4 sizes, dx 1 gives fx -0.5 and sx = round(-0.5 + 2 - 0.5) = 1, the same
			// pixel.
			double fx = dx - dstCenterX + 0.5;
            double fy = dy - dstCenterY + 0.5;
            sx[0] = ValueConverter.toInt(MathUtils.round(cosNegAngle * fx - sinNegAngle * fy + srcCenterX - 0.5));
            sy[0] = ValueConverter.toInt(MathUtils.round(sinNegAngle * fx + cosNegAngle * fy + srcCenterY - 0.5));
		}
	}

	/**
	 * Base coordinate mapper class.
	 */
	private static abstract class MapperBase {

		/**
		 * Each centre is half the width or height, so for even sizes it falls on a pixel boundary.
		 */
		protected final double srcCenterX;
        protected final double srcCenterY;
        protected final double dstCenterX;
        protected final double dstCenterY;

		protected MapperBase(Size gsSize, Size suggestedSize) {
			this.srcCenterX = gsSize.getWidth() / 2.0;
	        this.srcCenterY = gsSize.getHeight() / 2.0;
	        this.dstCenterX = suggestedSize.getWidth() / 2.0;
	        this.dstCenterY = suggestedSize.getHeight() / 2.0;
		}

		/** 
		 * Maps a single source point into a destination.
		 */
		public abstract void mapPoint(int sx, int sy, int[] dx, int[] dy);

		/**
         * Gets the rectangle, where the given rectangle is mapped.
         *
         * @param bounds The bounds.
         * @return Bounds of the rectangular region, where bounds parameter is mapped.
         */
		public final Rectangle mapBounds(Rectangle bounds) {
			// check all four corners
			int[] dx = new int[] { 0 }, dy = new int[] { 0 };
			int[] x = new int[4], y = new int[4];
			// Maps the four corners, where right and bottom lie one past the last pixel, then
			// takes their axis-aligned bounding box with width and height as max minus min.
			this.mapPoint(bounds.getLeft(), bounds.getTop(), dx, dy);
			x[0] = dx[0]; y[0] = dy[0];
			this.mapPoint(bounds.getRight(), bounds.getTop(), dx, dy);
			x[1] = dx[0]; y[1] = dy[0];
			this.mapPoint(bounds.getRight(), bounds.getBottom(), dx, dy);
			x[2] = dx[0]; y[2] = dy[0];
			this.mapPoint(bounds.getLeft(), bounds.getBottom(), dx, dy);
			x[3] = dx[0]; y[3] = dy[0];
			// find bounding rectangle for converted vertices
			int left = Integer.MAX_VALUE;
	        int top = Integer.MAX_VALUE;
	        int right = Integer.MIN_VALUE;
	        int bottom = Integer.MIN_VALUE;
	        for (int i = 0; i < 4; ++i) {
	            if (left > x[i])
	                left = x[i];
	            if (top > y[i])
	                top = y[i];
	            if (right < x[i])
	                right = x[i];
	            if (bottom < y[i])
	                bottom = y[i];
	        }
		    return new Rectangle(left, top, right - left, bottom - top);
		}
	}
}
