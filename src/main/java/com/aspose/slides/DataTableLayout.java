/*
 * Works out how much vertical space a chart's data table needs and reshapes the plot bounds to
 * make room for it. layoutDataTable adds the legend height to the height from
 * measureDataTableHeight and records the offsets and sizes in the shared ChartLayoutState. That
 * method stores a header height in the layout before adding the series rows.
 * adjustDataTablePosition later reads the stored data-table size back from the same layout state
 * and grows or shrinks the caller's plot rectangle in place. measureMaxTextSize and measureText
 * are the measuring helpers behind these steps.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.drawing.Rectangle;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.CharUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class DataTableLayout {
    /**
     * Does nothing unless the plot bounds are not single-sided and the chart has a data table.
     */
    static void layoutDataTable(ChartRenderContext context) {
        if (!ChartScaleHelper.isSingleSided(context.plotLayout.bounds.copy()) && context.getChart().hasDataTable()) {
            ChartLayoutState layout = context.getLayout();
            Size2 size = DataTableRenderer.measureLegendSize(context).getSize();
            int tableHeight = measureDataTableHeight(context.plotLayout.bounds.copy(), context);
            int dataTableSize = size.getHeight() + tableHeight;
            // When legend plus table take more than half the chart height, the axis and the legend
            // are both scaled to 90%. For example, legend 40 plus table 60 gives 100, and a chart
            // height of 180 gives 200 > 180, so the axis height becomes 90 and the legend height
            // 36.
            if (dataTableSize * 2 > context.getChart().getHeight()) {
                layout.setTopOffset(tableHeight);
                layout.axis.setHeight(TypeChecks.castToInt(dataTableSize * .90f, 13));
                layout.setSize(new Size2(size.getWidth(),
                        TypeChecks.castToInt(Double.valueOf(size.getHeight() * .90d), 14)));
            }
            else {
                layout.setTopOffset(tableHeight);
                layout.axis.setHeight(TypeChecks.castToInt(dataTableSize * .90f, 13));
                layout.setSize(size.getSize());
            }
        }
    }

    private static int measureDataTableHeight(Rectangle bounds, ChartRenderContext context) {
        ChartLayoutState layout = context.getLayout();
        FontInfo font = layout.getFontInfo();
        List<AxisItem> items = context.getAxisItems();
        List[] seriesLists = context.getSeriesLists();

        // With series present this is the plot width split across the series items; otherwise the
        // item count itself is used as the width.
        float barWidth = context.getSeriesInfo().getSeries() != null ? (float) bounds.getWidth() / context.getSeriesInfo().items.size() : items.size();
        SizeF2 textSize = SizeF2.EMPTY.getCopy();
        int maxSize = 0;
        Iterator<AxisItem> iterator = items.iterator();
        try {
            while (iterator.hasNext()) {
                AxisItem item = iterator.next();
                // Only the first character of each formatted label is measured below, scaled by
                // the series scale over 300; the widest one sets both maxSize and textSize.
                final String itemText = DataLabelLayout2.formatValue(item.getValue(), item.getFormat(), item.isSourceLinked());

                if (!StringUtil.isNullOrEmpty(itemText)) {
                    SizeF2 sizeF = measureText(CharUtil.toChar(itemText.charAt(0)), layout).getCopy();
                    // Example: a glyph width of 30 at scale 100 gives 30 * 100 / 300 = 10.
                    int temp = TypeChecks.castToInt(sizeF.getWidth() * context.getSeriesInfo().getScale() / 300f, 13);
                    if (temp > maxSize) {
                        sizeF.copyTo(textSize);
                        maxSize = temp;
                    }
                }
            }
        } finally {
            if (TypeChecks.isInstance(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        int diff = maxSize;
        // Labels wrap inside the bar width minus twice the widest sampled glyph, and at most half
        // the plot height.
        SizeF2 size = new SizeF2(barWidth - 2 * textSize.getWidth(), bounds.getHeight() / 2f);

        Size2 tmpBestSize = new Size2(0, 0);
        if (items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                AxisItem item = items.get_Item(i);

                Size2 s = TextMeasurer2.measureWrapped(
                        DataLabelLayout2.formatValue(item.getValue(), item.getFormat(), item.isSourceLinked()),
                        0,
                        font,
                        size.getCopy(),
                        1,
                        1,
                        true
                ).getSize();
                if (s.getWidth() > tmpBestSize.getWidth()) {
                    tmpBestSize.setWidth(s.getWidth());
                }
                if (s.getHeight() > tmpBestSize.getHeight()) {
                    tmpBestSize.setHeight(s.getHeight());
                }
            }
        } else {
            // With no axis items, the sample "123" supplies a row height so the table still gets a
            // header row.
            TextMeasurer2.measure("123", 0, font, size.getCopy(), 1, 1).assignTo(tmpBestSize);
        }
        int tblHeight2 = diff + tmpBestSize.getHeight();
        // Stored before the series rows are added, so the layout holds only the header height
        // (sampled width plus tallest label).
        layout.setDataTableHeight(tblHeight2);
        if (seriesLists == null || seriesLists.length <= 0 || items.size() <= 0) {
            return tblHeight2;
        }
        // Each series list adds one more maxSize on top of its own tallest label height. Example:
        // header 30 with two lists, each 18 high at maxSize 10, gives 30 + 20 + 36 = 86.
        tblHeight2 += maxSize * seriesLists.length;

        int measuredHeight = 0;
        for (int i = 0; i < seriesLists.length; i++) {
            Size2 s = measureMaxTextSize(seriesLists[i], 0, layout,
                    size.getCopy()).getSize();
            measuredHeight += s.getHeight();
        }
        return tblHeight2 + measuredHeight;
    }

    /**
     * Mutates bounds[0] in place, so the caller's array sees the new rectangle, while BarLayout3D
     * gets only a copy. The plot area is cast to ChartPlotArea before the early return.
     */
    static void adjustDataTablePosition(ChartRenderContext context, Rectangle[] bounds) {
        byte rotationX = context.getChart().getRotation3D().getRotationX();
        boolean isBar = ChartTypeCharacterizer.isChartTypeBar(context.getChart().getType());

        boolean isAnchorable = TypeChecks.asType(context.getChart().getPlotArea(), ChartPlotArea.class).isLocationAutocalculated();
        if (ChartScaleHelper.isSingleSided(bounds[0].copy()) || !context.getChart().hasDataTable()) {
            return;
        }
        ChartLayoutState layout = context.getLayout();
        final Size2 rect = layout.getDataTableLayout().getSize();
        int baseHeight = layout.getBaseHeight();
        // The data-table height plus the base height is the amount the plot height changes by.
        int tmp = rect.getHeight() + baseHeight;

        // Rotated non-bar charts also shift and resize horizontally by the table width, and use 2
        // extra units of height.
        if (rotationX > 0 && !isBar) {
            // A manually placed plot area with target type 0 grows. Every other case shrinks and
            // moves right by the same amounts.
            if (!isAnchorable &&
                    context.getChart().getPlotArea().getLayoutTargetType() == 0) {
                bounds[0].setHeight(bounds[0].getHeight() + (tmp + 2));
                bounds[0].setX(bounds[0].getX() - rect.getWidth());
                bounds[0].setWidth(bounds[0].getWidth() + rect.getWidth());
            } else {
                bounds[0].setHeight(bounds[0].getHeight() - (tmp + 2));
                bounds[0].setX(bounds[0].getX() + rect.getWidth());
                bounds[0].setWidth(bounds[0].getWidth() - rect.getWidth());
            }


            // On this path the 3D bars are laid out again only for an auto-located plot area or
            // target type 1. The other branch always lays them out again.
            if (isAnchorable || context.getChart().getPlotArea().getLayoutTargetType() == 1) {
                BarLayout3D.layout3DBars(context, isBar, bounds[0].copy());
            }
        } else {
            if (!isAnchorable &&
                    context.getChart().getPlotArea().getLayoutTargetType() == 0) {
                bounds[0].setHeight(bounds[0].getHeight() + tmp);
            } else {
                bounds[0].setHeight(bounds[0].getHeight() - tmp);
            }
            BarLayout3D.layout3DBars(context, isBar, bounds[0].copy());
        }
    }

    /**
     * Width and height are maximised separately, so the result can pair the widest label with a
     * different label's height. An empty list gives (0, 0).
     */
    static Size2 measureMaxTextSize(List<AxisItem> items, int labelFormat, ChartLayoutState layout,
                                                SizeF2 size) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < items.size(); i++) {
            AxisItem item = items.get_Item(i);
            Size2 s = TextMeasurer2.measure(
                    DataLabelLayout2.formatValue(item.getValue(), item.getFormat(), item.isSourceLinked()),
                    labelFormat,
                    layout.getFontInfo(),
                    size.getCopy(),
                    1,
                    1
            ).getSize();
            if (s.getWidth() > maxWidth) {
                maxWidth = s.getWidth();
            }
            if (s.getHeight() > maxHeight) {
                maxHeight = s.getHeight();
            }
        }
        return new Size2(maxWidth, maxHeight);
    }

    /**
     * A 1×1 bitmap only supplies a graphics context for measuring. Both dimensions are rounded up
     * to whole units. The context and then the bitmap are disposed even if measuring throws.
     */
    static SizeF2 measureText(String text, ChartLayoutState layout) {
        Bitmap bitmap = new Bitmap(1, 1);
        SizeF2 measured;
        try {
            GraphicsContext gc = GraphicsContext.create(bitmap);
            try {
                SizeF2 result = gc.loadFonts(text, layout.getFontInfo()).getCopy();
                measured = new SizeF2(
                        (float) MathHelper.ceiling(result.getWidth()),
                        (float) MathHelper.ceiling(result.getHeight())
                );
            } finally {
                if (gc != null) {
                    gc.dispose();
                }
            }
        } finally {
            if (bitmap != null) {
                bitmap.dispose();
            }
        }
        return measured;
    }
}
