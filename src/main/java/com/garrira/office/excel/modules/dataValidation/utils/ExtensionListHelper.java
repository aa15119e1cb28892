/*
 * Reads the worksheet's extension list (extLst) through its DOM and turns the data validation,
 * conditional formatting and sparkline group entries stored there into project objects. Each of
 * the three list getters walks every ext child of extLst, finds one container element in it with
 * ExcelUtils.findChildElement, and hands each child of that container to a create method. The
 * create method checks the element's local name and reads its attributes and children. The font,
 * fill, color and value-conversion helpers are called from those create methods and write into
 * objects passed to them. The getters return null when the sheet has no extLst.
 */
package com.garrira.office.excel.modules.dataValidation.utils;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.modules.condition.utils.CfRuleExtInfo;
import com.garrira.office.excel.modules.condition.utils.ConditionalFormattingInfo;
import com.garrira.office.excel.modules.condition.utils.DxfInfo;
import com.garrira.office.excel.modules.sparkline.utils.SparklineGroupInfo;
import com.garrira.office.excel.modules.sparkline.utils.SparklineInfo;

import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;
import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.DataValidation;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static and the fields are constants, so the class holds no mutable state and its
 * methods can be called in any order.
 */
public class ExtensionListHelper {

    /**
     * Local names of the color child elements of a sparklineGroup; as compile-time constants they
     * can serve as case labels in createSparklineGroupInfo.
     */
    private static final String LOCAL_NAME_OF_COLOR_SERIES = "colorSeries";

    private static final String LOCAL_NAME_OF_COLOR_NEGATIVE = "colorNegative";

    private static final String LOCAL_NAME_OF_COLOR_AXIS = "colorAxis";

    private static final String LOCAL_NAME_OF_COLOR_MARKERS = "colorMarkers";

    private static final String LOCAL_NAME_OF_COLOR_FIRST = "colorFirst";

    private static final String LOCAL_NAME_OF_COLOR_LAST = "colorLast";

    private static final String LOCAL_NAME_OF_COLOR_HIGH = "colorHigh";

    private static final String LOCAL_NAME_OF_COLOR_LOW = "colorLow";

    /**
     * Attribute name that getRgb looks for on a color element.
     */
    private static final String LOCAL_NAME_OF_RGB = "rgb";

    /**
     * 提取扩展数据验证
     */
    @Nullable
    public static List<DataValidation> getDataValidations(@NotNull XSSFSheet sheet) {
        CTExtensionList ctExtensionList = sheet.getCTWorksheet().getExtLst();
        ctExtensionList = sheet.getCTWorksheet().getExtLst();
        // A sheet without extLst gives null rather than an empty list, so callers must treat null
        // apart from a sheet whose extLst holds no validations.
        if (ctExtensionList == null) {
            return null;
        }

        Node ctExtensionListNode = ctExtensionList.getDomNode();
        NodeList ctExtChildNodes = ctExtensionListNode.getChildNodes();
        if (ctExtChildNodes == null) {
            return null;
        }

        List<DataValidation> dataValidations = new ArrayList<>();
        for (int i = 0; i < ctExtChildNodes.getLength(); i++) {
            Node ctExtNode = ctExtChildNodes.item(i);
            if (ctExtNode == null) {
                continue;
            }

            // Each ext element is searched for a dataValidations child; ext entries that carry
            // other content, such as conditional formats or sparklines, are skipped.
            Node dataValidationsNode = ExcelUtils.findChildElement(ctExtNode, "dataValidations");
            if (dataValidationsNode == null) {
                continue;
            }

            NodeList dataValidationNodes = dataValidationsNode.getChildNodes();
            for (int j = 0; j < dataValidationNodes.getLength(); j++) {
                // Children that are not dataValidation elements get null from createDataValidation
                // and are not added.
                DataValidation dataValidation = createDataValidation(sheet, dataValidationNodes.item(j));
                if (dataValidation != null) {
                    dataValidations.add(dataValidation);
                }
            }
        }
        // Empty when extLst exists but none of its ext entries holds a dataValidation element.
        return dataValidations;
    }

    /**
     * Builds one DataValidation from a dataValidation element: attributes are copied as strings
     * into the builder, then the formula1, formula2 and sqref children are read, and the built
     * info is converted by DataValidationUtil. Returns null when the node is not a dataValidation
     * element, so callers can pass every child of the container.
     */
    @Nullable
    public static DataValidation createDataValidation(@NotNull XSSFSheet sheet, @NotNull Node dataValidationNode) {
        if (!"dataValidation".equals(dataValidationNode.getLocalName())) {
            return null;
        }

        DataValidationInfoExtBuilder dataValidationInfoExt = new DataValidationInfoExtBuilder();
        NamedNodeMap dataValidationAttributes = dataValidationNode.getAttributes();
        // Attribute values are passed to the builder as raw text; for example allowBlank="1"
        // reaches setAllowBlank as the string "1".
        for (int i = 0, size = dataValidationAttributes.getLength(); i < size; i++) {
            Node dataValidationAttribute = dataValidationAttributes.item(i);
            switch (dataValidationAttribute.getLocalName()) {
                case "type":
                    dataValidationInfoExt.setType(dataValidationAttribute.getNodeValue());
                    break;
                case "allowBlank":
                    dataValidationInfoExt.setAllowBlank(dataValidationAttribute.getNodeValue());
                    break;
                case "showInputMessage":
                    dataValidationInfoExt.setShowInputMessage(dataValidationAttribute.getNodeValue());
                    break;
                case "showErrorMessage":
                    dataValidationInfoExt.setShowErrorMessage(dataValidationAttribute.getNodeValue());
                    break;
                case "showDropDown":
                    dataValidationInfoExt.setShowDropDown(dataValidationAttribute.getNodeValue());
                    break;
                case "promptTitle":
                    dataValidationInfoExt.setPromptTitle(dataValidationAttribute.getNodeValue());
                    break;
                case "prompt":
                    dataValidationInfoExt.setPrompt(dataValidationAttribute.getNodeValue());
                    break;
                case "sqref":
                    dataValidationInfoExt.setSqref(dataValidationAttribute.getNodeValue());
                    break;
                case "errorStyle":
                    dataValidationInfoExt.setErrorStyle(dataValidationAttribute.getNodeValue());
                    break;
                case "errorTitle":
                    dataValidationInfoExt.setErrorTitle(dataValidationAttribute.getNodeValue());
                    break;
                case "error":
                    dataValidationInfoExt.setError(dataValidationAttribute.getNodeValue());
                    break;
                case "operator":
                    dataValidationInfoExt.setOperator(dataValidationAttribute.getNodeValue());
                    break;
                default:
                    break;
            }
        }

        // sqref may appear both as an attribute and as a child element; children are read after
        // attributes, so a child sqref replaces the attribute value passed to setSqref.
        NodeList dataValidationChildNodes = dataValidationNode.getChildNodes();
        for (int i = 0; i < dataValidationChildNodes.getLength(); i++) {
            Node childNode = dataValidationChildNodes.item(i);
            switch (childNode.getLocalName()) {
                case "formula1":
                    // The formula is the text of the f element nested in formula1 or formula2, not
                    // the text of formula1 itself.
                    dataValidationInfoExt.setFormula1(ExcelUtils.getChildText(childNode, "f"));
                    break;
                case "formula2":
                    dataValidationInfoExt.setFormula2(ExcelUtils.getChildText(childNode, "f"));
                    break;
                case "sqref":
                    dataValidationInfoExt.setSqref(ExcelUtils.getNodeText(childNode));
                    break;
                default:
                    break;
            }
        }
        return DataValidationUtil.createDataValidation(dataValidationInfoExt.build());
    }

    /**
     * 从 extLst 获取 条件格式信息
     */
    @Nullable
    public static List<ConditionalFormattingInfo> getConditionalFormattingInfoList(@NotNull XSSFSheet sheet) {
        CTExtensionList ctExtensionList = sheet.getCTWorksheet().getExtLst();
        if (ctExtensionList == null) {
            return null;
        }

        Node ctExtensionListNode = ctExtensionList.getDomNode();
        NodeList ctExtChildNodes = ctExtensionListNode.getChildNodes();
        if (ctExtChildNodes == null) {
            return null;
        }

        List<ConditionalFormattingInfo> result = new ArrayList<>();
        for (int i = 0; i < ctExtChildNodes.getLength(); i++) {
            Node ctExtNode = ctExtChildNodes.item(i);
            if (ctExtNode == null) {
                continue;
            }

            Node conditionalFormattings = ExcelUtils.findChildElement(ctExtNode, "conditionalFormattings");
            if (conditionalFormattings == null) {
                continue;
            }

            NodeList conditionalFormattingNodes = conditionalFormattings.getChildNodes();
            for (int j = 0; j < conditionalFormattingNodes.getLength(); j++) {
                ConditionalFormattingInfo info = createConditionalFormattingInfo(sheet, conditionalFormattingNodes.item(j));
                // Entries whose sqref is null, empty or whitespace are dropped, so each returned
                // item has a range.
                if (info != null && StringUtils.isNotBlank(info.getSqref())) {
                    result.add(info);
                }
            }
        }
        return result;
    }

    /**
     * Collects the cfRule children and the sqref of one conditionalFormatting element into a new
     * ConditionalFormattingInfo. Returns null for other elements; an info without sqref is still
     * returned and is filtered out by getConditionalFormattingInfoList.
     */
    @Nullable
    public static ConditionalFormattingInfo createConditionalFormattingInfo(@NotNull XSSFSheet sheet,
                                                                           @NotNull Node conditionalFormattingNode) {
        if (!"conditionalFormatting".equals(conditionalFormattingNode.getLocalName())) {
            return null;
        }

        ConditionalFormattingInfo info = new ConditionalFormattingInfo();
        NodeList childNodes = conditionalFormattingNode.getChildNodes();
        for (int i = 0; i < childNodes.getLength(); i++) {
            Node childNode = childNodes.item(i);
            switch (childNode.getLocalName()) {
                case "cfRule":
                    parseCfRule(sheet, info, childNode);
                    break;
                case "sqref":
                    info.setSqref(ExcelUtils.getNodeText(childNode));
                    break;
                default:
                    break;
            }
        }
        return info;
    }

    /**
     * Reads one cfRule element into a new CfRuleExtInfo and appends it to the info's rule list, so
     * rules keep their XML order. type, priority and operator stay strings; f children fill
     * formula1 then formula2, and a dxf child becomes a fresh DxfInfo filled by parseFont and
     * parseFill.
     */
    public static void parseCfRule(XSSFSheet sheet, ConditionalFormattingInfo info, Node childNode) {
        CfRuleExtInfo cfRuleExtInfo = new CfRuleExtInfo();
        NamedNodeMap cfRuleAttributes = childNode.getAttributes();
        for (int i1 = 0, size1 = cfRuleAttributes.getLength(); i1 < size1; i1++) {
            Node cfRuleAttribute = cfRuleAttributes.item(i1);
            switch (cfRuleAttribute.getLocalName()) {
                case "type":
                    cfRuleExtInfo.setType(cfRuleAttribute.getNodeValue());
                    break;
                case "priority":
                    cfRuleExtInfo.setPriority(cfRuleAttribute.getNodeValue());
                    break;
                case "operator":
                    cfRuleExtInfo.setOperator(cfRuleAttribute.getNodeValue());
                    break;
                default:
                    break;
            }
        }

        NodeList cfRuleChildNodes = childNode.getChildNodes();
        for (int i2 = 0; i2 < cfRuleChildNodes.getLength(); i2++) {
            Node cfRuleChildNode = cfRuleChildNodes.item(i2);
            switch (cfRuleChildNode.getLocalName()) {
                case "f":
                    // Takes the text of the first child of f; an empty f element has no child and
                    // throws here. A second f (e.g. "between") is the second operand.
                    if (cfRuleExtInfo.getFormula1() == null) {
                        cfRuleExtInfo.setFormula1(cfRuleChildNode.getChildNodes().item(0).getNodeValue());
                    } else {
                        // With three f elements, the third replaces the second in formula2.
                        cfRuleExtInfo.setFormula2(cfRuleChildNode.getChildNodes().item(0).getNodeValue());
                    }
                    break;
                case "dxf":
                    // Each dxf creates a new DxfInfo, so a second dxf in the same rule replaces
                    // the first when setDxfInfo runs.
                    DxfInfo dxfInfo = new DxfInfo();
                    NodeList dxfChildNodes = cfRuleChildNode.getChildNodes();
                    for (int i = 0; i < dxfChildNodes.getLength(); i++) {
                        Node dxfChildNode = dxfChildNodes.item(i);
                        switch (dxfChildNode.getLocalName()) {
                            case "font":
                                parseFont(sheet, info, dxfChildNode, dxfInfo);
                                break;
                            case "fill":
                                parseFill(sheet, info, dxfChildNode, dxfInfo);
                                break;
                            default:
                                break;
                        }
                    }
                    cfRuleExtInfo.setDxfInfo(dxfInfo);
                    break;
                default:
                    break;
            }
        }
        info.getCfRuleExtInfoList().add(cfRuleExtInfo);
    }

    /**
     * Copies the settings of a dxf font element into dxfInfo. b sets bold to true without reading
     * val, while i and u read val with a default. On color, the rgb and theme attributes are
     * stored when present. Missing elements or attributes leave earlier values in dxfInfo
     * untouched.
     */
    public static void parseFont(
            XSSFSheet sheet, ConditionalFormattingInfo info, Node fontNode, DxfInfo dxfInfo) {
        NodeList fontChildNodes = fontNode.getChildNodes();
        for (int i = 0; i < fontChildNodes.getLength(); i++) {
            Node fontChildNode = fontChildNodes.item(i);
            switch (fontChildNode.getLocalName()) {
                case "b":
                    dxfInfo.setFontB(true);
                    break;
                case "i":
                    // When val is absent on i or u, the default value of the element is used.
                    dxfInfo.setFontI(getValOrDefault(fontChildNode, "true"));
                    break;
                case "u":
                    dxfInfo.setFontU(getValOrDefault(fontChildNode, "single"));
                    break;
                case "color":
                    NamedNodeMap colorAttributes = fontChildNode.getAttributes();
                    if (colorAttributes != null) {
                        Node rgb = colorAttributes.getNamedItem("rgb");
                        Node theme = colorAttributes.getNamedItem("theme");
                        Node tint = colorAttributes.getNamedItem("tint");
                        if (rgb != null) {
                            dxfInfo.setFontColorRgb(rgb.getNodeValue());
                        }
                        if (theme != null) {
                            dxfInfo.setFontColorTheme(theme.getNodeValue());
                        }
                        if (tint != null) {
                            dxfInfo.setFillPatternFillBgColorTint(tint.getNodeValue());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns the val attribute, or defaultValue when it is absent: u with no val gives "single",
     * and u val="double" gives "double". getAttributes is used without a null check, so node must
     * be an element.
     */
    private static String getValOrDefault(Node node, String defaultValue) {
        Node val = node.getAttributes().getNamedItem("val");
        return val == null ? defaultValue : val.getNodeValue();
    }

    /**
     * Stores the rgb, theme and tint attributes of the fill's background color element into
     * dxfInfo; sheet and info are not read.
     */
    public static void parseFill(
            XSSFSheet sheet, ConditionalFormattingInfo info, Node fillNode, DxfInfo dxfInfo) {
        // Reads only the first child of fill and the first child of that, so the background color
        // is found only when the pattern element and its color element come first with no
        // whitespace text before them. If the pattern node has no children, no fill color is set.
        Node patternNode = fillNode.getFirstChild();
        if (patternNode == null) {
            return;
        }
        Node bgNode = patternNode.getFirstChild();
        if (bgNode == null) {
            return;
        }
        // getAttributes gives null when that first child is not an element, for example a text
        // node, and the method then returns without setting any fill color.
        NamedNodeMap attributes = bgNode.getAttributes();
        if (attributes == null) {
            return;
        }
        // Each attribute is stored independently; absent ones leave the matching dxfInfo field as
        // it was.
        Node rgb = attributes.getNamedItem("rgb");
        Node theme = attributes.getNamedItem("theme");
        Node tint = attributes.getNamedItem("tint");
        if (rgb != null) {
            dxfInfo.setFillPatternFillBgColorRgb(rgb.getNodeValue());
        }
        if (theme != null) {
            dxfInfo.setFillPatternFillBgColorTheme(theme.getNodeValue());
        }
        if (tint != null) {
            dxfInfo.setFillPatternFillBgColorTint(tint.getNodeValue());
        }
    }

    @SneakyThrows
    @Nullable
    public static List<SparklineGroupInfo> getSparklineGroupInfoList(@NotNull XSSFSheet sheet) {
        CTExtensionList ctExtensionList = sheet.getCTWorksheet().getExtLst();
        if (ctExtensionList == null) {
            return null;
        }

        Node ctExtensionListNode = ctExtensionList.getDomNode();
        NodeList ctExtChildNodes = ctExtensionListNode.getChildNodes();
        if (ctExtChildNodes == null) {
            return null;
        }

        List<SparklineGroupInfo> result = new ArrayList<>();
        for (int i = 0; i < ctExtChildNodes.getLength(); i++) {
            Node ctExtNode = ctExtChildNodes.item(i);
            if (ctExtNode == null) {
                continue;
            }

            Node sparklineGroupsNode = ExcelUtils.findChildElement(ctExtNode, "sparklineGroups");
            if (sparklineGroupsNode == null) {
                continue;
            }

            NodeList sparklineGroupNodes = sparklineGroupsNode.getChildNodes();
            for (int j = 0; j < sparklineGroupNodes.getLength(); j++) {
                SparklineGroupInfo info = createSparklineGroupInfo(sheet, sparklineGroupNodes.item(j));
                // A group with an empty sparkline list matches neither branch and is left out of
                // the result.
                if (info != null && info.getSparklineInfoList().size() == 1) {
                    result.add(info);
                } else if (info != null && info.getSparklineInfoList().size() > 1) {
                    // 含多个 sparkline 的分组拆分为每个 sparkline 一组
                    List<SparklineInfo> sparklineInfoList = info.getSparklineInfoList();
                    for (int m = 0; m < sparklineInfoList.size(); m++) {
                        SparklineGroupInfo newSparklineGroupInfo = new SparklineGroupInfo();
                        // BeanUtils.copyProperties takes the destination first and the source
                        // second; it copies type, flags and colors, and the sparkline list is
                        // replaced just after. A group with three sparklines thus becomes three
                        // groups with the same settings and one sparkline each.
                        BeanUtils.copyProperties(newSparklineGroupInfo, info);
                        SparklineInfo sparklineInfo = sparklineInfoList.get(m);
                        List<SparklineInfo> newSparklineInfoList = new ArrayList<>();
                        newSparklineInfoList.add(sparklineInfo);
                        newSparklineGroupInfo.setSparklineInfoList(newSparklineInfoList);
                        result.add(newSparklineGroupInfo);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads one sparklineGroup element: attributes give the type and boolean flags, color child
     * elements give rgb strings, and the sparklines child gives the list of SparklineInfo. Returns
     * null for other elements.
     */
    @Nullable
    public static SparklineGroupInfo createSparklineGroupInfo(@NotNull XSSFSheet sheet,
                                                              @NotNull Node sparklineGroupNode) {
        if (!"sparklineGroup".equals(sparklineGroupNode.getLocalName())) {
            return null;
        }

        SparklineGroupInfo info = new SparklineGroupInfo();
        NamedNodeMap attributes = sparklineGroupNode.getAttributes();
        for (int i1 = 0, size1 = attributes.getLength(); i1 < size1; i1++) {
            Node attribute = attributes.item(i1);
            switch (attribute.getLocalName()) {
                case "type":
                    // The raw attribute value is mapped by switchSparklineType, so the stored type
                    // is one of its three results.
                    info.setType(switchSparklineType(attribute.getNodeValue()));
                    break;
                case "displayEmptyCellsAs":
                    info.setDisplayEmptyCellsAs(attribute.getNodeValue());
                    break;
                case "markers":
                    info.setMarkers(switchBoolean(attribute.getNodeValue()));
                    break;
                case "high":
                    info.setHigh(switchBoolean(attribute.getNodeValue()));
                    break;
                case "low":
                    info.setLow(switchBoolean(attribute.getNodeValue()));
                    break;
                case "first":
                    info.setFirst(switchBoolean(attribute.getNodeValue()));
                    break;
                case "last":
                    info.setLast(switchBoolean(attribute.getNodeValue()));
                    break;
                case "negative":
                    info.setNegative(switchBoolean(attribute.getNodeValue()));
                    break;
                default:
                    break;
            }
            // This runs after each attribute, so any group with at least one attribute ends with a
            // type. "lines" is set while the type is blank, and a later type attribute overwrites
            // it. A group with no attributes never enters the loop and keeps its initial type.
            if (StringUtils.isBlank(info.getType())) {
                info.setType("lines");
            }
        }

        NodeList childSparklineGroupNodes = sparklineGroupNode.getChildNodes();
        for (int i = 0; i < childSparklineGroupNodes.getLength(); i++) {
            Node childSparklineGroupNode = childSparklineGroupNodes.item(i);
            switch (childSparklineGroupNode.getLocalName()) {
                // Each color element keeps only its rgb attribute; a color given only by theme is
                // stored as "" (see getRgb).
                case LOCAL_NAME_OF_COLOR_SERIES:
                    info.setColorSeries(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_NEGATIVE:
                    info.setColorNegative(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_AXIS:
                    info.setColorAxis(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_MARKERS:
                    info.setColorMarkers(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_FIRST:
                    info.setColorFirst(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_LAST:
                    info.setColorLast(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_HIGH:
                    info.setColorHigh(getRgb(childSparklineGroupNode));
                    break;
                case LOCAL_NAME_OF_COLOR_LOW:
                    info.setColorLow(getRgb(childSparklineGroupNode));
                    break;
                case "sparklines":
                    // A new list is built here, so if several sparklines elements occur, the last
                    // one sets the group's list.
                    List<SparklineInfo> sparklines = new ArrayList<>();
                    NodeList childSparklineNodes = childSparklineGroupNode.getChildNodes();
                    for (int i2 = 0; i2 < childSparklineNodes.getLength(); i2++) {
                        Node childSparklineNode = childSparklineNodes.item(i2);
                        String localName = childSparklineNode.getLocalName();
                        // One SparklineInfo is added for each child node; only sparkline children
                        // get f and sqref filled from their child elements, and other children are
                        // added with those fields unset.
                        SparklineInfo sparkline = new SparklineInfo();
                        switch (localName) {
                            case "sparkline":
                                sparkline.setF(ExcelUtils.getChildText(childSparklineNode, "f"));
                                sparkline.setSqref(ExcelUtils.getChildText(childSparklineNode, "sqref"));
                                break;
                            default:
                                break;
                        }
                        sparklines.add(sparkline);
                    }
                    info.setSparklineInfoList(sparklines);
                    break;
                default:
                    break;
            }
        }
        return info;
    }

    /**
     * Returns the value of the first attribute whose local name is rgb, unchanged, or "" when
     * there is none, so callers get an empty string rather than null. The node must be an element,
     * since getAttributes is not checked for null.
     */
    public static String getRgb(Node childSparklineGroupNode) {
        NamedNodeMap attributes = childSparklineGroupNode.getAttributes();
        for (int i1 = 0, size1 = attributes.getLength(); i1 < size1; i1++) {
            Node attribute = attributes.item(i1);
            switch (attribute.getLocalName()) {
                case LOCAL_NAME_OF_RGB:
                    return attribute.getNodeValue();
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Maps the sparkline type attribute: "column" gives "columns", "stacked" gives "breakeven",
     * and anything else, including "line" and null, gives "lines". StringUtils.equals accepts null
     * without throwing.
     */
    public static String switchSparklineType(String nodeValue) {
        if (StringUtils.equals("column", nodeValue)) {
            return "columns";
        } else if (StringUtils.equals("stacked", nodeValue)) {
            return "breakeven";
        } else {
            return "lines";
        }
    }

    /**
     * "1" and "true" in any letter case give true; "0", "false", "", null and any other text give
     * false. It never returns null.
     */
    public static Boolean switchBoolean(String nodeValue) {
        if (StringUtils.equals("1", nodeValue) ||
                StringUtils.equalsIgnoreCase("true", nodeValue)) {
            return true;
        } else {
            return false;
        }
    }

}
