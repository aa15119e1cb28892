/*
 * Resamples a source ARGB image through a projective matrix into an output buffer owned by this
 * loader. The constructor hands the matrix to TransformMatrix, sizes the output from the
 * transformed bounding box and allocates the buffer once. process walks every output pixel row by
 * row, maps it back into source coordinates around both images' centres and samples the caller's
 * pixels. Results go to getOutputPixels, not to the array passed in, so callers read them from
 * there afterwards.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;

public final class ProjectivePixelLoader implements com.aspose.imaging.IPartialArgb32PixelLoader {
    private final TransformMatrix transform = new TransformMatrix();
    /**
     * Row stride and sampling limits used when reading the pixels passed to process, which must be
     * row-major at this width.
     */
    private final int sourceWidth;
    private final int sourceHeight;
    private int[] outputPixels;
    private final Rectangle bounds;

    public ProjectivePixelLoader(double[] matrix, int sourceWidth, int sourceHeight) {
        this.transform.setMatrix(matrix);

        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;

        // The output rectangle starts at the origin, and its size comes from
        // ComputeTransformedSize.
        this.bounds = new Rectangle(new Point(), this.ComputeTransformedSize(this.sourceWidth, this.sourceHeight));

        // Allocated once; each process call overwrites every slot in row-major order.
        this.setOutputPixels(new int[this.getBounds().getWidth() * this.getBounds().getHeight()]);
    }

    // Linearly interpolates each ARGB channel between the two pixels.
    private static int interpolateArgb(int first, int second, double scale) {
        // Example: with scale 0.25, channel values 100 and 200 give 100*0.75 + 200*0.25 = 125,
        // rounded half-even.
        byte r = ValueConverter.toUnsignedByte(MathUtils.roundHalfEven((((first >> 16) & 255) * (1 - scale)) + (((second >> 16) & 255) * scale)));
        byte g = ValueConverter.toUnsignedByte(MathUtils.roundHalfEven((((first >> 8) & 255) * (1 - scale)) + (((second >> 8) & 255) * scale)));
        byte b = ValueConverter.toUnsignedByte(MathUtils.roundHalfEven(((first & 255) * (1 - scale)) + ((second & 255) * scale)));
        byte a = ValueConverter.toUnsignedByte(MathUtils.roundHalfEven((((first >> 24) & 255) * (1 - scale)) + (((second >> 24) & 255) * scale)));

        return ((int) (a & 255)) << 24 | ((int) (r & 255)) << 16 | ((int) (g & 255)) << 8 | ((int) (b & 255));
    }

    public final int[] getOutputPixels() {
        return this.outputPixels;
    }

    public final void setOutputPixels(int[] value) {
        this.outputPixels = value;
    }

    public final Rectangle getBounds() {
        return this.bounds.Clone();
    }

    @Override
    public final void process(Rectangle rectangle, int[] pixels, Point startPoint, Point endPoint) {
        int[] outputPixels = this.getOutputPixels();
        int outputHeight = this.getBounds().getHeight();
        int outputWidth = this.getBounds().getWidth();
        int width = this.sourceWidth;
        int height = this.sourceHeight;

        double outputOffsetX = (double) outputWidth / 2;
        double outputOffsetY = (double) outputHeight / 2;
        double inputOffsetX = (double) this.sourceWidth / 2;
        double inputOffsetY = (double) this.sourceHeight / 2;

        if (outputPixels != null) {
            double[] normalizedMatrix = this.transform.getNormalizedMatrix();
            PointF scale = this.transform.getScale();
            // Ratio of horizontal to vertical scale, whose square divides each x distance from the
            // centre. Scale (2,1) gives a ratio of 2, so x distances shrink by 4.
            PointF stretchScale = new PointF(scale.getX() / scale.getY(), 1);

            int currentPosition = 0;

            for (int y0 = 0; y0 < outputHeight; y0++) {
                // Multiplying by the sign of the scale mirrors the row when the vertical scale is
                // negative.
                double projectedY0 = (y0 - outputOffsetY) * MathUtils.signum(scale.getY());

                for (int x0 = 0; x0 < outputWidth; x0++) {
                    double projectedX0 = ((x0 - outputOffsetX) / (stretchScale.getX() * stretchScale.getX())) * MathUtils.signum(scale.getX());
                    // Both mapped coordinates are shifted by the source centre so that the centres
                    // of the two images line up.
                    double projectedX1 = ((normalizedMatrix[0] * projectedX0) - (normalizedMatrix[2] * projectedY0)) * MathUtils.signum(scale.getX()) + inputOffsetX;
                    double projectedY1 = ((-normalizedMatrix[1] * projectedX0) + (normalizedMatrix[3] * projectedY0)) * MathUtils.signum(scale.getY()) + inputOffsetY;

                    // The source x minus its integer conversion, used as the weight of the
                    // right-hand neighbour.
                    double interpolationValue = projectedX1 - ValueConverter.toInt(projectedX1);

                    // Away from the last column and row, both the pixel and its right neighbour
                    // exist, so they are blended horizontally.
                    if ((projectedX1 >= 0) && (projectedX1 < width - 1) && (projectedY1 >= 0) && (projectedY1 < height - 1)) {
                        int pixel1 = pixels[(ValueConverter.toInt(projectedY1) * this.sourceWidth) + ValueConverter.toInt(projectedX1)];
                        int pixel2 = pixels[(ValueConverter.toInt(projectedY1) * this.sourceWidth) + ValueConverter.toInt(projectedX1) + 1];
                        outputPixels[currentPosition++] = ProjectivePixelLoader.interpolateArgb(pixel1, pixel2, interpolationValue);
                    } else if ((projectedX1 >= 0) && (projectedX1 < width) && (projectedY1 >= 0) && (projectedY1 < height)) {
                        outputPixels[currentPosition++] = pixels[(ValueConverter.toInt(projectedY1) * this.sourceWidth) + ValueConverter.toInt(projectedX1)];
                    } else {
                        // Points that map outside the source become transparent black.
                        outputPixels[currentPosition++] = 0;
                    }
                }
            }
        }
    }

    // Size of the bounding box of the source area after applying the matrix.
    private Size ComputeTransformedSize(int sourceWidth, int sourceHeight) {
        double[] matrix = this.transform.getMatrix();
        double matrixScale = this.transform.getMatrixScale();

        // Example: matrix {0,1,1,0} with a matrix scale of 1 and a 100x50 source gives a width of
        // 0 + 50 = 50 and a height of 100 + 0 = 100.
        int width = ValueConverter.toInt(MathUtils.roundHalfEven(MathUtils.abs(((sourceWidth * matrix[0]) / matrixScale)) + MathUtils.abs(((sourceHeight * matrix[2]) / matrixScale))));
        int height = ValueConverter.toInt(MathUtils.roundHalfEven(MathUtils.abs(((sourceWidth * matrix[1]) / matrixScale)) + MathUtils.abs(((sourceHeight * matrix[3]) / matrixScale))));

        return new Size(width, height);
    }
}
