/*
 * Base for chart axis layout objects. It holds the axis's label points, the series it serves, a
 * link to the crossing (parent) axis, a label alignment code and a cross position. It computes
 * sizes and alignment that subclasses use when laying out labels. Text is measured by adding a
 * temporary label, laying it out in a 500 by 500 box, reading its point as width and height, then
 * removing it. Most alignment and bounds methods read the parent's tick label position, cross type
 * and plot order, so they need the parent set unless they check for null first. Subclasses supply
 * tick lists, value conversion and label bounds.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;

abstract class AxisRef extends ChartElement2
{
    List<LayoutPoint> labels = new List<LayoutPoint>();
    List<ChartSeries2> series = new List<ChartSeries2>();
    /**
     * Default maximum label area, 1000 by 1000 units.
     */
    protected LayoutContext maxSize = new LayoutContext(1000, 1000);
    float leftMargin = 0;
    float topMargin = 0;

    private AxisRef parentAxis;
    private ChartAxis axis;
    private int alignment;
    /**
     * Position where a child axis crosses this one. A child's adjustCrossAtMin and
     * adjustCrossAtMax write it.
     */
    protected double crossPosition = 0;

    /**
     * Results of measureString keyed by text, so each distinct string is laid out once per axis.
     */
    private Dictionary<String, SizeF2> measureCache = new Dictionary<String, SizeF2>();

    protected AxisRef(ChartAxis axis)
    {
        this.axis = axis;
        // Labels start hidden when the tick label position code is 3 or the axis is not visible.
        if (this.getAxis().getAxisProperties().getTickLabelPosition() == 3 || !this.getAxis().getAxisProperties().isVisible())
            this.setLabelsVisible(false);
    }

    final ChartAxis getAxis()
    {
        return axis;
    }

    /**
     * Creates a label for the value, appends it and lays it out at once; removeLabel undoes both
     * steps.
     */
    protected final LayoutPoint addLabel(Object value)
    {
        LayoutPoint label = new LayoutPoint(value, this);
        this.labels.addItem(label);
        this.layoutLabel(label);

        return label;
    }

    protected final void removeLabel(LayoutPoint label)
    {
        this.labels.removeItem(label);
        this.releaseLabel(label);
    }

    /**
     * A layout fits when it has non-zero width and height and can hold the measured size of "0".
     * Any non-zero rotation swaps that size's width and height. For an unrotated "0" measured at 6
     * by 10, a layout 5 wide fails and 6 by 10 passes.
     */
    protected final boolean fitsInBounds(LayoutContext layout)
    {
        if (layout.getWidth() == 0 || layout.getHeight() == 0)
            return false;

        SizeF2 size = this.measureString("0").copy();

        float f = this.getAxis().getRotation() == 0 ? size.getWidth() : size.getHeight();
        float f1 = this.getAxis().getRotation() == 0 ? size.getHeight() : size.getWidth();

        if (layout.getHeight() < f1)
            return false;
        if (layout.getWidth() < f)
            return false;

        return true;
    }

    @Override
    protected void applyLayout(LayoutContext layout)
    {
    }

    /**
     * Adds two shares of the spacing, each divided by the first series' point count: one scaled by
     * the category count and one by the series offset. Spacing 10, 4 categories, 2 points and
     * offset 1 give 10*4/2 + 10*1/2 = 25.
     */
    protected final float getLabelSpacing()
    {
        int pointCount = this.getAxis().getChartData().getSeries().getPointCount(0);
        int categoryCount = this.getAxis().getChartData().getSeries().getCategoryCount(0);
        float width = this.getAxis().getChartData().getSpacing() * categoryCount / pointCount;

        int offset = this.getAxis().getChartData().getSeries().getSeriesOffset(0);
        float height = this.getAxis().getChartData().getSpacing() * offset / pointCount;

        return width + height;
    }

final int getAxisPosition()
    {
        return this.axis.getAxisProperties().getPosition();
    }

    /**
     * The axis counts as a category axis when this object is an instance of any of the four listed
     * classes.
     */
    final boolean isCategoryAxis()
    {
        return (TypeChecks.isInstance(this, ChartLayout.class)
            || TypeChecks.isInstance(this, DateAxis.class)
            || TypeChecks.isInstance(this, BarChartProperties.class)
            || TypeChecks.isInstance(this, TimeAxis.class));
    }

    String getNumberFormat2()
    {
        return this.getAxis().getAxisProperties().getNumberFormat();
    }

    protected final void updateAlignment()
    {
        // Picks alignment code 0 to 3 from the tick label position code. Category axes use 1 or 2,
        // other axes 0 or 3. A reversed plot order on the parent mirrors the choice: position 1 on
        // a value axis gives 0, or 3 when the parent is reversed.
        switch (this.getAxis().getAxisProperties().getTickLabelPosition())
        {
            case 0:
                this.alignment = this.isCategoryAxis() ? 2 : 3;

                if (this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
                {
                    this.alignment = this.isCategoryAxis() ? 1 : 0;
                }
                break;
            case 1:
                this.alignment = this.isCategoryAxis() ? 1 : 0;

                if (this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
                {
                    this.alignment = this.isCategoryAxis() ? 2 : 3;
                }
                break;
            case 2:
                // Only this case checks for a null parent; cases 0 and 1 read the parent directly.
                if (this.getParent() == null)
                {
                    this.alignment = 1;
                }
                else
                {
                    this.alignment = this.isCategoryAxis() ? 1 : 0;
                    // With parent cross type 1, the labels take code 2 or 3, unless the parent's
                    // plot order is reversed, which keeps 1 or 0.
                    if (this.getParent().getAxis().getAxisProperties().getCrossType() == 1)
                    {
                        if (!this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
                        {
                            this.alignment = this.isCategoryAxis() ? 2 : 3;
                        }
                        else
                        {
                            this.alignment = this.isCategoryAxis() ? 1 : 0;
                        }
                    }
                }
                // Only this case lays the labels out again after choosing the alignment.
                this.layoutLabels();
                break;
            case 3:
                this.alignment = this.isCategoryAxis() ? 1 : 0;
                break;
        }
    }

    protected abstract void layoutLabels();

    /**
     * When a parent exists, the first series is read, so series must not be empty. A data type of
     * 77 forces alignment 2. Otherwise, parent cross type 0 resets the parent's cross position to
     * 0. Cross type 2, with the parent's cross position at or below its cross value, gives
     * alignment 1, or 2 when the parent is reversed.
     */
    protected final void adjustCrossAtMin()
    {
        if (this.getParent() == null)
            return;

        if (series.get_Item(0).getData().getType() == 77)
        {
            alignment = 2;
        }
        else
        {
            boolean adjust = false;
            if (this.getParent().getAxis().getAxisProperties().getCrossType() == 0)
            {
                this.getParent().crossPosition = 0;
            }
            else if (this.getParent().getAxis().getAxisProperties().getCrossType() == 2 || adjust)
            {
                double pos = this.getParent().crossPosition;
                double crossValue = this.getParent().getAxis().getCrossValue();
                if (pos <= crossValue)
                {
                    if (!this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
                        this.alignment = 1;
                    else
                        this.alignment = 2;
                }
            }
        }
    }

    protected final void adjustCrossAtMax()
    {
        boolean adjusted = false;

        // Cross type 0 sets the parent's cross position to 0 for a value-axis parent, or to the
        // parent's cross value otherwise. It then takes the clamping branch below as cross type 2
        // does.
        if (this.getParent().getAxis().getAxisProperties().getCrossType() == 0)
        {
            if(TypeChecks.isInstance(this.getParent(), ValueAxisBase.class))
                this.getParent().crossPosition = 0;
            else
                this.getParent().crossPosition = this.getParent().getAxis().getCrossValue();

            adjusted = true;
        }
        if (this.getParent().getAxis().getAxisProperties().getCrossType() == 2 || adjusted)
        {
            // The series count, plus one when a data table is shown, is raised to at least 2. The
            // cross position is then clamped to 1..count. Alignment changes only at position 1: 0
            // normally, 3 when reversed. With one series, no data table and position 0.4, count
            // becomes 2, pos is clamped to 1 and alignment becomes 0.
            int count = ChartRenderContext.countSeries(series);

            if (this.getParent().getAxis().isDataTableShown()
                || this.getParent().getAxis().getChart().getDataTableHolder().hasDataTable())
                count++;

            if (count <= 1)
                count = 2;

            double pos = this.getParent().crossPosition;
            if (this.getParent().getAxis().getAxisProperties().getCrossType() == 1)
                pos = count;

            if (pos > count) 
                pos = count;
            else if (pos < 1) 
                pos = 1; 

            if (!this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
            {
                if (pos == 1)
                    this.alignment = 0;
            }
            else
            {
                if (pos == 1)
                    this.alignment = 3;
            }
        }
    }

    protected final float getRotatedHeight()
    {
        // Scales half the plot area length by rotation/90 and takes the magnitude. Rotation -45
        // with length 200 gives |(-0.5)*100| = 50.
        float rotatedHeight = (this.getAxis().getRotation() / 90f) * (this.getAxis().getPlotArea().getLength() / 2f);
        return MathHelper.abs(rotatedHeight);
    }

final AxisRef getParent()
    {
        return parentAxis;
    }

    final void setParent(AxisRef value)
    {
        parentAxis = value;
    }

    protected abstract void setLayoutSize(LayoutContext size);

    public abstract float getAxisStart();

    public abstract double getMaxValue();

    public abstract SizeF2 getLabelsBounds();

    /**
     * Without auto scaling only the label width counts. For tick label position 2, the height is
     * the part of the labels that extends past the parent's axis start; other cases return the
     * full label size.
     */
    protected final SizeF2 getOuterBounds()
    {
        if (!this.isAutoScaled())
        {
            return new SizeF2(this.getLabelWidth(), 0f);
        }

        if (this.getAxis().getAxisProperties().getTickLabelPosition() == 2)
        {
            float tickY = this.getParent().getLabelHeight();
            float crossY = this.getParent().getAxisStart();

            if (!this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
            {
                if (this.getAxis().getAxisProperties().getPosition() == 0)
                {
                    float top;

                    top = crossY + this.getLabelHeight() - tickY;

                    if (top > 0)
                        return new SizeF2(this.getLabelWidth(), top);
                    else
                        return new SizeF2(this.getLabelWidth(), 0);
                }
                else
                {
                    // A negative value is the overhang. crossY 5 with label height 12 gives -7, so
                    // the height is 7.
                    float bottom = crossY - this.getLabelHeight();

                    if (bottom < 0)
                        return new SizeF2(this.getLabelWidth(), -(bottom));
                    else
                        return new SizeF2(this.getLabelWidth(), 0);

                }
            }
            else
            {
                if (this.getAxis().getAxisProperties().getPosition() == 3)
                {
                    float bottom = crossY - this.getLabelHeight();

                    if (bottom < 0)
                    {
                        return new SizeF2(this.getLabelWidth(), -(bottom));
                    }
                    else
                    {
                        return new SizeF2(this.getLabelWidth(), 0);
                    }
                }

            }
        }

        return new SizeF2(this.getLabelWidth(), this.getLabelHeight());
    }

    /**
     * Without auto scaling only the label height counts. For tick label position 2, the width is
     * the part of the labels past the parent's axis start, and other cases return the full label
     * size.
     */
    protected final SizeF2 getInnerBounds()
    {
        if (!this.isAutoScaled())
        {
            return new SizeF2(0, this.getLabelHeight());
        }

        if (this.getParent() == null)
            return new SizeF2(this.getLabelWidth(), this.getLabelHeight());

        if (series.get_Item(0).getData().getType() == 77)
            return new SizeF2(this.getLabelWidth(), this.getLabelHeight());

        if (this.getAxis().getAxisProperties().getTickLabelPosition() == 2)
        {
            float tickX = this.getParent().getLabelWidth();
            float crossX = this.getParent().getAxisStart();

            if (this.getParent().getAxis().getAxisProperties().isPlotOrderReversed())
            {
                if (this.getAxis().getAxisProperties().getPosition() == 2)
                {
                    float right;

                    right = crossX + this.getLabelWidth();

                    if (right <= tickX)
                    {
                        return new SizeF2(0, this.getLabelHeight());
                    }
                    else
                    {
                        return new SizeF2(right - tickX, this.getLabelHeight());
                    }
                }
            }
            else
            {
                if (this.getAxis().getAxisProperties().getPosition() == 1)
                {
                    // crossX 10 with label width 25 gives left -15, so the width returned is 15; a
                    // non-negative left needs no width.
                    float left = crossX - this.getLabelWidth();

                    if (left >= 0)
                    {
                        return new SizeF2(0, this.getLabelHeight());
                    }
                    else
                    {
                        return new SizeF2(-left, this.getLabelHeight());
                    }
                }
                else if (((tickX - crossX - this.getLabelWidth()) < 0))
                    return new SizeF2(this.getLabelWidth(), this.getLabelHeight());
            }
        }

        return new SizeF2(this.getLabelWidth(), this.getLabelHeight());
    }

final float getLabelOffsetSize()
    {
        if (!this.isAutoScaled())
        {
            return 0;
        }

        // The plot area length is divided by 2.8 for category axes and by 4 otherwise. The low 16
        // bits of the label offset act as a percentage. Length 280 on a category axis with offset
        // 100 gives 100 + 1.0*100 = 200.
        float TICK_SIZE = (this.isCategoryAxis()) ? 2.8F : 4;


        float size = this.getAxis().getPlotArea().getLength() / TICK_SIZE;
        float offset = (float)((this.getAxis().getAxisProperties().getLabelOffset() & 0xFFFF) / 100.0);

        return size + offset * size;
    }

    protected final void updateLabelSizes(SizeF2 size)
    {
        // Resizes only every skip-th label, starting at index 0. Labels at rotation 0 or a
        // multiple of 90 get the given size, except value-axis labels of at most two characters.
        // All others get 1000 by 1000.
        for (int i = 0; i < this.labels.size(); i += this.getAxis().getSkip())
        {
            if (this.getAxis().getRotation() == 0 || this.getAxis().getRotation() % 90 == 0)
            {
                if ((TypeChecks.isInstance(this, ValueAxis.class)) && (this.labels.get_Item(i).getText().length() <= 2))
                {
                    this.labels.get_Item(i).setSize(new LayoutContext(1000, 1000));
                }
                else
                {
                    this.labels.get_Item(i).setSize(new LayoutContext(size.getWidth(), size.getHeight()));
                }
            }
            else
            {
                this.labels.get_Item(i).setSize(new LayoutContext(1000, 1000));
            }
        }
    }

    protected abstract SizeF2 calcLabelBounds(LayoutContext size);

    public final int getAlignment()
    {
        return alignment;
    }

    /**
     * A cache hit returns the stored object itself, while a miss stores a copy. Callers that
     * change the size should copy it, as fitsInBounds does.
     */
    protected final SizeF2 measureString(String text)
    {
        if (this.measureCache.containsKey(text))
            return this.measureCache.get_Item(text);

        LayoutPoint label = this.addLabel(text);

        LayoutContext layout = label.layout(new LayoutContext(500, 500));

        PointF2 point = layout.getPoint();
        SizeF2 result = new SizeF2(point.x, point.y);

        this.removeLabel(label);

        this.measureCache.addItem(text, result.copy());

        return result;
    }

final SizeF2 measureChar(char text)
    {
        // Rotation is set to 0 so the character is measured unrotated, then restored; unlike
        // measureString, the result is not cached.
        int oldRotation = this.getAxis().getRotation();
        this.getAxis().setRotation(0);

        LayoutPoint label = this.addLabel(text);
        LayoutContext layout = label.layout(new LayoutContext(500, 500));

        PointF2 pt = layout.getPoint();

        this.removeLabel(label);
        this.getAxis().setRotation(oldRotation);

        return new SizeF2(pt.x, pt.y);
    }

    public abstract List<Float> getMajorTicks();

    public abstract List<Float> getMinorTicks();

    abstract float convertValue(double value);
}
