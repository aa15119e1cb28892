/*
 * Maps a rectangle through a rotate or flip around an integer centre, driven through the
 * GraphicsSink interface. After setSourceRect, setIndex writes the mapped rectangle to the result,
 * swapping width and height for the quarter-turn codes. setRgb instead resizes the source to a
 * given width and height, scaling its corner by the same ratios. setBounds clips a rectangle to
 * the box spanning twice the centre, each of these calls replaces the previous result, and
 * setPenStyle does nothing.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.GraphicsSink;

public class RotateFlipRectangleTransform implements GraphicsSink {
    /**
     * Read by setIndex and setRgb. getSourceRect returns this same instance, so changing it
     * changes later results.
     */
    private Rectangle sourceRect = new Rectangle();
    private final int centerX;
    private final int centerY;
    /**
     * Replaced by every setIndex, setRgb and setBounds call, and getResultRect returns the
     * instance itself.
     */
    private Rectangle transformResult = new Rectangle();

    public RotateFlipRectangleTransform(int centerX, int centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * Result rectangle
     */
    public final Rectangle getResultRect() {
        return this.transformResult;
    }

    /**
     * Source rectangle
     */
    public final Rectangle getSourceRect() {
        return this.sourceRect;
    }

    public final void setSourceRect(Rectangle sourceRect) {
        sourceRect.CloneTo(this.sourceRect);
    }

    @Override
    public final void setIndex(int index) {
        // Codes 1 to 13 and 15 are accepted; 0, 14 and any other value throw ImageException.
        switch (index) {
            case 1:
            case 15:
                this.rotate90(sourceRect.Clone());
                break;
            case 2:
            case 12:
                this.rotate180(sourceRect.Clone());
                break;
            case 3:
            case 13:
                this.rotate270FlipY(sourceRect.Clone());
                break;
            case 4:
            case 10:
                this.flipX(sourceRect.Clone());
                break;
            case 5:
            case 11:
                this.rotate270(sourceRect.Clone());
                break;
            case 6:
            case 8:
                this.flipY(sourceRect.Clone());
                break;
            case 7:
            case 9:
                this.rotate90FlipY(sourceRect.Clone());
                break;
            default:
                throw new ImageException("Unsupported rotate flip operation.");
        }
    }

    @Override
    public final void setRgb(int r, int g, int b) {
        // r and g act as the new width and height, and b is ignored. Example: source (10,20,40,50)
        // with r 80 and g 100 gives ratios of 2 and 2 and a result of (20,40,80,100).
        double ratioX = (double) r / this.sourceRect.getWidth();
        double ratioY = (double) g / this.sourceRect.getHeight();

        int x = ValueConverter.toInt(MathUtils.roundHalfEven(this.sourceRect.getLeft() * ratioX));
        int y = ValueConverter.toInt(MathUtils.roundHalfEven(this.sourceRect.getTop() * ratioY));

        this.transformResult = new Rectangle(x, y, r, g);
    }

    @Override
    public final void setPenStyle(float penWidth, boolean isAntiAliasMode, Color backColor) {

    }

    @Override
    public final void setBounds(Rectangle rect) {
        // The box runs from the origin to twice the centre on each axis, so centre (50,30) gives
        // (0,0,100,60), and the result is its overlap with rect.
        this.transformResult = Rectangle.intersect(
                new Rectangle(0, 0, MathUtils.abs(this.centerX * 2), MathUtils.abs(this.centerY * 2)), rect);
    }

    /**
     * Simplifies to left = centerX + top - centerY and top = centerY + left - centerX, with width
     * and height swapped. Centre (50,30) and rect (10,20,40,20) give (40,-10,20,40).
     */
    private void rotate270(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        this.centerX + (this.centerX - (this.centerX - (rect.getTop() - this.centerY))),
                        this.centerY + (rect.getLeft() - this.centerX),
                        rect.getHeight(),
                        rect.getWidth());
    }

    /**
     * The new left uses the bottom edge. Centre (50,30) and rect (10,20,40,20) give
     * (40,-10,20,40), so results can be negative.
     */
    private void rotate90(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        this.centerX - (rect.getBottom() - this.centerY),
                        this.centerY + (rect.getLeft() - this.centerX),
                        rect.getHeight(),
                        rect.getWidth());
    }

    /**
     * The new top mirrors the right edge about centerX. Centre (50,30) and rect (10,20,40,20) give
     * (40,30,20,40).
     */
    private void rotate90FlipY(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        this.centerX - (rect.getBottom() - this.centerY),
                        this.centerY + ((0) - (rect.getRight() - this.centerX)),
                        rect.getHeight(),
                        rect.getWidth());
    }

    /**
     * Uses the same left as rotate270 and the same top as rotate90FlipY, giving (40,30,20,40) for
     * the same example.
     */
    private void rotate270FlipY(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        this.centerX + (this.centerX - (this.centerX - (rect.getTop() - this.centerY))),
                        this.centerY + ((0) - (rect.getRight() - this.centerX)),
                        rect.getHeight(),
                        rect.getWidth());
    }

    /**
     * The left becomes 2*centerX - right. Centre (50,30) and rect (10,20,40,20) give
     * (50,20,40,20).
     */
    private void flipX(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        this.centerX + (this.centerX - rect.getRight()),
                        rect.getTop(),
                        rect.getWidth(),
                        rect.getHeight());
    }

    /**
     * The top becomes 2*centerY - bottom. Centre (50,30) and rect (10,20,40,20) give
     * (10,20,40,20).
     */
    private void flipY(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        rect.getLeft(),
                        this.centerY + (this.centerY - rect.getBottom()),
                        rect.getWidth(),
                        rect.getHeight());
    }

    /**
     * Applies both reflections, so the same example gives (50,20,40,20).
     */
    private void rotate180(Rectangle rect) {
        this.transformResult =
                new Rectangle(
                        this.centerX + (this.centerX - rect.getRight()),
                        this.centerY + (this.centerY - rect.getBottom()),
                        rect.getWidth(),
                        rect.getHeight());
    }
}
