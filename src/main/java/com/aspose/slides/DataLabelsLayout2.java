/*
 * Lays out one chart series whose shape is bounded by a row of value points and a row of base
 * points. The constructor creates a primary point for each data point, plus a label wrapper and an
 * optional leader line for each visible label, and a secondary point for each data point.
 * layoutElements runs in a fixed order: it places points along the category axis, places labels
 * from those positions, routes leader lines from the placed labels, calls collectClampedValues,
 * and updates bounds. computeAxisLayout feeds the top points followed by the base points to a
 * Geometry.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.ms.System.Comparison;
import com.aspose.slides.ms.System.DoubleHelper;

class DataLabelsLayout2 extends ChartGroupData
{

    /**
     * Base points, one per data point. Index size-1-i pairs with primary point i, and its Y is
     * either the origin or the previous owner's top point.
     */
    private List<ChartSeries3> secondaryPoints;

    /**
     * True when the chart default label format shows only the series name and each point from
     * index 1 on has a visible label showing only the series name; point 0 is not checked.
     */
    private boolean hasOnlySeriesNameLabels(ChartSeries2 series)
    {
        if (series.getChart().getLabels().getDefaultDataLabelFormat().getShowSeriesName() && !series.getChart().getLabels().getDefaultDataLabelFormat().getShowCategoryName() && !series.getChart().getLabels().getDefaultDataLabelFormat().getShowLabelValueFromCell() && !series.getChart().getLabels().getDefaultDataLabelFormat().getShowValue())
        {
            // With zero or one point the loop is skipped, so the default format alone decides.
            if (getSeries().getPoints().size() > 1)
            {
                for (int i = 1; i<getSeries().getPoints().size(); i++)
                {
                    DataLabel label1 = ((DataPoint)getSeries().getPoints().get_Item((int)i)).getDataLabel().getSeries();
                    if (!((DataPoint)getSeries().getPoints().get_Item((int)i)).getDataLabel().isVisible() || !label1.getDataLabelFormat().getShowSeriesName() || label1.getDataLabelFormat().getShowCategoryName() || label1.getDataLabelFormat().getShowLabelValueFromCell() || label1.getDataLabelFormat().getShowValue())
                    {
                        return false;
                    }

                }

            }

            return true;
        }
        else  
        {
            return false;
        }

    }


    DataLabelsLayout2(AxisLayoutItem group, ChartSeries2 series)
    {
        super(group, series);
        secondaryPoints = new List<ChartSeries3>();
        boolean labelsAnchored = hasOnlySeriesNameLabels(getSeries());
        for (int i = 0; i < getSeries().getPoints().size(); i++)
        {
            DataPoint point = (DataPoint)getSeries().getPoints().get_Item(i);
            {
                ChartSeries3 pp = new PointElement(point);
                primaryPoints.addItem(pp); this.addElement(pp);
                // In series-name-only mode, i <= 0 keeps just the first point's label;
                // positionLabels later centers that single label on the whole shape.
                if ((!labelsAnchored || i <= 0) && point.getDataLabel() != null && point.getDataLabel().isVisible())
                {
                    {
                        LabelWrapper wp = new LabelWrapper(pp);
                        pp.setWrapper(wp);
                        labelWrappers.addItem(wp); this.addElement(wp);
                    }

                    // A leader line is added if either the point's own format or the chart default
                    // asks for one, so leaderLines can hold fewer entries than labelWrappers.
                    if (point.getDataLabel().getSeries().getDataLabelFormat().getShowLeaderLines() || series.getChart().getLabels().getDefaultDataLabelFormat().getShowLeaderLines())
                    {
                        {
                            LeaderLine line = new LeaderLine(point);
                            pp.setLeaderLine(line);
                            leaderLines.addItem(line); this.addElement(line);
                        }

                    }

                }

            }

        }

        // Secondary points are built in a second pass in the same order; layoutPointsAlongAxis
        // then assigns them positions in reverse index order.
        for (Object item : getSeries().getPoints())
        {
            {
                ChartSeries3 pp = new PointElement((DataPoint)item);
                secondaryPoints.addItem(pp); this.addElement(pp);
            }

        }

    }


    @Override
    protected void resetPositions(LayoutContext availableSize)
    {
        // Points are reset to (0, 0), each wrapper's position is set from its size, and leader
        // lines receive the available size before resetPositionsBase runs.
        for (ChartSeries3 point : primaryPoints)
        {
            point.setActualPosition(new LayoutContext(0f, 0f));
        }

        for (ChartSeries3 point : secondaryPoints)
        {
            point.setActualPosition(new LayoutContext(0f, 0f));
        }

        for (LabelElement wrapper : labelWrappers)
        {
            wrapper.setActualPosition(wrapper.getSize());
        }

        for (LeaderLine line : leaderLines)
        {
            line.setActualPosition(availableSize);
        }

        resetPositionsBase(availableSize);
    }


    @Override
    protected void layoutElements(LayoutContext availableSize)
    {
        // The order matters: labels read the point positions set here, leader lines read label
        // positions set by positionLabels, and bounds are refreshed last.
        layoutPointsAlongAxis();
        positionLabels(availableSize);
        layoutLeaderLines();
        collectClampedValues();
        for (ChartElement2 element : getChartElements())
        {
            element.updateBounds();
        }

    }

    protected final void layoutPointsAlongAxis()
    {
        boolean doubleStepAxis = getGroup().layout.getAxis().isReversed();
        // A reversed axis divides by the value count and later shifts points by half a step into
        // slot centers. Otherwise it divides by the count minus one, so the points span both ends.
        // For example, an axis length of 300 with 4 values gives a step of 100 normally and 75
        // when reversed.
        double step = getGroup().layout.getAxisLength() / (doubleStepAxis ? getGroup().layout.axisValues.size() : Math.max(1, getGroup().layout.axisValues.size() - 1));
        ValueAxisBase lvas = com.aspose.slides.internal.runtime.TypeOperators.as(getGroup().owner, ValueAxisBase.class);
        // For category axis type 1, both lists are sorted by getSeries().getIndex(), so placement
        // follows that index rather than insertion order.
        if (getGroup().layout.getAxis().getAxisGroup().getCategoryAxisType() == 1)
        {
            primaryPoints.sort(new Comparison<ChartSeries3>()
            {
                @Override
                public int compare(ChartSeries3 first, ChartSeries3 second)
                {
                    return DoubleHelper.compare(first.getSeries().getIndex(), second.getSeries().getIndex());
                }

            });
        }

        if (getGroup().layout.getAxis().getAxisGroup().getCategoryAxisType() == 1)
        {
            secondaryPoints.sort(new Comparison<ChartSeries3>()
            {
                @Override
                public int compare(ChartSeries3 first, ChartSeries3 second)
                {
                    return DoubleHelper.compare(first.getSeries().getIndex(), second.getSeries().getIndex());
                }

            });
        }

        // This layout's position among the owners identifies the previous series, whose top points
        // become this series' base when stacked.
        int groupIndex = getGroup().owners.indexOf(this);
        for (int i = 0; i < primaryPoints.size(); i++)
        {
            // On a logarithmic axis, a NaN value is replaced by 0 before its Y is computed.
            if (lvas.getAxis().getAxisGroup().isLogarithmic() && DoubleHelper.isNaN(primaryPoints.get_Item(i).getValue()))
            {
                primaryPoints.get_Item(i).setValue(0);
            }


            // Point i starts at step*i. For example, with step 75 on a reversed axis, point 2 gets
            // 150 + 37.5 = 187.5, and with plot order reversed it becomes the axis length minus
            // that.
            primaryPoints.get_Item(i).setActualX((float)step * i);
            if (doubleStepAxis || getSeries().getRenderContext().getDataTable().hasDataTable())
            {
                primaryPoints.get_Item(i).setActualX(primaryPoints.get_Item(i).getActualX() + (float)(step / 2));
            }

            if (getGroup().layout.getAxis().getAxisGroup().isPlotOrderReversed())
            {
                primaryPoints.get_Item(i).setActualX(getGroup().layout.getAxisLength() - primaryPoints.get_Item(i).getActualX());
            }


            // For ChartFeature layouts, X comes from getCategoryPosition instead. A point with a
            // NaN index is skipped entirely, so its Y and its paired base point stay unset in this
            // pass.
            if (com.aspose.slides.internal.runtime.TypeOperators.is(getGroup().layout, ChartFeature.class))
            {
                if (DoubleHelper.isNaN(primaryPoints.get_Item(i).getSeries().getIndex()))
                {
                    continue;
                }

                primaryPoints.get_Item(i).setActualX(getGroup().layout.getCategoryPosition(primaryPoints.get_Item(i).getSeries().getIndex()));
            }


            primaryPoints.get_Item(i).setActualY(getGroup().owner.getValuePosition(primaryPoints.get_Item(i).getValue()));
            // Base point size-1-i takes the X of primary point i, so reading primaries then
            // secondaries traces the outline once around.
            secondaryPoints.get_Item(primaryPoints.size() - 1 - i).setActualX(primaryPoints.get_Item(i).getActualX());
            // For stacked or percent-stacked charts, the base follows the previous owner's top
            // point at the same index if that owner has one; otherwise the base lies on the axis
            // origin.
            if (groupIndex > 0 && i < getGroup().owners.get_Item(groupIndex - 1).primaryPoints.size() && ((ChartTypeCharacterizer.isStacked(getSeries().getChart().getType()) || ChartTypeCharacterizer.isPercentsStacked(getSeries().getChart().getType()))))
            {
                secondaryPoints.get_Item(primaryPoints.size() - 1 - i).setActualY(getGroup().owners.get_Item(groupIndex - 1).primaryPoints.get_Item(i).getActualY());
            }
            else  
            {
                secondaryPoints.get_Item(primaryPoints.size() - 1 - i).setActualY(getGroup().owner.getOrigin());
            }

        }

    }

    private void positionLabels(LayoutContext ava)
    {
        for (int i = 0; i < labelWrappers.size(); i++)
        {
            PointElement sp = (PointElement)(com.aspose.slides.internal.runtime.TypeOperators.as(labelWrappers.get_Item(i), LabelWrapper.class)).getInfo();
            LabelElement wrapper = labelWrappers.get_Item(i);
            com.aspose.slides.internal.fs.PointF2 p;
            // In series-name-only mode, the single label is centered horizontally in the available
            // width and vertically on a value taken from the middle point or the two middle
            // points.
            if (hasOnlySeriesNameLabels(getSeries()))
            {
                if (getSeries().getPoints().size() % 2 > 0)
                {
                    // For 5 points the middle index is 2; with top value 10 and base value 4, the
                    // label value is 10/2 + (10-4)/2 = 8.
                    double y0 = primaryPoints.get_Item(primaryPoints.size() / 2).getValue();
                    double y1 = secondaryPoints.get_Item(primaryPoints.size() / 2).getValue();
                    p = new com.aspose.slides.internal.fs.PointF2((float)(ava.getWidth() / 2.0F), getGroup().owner.getValuePosition(y0 / 2 + (y0 - y1) / 2));
                }
                else 
                {
                    double y0 = primaryPoints.get_Item((int)primaryPoints.size() / 2 - 1).getValue();
                    double y1 = secondaryPoints.get_Item((int)primaryPoints.size() / 2 - 1).getValue();
                    double y2 = primaryPoints.get_Item((int)primaryPoints.size() / 2).getValue();
                    // For 4 points, indices 1 and 2 are used; with tops 8 and 12 and bases 2 and
                    // 2, pos = 20/4 + (8-2+12-2)/4 = 9.
                    double pos = (y0 + y2) / 4 + (y0 - y1 + y2 - secondaryPoints.get_Item((int)primaryPoints.size() / 2).getValue()) / 4;
                    p = new com.aspose.slides.internal.fs.PointF2((float)(ava.getWidth() / 2.0F), getGroup().owner.getValuePosition(pos));
                }

            }
            else  
                if (ChartTypeCharacterizer.isStacked(getSeries().getChart().getType()) || ChartTypeCharacterizer.isPercentsStacked(getSeries().getChart().getType()))
            {
                // Stacked labels sit halfway between the point's top and its paired base point;
                // other labels sit halfway between the top and the origin.
                p = new com.aspose.slides.internal.fs.PointF2((float)sp.getActualX(), (float)((secondaryPoints.get_Item(primaryPoints.size() - 1 - primaryPoints.indexOf(sp)).getActualY() + sp.getActualY()) / 2));
            }
            else  
            {
                p = new com.aspose.slides.internal.fs.PointF2((float)sp.getActualX(), (float)((getGroup().owner.getOrigin() + sp.getActualY()) / 2));
            }

            // Subtracting half the wrapper size turns the target center into the label's top-left
            // corner.
            p.setX(p.getX() - wrapper.getWidth() / 2);
            p.setY(p.getY() - wrapper.getHeight() / 2);
            // The available size must be a ChartPivotPoint here, or the cast throws.
            ChartPivotPoint ap = (ChartPivotPoint)ava;
            // The plot area is shifted by the pivot offsets, and wrapper.copy returns the point
            // that becomes the label position.
            FloatRectangle layoutArea = new FloatRectangle(-ap.getOffsetX(), -ap.getOffsetY(), getPlotArea().getWidth(), getPlotArea().getHeight());
            PointF2 newlp = wrapper.copy(p.getPoint(), layoutArea.copy()).getPoint();
            if (leaderLines.size() > 0)
            {
                // Leader line i is given the union of the returned position and the unadjusted
                // one.
                leaderLines.get_Item(i).setPoints(com.aspose.slides.internal.fs.PointF2.union(newlp, p));
            }


            wrapper.setActualX(newlp.getX());
            wrapper.setActualY(newlp.getY());
            wrapper.updateBounds();
            float offX, offY;
            // For chart types 48 and 49, the offset is measured from the midpoint between top and
            // base; for other types it is measured from the top point itself.
            if (getSeries().getChart().getType() == 48 || getSeries().getChart().getType() == 49)
            {
                PointF2 pp = new PointF2((float)sp.getActualX(), (float)((secondaryPoints.get_Item(primaryPoints.size() - 1 - i).getActualY() + sp.getActualY()) / 2));
                offX = pp.getX() - wrapper.getActualX();
                offY = pp.getY() - wrapper.getActualY();
            }
            else 
            {
                offX = (float)sp.getActualX() - wrapper.getActualX();
                offY = (float)sp.getActualY() - wrapper.getActualY();
            }

            // The offset stores the vector from the label's position back to its anchor.
            wrapper.setOffset(new PointF2(offX, offY));
        }

    }

    private void layoutLeaderLines()
    {
        for (int i = 0; i < leaderLines.size(); i++)
        {
            LeaderLine line = leaderLines.get_Item(i);
            LabelWrapper wrapper = (LabelWrapper)labelWrappers.get_Item(i);
            PointElement spos = (PointElement)wrapper.getInfo();
            PointF2 pointPos =  new PointF2();
            // For stacked charts, the line's anchor is the top/base midpoint; otherwise it comes
            // from the point element's getPosition for this wrapper.
            if (ChartTypeCharacterizer.isStacked(getSeries().getChart().getType()) || ChartTypeCharacterizer.isPercentsStacked(getSeries().getChart().getType()))
            {
                pointPos = new PointF2((float)spos.getActualX(), (float)((secondaryPoints.get_Item(primaryPoints.size() - 1 - i).getActualY() + spos.getActualY()) / 2));
            }
            else 
            {
                spos.getPosition(wrapper).setTo(pointPos);
            }

            com.aspose.slides.internal.fs.PointF2[] labelPoints;
            // If the anchor lies horizontally outside the label, the line attaches at a corner;
            // otherwise it attaches at an edge point.
            if (wrapper.getLeft() > pointPos.getX() || wrapper.getLeft() + wrapper.getWidth() < pointPos.getX())
            {
                labelPoints = wrapper.getCornerPoints();
            }
            else 
            {
                labelPoints = wrapper.getEdgePoints();
            }

            // The line is shown only when computeLine succeeds, the label bounds do not contain
            // the point's bounds, and the line reports itself valid.
            line.setVisible(line.computeLine(wrapper.getBounds().copy(), new com.aspose.slides.internal.fs.PointF2[]{ pointPos }, labelPoints) && !wrapper.getBounds().contains(spos.getBounds().copy()) && line.isValid());
        }

    }

    @Override
    protected void computeAxisLayout()
    {
        com.aspose.slides.internal.fs.PointF2[] data = collectValues();
        com.aspose.slides.internal.drawing6.Geometry g = new com.aspose.slides.internal.drawing6.Geometry();
        RenderContext context = getSeries().getRenderContext();
        com.aspose.slides.internal.fs.FloatRectangle area = new com.aspose.slides.internal.fs.FloatRectangle(getLayoutRect().getLeft(), getLayoutRect().getTop(), getLayoutRect().getWidth(), getLayoutRect().getHeight());
        RenderStateScope gstate = new RenderStateScope(context);
        // Clipping to the layout rectangle is scoped, and the finally block restores the render
        // state even if layout throws.
        gstate.setClip(area.copy());
        try
        {
            g.setPoints(data);
            if (!getSeries().isVisible(g))
            {
                getSeries().layoutPoints(g);
                getSeries().applyPoints(g);
            }

        }
        finally
        {
            gstate.restore();
        }

    }

    private com.aspose.slides.internal.fs.PointF2[] collectValues()
    {
        List<com.aspose.slides.internal.fs.PointF2> items = new List<com.aspose.slides.internal.fs.PointF2>();
        for (ChartSeries3 sp : primaryPoints)
        {
            com.aspose.slides.internal.fs.PointF2 cp = sp.getAnchor().getPoint();
            // Y is clamped to the range -1e6 to 1e6; for example, 3e7 becomes 1e6 while 250 is
            // kept.
            if (cp.getY() < -1e6f)
            {
                cp.setY(-1e6f);
            }


            if (cp.getY() > 1e6f)
            {
                cp.setY(1e6f);
            }


            items.addItem(cp.getPoint());
        }

        // Secondary points follow in list order, which after layout runs opposite to their paired
        // primaries.
        for (ChartSeries3 sp : secondaryPoints)
        {
            com.aspose.slides.internal.fs.PointF2 cp = sp.getAnchor().getPoint();
            if (cp.getY() < -1e6f)
            {
                cp.setY(-1e6f);
            }


            if (cp.getY() > 1e6f)
            {
                cp.setY(1e6f);
            }


            items.addItem(cp.getPoint());
        }

        return items.toArray(new com.aspose.slides.internal.fs.PointF2[0]);
    }

}
