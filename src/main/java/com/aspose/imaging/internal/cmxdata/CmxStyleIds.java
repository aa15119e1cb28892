/*
 * Groups six integer style identifiers: line style, screen, color, arrow heads, pen and dash
 * array. It prints all six in that fixed order.
 */
package com.aspose.imaging.internal.cmxdata;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * Represents style identifiers
 *
 */
public class CmxStyleIds {
    /**
     * None of the ids is range-checked here. If one is used as a CmxIndexedTable index, a value of
     * 0 or one above the table size reads back the element type's default rather than throwing.
     */
    private int lineStyleId;
    private int screenId;
    private int colorId;
    private int arrowHeadsId;
    private int penId;
    private int dashArrayId;

    public final int getLineStyleId() {
        return lineStyleId;
    }

    public final void setLineStyleId(int value) {
        lineStyleId = value;
    }

    public final int getScreenId() {
        return screenId;
    }

    public final void setScreenId(int value) {
        screenId = value;
    }

    public final int getColorId() {
        return colorId;
    }

    public final void setColorId(int value) {
        colorId = value;
    }

    public final int getArrowHeadsId() {
        return arrowHeadsId;
    }

    public final void setArrowHeadsId(int value) {
        arrowHeadsId = value;
    }

    public final int getPenId() {
        return penId;
    }

    public final void setPenId(int value) {
        penId = value;
    }

    public final int getDashArrayId() {
        return dashArrayId;
    }

    public final void setDashArrayId(int value) {
        dashArrayId = value;
    }

    @Override
    public String toString() {
        // Placeholders {0} to {5} are filled in argument order, so the argument list must stay in
        // step with the labels in the template.
        return StringUtils2.format(
                "[LineStyleId: {0}, ScreenId: {1}, ColorId: {2}, ArrowHeadsId: {3}, PenId: {4}, DashArrayId: {5}]",
                lineStyleId,
                screenId,
                colorId,
                arrowHeadsId,
                penId,
                dashArrayId);
    }
}
