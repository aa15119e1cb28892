/*
 * Draws a chart's data table into a ChartRenderContext. drawDataTable first draws a header row of
 * category labels across the given width, then any grouped category bands through drawBarGroups
 * and drawStackLines. It then draws one row per legend entry, with an optional legend key and the
 * series name in a column left of x, and each visible point's formatted value centered in its
 * category cell. measureLegendSize and countLabelRows compute sizes a caller can reserve
 * beforehand, and countLabelRows also writes the header height into the layout state. The class
 * holds no fields, so its copy, clone and equality members treat every instance alike.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;

class DataTableRenderer extends com.aspose.slides.internal.od.StructBase
{
    public DataTableRenderer()
    {
    }

    /**
     * x, y and width describe the value area; the series-name column is placed to its left,
     * starting at x minus the label bounds' width. The method returns early when the chart has no
     * data table, and hasDownSeries only affects legend entry ordering.
     */
    static void drawDataTable(int x, int y, int width, boolean hasDownSeries, com.aspose.slides.ChartRenderContext ctx)
    {
        if (!ctx.getChart().hasDataTable())
            return;

        com.aspose.slides.DataTable table = (com.aspose.slides.DataTable)ctx.getChart().getChartDataTable();
        // padding derived from the width of a sample character, scaled to the axis resolution
        int verticalPadding = TextMeasurer.measureText("a", ctx.getLayout().getFont()).copy().getWidth() * ctx.getAxis().getDpi() / 300;
        // The layout bounds give the name column's width and the combined height of all series
        // rows beneath the header.
        com.aspose.slides.internal.fs.Size2 maxLabelSize = ctx.getLayout().getBounds().copy();
        int height = maxLabelSize.getHeight() + ctx.getLayout().getPadding(); // 'height' is the rect. height of the datatable

        com.aspose.slides.internal.fs.SizeF2 legEntrySize = com.aspose.slides.LegendLayout.computeEntrySize(ctx).copy();
        // The order of these entries fixes the top-to-bottom order of the series rows.
        List<com.aspose.slides.SeriesLegendEntry> legendEntries = com.aspose.slides.LegendLayout.orderLegendEntries(true, hasDownSeries, ctx.getLayout().getAxisItems(), ctx);

        //draw table
        com.aspose.slides.internal.fs.IntRectangle rect = new com.aspose.slides.internal.fs.IntRectangle(x, y, width, height);

        // rectangle for direct label values (bottom rectangle, with legend labels and legend keys)
        com.aspose.slides.internal.fs.IntRectangle labels = new com.aspose.slides.internal.fs.IntRectangle(x - maxLabelSize.getWidth(), y + ctx.getLayout().getPadding(), width + maxLabelSize.getWidth(), maxLabelSize.getHeight());

        float rowHeight;
        // The outline is drawn around both the header rectangle and the series-row rectangle, and
        // it shares the table's format.
        if (table.hasBorderOutline())
        {
            Float3D.drawOutline(ctx.getLayout().getColor().toArgb(), com.aspose.slides.internal.fs.ArgbColor.Black.toArgb(), ctx, com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(rect).copy(), (com.aspose.slides.Format)(table.getFormat()));
            Float3D.drawOutline(ctx.getLayout().getColor().toArgb(), com.aspose.slides.internal.fs.ArgbColor.Black.toArgb(), ctx, com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(labels).copy(), (com.aspose.slides.Format)(table.getFormat()));
        }
        // Rows split the bounds height equally, so 60 with 3 entries gives 20 each; with no
        // entries the quotient is infinite or NaN, but every use sits inside a loop over the
        // entries.
        rowHeight = maxLabelSize.getHeight() / (float)(legendEntries.size());
        if (table.hasBorderHorizontal())
        {
            // Starting at 1 draws only the inner dividers, so n rows get n - 1 lines, and the
            // outer edges come from the outline.
            for (int i = 1; i < legendEntries.size(); i++)
            {
                float xLeft = labels.getLeft();
                float yTop = labels.getTop() + i * rowHeight;
                float xRight = labels.getRight();
                Float3D.drawLine(new com.aspose.slides.internal.fs.PointF2(xLeft, yTop), new com.aspose.slides.internal.fs.PointF2(xRight, yTop), ctx.getLayout().getColor().toArgb(), (com.aspose.slides.LineFormat)table.getFormat().getLine(), ctx);
            }
        }

        int categories = com.aspose.slides.ChartRenderContext.countSeriesItems(ctx.getSeries());

        com.aspose.slides.internal.fs.FontInfo font = ctx.getLayout().getTextFont();
        // Each category gets an equal column, so a width of 300 with 4 categories gives 75.
        float labelWidth = width / (float)categories;

        //draw labels

        boolean drawAsExcel = false;
        List<AxisItem> items = ctx.getAxisItems();
        List<AxisItem>[] groups = ctx.getAxisItemGroups();
        // Either value labels on the axis or grouped categories switch header formatting from
        // formatAxisLabel to DataLabelLayout.formatValue, in both cases only when axis items
        // exist.
        if (ctx.getAxis().hasValueLabels() && items.size() > 0)
            drawAsExcel = true;
        if ((groups != null) && (groups.length > 0) && items.size() > 0)
            drawAsExcel = true;

        for (int i = 0; i < categories; i++)
        {

            // The divider sits at each column's left edge and spans one layout row height from the
            // table top.
            if (table.hasBorderVertical())
            {
                float labelX = x + i * labelWidth;
                Float3D.drawLine(new com.aspose.slides.internal.fs.PointF2(labelX, rect.getTop()), new com.aspose.slides.internal.fs.PointF2(labelX, rect.getTop() + ctx.getLayout().getRowHeight()), ctx.getLayout().getColor().toArgb(), (com.aspose.slides.LineFormat)table.getFormat().getLine(), ctx);
            }
            int index = i;
            // Reversed plot order mirrors the columns, so with 4 categories column 0 shows item 3.
            if (ctx.getAxis().getOrientation().isPlotOrderReversed())
                index = categories - i - 1;
            String label = "";
            // Columns without a matching axis item keep an empty label but are still drawn.
            if (index <= ctx.getAxisItems().size() - 1)
            {
                AxisItem item = items.get_Item(index);
                if (!drawAsExcel)
                    label = AxisLabelMeasurer.formatAxisLabel(item.getValue(), ctx.getAxis());
                else
                {
                    String raw = "", fmtd = "";
                    // The negativity flag passed to formatValue is set only for negative items.
                    boolean drawLabel = (index < items.size()) && item.isNegative();

                    if (index < items.size())
                        raw = item.getText();

                    label = DataLabelLayout.formatValue(item.getValue(), raw, drawLabel);
                }
            }

            // The text box is pushed down by the padding and shortened by the same amount, so the
            // header cell keeps its total height.
            com.aspose.slides.internal.fs.FloatRectangle textRect = new com.aspose.slides.internal.fs.FloatRectangle(x + i * labelWidth, y + verticalPadding, labelWidth, ctx.getLayout().getRowHeight() - verticalPadding);
            TextMeasurer.drawText(textRect.copy(), label, 0, ctx.getLayout().getTextFont(), ctx.getLayout().getTextColor().toArgb(), 1, 2, ctx);
        }

        // Group bands start at the table's left edge, or at its right edge when plot order is
        // reversed, because drawBarGroups then walks x backwards. Passing false as isHorizontal
        // stacks each band above the previous one, starting from the series-row rectangle's top.
        if ((groups != null) && (groups.length > 0) && (ctx.getAxisItems().size() > 0))
        {
            // create bar label
            float barLabelY = y;
            float barLabelX, groupHeight;
            groupHeight = verticalPadding;
            barLabelY = y;
            barLabelX = 0;

            if (!ctx.getAxis().getOrientation().isPlotOrderReversed())
                barLabelX = rect.getLeft();
            else
                barLabelX = rect.getRight();

            float labelGroupY = labels.getTop();
            boolean invert = false;

            drawBarGroups(groups, barLabelX, labelGroupY, groupHeight, invert, labelWidth, 2, barLabelY, rect.copy(), false, ctx.getAxis(), ctx);

        }


        // Each legend entry becomes one row holding its key, its series name and the series' point
        // values.
        for (int i = 0; i < legendEntries.size(); i++)
        {
            com.aspose.slides.SeriesLegendEntry leg = legendEntries.get_Item(i);
            com.aspose.slides.ChartSeries2 series = leg.getSeries();

            float entryY = labels.getTop() + i * rowHeight;
            float keyAndGap = 0;

            //draw series key
            if (table.getShowLegendKey())
            {
                // The key is inset by PADDING from the name column's left edge, and keyAndGap is
                // then set so the title begins exactly where the key ends.
                com.aspose.slides.LegendLayout.drawLegendKey(new com.aspose.slides.internal.fs.FloatRectangle((float)labels.getLeft() + com.aspose.slides.LegendLayout.PADDING, entryY, legEntrySize.getWidth(), rowHeight).copy(), leg, ctx);
                keyAndGap = legEntrySize.getWidth() + com.aspose.slides.LegendLayout.PADDING;
            }

            //draw series title text

            String title = series.getName();

            com.aspose.slides.internal.fs.SizeF2 tsz = TextMeasurer.getStringSize(title, ctx.getLayout().getFont()).copy();
            com.aspose.slides.internal.fs.PointF2 lpt;

            // The title is centered vertically in its row; a row of 20 with text 12 high places it
            // 4 below the row top.
            lpt = new com.aspose.slides.internal.fs.PointF2(x - maxLabelSize.getWidth() + keyAndGap, entryY + (rowHeight / 2f) - (tsz.getHeight() / 2f));
            com.aspose.slides.internal.fs.FloatRectangle lead = new com.aspose.slides.internal.fs.FloatRectangle(lpt.getLocation(), tsz.copy());

            TextMeasurer.drawText(lead, title, 0, font, ctx.getLayout().getTextColor().toArgb(), 1, 2, ctx);

            //draw values
            String drawnLabel = "";

            for (int k = 0; k < series.getPoints().size(); k++)
            {
                // Dividers are drawn at the right edge of every cell except the last, so n points
                // give n - 1 inner lines within this row.
                if (table.hasBorderVertical() && (k < (series.getPoints().size() - 1)))
                {
                    float labelX = x + (k+1) * labelWidth;
                    Float3D.drawLine(new com.aspose.slides.internal.fs.PointF2(labelX, entryY), new com.aspose.slides.internal.fs.PointF2(labelX, entryY + rowHeight), ctx.getLayout().getColor().toArgb(), (com.aspose.slides.LineFormat)table.getFormat().getLine(), ctx);
                }

                int index = k;
                // Point order is mirrored the same way as the header, so values stay under their
                // category labels.
                if (ctx.getAxis().getOrientation().isPlotOrderReversed())
                    index = series.getPoints().size() - k - 1;
                com.aspose.slides.DataPoint sp = (com.aspose.slides.DataPoint)series.getPoints().get_Item(index);

                // Hidden points leave their cell blank, while cell positions still come from k.
                if (!sp.isHidden())
                {
                    drawnLabel = sp.getLabel();
                    drawnLabel = DataLabelLayout.formatValue(sp.getValue(), drawnLabel, false);
                    // tsz is reused to hold this value's size in place of the title's size.
                    TextMeasurer.getStringSize(drawnLabel, ctx.getLayout().getFont()).copyTo(tsz);
                    // The value is centered in its cell; with labelWidth 75 and text 25 wide, it
                    // starts at x + k * 75 + 25.
                    com.aspose.slides.internal.fs.PointF2 cr = new com.aspose.slides.internal.fs.PointF2(x + (k * labelWidth) + ((labelWidth / 2f) - (tsz.getWidth() / 2f)), entryY + ((rowHeight / 2f) - (tsz.getHeight() / 2f)));
                    TextMeasurer.drawText(new com.aspose.slides.internal.fs.FloatRectangle(cr.getLocation(), tsz.copy()), drawnLabel, 0, font, ctx.getLayout().getTextColor().toArgb(), 1, 2, ctx);
                }
            }
        }
    }


    /**
     * Draws one band per group level, walking x from xEnd across each item's span. valueWidth is
     * the width of one category unit, catPadVert is the gap between bands, isHorizontal chooses
     * whether bands advance downward (true) or upward (false), and groupVertStart is where the
     * separator lines begin.
     */
    private static void drawBarGroups(List<AxisItem>[] cats, float xEnd, float yStart, float catPadVert, boolean isHorizontal, double valueWidth, int bmpDPI, float groupVertStart, com.aspose.slides.internal.fs.IntRectangle area, boolean doAngle, com.aspose.slides.ChartAxis axis, com.aspose.slides.ChartRenderContext ctx)
    {
        int textFlags = 0;
        float x = xEnd;
        float y = yStart;

        com.aspose.slides.IDataTable chartVals = ctx.getChart().getChartDataTable();
        ChartLayoutState bl = ctx.getLayout();
        // Each label may use one unit of width and half the area's height when it is measured.
        com.aspose.slides.internal.fs.SizeF2 measure = new com.aspose.slides.internal.fs.SizeF2((float)valueWidth, area.getHeight() / 2f);
        for (int i = 0; i < cats.length; i++)
        {
            List<AxisItem> entry = cats[i];
            float maxWidth, maxHeight;
            // Every label in a group shares that group's widest and tallest measured size, so the
            // band height is set by its tallest label.
            com.aspose.slides.internal.fs.Size2 groupSize = measureMaxLabelSize(entry, textFlags, bl, measure.copy()).copy();
            maxWidth = groupSize.getWidth();
            maxHeight = groupSize.getHeight();
            // x is reset so every band starts from the same edge.
            x = xEnd;
            for (int j = 0; j < entry.size(); j++)
            {
                // draw label here, x,y in groups and child lines..
                AxisItem vp1 = entry.get_Item(j);
                String fmtd1 = DataLabelLayout.formatValue(vp1.getValue(), vp1.getText(), vp1.isNegative());

                // The span scales by the item's measured count, so an item covering 3 units at
                // valueWidth 75 spans 225.
                float length = (float)(AxisLabelMeasurer.measureItem(vp1) * valueWidth);
                float labelX;
                // Labels are centered on their span; going forward from x = 0 with length 225 and
                // label width 40 gives 92.5. In reverse, x is the span's right end, so the center
                // is x minus half the length.
                if (!axis.getOrientation().isPlotOrderReversed())
                    labelX = (float)(x + (length / 2.0) - (groupSize.getWidth() / 2.0));
                else
                    labelX = (float)(x - (length / 2.0) - (groupSize.getWidth() / 2.0));
                float labelY;
                if (isHorizontal)
                    labelY = y;
                else
                    labelY = y - maxHeight;
                // The box is rounded to whole pixels before drawing.
                com.aspose.slides.TextMeasurer.drawText(com.aspose.slides.internal.fs.FloatRectangle.fromIntRectangle(com.aspose.slides.internal.fs.IntRectangle.roundOf(new com.aspose.slides.internal.fs.FloatRectangle(labelX, labelY, maxWidth, maxHeight).copy())).copy(), fmtd1, textFlags, bl.getTextFont(), bl.getTextColor().toArgb(), 1, bmpDPI, ctx);
                boolean drawVertLines = ctx.getChart().getChartDataTable().hasBorderVertical();

                // With vertical borders, a separator is drawn at the item's starting x. The child
                // boundaries are then drawn from groupVertStart down to the far edge of this band.
                if (drawVertLines)
                {
                    //draw separator
                    com.aspose.slides.Float3D.drawLine(new com.aspose.slides.internal.fs.PointF2(x, groupVertStart), new com.aspose.slides.internal.fs.PointF2(x, y), ctx.getLayout().getColor().toArgb(), (com.aspose.slides.LineFormat)chartVals.getFormat().getLine(), ctx);

                    // draw child lines..
                    float newGroupVertStart = y, newGroupVertEnd;
                    if (isHorizontal)
                        newGroupVertEnd = y + (catPadVert + maxHeight);
                    else
                        newGroupVertEnd = y - (catPadVert + maxHeight);

                    drawStackLines(vp1.getChildren(), x, groupVertStart, newGroupVertEnd, isHorizontal, valueWidth, axis, ctx);

                }
                // advance x by the measured length of the item
                if (!axis.getOrientation().isPlotOrderReversed())
                    x += length;
                else
                    x -= length;

            }
            // This closes the band with a separator at the x reached after its last item.
            if (chartVals.hasBorderVertical())
                com.aspose.slides.Float3D.drawLine(new com.aspose.slides.internal.fs.PointF2(x, groupVertStart), new com.aspose.slides.internal.fs.PointF2(x, y), ctx.getLayout().getColor().toArgb(), (com.aspose.slides.LineFormat)chartVals.getFormat().getLine(), ctx);

            // Moving by the gap plus this band's height positions the next group level.
            if (isHorizontal)
                y += catPadVert + maxHeight;
            else
                y -= catPadVert + maxHeight;
        }
    }

    /**
     * Width and height maxima are taken independently, so the result can pair one label's width
     * with another's height; an empty list yields 0 by 0. Values are formatted the same way
     * drawBarGroups formats them, so the measured text matches the drawn text.
     */
    static com.aspose.slides.internal.fs.Size2 measureMaxLabelSize(List<AxisItem> values, int bmpDPI, ChartLayoutState bl, com.aspose.slides.internal.fs.SizeF2 avail)
    {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < values.size(); i++)
        {
            AxisItem vp = values.get_Item(i);
            String fmtd1 = DataLabelLayout.formatValue(vp.getValue(), vp.getText(), vp.isNegative());

            com.aspose.slides.internal.fs.Size2 sz = com.aspose.slides.TextMeasurer.measureTextBounds(fmtd1, bmpDPI, bl.getFont(), avail.copy(), 1, 1).copy();
            if (sz.getWidth() > maxWidth)
                maxWidth = sz.getWidth();
            if (sz.getHeight() > maxHeight)
                maxHeight = sz.getHeight();
        }
        return new com.aspose.slides.internal.fs.Size2(maxWidth, maxHeight);
    }

    /**
     * Each child's span is added to x before its line is drawn, so n children give n lines with
     * the last at the far edge; an empty list draws nothing.
     */
    private static void drawStackLines(List<AxisItem> values, float xStart, float yStart, float yEnd, boolean isHorizontal, double valueWidth, com.aspose.slides.ChartAxis axis, com.aspose.slides.ChartRenderContext ctx)
    {
        float x = xStart;
        for (int i = 0; i < values.size(); i++)
        {
            AxisItem vp = values.get_Item(i);
            float length = (float)(AxisLabelMeasurer.measureItem(vp) * valueWidth);
            if (!axis.getOrientation().isPlotOrderReversed())
                x += length;
            else
                x -= length;
            // draw a line for each sub category style
            com.aspose.slides.Float3D.drawLine(new com.aspose.slides.internal.fs.PointF2(x, yStart), new com.aspose.slides.internal.fs.PointF2(x, yEnd), ctx.getLayout().getColor().toArgb(), (com.aspose.slides.LineFormat)ctx.getChart().getChartDataTable().getFormat().getLine(), ctx);

        }

    }

    /**
     * Width is the widest series name, plus the key width and PADDING when keys are shown, rounded
     * and increased by 1; height is one row per series.
     */
    static com.aspose.slides.internal.fs.Size2 measureLegendSize(com.aspose.slides.ChartRenderContext ctx)
    {
        com.aspose.slides.internal.fs.SizeF2 lbl = new com.aspose.slides.internal.fs.SizeF2();
        com.aspose.slides.DataTable table = (com.aspose.slides.DataTable)ctx.getChart().getChartDataTable();
        measureLabelBounds(ctx).copyTo(lbl);
        int lw, lh;
        if (table.getShowLegendKey())
            lw = com.aspose.slides.internal.od.FloatExt.roundToInt(com.aspose.slides.LegendLayout.computeEntrySize(ctx).copy().getWidth() + lbl.getWidth(), 13) + com.aspose.slides.LegendLayout.PADDING + 1;
        else
        {
            lw = com.aspose.slides.internal.od.FloatExt.roundToInt(lbl.getWidth(), 13) + 1;
            // When keys are hidden and no names had width, PADDING still gives the column some
            // width.
            if (lbl.getWidth() == 0)
                lw += com.aspose.slides.LegendLayout.PADDING;
        }

        if (lbl.getHeight() == 0)
        {
            // no series names measured, fall back to the height of a sample character
            com.aspose.slides.internal.fs.GraphicsContext g = com.aspose.slides.internal.fs.GraphicsContext.create(new com.aspose.slides.internal.fs.Bitmap(1, 1));
            com.aspose.slides.internal.fs.SizeF2 sz = g.loadFonts("A", ctx.getLayout().getFont()).copy();
            lh = com.aspose.slides.internal.od.FloatExt.roundToInt(sz.getHeight() + 0.5, 14) + 1 + com.aspose.slides.LegendLayout.PADDING;
        }
         else
        {
            lh = com.aspose.slides.internal.od.FloatExt.roundToInt(lbl.getHeight() + 0.5, 14) + 1 + com.aspose.slides.LegendLayout.PADDING;
        }

        // Both caps compare against getMaxHeight; with a max of 100 and lw of 120, the first cap
        // gives 100, then 100 > 84 gives 84.
        if (lw > ctx.getMaxHeight())
            lw = com.aspose.slides.internal.od.FloatExt.roundToInt(ctx.getMaxHeight(), 13);
        if (lw > (ctx.getMaxHeight() - 16.0F))
            lw = com.aspose.slides.internal.od.FloatExt.roundToInt(ctx.getMaxHeight(), 13) - 16;
        // For example, a row height of 20 with 3 series gives 60.
        return new com.aspose.slides.internal.fs.Size2(lw, lh * ctx.getSeries().size());
    }

    /**
     * Each series name is measured on a 1 by 1 bitmap context, keeping the widest and tallest
     * results separately; with no series it returns 0 by 0, which measureLegendSize treats as the
     * fallback case.
     */
    private static com.aspose.slides.internal.fs.SizeF2 measureLabelBounds(com.aspose.slides.ChartRenderContext ctx)
    {
        List<com.aspose.slides.ChartSeries2> series = ctx.getSeries();
        com.aspose.slides.internal.fs.SizeF2 lbounds = new com.aspose.slides.internal.fs.SizeF2(0,0);
        com.aspose.slides.internal.fs.SizeF2 labelBounds = new com.aspose.slides.internal.fs.SizeF2();
        com.aspose.slides.internal.fs.GraphicsContext g = com.aspose.slides.internal.fs.GraphicsContext.create(new com.aspose.slides.internal.fs.Bitmap(1, 1));

        for (int i = 0; i < series.size(); i++)
        {
            g.loadFonts(series.get_Item(i).getName(), ctx.getLayout().getFont()).copyTo(labelBounds);

            if (lbounds.getWidth() < labelBounds.getWidth())
                lbounds.setWidth(labelBounds.getWidth());
            if (lbounds.getHeight() < labelBounds.getHeight())
                lbounds.setHeight(labelBounds.getHeight());
        }
        return lbounds;
    }

    static int countLabelRows(com.aspose.slides.internal.fs.IntRectangle rect, com.aspose.slides.ChartRenderContext ctx)
    {
        ChartLayoutState bl = ctx.getLayout();
        // This uses the same padding formula as drawDataTable, so the reserved and drawn header
        // heights agree.
        int padding = TextMeasurer.measureText("a", bl.getFont()).copy().getWidth() * ctx.getAxis().getDpi() / 300;
        int neededHeight = 0 + padding;
        com.aspose.slides.internal.fs.FontInfo font = bl.getFont();

        List<AxisItem> items = ctx.getAxisItems();
        List<AxisItem>[] groups = ctx.getAxisItemGroups();

        // Labels wrap within one category's share of the rect, so 400 wide with 5 categories gives
        // 80. Without an orientation, the item count itself is used as the width.
        float measureWidth = (ctx.getAxis().getOrientation() != null) ? rect.getWidth() / (float)ctx.getAxis().categories.size() : items.size();
        com.aspose.slides.internal.fs.SizeF2 avail = new com.aspose.slides.internal.fs.SizeF2(measureWidth, rect.getHeight() / 2f);

        // find maximum label size
        com.aspose.slides.internal.fs.Size2 maxSize = new com.aspose.slides.internal.fs.Size2(0, 0);
        if (items.size() > 0)
        {
            for (int i = 0; i < items.size(); i++)
            {
                AxisItem vp = items.get_Item(i);
                String fmtd1 = DataLabelLayout.formatValue(vp.getValue(), vp.getText(), vp.isNegative());

                com.aspose.slides.internal.fs.Size2 sz = TextMeasurer.measureTextWrapped(fmtd1, 0, font, avail.copy(),  1, 1, true).copy();
                if (sz.getWidth() > maxSize.getWidth())
                    maxSize.setWidth(sz.getWidth());
                if (sz.getHeight() > maxSize.getHeight())
                    maxSize.setHeight(sz.getHeight());
            }
        }
         else
        {

            // With no axis items, a short sample string still reserves one text line of height.
            String fmtd1 = "123";
            TextMeasurer.measureTextBounds(fmtd1, 0, font, avail.copy(), 1, 1).copyTo(maxSize);
        }

        neededHeight += maxSize.getHeight();
        // Only padding plus label height is stored, before any group heights are added.
        bl.setTotalHeight(neededHeight);
        int groupCount = 0;
        // With padding 3, label height 15 and two groups whose tallest labels are 12 and 14: 18 is
        // stored, then 18 + 6 + 26 = 50 is returned.
        if ((groups != null) && (groups.length > 0) && (items.size() > 0))
        {
            neededHeight += padding * groups.length;
            for (int i = 0; i < groups.length; i++)
            {
                List<AxisItem> vps = groups[i];
                com.aspose.slides.internal.fs.Size2 m = measureMaxLabelSize(vps, 0, bl, avail.copy()).copy();
                groupCount += m.getHeight(); // height of the category label

            }
        }
        neededHeight += groupCount;
        return neededHeight;
    }

    /**
     * There are no fields, so nothing is copied and createCopy just returns a fresh instance.
     */
    public void copyTo(DataTableRenderer p)
    {
    }

    public DataTableRenderer createCopy()
    {
        DataTableRenderer p = new DataTableRenderer();
        copyTo(p);
        return p;
    }

    @Override
    public Object clone()
    {
        return createCopy();
    }

    private boolean isEqual(DataTableRenderer p)
    {
        // With no state to compare, any two instances count as equal.
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        // The check order is null first, then same reference, then type; any remaining
        // DataTableRenderer compares equal.
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(null, obj))
            return false;
        if (com.aspose.slides.ms.System.ObjectHelper.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof DataTableRenderer))
            return false;
        return isEqual((DataTableRenderer)obj);
    }

    @Override
    public Object Clone()
    {
        return createCopy();
    }

    @Override
    public void CloneTo(Object target)
    {
        // The cast throws ClassCastException when the target is not a DataTableRenderer.
        copyTo((DataTableRenderer)target);
    }
}
