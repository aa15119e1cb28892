/*
 * Computes where a replaced element sits inside a cell of a given size and what size it is drawn
 * at. The constructor runs arrange at once, so getLayoutResult, getFinalSize and isKeepAspect are
 * ready right after construction and are never recomputed. arrange resolves the preferred and
 * lower-limit measures into outer extents and turns the width and height specs into target sizes.
 * It then fits those targets to the cell's ratio through fitToAspect and resolveSize, fills any
 * extent still missing through clampAxis, and offsets the sized object inside the extents using
 * the element's horizontal and vertical alignment.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.style.Measure;
import com.aspose.slides.internal.measure.MeasureContext;
import com.aspose.slides.internal.pending.SizeConstraints;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.tree.ReplacedElement;
import com.aspose.slides.ms.System.MathHelper;

public class Aligner {
    private ReplacedElement layoutSource;
    private MeasureContext parentLayout;
    /**
     * Holds the cell size given to the constructor; arrange reads it but never changes it.
     */
    private Size2 cellSize = new Size2();
    private FloatRectangle layoutResult = new FloatRectangle();
    /**
     * Stays (-1, -1) only until the constructor's call to arrange replaces it.
     */
    private Size2 finalSize = new Size2(-1, -1);
    /**
     * True only when the element's scale mode is 57 or 42; this is separate from the local flag
     * arrange uses to decide on aspect fitting.
     */
    private boolean keepAspect;

    public Aligner(ReplacedElement layoutSource, MeasureContext parentLayout, Size2 cellSize) {
        this.layoutSource = layoutSource;
        this.parentLayout = parentLayout;
        cellSize.copyTo(this.cellSize);
        arrange();
    }

    protected final void arrange() {
        // -1 marks an extent not yet resolved, and every later step tests for -1 rather than for
        // zero.
        int minWidth = -1;
        int minHeight = -1;
        // minWidth comes from the height constraints' preferred measure and falls back to their
        // lower limit below; a measure with unit code 9 is skipped and leaves -1.
        Measure widthMeasure = layoutSource.getHeightConstraints().getPreferred(parentLayout).getMeasure();
        if (widthMeasure.getUnit() != 9) {
            minWidth = widthMeasure.resolve(parentLayout);
        }

        Measure celWidthMeasure = layoutSource.getHeightConstraints().getLowerLimit(parentLayout).getMeasure();
        if (minWidth == -1 && celWidthMeasure.getUnit() != 9) {
            minWidth = celWidthMeasure.resolve(parentLayout);
        }

        // minHeight mirrors this with the width constraints: preferred first, then lower limit.
        Measure heightMeasure = layoutSource.getWidthConstraints().getPreferred(parentLayout).getMeasure();
        if (heightMeasure.getUnit() != 9) {
            minHeight = heightMeasure.resolve(parentLayout);
        }

        Measure celHeightMeasure = layoutSource.getWidthConstraints().getLowerLimit(parentLayout).getMeasure();
        if (minHeight == -1 && celHeightMeasure.getUnit() != 9) {
            minHeight = celHeightMeasure.resolve(parentLayout);
        }

        // Spec units 125, 187 and 188 do not resolve to a length. They copy the extent computed
        // above always (125), only when the cell is larger (187), or only when it is smaller
        // (188), and each of them turns on aspect fitting; any other unit resolves directly.
        boolean keepAspect = false;
        int width = -1;
        int height = -1;
        Measure measure = layoutSource.getWidthSpec();
        if (measure.getUnit() != 9) {
            switch (measure.getUnit()) {
                case 125:
                    if (minHeight != -1) {
                        width = minHeight;
                    }

                    keepAspect = true;
                    break;
                case 187:
                    if (minHeight != -1 && cellSize.getWidth() > minHeight) {
                        width = minHeight;
                    }

                    keepAspect = true;
                    break;
                case 188:
                    if (minHeight != -1 && cellSize.getWidth() < minHeight) {
                        width = minHeight;
                    }

                    keepAspect = true;
                    break;
                default:
                    width = measure.resolve(parentLayout);
            }
        }

        // The height spec follows the same pattern but draws on minWidth and the cell height.
        measure = layoutSource.getHeightSpec();
        if (measure.getUnit() != 9) {
            switch (measure.getUnit()) {
                case 125:
                    if (minWidth != -1) {
                        height = minWidth;
                    }

                    keepAspect = true;
                    break;
                case 187:
                    if (minWidth != -1 && cellSize.getHeight() > minWidth) {
                        height = minWidth;
                    }

                    keepAspect = true;
                    break;
                case 188:
                    if (minWidth != -1 && cellSize.getHeight() < minWidth) {
                        height = minWidth;
                    }

                    keepAspect = true;
                    break;
                default:
                    height = measure.resolve(parentLayout);
            }
        }

        // With aspect fitting on, the cell is first clamped and rescaled by fitToAspect; otherwise
        // the cell size is used as it is.
        Size2 finalCellSize = new Size2();
        if (keepAspect) {
            fitToAspect(cellSize.copy()).copyTo(finalCellSize);
        } else {
            cellSize.copyTo(finalCellSize);
        }

        // resolveSize fills whichever of width and height is still -1 from the fitted cell's
        // ratio.
        Size2 sizeResult = resolveSize(width, height, finalCellSize.copy()).copy();
        int layoutWidth = sizeResult.getWidth();
        int layoutHeight = sizeResult.getHeight();
        // Extents still unresolved fall back to the laid-out object size clamped to the element's
        // limits; e.g. layoutWidth 500 with an upper limit of 400 gives minHeight 400.
        if (minHeight == -1) {
            minHeight = clampAxis(layoutWidth, layoutSource.getWidthConstraints(), layoutSource.getWidthSpec());
        }

        if (minWidth == -1) {
            minWidth = clampAxis(layoutHeight, layoutSource.getHeightConstraints(), layoutSource.getHeightSpec());
        }

        this.keepAspect = false;
        int scaleMode = layoutSource.getScaleMode();
        if (scaleMode == 57) {
            this.keepAspect = true;
        } else if (scaleMode == 42) {
            this.keepAspect = true;
        }

        // E.g. extent 100, object 60 and centred alignment give offset 20.
        int offsetX = computeHorizontalOffset(minHeight, layoutWidth);
        int offsetY = computeVerticalOffset(minWidth, layoutHeight);
        // finalSize carries the outer extents, while layoutResult carries the object's offset and
        // its own size.
        finalSize = new Size2(minHeight, minWidth);
        FloatRectangle.fromIntRectangle(new IntRectangle(offsetX, offsetY, layoutWidth, layoutHeight)).copyTo(layoutResult);
    }

    /**
     * Caps size at the resolved upper limit and then raises it to the resolved lower limit, so the
     * lower limit wins when the two conflict; e.g. size 300, upper 200, lower 250 gives 250. Spec
     * unit 188 turns off the upper cap and 187 the lower floor, and a limit with unit code 9 or
     * resolving to -1 is ignored.
     */
    private int clampAxis(int size, SizeConstraints dimension, Measure measure) {
        boolean clampMax = measure.getUnit() != 187;
        boolean clampMin = measure.getUnit() != 188;
        Measure minMeasure = dimension.getUpperLimit(parentLayout).getMeasure();
        if (minMeasure.getUnit() != 9) {
            int minSize = minMeasure.resolve(parentLayout);
            if (minSize != -1 && clampMin) {
                size = MathHelper.min(size, minSize);
            }
        }

        Measure maxMeasure = dimension.getLowerLimit(parentLayout).getMeasure();
        if (maxMeasure.getUnit() != 9) {
            int maxSize = maxMeasure.resolve(parentLayout);
            if (maxSize != -1 && clampMax) {
                size = MathHelper.max(size, maxSize);
            }
        }

        return size;
    }

    /**
     * Clamps each side to its limits. For fit mode 154 it then keeps the original ratio: the side
     * with the smaller clamp ratio keeps its clamped length, and the other side is scaled by that
     * ratio. E.g. 400x200 clamped to 200x200 gives sx 0.5 and sy 1.0, so the result is 200x100.
     * Other fit modes take both clamped sides unchanged.
     */
    private Size2 fitToAspect(Size2 size) {
        Size2 result = new Size2(size.getHeight(), size.getWidth());
        int width = clampAxis(size.getWidth(), layoutSource.getWidthConstraints(), layoutSource.getWidthSpec());
        int height = clampAxis(size.getHeight(), layoutSource.getHeightConstraints(), layoutSource.getHeightSpec());
        if (layoutSource.getFitMode() == 154) {
            double sx = (double) width / size.getWidth();
            double sy = (double) height / size.getHeight();
            if (sx < sy) {
                result.setWidth(width);
                result.setHeight(TypeChecks.castToInt(sx * size.getHeight(), 14));
            } else if (sx > sy) {
                result.setWidth(TypeChecks.castToInt(sy * size.getWidth(), 14));
                result.setHeight(height);
            }
        } else {
            result.setWidth(width);
            result.setHeight(height);
        }

        return result;
    }

    /**
     * When both sides are set and the fit mode is not 154, width and height come back untouched.
     * Otherwise a lone missing side is derived from mainFit's ratio (height 100 against 400x200
     * gives width 200), and two missing sides take mainFit as it is. Two set sides are reduced by
     * the smaller of the two scale factors, and a zero side in mainFit yields 0 instead of a
     * division.
     */
    private Size2 resolveSize(int width, int height, Size2 mainFit) {
        Size2 result = new Size2(width, height);
        if (layoutSource.getFitMode() == 154 || width == -1 || height == -1) {
            if (width == -1 && height == -1) {
                result.setWidth(mainFit.getWidth());
                result.setHeight(mainFit.getHeight());
            } else if (width == -1) {
                if (mainFit.getHeight() == 0) {
                    result.setWidth(0);
                } else {
                    result.setWidth(TypeChecks.castToInt((double) mainFit.getWidth() * (double) height / (double) mainFit.getHeight(), 14));
                }
            } else if (height == -1) {
                if (mainFit.getWidth() == 0) {
                    result.setHeight(0);
                } else {
                    result.setHeight(TypeChecks.castToInt((double) mainFit.getHeight() * (double) width / (double) mainFit.getWidth(), 14));
                }
            } else if (mainFit.getWidth() != 0 && mainFit.getHeight() != 0) {
                // E.g. a 300x300 target against 400x200 gives sx 0.75 and sy 1.5, so height
                // becomes 150 and width stays 300.
                double sx = (double) width / (double) mainFit.getWidth();
                double sy = (double) height / (double) mainFit.getHeight();
                if (sx < sy) {
                    result.setHeight(TypeChecks.castToInt(sx * mainFit.getHeight(), 14));
                } else if (sx > sy) {
                    result.setWidth(TypeChecks.castToInt(sy * mainFit.getWidth(), 14));
                }
            } else {
                result.setWidth(0);
                result.setHeight(0);
            }
        }

        return result;
    }

    /**
     * Code 23 centres the object and code 39 sets the offset to cell minus object; other codes
     * leave 0. Integer division truncates, and an object wider than the cell gives a negative
     * offset.
     */
    public final int computeHorizontalOffset(int cellWidth, int objWidth) {
        int offset = 0;
        switch (layoutSource.getHorizontalAlign()) {
            case 23:
                offset = (cellWidth - objWidth) / 2;
                break;
            case 39:
                offset = cellWidth - objWidth;
                break;
            default:
                break;
        }

        return offset;
    }

    /**
     * Code 3 sets the offset to cell minus object and code 23 centres; e.g. cell 90 and object 31
     * centred give 29.
     */
    public final int computeVerticalOffset(int cellHeight, int objHeight) {
        int offset = 0;
        switch (layoutSource.getVerticalAlign()) {
            case 3:
                offset = cellHeight - objHeight;
                break;
            case 23:
                offset = (cellHeight - objHeight) / 2;
                break;
            default:
                break;
        }

        return offset;
    }

    public final FloatRectangle getLayoutResult() {
        return layoutResult;
    }

    public final Size2 getFinalSize() {
        return finalSize;
    }

    public final boolean isKeepAspect() {
        return keepAspect;
    }
}
