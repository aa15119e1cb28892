/*
 * Maps one point through a rotate or flip around a fixed centre, driven through the GraphicsSink
 * interface. The caller sets the source point, calls setIndex with a rotate-flip code and reads
 * getResultPoint. setBounds instead overwrites the result with the source point made relative to a
 * rectangle's top-left corner, and the colour and pen callbacks are ignored. getRotatedPoint
 * separately returns, for a code and an image size, a corner of that size or of its transposed
 * size.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Point;
import com.aspose.imaging.PointF;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.imaging.internal.helpers.GraphicsSink;

public class RotateFlipPointTransform implements GraphicsSink {
    /**
     * Centre around which every mapping reflects or rotates.
     */
    private final float centerX;
    private final float centerY;
    private PointF sourcePoint = new PointF();
    private PointF resultPoint = new PointF();

    public RotateFlipPointTransform(float centerX, float centerY) {
        this.centerX = centerX;
        this.centerY = centerY;
    }

    /**
     * Source point
     */
    public final PointF getSourcePoint() {
        return this.sourcePoint.Clone();
    }

    public final void setSourcePoint(PointF sourcePoint) {
        this.sourcePoint = sourcePoint.Clone();
    }

    /**
     * Transformed point
     */
    public final PointF getResultPoint() {
        return this.resultPoint.Clone();
    }

    private void setResultPoint(PointF resultPoint) {
        this.resultPoint = resultPoint.Clone();
    }

    /**
     * Codes share corners in groups. For width 100 and height 50, codes 7 and 9 give (50,100), and
     * codes 4 and 10 give (100,0). Codes outside 0 to 15 throw PsdDecodeException.
     */
    public static Point getRotatedPoint(int width, int height, int rotateFlipType) {
        Point result = new Point();
        switch (rotateFlipType) {
            case 0:
            case 5:
            case 11:
            case 14:
                result.setX(0);
                result.setY(0);
                return result;

            case 2:
            case 12:
                result.setX(width);
                result.setY(height);
                return result;
            case 7:
            case 9:
                result.setX(height);
                result.setY(width);
                return result;
            case 1:
            case 15:
                result.setX(height);
                result.setY(0);
                return result;
            case 3:
            case 13:
                result.setX(0);
                result.setY(width);
                return result;
            case 4:
            case 10:
                result.setX(width);
                result.setY(0);
                return result;
            case 6:
            case 8:
                result.setX(0);
                result.setY(height);
                return result;
            default:
                throw new com.aspose.imaging.internal.exceptions.PsdDecodeException("Unknown RotateFlip Type");
        }
    }

    @Override
    public final void setIndex(int index) {
        // Accepts codes 1 to 13 and 15, while 0, 14 and any other value throw ImageException. The
        // source point must be set first, since every case reads it.
        switch (index) {
            case 1:
            case 15:
                this.rotate90(this.getSourcePoint());
                break;
            case 2:
            case 12:
                this.rotate180(this.getSourcePoint());
                break;
            case 3:
            case 13:
                this.rotate270FlipY(this.getSourcePoint());
                break;
            case 4:
            case 10:
                this.flipX(this.getSourcePoint());
                break;
            case 5:
            case 11:
                this.rotate270(this.getSourcePoint());
                break;
            case 6:
            case 8:
                this.flipY(this.getSourcePoint());
                break;
            case 7:
            case 9:
                this.rotate90FlipY(this.getSourcePoint());
                break;
            default:
                throw new ImageException("Unsupported rotate flip operation.");
        }
    }

    /**
     * Colour and pen settings play no part in point mapping, so both callbacks are empty.
     */
    @Override
    public final void setRgb(int r, int g, int b) {

    }

    @Override
    public final void setPenStyle(float penWidth, boolean isAntiAliasMode, Color backColor) {

    }

    @Override
    public final void setBounds(Rectangle rect) {
        // Example: source (60,40) with bounds whose top-left is (10,15) gives (50,25).
        this.setResultPoint(new PointF(this.getSourcePoint().getX() - rect.getLeft(),
                this.getSourcePoint().getY() - rect.getTop()));
    }

    /**
     * The centerX difference is zero, so (x,y) maps to (centerX + y - centerY, centerY + x -
     * centerX). With centre (50,30), point (60,40) gives (60,40).
     */
    private void rotate270(PointF rect) {
        this.setResultPoint(new PointF(
                this.centerX - ((this.centerX - this.centerX) - (rect.getY() - this.centerY)),
                this.centerY + (rect.getX() - this.centerX)));
    }

    /**
     * With centre (50,30), point (60,40) gives (40,40).
     */
    private void rotate90(PointF rect) {
        this.setResultPoint(new PointF(
                this.centerX - (rect.getY() - this.centerY),
                this.centerY + (rect.getX() - this.centerX)));
    }

    /**
     * The centerY difference is zero. With centre (50,30), point (60,40) gives (40,20).
     */
    private void rotate90FlipY(PointF rect) {
        this.setResultPoint(new PointF(
                this.centerX - (rect.getY() - this.centerY),
                this.centerY + ((this.centerY - this.centerY) - (rect.getX() - this.centerX))));
    }

    /**
     * Both centre differences are zero. With centre (50,30), point (60,40) gives (60,20).
     */
    private void rotate270FlipY(PointF rect) {
        this.setResultPoint(new PointF(
                this.centerX - ((this.centerX - this.centerX) - (rect.getY() - this.centerY)),
                this.centerY + ((this.centerY - this.centerY) - (rect.getX() - this.centerX))));
    }

    /**
     * Reflects x across centerX and keeps y. With centre (50,30), point (60,40) gives (40,40).
     */
    private void flipX(PointF rect) {
        this.setResultPoint(new PointF(this.centerX + (this.centerX - rect.getX()), rect.getY()));
    }

    /**
     * Reflects y across centerY and keeps x. With centre (50,30), point (60,40) gives (60,20).
     */
    private void flipY(PointF rect) {
        this.setResultPoint(new PointF(rect.getX(), this.centerY + (this.centerY - rect.getY())));
    }

    /**
     * Reflects both axes through the centre. With centre (50,30), point (60,40) gives (40,20).
     */
    private void rotate180(PointF rect) {
        this.setResultPoint(new PointF(this.centerX + (this.centerX - rect.getX()),
                this.centerY + (this.centerY - rect.getY())));
    }
}
