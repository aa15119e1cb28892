/*
 * Turns table definitions collected in the export context into Excel tables on the exported XSSF
 * workbook, each with its own custom table style. afterExcelResolve runs after the cells are
 * resolved: calcTableHeaderCellValue first applies a CellRangeHelper to every table's first row,
 * then each table gets its columns built (buildTableColumn) and is written to the sheet
 * (processTableStyle). buildTableColumn fills the table's TableStyleExt with one column per range
 * column, which processTableStyle then writes into the table XML. processTableStyle creates the
 * table, registers a uniquely named style in the workbook stylesheet, and adds one differential
 * format per style element, each built by DxfBuilder from a map of CSS-like keys.
 */
package com.garrira.office.excel.modules.table.exporter;

import org.apache.xmlbeans.XmlException;
import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.NumericFormatter;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.Preconditions;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.helper.CellRangeHelper;
import com.garrira.office.excel.framework.exporter.model.ExportBook;
import com.garrira.office.excel.framework.exporter.model.ExportCell;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.sheet.exporter.ExportExcelCellBuilder;
import com.garrira.office.excel.modules.table.model.CSTableColumn;
import com.garrira.office.excel.modules.table.model.CSTableStyle;
import com.garrira.office.excel.modules.table.model.CSTableStyleItem;
import com.garrira.office.excel.modules.table.model.TableStyleExt;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorderPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDxf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFontSize;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPatternFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortState;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumns;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleInfo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyles;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTUnderlineProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STBorderStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STFontScheme;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STPatternType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STTableStyleType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STTotalsRowFunction;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STUnderlineValues;

public class ExportTableStyleHandler implements ResolveListener {

    /**
     * For each table, sets the first row of the range across all of its columns as a range of
     * CellRangeHelper, then applies it before moving to the next table.
     */
    private void calcTableHeaderCellValue(@NotNull ExportContext ctx) {
        for (String sheetName : ctx.getTableStyles().keySet()) {
            List<CSTableStyle> listTableStyle = ctx.getTableStyles().get(sheetName);
            for (CSTableStyle tableStyle : listTableStyle) {
                AreaReference ref = tableStyle.getRange().toAreaReference();
                // A new helper is created for each table, bound to that table's sheet from the
                // export book.
                CellRangeHelper cellRangeHelper = CellRangeHelper.create(ctx, ctx.getExportBook().getSheetAccessor(sheetName).getSheet());
                // Start and end row are the same, so only the header row of the table range is
                // covered, from its first to its last column.
                cellRangeHelper.setRange(ref.getFirstCell().getRow(), ref.getFirstCell().getCol(),
                        ref.getFirstCell().getRow(), ref.getLastCell().getCol());
                cellRangeHelper.apply();
            }
        }
    }

    @Override
    public void afterExcelResolve(@NotNull ExportContext ctx) {
        try {
            // Runs for all tables before any columns are built, so buildTableColumn later reads
            // header cells after the helper has been applied to them.
            calcTableHeaderCellValue(ctx);
            // One formatter is shared by every table on every sheet.
            NumericFormatter nf = new NumericFormatter();
            for (String sheetName : ctx.getTableStyles().keySet()) {
                List<CSTableStyle> list = ctx.getTableStyles().get(sheetName);
                Sheet sheet = ctx.getSheetMap().get(sheetName);
                // Table creation and the stylesheet edits below need the XSSF form of the sheet.
                XSSFSheet xssfSheet = XSSFSheets.of(sheet);
                for (CSTableStyle tableStyle : list) {
                    // The inner catch logs the failing table with its JSON and moves on, so one
                    // bad table does not stop the rest; the outer catch covers failures outside a
                    // single table, such as in calcTableHeaderCellValue.
                    try {
                        // Columns are built first so the ext holds ids and names before
                        // processTableStyle copies them into the table XML.
                        buildTableColumn(tableStyle, ctx.getExportBook(), sheetName, nf);
                        processTableStyle(xssfSheet, tableStyle);
                    } catch (Exception e) {
                        ctx.logError(getClass(), "sheet[" + sheetName + "] tableStyle exception | " + tableStyle.toJSON(), e);
                    }
                }
            }
        } catch (Exception e) {
            ctx.logError(getClass(), "export tableStyle exception ", e);
        }
    }

    public void buildTableColumn(CSTableStyle tableStyle,
                                 @NotNull ExportBook book, String sheetName, NumericFormatter nf) {
        // Guarantees an ext for the column map, so processTableStyle's ext branch runs for every
        // table that came through here.
        if (tableStyle.getExt() == null) {
            tableStyle.setExt(new TableStyleExt());
        }
        int firstRow = tableStyle.getRange().getRow();
        int firstCol = tableStyle.getRange().getCol();
        // lastCol is exclusive: a range at column 2 with a column count of 3 loops over columns 2,
        // 3 and 4.
        int lastCol = tableStyle.getRange().getCol() + tableStyle.getRange().getColCount();
        SheetAccessor sheetAccessor = book.getSheetAccessor(sheetName);
        for (int currentCol = firstCol; currentCol < lastCol; currentCol++) {
            // An existing column is reused, keeping any name and totals function it already holds.
            CSTableColumn tableColumn = tableStyle.getExt().createOrGetTableColumnByColumnIndex(currentCol, firstCol);
            // Ids are 1-based positions inside the table: with firstCol 2, columns 2, 3, 4 get ids
            // 1, 2, 3.
            tableColumn.setId(currentCol - firstCol + 1);
            // With a header row the column name always comes from the header cell, replacing any
            // earlier name.
            if (tableStyle.getStyle().isFirstRow()) {
                ExportCell cell = sheetAccessor.getCell(firstRow, currentCol);
                // A missing header cell throws here; afterExcelResolve catches and logs it for
                // this table.
                Preconditions.notNull(cell, " table header is null.");
                ExcelCell transform = ExportExcelCellBuilder.newBuilder().build(cell);
                String name;
                // A numeric cell with a format is named by its formatted value, so a header
                // holding 0.5 with a percent format gives the displayed text rather than the raw
                // number; any other cell uses its text.
                if (transform.getCellType() == ExcelCellType.NUMERIC
                        && TextUtils.isNotEmpty(transform.getFormat())) {
                    name = nf.format((double) transform.getValue(), transform.getFormat());
                } else {
                    name = transform.getText();
                }
                tableColumn.setName(name);
            } else if (tableColumn.getName() == null) {
                // Generation starts at the column's 1-based position: the third column first tries
                // "列3".
                int index = currentCol - firstCol;
                String tableColumnName;
                do {
                    tableColumnName = "列" + (++index);
                } while (tableStyle.getExt().containTableColumnName(tableColumnName));
                tableColumn.setName(tableColumnName);
            }
        }
    }

    public void processTableStyle(XSSFSheet sheet, CSTableStyle tableStyle) throws XmlException {
        CSTableStyleItem tableStyleItem = tableStyle.getStyle();
        AreaReference areaReference = tableStyle.getRange().toAreaReference();
        // Each table gets its own custom style with 16 random characters in its name; the same
        // name links the table's style info to the style added to the stylesheet below.
        String tableStyleName = String.format("TableStyle-%s", TextUtils.randomString(16));
        XSSFTable table = sheet.createTable(areaReference);
        table.setDisplayName(tableStyle.getName());
        // The header row count follows the first-row flag: 1 when the table's first row is a
        // header, 0 otherwise.
        table.getCTTable().setHeaderRowCount(tableStyleItem.isFirstRow() ? 1 : 0);
        // The totals row count is always 0 here, even when columns carry totals functions.
        table.getCTTable().setTotalsRowCount(0);
        CTTableStyleInfo ctTableStyleInfo = table.getCTTable().addNewTableStyleInfo();
        ctTableStyleInfo.setShowColumnStripes(tableStyleItem.isAlternateCol());
        ctTableStyleInfo.setShowRowStripes(tableStyleItem.isAlternateRow());
        ctTableStyleInfo.setShowFirstColumn(tableStyleItem.isFirstCol());
        ctTableStyleInfo.setShowLastColumn(tableStyleItem.isLastCol());
        ctTableStyleInfo.setName(tableStyleName);
        if (tableStyle.getExt() != null) {
            if (null != tableStyle.getExt().getAutoFilter()) {
                // The auto filter and sort state are stored as XML strings; malformed XML makes
                // parse throw XmlException, which ends this table's processing.
                CTAutoFilter ctAutoFilter = CTAutoFilter.Factory.parse(tableStyle.getExt().getAutoFilter());
                table.getCTTable().setAutoFilter(ctAutoFilter);
            }
            if (null != tableStyle.getExt().getSortState()) {
                CTSortState ctSortState = CTSortState.Factory.parse(tableStyle.getExt().getSortState());
                table.getCTTable().setSortState(ctSortState);
            }
            // A fresh column list replaces whatever createTable produced, with the ids and names
            // prepared by buildTableColumn, in the iteration order of the column map.
            CTTableColumns tableColumns = CTTableColumns.Factory.newInstance();
            for (CSTableColumn tableColumn : tableStyle.getExt().getTableColumnMap().values()) {
                CTTableColumn ctTableColumn = tableColumns.addNewTableColumn();
                ctTableColumn.setId(tableColumn.getId());
                ctTableColumn.setName(tableColumn.getName());
                // Unknown or absent function names give null, and NONE is also skipped, so only a
                // real function is written.
                STTotalsRowFunction.Enum stFunction = STTotalsRowFunction.Enum.forString(tableColumn.getTotalsRowFunction());
                if (stFunction != null && stFunction != STTotalsRowFunction.NONE) {
                    ctTableColumn.setTotalsRowFunction(stFunction);
                }
            }
            table.getCTTable().setTableColumns(tableColumns);
        }
        StylesTable st = sheet.getWorkbook().getStylesSource();
        CTTableStyles ctTableStyles;
        // An existing tableStyles element in the stylesheet is reused, so styles of earlier tables
        // stay alongside the new one.
        if (st.getCTStylesheet().isSetTableStyles()) {
            ctTableStyles = st.getCTStylesheet().getTableStyles();
        } else {
            ctTableStyles = st.getCTStylesheet().addNewTableStyles();
        }
        CTTableStyle tableStyleXml = ctTableStyles.addNewTableStyle();
        tableStyleXml.setName(tableStyleName);
        CTTableStyleElement wholeTable = tableStyleXml.addNewTableStyleElement();
        wholeTable.setType(STTableStyleType.WHOLE_TABLE);
        // putDxf adds the format and returns the new number of formats, so subtracting 1 gives the
        // zero-based index the element must reference: with 2 formats already present it returns 3
        // and dxfId becomes 2.
        wholeTable.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getWholeTableStyle()).build()) - 1);
        // The same pattern repeats for all 13 elements, each with a new DxfBuilder over its own
        // style map, so every table adds 13 formats to the stylesheet.
        CTTableStyleElement firstColumnStripe = tableStyleXml.addNewTableStyleElement();
        firstColumnStripe.setType(STTableStyleType.FIRST_COLUMN_STRIPE);
        firstColumnStripe.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getCol1Style()).build()) - 1);
        CTTableStyleElement secondColumnStripe = tableStyleXml.addNewTableStyleElement();
        secondColumnStripe.setType(STTableStyleType.SECOND_COLUMN_STRIPE);
        secondColumnStripe.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getCol2Style()).build()) - 1);
        CTTableStyleElement firstRowStripe = tableStyleXml.addNewTableStyleElement();
        firstRowStripe.setType(STTableStyleType.FIRST_ROW_STRIPE);
        firstRowStripe.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getRow1Style()).build()) - 1);
        CTTableStyleElement secondRowStripe = tableStyleXml.addNewTableStyleElement();
        secondRowStripe.setType(STTableStyleType.SECOND_ROW_STRIPE);
        secondRowStripe.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getRow2Style()).build()) - 1);
        CTTableStyleElement firstColumn = tableStyleXml.addNewTableStyleElement();
        firstColumn.setType(STTableStyleType.FIRST_COLUMN);
        firstColumn.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getFirstColStyle()).build()) - 1);
        CTTableStyleElement lastColumn = tableStyleXml.addNewTableStyleElement();
        lastColumn.setType(STTableStyleType.LAST_COLUMN);
        lastColumn.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getLastColStyle()).build()) - 1);
        CTTableStyleElement headerRow = tableStyleXml.addNewTableStyleElement();
        headerRow.setType(STTableStyleType.HEADER_ROW);
        // The header row element takes the first-row style map.
        headerRow.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getFirstRowStyle()).build()) - 1);
        CTTableStyleElement firstHeaderCell = tableStyleXml.addNewTableStyleElement();
        firstHeaderCell.setType(STTableStyleType.FIRST_HEADER_CELL);
        firstHeaderCell.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getFirstHeaderCellStyle()).build()) - 1);
        CTTableStyleElement lastHeaderCell = tableStyleXml.addNewTableStyleElement();
        lastHeaderCell.setType(STTableStyleType.LAST_HEADER_CELL);
        lastHeaderCell.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getLastHeaderCellStyle()).build()) - 1);
        // The total row elements are styled even though the totals row count was set to 0 above.
        CTTableStyleElement totalRow = tableStyleXml.addNewTableStyleElement();
        totalRow.setType(STTableStyleType.TOTAL_ROW);
        totalRow.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getTotalRowStyle()).build()) - 1);
        CTTableStyleElement firstTotalCell = tableStyleXml.addNewTableStyleElement();
        firstTotalCell.setType(STTableStyleType.FIRST_TOTAL_CELL);
        firstTotalCell.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getFirstTotalCellStyle()).build()) - 1);
        CTTableStyleElement lastTotalCell = tableStyleXml.addNewTableStyleElement();
        lastTotalCell.setType(STTableStyleType.LAST_TOTAL_CELL);
        lastTotalCell.setDxfId(st.putDxf(DxfBuilder.create(tableStyleItem.getLastTotalCellStyle()).build()) - 1);
    }

    /**
     * Builds one differential format from a style map; the format is filled by a single build call
     * and returned as is.
     */
    static final class DxfBuilder {

        /**
         * Accumulates borders, fill and font as build adds them.
         */
        private CTDxf dxf = CTDxf.Factory.newInstance();

        /**
         * Style keys read here: border sides, background, background-pattern, font-family,
         * font-size, bold, italic, underline, strike and color.
         */
        private Map<String, Object> styles;

        public static DxfBuilder create(Map<String, Object> styles) {
            return new DxfBuilder(styles);
        }

        private DxfBuilder(Map<String, Object> styles) {
            this.styles = styles;
        }

        public CTDxf build() {
            {
                CTBorder ctBorder = CTBorder.Factory.newInstance();
                // Every border side is written as thin whatever its value says; only the first
                // element returned by BorderStyleUtils.splitBorderSpec is used, as the color.
                if (styles.containsKey("border-bottom")) {
                    CTBorderPr ctBorderPr = ctBorder.addNewBottom();
                    ctBorderPr.setStyle(STBorderStyle.THIN);
                    String value = MapUtils.getString(styles, "border-bottom");
                    CTColor ctColor = CTColor.Factory.newInstance();
                    String[] split = BorderStyleUtils.splitBorderSpec(value);
                    String color = split[0];
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                    ctBorderPr.setColor(ctColor);
                }
                if (styles.containsKey("border-top")) {
                    CTBorderPr ctBorderPr = ctBorder.addNewTop();
                    ctBorderPr.setStyle(STBorderStyle.THIN);
                    String value = MapUtils.getString(styles, "border-top");
                    CTColor ctColor = CTColor.Factory.newInstance();
                    String[] split = BorderStyleUtils.splitBorderSpec(value);
                    String color = split[0];
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                    ctBorderPr.setColor(ctColor);
                }
                if (styles.containsKey("border-left")) {
                    CTBorderPr ctBorderPr = ctBorder.addNewLeft();
                    ctBorderPr.setStyle(STBorderStyle.THIN);
                    String value = MapUtils.getString(styles, "border-left");
                    CTColor ctColor = CTColor.Factory.newInstance();
                    String[] split = BorderStyleUtils.splitBorderSpec(value);
                    String color = split[0];
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                    ctBorderPr.setColor(ctColor);
                }
                if (styles.containsKey("border-right")) {
                    CTBorderPr ctBorderPr = ctBorder.addNewRight();
                    ctBorderPr.setStyle(STBorderStyle.THIN);
                    String value = MapUtils.getString(styles, "border-right");
                    CTColor ctColor = CTColor.Factory.newInstance();
                    String[] split = BorderStyleUtils.splitBorderSpec(value);
                    String color = split[0];
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                    ctBorderPr.setColor(ctColor);
                }
                if (styles.containsKey("border-horizontal")) {
                    CTBorderPr ctBorderPr = ctBorder.addNewHorizontal();
                    ctBorderPr.setStyle(STBorderStyle.THIN);
                    String value = MapUtils.getString(styles, "border-horizontal");
                    CTColor ctColor = CTColor.Factory.newInstance();
                    String[] split = BorderStyleUtils.splitBorderSpec(value);
                    String color = split[0];
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                    ctBorderPr.setColor(ctColor);
                }
                if (styles.containsKey("border-vertical")) {
                    CTBorderPr ctBorderPr = ctBorder.addNewVertical();
                    ctBorderPr.setStyle(STBorderStyle.THIN);
                    String value = MapUtils.getString(styles, "border-vertical");
                    CTColor ctColor = CTColor.Factory.newInstance();
                    String[] split = BorderStyleUtils.splitBorderSpec(value);
                    String color = split[0];
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                    ctBorderPr.setColor(ctColor);
                }
                // The border element is attached only when at least one side was added, checked
                // through its DOM child count, so a map without border keys produces no border.
                if (ctBorder.getDomNode().getChildNodes().getLength() > 0) {
                    dxf.setBorder(ctBorder);
                }
            }
            //背景
            {
                // background-pattern is a JSON array string of two entries, a pattern name and a
                // color.
                String backgroundPattern = MapUtils.getString(styles, "background-pattern");
                String background = MapUtils.getString(styles, "background");
                // A fill is created only when at least one of the two background keys is present.
                if (background != null || backgroundPattern != null) {
                    CTFill ctFill = dxf.addNewFill();
                    CTPatternFill ctPatternFill = ctFill.addNewPatternFill();
                    if (backgroundPattern != null) {
                        JSONArray patternTypeArray = JSON.parseArray(backgroundPattern);
                        String patternType = patternTypeArray.getString(0);
                        String fgColor = patternTypeArray.getString(1);
                        // the pattern name and the color may come in either order
                        if ((STPatternType.Enum.forString(patternType)) == null) {
                            String temp = patternType;
                            patternType = fgColor;
                            fgColor = temp;
                        }
                        STPatternType.Enum stPatternType;
                        // If neither entry is a known pattern name, the fill gets no pattern type
                        // and no foreground color.
                        if ((stPatternType = STPatternType.Enum.forString(patternType)) != null) {
                            ctPatternFill.setPatternType(stPatternType);
                            CTColor ctColor = CTColor.Factory.newInstance();
                            ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(fgColor));
                            ctPatternFill.setFgColor(ctColor);
                        }
                    } else {
                        // A plain background without a pattern is written as a solid fill.
                        ctPatternFill.setPatternType(STPatternType.SOLID);
                    }
                    // The background color goes into bgColor, whether or not a pattern was given.
                    if (background != null) {
                        CTColor ctColor = CTColor.Factory.newInstance();
                        ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(background));
                        ctPatternFill.setBgColor(ctColor);
                    }
                }
            }
            {
                // The font family falls back to "等线" when the map gives none.
                String fontFamily = FileLocation.getOrDefault(MapUtils.getString(styles, "font-family"), "等线");
                // Font size defaults to 9 and the flags default to false, so a font element is
                // always added, even for an empty map.
                int fontSize = MapUtils.getIntValue(styles, "font-size", 9);
                boolean bold = MapUtils.getBooleanValue(styles, "bold", false);
                boolean italic = MapUtils.getBooleanValue(styles, "italic", false);
                boolean underline = MapUtils.getBooleanValue(styles, "underline", false);
                boolean strike = MapUtils.getBooleanValue(styles, "strike", false);
                String color = MapUtils.getString(styles, "color");
                CTFont ctFont = dxf.addNewFont();
                CTFontName ctFontName = ctFont.addNewName();
                ctFontName.setVal(fontFamily);
                // Only for this default family is the minor font scheme set, tying the font to the
                // theme's minor font.
                if ("等线".equals(fontFamily)) {
                    CTFontScheme ctFontScheme = ctFont.addNewScheme();
                    ctFontScheme.setVal(STFontScheme.MINOR);
                }
                CTFontSize ctFontSize = ctFont.addNewSz();
                ctFontSize.setVal(fontSize);
                // Bold, italic and strike are empty elements whose presence turns them on, so they
                // are added only when the flag is true.
                if (bold) {
                    ctFont.addNewB();
                }
                if (italic) {
                    ctFont.addNewI();
                }
                if (underline) {
                    // Any true underline value becomes a single underline.
                    CTUnderlineProperty ctUnderlineProperty = ctFont.addNewU();
                    ctUnderlineProperty.setVal(STUnderlineValues.SINGLE);
                }
                if (strike) {
                    ctFont.addNewStrike();
                }
                // The font color is written only when the map has a color key; otherwise none is
                // set.
                if (color != null) {
                    CTColor ctColor = ctFont.addNewColor();
                    ctColor.setRgb(ExcelUtils.hexOrRgbToBytes(color));
                }
            }
            return dxf;
        }
    }
}
