package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.exceptions.PsdDecodeException;
import com.aspose.imaging.internal.helpers.GraphicsSink;

 /**
 * Calculate Transformation Matrix from flip and rotate value
 */
public class FlipRotateMatrix implements GraphicsSink
{
    /**
     * After setMatrix, matrix and transformedMatrix are the same array, so every operation below
     * changes the matrix in place.
     */
    private double[] matrix;
    private double[] transformedMatrix;
    private PointTransform pointTransform;

    /**
     * the width of image
     */
    private int width;
    /**
     * the height of image
     */
    private int height;

    /**
     * Initializes a new instance of the <class cref="FlipRotateMatrix"/> class.
     *
     * @param width  the width of image
     * @param height the height of image
     */
    public FlipRotateMatrix(int width, int height)
    {
        // Starts all zeros, and transformedMatrix stays null until setMatrix; setIndex, setRgb and
        // setBounds throw NullPointerException before that call.
        this.matrix = new double[6];
        this.width = width;
        this.height = height;
        pointTransform = new PointTransform(width, height);
    }

    /**
     * Gets the transform matrix array 6 elements
     */
    public final double[] getMatrix()
    {
        return matrix;
    }

    /**
     * Sets the transform Matrix array. 6 elements. Throws if the value is null or its length is not 6.
     *
     * @param value An array length 6
     */
    public final void setMatrix(double[] value)
    {
        if (value == null || value.length != 6)
        {
            throw new PsdDecodeException("Length of Transform Matrix must be 6 and it can not be null");
        }

        this.matrix = value;
        // Same array as matrix. The rotate and flip helpers read entries they have already
        // overwritten, and their results depend on that.
        this.transformedMatrix = value;
    }

    /**
     * Gets the transformed matrix.
     */
    public final double[] getTransformedMatrix()
    {
        return this.transformedMatrix;
    }

    /**
     * Applies the rotate/flip operation to the matrix.
     *
     * @param rotateType the rotate/flip type
     */
    @Override
    public final void setIndex(int rotateType)
    {
        // rotate/flip type values are grouped in pairs with the same effect on the matrix
        switch (rotateType)
        {
            // Values 0 and 14 and anything above 15 throw before the matrix changes.
            case 1:
            case 15:
                this.rotate90(this.getMatrix());
                break;
            case 2:
            case 12:
                this.rotate180(this.getMatrix());
                break;
            case 3:
            case 13:
                this.rotate270Flipped(this.getMatrix());
                break;
            case 4:
            case 10:
                this.flipX(this.getMatrix());
                break;
            case 5:
            case 11:
                this.transposeMatrix(this.getMatrix());
                break;
            case 6:
            case 8:
                this.flipY(this.getMatrix());
                break;
            case 7:
            case 9:
                this.rotate90Flipped(this.getMatrix());
                break;
            default:
                throw new ImageException("Unsupported rotate flip operation.");
        }

        // The matrix helpers never touch entries 4 and 5, so the translation is moved separately
        // here.
        this.rotatePoint(rotateType);
    }

    /**
     * Scales the transformed matrix relative to the image size.
     *
     * @param red   the horizontal size
     * @param green the vertical size
     * @param blue  not used
     */
    @Override
    public final void setRgb(int red, int green, int blue)
    {
        // The 1.0 keeps the division in double: red 150 with width 100 gives 0.75, not 0. Entries
        // 0-2 take the horizontal factor and 3-5 the vertical one. Because of the shared array,
        // repeated calls compound.
        double sX = red * 1.0 / (width * 2);
        double sY = green * 1.0 / (height * 2);

        for (int i = 0; i < 3; i++)
        {
            this.transformedMatrix[i] = matrix[i] * sX;
            this.transformedMatrix[i + 3] = matrix[i + 3] * sY;
        }
    }

    /**
     * Sets Pen Style. {Not implemented}
     *
     * @param width        the width value
     * @param condition    the condition
     * @param strokeColor1 the stroke color
     */
    @Override
    public final void setPenStyle(float width, boolean condition, Color strokeColor1)
    {
    }

    /**
     * Sets transformed matrix bounds.
     *
     * @param bounds the transform matrix bounds
     */
    @Override
    public final void setBounds(Rectangle bounds)
    {
        // Offsets accumulate across calls.
        this.transformedMatrix[4] -= bounds.getLeft();
        this.transformedMatrix[5] -= bounds.getTop();
    }

    private void rotatePoint(int rotateType)
    {
        // The translation passes through float, so large or fine values lose precision.
        this.pointTransform.setSourcePoint(new PointF((float)this.getMatrix()[4], (float)this.getMatrix()[5]));
        this.pointTransform.apply(rotateType);
        transformedMatrix[4] = this.pointTransform.getResultPoint().getX();
        transformedMatrix[5] = this.pointTransform.getResultPoint().getY();
    }

    /**
     * With the shared array, [a, b, c, d] becomes [b, a, d, c]: each pair is swapped.
     */
    private void transposeMatrix(double[] matrix)
    {
        double tmp = matrix[0];
        transformedMatrix[0] = -matrix[1];
        transformedMatrix[1] = tmp;

        tmp = matrix[2];
        transformedMatrix[2] = -matrix[3];
        transformedMatrix[3] = tmp;

        transformedMatrix[0] = -transformedMatrix[0];
        transformedMatrix[2] = -transformedMatrix[2];
    }

    /**
     * [a, b, c, d] becomes [-b, a, -d, c]; tmp holds each entry before it is overwritten.
     */
    private void rotate90(double[] matrix)
    {
        double tmp = matrix[0];
        transformedMatrix[0] = -matrix[1];
        transformedMatrix[1] = tmp;

        tmp = matrix[2];
        transformedMatrix[2] = -matrix[3];
        transformedMatrix[3] = tmp;
    }

    /**
     * Entries 1 and 3 are read after the swap, so [a, b, c, d] becomes [-b, -a, -d, -c].
     */
    private void rotate90Flipped(double[] matrix)
    {
        double tmp = matrix[0];
        transformedMatrix[0] = -matrix[1];
        transformedMatrix[1] = tmp;

        tmp = matrix[2];
        transformedMatrix[2] = -matrix[3];
        transformedMatrix[3] = tmp;

        transformedMatrix[1] = -matrix[1];
        transformedMatrix[3] = -matrix[3];
    }

    /**
     * [a, b, c, d] becomes [b, -a, d, -c].
     */
    private void rotate270Flipped(double[] matrix)
    {
        double tmp = matrix[0];
        transformedMatrix[0] = -matrix[1];
        transformedMatrix[1] = tmp;

        tmp = matrix[2];
        transformedMatrix[2] = -matrix[3];
        transformedMatrix[3] = tmp;

        transformedMatrix[1] = -matrix[1];
        transformedMatrix[3] = -matrix[3];
        transformedMatrix[0] = -matrix[0];
        transformedMatrix[2] = -matrix[2];
    }

    /**
     * [a, b, c, d] becomes [-a, b, -c, d]; flipY below gives [a, -b, c, -d].
     */
    private void flipX(double[] matrix)
    {
        transformedMatrix[0] = -matrix[0];
        transformedMatrix[2] = -matrix[2];
    }

    private void rotate180(double[] matrix)
    {
        transformedMatrix[0] = -matrix[0];
        transformedMatrix[1] = -matrix[1];
        transformedMatrix[2] = -matrix[2];
        transformedMatrix[3] = -matrix[3];
    }

    private void flipY(double[] matrix)
    {
        transformedMatrix[1] = -matrix[1];
        transformedMatrix[3] = -matrix[3];
    }

}
