/*
 * Lays out the tick marks of one axis as child elements. The constructor hides the element for an
 * invisible axis, and applyOffsets keeps the layout scale only along the axis. createTickMarks
 * makes one TickMark per major and minor position from the owner axis, places it along the axis at
 * that position and across it through computeTickOffset, then completes each child.
 * computeTickOffset relies on computeCrossFlags to pick a side, and updateLabelBounds hands this
 * element's extent to the axis info as a line.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class TickAxisLayout extends ChartElement2 {
    protected AxisRef owner;

    // ------------------------------------------------------------------------
    // Ctor
    // ------------------------------------------------------------------------
    TickAxisLayout(AxisRef parentAxis) {
        this.owner = parentAxis;
        // Visibility is only ever turned off here; a visible axis leaves the inherited setting
        // untouched.
        if (!owner.getAxisInfo().getAxis().isVisible()) this.setVisible(false);
    }

    // ------------------------------------------------------------------------
    /// Gets the element type.
    // ------------------------------------------------------------------------
    @Override
    public int getElementType() {
        return 3;
    }

    // ------------------------------------------------------------------------
    /// Resets the offset of this element and stores the scale factors
    /// taken from the layout context.
    // ------------------------------------------------------------------------
    @Override
    protected void applyOffsets(LayoutContext context) {
        resetOffset();

        // The factor across the axis is fixed at 1: with context scales 2 and 3 a horizontal axis
        // gets scaleX 2 and scaleY 1.
        this.setScaleX(this.owner.isVertical() ? 1 : context.getScaleX());
        this.setScaleY(this.owner.isVertical() ? context.getScaleY() : 1);
    }

    // ------------------------------------------------------------------------
    /// Creates and arranges the tick marks.
    // ------------------------------------------------------------------------
    @Override
    protected void createTickMarks(LayoutContext context) {

        List labelOffsets;

        // create the major ticks
        if (getOwner().getAxisInfo().getAxis().getMajorTickMark() != 2) {
            // Major ticks are built only when the major tick mark value is not 2; each entry of
            // the position list becomes one tick.
            labelOffsets = this.owner.getMajorTickPositions();

            for (int i = 0; i < labelOffsets.size(); i++) {
                TickMark tick = new TickMark(getOwner(), true);
                tick.initLayout(context);

                // On a vertical axis the list value is the Y coordinate and X comes from
                // computeTickOffset; on a horizontal axis the roles swap.
                if (this.owner.isVertical()) {
                    tick.setX(this.computeTickOffset(tick));
                    tick.setY((((float) (float) labelOffsets.get_Item(i))));
                } else {
                    tick.setX((((float) (float) labelOffsets.get_Item(i))));
                    tick.setY(this.computeTickOffset(tick));
                }

                this.addChild(tick);
            }
        }

        // create the minor ticks
        if (getOwner().getAxisInfo().getAxis().getMinorTickMark() != 2) {
            labelOffsets = this.owner.getMinorTickPositions();

            for (int i = 0; i < labelOffsets.size(); i++) {
                TickMark tick = new TickMark(getOwner(), false);
                tick.initLayout(context);

                if (this.owner.isVertical()) {
                    tick.setX(this.computeTickOffset(tick));
                    tick.setY((((float) (float) labelOffsets.get_Item(i))));
                } else {
                    tick.setX((((float) (float) labelOffsets.get_Item(i))));
                    tick.setY(this.computeTickOffset(tick));
                }

                this.addChild(tick);
            }
        }

        // Every child, major and minor alike, finishes its layout only after all ticks have been
        // positioned.
        for (ChartElement2 elem : this.getChildren()) elem.completeLayout();
    }

    // ------------------------------------------------------------------------
    /// Calculates the offsets for a tick using the corresponding tick mark
    /// parameters.
    // ------------------------------------------------------------------------
    protected final float computeTickOffset(TickMark tick) {
        // get the tick position
        int tickPosition = tick.isMajor() ?
            this.owner.getAxisInfo().getAxis().getMajorTickMark() : this.owner.getAxisInfo().getAxis().getMinorTickMark();

        boolean exteriorTicks = false;
        boolean interiorTicks = false;

        // The flags are wrapped in one-element arrays so computeCrossFlags can hand back two
        // results; both start false.
        boolean[] exteriorRef = {exteriorTicks};
        boolean[] interiorRef = {interiorTicks};
        this.computeCrossFlags(tickPosition, exteriorRef, interiorRef);
        exteriorTicks = exteriorRef[0];
        interiorTicks = interiorRef[0];

        // get the height or size of the tick depending on the axis type
        float tickSize = this.owner.isVertical() ? tick.getWidth() : tick.getHeight();

        // Value 0 centres the tick on the axis line: a vertical-axis tick 6 wide gets offset -3.
        // Values other than 1 and 3 set no flags, so apart from 0 they fall through to offset 0.
        if (tickPosition == 0) {
            // the tick is crossing the axis line
            return -tickSize / 2;
        } else if (interiorTicks) {
            // display the tick on the interior of the axis
            if (this.owner.isVertical()) return -tickSize;
            else return 0;
        } else if (exteriorTicks)  // display the tick on the exterior of the axis
        {
            // A vertical axis puts exterior ticks at 0 and interior ones at minus the width; a
            // horizontal axis does the opposite using the height.
            if (this.owner.isVertical()) return 0;
            else return -tickSize;
        } else // otherwise use the default position
        {
            return 0;
        }
    }

    // ------------------------------------------------------------------------
    /// Works out on which side of the axis the tick is drawn, taking a
    /// reversed plot order and the crossing axis into account.
    // ------------------------------------------------------------------------
    private void computeCrossFlags(int tickPosition, boolean[] exteriorTicks, boolean[] interiorTicks) {
        // With no crossing axis the order counts as not reversed and the cross-type step is
        // skipped.
        boolean plotOrderReversed = this.getOwner().getCrossAxis() != null && this.getOwner().getCrossAxis().getAxisInfo()
            .getAxis().isPlotOrderReversed();

        switch (tickPosition) {
            case 1:
                // Value 1 starts exterior, reversal swaps it to interior, and cross type 1 on the
                // crossing axis swaps the result again. Traced: both conditions, or neither, end
                // exterior; exactly one of them ends interior.
                exteriorTicks[0] = true;
                if (plotOrderReversed) {
                    exteriorTicks[0] = false;
                    interiorTicks[0] = true;
                }
                if (this.getOwner().getCrossAxis() != null &&
                    this.getOwner().getCrossAxis().getAxisInfo().getAxis().getCrossType() == 1) {
                    if (plotOrderReversed) {
                        exteriorTicks[0] = true;
                        interiorTicks[0] = false;
                    } else {
                        exteriorTicks[0] = false;
                        interiorTicks[0] = true;
                    }
                }
                break;
            case 3:
                // Value 3 mirrors value 1: interior by default with the same two swaps, so
                // reversed plus cross type 1 ends interior.
                interiorTicks[0] = true;
                if (plotOrderReversed) {
                    interiorTicks[0] = false;
                    exteriorTicks[0] = true;
                }
                if (this.getOwner().getCrossAxis() != null &&
                    this.getOwner().getCrossAxis().getAxisInfo().getAxis().getCrossType() == 1) {
                    if (plotOrderReversed) {
                        exteriorTicks[0] = false;
                        interiorTicks[0] = true;
                    } else {
                        exteriorTicks[0] = true;
                        interiorTicks[0] = false;
                    }
                }
                break;
        }
    }

    // ------------------------------------------------------------------------
    /// Passes the bounds of this element on to the owner axis line.
    // ------------------------------------------------------------------------
    @Override
    protected void updateLabelBounds() {
        // An element at (10, 20) with height 100 on a vertical axis yields a line to (10, 120);
        // with width 100 on a horizontal axis, a line to (110, 20).
        if (this.owner.isVertical()) {
            this.owner.getAxisInfo().setLineBounds(
                this.getX(), this.getY(),
                this.getX(), this.getY() + this.getHeight());
        } else {
            this.owner.getAxisInfo().setLineBounds(
                this.getX(), this.getY(),
                this.getX() + this.getWidth(), this.getY());
        }
    }

    // ------------------------------------------------------------------------
    /// Nothing to do once the layout is complete.
    // ------------------------------------------------------------------------
    @Override
    protected void onLayoutComplete(LayoutContext context) {
    }

    /**
     * Gets the owner.
     *
     * @return Owner.
     *
     */
    public final AxisRef getOwner() {
        return owner;
    }
}
