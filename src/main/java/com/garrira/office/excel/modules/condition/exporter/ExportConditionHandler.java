/*
 * Exports a sheet's stored conditional-format definitions as Apache POI XSSF
 * conditional-formatting rules once the sheet has been written. postSheetHandle parses each JSON
 * definition with Gson and orders them by sort index or priority. It sends version 1 entries to
 * buildCondition and version 2 entries to buildConditionV2, which picks a builder by rule type,
 * applies font and fill styles, and registers the rule on the target ranges. Rule kinds the POI
 * API does not model directly are finished by editing the underlying CTCfRule. Data bars also get
 * a parallel x14 extension block written as raw DOM, whose container is held in a ThreadLocal for
 * one postSheetHandle call.
 */
package com.garrira.office.excel.modules.condition.exporter;

import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.NumberUtils2;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.common.utils.formula.FormulaParseOptions;
import com.garrira.office.excel.common.constant.ConditionConstants.StyleKind;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.condition.XSSFFontFormattingHelper;
import com.garrira.office.excel.modules.condition.model.ConditionFormatAttribute;
import com.garrira.office.excel.modules.condition.model.OperationAttribute;
import com.garrira.office.excel.modules.condition.model.SelectionAttribute;
import com.garrira.office.shark.formula.FormulaResult;
import com.garrira.office.shark.formula.FormulaConversion;

import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.formula.FormulaType;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.ConditionalFormattingThreshold;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.ss.util.NumberToTextConverter;
import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFColorScaleFormatting;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingRule;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingThreshold;
import org.apache.poi.xssf.usermodel.XSSFFontFormatting;
import org.apache.poi.xssf.usermodel.XSSFPatternFormatting;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheetConditionalFormatting;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataBar;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCfType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCfvoType;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STConditionalFormattingOperator;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * 导出条件格式
 */
public class ExportConditionHandler implements SheetHandler {

    /**
     * Holds the x14 conditionalFormattings element that createExtConditionalFormatting makes for
     * the first data bar of a sheet. Later data bars in the same postSheetHandle call append under
     * this one container. It is removed in postSheetHandle's finally block, so the next sheet does
     * not append into the previous sheet's XML.
     */
    private ThreadLocal<Element> extConditionalFormattingThreadLocal = new ThreadLocal<>();

    /**
     * Built lazily by getDataBarAndScaleFormulaParseOptions on first use and then reused by every
     * data-bar and color-scale formula conversion that this handler instance performs.
     */
    private FormulaParseOptions dataBarAndScaleFormulaParseOptions = null;

    /**
     * Runs after the sheet content exists, so rules can be attached to the XSSF sheet. Each
     * definition is built in its own try block: one malformed rule is logged with its position in
     * the sorted list, and the rules after it are still exported. Versions other than 1 and 2 are
     * skipped silently.
     */
    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        try {
            // The rules are written through the XSSF API, so the context's sheet is first resolved
            // to an XSSFSheet by XSSFSheets.of.
            XSSFSheet xssfSheet = XSSFSheets.of(context.getSheet());

            // The result is already sorted by sortIndex or priority, so rules are added to the
            // sheet in that order.
            List<ConditionFormatAttribute> formatAttributes = getConditionFormatInfo(context.getExportContext().getConditionFormats());
            for (int i = 0; i < formatAttributes.size(); i++) {
                try {
                    ConditionFormatAttribute formatAttribute = formatAttributes.get(i);
                    switch (formatAttribute.getVersion()) {
                        case 1:
                            buildCondition(xssfSheet, formatAttribute);
                            break;
                        case 2:
                            buildConditionV2(xssfSheet, formatAttribute);
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    context.logError(getClass(), "导出条件格式异常-" + i, e);
                }
            }
        } catch (Exception e) {
            context.logError(getClass(), "导出条件格式异常", e);
        } finally {
            // Runs even when parsing or a builder throws, so a half-built x14 container never
            // leaks into the next sheet handled on this thread.
            if (extConditionalFormattingThreadLocal.get() != null) {
                extConditionalFormattingThreadLocal.remove();
            }
        }
    }

    /**
     * Builds the version 1 rule from cell selections, a rule type and one or two values, and
     * always uses a background fill as its only style. An empty or literal two-quote value with
     * EQUAL or CONTAINS becomes a zero-length test. CONTAINS otherwise becomes a containsText
     * rule. Any other type becomes a cell-value comparison.
     */
    private void buildCondition(XSSFSheet xssfSheet, ConditionFormatAttribute formatAttribute) {
        XSSFSheetConditionalFormatting sheetFormatting = xssfSheet.getSheetConditionalFormatting();

        List<SelectionAttribute> selections = formatAttribute.getSelections();
        // A null selection list exports nothing. An empty list yields no ranges.
        if (selections == null) {
            return;
        }

        List<CellRangeAddress> rangeAddress = buildCellRangesFromSections(selections);
        // The list returned by ExcelUtils.mergeOverlappingRanges is used both for getLeftTopCell
        // and for the final addConditionalFormatting call.
        rangeAddress = ExcelUtils.mergeOverlappingRanges(rangeAddress);

        OperationAttribute opAttr = OperationAttribute.build(formatAttribute.getRuleType());
        String value = formatAttribute.getValue();
        String value2 = formatAttribute.getValue2();

        // getColor gives an automatic colour for a blank value, so only a non-blank, non-hex
        // string returns null here, and then the whole rule is dropped.
        XSSFColor backgroundColor = getColor(formatAttribute.getBackground());
        if (backgroundColor == null) {
            return;
        }

        XSSFConditionalFormattingRule xssfRule;
        // A value of exactly two double-quote characters counts as empty, like a null or empty
        // value. Both produce a LEN(cell)=0 formula instead of a comparison with an empty string.
        if ((opAttr == OperationAttribute.EQUAL || opAttr == OperationAttribute.CONTAINS)
                && (TextUtils.isEmpty(value) || value.equals("\"\""))) {
            // 等于空，这里按长度为0来处理
            String firstCellAddress = getLeftTopCell(rangeAddress);
            // Conditional-format formulas are written relative to the top-left cell of the applied
            // ranges, which is why that cell's address goes into the formula.
            xssfRule = sheetFormatting.createConditionalFormattingRule(getEqualsEmptyFormula(firstCellAddress));
        } else if (opAttr == OperationAttribute.CONTAINS) {
            String firstCellAddress = getLeftTopCell(rangeAddress);
            String text = value;
            // Inside a quoted formula string a quote must be doubled. For example, ab"c becomes
            // ab""c, and the escaped text is used both in the formula and in the rule's text
            // attribute.
            if (StringUtils.isNotEmpty(value) && text.contains("\"")) {
                // 文本换成两个引号，其余不变
                text = text.replace("\"", "\"\"");
            }
            // 包含 (特殊规则，表达式导出)
            String formula = getContainsFormula(firstCellAddress, text);
            // POI's expression factory stores its argument as formula 0, so an empty placeholder
            // is created and removed at once. The raw CTCfRule then gets the containsText type,
            // operator, text and the SEARCH formula.
            xssfRule = sheetFormatting.createConditionalFormattingRule("");
            CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(xssfRule);
            ctCfRule.removeFormula(0);
            ctCfRule.setType(STCfType.CONTAINS_TEXT);
            ctCfRule.setOperator(STConditionalFormattingOperator.CONTAINS_TEXT);
            ctCfRule.setText(text);
            ctCfRule.addFormula(formula);
        } else {
            // EQUAL is the fallback, so EQUAL and any operation not listed below both export as an
            // equality test.
            byte op = ComparisonOperator.EQUAL;
            switch (opAttr) {
                case LESSTHAN:
                    op = ComparisonOperator.LT;
                    break;
                case GREATERTHAN:
                    op = ComparisonOperator.GT;
                    break;
                case BETWEEN:
                    op = ComparisonOperator.BETWEEN;
                    break;
                default:
                    break;
            }
            // Both values go through stringToFormula, so numbers, percents, dates and times become
            // numeric literals and anything else becomes a quoted string. For a non-BETWEEN
            // operator value2 is passed as well, possibly null or empty.
            xssfRule = sheetFormatting.createConditionalFormattingRule(op, stringToFormula(value), stringToFormula(value2));
        }
        XSSFPatternFormatting patternFormatting = xssfRule.createPatternFormatting();
        patternFormatting.setFillBackgroundColor(backgroundColor);

        sheetFormatting.addConditionalFormatting(ExcelUtils.toRangeArray(rangeAddress), xssfRule);
    }

    /**
     * Builds a version 2 rule from A1-style ranges, a rule-type name, an operator code, a params
     * array and a style array. The builder for the rule type creates the rule or returns null to
     * skip it. Only NORMAL-kind rules get the shared font and fill styling here, because data bars
     * and color scales write their colours inside their own builders.
     */
    private void buildConditionV2(XSSFSheet xssfSheet, ConditionFormatAttribute formatAttribute) {
        XSSFSheetConditionalFormatting sheetFormatting = xssfSheet.getSheetConditionalFormatting();

        List<CellRangeAddress> cellRangeAddresses = buildCellRangesFromRanges(formatAttribute.getRanges());
        // No parseable ranges means there is nowhere to apply the rule, so it is skipped.
        // buildCellRangesFromRanges returns null for a null or empty array.
        if (cellRangeAddresses == null || cellRangeAddresses.isEmpty()) {
            return;
        }
        cellRangeAddresses = ExcelUtils.mergeOverlappingRanges(cellRangeAddresses);

        StyleKind styleKind = StyleKind.NORMAL;

        XSSFConditionalFormattingRule xssfRule;
        switch (formatAttribute.getRuleType()) {
            case "cellValue":
                xssfRule = buildComparisonRule(sheetFormatting, formatAttribute, cellRangeAddresses);
                break;
            case "text":
                xssfRule = buildTextComparisonRule(sheetFormatting, formatAttribute, cellRangeAddresses);
                break;
            case "duplicate":
                xssfRule = buildDuplicateUniqueRule(sheetFormatting, true);
                break;
            case "unique":
                xssfRule = buildDuplicateUniqueRule(sheetFormatting, false);
                break;
            case "custom":
                xssfRule = buildFormulaRule(xssfSheet, sheetFormatting, formatAttribute, cellRangeAddresses);
                break;
            case "top10":
                xssfRule = buildTop10Rule(sheetFormatting, formatAttribute);
                break;
            case "average":
                xssfRule = buildAverageRule(sheetFormatting, formatAttribute);
                break;
            case "dataBar":
                styleKind = StyleKind.DATA_BAR;
                xssfRule = buildDataBarRule(xssfSheet, sheetFormatting, formatAttribute, cellRangeAddresses);
                break;
            case "twoScale":
            case "threeScale":
                styleKind = StyleKind.COLOR_SCALE;
                xssfRule = buildColorScaleRule(xssfSheet, sheetFormatting, formatAttribute);
                break;
            default:
                // Unknown rule-type names are skipped without logging.
                return;
        }

        // Each builder returns null for an operator code it does not know or, for custom formulas,
        // a formula that fails to convert.
        if (xssfRule == null) {
            return;
        }

        switch (styleKind) {
            case NORMAL:
                // 通用规则写协议
                XSSFColor fontColor = null;
                XSSFColor backgroundColor = null;
                boolean fontBold = false;
                boolean fontItalic = false;
                short fontUnderline = 0;
                boolean fontStrike = false;
                // The style array is positional: font colour, background colour, bold, italic,
                // underline type and strike. Fewer than two entries means no colours. Each later
                // flag is read only if the array reaches its position, so for example a size of 3
                // sets bold but leaves italic, underline and strike at their defaults.
                JsonArray styles = formatAttribute.getStyle();
                if (styles != null && !styles.isJsonNull()) {
                    int size = styles.size();
                    if (size >= 2) {
                        fontColor = getColor(styles.get(0));
                        backgroundColor = getColor(styles.get(1));
                        if (size >= 3) {
                            fontBold = getBooleanValue(styles.get(2));
                            if (size >= 4) {
                                fontItalic = getBooleanValue(styles.get(3));
                                if (size >= 5) {
                                    fontUnderline = getShortValue(styles.get(4));
                                    if (size >= 6) {
                                        fontStrike = getBooleanValue(styles.get(5));
                                    }
                                }
                            }
                        }
                    }
                }

                // getColor returns an automatic colour, not null, for a blank or JSON-null entry,
                // so a fill is written in that case too. Only an entry that is not a hex colour is
                // skipped.
                if (backgroundColor != null) {
                    XSSFPatternFormatting patternFormatting = xssfRule.createPatternFormatting();
                    patternFormatting.setFillBackgroundColor(backgroundColor);
                }

                // A font block is added only when something differs from the default, so plain
                // fill-only rules carry no font element.
                if (fontColor != null || fontBold || fontItalic || fontUnderline > 0 || fontStrike) {
                    XSSFFontFormatting fontFormatting = xssfRule.createFontFormatting();
                    if (fontColor != null) {
                        fontFormatting.setFontColor(fontColor);
                    }
                    // Italic and bold are written together because POI sets both in one call.
                    // Underline is written as the raw short from the style array, and 0 means
                    // none.
                    fontFormatting.setFontStyle(fontItalic, fontBold);
                    fontFormatting.setUnderlineType(fontUnderline);
                    XSSFFontFormattingHelper.setStrike(fontFormatting, fontStrike);
                }
                break;
            default:
                // 数据条和色阶的样式在各自的规则里写入，不使用通用逻辑
                break;
        }

        sheetFormatting.addConditionalFormatting(ExcelUtils.toRangeArray(cellRangeAddresses), xssfRule);
    }

    /**
     * Each map value is one JSON-encoded ConditionFormatAttribute, and map keys are ignored. The
     * sort key is sortIndex for version 1 and priority for version 2. Any other version sorts as
     * 0.
     */
    private List<ConditionFormatAttribute> getConditionFormatInfo(Map<String, String> conditionFormats) {
        Collection<String> values = conditionFormats.values();
        List<ConditionFormatAttribute> formatAttributes = Lists.newArrayList();
        Gson gson = new Gson();
        for (String value : values) {
            formatAttributes.add(gson.fromJson(value, ConditionFormatAttribute.class));
        }

        // List.sort is stable, so entries with equal keys keep the iteration order of the map's
        // values. Ascending keys give, for example, priorities 3, 1, 2 the order 1, 2, 3.
        formatAttributes.sort((o1, o2) -> {
            int sortIndex1 = 0;
            int sortIndex2 = 0;
            switch (o1.getVersion()) {
                case 1:
                    sortIndex1 = o1.getSortIndex();
                    break;
                case 2:
                    sortIndex1 = o1.getPriority();
                    break;
                default:
                    break;
            }

            switch (o2.getVersion()) {
                case 1:
                    sortIndex2 = o2.getSortIndex();
                    break;
                case 2:
                    sortIndex2 = o2.getPriority();
                    break;
                default:
                    break;
            }
            return sortIndex1 - sortIndex2;
        });
        return formatAttributes;

    }

    /**
     * Turns each selection's top-left cell plus row and column counts into a range. Selections
     * that start beyond the last row or column index of SpreadsheetVersion.EXCEL2007 are dropped.
     */
    private List<CellRangeAddress> buildCellRangesFromSections(List<SelectionAttribute> selections) {
        List<CellRangeAddress> rangeAddress = Lists.newArrayList();
        for (SelectionAttribute selection : selections) {
            int row = selection.getRow();
            int maxRowCount = SpreadsheetVersion.EXCEL2007.getLastRowIndex();
            if (row > maxRowCount) {
                continue;
            }

            int col = selection.getCol();
            int maxColCount = SpreadsheetVersion.EXCEL2007.getLastColumnIndex();
            if (col > maxColCount) {
                continue;
            }

            int rowCount = selection.getRowCount();
            int colCount = selection.getColCount();
            // A count of 0 or less is treated as 1, and the end is clamped to the sheet limits.
            // For example, row 2 with rowCount 3 gives rows 2 to 4, and rowCount 0 gives row 2
            // alone.
            int maxRow = Math.min(row + (rowCount > 0 ? (rowCount - 1) : 0), maxRowCount);
            int maxCol = Math.min(col + (colCount > 0 ? (colCount - 1) : 0), maxColCount);

            rangeAddress.add(new CellRangeAddress(row, maxRow, col, maxCol));
        }

        return rangeAddress;
    }

    /**
     * Range strings use an underscore instead of a colon, so A1_C5 is read as A1:C5. An
     * unparseable string makes CellRangeAddress.valueOf throw, and postSheetHandle logs that
     * rule's failure.
     */
    private List<CellRangeAddress> buildCellRangesFromRanges(String[] ranges) {
        if (ranges == null || ranges.length == 0) {
            return null;
        }
        List<CellRangeAddress> rangeAddresses = Lists.newArrayList();
        for (String s : ranges) {
            String range = s.replace("_", ":");
            rangeAddresses.add(CellRangeAddress.valueOf(range));
        }
        return rangeAddresses;
    }

    /**
     * Builds a cell-value comparison from operator codes 0 to 7, mapped in order to equal, not
     * equal, greater, greater-or-equal, less, less-or-equal, between and not between. params[0]
     * and params[1] are run through stringToFormula to become the two operands.
     */
    private XSSFConditionalFormattingRule buildComparisonRule(XSSFSheetConditionalFormatting sheetFormatting, ConditionFormatAttribute formatAttribute,
                                              List<CellRangeAddress> rangeAddresses) {

        int operator = formatAttribute.getOperator();

        // formula1 starts as an empty string, so a missing first param still reaches the
        // equality-with-empty check below. formula2 stays null unless a second param is given.
        String formula1 = "";
        String formula2 = null;
        JsonArray paramsArray = formatAttribute.getParams();
        if (paramsArray != null && !paramsArray.isJsonNull()) {
            if (paramsArray.size() > 0) {
                JsonElement param0 = formatAttribute.getParams().get(0);
                if (param0 != null && !param0.isJsonNull()) {
                    formula1 = param0.getAsString();
                    formula1 = stringToFormula(formula1);
                }
            }

            if (paramsArray.size() > 1) {
                JsonElement param1 = formatAttribute.getParams().get(1);
                if (param1 != null && !param1.isJsonNull()) {
                    formula2 = param1.getAsString();
                    formula2 = stringToFormula(formula2);
                }
            }
        }

        // Equality with an empty value cannot be written as a plain comparison, so it becomes
        // LEN(topLeftCell)=0, the same as in version 1.
        if (operator == 0 && StringUtils.isEmpty(formula1)) {
            // 这里按长度为0来处理
            String firstCellAddress = getLeftTopCell(rangeAddresses);
            return sheetFormatting.createConditionalFormattingRule(getEqualsEmptyFormula(firstCellAddress));
        } else {
            int op;
            switch (operator) {
                case 0: // 两个数相等
                    op = ComparisonOperator.EQUAL;
                    break;
                case 1: // 两个数不相等
                    op = ComparisonOperator.NOT_EQUAL;
                    break;
                case 2: // 大于
                    op = ComparisonOperator.GT;
                    break;
                case 3: // 大于或等于
                    op = ComparisonOperator.GE;
                    break;
                case 4: // 小于
                    op = ComparisonOperator.LT;
                    break;
                case 5: // 小于或等于
                    op = ComparisonOperator.LE;
                    break;
                case 6: // 在两个数之间
                    op = ComparisonOperator.BETWEEN;
                    break;
                case 7: // 不在两个数之间
                    op = ComparisonOperator.NOT_BETWEEN;
                    break;
                default:
                    // 配置错误的时候， 跳过该条规则
                    return null;
            }
            // The operator codes all lie in byte range, so the cast to POI's byte operator is
            // lossless.
            return sheetFormatting.createConditionalFormattingRule((byte) op, formula1, formula2);
        }
    }

    /**
     * Builds text rules for operator codes 0 to 3: contains, not contains, begins with and ends
     * with. Each code gets the matching rule type, a formula against the top-left cell and the
     * text itself. With code 0 and empty text, the rule falls back to a zero-length test.
     */
    private XSSFConditionalFormattingRule buildTextComparisonRule(XSSFSheetConditionalFormatting sheetFormatting,
                                                  ConditionFormatAttribute formatAttribute, List<CellRangeAddress> rangeAddresses) {
        String firstCellAddress = getLeftTopCell(rangeAddresses);
        int operator = formatAttribute.getOperator();

        String formula1 = "";
        // Unlike the numeric builder, this reads params[0] directly with no check on the array
        // itself.
        JsonElement param0 = formatAttribute.getParams().get(0);
        if (param0 != null && !param0.isJsonNull()) {
            formula1 = param0.getAsString();
        }
        if (StringUtils.isNotEmpty(formula1)) {
            // Quotes are doubled before use, so the text is valid inside the quoted formula
            // strings below. For example, say "hi" becomes say ""hi"".
            if (formula1.contains("\"")) {
                // 文本换成两个引号，其余不变
                formula1 = formula1.replace("\"", "\"\"");
            }
        }

        if (operator == 0 && StringUtils.isEmpty(formula1)) {
            // 这里按长度为0来处理
            return sheetFormatting.createConditionalFormattingRule(getEqualsEmptyFormula(firstCellAddress));
        } else {

            STCfType.Enum stCfType;
            String formula;
            STConditionalFormattingOperator.Enum myOperator;
            switch (operator) {
                case 0: // 包含
                    stCfType = STCfType.CONTAINS_TEXT;
                    formula = getContainsFormula(firstCellAddress, formula1);
                    myOperator = STConditionalFormattingOperator.CONTAINS_TEXT;
                    break;
                case 1: // 不包含
                    stCfType = STCfType.NOT_CONTAINS_TEXT;
                    formula = getNotContainsFormula(firstCellAddress, formula1);
                    myOperator = STConditionalFormattingOperator.NOT_CONTAINS;
                    break;
                case 2: // 开头为
                    stCfType = STCfType.BEGINS_WITH;
                    formula = getBeginsWithFormula(firstCellAddress, formula1);
                    myOperator = STConditionalFormattingOperator.BEGINS_WITH;
                    break;
                case 3: // 结尾为
                    stCfType = STCfType.ENDS_WITH;
                    formula = getEndsWithFormula(firstCellAddress, formula1);
                    myOperator = STConditionalFormattingOperator.ENDS_WITH;
                    break;
                default:
                    // 配置错误的时候， 跳过该条规则
                    return null;
            }

            // The typed rule is built by creating an expression rule and removing its placeholder
            // formula. The CTCfRule then receives the type, the operator, the escaped text and the
            // formula derived from it.
            XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingRule("");
            CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(rule);
            ctCfRule.removeFormula(0);
            ctCfRule.setType(stCfType);
            ctCfRule.setOperator(myOperator);
            ctCfRule.setText(formula1);
            ctCfRule.addFormula(formula);
            return rule;
        }
    }

    /**
     * Duplicate and unique rules take no formula and no parameters. The rule type alone tells the
     * spreadsheet to compare values across the applied range.
     */
    private XSSFConditionalFormattingRule buildDuplicateUniqueRule(XSSFSheetConditionalFormatting sheetFormatting, boolean duplicate) {
        STCfType.Enum stCfType = duplicate ? STCfType.DUPLICATE_VALUES : STCfType.UNIQUE_VALUES;
        XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingRule("");
        CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(rule);
        ctCfRule.removeFormula(0);
        ctCfRule.setType(stCfType);
        return rule;
    }

    /**
     * Operator 4 is a user formula converted for the current sheet by FormulaConversion. Operators
     * 0 to 3 become blank and error tests on the top-left cell. Any other code returns null.
     */
    private XSSFConditionalFormattingRule buildFormulaRule(XSSFSheet sheet, XSSFSheetConditionalFormatting sheetFormatting,
                                           ConditionFormatAttribute formatAttribute, List<CellRangeAddress> cellRangeAddresses) {
        int operator = formatAttribute.getOperator();
        if (operator == 4) { //自定义公式
            String formula = null;
            JsonArray params = formatAttribute.getParams();
            if (params != null && !params.isJsonNull()) {
                if (params.size() > 0) {
                    JsonElement param0 = params.get(0);
                    if (param0 != null && !param0.isJsonNull()) {
                        formula = param0.getAsString();
                    }
                }
            }
            // A blank or missing formula skips conversion and is passed to the rule factory as it
            // stands.
            if (TextUtils.isNotBlank(formula)) {
                XSSFWorkbook workbook = sheet.getWorkbook();
                // The sheet index is passed so the converter can resolve unqualified references
                // against this sheet.
                int sheetIndex = workbook.getSheetIndex(sheet);
                FormulaConversion.WorkbookConverter converter = new FormulaConversion.WorkbookConverter(workbook);
                FormulaResult.ConvertOutcome outcome = converter.convert(formula, FormulaType.CONDFORMAT, sheetIndex);
                if (outcome.error != null) {
                    // 公式非法时跳过该条规则
                    return null;
                }
                formula = outcome.formula;
            }
            return sheetFormatting.createConditionalFormattingRule(formula);
        }

        String firstCellAddress = getLeftTopCell(cellRangeAddresses);
        STCfType.Enum stCfType;
        String formula;
        switch (operator) {
            case 0: // 包含空单元格
                stCfType = STCfType.CONTAINS_BLANKS;
                formula = getContainsBlanksFormula(firstCellAddress);
                break;
            case 1: // 不包含空单元格
                stCfType = STCfType.NOT_CONTAINS_BLANKS;
                formula = getNotContainsBlanksFormula(firstCellAddress);
                break;
            case 2: // 包含错误值
                stCfType = STCfType.CONTAINS_ERRORS;
                formula = getContainsErrorFormula(firstCellAddress);
                break;
            case 3: // 不包含错误值
                stCfType = STCfType.NOT_CONTAINS_ERRORS;
                formula = getNotContainsErrorFormula(firstCellAddress);
                break;
            default:
                return null;
        }

        // The type-specific formula replaces the placeholder, as in the text rules. No operator is
        // set because these rule types take none.
        XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingRule("");
        CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(rule);
        ctCfRule.removeFormula(0);
        ctCfRule.setType(stCfType);
        ctCfRule.addFormula(formula);
        return rule;
    }

    /**
     * Builds a top/bottom-N rule. Operator 0 selects the top and 1 the bottom. params[0] is the
     * rank, defaulting to 10. params[1] equal to 1 turns the rank into a percentage.
     */
    private XSSFConditionalFormattingRule buildTop10Rule(XSSFSheetConditionalFormatting sheetFormatting, ConditionFormatAttribute formatAttribute) {
        boolean percent = false;
        boolean bottom = false;
        long rank = 10;
        int operator = formatAttribute.getOperator();
        switch (operator) {
            case 0: // 项
                break;
            case 1:// 最小项
                bottom = true;
                break;
            default:
                return null;
        }

        JsonArray params = formatAttribute.getParams();
        if (params != null && !params.isJsonNull()) {
            // The switch on i reads only the first two params and ignores any extra ones. A
            // missing params array keeps the defaults.
            for (int i = 0; i < params.size(); i++) {
                switch (i) {
                    case 0:
                        JsonElement param0 = params.get(0);
                        if (param0 != null && !param0.isJsonNull()) {
                            rank = param0.getAsLong();
                        }
                        break;
                    case 1:
                        JsonElement param1 = params.get(1);
                        if (param1 != null && !param1.isJsonNull()) {
                            // getAsByte reads the percent flag, so only an exact 1 enables it. Any
                            // other number leaves the rank as a count.
                            int myPercent = param1.getAsByte();
                            if (myPercent == 1) {
                                percent = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        // The percent and bottom attributes are written only when true, leaving them absent
        // otherwise. The rank is always written, for example 10 when no params are given.
        XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingRule("");
        CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(rule);
        ctCfRule.removeFormula(0);
        ctCfRule.setType(STCfType.TOP_10);
        if (percent) {
            ctCfRule.setPercent(true);
        }
        if (bottom) {
            ctCfRule.setBottom(true);
        }
        ctCfRule.setRank(rank);
        return rule;
    }

    /**
     * Builds an above/below-average rule from operator codes 0 to 9. Even codes from 4 up mean
     * above and odd ones below, and each pair adds one more standard deviation. For example, code
     * 5 yields aboveAverage false with stdDev 1, and code 3 yields below with equalAverage true.
     */
    private XSSFConditionalFormattingRule buildAverageRule(XSSFSheetConditionalFormatting sheetFormatting, ConditionFormatAttribute formatAttribute) {
        boolean aboveAverage = true;
        boolean equalAverage = false;
        int stdDev = 0;
        int operator = formatAttribute.getOperator();
        switch (operator) {
            case 0: // 高于平均值
                break;
            case 1:// 低于平均值
                aboveAverage = false;
                break;
            case 2:// 等于或高于平均
                equalAverage = true;
                break;
            case 3:// 等于或低于平均
                aboveAverage = false;
                equalAverage = true;
                break;
            case 4:// 高于平均值1个标准偏差
                stdDev = 1;
                break;
            case 5:// 低于平均值1个标准偏差
                aboveAverage = false;
                stdDev = 1;
                break;
            case 6:// 高于平均值2个标准偏差
                stdDev = 2;
                break;
            case 7:// 低于平均值2个标准偏差
                aboveAverage = false;
                stdDev = 2;
                break;
            case 8:// 高于平均值3个标准偏差
                stdDev = 3;
                break;
            case 9:// 低于平均值3个标准偏差
                aboveAverage = false;
                stdDev = 3;
                break;
            default:
                return null;
        }

        XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingRule("");
        CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(rule);
        ctCfRule.removeFormula(0);
        ctCfRule.setType(STCfType.ABOVE_AVERAGE);
        // Attributes are set only when they differ from the defaults, so code 0 writes a bare
        // aboveAverage rule with no extra attributes.
        if (!aboveAverage) {
            ctCfRule.setAboveAverage(false);
        }
        if (equalAverage) {
            ctCfRule.setEqualAverage(true);
        }
        if (stdDev > 0) {
            ctCfRule.setStdDev(stdDev);
        }
        return rule;
    }

    /**
     * Builds a data bar in two parts. The first is a standard cfRule with a colour and min/max
     * cfvo entries. The second is an x14 cfRule carrying length, gradient, negative-fill and axis
     * settings. The two are linked by a shared GUID-style id. params holds minType, minValue,
     * maxType, maxValue and hideValue in that order. style holds the bar colour, the negative
     * colour and the gradient flag.
     */
    private XSSFConditionalFormattingRule buildDataBarRule(XSSFSheet xssfSheet, XSSFSheetConditionalFormatting sheetFormatting, ConditionFormatAttribute formatAttribute,
                                           List<CellRangeAddress> cellRangeAddresses) {
        boolean hideValue = false;
        boolean gradient = false;
        // Value-type codes follow buildDataBarValueExt: 0 num, 1 min, 2 max, 3 percent, 4
        // percentile, 5 autoMin, 6 formula, 7 autoMax. Without params the bar scales from autoMin
        // to autoMax.
        int minType = 5; // autoMin
        int maxType = 7; // autoMax
        String minFormula = null;
        String maxFormula = null;

        JsonArray paramsArray = formatAttribute.getParams();
        if (paramsArray != null && !paramsArray.isJsonNull()) {
            for (int i = 0; i < paramsArray.size(); i++) {
                switch (i) {
                    case 0:
                        JsonElement element0 = paramsArray.get(i);
                        if (element0 != null && !element0.isJsonNull()) {
                            minType = element0.getAsInt();
                        }
                        break;
                    case 1:
                        JsonElement element1 = paramsArray.get(i);
                        if (element1 != null && !element1.isJsonNull()) {
                            minFormula = element1.getAsString();
                        }
                        break;
                    case 2:
                        JsonElement element2 = paramsArray.get(i);
                        if (element2 != null && !element2.isJsonNull()) {
                            maxType = element2.getAsInt();
                        }
                        break;
                    case 3:
                        JsonElement element3 = paramsArray.get(i);
                        if (element3 != null && !element3.isJsonNull()) {
                            maxFormula = element3.getAsString();
                        }
                        break;
                    case 4:
                        JsonElement element4 = paramsArray.get(i);
                        if (element4 != null && !element4.isJsonNull()) {
                            int myHideValue = element4.getAsByte();
                            if (myHideValue == 1) {
                                hideValue = true;
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        JsonArray styles = formatAttribute.getStyle();
        if (styles != null && !styles.isJsonNull()) {
            // The gradient flag sits at style index 2 and only an exact 1 enables it. Otherwise
            // the x14 element gets gradient="0", which means a solid bar.
            if (styles.size() >= 3) {
                JsonElement element2 = styles.get(2);
                if (element2 != null && !element2.isJsonNull()) {
                    int myGradient = element2.getAsByte();
                    if (myGradient == 1) {
                        gradient = true;
                    }
                }
            }
        }

        // A fresh braced uppercase UUID identifies this bar. It is written both in the base rule's
        // extension and as the id of the x14 cfRule, so the two parts refer to each other.
        String extId = '{' + UUID.randomUUID().toString().toUpperCase(Locale.ROOT) + '}';

        XSSFColor color = getColorFromStyle(formatAttribute, 0);
        // POI's data-bar factory creates the dataBar element, and its two cfvo entries are then
        // edited in place as the minimum and maximum.
        XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingRule(color);
        CTCfRule ctCfRule = CfRuleAccess.getCTCfRule(rule);
        CTDataBar dataBar = ctCfRule.getDataBar();

        if (hideValue) {
            // 只需要处理隐藏值的情况，显示时不需要管
            dataBar.setShowValue(false);
        }

        // 最大最小值的类型和值，类型 6 为公式
        if (minType == 6 || maxType == 6) {
            // Formula-type bounds are converted with the lenient shared options. If conversion
            // fails, the raw text from params is kept rather than dropping the bar.
            FormulaParseOptions options = getDataBarAndScaleFormulaParseOptions();
            XSSFWorkbook workbook = xssfSheet.getWorkbook();
            FormulaConversion.WorkbookConverter converter = new FormulaConversion.WorkbookConverter(workbook, options);
            FormulaResult.ConvertOutcome outcome;
            if (minType == 6) {
                outcome = converter.convertWithOptions(minFormula, FormulaType.CONDFORMAT, workbook.getSheetIndex(xssfSheet));
                if (outcome.isSuccess()) {
                    minFormula = outcome.formula;
                }
            }
            if (maxType == 6) {
                outcome = converter.convertWithOptions(maxFormula, FormulaType.CONDFORMAT, workbook.getSheetIndex(xssfSheet));
                if (outcome.isSuccess()) {
                    maxFormula = outcome.formula;
                }
            }
        }
        // Index 0 is the minimum and index 1 the maximum. Types with no base-schema value, such as
        // autoMin, leave the cfvo as the factory created it.
        buildDataBarValue(dataBar.getCfvoArray(0), minType, minFormula);
        buildDataBarValue(dataBar.getCfvoArray(1), maxType, maxFormula);

        // 扩展规则
        CTExtensionList extensionList = ctCfRule.addNewExtLst();
        CTExtension ctExtension = extensionList.addNewExt();
        ctExtension.setUri("{B025F937-C7B1-47D3-B67F-A62EFF666E3E}");

        Element extElement = (Element)ctExtension.getDomNode();
        Document document = extElement.getOwnerDocument();
        // The x14 prefix is declared on the ext element itself, so the id element created in that
        // namespace serializes with a bound prefix.
        extElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:x14", "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main");
        Element element = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "id");
        extElement.appendChild(element);
        element.appendChild(document.createTextNode(extId));

        // The per-sheet container lives in the worksheet's XML document, which may differ from the
        // rule's document. New elements are therefore created from this document.
        Element dataBarParentElement = createExtConditionalFormatting(xssfSheet);
        document = dataBarParentElement.getOwnerDocument();

        Element cfRuleElement = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "cfRule");
        dataBarParentElement.appendChild(cfRuleElement);
        cfRuleElement.setAttribute("type", "dataBar");
        cfRuleElement.setAttribute("id", extId);
        Element dbElement = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "dataBar");
        cfRuleElement.appendChild(dbElement);
        // minLength 0 and maxLength 100 are written explicitly on every x14 data bar, whatever the
        // input.
        dbElement.setAttribute("minLength", "0");
        dbElement.setAttribute("maxLength", "100");
        if (!gradient) {
            dbElement.setAttribute("gradient", "0");
        }
        element = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "cfvo");
        dbElement.appendChild(element);
        buildDataBarValueExt(element, minType, minFormula);
        element = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "cfvo");
        dbElement.appendChild(element);
        buildDataBarValueExt(element, maxType, maxFormula);
        String negativeColor;
        XSSFColor negativeFillColor = getColorFromStyle(formatAttribute, 1);
        // A missing or non-hex negative colour falls back to the bar colour. If that is not an RGB
        // colour either, for example an automatic colour, a fixed ARGB value is used.
        if (negativeFillColor == null) {
            negativeFillColor = color;
        }
        if (negativeFillColor != null && negativeFillColor.isRGB()) {
            negativeColor = negativeFillColor.getARGBHex();
        } else {
            negativeColor = "FFFF0000";
        }
        element = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "negativeFillColor");
        dbElement.appendChild(element);
        element.setAttribute("rgb", negativeColor);
        element = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "axisColor");
        dbElement.appendChild(element);
        element.setAttribute("rgb", "FF000000");
        // The sqref lists the same ranges as the base rule, space-separated in the xm namespace,
        // for example A1:A10 C1:C10.
        element = document.createElementNS("http://schemas.microsoft.com/office/excel/2006/main", "sqref");
        dataBarParentElement.appendChild(element);
        List<String> mergeAddresses = new ArrayList<>(cellRangeAddresses.size());
        for (CellRangeAddress address : cellRangeAddresses) {
            mergeAddresses.add(address.formatAsString());
        }
        element.appendChild(document.createTextNode(String.join(" ", mergeAddresses)));

        return rule;
    }

    /**
     * Creates a color-scale rule with three control points for threeScale and two for twoScale.
     * Thresholds and colours are then filled from params and style by index. The rule type was
     * already matched by the caller, so the default branch only guards direct misuse.
     */
    private XSSFConditionalFormattingRule buildColorScaleRule(XSSFSheet xssfSheet, XSSFSheetConditionalFormatting sheetFormatting, ConditionFormatAttribute formatAttribute) {
        int pointsControl;
        switch (formatAttribute.getRuleType()) {
            case "threeScale":
                pointsControl = 3;
                break;
            case "twoScale":
                pointsControl = 2;
                break;
            default:
                return null;
        }

        XSSFConditionalFormattingRule rule = sheetFormatting.createConditionalFormattingColorScaleRule();
        XSSFColorScaleFormatting formatting = rule.createColorScaleFormatting();
        formatting.setNumControlPoints(pointsControl);
        buildColorScaleValues(xssfSheet, formatting, formatAttribute);
        buildColorScaleStyles(formatting, formatAttribute);
        return rule;
    }

    /**
     * Builds a zero-length test on the top-left cell. For example, A1 gives LEN(A1)=0.
     */
    private String getEqualsEmptyFormula(String firstCellAddress) {
        return MessageFormat.format("LEN({0})=0", firstCellAddress);
    }

    /**
     * Inserts the text as {0} and the cell as {1}. For example, ab and B2 give
     * NOT(ISERROR(SEARCH("ab",B2))). SEARCH ignores case, so the match does too.
     */
    private String getContainsFormula(String firstCellAddress, String formula1) {
        return MessageFormat.format("NOT(ISERROR(SEARCH(\"{0}\",{1})))", formula1, firstCellAddress);
    }

    private String getNotContainsFormula(String firstCellAddress, String formula1) {
        return MessageFormat.format("ISERROR(SEARCH(\"{0}\",{1}))", formula1, firstCellAddress);
    }

    /**
     * The text appears twice, once for its length and once for comparison. For example, ab and A1
     * give LEFT(A1,LEN("ab"))="ab".
     */
    private String getBeginsWithFormula(String firstCellAddress, String formula1) {
        return MessageFormat.format("LEFT({1},LEN(\"{0}\"))=\"{0}\"", formula1, firstCellAddress);
    }

    private String getEndsWithFormula(String firstCellAddress, String formula1) {
        return MessageFormat.format("RIGHT({1},LEN(\"{0}\"))=\"{0}\"", formula1, firstCellAddress);
    }

    /**
     * TRIM makes a cell holding only spaces count as blank, so "   " gives length 0 and matches.
     */
    private String getContainsBlanksFormula(String firstCellAddress) {
        return MessageFormat.format("LEN(TRIM({0}))=0", firstCellAddress);
    }

    private String getNotContainsBlanksFormula(String firstCellAddress) {
        return MessageFormat.format("LEN(TRIM({0}))>0", firstCellAddress);
    }

    private String getContainsErrorFormula(String firstCellAddress) {
        return MessageFormat.format("ISERROR({0})", firstCellAddress);
    }

    private String getNotContainsErrorFormula(String firstCellAddress) {
        return MessageFormat.format("NOT(ISERROR({0}))", firstCellAddress);
    }

    /**
     * 获取第一个单元格地址, 这里获取所有区间最左上角的那个, 即规则是先取左,再取上
     *
     * @param rangeAddresses 所有区间
     * @return 左上角单元格地址
     */
    private String getLeftTopCell(List<CellRangeAddress> rangeAddresses) {
        CellRangeAddress firstCell = rangeAddresses.get(0);
        for (int i = 1; i < rangeAddresses.size(); i++) {
            CellRangeAddress nextRange = rangeAddresses.get(i);
            if (nextRange.getFirstColumn() < firstCell.getFirstColumn()) {
                firstCell = nextRange;
            } else if (nextRange.getFirstColumn() == firstCell.getFirstColumn()
                    && nextRange.getFirstRow() < firstCell.getFirstRow()) {
                firstCell = nextRange;
            }
        }
        return new CellReference(firstCell.getFirstRow(), firstCell.getFirstColumn()).formatAsString();
    }

    /**
     * Turns a user value into a formula operand, trying percent, plain number, date and time in
     * that order. The first parse that succeeds is returned as a numeric literal. Otherwise the
     * value is returned as a quoted string with its quotes doubled. Null or empty input is
     * returned unchanged.
     */
    private String stringToFormula(String formula) {
        if (StringUtils.isEmpty(formula)) {
            return formula;
        }

        if (NumberUtils2.isPercent(formula)) {
            try {
                // NumberFormat.getPercentInstance uses the default locale, so for example 50%
                // parses to 0.5 and is returned as 0.5.
                double value = NumberFormat.getPercentInstance().parse(formula).doubleValue();
                return NumberToTextConverter.toText(value);
            } catch (Exception e) {
                // ignore
            }
        }

        try {
            double value = Double.parseDouble(formula);
            return NumberToTextConverter.toText(value);
        } catch (Exception ex) {
            // ignore
        }

        try {
            // The legacy Date(String) parser is tried next. A parsed date becomes a serial day
            // number through DateUtil.getExcelDate.
            double value = DateUtil.getExcelDate(new Date(formula));
            return NumberToTextConverter.toText(value);
        } catch (Exception ignore) {
            // ignore
        }

        try {
            // DateUtil.convertTime reads an HH:MM or HH:MM:SS text as a fraction of a day. For
            // example, 12:00 gives 0.5.
            double value = DateUtil.convertTime(formula);
            return NumberToTextConverter.toText(value);
        } catch (Exception ex) {
            // ignore
        }

        // Fallback for plain text: for example, say "x" becomes "say ""x""" with surrounding
        // quotes.
        String escapedFormula = formula.replace("\"", "\"\"");
        return '"' + escapedFormula + '\"';
    }

    /**
     * Uses the same parse order as stringToFormula but returns the number itself. Empty input or
     * input no parser accepts gives 0, so a bad threshold value silently becomes 0.
     */
    private double stringToDouble(String value) {
        if (StringUtils.isEmpty(value)) {
            return 0;
        }

        if (NumberUtils2.isPercent(value)) {
            try {
                return NumberFormat.getPercentInstance().parse(value).doubleValue();
            } catch (Exception e) {
                // ignore
            }
        }

        try {
            return Double.parseDouble(value);
        } catch (Exception ignore) {
            // ignore
        }

        try {
            return DateUtil.getExcelDate(new Date(value));
        } catch (Exception ignore) {
            // ignore
        }

        try {
            return DateUtil.convertTime(value);
        } catch (Exception ignore) {
            // ignore
        }

        return 0;
    }

    /**
     * Creates one conditionalFormatting element for a data bar and returns it. On the first call
     * after the ThreadLocal is cleared, it also adds a worksheet extension with a fixed URI and a
     * conditionalFormattings child, and stores that child in the ThreadLocal. An existing extLst
     * is reused and a new one is added only when absent.
     */
    private Element createExtConditionalFormatting(XSSFSheet xssfSheet) {
        CTWorksheet worksheet = xssfSheet.getCTWorksheet();
        Node node = worksheet.getDomNode();
        Document document = node.getOwnerDocument();
        if (extConditionalFormattingThreadLocal.get() == null) {
            CTExtensionList extensionList = worksheet.getExtLst();
            if (extensionList == null) {
                extensionList = worksheet.addNewExtLst();
            }
            CTExtension ctExtension = extensionList.addNewExt();
            ctExtension.setUri("{78C0D931-6437-407d-A8EE-F0AAD7539E65}");

            Element extElement = (Element)ctExtension.getDomNode();
            extElement.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:x14", "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main");
            Element parentElement = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "conditionalFormattings");
            extConditionalFormattingThreadLocal.set(parentElement);
            extElement.appendChild(parentElement);
        }
        // Each data bar gets its own conditionalFormatting element with the xm prefix bound,
        // because its sqref child is created in that namespace.
        Element element = document.createElementNS("http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "conditionalFormatting");
        extConditionalFormattingThreadLocal.get().appendChild(element);
        element.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xm", "http://schemas.microsoft.com/office/excel/2006/main");
        return element;
    }

    /**
     * Writes the base-schema cfvo for codes 0, 3, 4 and 6 as num, percent, percentile and formula.
     * Other codes return early and leave the cfvo untouched. An empty value becomes 0, or stays
     * empty for a formula.
     */
    private void buildDataBarValue(CTCfvo cfvo, int type, String formula) {
        STCfvoType.Enum cfvoType;
        switch (type) {
            case 0:
                cfvoType = STCfvoType.NUM;
                break;
            case 3:
                cfvoType = STCfvoType.PERCENT;
                break;
            case 4:
                cfvoType = STCfvoType.PERCENTILE;
                break;
            case 6:
                cfvoType = STCfvoType.FORMULA;
                break;
            default:
                // min, max, autoMin, autoMax
                return;
        }
        cfvo.setType(cfvoType);
        if (StringUtils.isEmpty(formula)) {
            formula = cfvoType == STCfvoType.FORMULA ? "" : "0";
        }
        cfvo.setVal(formula);
    }

    /**
     * Writes the x14 cfvo type for any code, treating unknown codes as num. Value-bearing types
     * also get an xm:f child holding the value. Empty values default to 0, or to an empty formula
     * for type 6.
     */
    private void buildDataBarValueExt(Element element, int type, String formula) {
        String cfvoType;
        // min, max, autoMin, autoMax 不写值
        boolean needValue = true;
        switch (type) {
            case 1:
                cfvoType = "min";
                needValue = false;
                break;
            case 2:
                cfvoType = "max";
                needValue = false;
                break;
            case 3:
                cfvoType = "percent";
                break;
            case 4:
                cfvoType = "percentile";
                break;
            case 5:
                cfvoType = "autoMin";
                needValue = false;
                break;
            case 6:
                cfvoType = "formula";
                break;
            case 7:
                cfvoType = "autoMax";
                needValue = false;
                break;
            case 0:
            default:
                cfvoType = "num";
                break;
        }
        element.setAttribute("type", cfvoType);
        if (!needValue) {
            return;
        }
        if (StringUtils.isEmpty(formula)) {
            formula = type == 6 ? "" : "0";
        }
        Document document = element.getOwnerDocument();
        Element fElement = document.createElementNS("http://schemas.microsoft.com/office/excel/2006/main", "f");
        element.appendChild(fElement);
        fElement.appendChild(document.createTextNode(formula));
    }

    /**
     * Each control point i reads its type from params[2i] and its value from params[2i+1]. For
     * example, the middle point of a three-point scale uses params[2] and params[3]. A missing
     * type defaults to min for the first point, max for the last and percentile in between.
     */
    private void buildColorScaleValues(XSSFSheet xssfSheet, XSSFColorScaleFormatting formatting, ConditionFormatAttribute formatAttribute) {
        int pointsControl = formatting.getNumControlPoints();
        for (int i = 0; i < pointsControl; i++) {
            boolean isFirst = i == 0;
            boolean isLast = i == (formatting.getNumControlPoints() - 1);
            // The index is doubled by a left shift: 0, 1, 2 become 0, 2, 4.
            Integer cfvoType = getValueTypeFromParams(formatAttribute, (i << 1));
            if (cfvoType == null) {
                if (isFirst) {
                    cfvoType = 1; // min
                } else if (isLast) {
                    cfvoType = 2; // max
                } else {
                    cfvoType = 4; // percentile
                }
            }
            XSSFConditionalFormattingThreshold threshold = formatting.getThresholds()[i];
            boolean needValue = false;
            switch (cfvoType) {
                case 0: // num
                    threshold.setRangeType(ConditionalFormattingThreshold.RangeType.NUMBER);
                    needValue = true;
                    break;
                case 1:// min
                // The threshold API used here has only MIN and MAX range types, so autoMin and
                // autoMax are written as MIN and MAX.
                case 5:// autoMin
                    threshold.setRangeType(ConditionalFormattingThreshold.RangeType.MIN);
                    break;
                case 2:// max
                case 7:// autoMax
                    threshold.setRangeType(ConditionalFormattingThreshold.RangeType.MAX);
                    break;
                case 3:// percent
                    threshold.setRangeType(ConditionalFormattingThreshold.RangeType.PERCENT);
                    needValue = true;
                    break;
                case 4:// percentile
                    threshold.setRangeType(ConditionalFormattingThreshold.RangeType.PERCENTILE);
                    needValue = true;
                    break;
                case 6:// formula
                    threshold.setRangeType(ConditionalFormattingThreshold.RangeType.FORMULA);
                    needValue = true;
                    break;
                default:
                    break;
            }
            if (needValue) {
                String value = getValueFromParams(formatAttribute, (i << 1) + 1);
                if (cfvoType == 6) {
                    FormulaParseOptions options = getDataBarAndScaleFormulaParseOptions();
                    XSSFWorkbook workbook = xssfSheet.getWorkbook();
                    FormulaConversion.WorkbookConverter converter = new FormulaConversion.WorkbookConverter(workbook, options);
                    // A failed conversion keeps the raw text from params as the threshold formula.
                    FormulaResult.ConvertOutcome outcome = converter.convertWithOptions(value, FormulaType.CONDFORMAT, workbook.getSheetIndex(xssfSheet));
                    if (outcome.isSuccess()) {
                        value = outcome.formula;
                    }
                    threshold.setFormula(value);
                } else {
                    // Non-formula values go through stringToDouble, so 50% becomes 0.5 and
                    // unparseable text becomes 0.
                    threshold.setValue(stringToDouble(value));
                }
            } else {
                // MIN and MAX thresholds must carry no value, so any value left from creation is
                // cleared.
                if (threshold.getValue() != null) {
                    threshold.setValue(null);
                }
            }
        }
    }

    /**
     * Overwrites the default scale colours one per control point from style[i]. Entries that are
     * not hex colours keep the existing colour. Blank entries become automatic colours, because
     * getColor does not return null for them.
     */
    private void buildColorScaleStyles(XSSFColorScaleFormatting formatting, ConditionFormatAttribute formatAttribute) {
        int pointsControl = formatting.getNumControlPoints();
        XSSFColor[] xssfColors = formatting.getColors();
        for (int i = 0; i < pointsControl; i++) {
            XSSFColor color = getColorFromStyle(formatAttribute, i);
            if (color != null) {
                xssfColors[i] = color;
            }
        }
        formatting.setColors(xssfColors);
    }

    /**
     * Returns null rather than a default when the index is past the end or the entry is JSON null,
     * so the caller can pick a position-based default type.
     */
    private Integer getValueTypeFromParams(ConditionFormatAttribute formatAttribute, int index) {
        Integer cfvoType = null;
        JsonArray paramsArray = formatAttribute.getParams();
        if (paramsArray != null && !paramsArray.isJsonNull() && index < paramsArray.size()) {
            JsonElement element = paramsArray.get(index);
            if (element != null && !element.isJsonNull()) {
                cfvoType = element.getAsInt();
            }
        }
        return cfvoType;
    }

    /**
     * Returns an empty string when absent, which stringToDouble then maps to 0.
     */
    private String getValueFromParams(ConditionFormatAttribute formatAttribute, int index) {
        String value = "";
        JsonArray paramsArray = formatAttribute.getParams();
        if (paramsArray != null && !paramsArray.isJsonNull() && index < paramsArray.size()) {
            JsonElement element = paramsArray.get(index);
            if (element != null && !element.isJsonNull()) {
                value = element.getAsString();
            }
        }
        return value;
    }

    private XSSFColor getColorFromStyle(ConditionFormatAttribute formatAttribute, int index) {
        XSSFColor color = null;
        JsonArray styles = formatAttribute.getStyle();
        // The check index <= size - 1 is the same as index < size. An out-of-range index returns
        // null instead of throwing.
        if (styles != null && !styles.isJsonNull() && index <= styles.size() - 1) {
            JsonElement element = styles.get(index);
            color = getColor(element);
        }
        return color;
    }

    private XSSFColor getColor(JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            return getColor(element.getAsString());
        }
        return getColor((String) null);
    }

    /**
     * A blank string gives an automatic colour. One to eight hex digits, with or without a leading
     * #, go to ExcelUtils.hexToXssfColor. Anything else, for example red or #GG0000, returns null.
     */
    private XSSFColor getColor(String colorStr) {
        XSSFColor color = null;
        if (TextUtils.isBlank(colorStr)) {
            color = new XSSFColor();
            color.setAuto(true);
        } else if (colorStr != null && colorStr.matches("^#?[0-9a-fA-F]{1,8}$")) {
            color = ExcelUtils.hexToXssfColor(colorStr);
        }
        return color;
    }

    /**
     * The options are lenient (strict false) and parse numbers, dates and percents while dropping
     * plain text. They are created once and shared by every data-bar and color-scale conversion of
     * this instance.
     */
    private FormulaParseOptions getDataBarAndScaleFormulaParseOptions() {
        if (dataBarAndScaleFormulaParseOptions == null) {
            dataBarAndScaleFormulaParseOptions = new FormulaParseOptions();
            dataBarAndScaleFormulaParseOptions.strict = false;
            dataBarAndScaleFormulaParseOptions.parseNumbers = true;
            dataBarAndScaleFormulaParseOptions.parseDates = true;
            dataBarAndScaleFormulaParseOptions.parsePercent = true;
            dataBarAndScaleFormulaParseOptions.keepText = false;
            dataBarAndScaleFormulaParseOptions.useCache = true;
        }
        return dataBarAndScaleFormulaParseOptions;
    }

    /**
     * Reads the flag as an integer, so any positive number means true and 0 or a negative number
     * means false.
     */
    private boolean getBooleanValue(JsonElement element) {
        boolean value = false;
        if (element != null && !element.isJsonNull()) {
            if (element.getAsInt() > 0) {
                value = true;
            }
        }
        return value;
    }

    /**
     * Returns the underline type as a short, or 0 when the entry is null.
     */
    private short getShortValue(JsonElement element) {
        if (element != null && !element.isJsonNull()) {
            return element.getAsShort();
        }
        return 0;
    }
}
