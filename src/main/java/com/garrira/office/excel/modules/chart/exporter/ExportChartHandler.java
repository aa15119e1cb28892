/*
 * Adds charts to an exported sheet after the sheet itself has been handled. Each chart description
 * in the export metadata is parsed from JSON, anchored to cells by walking the column widths and
 * row heights, and then built as DrawingML chart XML through POI's CT beans. For one chart,
 * buildChart calls the other methods in this order: anchor and chart-space style, title, one plot
 * per chart type with its series, the axes those plots refer to by ID, and the legend. The
 * seriesId field is state shared by all the series builders of one chart.
 */
package com.garrira.office.excel.modules.chart.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.garrira.office.excel.common.constants.ChartTypes;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.context.HandlerParams;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.exporter.model.ExportMetadata;
import com.garrira.office.excel.framework.exporter.chain.SheetInterceptor;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.chart.importer.ChartInfo;
import com.garrira.office.excel.modules.lock.exporter.SheetRangeLock;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAxDataSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAxPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarGrouping;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBoolean;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCatAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartSpace;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCrossBetween;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCrosses;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDLblPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDLbls;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDoughnutChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTGrouping;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLblAlgn;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLblOffset;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegend;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegendPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTMarker;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumData;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumDataSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumFmt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumRef;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTOrientation;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScaling;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterStyle;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSerTx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTStockChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTStrRef;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTTickLblPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTTickMark;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTTitle;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTValAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.STAxPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.STBarDir;
import org.openxmlformats.schemas.drawingml.x2006.chart.STBarGrouping;
import org.openxmlformats.schemas.drawingml.x2006.chart.STCrossBetween;
import org.openxmlformats.schemas.drawingml.x2006.chart.STCrosses;
import org.openxmlformats.schemas.drawingml.x2006.chart.STDLblPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.STGrouping;
import org.openxmlformats.schemas.drawingml.x2006.chart.STLblAlgn;
import org.openxmlformats.schemas.drawingml.x2006.chart.STLegendPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.STMarkerStyle;
import org.openxmlformats.schemas.drawingml.x2006.chart.STOrientation;
import org.openxmlformats.schemas.drawingml.x2006.chart.STScatterStyle;
import org.openxmlformats.schemas.drawingml.x2006.chart.STTickLblPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.STTickMark;
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveSize2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSRgbColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSchemeColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBody;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextBodyProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextFont;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraphProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTransform2D;
import org.openxmlformats.schemas.drawingml.x2006.main.STCompoundLine;
import org.openxmlformats.schemas.drawingml.x2006.main.STLineCap;
import org.openxmlformats.schemas.drawingml.x2006.main.STPenAlignment;
import org.openxmlformats.schemas.drawingml.x2006.main.STSchemeColorVal;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextAnchoringType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextStrikeType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextUnderlineType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextVertOverflowType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextVerticalType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextWrappingType;

/**
 * Acts as both interceptor and handler in the sheet export chain. buildChart resets the seriesId
 * field at the start of every chart, so two chart builds must not interleave on one instance.
 */
public class ExportChartHandler implements SheetInterceptor, SheetHandler {

    /**
     * Running series number for the chart being built. buildChart sets it to 0. Each set*Series
     * method writes it into a series' idx and order and then increments it once per series. In a
     * combo chart, series therefore get 0, 1, 2, … across all plots rather than restarting at 0 in
     * each plot.
     */
    private int seriesId = 0;

    /**
     * Used only by getChartInfo to turn each JSON chart description into a ChartInfo.
     */
    private Gson gson = new Gson();

    /**
     * Returns true only for the POST_SHEET_HANDLE event, and only when the sheet's range lock
     * exists and reports a sheet lock. Every other event or lock state gives false.
     */
    @Override
    public boolean interceptHandler(HandlerParams handlerParams, ExportEvent event) {
        if (event == ExportEvent.POST_SHEET_HANDLE) {
            // Casts the params to SheetExportContext. For this event the caller must therefore
            // pass a sheet export context, or the cast throws ClassCastException.
            SheetRangeLock sheetLock = ((SheetExportContext) handlerParams).getMetadata().getSheetRangeLock();
            // A missing lock counts the same as an unlocked sheet.
            if (sheetLock != null && sheetLock.isSheetLock()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Entry point after the sheet's cells are written. It parses every chart description, makes
     * sure the sheet has a drawing, and builds each supported chart into that drawing. Failures
     * are logged through the export context and are never thrown to the caller.
     */
    @Override
    public void postSheetHandle(@NotNull SheetExportContext exportContext) {
        try {
            ExportMetadata em = exportContext.getMetadata();
            List<ChartInfo> chartInfos;
            // Returns before touching the sheet when there are no charts, so a sheet without
            // charts never gets a drawing patriarch.
            if ((chartInfos = this.getChartInfo(em.getCharts())).isEmpty()) {
                return;
            }
            // Assumes the export writes a streaming sheet. Any other sheet type fails the cast and
            // lands in the outer catch.
            SXSSFSheet sheet = (SXSSFSheet) exportContext.getSheet();
            // Reuses an existing drawing so all charts of the sheet share one patriarch. A new one
            // is created only when none exists yet.
            XSSFDrawing drawing = sheet.getDrawingPatriarch();
            if (drawing == null) {
                drawing = XSSFSheets.of(sheet).createDrawingPatriarch();
            }
            for (int i = 0; i < chartInfos.size(); i++) {
                ChartInfo chartInfo = chartInfos.get(i);
                try {
                    // Chart types outside ChartTypes.SUPPORTED_TYPES are skipped without any log
                    // entry.
                    if (ChartTypes.SUPPORTED_TYPES.contains(chartInfo.getChartType())) {
                        this.buildChart(em, drawing, XSSFSheets.of(sheet), chartInfo);
                    }
                } catch (Exception e) {
                    exportContext.logError(this.getClass(), "导出图表 " + i + " 异常", e);
                }
            }
        } catch (Exception e) {
            exportContext.logError(this.getClass(), "export chart failed", e);
        }
    }

    /**
     * Builds one chart into the drawing. It groups the series by chart type, creates one plot per
     * group, and records which axis pairs and orientations those plots need. After the loop it
     * creates only the axes that some plot referenced, then the legend.
     */
    private void buildChart(ExportMetadata em, XSSFDrawing drawing, XSSFSheet sheet, ChartInfo chartInfo) {
        // key 是图表类型号，值是图表数据
        Map<Integer, JsonArray> chartMap = this.getChartTypeMap(chartInfo.getChartType(), chartInfo.getSeries());
        // Nothing is added to the drawing when there are no series groups. The chart object is
        // created only after this check.
        if (chartMap.isEmpty()) {
            return;
        }
        String sheetName = sheet.getSheetName();
        // The chart must exist before styling, because every later step edits its CT chart space.
        XSSFChart chart = this.getXssfChart(chartInfo, em.getColumnWidths(), em.getRowHeights(), drawing,
                em.getHiddenCols(), em.getHiddenRows());
        this.setChartStyle(chart.getCTChartSpace());
        CTChart ctChart = chart.getCTChart();
        this.setTitle(ctChart, chartInfo);
        CTPlotArea plotArea = ctChart.getPlotArea();
        // Restarts series numbering so this chart's series start at idx 0, whatever earlier charts
        // used.
        this.seriesId = 0;
        // These flags collect, across every plot of the chart, whether each axis pair is used.
        // They also record whether its category axis is vertical (horizontal bars), whether it
        // must be built as two value axes, and whether its value scale is percent-stacked, which
        // makes setScaling ignore min and max.
        boolean hasPrimaryAxis = false;
        boolean primaryCatHorizontal = false;
        // scatter and bubble charts use two value axes
        boolean primaryXYAxes = false;
        boolean primaryValStack = false;
        boolean hasSecondaryAxis = false;
        boolean secondaryCatHorizontal = false;
        boolean secondaryXYAxes = false;
        boolean secondaryValStack = false;
        // Four axis IDs are drawn for each chart. Each plot points at one category/value pair by
        // adding both IDs, and the axes created after the loop reuse the same numbers, so the
        // plots and axes stay linked.
        long primaryCatAxId = TextUtils.randomLong(6);
        long primaryValAxId = TextUtils.randomLong(6);
        long secondaryCatAxId = TextUtils.randomLong(6);
        long secondaryValAxId = TextUtils.randomLong(6);
        Boolean boolLabel;
        // A null dataLabels setting counts as false. When true, every series of every plot gets
        // value labels.
        boolean isLabel = (boolLabel = chartInfo.getDataLabels()) != null && boolLabel;
        boolean onlyVisibleData;
        // Only when the description asks to plot hidden data is plotVisOnly forced to false.
        // Otherwise the chart's existing setting is left as it is.
        if (!(onlyVisibleData = chartInfo.getPlotVisibleDataOnly())) {
            CTBoolean plotVisOnly;
            if ((plotVisOnly = ctChart.getPlotVisOnly()) == null) {
                plotVisOnly = ctChart.addNewPlotVisOnly();
            }
            plotVisOnly.setVal(false);
        }
        for (Map.Entry<Integer, JsonArray> entry : chartMap.entrySet()) {
            int chartType = entry.getKey();
            JsonArray series = entry.getValue();
            // The axis group comes from slot 5 of the first series only, and it applies to the
            // whole group of that chart type. A missing slot or JSON null keeps the primary axes
            // (0).
            JsonElement axisGroupJE = null;
            // 0->主轴, 1->副轴
            int axisGroup = 0;
            if (series != null && series.size() > 0) {
                JsonArray jsonArray = series.get(0).getAsJsonArray();
                if (jsonArray.size() > 5) {
                    axisGroupJE = jsonArray.get(5);
                }
            }
            if (axisGroupJE != null &&
                !axisGroupJE.isJsonNull()) {
                axisGroup = axisGroupJE.getAsInt();
            }
            // Bar family: 12, 13 and 14 are columns (vertical bars), 18, 19 and 20 are horizontal
            // bars. Within each triple the IDs mean clustered, stacked and percent-stacked, as the
            // two switches below set.
            if (chartType == 12 || chartType == 13 || chartType == 14 || chartType == 18 || chartType == 19 || chartType == 20) {
                CTBarChart barChart = plotArea.addNewBarChart();
                // One color per series, not per point. Only pie and doughnut turn varyColors on.
                barChart.addNewVaryColors().setVal(false);
                switch (chartType) {
                    case 18:
                    case 19:
                    case 20:
                        barChart.addNewBarDir().setVal(STBarDir.BAR);
                        break;
                    case 12:
                    case 13:
                    case 14:
                    default:
                        barChart.addNewBarDir().setVal(STBarDir.COL);
                        break;
                }
                CTBarGrouping grouping = barChart.addNewGrouping();
                switch (chartType) {
                    case 13:
                    case 19:
                        grouping.setVal(STBarGrouping.STACKED);
                        break;
                    case 14:
                    case 20:
                        grouping.setVal(STBarGrouping.PERCENT_STACKED);
                        break;
                    case 12:
                    case 18:
                    default:
                        grouping.setVal(STBarGrouping.CLUSTERED);
                        break;
                }
                // Gap width 150 is a percent of the bar width. Clustered types (12, 18) get
                // overlap −27, which leaves a small gap between bars of a category. The stacked
                // types get 100, which puts the series' bars on top of each other as stacking
                // requires.
                barChart.addNewGapWidth().setVal(150);
                if (chartType == 12 || chartType == 18) {
                    barChart.addNewOverlap().setVal((byte) -27);
                } else {
                    barChart.addNewOverlap().setVal((byte) 100);
                }
                // Series are added before the axis IDs. The running seriesId continues from
                // whatever earlier plots of this chart used.
                this.setBarSeries(sheetName, series, barChart, chartType, isLabel);
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    // Horizontal bars move the category axis to the left or right and the value
                    // axis to the bottom or top. Only the percent-stacked types (14, 20) set the
                    // stack flag. Plain stacked types keep the JSON min and max.
                    if (chartType == 18 || chartType == 19 || chartType == 20) {
                        primaryCatHorizontal = true;
                    }
                    if (chartType == 14 || chartType == 20) {
                        primaryValStack = true;
                    }
                    // The category ID is added first and the value ID second. The axes built after
                    // the loop use the same IDs.
                    barChart.addNewAxId().setVal(primaryCatAxId);
                    barChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    if (chartType == 18 || chartType == 19 || chartType == 20) {
                        secondaryCatHorizontal = true;
                    }
                    if (chartType == 14 || chartType == 20) {
                        secondaryValStack = true;
                    }
                    barChart.addNewAxId().setVal(secondaryCatAxId);
                    barChart.addNewAxId().setVal(secondaryValAxId);
                }
            } else if (chartType == 9 || chartType == 24 || chartType == 25) {
                CTLineChart lineChart = plotArea.addNewLineChart();
                lineChart.addNewVaryColors().setVal(false);
                CTGrouping grouping = lineChart.addNewGrouping();
                switch (chartType) {
                    case 24:
                        grouping.setVal(STGrouping.STACKED);
                        break;
                    case 25:
                        grouping.setVal(STGrouping.PERCENT_STACKED);
                        break;
                    case 9:
                    default:
                        grouping.setVal(STGrouping.STANDARD);
                        break;
                }
                this.setLineSeries(sheetName, series, lineChart, chartType, isLabel);
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    if (chartType == 25) {
                        primaryValStack = true;
                    }
                    lineChart.addNewAxId().setVal(primaryCatAxId);
                    lineChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    if (chartType == 25) {
                        secondaryValStack = true;
                    }
                    lineChart.addNewAxId().setVal(secondaryCatAxId);
                    lineChart.addNewAxId().setVal(secondaryValAxId);
                }
            } else if (chartType == 8 || chartType == 37 || chartType == 38) {
                CTAreaChart areaChart = plotArea.addNewAreaChart();
                areaChart.addNewVaryColors().setVal(false);
                CTGrouping grouping = areaChart.addNewGrouping();
                switch (chartType) {
                    case 37:
                        grouping.setVal(STGrouping.STACKED);
                        break;
                    case 38:
                        grouping.setVal(STGrouping.PERCENT_STACKED);
                        break;
                    case 8:
                    default:
                        grouping.setVal(STGrouping.STANDARD);
                        break;
                }
                this.setAreaSeries(sheetName, series, areaChart, isLabel);
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    if (chartType == 38) {
                        primaryValStack = true;
                    }
                    areaChart.addNewAxId().setVal(primaryCatAxId);
                    areaChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    if (chartType == 38) {
                        secondaryValStack = true;
                    }
                    areaChart.addNewAxId().setVal(secondaryCatAxId);
                    areaChart.addNewAxId().setVal(secondaryValAxId);
                }
            } else if (chartType == 33 || chartType == 1 || chartType == 34 || chartType == 35 || chartType == 36) {
                CTScatterChart scatterChart = plotArea.addNewScatterChart();
                scatterChart.addNewVaryColors().setVal(false);
                CTScatterStyle scatterStyle = scatterChart.addNewScatterStyle();
                if (chartType == 1 || chartType == 35 || chartType == 36) {
                    scatterStyle.setVal(STScatterStyle.LINE_MARKER);
                } else {
                    scatterStyle.setVal(STScatterStyle.SMOOTH_MARKER);
                }
                this.setScatterSeries(sheetName, series, scatterChart, chartType, isLabel);
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    // Scatter plots mark their axis pair as XY. After the loop, the pair is built
                    // as two value axes instead of a category axis and a value axis.
                    primaryXYAxes = true;
                    scatterChart.addNewAxId().setVal(primaryCatAxId);
                    scatterChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    secondaryXYAxes = true;
                    scatterChart.addNewAxId().setVal(secondaryCatAxId);
                    scatterChart.addNewAxId().setVal(secondaryValAxId);
                }
            } else if (chartType == 26 || chartType == 27 || chartType == 28) {
                CTLineChart lineChart = plotArea.addNewLineChart();
                lineChart.addNewVaryColors().setVal(false);
                CTGrouping grouping = lineChart.addNewGrouping();
                switch (chartType) {
                    case 26:
                        grouping.setVal(STGrouping.STANDARD);
                        break;
                    case 27:
                        grouping.setVal(STGrouping.STACKED);
                        break;
                    case 28:
                        grouping.setVal(STGrouping.PERCENT_STACKED);
                        break;
                }
                this.setLineSeries(sheetName, series, lineChart, chartType, isLabel);
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    if (chartType == 28) {
                        primaryValStack = true;
                    }
                    lineChart.addNewAxId().setVal(primaryCatAxId);
                    lineChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    if (chartType == 28) {
                        secondaryValStack = true;
                    }
                    lineChart.addNewAxId().setVal(secondaryCatAxId);
                    lineChart.addNewAxId().setVal(secondaryValAxId);
                }
            } else if (chartType == 50) {
                CTStockChart stockChart = plotArea.addNewStockChart();
                stockChart.addNewHiLowLines();
                stockChart.addNewUpDownBars().addNewGapWidth().setVal(150);
                this.setStockOHLCSeries(sheetName, series, stockChart, isLabel);
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    stockChart.addNewAxId().setVal(primaryCatAxId);
                    stockChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    stockChart.addNewAxId().setVal(secondaryCatAxId);
                    stockChart.addNewAxId().setVal(secondaryValAxId);
                }
            } else if (chartType == 10) {
                CTPieChart pieChart = plotArea.addNewPieChart();
                pieChart.addNewVaryColors().setVal(true);
                this.setPieSeries(sheetName, series, pieChart, isLabel);
                pieChart.addNewFirstSliceAng();
                // Gives the plot area a zero transform, no fill and no outline, so only the slices
                // are visible.
                CTShapeProperties spPr = plotArea.addNewSpPr();
                CTTransform2D transform = spPr.addNewXfrm();
                CTPoint2D off = transform.addNewOff();
                off.setX(0L);
                off.setY(0L);
                CTPositiveSize2D ext = transform.addNewExt();
                ext.setCx(0L);
                ext.setCy(0L);
                spPr.addNewNoFill();
                spPr.addNewLn().addNewNoFill();
            } else if (chartType == 3) {
                CTDoughnutChart doughnutChart = plotArea.addNewDoughnutChart();
                doughnutChart.addNewVaryColors().setVal(true);
                this.setDoughnutSeries(sheetName, series, doughnutChart, isLabel);
                doughnutChart.addNewFirstSliceAng();
                doughnutChart.addNewHoleSize().setVal((short) 75);
            } else if (chartType == 11) {
                CTBubbleChart bubbleChart = plotArea.addNewBubbleChart();
                bubbleChart.addNewVaryColors().setVal(false);
                this.setBubbleSeries(sheetName, series, bubbleChart, isLabel);
                bubbleChart.addNewBubbleScale();
                bubbleChart.addNewSizeRepresents();
                if (axisGroup == 0) {
                    hasPrimaryAxis = true;
                    primaryXYAxes = true;
                    bubbleChart.addNewAxId().setVal(primaryCatAxId);
                    bubbleChart.addNewAxId().setVal(primaryValAxId);
                } else {
                    hasSecondaryAxis = true;
                    secondaryXYAxes = true;
                    bubbleChart.addNewAxId().setVal(secondaryCatAxId);
                    bubbleChart.addNewAxId().setVal(secondaryValAxId);
                }
            }
        }
        // Axis settings are looked up by name in the optional axes object. When it is absent, each
        // axis is built with the defaults of setCategoryAxis and setValueAxis.
        JsonObject axes = chartInfo.getAxes();
        JsonObject primaryCategory;
        JsonObject primaryValue;
        JsonObject secondaryCategory;
        JsonObject secondaryValue;
        if (hasPrimaryAxis) {
            primaryCategory = axes != null ? axes.getAsJsonObject("primaryCategory") : null;
            primaryValue = axes != null ? axes.getAsJsonObject("primaryValue") : null;
            // Category-based plots get a category axis and a value axis that cross each other by
            // ID. The category axis is never built as percent, and the value axis gets the percent
            // flag gathered from the plots.
            if (!primaryXYAxes) {
                this.setCategoryAxis(plotArea, primaryCategory, true, primaryCatHorizontal,
                    primaryCatAxId, primaryValAxId, false);
                this.setValueAxis(plotArea, primaryValue, true, primaryCatHorizontal, primaryValAxId,
                    primaryCatAxId, primaryValStack);
            } else {
                this.setValueAxis(plotArea, primaryCategory, true, true, primaryCatAxId,
                    primaryValAxId, secondaryValStack);
                this.setValueAxis(plotArea, primaryValue, true, false, primaryValAxId,
                    primaryCatAxId, secondaryValStack);
            }
        }
        if (hasSecondaryAxis) {
            secondaryCategory = axes != null ? axes.getAsJsonObject("secondaryCategory") : null;
            secondaryValue = axes != null ? axes.getAsJsonObject("secondaryValue") : null;
            // A secondary category axis is created but marked deleted in setCategoryAxis. Its
            // value axis crosses at the maximum, so it is drawn on the opposite side from the
            // primary one.
            if (!secondaryXYAxes) {
                this.setCategoryAxis(plotArea, secondaryCategory, false, secondaryCatHorizontal,
                    secondaryCatAxId, secondaryValAxId, false);
                this.setValueAxis(plotArea, secondaryValue, false, secondaryCatHorizontal,
                    secondaryValAxId, secondaryCatAxId, secondaryValStack);
            } else {
                this.setValueAxis(plotArea, secondaryCategory, false, true, secondaryValAxId,
                    secondaryCatAxId, secondaryValStack);
                this.setValueAxis(plotArea, secondaryValue, false, false, secondaryCatAxId,
                    secondaryValAxId, secondaryValStack);
            }
        }
        // Runs last. It only adds a legend when the description asks for one.
        this.setLegend(ctChart, chartInfo.isLegendVisible(), chartInfo.getLegendPosition());
    }

    /**
     * Groups series JSON arrays by chart type into a TreeMap, so plots are added in ascending
     * type-ID order. Type 0 marks a combo chart whose series each carry their own type in slot 4.
     * For example, series with slot-4 types 12, 9 and 12 give {9: [s2], 12: [s1, s3]}. Any other
     * type maps the whole series array to that single type.
     */
    private Map<Integer, JsonArray> getChartTypeMap(int chartType, JsonArray series) {
        Map<Integer, JsonArray> map = new TreeMap<>();
        // A null series array in a combo chart gives an empty map, which makes buildChart create
        // nothing.
        if (chartType == 0) {
            if (series != null) {
                for (JsonElement jsonElement : series) {
                    JsonArray jsonArray;
                    if ((jsonArray = jsonElement.getAsJsonArray()) != null) {
                        // Slot 4 must hold the numeric chart type of that series. Series sharing a
                        // type keep their original relative order.
                        int typeId = jsonArray.get(4).getAsInt();
                        JsonArray array;
                        if (map.containsKey(typeId)) {
                            array = map.get(typeId);
                        } else {
                            array = new JsonArray();
                            map.put(typeId, array);
                        }
                        array.add(jsonArray);
                    }
                }
            }
        } else {
            map.put(chartType, series.getAsJsonArray());
        }
        return map;
    }

    /**
     * Parses every value of the metadata map as a ChartInfo JSON string, in the map's iteration
     * order. The keys are ignored.
     */
    private List<ChartInfo> getChartInfo(Map<String, String> data) {
        List<ChartInfo> infos = Lists.newArrayList();
        for (String item : data.values()) {
            infos.add(gson.fromJson(item, ChartInfo.class));
        }
        return infos;
    }

    /**
     * Computes the cell anchor for a chart and creates the chart in the drawing. Sheet lengths are
     * converted to EMU at 12700 per point, and the start and end indexes are found by summing
     * widths or heights until the target length is passed. Two input layouts exist: a relative
     * position with a start index pair plus offsets and size, and an absolute position measured
     * from the sheet origin.
     */
    private XSSFChart getXssfChart(
            ChartInfo chartInfo,
            List<Integer> columnWidths,
            List<Integer> rowHeights,
            XSSFDrawing drawing,
            List<Integer> hiddenColumns,
            List<Integer> hiddenRows) {
        int fromX;
        int fromY;
        int toX;
        int toY;
        int toOffsetX;
        int toOffsetY;
        // Relative layout slots: 0 left, 1 top (start indexes), 2 and 3 offsets, 4 width, 5
        // height. Every slot must be present, because each is read without a bounds check.
        JsonArray array = chartInfo.getRelativePosition();
        int left;
        int top;
        int columnNumber;
        int rowNumber;
        if (array != null) {
            left = array.getAsJsonArray().get(0).getAsInt();
            top = array.getAsJsonArray().get(1).getAsInt();
            double leftOffDouble = array.getAsJsonArray().get(2).getAsDouble();
            double topOffDouble = array.getAsJsonArray().get(3).getAsDouble();
            double widthDouble = array.getAsJsonArray().get(4).getAsDouble();
            double heightDouble = array.getAsJsonArray().get(5).getAsDouble();
            // POI中EMU是1磅的12700分这里直接取值
            fromX = Units.toEMU(topOffDouble) * 65 / 100;
            // Offset slot 2 is scaled by 16/22 using a left shift and an integer divide. For
            // example, 10 gives 127000 << 4 = 2032000, and 2032000 / 22 = 92363.
            fromY = Units.toEMU(leftOffDouble) << 4;
            fromY = fromY / 22;
            int colLength = columnWidths.size();
            int rowLength = rowHeights.size();

            double sum = 0;
            toY = top;
            toX = left;
            toOffsetX = 0;
            toOffsetY = 0;
            // The end is searched for at width plus offset, measured from the start index.
            double toXY = widthDouble + topOffDouble;
            // Hidden rows are skipped and add nothing to the running sum. If the sum never reaches
            // the target, the end index stays at the start index with a zero end offset.
            for (int i = top; i < rowLength; i++) {
                if (hiddenRows.contains(i)) {
                    continue;
                }

                sum += rowHeights.get(i);
                // Overshoot: the end falls inside index i, and the end offset is the remainder in
                // that entry. For example, heights [20, 20, 20] from 0 with target 35: the sum
                // reaches 40 at i = 1, so toY = 1 and the offset is toEMU(35 − 20) × 65 / 100 =
                // 123825.
                if (sum > toXY) {
                    toY = i;
                    toOffsetX = Units.toEMU(toXY - (sum - rowHeights.get(i))) * 65 / 100;
                    break;
                }
                // An exact hit ends at the boundary, so the anchor ends at the start of the next
                // index with offset 0.
                if (sum == toXY) {
                    toY = i + 1;
                    break;
                }
            }

            sum = 0;
            double toYZ = heightDouble + leftOffDouble;
            // This is the same search over columnWidths, skipping hidden columns, against height
            // plus offset. The remainder uses the 16/22 scale of the start offset.
            for (int i = left; i < colLength; i++) {
                if (hiddenColumns.contains(i)) {
                    continue;
                }
                sum += columnWidths.get(i);
                if (sum > toYZ) {
                    toX = i;
                    toOffsetY = (Units.toEMU(toYZ - (sum - columnWidths.get(i))) << 4) / 22;
                    break;
                }
                if (sum == toYZ) {
                    toX = i + 1;
                    break;
                }
            }
        } else {
            // Absolute layout slots: 0 top, 1 left, 2 height, 3 width, measured from the sheet
            // origin. A zero top or left keeps index 0 and offset 0.
            array = chartInfo.getPosition();
            double topDic = array.getAsJsonArray().get(0).getAsDouble();
            double leftDic = array.getAsJsonArray().get(1).getAsDouble();
            double heightDic = array.getAsJsonArray().get(2).getAsDouble();
            double widthDic = array.getAsJsonArray().get(3).getAsDouble();
            fromX = 0;
            fromY = 0;
            top = 0;
            left = 0;
            columnNumber = columnWidths.size();
            rowNumber = rowHeights.size();
            double startTopDic = 0;
            // Finds the starting row index by summing visible row heights until topDic is passed.
            // An exact hit starts at the next row with offset 0.
            if (topDic != 0) {
                double rowNumberModify = 0;
                startTopDic = topDic;
                for (int i = 0; i < rowNumber; i++) {
                    if (hiddenRows.contains(i)) {
                        continue;
                    }
                    rowNumberModify += rowHeights.get(i);
                    if (rowNumberModify > topDic) {
                        top = i;
                        fromX = Units.toEMU(topDic - (rowNumberModify - rowHeights.get(i))) * 65 / 100;
                        break;
                    }
                    if (rowNumberModify == topDic) {
                        top = i + 1;
                        break;
                    }
                }
            }
            double startLeftDic = 0;
            // The left distance leaves out hidden columns. For each hidden column lying before the
            // column where the chart would end, that column's width is added to startLeftDic, so
            // the following search over all columns, hidden included, lands on the right column.
            if (leftDic != 0) {
                double columnPer = 0;
                startLeftDic = leftDic;
                if (hiddenColumns.size() > 0) {
                    for (int j = 0; j < hiddenColumns.size(); j++) {
                        columnPer = 0;
                        for (int i = 0; i < columnNumber; i++) {
                            columnPer += columnWidths.get(i);
                            if (columnPer > widthDic + startLeftDic) {
                                left = i;
                                break;
                            }

                            if (columnPer == widthDic + startLeftDic) {
                                left = i;
                                break;
                            }
                        }
                        if (hiddenColumns.get(j) < left) {
                            startLeftDic = startLeftDic + columnWidths.get(hiddenColumns.get(j));
                        }
                    }
                }
                // Finds the start column and its in-cell offset over every column width, using the
                // distance adjusted for hidden columns.
                columnPer = 0;
                for (int i = 0; i < columnNumber; i++) {
                    columnPer += columnWidths.get(i);
                    if (columnPer > startLeftDic) {
                        left = i;
                        fromY = (Units.toEMU(startLeftDic - (columnPer - columnWidths.get(i))) << 4) / 22;
                        break;
                    }
                    if (columnPer == startLeftDic) {
                        left = i;
                        break;
                    }
                }
            }
            // The end search also starts from the sheet origin. It adds the size to the adjusted
            // start distance, so the end lines up with the start found above.
            toY = top;
            toX = left;
            toOffsetX = 0;
            toOffsetY = 0;
            double rowSum = 0;
            // Unlike the start search, this loop sums every row height with no hidden-row check,
            // against height plus the original top distance.
            for (int i = 0; i < rowNumber; i++) {
                rowSum += rowHeights.get(i);
                if (rowSum > heightDic + startTopDic) {
                    toY = i;
                    toOffsetX = Units.toEMU(heightDic + startTopDic - (rowSum - rowHeights.get(i))) * 65 / 100;
                    break;
                }
                if (rowSum == heightDic + startTopDic) {
                    toY = i + 1;
                    break;
                }
            }
            double columnSum = 0;
            for (int i = 0; i < columnNumber; i++) {
                columnSum += columnWidths.get(i);
                if (columnSum > widthDic + startLeftDic) {
                    toX = i;
                    toOffsetY = (Units.toEMU(widthDic + startLeftDic - (columnSum - columnWidths.get(i))) << 4) / 22;
                    break;
                }
                if (columnSum == widthDic + startLeftDic) {
                    // As in the row loop, an exact column hit moves toX to the next column.
                    toX = i + 1;
                    break;
                }
            }
        }
        // POI's createAnchor takes (dx1, dy1, dx2, dy2, col1, row1, col2, row2). The values are
        // passed in that order exactly as computed above, so any change to which index or offset
        // fills which slot moves or distorts the chart.
        XSSFClientAnchor anchor = drawing.createAnchor(fromX, fromY, toOffsetX, toOffsetY, top, left, toY, toX);
        // The chart keeps its cell position but resizes when the cells under it are resized.
        anchor.setAnchorType(ClientAnchor.AnchorType.DONT_MOVE_DO_RESIZE);
        return drawing.createChart(anchor);
    }

    /**
     * Gives the chart space a default look: square corners, a background-1 fill, and a thin border
     * in text color lightened to 15% plus 85%. Default text is non-bold, in text color at 65% plus
     * 35%, using the theme's minor Latin font.
     */
    private void setChartStyle(CTChartSpace chartSpace) {
        chartSpace.addNewRoundedCorners().setVal(false);
        CTShapeProperties spPr = chartSpace.addNewSpPr();
        CTTransform2D transform = spPr.addNewXfrm();
        CTPoint2D off = transform.addNewOff();
        off.setX(0L);
        off.setY(0L);
        CTPositiveSize2D ext = transform.addNewExt();
        ext.setCx(0L);
        ext.setCy(0L);
        CTSolidColorFillProperties solidFill = spPr.addNewSolidFill();
        solidFill.addNewSchemeClr().setVal(STSchemeColorVal.BG_1);
        CTLineProperties ln = spPr.addNewLn();
        // 9525 EMU is 0.75 pt.
        ln.setW(9525);
        CTSolidColorFillProperties lineFill = ln.addNewSolidFill();
        CTSchemeColor schemeColor = lineFill.addNewSchemeClr();
        schemeColor.setVal(STSchemeColorVal.TX_1);
        // LumMod and lumOff are in thousandths of a percent. 15000/85000 keeps 15% of the color's
        // luminance and adds 85%, which gives a much lighter shade of the text color.
        schemeColor.addNewLumMod().setVal(15000);
        schemeColor.addNewLumOff().setVal(85000);
        CTTextBody txPr = chartSpace.addNewTxPr();
        txPr.addNewBodyPr();
        CTTextParagraph paragraph = txPr.addNewP();
        CTTextParagraphProperties pPr = paragraph.addNewPPr();
        CTTextCharacterProperties defRPr = pPr.addNewDefRPr();
        defRPr.setB(false);
        CTSchemeColor ctSchemeColor = defRPr.addNewSolidFill().addNewSchemeClr();
        ctSchemeColor.setVal(STSchemeColorVal.TX_1);
        ctSchemeColor.addNewLumMod().setVal(65000);
        ctSchemeColor.addNewLumOff().setVal(35000);
        defRPr.addNewLatin().setTypeface("+mn-lt");
        paragraph.addNewEndParaRPr();
    }

    /**
     * Adds a 14 pt title only when the description has non-empty title text. Otherwise the chart
     * is left without a title element.
     */
    private void setTitle(CTChart ctChart, ChartInfo chartInfo) {
        String title;
        if (StringUtils.isEmpty(title = chartInfo.getChartTitle())) {
            return;
        }
        CTTitle chartTitle = ctChart.addNewTitle();
        CTTextBody rich = chartTitle.addNewTx().addNewRich();
        // The rich text holds the visible title run. Size 1400 is in hundredths of a point.
        this.setNormalTextBody(rich, 0, 1400, title);
        chartTitle.addNewOverlay().setVal(false);
        CTShapeProperties spPr = chartTitle.addNewSpPr();
        // Passing false gives the title box no fill and no outline.
        this.setNormalLine(spPr, false, 0, 0);
        // The title's text properties repeat the body settings without a run, so editors that
        // restyle the title keep 14 pt.
        this.setNormalTextBody(chartTitle.addNewTxPr(), 0, 1400, null);
    }

    /**
     * Adds one bar series per element of the group. Slot 0 is the name reference, slot 1 the
     * category reference and slot 2 the value reference. An optional color in slot 6 fills the
     * bars, and the label position depends on the bar type.
     */
    private void setBarSeries(String sheetName, JsonArray series, CTBarChart barChart, int chartType, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            // A Java null element is skipped. The following elements are still processed and
            // seriesId is not advanced.
            if ((jsonElement) != null) {
                CTBarSer barSer = barChart.addNewSer();
                barSer.addNewIdx().setVal(this.seriesId);
                barSer.addNewOrder().setVal(this.seriesId);
                barSer.addNewInvertIfNegative().setVal(false);
                // With no color slot (fewer than 7 entries, or JSON null), no spPr is written and
                // the bars take the default theme color.
                Object[] defaultColor = this.getSeriesColor(jsonElement.getAsJsonArray());
                if (defaultColor != null) {
                    CTShapeProperties spPr = barSer.addNewSpPr();
                    this.setSeriesFillColor(spPr, defaultColor);
                }
                // The name and category references are optional and are written only when they
                // resolve to non-empty text. The value reference in slot 2 is always written.
                String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
                if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                    CTSerTx ctSerTx = barSer.addNewTx();
                    CTStrRef strRef = ctSerTx.addNewStrRef();
                    strRef.setF(seriesCellRefStr);
                }
                String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
                if (StringUtils.isNoneEmpty(catCellRefStr)) {
                    CTAxDataSource cat = barSer.addNewCat();
                    CTStrRef strRef = cat.addNewStrRef();
                    strRef.setF(catCellRefStr);
                }
                CTNumDataSource val = barSer.addNewVal();
                CTNumRef numRef = val.addNewNumRef();
                numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
                // An empty number cache with format "General" is attached. The formula is what
                // points at the sheet data.
                CTNumData numCache = numRef.addNewNumCache();
                numCache.setFormatCode("General");
                if (showDlbs) {
                    // Clustered bars (12 and 18) put labels outside the bar end, because there is
                    // room beside a single bar. Stacked bars keep them centered inside each
                    // segment.
                    STDLblPos.Enum pos = STDLblPos.CTR;
                    switch (chartType) {
                        case 18:
                        case 12:
                            pos = STDLblPos.OUT_END;
                            break;
                    }
                    this.setLabel(barSer.addNewDLbls(), pos);
                }
                this.seriesId++;
            }
        }
    }

    /**
     * Adds one line series per element, with a 1.5 pt line in the slot-6 color when one is given.
     * Types 26–28 get circle markers filled with the same color and without an outline. Every
     * other line type gets no markers.
     */
    private void setLineSeries(String sheetName, JsonArray series, CTLineChart lineChart,
                               int chartType, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                continue;
            }
            CTLineSer lineSer = lineChart.addNewSer();
            lineSer.addNewIdx().setVal(this.seriesId);
            lineSer.addNewOrder().setVal(this.seriesId);
            CTShapeProperties spPr = lineSer.addNewSpPr();
            CTTransform2D transform = spPr.addNewXfrm();
            CTPoint2D off = transform.addNewOff();
            off.setX(0L);
            off.setY(0L);
            CTPositiveSize2D ext = transform.addNewExt();
            ext.setCx(0L);
            ext.setCy(0L);
            CTLineProperties ln = spPr.addNewLn();
            // 19050 EMU is 1.5 pt, the line width used for all series lines here.
            ln.setW(19050);
            Object[] defaultColor;
            if ((defaultColor = this.getSeriesColor(jsonElement.getAsJsonArray())) != null) {
                this.setSeriesLineColor(ln, defaultColor);
            }
            // The marker color is applied only when the series has a color. Otherwise the circle
            // marker keeps its default look.
            if (chartType == 26 || chartType == 27 || chartType == 28) {
                CTMarker marker = lineSer.addNewMarker();
                marker.addNewSymbol().setVal(STMarkerStyle.CIRCLE);
                if (defaultColor != null) {
                    spPr = marker.addNewSpPr();
                    spPr.addNewLn().addNewNoFill();
                    this.setSeriesFillColor(spPr, defaultColor);
                }
            } else {
                CTMarker marker = lineSer.addNewMarker();
                marker.addNewSymbol().setVal(STMarkerStyle.NONE);
            }
            lineSer.addNewSmooth().setVal(false);
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = lineSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                CTAxDataSource cat = lineSer.addNewCat();
                CTStrRef strcatRef = cat.addNewStrRef();
                strcatRef.setF(catCellRefStr);
            }
            CTNumDataSource val = lineSer.addNewVal();
            CTNumRef numRef = val.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData numCache = numRef.addNewNumCache();
            numCache.setFormatCode("General");
            if (showDlbs) {
                this.setLabel(lineSer.addNewDLbls(), STDLblPos.CTR);
            }
            this.seriesId++;
        }
    }

    /**
     * Adds one area series per element, filled with the slot-6 color when one is given. Labels get
     * no explicit position, so they use the default placement.
     */
    private void setAreaSeries(String sheetName, JsonArray series, CTAreaChart areaChart, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                continue;
            }
            CTAreaSer areaSer = areaChart.addNewSer();
            areaSer.addNewIdx().setVal(this.seriesId);
            areaSer.addNewOrder().setVal(this.seriesId);
            Object[] defaultColor = this.getSeriesColor(jsonElement.getAsJsonArray());
            if (defaultColor != null) {
                CTShapeProperties spPr = areaSer.addNewSpPr();
                this.setSeriesFillColor(spPr, defaultColor);
            }
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = areaSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                CTAxDataSource cat = areaSer.addNewCat();
                CTStrRef strRef = cat.addNewStrRef();
                strRef.setF(catCellRefStr);
            }
            CTNumDataSource val = areaSer.addNewVal();
            CTNumRef numRef = val.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData numCache = numRef.addNewNumCache();
            numCache.setFormatCode("General");
            if (showDlbs) {
                // A null position makes setLabel skip the dLblPos element.
                this.setLabel(areaSer.addNewDLbls(), null);
            }
            this.seriesId++;
        }
    }

    /**
     * Adds one pie series per element. Each slice is outlined in white and colored by its own
     * entry from the comma-separated list in slot 6. Labels use best-fit placement.
     */
    private void setPieSeries(String sheetName, JsonArray series, CTPieChart pieChart, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                // Unlike the bar, line and area builders, a Java null element stops the loop, so
                // any series after it are not added.
                return;
            }
            CTPieSer pieSer = pieChart.addNewSer();
            pieSer.addNewIdx().setVal(this.seriesId);
            pieSer.addNewOrder().setVal(this.seriesId);
            CTShapeProperties spPr = pieSer.addNewSpPr();
            CTTransform2D transform = spPr.addNewXfrm();
            CTPoint2D off = transform.addNewOff();
            off.setX(0L);
            off.setY(0L);
            CTPositiveSize2D ext = transform.addNewExt();
            ext.setCx(0L);
            ext.setCy(0L);
            // A 1.5 pt white outline on the series separates adjacent slices.
            CTLineProperties ln = spPr.addNewLn();
            ln.setW(19050);
            CTSolidColorFillProperties fill = ln.addNewSolidFill();
            CTSRgbColor rgbColor = fill.addNewSrgbClr();
            byte default_rgb[] = new byte[]{(byte) 255, (byte) 255, (byte) 255};
            rgbColor.setVal(default_rgb);
            Object colors[] = this.getSeriesSectionColors(jsonElement.getAsJsonArray());
            if (colors != null) {
                for (int i = 0; i < colors.length; ++i) {
                    Object color[] = (Object[]) colors[i];
                    if (color != null) {
                        CTDPt dPt = pieSer.addNewDPt();
                        // The data point index is the position in the color list. For example,
                        // "red,null,blue" colors points 0 and 2 and leaves point 1 at the varied
                        // default color.
                        dPt.addNewIdx().setVal(i);
                        this.setSeriesFillColor(dPt.addNewSpPr(), color);
                    }
                }
            }
            // Explosion 0 keeps every slice attached to the center.
            pieSer.addNewExplosion().setVal(0L);
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = pieSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                CTAxDataSource cat = pieSer.addNewCat();
                CTStrRef strRef = cat.addNewStrRef();
                strRef.setF(catCellRefStr);
            }
            CTNumDataSource val = pieSer.addNewVal();
            CTNumRef numRef = val.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData numCache = numRef.addNewNumCache();
            numCache.setFormatCode("General");
            if (showDlbs) {
                this.setLabel(pieSer.addNewDLbls(), STDLblPos.BEST_FIT);
            }
            this.seriesId++;
        }
    }

    /**
     * Builds doughnut series the same way as setPieSeries, with white slice outlines and per-point
     * colors from slot 6. Labels get no explicit position.
     */
    private void setDoughnutSeries(String sheetName, JsonArray series, CTDoughnutChart doughnutChart, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                return;
            }
            Object colors[] = null;
            // Per-point colors are read only from a non-null JSON element. Reading the slot-0 to
            // slot-2 references below still requires the element to be an array.
            if (!jsonElement.isJsonNull()) {
                colors = this.getSeriesSectionColors(jsonElement.getAsJsonArray());
            }
            CTPieSer pieSer = doughnutChart.addNewSer();
            pieSer.addNewIdx().setVal(this.seriesId);
            pieSer.addNewOrder().setVal(this.seriesId);
            CTShapeProperties spPr = pieSer.addNewSpPr();
            CTTransform2D transform = spPr.addNewXfrm();
            CTPoint2D off = transform.addNewOff();
            off.setX(0L);
            off.setY(0L);
            CTPositiveSize2D ext = transform.addNewExt();
            ext.setCx(0L);
            ext.setCy(0L);
            CTLineProperties ln = spPr.addNewLn();
            ln.setW(19050);
            CTSolidColorFillProperties fill = ln.addNewSolidFill();
            CTSRgbColor rgbColor = fill.addNewSrgbClr();
            byte default_rgb[] = new byte[]{(byte) 255, (byte) 255, (byte) 255};
            rgbColor.setVal(default_rgb);
            if (colors != null) {
                for (int i = 0; i < colors.length; ++i) {
                    Object color[] = (Object[]) colors[i];
                    if (color != null) {
                        CTDPt dPt = pieSer.addNewDPt();
                        dPt.addNewIdx().setVal(i);
                        this.setSeriesFillColor(dPt.addNewSpPr(), color);
                    }
                }
            }
            pieSer.addNewExplosion().setVal(0L);
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = pieSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                CTAxDataSource cat = pieSer.addNewCat();
                CTStrRef strRef = cat.addNewStrRef();
                strRef.setF(catCellRefStr);
            }
            CTNumDataSource val = pieSer.addNewVal();
            CTNumRef numRef = val.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData numCache = numRef.addNewNumCache();
            numCache.setFormatCode("General");
            if (showDlbs) {
                this.setLabel(pieSer.addNewDLbls(), null);
            }
            this.seriesId++;
        }
    }

    /**
     * Adds one scatter series per element with a 1.5 pt round-capped line and 5-point markers
     * without an outline. The type sets the marker and smoothing: 33 circle and smooth, 1 and 35
     * circle and straight, 34 no marker and smooth, 36 no marker and straight. Type 1 also hides
     * the line, so only markers show.
     */
    private void setScatterSeries(String sheetName, JsonArray series, CTScatterChart scatterChart,
                                  Integer chartType, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                return;
            }
            CTScatterSer ctScatterSer = scatterChart.addNewSer();
            CTShapeProperties spPr = ctScatterSer.addNewSpPr();
            CTTransform2D transform = spPr.addNewXfrm();
            CTPoint2D off = transform.addNewOff();
            off.setX(0L);
            off.setY(0L);
            CTPositiveSize2D ext = transform.addNewExt();
            ext.setCx(0L);
            ext.setCy(0L);
            CTLineProperties ln = spPr.addNewLn();
            ln.setW(19050);
            ln.setCap(STLineCap.RND);
            // For type 1 the line gets no fill, so the series draws markers only. The color step
            // below therefore leaves its line alone.
            if (chartType == 1) {
                ln.addNewNoFill();
            }
            CTMarker marker = ctScatterSer.addNewMarker();
            // From here spPr points at the marker's shape properties, so the slot-6 color fills
            // the markers, not the line.
            spPr = marker.addNewSpPr();
            spPr.addNewLn().addNewNoFill();
            marker.addNewSize().setVal((short) 5);
            switch (chartType) {
                case 33:
                    marker.addNewSymbol().setVal(STMarkerStyle.CIRCLE);
                    ctScatterSer.addNewSmooth().setVal(true);
                    break;
                case 1:
                case 35:
                    marker.addNewSymbol().setVal(STMarkerStyle.CIRCLE);
                    ctScatterSer.addNewSmooth().setVal(false);
                    break;
                case 34:
                    marker.addNewSymbol().setVal(STMarkerStyle.NONE);
                    ctScatterSer.addNewSmooth().setVal(true);
                    break;
                case 36:
                    marker.addNewSymbol().setVal(STMarkerStyle.NONE);
                    ctScatterSer.addNewSmooth().setVal(false);
                    break;
            }
            Object[] color;
            if ((color = this.getSeriesColor(jsonElement.getAsJsonArray())) != null) {
                this.setSeriesFillColor(spPr, color);
            }
            // For every type except 1, the line gets the series color. Without a color it gets an
            // empty solid fill.
            if (chartType != 1) {
                if (color != null) {
                    this.setSeriesLineColor(ln, color);
                } else {
                    ln.addNewSolidFill();
                }
            }
            ctScatterSer.addNewIdx().setVal(this.seriesId);
            ctScatterSer.addNewOrder().setVal(this.seriesId);
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = ctScatterSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                // For scatter, slot 1 is a numeric X-value reference instead of a category label
                // reference. It is written only when it is not empty.
                CTAxDataSource xVal = ctScatterSer.addNewXVal();
                CTNumRef xNumRef = xVal.addNewNumRef();
                xNumRef.setF(catCellRefStr);
                CTNumData xNumCache = xNumRef.addNewNumCache();
                xNumCache.setFormatCode("General");
            }
            CTNumDataSource ctNumDataSource = ctScatterSer.addNewYVal();
            CTNumRef numRef = ctNumDataSource.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData ctNumData = numRef.addNewNumCache();
            ctNumData.setFormatCode("General");
            if (showDlbs) {
                this.setLabel(ctScatterSer.addNewDLbls(), STDLblPos.T);
            }
            this.seriesId++;
        }
    }

    /**
     * Adds one bubble series per element, with X from slot 1, Y from slot 2 and bubble sizes from
     * slot 3. Slot 3 may be a braced literal list or a cell reference. Bubbles are flat, and
     * labels are centered.
     */
    private void setBubbleSeries(String sheetName, JsonArray series, CTBubbleChart bubbleChart, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                return;
            }
            CTBubbleSer bubbleSer = bubbleChart.addNewSer();
            bubbleSer.addNewIdx().setVal(this.seriesId);
            bubbleSer.addNewOrder().setVal(this.seriesId);
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = bubbleSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            Object[] color;
            if ((color = this.getSeriesColor(jsonElement.getAsJsonArray())) != null) {
                CTShapeProperties sppr = bubbleSer.addNewSpPr();
                this.setSeriesFillColor(sppr, color);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                CTAxDataSource xVal = bubbleSer.addNewXVal();
                CTNumRef xNumRef = xVal.addNewNumRef();
                xNumRef.setF(catCellRefStr);
                CTNumData xNumCache = xNumRef.addNewNumCache();
                xNumCache.setFormatCode("General");
            }
            CTNumDataSource ctNumDataSource = bubbleSer.addNewYVal();
            CTNumRef numRef = ctNumDataSource.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData ctNumData = numRef.addNewNumCache();
            ctNumData.setFormatCode("General");
            ctNumDataSource = bubbleSer.addNewBubbleSize();
            CTNumRef bubbleSize;
            String bubbleSizeStr;
            // A slot-3 value such as "{3,5,8}" becomes a literal list: ptCount 3, points idx 0, 1
            // and 2 with the values "3", "5" and "8". Each piece is stored as written, without
            // trimming.
            if (StringUtils.isNotEmpty(bubbleSizeStr = this.getCTRefString(jsonElement.getAsJsonArray().get(3), sheetName))) {
                if (bubbleSizeStr.startsWith("{") && bubbleSizeStr.endsWith("}")) {
                    String[] num = bubbleSizeStr.replace("{", "").replace("}", "").split(",");
                    CTNumData bubbleValue = ctNumDataSource.addNewNumLit();
                    bubbleValue.addNewPtCount().setVal(num.length);
                    for (int i = 0; i < num.length; i++) {
                        CTNumVal nVal = bubbleValue.addNewPt();
                        nVal.setIdx(i);
                        nVal.setV(num[i]);
                    }
                } else {
                    // With more than one series in this group, a non-literal slot 3 is always used
                    // as a cell reference.
                    if (series.size() != 1) {
                        bubbleSize = ctNumDataSource.addNewNumRef();
                        bubbleSize.setF(bubbleSizeStr);
                        ctNumData = bubbleSize.addNewNumCache();
                        ctNumData.setFormatCode("General");
                    } else {
                        // A single series whose slot 3 has no range colon gets a literal one-point
                        // list with value "1" instead of a reference.
                        if (!bubbleSizeStr.contains(":")) {
                            CTNumData bubbleValue = ctNumDataSource.addNewNumLit();
                            bubbleValue.addNewPtCount().setVal(1L);
                            CTNumVal nVal = bubbleValue.addNewPt();
                            nVal.setIdx(1L);
                            nVal.setV("1");
                        } else {
                            bubbleSize = ctNumDataSource.addNewNumRef();
                            bubbleSize.setF(bubbleSizeStr);
                            ctNumData = bubbleSize.addNewNumCache();
                            ctNumData.setFormatCode("General");
                        }
                    }
                }
            } else {
                // An empty slot 3 still writes a number reference, with the empty reference string
                // as its formula.
                bubbleSize = ctNumDataSource.addNewNumRef();
                bubbleSize.setF(bubbleSizeStr);
                ctNumData = bubbleSize.addNewNumCache();
                ctNumData.setFormatCode("General");
            }
            // bubble3D false draws flat circles.
            CTBoolean bubble3D = bubbleSer.addNewBubble3D();
            bubble3D.setVal(false);
            if (showDlbs) {
                this.setLabel(bubbleSer.addNewDLbls(), STDLblPos.CTR);
            }
            this.seriesId++;
        }
    }

    /**
     * Adds the stock chart's series as line series whose own lines are hidden and that have no
     * markers. The price data is drawn only by the chart's high-low lines and up/down bars.
     * Categories are numeric references cached with a year/month/day format, and labels go above
     * the points.
     */
    private void setStockOHLCSeries(String sheetName, JsonArray series, CTStockChart stockChart, boolean showDlbs) {
        if (series == null) {
            return;
        }
        for (JsonElement jsonElement : series) {
            if (jsonElement == null) {
                return;
            }
            CTLineSer lineSer = stockChart.addNewSer();
            lineSer.addNewIdx().setVal(this.seriesId);
            lineSer.addNewOrder().setVal(this.seriesId);
            CTShapeProperties spPr = lineSer.addNewSpPr();
            CTTransform2D transform = spPr.addNewXfrm();
            CTPoint2D off = transform.addNewOff();
            off.setX(0L);
            off.setY(0L);
            CTPositiveSize2D ext = transform.addNewExt();
            ext.setCx(0L);
            ext.setCy(0L);
            CTLineProperties ln = spPr.addNewLn();
            ln.setW(19050);
            // The no-fill line hides the connecting line of each series.
            ln.addNewNoFill();
            CTMarker marker = lineSer.addNewMarker();
            marker.addNewSymbol().setVal(STMarkerStyle.NONE);
            lineSer.addNewSmooth().setVal(false);
            String seriesCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(0), sheetName);
            if (StringUtils.isNoneEmpty(seriesCellRefStr)) {
                CTSerTx tx = lineSer.addNewTx();
                CTStrRef strRef = tx.addNewStrRef();
                strRef.setF(seriesCellRefStr);
            }
            String catCellRefStr = this.getCTRefString(jsonElement.getAsJsonArray().get(1), sheetName);
            if (StringUtils.isNoneEmpty(catCellRefStr)) {
                CTAxDataSource cat = lineSer.addNewCat();
                CTNumRef numRef = cat.addNewNumRef();
                numRef.setF(catCellRefStr);
                CTNumData numCache = numRef.addNewNumCache();
                // The category cache uses the date format "YYYY/MM/DD", so the category cells are
                // read as dates rather than text.
                numCache.setFormatCode("YYYY/MM/DD");
            }
            CTNumDataSource val = lineSer.addNewVal();
            CTNumRef numRef = val.addNewNumRef();
            numRef.setF(this.getCTRefString(jsonElement.getAsJsonArray().get(2), sheetName));
            CTNumData numCache = numRef.addNewNumCache();
            numCache.setFormatCode("General");
            if (showDlbs) {
                this.setLabel(lineSer.addNewDLbls(), STDLblPos.T);
            }
            this.seriesId++;
        }
    }

    /**
     * Turns a JSON reference slot into formula text. All double quotes are removed from the
     * element's JSON form, and an empty quoted sheet prefix is filled with this sheet's name. For
     * example, "''!$B$2:$B$6" on sheet Sales becomes 'Sales'!$B$2:$B$6, while "'Other'!A1" is
     * returned unchanged. A null or JSON-null element gives the empty string, which the callers
     * treat as absent.
     */
    private String getCTRefString(JsonElement jsonElement, String sheetName) {
        String cellRefStr = "";
        if (jsonElement != null && !jsonElement.isJsonNull() &&
            !(cellRefStr = jsonElement.toString().replace("\"", "")).isEmpty() && "''".equals(cellRefStr.split("!")[0])) {
            StringBuilder cellRefStrSB = new StringBuilder();
            cellRefStrSB.append(cellRefStr).insert(1, sheetName);
            cellRefStr = cellRefStrSB.toString();
        }
        return cellRefStr;
    }

    /**
     * Creates a category axis with the given ID that crosses the value axis valId. Primary axes
     * are visible at the bottom, or at the left for horizontal bars, with no major tick marks.
     * Secondary axes are marked deleted at the top or right, with outside tick marks. Labels are
     * centered, and the number format follows the source cells.
     */
    private void setCategoryAxis(CTPlotArea plotArea, JsonObject axis, boolean primary, boolean horizontal,
                                 long catId, long valId, boolean percent) {
        CTCatAx catAx = plotArea.addNewCatAx();
        CTUnsignedInt axId = catAx.addNewAxId();
        axId.setVal(catId);
        CTScaling scaling = catAx.addNewScaling();
        this.setScaling(scaling, axis, percent);
        CTBoolean delete = catAx.addNewDelete();
        // Only the primary category axis is shown. A secondary category axis exists only so the
        // secondary value axis has something to cross.
        delete.setVal(!primary);
        STAxPos.Enum pos;
        // Here horizontal means horizontal bars, so the category axis runs vertically on the left
        // (primary) or right (secondary).
        if (horizontal) {
            pos = primary ? STAxPos.L : STAxPos.R;
        } else {
            pos = primary ? STAxPos.B : STAxPos.T;
        }
        CTAxPos axPos = catAx.addNewAxPos();
        axPos.setVal(pos);
        this.setGridLines(axis, catAx, primary);
        this.setAxisTitle(axis, catAx, pos);
        CTNumFmt numFmt = catAx.addNewNumFmt();
        this.setNormalNumFmt(numFmt);
        CTTickMark majorTickMark = catAx.addNewMajorTickMark();
        majorTickMark.setVal(primary ? STTickMark.NONE : STTickMark.OUT);
        CTTickMark minorTickMark = catAx.addNewMinorTickMark();
        minorTickMark.setVal(STTickMark.NONE);
        CTTickLblPos tickLblPos = catAx.addNewTickLblPos();
        tickLblPos.setVal(STTickLblPos.NEXT_TO);
        // This must be the ID of the value axis that the same plots list, or the plots and axes no
        // longer link up.
        axId = catAx.addNewCrossAx();
        axId.setVal(valId);
        CTCrosses crosses = catAx.addNewCrosses();
        crosses.setVal(STCrosses.AUTO_ZERO);
        CTBoolean auto = catAx.addNewAuto();
        auto.setVal(true);
        CTLblAlgn lblAlgn = catAx.addNewLblAlgn();
        lblAlgn.setVal(STLblAlgn.CTR);
        CTLblOffset lblOffset = catAx.addNewLblOffset();
        lblOffset.setVal(100);
        CTBoolean noMultiLvlLbl = catAx.addNewNoMultiLvlLbl();
        noMultiLvlLbl.setVal(false);
    }

    /**
     * Creates a value axis with the given ID that crosses axis catId, always visible. A primary
     * axis crosses at zero and a secondary one at the maximum, so the two sit on opposite sides.
     * The position is bottom or top when horizontal, and left or right otherwise.
     */
    private void setValueAxis(CTPlotArea plotArea, JsonObject axis, boolean primary, boolean horizontal,
                              long valId, long catId, boolean percent) {
        CTValAx valAx = plotArea.addNewValAx();
        CTUnsignedInt axId = valAx.addNewAxId();
        axId.setVal(valId);
        CTScaling scaling = valAx.addNewScaling();
        this.setScaling(scaling, axis, percent);
        CTBoolean delete = valAx.addNewDelete();
        delete.setVal(false);
        STAxPos.Enum pos;
        // For category-based plots horizontal is the horizontal-bar flag, so the value axis moves
        // to the bottom or top. For XY plots the caller passes true for the X axis.
        if (horizontal) {
            pos = primary ? STAxPos.B : STAxPos.T;
        } else {
            pos = primary ? STAxPos.L : STAxPos.R;
        }
        CTAxPos axPos = valAx.addNewAxPos();
        axPos.setVal(pos);
        this.setGridLines(axis, valAx, primary);
        this.setAxisTitle(axis, valAx, pos);
        CTNumFmt numFmt = valAx.addNewNumFmt();
        this.setNormalNumFmt(numFmt);
        CTTickMark majorTickMark = valAx.addNewMajorTickMark();
        majorTickMark.setVal(primary ? STTickMark.NONE : STTickMark.OUT);
        CTTickMark minorTickMark = valAx.addNewMinorTickMark();
        minorTickMark.setVal(STTickMark.NONE);
        CTTickLblPos tickLblPos = valAx.addNewTickLblPos();
        tickLblPos.setVal(STTickLblPos.NEXT_TO);
        axId = valAx.addNewCrossAx();
        axId.setVal(catId);
        CTCrosses crosses = valAx.addNewCrosses();
        // AUTO_ZERO crosses at zero. MAX places the secondary value axis at the far end of the
        // axis it crosses.
        crosses.setVal(primary ? STCrosses.AUTO_ZERO : STCrosses.MAX);
        CTCrossBetween crossBetween = valAx.addNewCrossBetween();
        // BETWEEN makes the value axis cross between categories, so the first and last bars or
        // points are not cut at the plot edge.
        crossBetween.setVal(STCrossBetween.BETWEEN);
    }

    /**
     * Always sets min-to-max orientation. It then copies the optional numeric "max" and "min" from
     * the axis JSON, unless the axis is percent-stacked, when the bounds are left to the chart.
     */
    private void setScaling(CTScaling scaling, JsonObject axis, boolean percent) {
        CTOrientation orientation = scaling.addNewOrientation();
        orientation.setVal(STOrientation.MIN_MAX);
        if (percent) {
            return;
        }
        if (axis == null || axis.isJsonNull()) {
            return;
        }
        JsonElement bound;
        // Each bound is independent: a missing or JSON-null entry simply leaves that end
        // automatic.
        if ((bound = axis.get("max")) != null && !bound.isJsonNull()) {
            scaling.addNewMax().setVal(bound.getAsDouble());
        }
        if ((bound = axis.get("min")) != null && !bound.isJsonNull()) {
            scaling.addNewMin().setVal(bound.getAsDouble());
        }
    }

    /**
     * Adds major and minor gridlines to a category or value axis. By default only primary value
     * axes get major gridlines, which covers both axes of a primary XY pair. The optional
     * "majorGridLine" and "minorGridLine" objects override this through their "visible" flag.
     */
    private void setGridLines(JsonObject axis, Object ax, boolean primary) {
        // Any axis object that is not a category axis is cast to a value axis. Only those two
        // types may be passed in.
        CTCatAx catAx = ax instanceof CTCatAx ? (CTCatAx) ax : null;
        CTValAx valAx = catAx == null ? (CTValAx) ax : null;
        boolean major = primary && catAx == null;
        boolean minor = false;
        if (axis != null && !axis.isJsonNull()) {
            JsonObject gridLine;
            JsonElement visible;
            if ((gridLine = axis.getAsJsonObject("majorGridLine")) != null &&
                !gridLine.isJsonNull() && (visible = gridLine.get("visible")) != null && !visible.isJsonNull()) {
                major = visible.getAsBoolean();
            }
            if ((gridLine = axis.getAsJsonObject("minorGridLine")) != null &&
                !gridLine.isJsonNull() && (visible = gridLine.get("visible")) != null && !visible.isJsonNull()) {
                minor = visible.getAsBoolean();
            }
        }
        if (major) {
            CTChartLines chartLines;
            CTShapeProperties sppr;
            if (catAx != null) {
                chartLines = catAx.addNewMajorGridlines();
            } else {
                chartLines = valAx.addNewMajorGridlines();
            }
            sppr = chartLines.addNewSpPr();
            // Major gridlines use 0.75 pt lines in text color lightened to 15% plus 85%. Minor
            // gridlines are fainter, at 5% plus 95%.
            this.setNormalLine(sppr, true, 15000, 85000);
        }
        if (minor) {
            CTChartLines chartLines;
            CTShapeProperties sppr;
            if (catAx != null) {
                chartLines = catAx.addNewMinorGridlines();
            } else {
                chartLines = valAx.addNewMinorGridlines();
            }
            sppr = chartLines.addNewSpPr();
            this.setNormalLine(sppr, true, 5000, 95000);
        }
    }

    /**
     * Adds a 10 pt title to an axis when its JSON has a non-empty "title.text". Titles of left and
     * right axes are turned to read bottom-to-top.
     */
    private void setAxisTitle(JsonObject axis, Object ax, STAxPos.Enum pos) {
        if (axis == null) {
            return;
        }
        JsonObject titleJsonObj;
        JsonElement textJSE;
        if ((titleJsonObj = axis.getAsJsonObject("title")) == null ||
            titleJsonObj.isJsonNull() || (textJSE = titleJsonObj.get("text")) == null || textJSE.isJsonNull()) {
            return;
        }
        String text;
        if (StringUtils.isEmpty(text = textJSE.getAsString())) {
            return;
        }
        CTCatAx catAx = ax instanceof CTCatAx ? (CTCatAx) ax : null;
        CTValAx valAx = catAx == null ? (CTValAx) ax : null;
        CTTitle title;
        CTTextBody body;
        int ang = 0;
        // titles of vertical axes are rotated
        switch (pos.intValue()) {
            case STAxPos.INT_L:
            case STAxPos.INT_R:
                // Rotation is in 60000ths of a degree, so −5400000 is −90°.
                ang = -5400000;
        }
        if (catAx != null) {
            title = catAx.addNewTitle();
        } else {
            title = valAx.addNewTitle();
        }
        body = title.addNewTx().addNewRich();
        // The rotation and size go both into the rich body and into the title's text properties,
        // so both agree.
        this.setNormalTextBody(body, ang, 1000, text);
        CTBoolean overlay = title.addNewOverlay();
        overlay.setVal(false);
        this.setNormalLine(title.addNewSpPr(), false, 0, 0);
        body = title.addNewTxPr();
        this.setNormalTextBody(body, ang, 1000, null);
    }

    /**
     * Shows the series value, and only the value, as a 9 pt label in text color at 75% plus 25%,
     * with no box or border. The box auto-fits with small insets. The position is written only
     * when not null, so the label otherwise uses the plot type's default placement.
     */
    private void setLabel(CTDLbls dLbls, STDLblPos.Enum pos) {
        CTShapeProperties spPr = dLbls.addNewSpPr();
        this.setNormalLine(spPr, false, 0, 0);
        CTTextBody body = dLbls.addNewTxPr();
        // This overload's luminance values make labels darker than the 65%/35% used for titles.
        this.setNormalTextBody(body, 0, 900, null, 75000, 25000);
        CTTextBodyProperties bodypr = body.getBodyPr();
        // Insets are in EMU: 38100 is 3 pt and 19050 is 1.5 pt.
        bodypr.setLIns(38100);
        bodypr.setTIns(19050);
        bodypr.setRIns(38100);
        bodypr.setBIns(19500);
        bodypr.addNewSpAutoFit();
        if (pos != null) {
            CTDLblPos dLblPos = dLbls.addNewDLblPos();
            dLblPos.setVal(pos);
        }
        // Legend key, category name, series name, percent, bubble size and leader lines are all
        // turned off, so each label shows only the number.
        CTBoolean show = dLbls.addNewShowLegendKey();
        show.setVal(false);
        show = dLbls.addNewShowVal();
        show.setVal(true);
        show = dLbls.addNewShowCatName();
        show.setVal(false);
        show = dLbls.addNewShowSerName();
        show.setVal(false);
        show = dLbls.addNewShowPercent();
        show.setVal(false);
        show = dLbls.addNewShowBubbleSize();
        show.setVal(false);
        show = dLbls.addNewShowLeaderLines();
        show.setVal(false);
    }

    /**
     * Adds a legend only when requested. Position codes: 1 top, 2 right, 3 left, and any other
     * value, including 0, bottom. The legend does not overlap the plot and uses 9 pt text in the
     * same color and font as the chart's default text.
     */
    private void setLegend(CTChart ctChart, boolean show, int position) {
        if (!show) {
            return;
        }
        CTLegend legend = ctChart.addNewLegend();
        STLegendPos.Enum pos;
        switch (position) {
            case 1:
                pos = STLegendPos.T;
                break;
            case 2:
                pos = STLegendPos.R;
                break;
            case 3:
                pos = STLegendPos.L;
                break;
            default:
                pos = STLegendPos.B;
        }
        CTLegendPos legendPos = legend.addNewLegendPos();
        legendPos.setVal(pos);
        CTBoolean overlay = legend.addNewOverlay();
        overlay.setVal(false);
        CTTextBody body = legend.addNewTxPr();
        body.addNewBodyPr();
        CTTextParagraph paragraph = body.addNewP();
        CTTextCharacterProperties defRpr = paragraph.addNewPPr().addNewDefRPr();
        // 900 is in hundredths of a point, so legend text is 9 pt.
        defRpr.setSz(900);
        defRpr.setB(false);
        CTSchemeColor schemeColor = defRpr.addNewSolidFill().addNewSchemeClr();
        schemeColor.setVal(STSchemeColorVal.TX_1);
        schemeColor.addNewLumMod().setVal(65000);
        schemeColor.addNewLumOff().setVal(35000);
        defRpr.addNewLatin().setTypeface("+mn-lt");
        paragraph.addNewEndParaRPr();
    }

    /**
     * Gives a shape no fill. With line true it adds a 0.75 pt solid, flat-capped, center-aligned
     * line in text color at the given luminance mod and offset. With line false the outline is
     * hidden as well.
     */
    private void setNormalLine(CTShapeProperties spPr, boolean line, int mod, int off) {
        spPr.addNewNoFill();
        CTLineProperties ln = spPr.addNewLn();
        if (line) {
            ln.setW(9525);
            ln.setCap(STLineCap.FLAT);
            ln.setCmpd(STCompoundLine.SNG);
            ln.setAlgn(STPenAlignment.CTR);
            CTSolidColorFillProperties fill = ln.addNewSolidFill();
            CTSchemeColor schemeColor = fill.addNewSchemeClr();
            schemeColor.setVal(STSchemeColorVal.TX_1);
            schemeColor.addNewLumMod().setVal(mod);
            schemeColor.addNewLumOff().setVal(off);
            ln.addNewRound();
        } else {
            ln.addNewNoFill();
        }
        // An empty effect list is written so the shape gets no theme shadow or glow.
        spPr.addNewEffectLst();
    }

    /**
     * "General" with sourceLinked true makes axis numbers take their format from the source cells.
     */
    private void setNormalNumFmt(CTNumFmt numFmt) {
        numFmt.setFormatCode("General");
        numFmt.setSourceLinked(true);
    }

    /**
     * Uses text color at 65% plus 35%, the same shade as the chart's default text.
     */
    private void setNormalTextBody(CTTextBody body, int vert, int sz, String text) {
        this.setNormalTextBody(body, vert, sz, text, 65000, 35000);
    }

    /**
     * Fills a text body with centered, horizontal, square-wrapped text rotated by vert (in
     * 60000ths of a degree) and sized sz (in hundredths of a point). Text is non-bold, non-italic,
     * without underline or strike, in the theme's minor fonts. With text it adds one run. Without
     * text it adds only end-paragraph properties, which is what text-property elements need.
     */
    private void setNormalTextBody(CTTextBody body, int vert, int sz, String text, int mod, int off) {
        // add bodypr
        CTTextBodyProperties bodyPr = body.addNewBodyPr();
        bodyPr.setRot(vert);
        bodyPr.setSpcFirstLastPara(true);
        bodyPr.setVertOverflow(STTextVertOverflowType.ELLIPSIS);
        bodyPr.setVert(STTextVerticalType.HORZ);
        bodyPr.setWrap(STTextWrappingType.SQUARE);
        bodyPr.setAnchor(STTextAnchoringType.CTR);
        bodyPr.setAnchorCtr(true);
        // add lstStyle
        body.addNewLstStyle();
        // add text xml
        CTTextParagraph paragraph = body.addNewP();
        CTTextCharacterProperties defRunPr = paragraph.addNewPPr().addNewDefRPr();
        defRunPr.setSz(sz);
        defRunPr.setB(false);
        defRunPr.setI(false);
        defRunPr.setU(STTextUnderlineType.NONE);
        defRunPr.setStrike(STTextStrikeType.NO_STRIKE);
        // Kerning applies from 12 pt upward (1200 hundredths of a point).
        defRunPr.setKern(1200);
        defRunPr.setBaseline(0);
        CTSchemeColor schemeColor = defRunPr.addNewSolidFill().addNewSchemeClr();
        schemeColor.setVal(STSchemeColorVal.TX_1);
        schemeColor.addNewLumMod().setVal(mod);
        schemeColor.addNewLumOff().setVal(off);
        defRunPr.addNewLatin().setTypeface("+mn-lt");
        CTTextFont textFont = defRunPr.addNewEa();
        textFont.setTypeface("+mn-ea");
        textFont = defRunPr.addNewCs();
        textFont.setTypeface("+mn-cs");
        // An empty or null text gives a paragraph with only end-run properties and no run.
        if (StringUtils.isNoneEmpty(text)) {
            CTRegularTextRun run = paragraph.addNewR();
            CTTextCharacterProperties rPr = run.addNewRPr();
            rPr.setLang("zh-CN");
            rPr.setAltLang("en-US");
            run.setT(text);
        } else {
            paragraph.addNewEndParaRPr().setLang("zh-CN");
        }
    }

    /**
     * Reads the optional color string in slot 6 of a series array and converts it with getColor.
     * Fewer than 7 slots or JSON null gives null, which callers treat as "keep the default color".
     */
    private Object[] getSeriesColor(JsonArray serie) {
        if (serie.size() < 7) {
            return null;
        }
        JsonElement colorJE;
        if ((colorJE = serie.get(6)) != null && !colorJE.isJsonNull()) {
            return this.getColor(colorJE.getAsString());
        }
        return null;
    }

    /**
     * Splits the slot-6 string on commas into per-point colors for pie and doughnut series.
     * Entries that getColor rejects stay null in the array, keeping later entries at their point
     * index. For example, "#ff0000,,#0000ff" gives three entries with the middle one null.
     */
    private Object[] getSeriesSectionColors(JsonArray serie) {
        if (serie.size() < 7) {
            return null;
        }
        JsonElement colorJE;
        if ((colorJE = serie.get(6)) != null && !colorJE.isJsonNull()) {
            String[] colorStrs = colorJE.getAsString().split(",");
            Object[] colors = new Object[colorStrs.length];
            for (int i = 0; i < colorStrs.length; i++) {
                colors[i] = this.getColor(colorStrs[i]);
            }
            return colors;
        }
        return null;
    }

    /**
     * Converts a color string into a pair {RGB bytes, alpha}. Blank or "null" gives null, meaning
     * no color. "transparent" gives {null, null}, which the setters turn into no fill. Any other
     * string has its RGB bytes read by ExcelUtils and, when it holds eight hex digits, an alpha
     * taken from the last two.
     */
    private Object[] getColor(String originColor) {
        if (StringUtils.isBlank(originColor) || originColor.equalsIgnoreCase("null")) {
            return null;
        }
        byte[] rgbBytes = null;
        Integer alpha = null;
        if (!"transparent".equalsIgnoreCase(originColor)) {
            rgbBytes = ExcelUtils.hexOrRgbToBytes(originColor);
            // the two hex digits after the RGB part hold the alpha value
            String colorStr;
            if (StringUtils.isBlank(colorStr = originColor)) {
                alpha = null;
            } else {
                // The alpha digits sit after six RGB digits, or one place later when a leading "#"
                // is present.
                int i = 6;
                if (colorStr.startsWith("#")) {
                    i++;
                }
                // Alpha is read only when exactly eight hex digits follow the optional "#".
                // Shorter or non-hex strings keep alpha null, which means fully opaque.
                if (colorStr.length() < i + 2 || !colorStr.substring(i - 6, i + 2).matches("[0-9a-fA-F]{8}")) {
                    alpha = null;
                } else {
                    String alphaHex = colorStr.substring(i, i + 2);
                    // "ff" is full opacity, so no alpha element is needed.
                    if ("ff".equalsIgnoreCase(alphaHex)) {
                        alpha = null;
                    } else {
                        // The byte is scaled to DrawingML's 0–100000 alpha range. For example,
                        // "#FF000080" gives alphaHex "80" = 128, and 128 / 255 × 100000 = 50196,
                        // about 50%.
                        alpha = (int) (Integer.parseInt(alphaHex, 16) / 255.0 * 100000);
                    }
                }
            }
        }
        return new Object[]{rgbBytes, alpha};
    }

    /**
     * Writes the color as a shape fill. Missing RGB bytes become no fill. Otherwise a solid sRGB
     * fill is written, with an alpha element only when one was parsed.
     */
    private void setSeriesFillColor(CTShapeProperties spPr, Object[] colorInfo) {
        byte[] rgbBytes;
        if ((rgbBytes = (byte[]) colorInfo[0]) == null) {
            spPr.addNewNoFill();
        } else {
            CTSolidColorFillProperties scfp = spPr.addNewSolidFill();
            CTSRgbColor rgbColor = scfp.addNewSrgbClr();
            rgbColor.setVal(rgbBytes);
            Integer alpha;
            if ((alpha = (Integer) colorInfo[1]) != null) {
                rgbColor.addNewAlpha().setVal(alpha);
            }
        }
    }

    /**
     * Does the same as setSeriesFillColor for a line's fill. Missing RGB bytes hide the line, and
     * otherwise the line gets the solid sRGB color with the optional alpha.
     */
    private void setSeriesLineColor(CTLineProperties ln, Object[] colorInfo) {
        byte[] rgbBytes;
        if ((rgbBytes = (byte[]) colorInfo[0]) == null) {
            ln.addNewNoFill();
        } else {
            CTSolidColorFillProperties scfp = ln.addNewSolidFill();
            CTSRgbColor rgbColor = scfp.addNewSrgbClr();
            rgbColor.setVal(rgbBytes);
            Integer alpha;
            if ((alpha = (Integer) colorInfo[1]) != null) {
                rgbColor.addNewAlpha().setVal(alpha);
            }
        }
    }

}
