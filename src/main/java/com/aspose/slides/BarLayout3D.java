/*
 * Computes the projected box of a 3-D bar-style chart inside a plot rectangle and writes it into
 * the render context. layout3DBars reads rotation, depth percent, gap depth and gap width from the
 * chart and its first series group, and derives how many category slots the primary axis spans.
 * From that it works out a per-slot length, shrinks the box by a common factor so the face plus
 * its rotation offsets fit the plot, centres it, and stores it in both the layout result and the
 * outer layout. It then fills two label shape sinks through setFrontFace and setBackFace; the
 * switch helpers classify integer chart type codes.
 */
package com.aspose.slides;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.ms.System.MathHelper;

class BarLayout3D {

    static void layout3DBars(ChartRenderContext context, boolean isPrimaryAxisCross, IntRectangle plotArea) {
        // Type codes 27 and 30 return before anything is written, so the context keeps its
        // previous layout values.
        if (isSpecialChartType(context.getChart().getType())) {
            return;
        }

        IRotation3D rotation3D = context.getChart().getRotation3D();
        float depthRatio = (float) (rotation3D.getDepthPercents() & '\uffff') / 100.0F;
        // Gap depth and gap width are read from series 0's parent group, so at least one series
        // must exist; both become ratios the same way as the depth percent.
        float chartDepth = (float) (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapDepth() & '\uffff') / 100.0F;
        float barSpacing = (float) (context.getChart().getChartData().getSeries().get_Item(0).getParentSeriesGroup().getGapWidth() & '\uffff') / 100.0F;
        int totalPoints = ChartRenderContext.countPoints(context.getSeriesList());
        int numElements;
        // With category axis type 1 the slot count is either the axis point count or the number of
        // base-unit steps between minimum and maximum plus one, so four steps give five slots;
        // otherwise it derives from the total point count.
        if (context.getPrimaryAxis().getScaling().getCategoryAxisType() == 1) {
            if (isRotatedChartType(context.getChart().getType())) {
                numElements = context.getPrimaryAxis().getPointCount();
            } else {
                numElements = AxisLabelMeasurer.computeSteps(context.getPrimaryAxis().getScaling().getBaseUnitScale(), TypeChecks.convertToInt(context.getPrimaryAxis().getMinimum(), 14), TypeChecks.convertToInt(context.getPrimaryAxis().getMaximum(), 14), false) + 1;
            }
        } else if (isRotatedChartType(context.getChart().getType())) {
            numElements = ChartAxis.countDataPoints(context.getPrimaryAxis(), totalPoints);
        } else {
            numElements = totalPoints;
        }

        // Types the depth helper accepts count as a single group; all others count one group per
        // series.
        int numGroups = isDepthChartType(context.getChart().getType()) ? 1 : context.getSeriesList().size();
        float step;
        // Outside the horizontal set the step covers each slot's groups plus gap width, divided by
        // one plus gap depth: 4 slots, 2 series, gap width 1.5 and gap depth 1.5 give 4 × 3.5 /
        // 2.5 = 5.6. Horizontal types use slots per group instead.
        if (!isHorizontalChartType(context.getChart().getType())) {
            step = (float) numElements * ((float) numGroups + barSpacing) / (1.0F + chartDepth);
        } else {
            step = (float) numElements / (float) numGroups;
        }

        // A single series with type 6, 10, 14 or 18 shrinks the vertical room to 67%; type 6 with
        // more than one series uses 70%.
        float sizeFactor = 1.0F;
        if (context.getSeriesList().size() == 1 && (context.getChart().getType() == 6 ||
                context.getChart().getType() == 14 || context.getChart().getType() == 10 || context.getChart().getType() == 18)) {
            sizeFactor = 0.67F;
        } else if (context.getChart().getType() == 6) {
            sizeFactor = 0.7F;
        }

        float rotY = (float) (rotation3D.getRotationY() & '\uffff');
        float rotX = rotation3D.getRotationX();
        float availableWidth = plotArea.getWidth();
        float availableDepth = plotArea.getHeight() * sizeFactor;
        // Extra scaling applies only with non-right-angled axes and a combined absolute rotation
        // of at least 10 degrees: type 6 then also scales width, and the listed types divide both
        // sizes by a perspective term, e.g. perspective 100 gives 1.5, so 300 pixels become 200.
        if (!rotation3D.getRightAngleAxes() && MathHelper.abs(rotY) + MathHelper.abs(rotX) >= 10.0F) {
            if (context.getChart().getType() == 6) {
                availableDepth = plotArea.getHeight() * sizeFactor;
                availableWidth = plotArea.getWidth() * sizeFactor;
            }

            if (context.getChart().getType() == 3 || context.getChart().getType() == 4 ||
                    context.getChart().getType() == 5 || context.getChart().getType() == 33 ||
                    context.getChart().getType() == 36 || context.getChart().getType() == 37) {
                // Only the low 8 bits of the perspective are used.
                float perspective = (float) (rotation3D.getPerspective() & 255);
                perspective = 1.0F + perspective / 200.0F;
                availableWidth /= perspective;
                availableDepth /= perspective;
            }
        }

        // baseLength is one step's share of the width, or of the scaled height when the primary
        // axis crosses; it is later stored as the layout depth.
        float baseLength = !isPrimaryAxisCross ? availableWidth / step : availableDepth / step;
        double yOffset = MathHelper.sin(rotY * Math.PI / 180.0);
        double xOffset = MathHelper.sin(rotX * Math.PI / 180.0);
        // With right-angled axes the offsets stay the plain sines; otherwise types 3, 33 and 5
        // double them and type 6 halves them.
        if (!rotation3D.getRightAngleAxes()) {
            yOffset = MathHelper.sin(rotY * Math.PI / 180.0);
            xOffset = MathHelper.sin(rotX * Math.PI / 180.0);
            if (context.getChart().getType() != 3 && context.getChart().getType() != 33 &&
                    context.getChart().getType() != 5) {
                if (context.getChart().getType() == 6) {
                    yOffset = MathHelper.sin(rotY * Math.PI / 180.0) / 2.0;
                    xOffset = MathHelper.sin(rotX * Math.PI / 180.0) / 2.0;
                }
            } else {
                yOffset = MathHelper.sin(rotY * Math.PI / 180.0) * 2.0;
                xOffset = MathHelper.sin(rotX * Math.PI / 180.0) * 2.0;
            }
        }

        // The sines become pixel offsets scaled by slot length and depth ratio: sin 20° ≈ 0.342
        // with baseLength 50 and ratio 1 gives about 17.1.
        yOffset *= baseLength * depthRatio;
        xOffset *= baseLength * depthRatio;
        float maxImageDim = 2.0F;
        // factor is the larger overflow ratio of width plus horizontal offset, or height plus
        // vertical offset, each less a 2-pixel allowance, against the plot size, floored at 1 so
        // the box only shrinks: (300 + 17.1 − 2) / 300 ≈ 1.05.
        float factor = MathHelper.max(MathHelper.max(
                ((availableWidth + MathHelper.abs((float)yOffset) - maxImageDim) / (float)plotArea.getWidth()),
                ((availableDepth + MathHelper.abs((float)xOffset) - maxImageDim) / (float)plotArea.getHeight())), 1.0F);
        float endX = availableWidth / factor;
        float endY = availableDepth / factor;
        // The sign of each offset sets the direction of the 4-pixel nudge used while centring.
        float signXEnd = MathHelper.sign((float)yOffset);
        float signYEnd = MathHelper.sign((float)xOffset);
        float topVal;
        float startX;
        // topVal is the bottom edge of the box (its top is topVal − endY), found by centring the
        // scaled height; the three branches differ only in whether and how the offsets shift that
        // centring.
        if (context.getChart().getRotation3D().getRightAngleAxes()) {
            startX = (float)plotArea.getX() + ((float)plotArea.getWidth() - endX + (float)yOffset / factor - 4.0F * signXEnd) / 2.0F;
            topVal = (float)plotArea.getY() + endY + ((float)plotArea.getHeight() - endY - (float)xOffset / factor + 4.0F * signYEnd) / 2.0F;
        } else if (!context.getChart().hasDataTable() && context.getChart().getType() != 6 &&
                context.getChart().getType() != 37 && context.getChart().getType() != 36 && context.getChart().getType() != 5) {
            startX = (float)plotArea.getX() + ((float)plotArea.getWidth() - endX) / 2.0F;
            topVal = (float)plotArea.getY() + endY + ((float)plotArea.getHeight() - endY + (float)xOffset / factor + 4.0F * signYEnd) / 2.0F;
        } else {
            startX = (float)plotArea.getX() + ((float)plotArea.getWidth() - endX - (float)yOffset - 4.0F * signXEnd) / 2.0F;
            if (context.getChart().getType() == 6) {
                topVal = (float)plotArea.getY() + endY + ((float)plotArea.getHeight() - endY) / 2.0F + (float)xOffset;
            } else {
                topVal = (float)plotArea.getY() + endY + ((float)plotArea.getHeight() - endY) / 2.0F;
            }
        }

        // The layout result holds offsets and depth divided by factor so they match the shrunk
        // box; the outer layout repeats the rectangle as explicit edges with zero depth.
        context.getLayoutResult().setX(startX);
        context.getLayoutResult().setY(topVal);
        context.getLayoutResult().setWidth(endX);
        context.getLayoutResult().setHeight(endY);
        context.getLayoutResult().setDepth(baseLength / factor);
        context.getLayoutResult().setOffsetX((float)yOffset / factor);
        context.getLayoutResult().setOffsetY((float)xOffset / factor);
        context.getLayoutResult().setFactor(factor);
        context.getOuterLayout().setX(startX);
        context.getOuterLayout().setY(topVal);
        context.getOuterLayout().setWidth(endX);
        context.getOuterLayout().setHeight(endY);
        context.getOuterLayout().setDepth(0.0F);
        context.getOuterLayout().setLeft(startX);
        context.getOuterLayout().setTop(topVal - endY);
        context.getOuterLayout().setRight(startX + endX);
        context.getOuterLayout().setBottom(topVal);
        // Depth is split into a flat part and its gap share, which together equal depth ×
        // depthRatio: depth 20, ratio 1.5, gap depth 1.5 give dp_flat 12 and dp 30.
        float dp_flat = context.getLayoutResult().getDepth() * depthRatio / (1.0F + chartDepth);
        float dp = dp_flat + dp_flat * chartDepth;
        // When the primary axis crosses, the sinks swap, so the front face fills the back shapes
        // and the back face the front shapes.
        if (!isPrimaryAxisCross) {
            setFrontFace(context.getFrontShapes(), rotY, rotX, startX, topVal, endY, endX, dp);
            setBackFace(context.getBackShapes(), rotY, rotX, startX, topVal, endY, endX, dp);
        } else {
            setFrontFace(context.getBackShapes(), rotY, rotX, startX, topVal, endY, endX, dp);
            setBackFace(context.getFrontShapes(), rotY, rotX, startX, topVal, endY, endX, dp);
        }
    }

    /**
     * Fills a 1-pixel-wide vertical strip of height dy at the left edge when rotY is below 180,
     * otherwise at the right edge startX + dx; in the left case the top sits one pixel higher and
     * a non-negative rotX raises the bottom by one pixel.
     */
    private static void setFrontFace(LabelShapeSink backShapes, float rotY, float rotX, float startX, float topVal, float dy, float dx, float dp) {
        if (rotY < 180.0F) {
            backShapes.setX(startX);
            backShapes.setY(topVal);
            backShapes.setHeight(dy);
            backShapes.setWidth(1.0F);
            backShapes.setDepth(dp);
            backShapes.setLeft(startX);
            backShapes.setTop(topVal - dy - 1.0F);
            backShapes.setRight(startX + 1.0F);
            backShapes.setBottom(topVal);
            if (rotX >= 0.0F) {
                backShapes.setBottom(topVal - 1.0F);
            }
        } else {
            backShapes.setX(startX + dx);
            backShapes.setY(topVal);
            backShapes.setHeight(dy);
            backShapes.setWidth(1.0F);
            backShapes.setDepth(dp);
            backShapes.setLeft(startX + dx);
            backShapes.setTop(topVal - dy);
            backShapes.setRight(startX + dx + 1.0F);
            backShapes.setBottom(topVal);
        }

    }

    /**
     * A non-negative rotX fills a one-pixel-high strip just above the bottom edge, from one pixel
     * left of startX to startX + dx; a negative rotX zeroes every edge and the depth.
     */
    private static void setBackFace(LabelShapeSink backShapes, float rotY, float rotX, float startX, float topVal, float dy, float dx, float dp) {
        if (rotX >= 0.0F) {
            backShapes.setLeft(startX - 1.0F);
            backShapes.setTop(topVal - 2.0F);
            backShapes.setRight(startX + dx);
            backShapes.setBottom(topVal - 1.0F);
            backShapes.setDepth(dp);
        } else {
            backShapes.setLeft(0.0F);
            backShapes.setTop(0.0F);
            backShapes.setRight(0.0F);
            backShapes.setBottom(0.0F);
            backShapes.setDepth(0.0F);
        }

    }

    /**
     * Codes returning true make layout3DBars count a single group instead of one per series.
     */
    private static boolean isDepthChartType(int chartType) {
        switch (chartType) {
            case 4:
            case 5:
            case 8:
            case 9:
            case 12:
            case 13:
            case 16:
            case 17:
            case 36:
            case 37:
            case 39:
            case 40:
            case 42:
            case 43:
            case 45:
            case 46:
                return true;
            default:
                return false;
        }
    }

    /**
     * Codes returning true change how the slot count is read from the primary axis.
     */
    private static boolean isRotatedChartType(int chartType) {
        switch (chartType) {
            case 25:
            case 50:
            case 51:
            case 52:
                return true;
            default:
                return false;
        }
    }

    /**
     * A true result makes layout3DBars return before any layout is stored.
     */
    private static boolean isSpecialChartType(int chartType) {
        switch (chartType) {
            case 27:
            case 30:
                return true;
            default:
                return false;
        }
    }

    /**
     * Package-visible; in this class it decides whether the step divides slots by groups or
     * applies gap width and gap depth.
     */
    static boolean isHorizontalChartType(int chartType) {
        switch (chartType) {
            case 6:
            case 10:
            case 14:
            case 18:
            case 25:
            case 50:
                return true;
            default:
                return false;
        }
    }
}
