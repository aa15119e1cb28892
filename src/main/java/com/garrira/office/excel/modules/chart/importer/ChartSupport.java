/*
 * Turns each chart in a sheet's drawing into a JSON string. InitChart runs first for a sheet:
 * invoke() maps each chart's part name to the chart, each drawing relation id to a part name, and
 * each chart relation id to its two-cell anchor, so an anchor leads to its chart through the
 * relation id and then the part name. buildChart walks one chart's plot area group by group,
 * collecting a series array, one type per group and a data-label flag. It then adds the title,
 * legend, axes and pixel position and serializes the ChartInfo with Gson. The first chart group's
 * first axis id decides which series and axes count as primary.
 */
package com.garrira.office.excel.modules.chart.importer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.pipeline.model.SheetAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.util.Units;
import org.apache.poi.xssf.usermodel.XSSFChart;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAxDataSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCatAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDLbls;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDateAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDoughnutChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLegend;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumDataSource;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPlotArea;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScaling;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSerTx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTStockChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTTitle;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTValAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.STBarDir;
import org.openxmlformats.schemas.drawingml.x2006.chart.STBarGrouping;
import org.openxmlformats.schemas.drawingml.x2006.chart.STGrouping;
import org.openxmlformats.schemas.drawingml.x2006.chart.STLegendPos;
import org.openxmlformats.schemas.drawingml.x2006.chart.STMarkerStyle;
import org.openxmlformats.schemas.drawingml.x2006.chart.STScatterStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTShapeProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTMarker;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;

/**
 * Reads the charts of a sheet's drawing into the chart JSON (ChartInfo) that the chart export
 * reads back: type number, title, legend, position, series references and axes.
 */
public class ChartSupport {

    /**
     * Namespace of the relation id attribute on the chart element inside a graphic frame;
     * chartRelationId reads the id with it.
     */
    private static final String REL_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    /**
     * Pixels per column/row when the sheet meta has no size for it.
     */
    private static final int DEFAULT_COL_PX = 72;
    private static final int DEFAULT_ROW_PX = 20;

    /**
     * One Gson per ChartSupport instance, used only by buildChart to serialize the ChartInfo.
     */
    private final Gson gson = new Gson();

    /**
     * Collects, for one sheet, the chart anchors by relation id, the chart part names by relation
     * id and the charts by part name.
     */
    public static class InitChart {
        private final ImportContext2 context;
        /**
         * Drawing relation id to the part name it points at; every relation of the drawing is
         * kept, not only those of charts.
         */
        private final Map<String, String> relationPartMap = new HashMap<>();
        /**
         * Chart relation id to anchor, in the order the anchors appear in the drawing XML; a later
         * anchor with the same id replaces the earlier value.
         */
        private final Map<String, XSSFClientAnchor> anchorMap = new LinkedHashMap<>();
        private final Map<String, XSSFChart> chartMap = new HashMap<>();
        /**
         * Stays false until invoke() finds at least one chart; while it is false the maps are
         * empty.
         */
        private boolean valid;

        public InitChart(ImportContext2 context) {
            this.context = context;
        }

        /**
         * Must run before the getters are read. It only adds to the maps, so a second call re-puts
         * the same keys rather than starting empty.
         */
        public InitChart invoke() {
            XSSFSheet sheet = context.getSheet();
            XSSFDrawing drawing = sheet.getDrawingPatriarch();
            // With no drawing or no charts there is nothing to index, so valid stays false and
            // every map stays empty.
            if (drawing == null || drawing.getCharts().isEmpty()) {
                valid = false;
                return this;
            }
            for (XSSFChart chart : drawing.getCharts()) {
                // Part names are also the values of relationPartMap, so a chart is reached from
                // its relation id in two lookups.
                chartMap.put(chart.getPackagePart().getPartName().getName(), chart);
            }
            for (POIXMLDocumentPart.RelationPart rp : drawing.getRelationParts()) {
                relationPartMap.put(rp.getRelationship().getId(),
                        rp.getDocumentPart().getPackagePart().getPartName().getName());
            }
            // Only two-cell anchors are read, so a chart held by any other anchor kind gets no
            // entry in anchorMap.
            for (CTTwoCellAnchor anchor : drawing.getCTDrawing().getTwoCellAnchorList()) {
                // An anchor without a graphic frame, or whose frame has no graphic, cannot name a
                // chart.
                if (anchor.getGraphicFrame() == null || anchor.getGraphicFrame().getGraphic() == null) {
                    continue;
                }
                String rId = chartRelationId(anchor.getGraphicFrame().getGraphic().getGraphicData());
                // The graphic data has no chart child, so the frame holds some other content.
                if (rId == null) {
                    continue;
                }
                CTMarker from = anchor.getFrom();
                CTMarker to = anchor.getTo();
                // Offsets are long EMU values in the XML and are cast to int for XSSFClientAnchor;
                // columns and rows are zero-based cell indexes.
                anchorMap.put(rId, new XSSFClientAnchor((int) from.getColOff(), (int) from.getRowOff(),
                        (int) to.getColOff(), (int) to.getRowOff(), from.getCol(), from.getRow(), to.getCol(), to.getRow()));
            }
            valid = true;
            return this;
        }

        /**
         * Walks the direct children of graphicData and returns the relation id of the first child
         * whose local name is chart; the child's namespace is not checked. Returns null for no
         * children or no such child.
         */
        private static String chartRelationId(XmlObject graphicData) {
            XmlCursor cursor = graphicData.newCursor();
            try {
                if (!cursor.toFirstChild()) {
                    return null;
                }
                do {
                    if ("chart".equals(cursor.getName().getLocalPart())) {
                        return cursor.getAttributeText(new javax.xml.namespace.QName(REL_NS, "id"));
                    }
                } while (cursor.toNextSibling());
                return null;
            } finally {
                // The cursor is disposed on every return path, including the early null return.
                cursor.dispose();
            }
        }

        public boolean isValid() {
            return valid;
        }

        /**
         * The getters return the live maps, so a caller's changes show up in this InitChart.
         */
        public Map<String, String> getRelationPartMap() {
            return relationPartMap;
        }

        public Map<String, XSSFClientAnchor> getAnchorMap() {
            return anchorMap;
        }

        public Map<String, XSSFChart> getChartMap() {
            return chartMap;
        }
    }

    /**
     * The chart JSON of one chart, or null when its plot area holds no chart type the export knows.
     */
    public String buildChart(Sheet sheet, XSSFClientAnchor anchor, XSSFChart chart, SheetAttribute sheetMeta) {
        CTChart ctChart = chart.getCTChart();
        CTPlotArea plotArea = ctChart.getPlotArea();
        // Without a plot area there are no chart groups, so there is no JSON.
        if (plotArea == null) {
            return null;
        }
        ChartInfo info = new ChartInfo();
        JsonArray series = new JsonArray();
        // Holds one entry per chart group, not per series; it decides the chart type further down.
        List<Integer> types = new ArrayList<>();
        // Single-element array holding the data-label flag, which becomes true once any group or
        // series has data labels that show values.
        boolean[] labels = new boolean[1];
        // The first chart group's axis ids are the primary axes; any other ids are secondary.
        long primaryAxId = firstGroupAxId(plotArea);
        // Bar groups start from 18 when the direction is BAR and from 12 otherwise, then add 1 for
        // stacked and 2 for percent-stacked. For example, a horizontal percent-stacked group gets
        // 18 + 2 = 20. A group with no grouping element counts as clustered, so it gets 12 or 18.
        for (CTBarChart c : plotArea.getBarChartList()) {
            boolean bar = c.getBarDir() != null && c.getBarDir().getVal() == STBarDir.BAR;
            STBarGrouping.Enum g = c.getGrouping() == null ? STBarGrouping.CLUSTERED : c.getGrouping().getVal();
            int type = (bar ? 18 : 12) + (g == STBarGrouping.STACKED ? 1 : g == STBarGrouping.PERCENT_STACKED ? 2 : 0);
            // Takes this group's first axis id only while no id was found yet (-1). The group then
            // compares equal and lands in group 0; a group with no axis id compares primaryAxId
            // with itself and also gets 0.
            primaryAxId = primaryAxId < 0 && c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId;
            int group = axisGroup(primaryAxId, c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId);
            labels[0] |= showsValues(c.getDLbls());
            for (org.openxmlformats.schemas.drawingml.x2006.chart.CTBarSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                // Bar, area, bubble, pie and doughnut series carry their fill color; line, scatter
                // and stock series carry their line color.
                series.add(serie(s.getTx(), s.getCat(), s.getVal(), null, type, group, fillColor(s.getSpPr())));
            }
            types.add(type);
        }
        for (CTLineChart c : plotArea.getLineChartList()) {
            STGrouping.Enum g = c.getGrouping() == null ? STGrouping.STANDARD : c.getGrouping().getVal();
            boolean markers = false;
            // A group counts as marked when any series has no marker element, no symbol, or a
            // symbol other than NONE.
            for (CTLineSer s : c.getSerList()) {
                markers |= s.getMarker() == null || s.getMarker().getSymbol() == null
                        || s.getMarker().getSymbol().getVal() != STMarkerStyle.NONE;
            }
            // Marked groups get 26, 27 or 28 and unmarked groups 9, 24 or 25, for standard,
            // stacked and percent-stacked. For example, a stacked group with one series whose
            // symbol is NONE and one with no marker element is marked, so it gets 27.
            int type = markers ? (g == STGrouping.STACKED ? 27 : g == STGrouping.PERCENT_STACKED ? 28 : 26)
                    : (g == STGrouping.STACKED ? 24 : g == STGrouping.PERCENT_STACKED ? 25 : 9);
            primaryAxId = primaryAxId < 0 && c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId;
            int group = axisGroup(primaryAxId, c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId);
            labels[0] |= showsValues(c.getDLbls());
            for (CTLineSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                series.add(serie(s.getTx(), s.getCat(), s.getVal(), null, type, group, lineColor(s.getSpPr())));
            }
            types.add(type);
        }
        for (CTAreaChart c : plotArea.getAreaChartList()) {
            STGrouping.Enum g = c.getGrouping() == null ? STGrouping.STANDARD : c.getGrouping().getVal();
            // Stacked gives 37 and percent-stacked 38; any other grouping, or none, gives 8.
            int type = g == STGrouping.STACKED ? 37 : g == STGrouping.PERCENT_STACKED ? 38 : 8;
            primaryAxId = primaryAxId < 0 && c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId;
            int group = axisGroup(primaryAxId, c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId);
            labels[0] |= showsValues(c.getDLbls());
            for (org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                series.add(serie(s.getTx(), s.getCat(), s.getVal(), null, type, group, fillColor(s.getSpPr())));
            }
            types.add(type);
        }
        for (CTScatterChart c : plotArea.getScatterChartList()) {
            // A missing scatterStyle is read as LINE_MARKER. SMOOTH_MARKER and SMOOTH give 33;
            // every other style gives 1.
            STScatterStyle.Enum st = c.getScatterStyle() == null ? STScatterStyle.LINE_MARKER : c.getScatterStyle().getVal();
            int type = st == STScatterStyle.SMOOTH_MARKER || st == STScatterStyle.SMOOTH ? 33 : 1;
            primaryAxId = primaryAxId < 0 && c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId;
            int group = axisGroup(primaryAxId, c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId);
            labels[0] |= showsValues(c.getDLbls());
            for (org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                // Scatter series put their X values in the category slot and their Y values in the
                // value slot.
                series.add(serie(s.getTx(), s.getXVal(), s.getYVal(), null, type, group, lineColor(s.getSpPr())));
            }
            types.add(type);
        }
        for (CTBubbleChart c : plotArea.getBubbleChartList()) {
            primaryAxId = primaryAxId < 0 && c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId;
            int group = axisGroup(primaryAxId, c.sizeOfAxIdArray() > 0 ? c.getAxIdArray(0).getVal() : primaryAxId);
            labels[0] |= showsValues(c.getDLbls());
            for (org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                // Bubble series are the only ones with a size reference, and they always get type
                // 11.
                series.add(serie(s.getTx(), s.getXVal(), s.getYVal(), s.getBubbleSize(), 11, group, fillColor(s.getSpPr())));
            }
            types.add(11);
        }
        // Pie, doughnut and stock series go to axis group 0 without any axis id being read.
        for (CTPieChart c : plotArea.getPieChartList()) {
            labels[0] |= showsValues(c.getDLbls());
            for (org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                series.add(serie(s.getTx(), s.getCat(), s.getVal(), null, 10, 0, fillColor(s.getSpPr())));
            }
            types.add(10);
        }
        for (CTDoughnutChart c : plotArea.getDoughnutChartList()) {
            labels[0] |= showsValues(c.getDLbls());
            for (org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer s : c.getSerList()) {
                labels[0] |= showsValues(s.getDLbls());
                series.add(serie(s.getTx(), s.getCat(), s.getVal(), null, 3, 0, fillColor(s.getSpPr())));
            }
            types.add(3);
        }
        // Stock groups add series but do not feed the data-label flag.
        for (CTStockChart c : plotArea.getStockChartList()) {
            for (CTLineSer s : c.getSerList()) {
                series.add(serie(s.getTx(), s.getCat(), s.getVal(), null, 50, 0, lineColor(s.getSpPr())));
            }
            types.add(50);
        }
        // No known group type was found, so the method returns null.
        if (types.isEmpty()) {
            return null;
        }
        // One chart type is stored on the chart; several make a combo chart (0) whose series keep
        // their own type.
        info.setChartType(types.stream().distinct().count() == 1 ? types.get(0) : 0);
        info.setSeries(series);
        info.setDataLabels(labels[0]);
        info.setChartTitle(title(chart, ctChart));
        CTLegend legend = ctChart.getLegend();
        // Legend visibility is only whether the legend element is present.
        info.setLegendVisible(legend != null);
        info.setLegendPosition(legendPosition(legend));
        // A missing plotVisOnly element counts as true.
        info.setPlotVisibleDataOnly(ctChart.getPlotVisOnly() == null || ctChart.getPlotVisOnly().getVal());
        // Must run after all group loops, since it reads the first series' value reference.
        info.setDataOrientation(dataOrientation(series));
        // Takes primaryAxId as the group loops may have changed it.
        info.setAxes(axes(plotArea, primaryAxId));
        setPosition(info, anchor, sheetMeta);
        return gson.toJson(info);
    }

    /**
     * Scans the plot-area children in XML order for the first element whose local name ends in
     * Chart and that has an axId child, and returns that val. XML order, not the order of the
     * loops in buildChart, picks the primary axes. Returns -1 when no group has an axId, as with a
     * plot area holding only a pie group.
     */
    private static long firstGroupAxId(CTPlotArea plotArea) {
        XmlCursor cursor = plotArea.newCursor();
        try {
            if (!cursor.toFirstChild()) {
                return -1;
            }
            do {
                if (cursor.getName().getLocalPart().endsWith("Chart")) {
                    // push and pop save the cursor's place, so the scan goes on from this chart
                    // element after looking at its children.
                    cursor.push();
                    boolean found = cursor.toFirstChild();
                    while (found && !"axId".equals(cursor.getName().getLocalPart())) {
                        found = cursor.toNextSibling();
                    }
                    String val = found ? cursor.getAttributeText(new javax.xml.namespace.QName("val")) : null;
                    cursor.pop();
                    if (val != null) {
                        // The val is parsed with Long.parseLong after trimming, and a non-numeric
                        // value throws from here.
                        return Long.parseLong(val.trim());
                    }
                }
            } while (cursor.toNextSibling());
            return -1;
        } finally {
            cursor.dispose();
        }
    }

    /**
     * Gives 0 when the axis id equals the primary one and 1 for any other id.
     */
    private static int axisGroup(long primaryAxId, long axId) {
        return axId == primaryAxId ? 0 : 1;
    }

    private static boolean showsValues(CTDLbls dLbls) {
        // True only when showVal is present and set; a dLbls element without showVal counts as
        // false.
        return dLbls != null && dLbls.getShowVal() != null && dLbls.getShowVal().getVal();
    }

    /**
     * One series: [name ref, category ref, value ref, bubble size ref, type, axis group, color].
     */
    private static JsonArray serie(CTSerTx tx, CTAxDataSource cat, CTNumDataSource val, CTNumDataSource size,
                                   int type, int group, String color) {
        JsonArray arr = new JsonArray();
        // Only a cell reference is kept for the name; a literal name gives null.
        addString(arr, tx != null && tx.getStrRef() != null ? tx.getStrRef().getF() : null);
        String catRef = null;
        if (cat != null) {
            // Categories try a string reference first, then a numeric one; literal categories give
            // null.
            catRef = cat.getStrRef() != null ? cat.getStrRef().getF() : cat.getNumRef() != null ? cat.getNumRef().getF() : null;
        }
        addString(arr, catRef);
        // Literal values, and literal bubble sizes, give null because only numRef formulas are
        // read.
        addString(arr, val != null && val.getNumRef() != null ? val.getNumRef().getF() : null);
        addString(arr, size != null && size.getNumRef() != null ? size.getNumRef().getF() : null);
        arr.add(type);
        arr.add(group);
        addString(arr, color);
        return arr;
    }

    /**
     * Writes JSON null for a missing string, so every series array keeps its seven slots in fixed
     * positions.
     */
    private static void addString(JsonArray arr, String value) {
        if (value == null) {
            arr.add(JsonNull.INSTANCE);
        } else {
            arr.add(value);
        }
    }

    /**
     * Only a solid fill with an sRGB color gives a color; any other fill, or none, gives null.
     */
    private static String fillColor(CTShapeProperties spPr) {
        return spPr == null ? null : hex(spPr.getSolidFill());
    }

    private static String lineColor(CTShapeProperties spPr) {
        return spPr == null || spPr.getLn() == null ? null : hex(spPr.getLn().getSolidFill());
    }

    private static String hex(CTSolidColorFillProperties fill) {
        if (fill == null || fill.getSrgbClr() == null) {
            return null;
        }
        // Each sRGB byte becomes two lowercase hex digits, so bytes 0xFF, 0x80, 0x00 give #ff8000.
        StringBuilder sb = new StringBuilder("#");
        for (byte b : fill.getSrgbClr().getVal()) {
            // Masking with 0xff turns a signed byte such as -128 into 128, so it prints as 80 and
            // not as a sign-extended value.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String title(XSSFChart chart, CTChart ctChart) {
        CTTitle title = ctChart.getTitle();
        // Without a title element there is no title, even if POI could give text. With one, the
        // result is whatever text POI returns, which may itself be null.
        if (title == null) {
            return null;
        }
        XSSFRichTextString text = chart.getTitleText();
        return text == null ? null : text.getString();
    }

    /**
     * 1 top, 2 right, 3 left, 0 bottom (and any other place).
     */
    private static int legendPosition(CTLegend legend) {
        // A missing legend and a legend with no position both give 2, the same code as right.
        if (legend == null || legend.getLegendPos() == null) {
            return 2;
        }
        STLegendPos.Enum pos = legend.getLegendPos().getVal();
        if (pos == STLegendPos.T) {
            return 1;
        } else if (pos == STLegendPos.R || pos == STLegendPos.TR) {
            return 2;
        } else if (pos == STLegendPos.L) {
            return 3;
        }
        return 0;
    }

    /**
     * 0 when the first series' values run down a column, 1 when they run along a row.
     */
    private static int dataOrientation(JsonArray series) {
        // No series, or a first series with no value reference, counts as column-wise (0).
        if (series.size() == 0 || series.get(0).getAsJsonArray().get(2).isJsonNull()) {
            return 0;
        }
        try {
            String ref = series.get(0).getAsJsonArray().get(2).getAsString();
            AreaReference area = new AreaReference(ref, SpreadsheetVersion.EXCEL2007);
            // For example, Sheet1!$B$2:$E$2 spans one row and four columns, so it gives 1.
            // Sheet1!$B$2:$B$9 gives 0, and a single cell gives 0 because its first and last
            // columns match.
            return area.getFirstCell().getRow() == area.getLastCell().getRow()
                    && area.getFirstCell().getCol() != area.getLastCell().getCol() ? 1 : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JsonObject axes(CTPlotArea plotArea, long primaryAxId) {
        // Keys are primaryCategory, secondaryCategory, primaryValue and secondaryValue.
        // JsonObject.add replaces an existing key, so when two axes map to one key the one read
        // later is kept.
        JsonObject axes = new JsonObject();
        // Category (or X) axes first, then value axes; the primary ones are those the first chart
        // group names.
        for (CTCatAx ax : plotArea.getCatAxList()) {
            // A category axis is primary only when its own id is the first group's axis id.
            boolean primary = ax.getAxId().getVal() == primaryAxId;
            axes.add(primary ? "primaryCategory" : "secondaryCategory",
                    axis(ax.getScaling(), ax.getMajorGridlines() != null, ax.getMinorGridlines() != null, ax.getTitle()));
        }
        // Date axes are written under the same category keys as category axes.
        for (CTDateAx ax : plotArea.getDateAxList()) {
            boolean primary = ax.getAxId().getVal() == primaryAxId;
            axes.add(primary ? "primaryCategory" : "secondaryCategory",
                    axis(ax.getScaling(), ax.getMajorGridlines() != null, ax.getMinorGridlines() != null, ax.getTitle()));
        }
        // True when the plot area has no category or date axis, so every axis is a value axis.
        boolean xyChart = plotArea.getCatAxList().isEmpty() && plotArea.getDateAxList().isEmpty();
        // valIndex counts every value axis. In an XY chart with four value axes, where the first
        // two tie to primaryAxId (one by its id, one by crossAx) and the other two do not, the
        // keys come out primaryCategory, primaryValue, secondaryCategory, secondaryValue.
        int valIndex = 0;
        for (CTValAx ax : plotArea.getValAxList()) {
            // A value axis also counts as primary when it crosses the primary axis, so the value
            // axis paired with the primary category axis is primary too.
            boolean primary = ax.getAxId().getVal() == primaryAxId || ax.getCrossAx().getVal() == primaryAxId;
            String key;
            if (xyChart) {
                // scatter and bubble charts: the first value axis is X (category slot)
                key = (primary ? "primary" : "secondary") + (valIndex % 2 == 0 ? "Category" : "Value");
            } else {
                key = primary ? "primaryValue" : "secondaryValue";
            }
            valIndex++;
            axes.add(key, axis(ax.getScaling(), ax.getMajorGridlines() != null, ax.getMinorGridlines() != null, ax.getTitle()));
        }
        return axes;
    }

    /**
     * Writes min and max only when the scaling sets them, always writes both gridline objects with
     * a visible flag, and writes a title object only when titleText finds rich text.
     */
    private static JsonObject axis(CTScaling scaling, boolean major, boolean minor, CTTitle title) {
        JsonObject axis = new JsonObject();
        if (scaling != null && scaling.getMax() != null) {
            axis.addProperty("max", scaling.getMax().getVal());
        }
        if (scaling != null && scaling.getMin() != null) {
            axis.addProperty("min", scaling.getMin().getVal());
        }
        JsonObject majorGrid = new JsonObject();
        majorGrid.addProperty("visible", major);
        axis.add("majorGridLine", majorGrid);
        JsonObject minorGrid = new JsonObject();
        minorGrid.addProperty("visible", minor);
        axis.add("minorGridLine", minorGrid);
        String text = titleText(title);
        if (text != null) {
            JsonObject t = new JsonObject();
            t.addProperty("text", text);
            axis.add("title", t);
        }
        return axis;
    }

    /**
     * Joins the regular text runs of every paragraph with no separator, so paragraphs "Total" and
     * "Sales" give "TotalSales". A title whose text comes from a cell reference has no rich text
     * and gives null.
     */
    private static String titleText(CTTitle title) {
        if (title == null || title.getTx() == null || title.getTx().getRich() == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph p : title.getTx().getRich().getPList()) {
            for (org.openxmlformats.schemas.drawingml.x2006.main.CTRegularTextRun r : p.getRList()) {
                sb.append(r.getT());
            }
        }
        return sb.toString();
    }

    /**
     * relativePosition: [first column, first row, x offset, y offset, height, width], and
     * position: [top, left, height, width], all in pixels.
     */
    private static void setPosition(ChartInfo info, XSSFClientAnchor anchor, SheetAttribute sheetMeta) {
        // With no sheet meta, or a size list shorter than the index, each column and row falls
        // back to its default size.
        List<Integer> colWidths = sheetMeta != null ? sheetMeta.getColumnWidths() : null;
        List<Integer> rowHeights = sheetMeta != null ? sheetMeta.getRowHeights() : null;
        // Anchor offsets are in EMUs; integer division by Units.EMU_PER_PIXEL (9525) drops any
        // fraction of a pixel.
        int dx1 = anchor.getDx1() / Units.EMU_PER_PIXEL;
        int dy1 = anchor.getDy1() / Units.EMU_PER_PIXEL;
        int dx2 = anchor.getDx2() / Units.EMU_PER_PIXEL;
        int dy2 = anchor.getDy2() / Units.EMU_PER_PIXEL;
        // Width is the sum of columns col1 up to but not including col2, less the start offset,
        // plus the end offset. For example, col1 2, col2 5, no meta, dx1 10 and dx2 30 give 3 * 72
        // - 10 + 30 = 236.
        int width = span(colWidths, anchor.getCol1(), anchor.getCol2(), DEFAULT_COL_PX) - dx1 + dx2;
        int height = span(rowHeights, anchor.getRow1(), anchor.getRow2(), DEFAULT_ROW_PX) - dy1 + dy2;
        // relativePosition keeps the anchor's start cell and offsets, while position measures from
        // the sheet's top-left corner.
        JsonArray relative = new JsonArray();
        relative.add(anchor.getCol1());
        relative.add(anchor.getRow1());
        relative.add(dx1);
        relative.add(dy1);
        relative.add(height);
        relative.add(width);
        info.setRelativePosition(relative);
        JsonArray position = new JsonArray();
        // Top is the height of every row above row1 plus dy1. For example, row1 3 with default
        // rows and dy1 5 gives 3 * 20 + 5 = 65.
        position.add(span(rowHeights, 0, anchor.getRow1(), DEFAULT_ROW_PX) + dy1);
        position.add(span(colWidths, 0, anchor.getCol1(), DEFAULT_COL_PX) + dx1);
        position.add(height);
        position.add(width);
        info.setPosition(position);
    }

    /**
     * Sums the sizes from index from (inclusive) to index to (exclusive), so from >= to gives 0. A
     * null entry or an index past the end of the list adds defaultSize.
     */
    private static int span(List<Integer> sizes, int from, int to, int defaultSize) {
        int sum = 0;
        for (int i = from; i < to; i++) {
            Integer size = sizes != null && i < sizes.size() ? sizes.get(i) : null;
            sum += size != null ? size : defaultSize;
        }
        return sum;
    }
}
