/*
 * Builds one streaming POI cell from an exported cell model, covering merges, row height, style,
 * number format, value or formula, hyperlink and sparkline. postCellHandle fetches or creates the
 * POI cell on the current row, wraps it with WSXSSFCell.of and stores it in the context.
 * buildPoiCell then runs the steps in a fixed order, each inside its own try, so one failing step
 * is recorded and the later steps still run. Fonts and cell styles are reused across cells through
 * two maps that the export context owns, keyed by strings built from the style attributes. A
 * failure in the value step becomes a warning, while failures in the other steps become errors.
 */
package com.garrira.office.excel.modules.cell.exporter.handler;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garrira.office.excel.common.style.StyleMappings;
import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.common.utils.file.FileLocation;
import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.UrlUtils;
import com.garrira.office.excel.framework.context.impl.CellExportContext;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.modules.cell.exporter.chain.CellExportHandler;
import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.cell.model.ExcelCellStyle;
import com.garrira.office.excel.modules.cell.model.ExcelCellType;
import com.garrira.office.excel.modules.cell.model.richtext.ExcelRichText;
import com.garrira.office.excel.modules.sparkline.utils.SparklineChangeset;
import com.garrira.office.shark.formula.FormulaResult;
import com.garrira.office.shark.formula.FormulaConversion;

import im.garrira.poi.xssf.streaming.WSXSSFCell;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.common.usermodel.HyperlinkType;
import org.apache.poi.ss.formula.FormulaParseException;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.BuiltinFormats;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FontScheme;
import org.apache.poi.ss.usermodel.FontUnderline;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.ReadingOrder;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.model.StylesTable;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFDataFormat;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFHyperlink;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssf.usermodel.IndexedColorMap;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellBorder;
import org.apache.poi.xssf.usermodel.extensions.XSSFCellFill;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBooleanProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorderPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellFormula;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFont;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPatternFill;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STBorderStyle;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellFormulaType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCellType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STPatternType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTXf;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * The handler keeps no per-cell state of its own; the only static member is the shared automatic
 * color, and the caches arrive through the context on each call.
 */
public class ExportBuildPoiCellHandler implements CellExportHandler {

    /**
     * Automatic color written as the foreground of a solid fill that has a pattern color but no
     * background color.
     */
    private static CTColor NONE_COLOR = CTColor.Factory.newInstance();

    static {
        // Setting auto marks the color as automatic instead of an explicit RGB or indexed value.
        NONE_COLOR.setAuto(true);
    }

    /**
     * Entry point for each cell. It resolves the POI cell, publishes it on the context, and hands
     * the row, column and height metadata of the sheet to buildPoiCell.
     */
    @Override
    public void postCellHandle(CellExportContext context) {
        ExportContext exportContext = context.getExportContext();
        // Both maps outlive a single cell, so a font or style built for one cell is reused by
        // every later cell with the same key.
        Map<String, XSSFFont> fontPool = exportContext.getFontPool();
        Map<String, XSSFCellStyle> styleCaches = exportContext.getStyleCache();
        try {
            // The column index comes from the cell model and the row from the row context, so an
            // existing cell at that position is reused rather than replaced.
            Cell cell = context.getRowContext().getRow().getCell(context.getCell().getCol());
            if (cell == null) {
                cell = context.getRowContext().getRow().createCell(context.getCell().getCol());
            }
            // the streaming cell is wrapped once, so that its CTCell stays in step with every setter
            cell = WSXSSFCell.of(cell);
            // Later handlers in the chain read this wrapped instance, and the rich text, formula
            // and error steps cast the POI cell back to WSXSSFCell.
            context.setPoiCell(cell);
            // The sheet is cast to SXSSFSheet, so a sheet of another kind throws here and ends in
            // the catch below without building anything.
            buildPoiCell((SXSSFSheet) context.getSheetContext().getSheet(), cell, context.getCell(),
                    context.getSheetContext().getMetadata().getColumnWidths(),
                    context.getSheetContext().getMetadata().getRowHeights(),
                    context.getSheetContext().getMetadata().getHeightEdited(), fontPool, styleCaches, context);
        } catch (Exception e) {
            // Any exception in the lookup or in the cast is recorded as an error on the context;
            // exceptions inside buildPoiCell are mostly caught step by step there.
            context.addError(this.getClass(), "创建单元格信息错误", e);
        }
    }

    /**
     * Does nothing when cell is null. heightEdited must hold an entry for the POI row index, because
     * unboxing a missing entry at the height step throws and that step is then recorded as an
     * error.
     */
    public void buildPoiCell(SXSSFSheet sheet, Cell poiCell, ExcelCell cell,
                             List<Integer> colWidths, List<Integer> rowHeights, Map<Integer, Boolean> heightEdited,
                             Map<String, XSSFFont> fontPool, Map<String, XSSFCellStyle> styleCaches, CellExportContext context) {
        if (cell != null) {
            // The styles table, the shared strings and the creation helper used by the later steps
            // all come from this backing XSSFWorkbook.
            XSSFWorkbook xssfWorkbook = sheet.getWorkbook().getXSSFWorkbook();

            try {
                // Merging goes through the XSSFSheet view of the streaming sheet; mergeCell
                // swallows its own exceptions, so this catch seldom fires.
                mergeCell(XSSFSheets.of(sheet), cell);
            } catch (Exception e) {
                context.addError(this.getClass(), "创建单元格信息（合并单元格）错误", e);
            }

            try {
                // The edited flag is looked up by the POI row index. Rows not marked as edited get
                // a height derived from the cell's content.
                if (!heightEdited.get(poiCell.getRowIndex())) {
                    calculateCustomHeight(cell, colWidths, rowHeights, sheet);
                } else {
                    // an explicit height makes the row written with customHeight
                    Row row = sheet.getRow(cell.getRow());
                    // The row must already exist at the model row; otherwise the call throws and
                    // the step is recorded as an error.
                    row.setHeight(row.getHeight());
                }
            } catch (Exception e) {
                context.addError(this.getClass(), "创建单元格信息（计算行高）错误", e);
            }

            try {
                // The style step runs before the format step, so the data format is set on the
                // style the cell finally holds, which may be a cached style shared with other
                // cells.
                buildCellStyle(xssfWorkbook, poiCell, cell, fontPool, styleCaches);
            } catch (Exception e) {
                context.addError(this.getClass(), "创建单元格信息（处理样式）错误", e);
            }

            try {
                // Runs after the style step: when no style was applied, the cell still holds style
                // index 0, and buildCellFormat then gives it a fresh style before setting the
                // format.
                buildCellFormat(xssfWorkbook, poiCell, cell);
            } catch (Exception e) {
                context.addError(this.getClass(), "创建单元格信息（处理格式）错误", e);
            }

            try {
                // A value or formula failure is recorded only as a warning with its message. When
                // the formula parse fails, the cell has already been set to #N/A.
                buildCellValue(xssfWorkbook, poiCell, cell, context);
            } catch (Exception e) {
                context.addWarning(this.getClass(), "创建单元格信息（处理值和公式）错误 | " + e.getMessage());
            }

            try {
                // The guid and the appendGuid flag come from the task settings; buildCellLink uses
                // them only for URL links of attachment cells.
                buildCellLink(xssfWorkbook, cell, poiCell, context.getTask().getSettings().getGuid(),
                        context.getTask().getSettings().isAppendGuid());
            } catch (Exception e) {
                context.addError(this.getClass(), "创建单元格信息（处理链接）错误", e);
            }

            try {
                // Runs last and writes XML into the worksheet's extension list; it returns early
                // for cells without a sparkline changeset.
                buildSparkline(xssfWorkbook, sheet, cell, poiCell, context.getTask().getSettings().getGuid(),
                        context.getTask().getSettings().isAppendGuid());
            } catch (Exception e) {
                context.addError(this.getClass(), "处理【迷你图】错误", e);
            }
        }
    }


    /**
     * 构建单元格的值和公式
     */
    private void buildCellValue(XSSFWorkbook workbook, Cell poiCell, ExcelCell cell, CellExportContext context) throws Exception {
        // 无公式，尝试根据 json.formula 修复输出
        if ((TextUtils.isBlank(cell.getEformula()) && TextUtils.isBlank(cell.getFormula()))
                || (TextUtils.isNotBlank(cell.getEformula()) && TextUtils.isNotBlank(cell.getFormula()) && TextUtils.equals(cell.getEformula(), cell.getFormula()) && TextUtils.isNotBlank(cell.getCsExpr()) && !FormulaHelper.isCustomFormula(cell.getCsExpr()))) {
            // Reached when the cell has no formula at all, or when its eformula equals its formula
            // and its csExpr is set and not custom. Then the per-sheet formula results are
            // searched by row and column keys as strings; for example, row 3 column 2 reads
            // json["3"]["2"].
            String key_r = cell.getRow() + "";
            String key_c = cell.getCol() + "";
            String sheetName = context.getSheetContext().getSheet().getSheetName();
            // Formula results are kept per sheet name; only the JSON of the first entry in the
            // list is consulted.
            List<UrlUtils> urlUtils = (List<UrlUtils>) context.getExportContext().getFormulaResults().get(sheetName);
            if (urlUtils != null && urlUtils.size() > 0) {
                JSONObject json = urlUtils.get(0).getJson();
                if (json != null) {
                    JSONObject row = json.getJSONObject(key_r);
                    if (row != null) {
                        JSONObject col = row.getJSONObject(key_c);
                        if (col != null) {
                            String formula = col.getString("formula");
                            String rC = col.getString("rowCount");
                            String cC = col.getString("colCount");
                            // A blank or custom formula from the results is ignored, so the cell
                            // keeps whatever formula state it had.
                            if (TextUtils.isNotBlank(formula) && !FormulaHelper.isCustomFormula(formula)) {
                                cell.setFormula(formula);
                                if (rC != null && cC != null) {
                                    // With both counts present, the plain formula set just above
                                    // is replaced by a marked form that buildCellFormula reads as
                                    // an array formula. For example, row 4, column 1, rowCount 3,
                                    // colCount 2 and formula SUM(X) give "#@#4@1@3@2#f#SUM(X)".
                                    cell.setFormula("#@#" + key_r + "@" + key_c + "@" + rC + "@" + cC + "#f#" + formula);
                                }
                            }
                        }
                    }
                }
            }
        }
        // 有公式
        if (TextUtils.isNotBlank(cell.getFormula())) {
            // buildCellFormula throws when the formula fails to convert, so the cached result
            // below is then skipped.
            buildCellFormula(workbook, cell, poiCell);
            // A cached result is written only when the model carries one; it becomes the value the
            // formula cell shows.
            if (cell.getFormulaResultValue() != null) {
                // 公式结果
                buildCellFormulaResult(cell, poiCell);
            }
        } else {
            // 富文本
            if (cell.getRichText() != null && cell.getRichText().getRichStrings().size() > 0 && ExcelCellType.STRING.equals(cell.getCellType())) {
                // Rich text is used only for STRING cells that have at least one run; any other
                // cell with rich text falls through to the plain value path.
                buildCellRichValue(workbook, poiCell, cell);
            } else {
                // 数值（数值，布尔，字符）
                if (cell.getValue() != null) {
                    // 数值
                    if (cell.getCellType().equals(ExcelCellType.NUMERIC)) {
                        // The value must be a Double for NUMERIC cells. An Integer or any other
                        // boxed type throws ClassCastException here, which becomes a warning.
                        double v = (double) cell.getValue();
                        poiCell.setCellValue(v);
                    } else if (cell.getCellType().equals(ExcelCellType.BOOLEAN)) {
                        boolean v = (boolean) cell.getValue();
                        poiCell.setCellValue(v);
                    } else {
                        // Every type other than NUMERIC and BOOLEAN lands here and is written only
                        // when the text is non-empty; the value itself must then be a String.
                        if (!TextUtils.isEmpty(cell.getText())) {
                            String v = (String) cell.getValue();
                            poiCell.setCellValue(v);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the rich string into the workbook's shared strings table and points the cell XML at
     * it directly, without going through setCellValue.
     */
    private void buildCellRichValue(XSSFWorkbook workbook, Cell poiCell, ExcelCell cell) {
        SharedStringsTable sharedStringSource = workbook.getSharedStringSource();
        CTRst ctst = ExcelRichText.Factory.build(cell.getRichText());
        // The cast needs the WSXSSFCell wrapper that postCellHandle installs.
        WSXSSFCell wssCell = (WSXSSFCell) poiCell;
        // Type "s" tells the reader that the value is an index into the shared strings table.
        wssCell.getCTCell().setT(STCellType.Enum.forString("s"));
        // addEntry returns the index of the entry in the table, and that index is stored as the
        // cell's value text.
        wssCell.getCTCell().setV(String.valueOf(sharedStringSource.addEntry(ctst)));
    }

    /**
     * Blank formats and "NORMAL", compared without regard to case, leave the cell's number format
     * as it is.
     */
    private void buildCellFormat(XSSFWorkbook workbook, Cell poiCell, ExcelCell cell) {
        if (TextUtils.isNotBlank(cell.getFormat()) && !TextUtils.equalsIgnoreCase(cell.getFormat(), "NORMAL")) {
            XSSFDataFormat createHelper = workbook.createDataFormat();
            // getBuiltinFormat returns -1 for strings that are not built in. A built-in format
            // containing "$" is written explicitly under its built-in id; every other format is
            // resolved or registered through getFormat.
            short dataFormat = (short) BuiltinFormats.getBuiltinFormat(cell.getFormat());
            if (dataFormat >= 0 && cell.getFormat().contains("$")) {
                createHelper.putFormat(dataFormat, cell.getFormat());
            } else {
                // For a built-in string such as "0.00", getFormat returns that built-in index; for
                // an unknown string it registers a custom format and returns its new index.
                dataFormat = createHelper.getFormat(cell.getFormat());
            }
            // A cell without its own style would otherwise write into the workbook default style.
            if (poiCell.getCellStyle().getIndex() == 0) {
                poiCell.setCellStyle(workbook.createCellStyle());
            }
            // When the style came from the style cache, every cell that shares it gets this format
            // too. The style key includes the format string, so such cells already share the same
            // format.
            poiCell.getCellStyle().setDataFormat(dataFormat);
        }
    }

    /**
     * Builds a new font on each call; buildCellStyle stores it in the font pool under its key, so
     * this runs once per distinct key.
     */
    private XSSFFont buildCellFont(XSSFWorkbook workbook, ExcelCellStyle excelCellStyle) {
        XSSFFont font = workbook.createFont();
        // A font size of -1 means no size set; the font then keeps its default height.
        if (excelCellStyle.getFontSize() != -1) {
            font.setFontHeightInPoints((short) excelCellStyle.getFontSize());
        }
        // Bold and italic are always written, even when false.
        font.setBold(excelCellStyle.isBold());
        font.setItalic(excelCellStyle.isItalic());
        // Only single underline is produced; a false flag leaves the font's default underline in
        // place.
        if (excelCellStyle.isUnderline()) {
            font.setUnderline(FontUnderline.SINGLE);
        }
        font.setFontName(excelCellStyle.getFontFamily());
        // This one family name is also given the minor font scheme.
        if ("等线".equals(excelCellStyle.getFontFamily())) {
            font.setScheme(FontScheme.MINOR);
        }
        CTFont ctFont = font.getCTFont();
        // A strike element is always added at index 0 and set from the flag, so the font XML
        // states strike explicitly even when it is false.
        CTBooleanProperty strike = ctFont.insertNewStrike(0);
        strike.setVal(excelCellStyle.isStrike());
        ctFont.setStrikeArray(0, strike);
        // 字体颜色
        String fontColorString = excelCellStyle.getColor();
        // Link fonts always use the indexed royal blue and ignore the style's own color.
        if (excelCellStyle.isLink()) {
            CTColor color = font.getCTFont().insertNewColor(0);
            color.setIndexed(IndexedColors.ROYAL_BLUE.index);
        } else if (TextUtils.isNotBlank(fontColorString) && !fontColorString.equals("rgb(43, 43, 43)") && !fontColorString.equals("#2B2B2B")) {
            // The colors rgb(43, 43, 43) and #2B2B2B, blank included, are skipped by the condition
            // above, so such fonts get no explicit color element.
            int index = 0;
            byte[] data = new byte[]{0, 0, 0};
            // "rgb(...)" and "#..." strings become RGB bytes; any other string is looked up as an
            // indexed color name, and the RGB bytes then stay zero.
            if (StringUtils.isNotEmpty(fontColorString)) {
                if (fontColorString.startsWith("rgb")) {
                    data = ExcelUtils.parseRgbFunction(fontColorString);
                } else if (fontColorString.startsWith("#")) {
                    data = ExcelUtils.hexOrRgbToBytes(fontColorString);
                } else {
                    index = ExcelUtils.indexedColorIndex(fontColorString);
                }
            }
            // RGB is always set, and the indexed value is added only for a named color whose index
            // is not 0, so index 0 can never be written.
            CTColor fontColor = ctFont.insertNewColor(0);
            fontColor.setRgb(data);
            if (index != 0) {
                fontColor.setIndexed(index);
            }
            ctFont.setColorArray(0, fontColor);
        }
        return font;
    }

    /**
     * 构建唯一的字体key
     */
    private String generateFontKey(ExcelCellStyle excelCellStyle) {
        // The key concatenates every attribute that buildCellFont reads, in a fixed order. Styles
        // whose values are equal therefore share one font. Colors are compared as raw strings, so
        // "#2B2B2B" and "rgb(43, 43, 43)" give different keys.
        return excelCellStyle.getFontFamily() + excelCellStyle.getFontSize() + excelCellStyle.isBold() +
                excelCellStyle.isItalic() + excelCellStyle.isUnderline() + excelCellStyle.isStrike() + excelCellStyle.getColor() +
                excelCellStyle.isLink();
    }

    /**
     * 构建唯一的样式Key，由底纹、背景色、边框、斜线、对齐方式、换行、阅读顺序、强制文本前缀、数字格式、是否数字以及字体Key组成
     */
    private String generateCellStyleKey(ExcelCellStyle excelCellStyle, String format, boolean is_number, String fontKey) {
        // The key covers every attribute that buildCellStyle reads, plus the format and the
        // numeric flag, so two cells share a cached style only when all of these are equal.
        return excelCellStyle.getBackgroundPattern() + excelCellStyle.getBackground() + excelCellStyle.getBorderBottom() + excelCellStyle.getBorderTop() + excelCellStyle.getBorderLeft() + excelCellStyle.getBorderRight() + excelCellStyle.getDiagonalUp() + excelCellStyle.getDiagonalDown() + excelCellStyle.getAlign() + excelCellStyle.getVertical() + excelCellStyle.getWrap() + excelCellStyle.getReadingorderKey() + excelCellStyle.isQuotePrefix() + format + is_number + fontKey;
    }

    /**
     * 适配源文档样式
     */
    private void buildCellStyle(XSSFWorkbook workbook, Cell poiCell, ExcelCell cell, Map<String, XSSFFont> fontPool, Map<String, XSSFCellStyle> styleCaches) {
        // Without a model style the cell keeps its current style, which is the workbook default
        // unless a format is applied later.
        ExcelCellStyle excelCellStyle = cell.getExcelCellStyle();
        if (excelCellStyle == null) {
            return;
        }
        // 判断数据是否是数字类型的
        boolean is_number = NumberUtils2.isNumericText(cell.getText());
        // 构建唯一的字体key
        String fontKey = generateFontKey(excelCellStyle);
        // 构建唯一的样式key
        String styleKey = generateCellStyleKey(excelCellStyle, cell.getFormat(), is_number, fontKey);
        // On a cache hit the whole build below is skipped and the shared style object is applied
        // as is.
        XSSFCellStyle style = styleCaches.get(styleKey);
        if (style == null) {
            style = workbook.createCellStyle();
            // 底色
            XSSFColor backgColor = null;
            // The background accepts "rgb(...)", "#..." or an indexed name. For a name, the
            // indexed value is set and the RGB bytes stay zero, yet setRGB is still called.
            if (TextUtils.isNotBlank(excelCellStyle.getBackground())) {
                backgColor = new XSSFColor();
                byte[] data = new byte[]{0, 0, 0};
                if (excelCellStyle.getBackground().startsWith("rgb")) {
                    data = ExcelUtils.parseRgbFunction(excelCellStyle.getBackground());
                } else if (excelCellStyle.getBackground().startsWith("#")) {
                    data = ExcelUtils.hexOrRgbToBytes(excelCellStyle.getBackground());
                } else {
                    backgColor.setIndexed(ExcelUtils.indexedColorIndex(excelCellStyle.getBackground()));
                }
                backgColor.setRGB(data);
            }
            //底纹颜色
            XSSFColor backgroundPatternColor = null;
            //底纹样式
            STPatternType.Enum backgroundPatternType = null;
            if (TextUtils.isNotBlank(excelCellStyle.getBackgroundPattern())) {
                // The pattern spec is a JSON array: element 0 is the pattern type name and element
                // 1 is the pattern color, which is parsed only with hexOrRgbToBytes.
                JSONArray backgroundPattern = JSON.parseArray(excelCellStyle.getBackgroundPattern());
                String patternStyle = backgroundPattern.getString(0);

                String patternColorRgb = backgroundPattern.getString(1);
                if (TextUtils.isNotBlank(patternColorRgb)) {
                    backgroundPatternColor = new XSSFColor();
                    backgroundPatternColor.setRGB(ExcelUtils.hexOrRgbToBytes(patternColorRgb));
                }
                backgroundPatternType = STPatternType.Enum.forString(patternStyle);
            }
            // The fill is a copy of the new style's current fill, so the changes below do not
            // alter the fill entry that other styles may use.
            CTFill excelFill = getCTFill(workbook, style);
            CTPatternFill patternFill = excelFill.getPatternFill();

            //处理底纹和纯色的渲染，源文档的底纹样式可能是纯色，这边对底纹和背景色做了兼容
            if (backgroundPatternType != null && backgroundPatternType != STPatternType.SOLID) {
                if (backgroundPatternColor != null) {
                    patternFill.setFgColor(backgroundPatternColor.getCTColor());
                }
                if (backgColor != null) {
                    //底色
                    patternFill.setBgColor(backgColor.getCTColor());
                }
                // The new fill is registered only when at least one color exists; otherwise the
                // style keeps its original fill.
                if (backgroundPatternColor != null || backgColor != null) {
                    patternFill.setPatternType(backgroundPatternType);
                    addFill(workbook, style, excelFill);
                }
            } else {
                // For solid or missing patterns the roles swap: the background color is the
                // foreground, and the pattern color is the background.
                if (backgColor != null) {
                    //底色
                    patternFill.setFgColor(backgColor.getCTColor());

                }
                if (backgroundPatternColor != null) {
                    patternFill.setBgColor(backgroundPatternColor.getCTColor());
                    //无前景色时使用自动色
                    if (patternFill.getFgColor() == null) {
                        // For example, ["solid", "#FF0000"] with no background gives fg auto, bg
                        // red and type solid.
                        patternFill.setFgColor(NONE_COLOR);
                    }
                }
                if (backgroundPatternColor != null || backgColor != null) {
                    patternFill.setPatternType(STPatternType.SOLID);
                    addFill(workbook, style, excelFill);
                }
            }

            // 下边框
            if (TextUtils.isNotBlank(excelCellStyle.getBorderBottom())) {
                // A border spec splits into color and style number. Unmapped numbers fall back to
                // THIN, and a non-numeric style throws before the style is cached or applied, so
                // the cell keeps its previous style.
                String[] borderBottom = BorderStyleUtils.splitBorderSpec(excelCellStyle.getBorderBottom());
                XSSFColor bottomColor = BorderStyleUtils.parseBorderColor(borderBottom[0]);
                style.setBottomBorderColor(bottomColor);
                style.setBorderBottom(StyleMappings.borderStyles.getOrDefault(Integer.parseInt(borderBottom[1]), BorderStyle.THIN));
            }
            // 上边框
            if (TextUtils.isNotBlank(excelCellStyle.getBorderTop())) {
                String[] borderTop = BorderStyleUtils.splitBorderSpec(excelCellStyle.getBorderTop());
                XSSFColor topColor = BorderStyleUtils.parseBorderColor(borderTop[0]);
                style.setTopBorderColor(topColor);
                style.setBorderTop(StyleMappings.borderStyles.getOrDefault(Integer.parseInt(borderTop[1]), BorderStyle.THIN));
            }
            // 左列框
            if (TextUtils.isNotBlank(excelCellStyle.getBorderLeft())) {
                String[] borderLeft = BorderStyleUtils.splitBorderSpec(excelCellStyle.getBorderLeft());
                XSSFColor leftColor = BorderStyleUtils.parseBorderColor(borderLeft[0]);
                style.setLeftBorderColor(leftColor);
                style.setBorderLeft(StyleMappings.borderStyles.getOrDefault(Integer.parseInt(borderLeft[1]), BorderStyle.THIN));
            }
            // 右列框
            if (TextUtils.isNotBlank(excelCellStyle.getBorderRight())) {
                String[] borderRight = BorderStyleUtils.splitBorderSpec(excelCellStyle.getBorderRight());
                XSSFColor rightColor = BorderStyleUtils.parseBorderColor(borderRight[0]);
                style.setRightBorderColor(rightColor);
                style.setBorderRight(StyleMappings.borderStyles.getOrDefault(Integer.parseInt(borderRight[1]), BorderStyle.THIN));
            }
            // The border is read back only after all four edges are set on the style, so the copy
            // already holds them before the diagonal flags are added.
            CTBorder ctBorder = getCTBorder(workbook, style);

            // 斜线
            if (TextUtils.isNotBlank(excelCellStyle.getDiagonalUp())) {
                ctBorder.setDiagonalUp(true);
            }
            if (TextUtils.isNotBlank(excelCellStyle.getDiagonalDown())) {
                ctBorder.setDiagonalDown(true);
            }
            // One diagonal element serves both directions: the down spec is used when present,
            // otherwise the up spec, and its style number maps through diagonalBorderStyles with
            // THIN as the fallback.
            if (ctBorder.getDiagonalDown() || ctBorder.getDiagonalUp()) {
                CTBorderPr diagonal = ctBorder.isSetDiagonal() ? ctBorder.getDiagonal() : ctBorder.addNewDiagonal();
                String spec = TextUtils.isBlank(excelCellStyle.getDiagonalDown()) ? excelCellStyle.getDiagonalUp() : excelCellStyle.getDiagonalDown();
                String[] borderStyle = BorderStyleUtils.splitBorderSpec(spec);
                diagonal.setStyle(StyleMappings.diagonalBorderStyles.getOrDefault(Integer.parseInt(borderStyle[1]), STBorderStyle.THIN));
                diagonal.setColor(BorderStyleUtils.parseBorderColor(borderStyle[0]).getCTColor());
            }
            // The border is registered even when it has no diagonal, through the wrapper that
            // compares diagonals as well.
            addBorder(workbook, style, ctBorder);

            // 水平对齐方式
            if (TextUtils.isNotBlank(excelCellStyle.getAlign())) {
                // A blank alignment leaves the style's default; an unmapped value becomes LEFT.
                style.setAlignment(StyleMappings.horizontalAlignments.getOrDefault(excelCellStyle.getAlign(), HorizontalAlignment.LEFT));
            }
            // 垂直对齐方式
            style.setVerticalAlignment(StyleMappings.verticalAlignments.getOrDefault(excelCellStyle.getVertical(), VerticalAlignment.CENTER));
            // Wrapping is on only for the exact value "text-wrap".
            style.setWrapText(TextUtils.equals(excelCellStyle.getWrap(), "text-wrap"));
            // Only "ltr" and "rtl" set a reading order; any other value keeps the default.
            if (StringUtils.equals(excelCellStyle.getReadingorderKey(), "ltr")) {
                style.setReadingOrder(ReadingOrder.LEFT_TO_RIGHT);
            } else if (StringUtils.equals(excelCellStyle.getReadingorderKey(), "rtl")) {
                style.setReadingOrder(ReadingOrder.RIGHT_TO_LEFT);
            }

            style.setQuotePrefixed(excelCellStyle.isQuotePrefix());
            // applyNumberFormat follows the numeric flag, which is why the flag is part of the
            // style key.
            style.getCoreXf().setApplyNumberFormat(is_number);
            // Fonts are pooled separately, because styles with different keys can still share one
            // font key.
            XSSFFont font = fontPool.get(fontKey);
            if (font == null) {
                font = buildCellFont(workbook, excelCellStyle);
                fontPool.put(fontKey, font);
            }
            style.setFont(font);
            // The style is cached only after it has been fully built, so a style whose build threw
            // is never reused.
            styleCaches.put(styleKey, style);
        }
        poiCell.setCellStyle(style);
    }


    /**
     * A copy of the style's fill; an empty fill when the style does not apply one.
     */
    private static CTFill getCTFill(XSSFWorkbook workbook, XSSFCellStyle style) {
        // An explicit applyFill of false means the style's fillId is not meant to be used, so the
        // edits start from an empty fill.
        CTXf xf = style.getCoreXf();
        if (xf.isSetApplyFill() && !xf.getApplyFill()) {
            return CTFill.Factory.newInstance();
        }
        // copy() detaches the fill XML from the styles table, so editing it cannot change an entry
        // other styles point to.
        return (CTFill) workbook.getStylesSource().getFillAt((int) xf.getFillId()).getCTFill().copy();
    }

    /**
     * Registers the fill in the styles table (an equal fill is shared) and points the style at it.
     */
    private static void addFill(XSSFWorkbook workbook, XSSFCellStyle style, CTFill fill) {
        StylesTable stylesTable = workbook.getStylesSource();
        int index = stylesTable.putFill(new XSSFCellFill(fill, stylesTable.getIndexedColors()));
        // The style's fill id is pointed at the returned index, and applyFill is set so the fill
        // is used.
        style.getCoreXf().setFillId(index);
        style.getCoreXf().setApplyFill(true);
    }

    /**
     * A copy of the style's border; an empty border when the style does not apply one.
     */
    private static CTBorder getCTBorder(XSSFWorkbook workbook, XSSFCellStyle style) {
        CTXf xf = style.getCoreXf();
        // Same rule as getCTFill: an explicit applyBorder of false starts from an empty border.
        if (xf.isSetApplyBorder() && !xf.getApplyBorder()) {
            return CTBorder.Factory.newInstance();
        }
        // The copy keeps the shared border entry untouched while edges and diagonals are added.
        return (CTBorder) workbook.getStylesSource().getBorderAt((int) xf.getBorderId()).getCTBorder().copy();
    }

    /**
     * Registers the border in the styles table (an equal border is shared) and points the style at it.
     */
    private static void addBorder(XSSFWorkbook workbook, XSSFCellStyle style, CTBorder border) {
        StylesTable stylesTable = workbook.getStylesSource();
        // The lookup for an equal border uses the wrapper's equals, so borders that differ only in
        // their diagonals get separate entries.
        int index = stylesTable.putBorder(new DiagonalBorder(border, stylesTable.getIndexedColors()));
        style.getCoreXf().setBorderId(index);
        style.getCoreXf().setApplyBorder(true);
    }

    /**
     * A border that also tells diagonals apart when the styles table looks for an equal border
     * (stock equality compares the four edges only).
     */
    private static final class DiagonalBorder extends XSSFCellBorder {
        /**
         * Wraps a border XML together with the workbook's indexed color map for storage in the
         * styles table.
         */
        DiagonalBorder(CTBorder border, IndexedColorMap colorMap) {
            super(border, colorMap);
        }

        @Override
        public boolean equals(Object o) {
            // The parent check covers the object type and the four edges; a false result here also
            // protects the cast below.
            if (!super.equals(o)) {
                return false;
            }
            CTBorder a = getCTBorder();
            CTBorder b = ((XSSFCellBorder) o).getCTBorder();
            // Both diagonal flags must match, and the diagonal element must have the same XML
            // text, with an unset diagonal counting as null.
            return a.getDiagonalUp() == b.getDiagonalUp() && a.getDiagonalDown() == b.getDiagonalDown()
                    && StringUtils.equals(a.isSetDiagonal() ? a.getDiagonal().xmlText() : null,
                    b.isSetDiagonal() ? b.getDiagonal().xmlText() : null);
        }

        @Override
        public int hashCode() {
            // The inherited hash is kept, so equal borders still hash alike; borders differing
            // only in diagonals share a hash and are told apart by equals.
            return super.hashCode();
        }
    }

    private void buildCellLink(XSSFWorkbook workbook, ExcelCell cell, Cell poiCell, String fileGuid, boolean appendGuid) {
        // Runs only for cells whose style marks a link or whose rich text carries a cell link.
        if ((cell.getExcelCellStyle() != null && cell.getExcelCellStyle().isLink()) || (cell.getRichText() != null && StringUtils.isNotBlank(cell.getRichText().getCellLink()))) {
            String link = cell.getLink();
            // 单元格链接为空时取富文本链接，并补全协议头
            if (StringUtils.isBlank(link)) {
                link = cell.getRichText().getCellLink();
                if (!link.startsWith("http://") && !link.startsWith("https://") && !link.startsWith("file://") && !link.startsWith("#range=") && !link.startsWith("#sheet=")) {
                    link = "http://" + link;
                }
            }
            HyperlinkType hyperlinkType;
            if (link.startsWith("file://")) {
                hyperlinkType = HyperlinkType.FILE;
                link = link.substring(7);
            } else if (link.startsWith("#sheet=")) {
                // "#sheet=" is also 7 characters long. The sheet name is quoted unless it already
                // starts with a quote; for example, "#sheet=Data" becomes "'Data'!A1".
                String sheetName = link.substring(7);
                hyperlinkType = HyperlinkType.DOCUMENT;
                if (sheetName.startsWith("'")) {
                    link = link.substring(7) + "!A1";
                } else {
                    link = "'" + link.substring(7) + "'!A1";
                }
            } else if (link.startsWith("#range=")) {
                hyperlinkType = HyperlinkType.DOCUMENT;
                // The range keeps its own cell part, and quotes are added around the sheet name;
                // for example, "#range=Data!B2:C3" becomes "'Data'!B2:C3", and a name already
                // quoted is left unchanged.
                StringBuilder sb = new StringBuilder(link);
                sb.delete(0, 7);
                if (sb.indexOf("'") != 0) {
                    sb.insert(sb.lastIndexOf("!"), "'");
                    sb.insert(0, "'");
                }
                link = sb.toString();
            } else {
                hyperlinkType = HyperlinkType.URL;
                // Attachment links get a fileGuid query parameter only when appendGuid is false.
                if (cell.isAttachment() && !appendGuid) {
                    link = UrlUtils.appendQueryParam(link, "fileGuid", fileGuid);
                }
            }

            XSSFHyperlink hyperlink = workbook.getCreationHelper().createHyperlink(hyperlinkType);
            if (hyperlinkType != HyperlinkType.FILE) {
                // Tabs, CR, LF and non-breaking spaces are stripped from URL and document links;
                // file paths are kept exactly as given.
                link = link.replace("\t", "").replace("\r", "").replace("\n", "").replace("\tat", "").replace("\u00a0", "");
                if (hyperlinkType != HyperlinkType.DOCUMENT) {
                    // Only URL links have their spaces encoded as %20, because document links
                    // refer to sheet names that may contain spaces.
                    link = link.replace(" ", "%20");
                }
                int anchorIndex = link.indexOf("#");
                if (anchorIndex > 0) {
                    hyperlink.setAddress(link.substring(0, anchorIndex));
                    String location = link.substring(anchorIndex + 1);
                    int secondAnchorIndex = location.indexOf("#");
                    if (secondAnchorIndex > 0) {
                        hyperlink.setLocation(location.substring(0, secondAnchorIndex));
                    } else {
                        hyperlink.setLocation(location);
                    }
                } else {
                    hyperlink.setAddress(link);
                }
            } else {
                hyperlink.setAddress(link);
            }

            // Only one hyperlink is attached to the cell, built from the link chosen above.
            poiCell.setHyperlink(hyperlink);
        }
    }

    private void buildCellFormula(XSSFWorkbook workbook, ExcelCell cell, Cell poiCell) throws Exception {
        // A formula starting with "#@#" carries the array marker added in buildCellValue; for
        // example, "#@#4@1@3@2#f#SUM(X)" yields rangeStr "4@1@3@2" and formula "SUM(X)".
        String formula = cell.getFormula();
        String rangeStr = null;
        boolean isArrayFormula = false;
        if (formula.startsWith("#@#")) {
            rangeStr = getRangeStr(formula);
            formula = formula.substring((("#@#" + rangeStr + "#f#").length()));
            isArrayFormula = true;
        }
        int sheetIndex = workbook.getSheetIndex(poiCell.getSheet());
        int rowIndex = poiCell.getRowIndex();
        // The sheet index and row index let the converter resolve the formula in the context of
        // this cell; an array formula is converted as FormulaType.ARRAY.
        FormulaResult.ConvertOutcome outcome = new FormulaConversion.WorkbookConverter(workbook).convert(formula, isArrayFormula ? FormulaType.ARRAY : FormulaType.CELL, sheetIndex, rowIndex);
        // On conversion failure the cell shows #N/A while its formula element keeps the original
        // text, and the exception ends the value step as a warning.
        if (TextUtils.isNotBlank(formula) && outcome.hasError()) {
            setCellFormulaError((WSXSSFCell) poiCell, formula);
            throw new Exception("parse-formula-error | " + formula + " | " + outcome.exception.getMessage());
        }
        // From here on the converted text replaces the original formula.
        formula = outcome.formula;
        try {
            if (isArrayFormula) {
                setArrayFormula((WSXSSFCell) poiCell, formula, rangeStr);
            } else {
                // setCellFormula makes the cell a formula cell (stock POI refuses setCellType(FORMULA))
                poiCell.setCellFormula(formula);
                // When the model's text is an error literal such as "#DIV/0!", that error becomes
                // the cell's cached result.
                if (TextUtils.isNotBlank(cell.getText())) {
                    FormulaError fe = formulaErrorOf(cell.getText());
                    if (fe != null) {
                        poiCell.setCellErrorValue(fe.getCode());
                    }
                }
            }
        } catch (FormulaParseException e) {
            // A parse failure in POI is not rethrown: the cell gets #N/A with the converted text,
            // and buildCellValue goes on to write any cached result.
            setCellFormulaError((WSXSSFCell) poiCell, formula);
        }
    }

    /**
     * The error whose literal the text is, or null (stock forString throws for other texts).
     */
    private static FormulaError formulaErrorOf(String text) {
        // Matching is exact and case-sensitive against each error's display string.
        for (FormulaError error : FormulaError.values()) {
            if (error.getString().equals(text)) {
                return error;
            }
        }
        return null;
    }

    private void buildCellFormulaResult(ExcelCell cell, Cell poiCell) {
        Object value;
        // Numbers of any boxed type are written as doubles and strings as text; values of any
        // other type, Boolean included, are ignored.
        if ((value = cell.getFormulaResultValue()) instanceof Number) {
            poiCell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof String) {
            poiCell.setCellValue((String) value);
        }
    }

    private void setArrayFormula(WSXSSFCell poiCell, String formula, String rangeStr) {
        // The formula is set through POI first, and then the XML formula element is changed into
        // an array formula.
        poiCell.setCellFormula(formula);
        CTCell ctCell = poiCell.getCTCell();
        CTCellFormula f = ctCell.getF();
        if (f == null) {
            f = ctCell.addNewF();
        }
        f.setT(STCellFormulaType.ARRAY);
        // The ref is written only when a range was found; getRangeStr returns "" when the marker
        // is missing.
        if (StringUtils.isNotEmpty(rangeStr)) {
            f.setRef(getFormulaRef(rangeStr).toString());
        }
    }

    /**
     * 根据 "行@列@行数@列数" 生成数组公式的引用区域
     */
    @NotNull
    private StringBuilder getFormulaRef(String rangeStr) {
        // rangeStr is "row@col@rows@cols" with a zero-based row and column. For example, "4@1@3@2"
        // gives first column B, last column C and the ref "B5:C7", while "4@1@1@1" gives just
        // "B5".
        StringBuilder ref = new StringBuilder();
        String[] split = rangeStr.split("@");
        String firstCol = CellReference.convertNumToColString(Integer.parseInt(split[1]));
        String lastCol = CellReference.convertNumToColString(Integer.parseInt(split[3]) + Integer.parseInt(split[1]) - 1);
        ref.append(firstCol).append(Integer.parseInt(split[0]) + 1);
        if (!"1".equals(split[2]) || !"1".equals(split[3])) {
            // The end row is rows + row, which is the last row in one-based form: rows 4 to 6
            // counted from zero are 5 to 7.
            ref.append(":").append(lastCol).append(Integer.parseInt(split[2]) + Integer.parseInt(split[0]));
        }
        return ref;
    }

    private String getRangeStr(String formula) {
        // The non-greedy group takes the text between the first "#@#" and the next "#f#".
        Pattern r = Pattern.compile("#@#(.*?)#f#");
        Matcher m = r.matcher(formula);
        String rangeStr = "";
        if (m.find()) {
            rangeStr = m.group(1);
        }
        return rangeStr;
    }

    private void setCellFormulaError(WSXSSFCell poiCell, String formula) {
        // The cached value is set to #N/A, and the formula text is written straight into the XML
        // so that it survives even though parsing failed.
        poiCell.setCellErrorValue(FormulaError.NA);
        CTCell ctCell = poiCell.getCTCell();
        CTCellFormula f = ctCell.getF();
        if (f == null) {
            f = ctCell.addNewF();
        }
        f.setStringValue(formula);
    }

    private void mergeCell(XSSFSheet sheet, ExcelCell cell) {
        try {
            // Spans of 1 or less mean no merge; for example, row 2, column 3, rowspan 2 and
            // colspan 3 merge rows 2 to 3 and columns 3 to 5.
            int rowspan = cell.getRowspan();
            int colspan = cell.getColspan();

            if (rowspan > 1 && colspan > 1) {
                CellRangeAddress cellRangeAddress = new CellRangeAddress(cell.getRow(), cell.getRow() + rowspan - 1, cell.getCol(), cell.getCol() + colspan - 1);
                // addMergedRegionUnsafe skips POI's overlap check, so overlapping regions are not
                // rejected here.
                sheet.addMergedRegionUnsafe(cellRangeAddress);
            } else if (colspan > 1) {
                CellRangeAddress cellRangeAddress = new CellRangeAddress(cell.getRow(), cell.getRow(), cell.getCol(), cell.getCol() + colspan - 1);
                sheet.addMergedRegionUnsafe(cellRangeAddress);
            } else if (rowspan > 1) {
                CellRangeAddress cellRangeAddress = new CellRangeAddress(cell.getRow(), cell.getRow() + rowspan - 1, cell.getCol(), cell.getCol());
                sheet.addMergedRegionUnsafe(cellRangeAddress);
            }
        } catch (Exception e) {
        }
    }

    private void calculateCustomHeight(ExcelCell cell, List<Integer> colWidths, List<Integer> rowHeights, Sheet sheet) {
        // The height list is indexed by model row, and the model row must lie within it.
        final int oldRowHeightInPoints = rowHeights.get(cell.getRow());
        final boolean isWrap = cell.getExcelCellStyle() != null && "text-wrap".equals(cell.getExcelCellStyle().getWrap());
        String value;
        // The link text wins over the display text when it is not blank; an empty value leaves the
        // row height untouched.
        if (StringUtils.isNotEmpty(value = TextUtils.isNotBlank(cell.getLink()) ? cell.getLink() : cell.getText())) {
            // A cell spanning several columns measures against the sum of their widths.
            int colWidthVal = colWidths.get(cell.getCol());
            if (cell.getColspan() > 1) {
                for (int i = 1; i < cell.getColspan(); i++) {
                    colWidthVal += colWidths.get(cell.getCol() + i);
                }
            }
            // The height of every spanned row is converted and summed; the plain wrap check below
            // compares against this total.
            int rowHeightVal = BorderStyleUtils.pointsToPixels(oldRowHeightInPoints);
            if (cell.getRowspan() > 1) {
                for (int i = 1; i < cell.getRowspan(); i++) {
                    rowHeightVal += BorderStyleUtils.pointsToPixels(rowHeights.get(cell.getRow() + i));
                }
            }
            if (null != cell.getRichText()) {
                ExcelRichText richText = cell.getRichText();
                // Rich text is measured by FileLocation at the pixel width of all spanned columns
                // and the wrap flag, and the result replaces the row height only when it is
                // taller.
                int heightInPixels = FileLocation.measureRichText(BorderStyleUtils.columnWidthToPixels(colWidthVal), richText, isWrap);
                // The sheet's row heights are pixels, so they compare with the text height as they are.
                if (oldRowHeightInPoints < heightInPixels) {
                    BorderStyleUtils.setRowHeight(sheet, cell.getRow(), rowHeights, heightInPixels, true);
                }
            } else {
                // Plain values need a style to size, because the font size comes from it.
                if (cell.getValue() != null && cell.getExcelCellStyle() != null) {
                    int fontSize = cell.getExcelCellStyle().getFontSize();
                    if (fontSize != -1) {
                        // Even unwrapped text grows the row to one line height of its font size
                        // when the current row is shorter.
                        int heightInPixels = FileLocation.lineHeight(fontSize);
                        if (heightInPixels > BorderStyleUtils.pointsToPixels(oldRowHeightInPoints)) {
                            BorderStyleUtils.setRowHeight(sheet, cell.getRow(), rowHeights, heightInPixels, true);
                        }
                    }
                    if (isWrap) {
                        int defaultFontSize = 9;
                        // Five pixels are taken off the width before characters per line are
                        // worked out; without a font size, size 9 is assumed.
                        int cellWidth = BorderStyleUtils.columnWidthToPixels(colWidthVal) - 5;
                        // charWidth returns a double, so the division keeps its fraction and ceil
                        // rounds it up. For example, a 105 px width at 10 px per character gives
                        // 11 characters per line.
                        double wrapCharNums = Math.ceil(cellWidth / FileLocation.charWidth(fontSize != -1 ? fontSize : defaultFontSize));
                        int totalLineNums = 0;
                        // Each newline-separated piece counts one unit per single-byte UTF-8
                        // character and two per multi-byte one; for example, "ab中文" counts 6,
                        // which fits in one line at 11 units per line.
                        for (String s : value.split("\\n")) {
                            float sWrapCharNums = 0;
                            for (int i = 0, s_len = s.length(); i < s_len; i++) {
                                // 多字节字符按两个字符宽度计算
                                if (String.valueOf(s.charAt(i)).getBytes(StandardCharsets.UTF_8).length > 1) {
                                    sWrapCharNums += 2;
                                } else {
                                    sWrapCharNums += 1;
                                }
                            }
                            // The compound assignment truncates the ceiling back to an int. An
                            // empty piece adds no line, and trailing empty pieces are dropped by
                            // split.
                            totalLineNums += Math.ceil(sWrapCharNums / wrapCharNums);
                        }
                        int cellHeight = fontSize != -1 ? FileLocation.lineHeight(fontSize) : FileLocation.lineHeight(defaultFontSize);
                        int totalCellHeight = totalLineNums * cellHeight;
                        Row row = sheet.getRow(cell.getRow());
                        // The row grows only when the wrapped height exceeds both the summed
                        // height of the spanned rows and the row's current height in points.
                        if (totalCellHeight > rowHeightVal && totalCellHeight > row.getHeightInPoints()) {
                            BorderStyleUtils.setRowHeight(sheet, cell.getRow(), rowHeights, totalCellHeight, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理【迷你图】适配
     * {@link SparklineChangeset}
     */
    private void buildSparkline(XSSFWorkbook workbook, SXSSFSheet sheet, ExcelCell cell, Cell poiCell, String fileGuid, boolean appendGuid) {
        // The extension list is fetched or added before the changeset check, so the worksheet has
        // one afterwards whether or not this cell has a sparkline.
        CTExtensionList extLst = XSSFSheets.of(sheet).getCTWorksheet().getExtLst();
        if (extLst == null) {
            extLst = XSSFSheets.of(sheet).getCTWorksheet().addNewExtLst();
        }
        SparklineChangeset sparklineChangeset;
        if ((sparklineChangeset = cell.getSparklineChangeset()) == null) {
            return;
        }
        // New elements are created in the worksheet's own DOM document, so they can be appended to
        // its extension nodes.
        Document doc = XSSFSheets.of(sheet).getCTWorksheet().getDomNode().getOwnerDocument();
        //获取 sparklineGroups 值
        Element sparklineGroups = null;
        List<CTExtension> extensions = extLst.getExtList();
        // The first sparkline creates the x14 extension with an empty sparklineGroups element.
        // Later cells look the extension up by URI and append to its first child. If no extension
        // has that URI, it is created.
        if (extensions != null) {
            for (int i = 0; i < extensions.size(); i++) {
                CTExtension extension = extensions.get(i);
                if (extension != null) {
                    // When several extensions carry this URI, the last one wins, and its first
                    // child is taken as the sparklineGroups element.
                    if (StringUtils.equals(extension.getUri(), "{05C60535-1F16-4fd2-B633-F4F36F0B64E0}")) {
                        Node node = extension.getDomNode();
                        sparklineGroups = (Element) node.getChildNodes().item(0);
                    }
                }
            }
        }
        if (sparklineGroups == null) {
            CTExtension ext = extLst.addNewExt();
            ext.setUri("{05C60535-1F16-4fd2-B633-F4F36F0B64E0}");
            Element node = (Element) ext.getDomNode();
            // The x14 prefix is declared on the new extension node, which then holds a single
            // sparklineGroups child.
            node.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:x14", "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main");
            sparklineGroups = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "sparklineGroups");
            node.appendChild(sparklineGroups);
        }

        //构建 sparklineGroup
        Element sparklineGroup = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "sparklineGroup");
        sparklineGroup.setAttribute("type", garriraToExcelSparklineType(sparklineChangeset.getType()));
        // Empty source cells are shown as gaps.
        sparklineGroup.setAttribute("displayEmptyCellsAs", "gap");

        // Each display flag is written only when it is true; a null flag counts as false.
        if (sparklineChangeset.getShowMarkers() != null && sparklineChangeset.getShowMarkers()) {
            sparklineGroup.setAttribute("markers", "1");
        }
        if (sparklineChangeset.getShowHigh() != null && sparklineChangeset.getShowHigh()) {
            sparklineGroup.setAttribute("high", "1");
        }
        if (sparklineChangeset.getShowLow() != null && sparklineChangeset.getShowLow()) {
            sparklineGroup.setAttribute("low", "1");
        }
        if (sparklineChangeset.getShowFirst() != null && sparklineChangeset.getShowFirst()) {
            sparklineGroup.setAttribute("first", "1");
        }
        if (sparklineChangeset.getShowLast() != null && sparklineChangeset.getShowLast()) {
            sparklineGroup.setAttribute("last", "1");
        }
        if (sparklineChangeset.getShowNegative() != null && sparklineChangeset.getShowNegative()) {
            sparklineGroup.setAttribute("negative", "1");
        }
        // rightToLeft,displayHidden,lineWeight,dateAxis,displayXAxis,minAxisType,maxAxisType 这些参数不设置
        sparklineGroup.setAttributeNS("http://schemas.microsoft.com/office/spreadsheetml/2015/revision2", "xr2:uid",
                "{" + UUID.randomUUID().toString().toUpperCase(Locale.ROOT) + "}");
        sparklineGroups.appendChild(sparklineGroup);
        // Each color falls back to a fixed ARGB default when blank. The append order fixes the
        // order of the child elements in the written XML, so keep it when adding elements.
        Element colorSeries = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorSeries");
        colorSeries.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorSeries()) ? "FF468CF8" : sparklineChangeset.getColorSeries());
        sparklineGroup.appendChild(colorSeries);
        Element colorNegative = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorNegative");
        colorNegative.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorNegative()) ? "FFF8873E" : sparklineChangeset.getColorNegative());
        sparklineGroup.appendChild(colorNegative);
        Element colorAxis = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorAxis");
        colorAxis.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorAxis()) ? "FF000000" : sparklineChangeset.getColorAxis());
        sparklineGroup.appendChild(colorAxis);
        Element colorMarkers = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorMarkers");
        colorMarkers.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorMarkers()) ? "FFF8873E" : sparklineChangeset.getColorMarkers());
        sparklineGroup.appendChild(colorMarkers);
        Element colorFirst = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorFirst");
        colorFirst.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorFirst()) ? "FFF8873E" : sparklineChangeset.getColorFirst());
        sparklineGroup.appendChild(colorFirst);
        Element colorLast = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorLast");
        colorLast.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorLast()) ? "FFF8873E" : sparklineChangeset.getColorLast());
        sparklineGroup.appendChild(colorLast);
        Element colorHigh = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorHigh");
        colorHigh.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorHigh()) ? "FFF8873E" : sparklineChangeset.getColorHigh());
        sparklineGroup.appendChild(colorHigh);
        Element colorLow = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "colorLow");
        colorLow.setAttribute("rgb", StringUtils.isBlank(sparklineChangeset.getColorLow()) ? "FFF8873E" : sparklineChangeset.getColorLow());
        sparklineGroup.appendChild(colorLow);

        Element sparklines = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "sparklines");
        sparklineGroup.appendChild(sparklines);
        // Without a source range, the group is written with an empty sparklines element.
        if (StringUtils.isNotBlank(sparklineChangeset.getSource())) {
            Element sparkline = doc.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "sparkline");
            sparklines.appendChild(sparkline);
            //<xm:f>Sheet1!C2:K2</xm:f>
            Document parentElementDocument = sparkline.getOwnerDocument();
            // The f element holds the data range and sits in the excel/2006/main namespace, with
            // no prefix in its name.
            Element f = parentElementDocument.createElementNS("http://schemas.microsoft.com/office/excel/2006/main", "f");
            sparkline.appendChild(f);
            Text text = parentElementDocument.createTextNode(sparklineChangeset.getSource());
            f.appendChild(text);

            //<xm:sqref>K2</xm:sqref>
            CellReference pCellRef = new CellReference(sheet.getSheetName(), poiCell.getRowIndex(), poiCell.getColumnIndex(), true, true);
            Element sqref = parentElementDocument.createElementNS("http://schemas.microsoft.com/office/excel/2006/main", "sqref");
            sparkline.appendChild(sqref);
            Text sqrefTxt = parentElementDocument.createTextNode(pCellRef.getCellRefParts()[2] + pCellRef.getCellRefParts()[1]);
            sqref.appendChild(sqrefTxt);
        }
    }

    /**
     * 处理源类型到 excel 的 sparkline 类型映射
     */
    public static String garriraToExcelSparklineType(String garriraType) {
        // "columns" maps to column and "breakeven" to stacked; every other value, null included,
        // gives line.
        String type = "line";
        if (StringUtils.equals("columns", garriraType)) {
            type = "column";
        } else if (StringUtils.equals("breakeven", garriraType)) {
            type = "stacked";
        }
        return type;
    }
}
