/*
 * Reads the conditional formatting of an imported POI XSSF sheet and turns each supported rule
 * into a JSON string stored per sheet in the workbook's conditional format store. postHandle calls
 * buildConditionalFormatting, which first adds rules built by a helper from the worksheet
 * extension list and then walks each regular formatting block. For each block, buildConditions
 * turns the ranges into "A1_B5" strings and sends each rule, by condition type, to a build method
 * that fills a ConditionFormatAttribute with a rule type, an operator code and a params array.
 * Each accepted rule then gets a style array and its priority and is serialized with Gson. Several
 * builders read the raw CTCfRule next to the POI wrapper, and data bars also search the worksheet
 * DOM for x14 extension rules by id. Failures are logged per block or per sheet rather than
 * thrown.
 */
package com.garrira.office.excel.modules.condition.importer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.garrira.office.excel.common.constant.ConditionConstants.StyleKind;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;
import com.garrira.office.excel.modules.condition.model.ConditionFormatAttribute;
import com.garrira.office.excel.modules.condition.utils.ConditionalFormattingUtil;
import com.garrira.office.excel.modules.dataValidation.utils.ExtensionListHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.ComparisonOperator;
import org.apache.poi.ss.usermodel.ConditionFilterData;
import org.apache.poi.ss.usermodel.ConditionFilterType;
import org.apache.poi.ss.usermodel.ConditionType;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFColorScaleFormatting;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormatting;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingRule;
import org.apache.poi.xssf.usermodel.XSSFConditionalFormattingThreshold;
import org.apache.poi.xssf.usermodel.XSSFDataBarFormatting;
import org.apache.poi.xssf.usermodel.XSSFFontFormatting;
import org.apache.poi.xssf.usermodel.XSSFPatternFormatting;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFSheetConditionalFormatting;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColorScale;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataBar;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STCfvoType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ImportConditionalFormattingHandler implements ImportHandler {

  private Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

  @Override
  public void postHandle(@NotNull ImportContext2 context) {

    try {
      // The whole sheet's map is built first and handed over in a single putSheetRules call keyed
      // by sheet id, so an exception escaping the build is logged and the sheet receives no rules
      // at all.
      Map<String, String> conditionalFormatting = buildConditionalFormatting(context);
      context.getFormatStore().getWorkbookData().getConditionalFormats()
          .putSheetRules(context.getSheetAttribute().getSheetId(), conditionalFormatting);
    } catch (Exception e) {
      context.logError(this.getClass(), "导入条件格式post处理异常", e);
    }
  }

  private Map<String, String> buildConditionalFormatting(ImportContext2 context) {
    // Keys are random 16-character strings and each value is one rule's JSON; extension rules and
    // regular rules share this map.
    HashMap<String, String> ruleMap = new HashMap<>();
    XSSFSheet sheet = context.getSheet();
    XSSFSheetConditionalFormatting cf = sheet.getSheetConditionalFormatting();
    //条件格式扩展信息处理
    handlerExtConditionalFormatting(ruleMap, sheet);

    int numberOfConditionalFormats = cf.getNumConditionalFormattings();
    // The map is returned even when there are no regular blocks, so extension-only rules added
    // above are kept.
    if (numberOfConditionalFormats == 0) {
      return ruleMap;
    }
    for (int i = 0; i < numberOfConditionalFormats; i++) {
      // Each block is guarded on its own: an exception drops only that block's rules and is logged
      // with the block index.
      try {
        XSSFConditionalFormatting conditionalFormatting = cf.getConditionalFormattingAt(i);
        ArrayList<String> conditionJsons = buildConditions(conditionalFormatting, sheet, i);
        // buildConditions returns null for a block with no ranges or no rules, which adds nothing.
        if (conditionJsons != null) {
          for (String json : conditionJsons) {
            ruleMap.put(TextUtils.randomString(16), json);
          }
        }
      } catch (Exception e) {
        context.logError(this.getClass(), "导入条件格式post处理异常-" + i, e);
      }
    }
    return ruleMap;
  }

  private void handlerExtConditionalFormatting(HashMap<String, String> ruleMap, XSSFSheet sheet) {
    // Rules taken from the worksheet extension list are converted by the shared util, and their
    // JSON goes into the same map under fresh random keys.
    List conditionalFormattingList =
        ExtensionListHelper.getConditionalFormattingInfoList(sheet);

    if (CollectionUtils.isNotEmpty(conditionalFormattingList)) {
      ArrayList<String> conditionJsons = ConditionalFormattingUtil
          .buildExtConditions(sheet, conditionalFormattingList);

      if (conditionJsons != null) {
        for (String json : conditionJsons) {
          ruleMap.put(TextUtils.randomString(16), json);
        }
      }
    }
  }

  /**
   * Converts one formatting block into JSON strings, one for each supported rule, in rule order,
   * and silently skips unsupported rules. cfIndex must be the block's position in the worksheet so
   * that the raw CTCfRule read below lines up with the POI rule.
   */
  private ArrayList<String> buildConditions(XSSFConditionalFormatting conditionalFormatting,
      XSSFSheet sheet, int cfIndex) {
    CellRangeAddress[] ranges = conditionalFormatting.getFormattingRanges();
    int rangeCount = ranges.length;
    if (rangeCount == 0) {
      return null;
    }

    int conditionCount = conditionalFormatting.getNumberOfRules();
    if (conditionCount == 0) {
      return null;
    }
    // The range strings and the top-left range are computed once and shared by every rule of the
    // block.
    Object[] rangeResults = this.getRanges(ranges, sheet);
    String[] rangeArray = (String[]) rangeResults[0];
    CellRangeAddress firstRange = (CellRangeAddress) rangeResults[1];

    ArrayList<String> result = new ArrayList<>();

    for (int i = 0; i < conditionCount; i++) {
      boolean isSupport = false;
      ConditionFormatAttribute attribute = new ConditionFormatAttribute();
      attribute.setRanges(rangeArray);

      XSSFConditionalFormattingRule rule = conditionalFormatting.getRule(i);
      // The rule's CTCfRule is not public: the same rule read from the worksheet by index.
      CTCfRule cfRule = sheet.getCTWorksheet().getConditionalFormattingArray(cfIndex).getCfRuleArray(i);
      // Stays NORMAL unless the type switch below picks a data bar or a color scale; that choice
      // decides which style step runs afterwards.
      StyleKind styleKind = StyleKind.NORMAL;

      // Rules whose type POI cannot identify are skipped before any attribute work.
      ConditionType conditionType = rule.getConditionType();
      if (conditionType == null) {
        continue;
      }
      // ConditionType is a class in POI 4.1 (FILTER has no type name), so its id is switched on.
      switch (conditionType.id) {
        //单元格的值
        case 1: { // CELL_VALUE_IS
          isSupport = this.buildCellValueRule(attribute, rule);
          break;
        }
        // Filter types not handled below leave isSupport false, so those rules are dropped, as
        // ICON_SET rules are further down.
        case 5: { // FILTER
          //特定文本
          ConditionFilterType filterType = rule.getConditionFilterType();

          switch (filterType) {
            case CONTAINS_TEXT:
            case NOT_CONTAINS_TEXT:
            case BEGINS_WITH:
            case ENDS_WITH:
              isSupport = this.buildSpecificTextRule(attribute, rule, filterType, cfRule);
              break;
            case DUPLICATE_VALUES:
              //首个区域为单个单元格时不处理重复值
              boolean notUnique =
                  ranges[0].getFirstColumn() == ranges[0].getLastColumn()
                      && ranges[0].getFirstRow() == ranges[0].getLastRow();
              // For example, a first range of C4:C4 sets notUnique and drops the duplicate rule,
              // while C4:C9 passes.
              isSupport = !notUnique && this.buildDuplicateUniqueRule(attribute, true);
              break;
            case UNIQUE_VALUES:
              isSupport = this.buildDuplicateUniqueRule(attribute, false);
              break;
            case CONTAINS_BLANKS:
            case NOT_CONTAINS_BLANKS:
            case CONTAINS_ERRORS:
            case NOT_CONTAINS_ERRORS:
              isSupport = this.buildBuiltInFormulaRule(attribute, filterType);
              break;
            case TOP_10:
              isSupport = this.buildTop10Rule(attribute, rule);
              break;
            case ABOVE_AVERAGE:
              isSupport = this.buildAverageRule(attribute, rule);
              break;
          }
          break;
        }
        case 2: { // FORMULA
          isSupport = this.buildFormulaRule(attribute, rule, firstRange);
          break;
        }
        case 4: { // DATA_BAR
          styleKind = StyleKind.DATA_BAR;
          isSupport = this.buildDataBarRule(attribute, rule, sheet, cfRule);
          break;
        }
        case 3: { // COLOR_SCALE
          styleKind = StyleKind.COLOR_SCALE;
          isSupport = this.buildColorScaleRule(attribute, rule, cfRule);
          break;
        }
        case 6: // ICON_SET
          break;
        default:
          break;
      }

      if (!isSupport) {
        continue;
      }

      // A data bar already stored its style array inside buildDataBarRule, so nothing is added
      // here.
      switch (styleKind) {
        case NORMAL:
          this.buildNormalStyle(attribute, rule, sheet);
          break;
        case DATA_BAR:
          break;
        case COLOR_SCALE:
          this.buildColorScaleStyle(attribute, rule, sheet);
          break;
        default:
          continue;
      }

      // 规则优先级
      attribute.setPriority(rule.getPriority());

      String rtnJson = gson.toJson(attribute);
      if (StringUtils.isNotEmpty(rtnJson)) {
        result.add(rtnJson);
      }
    }
    return result;
  }

  /**
   * Returns a two-element array: a String[] of "first_last" cell texts and the leftmost, then
   * topmost, CellRangeAddress. End rows are capped at max(lastRowNum, 199); for example, with a
   * last row of 50, a whole-column range A1:A1048576 becomes A1_A200.
   */
  private Object[] getRanges(CellRangeAddress[] ranges, XSSFSheet sheet) {
    int maxRow = Math.max(sheet.getLastRowNum(), 199);

    String[] rangeArray = new String[ranges.length];
    //最靠左上的区域
    CellRangeAddress firstRange = ranges[0];

    for (int i = 0; i < ranges.length; i++) {
      CellRangeAddress range = ranges[i];

      int startCol = range.getFirstColumn();
      int startRow = range.getFirstRow();
      int endCol = range.getLastColumn();
      int endRow = Math.min(range.getLastRow(), maxRow);

      // The leftmost range wins, and on a column tie the one starting on the smaller row wins. For
      // example, C2:C5 followed by B9:B9 gives B9:B9.
      if (i > 0) {
        if (startCol < firstRange.getFirstColumn()) {
          firstRange = range;
        } else if (startCol == firstRange.getFirstColumn()) {
          firstRange = startRow < firstRange.getFirstRow() ? range : firstRange;
        }
      }

      // A CellReference built from row and column indexes is relative, so the text carries no $
      // signs.
      CellReference firstCellRef = new CellReference(startRow, startCol);
      CellReference lastCellRef = new CellReference(endRow, endCol);
      String rangeStr = firstCellRef.formatAsString() + "_" + lastCellRef.formatAsString();
      rangeArray[i] = rangeStr;
    }

    Object[] rtnObj = new Object[2];
    rtnObj[0] = rangeArray;
    rtnObj[1] = firstRange;
    return rtnObj;
  }

  /**
   * Maps the POI comparison operator to a target code: EQUAL 0, NOT_EQUAL 1, GT 2, GE 3, LT 4, LE
   * 5, BETWEEN 6. Any other operator, such as NOT_BETWEEN, rejects the rule.
   */
  private boolean buildCellValueRule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule) {
    int operator;
    byte comparisonOperation = rule.getComparisonOperation();
    switch (comparisonOperation) {
      case ComparisonOperator.BETWEEN:
        operator = 6;
        break;
      case ComparisonOperator.LT:
        operator = 4;
        break;
      case ComparisonOperator.LE:
        operator = 5;
        break;
      case ComparisonOperator.GT:
        operator = 2;
        break;
      case ComparisonOperator.GE:
        operator = 3;
        break;
      case ComparisonOperator.EQUAL:
        operator = 0;
        break;
      case ComparisonOperator.NOT_EQUAL:
        operator = 1;
        break;

      default:
        return false;
    }

    String formula1 = rule.getFormula1();
    String formula2 = rule.getFormula2(); //可能为空

    // A quoted string literal is unwrapped, so the formula text "ab""c" becomes ab"c. Numbers and
    // references pass through unchanged, and a null formula2 stays null.
    String param1 = this.escapeValue(formula1);
    String param2 = this.escapeValue(formula2);

    // There are always two params; for a single-operand operator the second becomes JSON null,
    // because Gson stores a null string as JsonNull.
    JsonArray jsons = new JsonArray(2);
    jsons.add(param1);
    jsons.add(param2);

    attribute.setRuleType("cellValue");
    attribute.setOperator(operator);
    attribute.setParams(jsons);

    return true;
  }


  /**
   * Only CONTAINS_TEXT is imported; not-contains, begins-with and ends-with return false and are
   * dropped. The search text comes from the rule's text attribute, or failing that from formula1.
   */
  private boolean buildSpecificTextRule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule, ConditionFilterType filterType, CTCfRule cfRule) {
    switch (filterType) {
      case CONTAINS_TEXT:
        break;

      default:
        return false;
    }
    String findText;
    if (cfRule.isSetText()) {
      //包含特定文本 直接获取查找文本
      findText = cfRule.getText();
    } else {
      //无 text 属性时 需解析formula 获取查找文本
      String formula1 = rule.getFormula1();
      if (StringUtils.isEmpty(formula1)) {
        return false;
      }
      // formula 格式 - NOT(ISERROR(SEARCH("1","测试字符1",1)))
      String regex = "^NOT\\(ISERROR\\(SEARCH\\(\"(?<findText>.*)\",.*\\)\\)\\)$";
      Pattern pattern = Pattern.compile(regex);
      Matcher match = pattern.matcher(formula1);
      if (!match.find()) {
        return false;
      }
      findText = match.group("findText");
    }
    // Doubled quotes collapse to one, so say ""hi"" becomes say "hi".
    findText = findText.replace("\"\"", "\"");

    JsonArray jsons = new JsonArray(1);
    jsons.add(findText);

    attribute.setRuleType("text");
    // Operator 0 means contains, and the single param is the search text.
    attribute.setOperator(0);
    attribute.setParams(jsons);

    return true;
  }

  /**
   * Duplicate and unique rules carry only a rule type, with no operator or params.
   */
  private boolean buildDuplicateUniqueRule(ConditionFormatAttribute attribute, boolean isDuplicate) {
    //重复值
    attribute.setRuleType(
        (isDuplicate) ? "duplicate"
            : "unique");
    return true;
  }

  /**
   * All four cases share the custom rule type with buildFormulaRule, which uses operator 4, so
   * codes 0 to 3 here must stay distinct from it.
   */
  private boolean buildBuiltInFormulaRule(ConditionFormatAttribute attribute,
      ConditionFilterType filterType) {
    int operator;
    switch (filterType) {
      case CONTAINS_BLANKS: {
        //包含空值
        operator = 0;
        break;
      }
      case NOT_CONTAINS_BLANKS: {
        //无空值
        operator = 1;
        break;
      }
      case CONTAINS_ERRORS: {
        //包含错误
        operator = 2;
        break;
      }
      case NOT_CONTAINS_ERRORS: {
        //无错误
        operator = 3;
        break;
      }
      default: {
        return false;
      }
    }

    attribute.setRuleType("custom");
    attribute.setOperator(operator);

    return true;
  }

  /**
   * Operator 0 means top and 1 means bottom. Params are [rank, 1 when percent is set, else JSON
   * null]; for example, bottom 10 percent gives operator 1 with params [10, 1].
   */
  private boolean buildTop10Rule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule) {
    ConditionFilterData filterData = rule.getFilterConfiguration();
    boolean isBottom = filterData.getBottom();
    long topRank = filterData.getRank();
    Byte isPercent = (filterData.getPercent()) ? Byte.valueOf((byte) 1) : null;

    int operator = (isBottom) ? 1 : 0;

    JsonArray jsons = new JsonArray(2);
    jsons.add(topRank);
    jsons.add(isPercent);

    attribute.setRuleType("top10");
    attribute.setOperator(operator);
    attribute.setParams(jsons);

    return true;
  }

  private boolean buildAverageRule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule) {
    ConditionFilterData filterData = rule.getFilterConfiguration();
    boolean isAbove = filterData.getAboveAverage();
    boolean isEqual = filterData.getEqualAverage();
    int stdDev = filterData.getStdDev();

    // Rules with equalAverage set or a positive stdDev are rejected here, and a negative stdDev
    // falls to default below. So an accepted rule has stdDev 0 and isEqual false, giving operator
    // 0 for above average and 1 for below.
    if (isEqual || stdDev > 0) {
      return false;
    }

    int operator;
    switch (stdDev) {
      case 0:
        if (isAbove) {
          operator = isEqual ? 2 : 0;
        } else {
          operator = isEqual ? 3 : 1;
        }
        break;
      case 1:
        operator = isEqual ? 4 : 5;
        break;
      case 2:
        operator = isEqual ? 6 : 7;
        break;
      case 3:
        operator = isEqual ? 8 : 9;
        break;

      default:
        return false;
    }

    // No params are stored; the operator alone encodes the comparison.
    attribute.setRuleType("average");
    attribute.setOperator(operator);

    return true;
  }

  /**
   * Stores [formula without _xlfn. prefixes, zero-based row, zero-based column], where the row and
   * column are the first cell of the top-left range and serve as the anchor for the formula. For
   * example, a first range of B3:D8 gives row 2 and column 1.
   */
  private boolean buildFormulaRule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule, CellRangeAddress firstRange) {
    String formula1 = rule.getFormula1();

    if (StringUtils.isBlank(formula1)) {
      return false;
    }

    String formula = escapeFormula(formula1);

    //依据 firstRange 进行计算
    int startCol = firstRange.getFirstColumn();
    int startRow = firstRange.getFirstRow();

    JsonArray jsons = new JsonArray(3);
    jsons.add(formula);
    jsons.add(startRow);
    jsons.add(startCol);

    attribute.setRuleType("custom");
    attribute.setOperator(4);
    attribute.setParams(jsons);

    return true;
  }

  /**
   * Params hold one [type code, value] pair for each control point, in order. The codes are num 0,
   * min 1, max 2, percent 3, percentile 4 and formula 6; formula points carry the formula text and
   * all others the threshold value. For example, min, percentile 50 and max give threeScale with
   * [1, min value, 4, 50.0, 2, max value].
   */
  private boolean buildColorScaleRule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule, CTCfRule cfRule) {
    // colorScale - cfvo 逻辑处理

    XSSFColorScaleFormatting colorScaleFormatting = rule.getColorScaleFormatting();
    int thresholdCount = colorScaleFormatting.getNumControlPoints();
    XSSFConditionalFormattingThreshold[] thresholds = colorScaleFormatting.getThresholds();
    //取cfvo 和 color 一一对应取色逻辑
    CTColorScale colorScale = cfRule.getColorScale();

    //双色阶：twoScale 三色阶：threeScale
    String ruleType = (thresholdCount == 2) ? "twoScale"
        : "threeScale";

    JsonArray jsons = new JsonArray(thresholdCount << 1);
    for (int i = 0; i < thresholdCount; i++) {
      XSSFConditionalFormattingThreshold threshold = thresholds[i];
      // The raw cfvo at the same index supplies the type, so thresholds and cfvo entries must be
      // in the same order.
      CTCfvo cfvo = colorScale.getCfvoArray(i);
      STCfvoType.Enum cfvoType = cfvo.getType();

      int conType;
      switch (cfvoType.intValue()) {
        case STCfvoType.INT_MIN:
          conType = 1;
          break;
        case STCfvoType.INT_MAX:
          conType = 2;
          break;
        case STCfvoType.INT_NUM:
          conType = 0;
          break;
        case STCfvoType.INT_PERCENT:
          conType = 3;
          break;
        case STCfvoType.INT_PERCENTILE:
          conType = 4;
          break;
        case STCfvoType.INT_FORMULA:
          conType = 6;
          break;

        default:
          // Unrecognised types fall back by position: the first point becomes min, the last
          // becomes max, and any middle point becomes percentile.
          if (i == 0) {
            conType = 1;
          } else if (i == thresholdCount - 1) {
            conType = 2;
          } else {
            conType = 4;
          }
          break;
      }
      jsons.add(conType);
      if (conType == 6) {
        jsons.add(threshold.getFormula());
      } else {
        jsons.add(threshold.getValue());
      }
    }

    attribute.setRuleType(ruleType);
    attribute.setParams(jsons);

    return true;
  }

  /**
   * Reads min and max from the x14 extension data bar when the rule's extLst names one, and
   * otherwise from the plain cfvo entries. Params are [minType, minValue, maxType, maxValue,
   * hideValue], and the style is [positive color, negative color, gradient flag].
   */
  private boolean buildDataBarRule(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule, XSSFSheet sheet, CTCfRule cfRule) {
    CTDataBar ctDataBar = cfRule.getDataBar();
    byte hideValue = 0; //0,1
    // An absent showValue counts as shown, so only an explicit false hides the value.
    if (ctDataBar.isSetShowValue() && !ctDataBar.getShowValue()) {
      hideValue = 1;
    }

    XSSFDataBarFormatting dataBarFormatting = rule.getDataBarFormatting();
    String positiveColor = this.getHexRGBColor(dataBarFormatting.getColor(), sheet);
    // Negative bars reuse the positive color unless the extension gives a negativeFillColor.
    String negativeColor = positiveColor;
    byte gradient = 0; //0,1

    //extLst 中记录的扩展 cfRule id
    String uid = null;
    CTExtensionList ctExtensionList = cfRule.getExtLst();
    if (ctExtensionList != null) {
      CTExtension[] extArray = ctExtensionList.getExtArray();
      if (extArray != null && extArray.length > 0) {
        CTExtension ctExtension = extArray[0];
        Node domNode = ctExtension.getDomNode();
        // The text node under the first extension's first child element is the id of the matching
        // x14 cfRule.
        uid = domNode.getFirstChild().getFirstChild().getNodeValue();
      }
    }

    int minConType;
    Object minConValue;
    int maxConType;
    Object maxConValue;
    boolean isGradient = false;

    if (StringUtils.isNotBlank(uid)) {

      Element dataBarEle = this.getExtDataBar(uid, sheet);
      {
        String gradientVal = dataBarEle.getAttribute("gradient");
        // A missing gradient attribute is treated as gradient on; only "1" or "true" in any case
        // counts as on when the attribute is present.
        if (StringUtils.isBlank(gradientVal)) {
          gradient = 1;
        } else {
          //gradient == 1 || gradient == 'true'
          isGradient = (StringUtils.equals("1", gradientVal) || gradientVal.equalsIgnoreCase("true"));
          gradient = (isGradient) ? (byte) 1 : (byte) 0;
        }
      }

      // The x14 cfvo list holds the minimum first and the maximum second.
      NodeList cfvoList = dataBarEle.getElementsByTagNameNS(
          "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "cfvo");

      Object[] minRtnValue = getExtDataBarValue(cfvoList, 0);
      minConType = (int) minRtnValue[0];
      minConValue = minRtnValue[1];

      Object[] maxRtnValue = getExtDataBarValue(cfvoList, 1);
      maxConType = (int) maxRtnValue[0];
      maxConValue = maxRtnValue[1];

      Element negativeColorEle = (Element) dataBarEle.getElementsByTagNameNS(
          "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "negativeFillColor")
          .item(0);
      // An rgb attribute takes precedence over theme, and rgb lengths other than 6 or 8 leave the
      // positive color in place.
      if (negativeColorEle != null) {
        if (StringUtils.isNotBlank(negativeColorEle.getAttribute("rgb"))) {
          String colorVal = negativeColorEle.getAttribute("rgb");
          if (colorVal.length() == 6) {
            negativeColor = "#" + colorVal;
          } else if (colorVal.length() == 8) {
            //ARGB 去掉前两位透明度
            negativeColor = "#" + colorVal.substring(2);
          }
        } else {
          //theme get color
          if (StringUtils.isNotBlank(negativeColorEle.getAttribute("theme"))) {
            XSSFColor themeColor = new XSSFColor();
            String theme = negativeColorEle.getAttribute("theme");
            // A non-numeric theme attribute throws here, and the catch in
            // buildConditionalFormatting then drops the whole block.
            themeColor.setTheme(Integer.parseInt(theme));
            negativeColor = this.getHexRGBColor(themeColor, sheet);
          }
        }
      }

    } else {
      //非extLst处理
      CTCfvo[] cfvoArray = cfRule.getDataBar().getCfvoArray();
      // The codes 1 and 2 passed in are kept when the cfvo type is not one of the mapped types, so
      // the two ends default to min and max.
      Object[] minRtnValue = getDataBarValue(dataBarFormatting.getMinThreshold(), cfvoArray[0],
          1);
      minConType = (int) minRtnValue[0];
      minConValue = minRtnValue[1];

      Object[] maxRtnValue = getDataBarValue(dataBarFormatting.getMaxThreshold(), cfvoArray[1],
          2);
      maxConType = (int) maxRtnValue[0];
      maxConValue = maxRtnValue[1];
    }

    JsonArray jsons = new JsonArray(5);
    jsons.add(minConType);
    // Formula thresholds carry text, and other types carry a Double or null, which becomes JSON
    // null; the cast therefore follows the type code.
    if (minConType == 6) {
      jsons.add((String) minConValue);
    } else {
      jsons.add((Double) minConValue);
    }

    jsons.add(maxConType);
    if (maxConType == 6) {
      jsons.add((String) maxConValue);
    } else {
      jsons.add((Double) maxConValue);
    }

    jsons.add(hideValue);

    JsonArray styles = new JsonArray(3);
    styles.add(positiveColor);
    styles.add(negativeColor);
    styles.add(gradient);

    attribute.setRuleType("dataBar");
    attribute.setParams(jsons);
    attribute.setStyle(styles);

    return true;
  }

  /**
   * The style array is [font color, fill color, bold, italic, underline type, strike], with flags
   * as 0 or 1. A missing font block gives black and all flags off, and a missing fill gives an
   * empty fill string.
   */
  private void buildNormalStyle(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule, XSSFSheet sheet) {
    String fontColor = "";
    String fillColor = "";
    boolean bold = false;
    boolean italic = false;
    short underline = 0;
    boolean strike = false;

    XSSFFontFormatting fontFormatting = rule.getFontFormatting();
    if (fontFormatting != null) {
      fontColor = this.getHexRGBColor(fontFormatting.getFontColor(), sheet);
      bold = fontFormatting.isBold();
      italic = fontFormatting.isItalic();
      underline = fontFormatting.getUnderlineType();
      strike = fontFormatting.isStruckout();
    }
    if (StringUtils.isBlank(fontColor)) {
      //默认黑色
      fontColor = "#000000";
    }

    XSSFPatternFormatting patternFormatting = rule.getPatternFormatting();
    if (patternFormatting != null) {
      fillColor = this.getHexRGBColor(patternFormatting.getFillBackgroundColorColor(), sheet);
    }

    JsonArray jsons = new JsonArray(6);
    jsons.add(fontColor); //fontColor
    jsons.add(fillColor); //backColor
    jsons.add(Integer.valueOf(bold ? 1 : 0));
    jsons.add(Integer.valueOf(italic ? 1 : 0));
    jsons.add(underline);
    jsons.add(Integer.valueOf(strike ? 1 : 0));

    attribute.setStyle(jsons);
  }

  /**
   * Writes one hex string per color in control-point order, matching the pairs written by
   * buildColorScaleRule.
   */
  private void buildColorScaleStyle(ConditionFormatAttribute attribute,
      XSSFConditionalFormattingRule rule, XSSFSheet sheet) {
    XSSFColorScaleFormatting colorScaleFormatting = rule.getColorScaleFormatting();
    int conLen = colorScaleFormatting.getNumControlPoints();
    XSSFColor[] xssfColors = colorScaleFormatting.getColors();
    JsonArray jsons = new JsonArray(conLen);
    for (XSSFColor xssfColor : xssfColors) {
      jsons.add(this.getHexRGBColor(xssfColor, sheet));
    }
    attribute.setStyle(jsons);
  }

  /**
   * Scans the whole worksheet DOM for x14 cfRule elements and maps each id to the rule's first
   * child node, expected to be the dataBar element. The map is rebuilt on every call, and null is
   * returned when no rule has the id.
   */
  private Element getExtDataBar(String uid, XSSFSheet sheet) {
    HashMap<String, Element> extDataBarMap = null;
    if (extDataBarMap == null) {
      extDataBarMap = new HashMap<>();

      //按 id 收集扩展 cfRule 下的首个子节点
      CTWorksheet ctSheet = sheet.getCTWorksheet();
      Node sheetNode = ctSheet.getDomNode();
      Document document = sheetNode.getOwnerDocument();
      NodeList cfRuleList = document.getElementsByTagNameNS(
          "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main", "cfRule");
      for (int i = 0; i < cfRuleList.getLength(); i++) {
        Element cfRuleEle = (Element) cfRuleList.item(i);
        String id = cfRuleEle.getAttribute("id");
        Element element = (Element) cfRuleEle.getFirstChild();
        extDataBarMap.put(id, element);
      }
    }

    return extDataBarMap.get(uid);
  }

  /**
   * rtnType comes in as the fallback code and is overwritten when the cfvo type is recognised. A
   * formula type returns the threshold formula, and any other type returns the threshold's numeric
   * value.
   */
  private Object[] getDataBarValue(XSSFConditionalFormattingThreshold threshold, CTCfvo cfvo,
      int rtnType) {
    STCfvoType.Enum cfvoType = cfvo.getType();
    switch (cfvoType.intValue()) {
      case STCfvoType.INT_MIN:
        rtnType = 1;
        break;
      case STCfvoType.INT_MAX:
        rtnType = 2;
        break;
      case STCfvoType.INT_NUM:
        rtnType = 0;
        break;
      case STCfvoType.INT_PERCENT:
        rtnType = 3;
        break;
      case STCfvoType.INT_PERCENTILE:
        rtnType = 4;
        break;
      case STCfvoType.INT_FORMULA:
        rtnType = 6;
        break;

      default:
        break;
    }

    Object value;
    if (rtnType == 6) {
      value = threshold.getFormula();
    } else {
      value = threshold.getValue();
    }

    Object[] rtnObj = new Object[2];
    rtnObj[0] = rtnType;
    rtnObj[1] = value;
    return rtnObj;
  }


  /**
   * Maps the x14 cfvo at index 0 (min) or 1 (max) to [type code, value]. Beyond the plain codes it
   * adds autoMin 5 and autoMax 7, and an unknown type defaults to min or max by index.
   */
  private Object[] getExtDataBarValue(NodeList cfvoList, int index) {
    Element cfvoEle = (Element) cfvoList.item(index);
    String cfvoType = cfvoEle.getAttribute("type");
    Node cfvoNode = cfvoEle.getFirstChild();

    int conType;
    switch (cfvoType) {
      case "min":
        conType = 1;
        break;
      case "max":
        conType = 2;
        break;
      case "num":
        conType = 0;
        break;
      case "percent":
        conType = 3;
        break;
      case "percentile":
        conType = 4;
        break;
      case "formula":
        conType = 6;
        break;
      case "autoMin":
        conType = 5;
        break;
      case "autoMax":
        conType = 7;
        break;
      default:
        //缺省值
        conType = (index == 0) ? 1
            : 2;
        break;
    }
    Object conValue = null;
    switch (conType) {
      case 0:
      case 3:
      case 4:
        try {
          // The cfvo's first child is expected to be the formula element, and its text is parsed;
          // for example, "50" gives 50.0. Missing or non-numeric text leaves the value null.
          Node valueNode = cfvoNode.getFirstChild();
          conValue = Double.parseDouble(valueNode.getNodeValue());
        } catch (Exception e) {
          //do nothing
        }
        break;
      case 6:
        // The formula text is kept as written, apart from the removed _xlfn. prefixes.
        conValue = escapeFormula(cfvoNode.getFirstChild().getNodeValue());
        break;

      default:
        break;
    }
    Object[] rtnObj = new Object[2];
    rtnObj[0] = conType;
    rtnObj[1] = conValue;
    return rtnObj;
  }

  /**
   * Only text wrapped in double quotes is changed. replaceAll treats its pattern as a regex, but
   * two quote characters have no special meaning there.
   */
  private String escapeValue(String param) {
    String rtnStr = param;
    if (StringUtils.isNotEmpty(param)
        && param.startsWith("\"")
        && param.endsWith("\"")) {
      rtnStr = param.substring(1, param.length() - 1).replaceAll("\"\"", "\"");
    }
    return rtnStr;
  }

  /**
   * Strips every _xlfn. prefix that Excel adds to newer functions; for example,
   * _xlfn.STDEV.S(A1:A9) becomes STDEV.S(A1:A9).
   */
  private String escapeFormula(String formula) {
    String rtnStr = formula;
    if (StringUtils.isNotBlank(formula)) {
      rtnStr = formula.replace("_xlfn.", "");
    }
    return rtnStr;
  }

  /**
   * A null color gives an empty string; otherwise the workbook theme is passed along so that
   * theme-indexed colors can resolve to hex.
   */
  private String getHexRGBColor(XSSFColor color, XSSFSheet sheet) {
    if (color == null) {
      return "";
    }

    return ExcelUtils.colorToHexOrDefault(color, sheet.getWorkbook().getTheme(), "", "");
  }

}
