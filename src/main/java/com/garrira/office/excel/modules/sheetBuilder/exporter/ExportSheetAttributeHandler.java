/*
 * Routes each sheet property, once before the sheet is exported, into the sheet metadata or the
 * workbook-wide export context. Exact keys set single flags or values, while prefixed keys collect
 * conditional formats, outlines, validation rules and ranges, charts, pictures, lock ranges,
 * defined names, shapes and macros. Pivot tables, slicers and table styles are gathered in local
 * lists and stored under the sheet name once the loop ends. Iteration settings and defined names
 * are taken only when the sheet type is 0. afterSheetHandle empties the conditional-format and
 * validation maps once the sheet is done.
 */
package com.garrira.office.excel.modules.sheetBuilder.exporter;

import com.garrira.common.json.JsonUtils;
import com.garrira.office.excel.common.constant.KeyPrefixLengths;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;
import com.garrira.office.excel.modules.printSetting.model.CSPrintSetting;
import com.garrira.office.excel.modules.table.importer.CSTableStyleFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class ExportSheetAttributeHandler implements SheetHandler {
    @Override
    public void beforeSheetHandle(@NotNull final SheetExportContext ctx) {
        final Map<String, Object> attributes = ctx.getSheetAccessor().getProperties();

        List<String> pivotTables = new ArrayList<>();
        List<String> slicers = new ArrayList<>();
        // Raw list holding the objects built by CSTableStyleFactory.
        List sheetStyles = new ArrayList<>();

        for (Map.Entry<String, Object> kv : attributes.entrySet()) {
            String key = kv.getKey();
            // String.valueOf turns a null property into the text "null", which the numeric parsers
            // below reject with NumberFormatException.
            String value = String.valueOf(kv.getValue());

            int sheetType = ctx.getMetadata().getSheetType();

            switch (key) {
                case "colVisible":
                    // colVisible is parsed by ExportBuildSheetHandler, so it is skipped here
                    // instead of falling into the prefix checks.
                    break;
                case "hideGridLine":
                    ctx.getMetadata().setHideGridLine(Boolean.parseBoolean(value));
                    break;
                case "direction":
                    // Any value other than "rtl", in any letter case, gives left-to-right.
                    ctx.getMetadata().setRtl(StringUtils.equalsIgnoreCase("rtl", value));
                    break;
                case "tabColor":
                    ctx.getMetadata().setTabColor(value);
                    break;
                case "sheetVisible":
                    ctx.getMetadata().setSheetVisible(Boolean.parseBoolean(value));
                    break;
                case "lock":
                    // Only the exact key "lock" lands here; "lock-..." keys go to the lock ranges
                    // in the default branch.
                    ctx.getMetadata().getLocks().add(value);
                    break;
                case "spread-custom-iterate":
                    if (sheetType == 0) {
                        ctx.getMetadata().setCustomIterate(Boolean.parseBoolean(value));
                    }
                    break;
                case "spread-custom-iterateCount":
                    if (sheetType == 0) {
                        ctx.getMetadata().setIterateCount(Long.parseLong(value));
                    }
                    break;
                case "spread-custom-iterateDelta":
                    if (sheetType == 0) {
                        ctx.getMetadata().setIterateDelta(Double.parseDouble(value));
                    }
                    break;
                // Prefixes are tried in order and the first match breaks out; any key matching
                // none of them is ignored.
                default:
                    if (key.startsWith("condition-format-")) {
                        String formatRangeConditionFormatIndex = key.substring(KeyPrefixLengths.CONDITION_FORMAT_PREFIX_LENGTH);
                        // The key suffix after the prefix becomes the map key, so a repeated
                        // suffix overwrites the earlier value.
                        ctx.getMetadata().getConditionFormats().put(formatRangeConditionFormatIndex, value);
                        break;
                    }

                    if (key.startsWith("outline-")) {
                        String direction = key.substring(KeyPrefixLengths.OUTLINE_PREFIX_LENGTH);
                        ctx.getMetadata().getOutlines().put(direction, value);
                        break;
                    }

                    if (key.startsWith("validation-rule-")) { // 验证规则
                        String ruleName = key.substring(KeyPrefixLengths.VALIDATION_RULE_PREFIX_LENGTH);
                        ctx.getMetadata().getValidationRules().put(ruleName, value);
                        break;
                    }
                    if (key.startsWith("validation-range-")) { // 验证范围
                        String rangeUid = key.substring(KeyPrefixLengths.VALIDATION_RANGE_PREFIX_LENGTH);
                        // The map is inverted: each rule value maps to the list of range ids that
                        // use it.
                        ctx.getMetadata().getValidationRanges().computeIfAbsent(value, ignore -> new ArrayList<>()).add(rangeUid);
                        break;
                    }
                    if (key.startsWith("chart-")) {
                        String svg = key.substring(KeyPrefixLengths.CHART_PREFIX_LENGTH);
                        ctx.getMetadata().getCharts().put(svg, value);
                        break;
                    }
                    // 图片
                    if (key.startsWith("picture-")) {
                        if (value == null || value.equalsIgnoreCase("null")) {
                            // 值为空时 String.valueOf 得到字符串 null，不解析
                            break;
                        }
                        ctx.getMetadata().getPictures().add(value);
                        break;
                    }

                    // lock-
                    if (key.startsWith("lock-")) {
                        ctx.getMetadata().getLockRanges().add(value);
                        break;
                    }

                    // custom-name-
                    if (key.startsWith("custom-name-")) {
                        if (sheetType == 0) {
                            Map<String, DefinedName> definedNames = ctx.getExportContext().getDefinedNames();
                            // 12 is the length of "custom-name-", so the rest of the key is the
                            // name, and a later key with the same name replaces it.
                            String name = key.substring(12);
                            definedNames.put(name, DefinedName.fromFormula(name, value));
                        }
                        break;
                    }

                    // spread-custom-names-
                    if (key.startsWith("spread-custom-names-")) {
                        if (sheetType == 0) {
                            Map<String, DefinedName> definedNames = ctx.getExportContext().getDefinedNames();

                            DefinedName definedName = JsonUtils.fromJson(value, DefinedName.class);

                            // The key joins the name and the base sheet index, for example "Total"
                            // with 2 gives "Total2", so one name on different base sheets gives
                            // separate entries.
                            definedNames.put(definedName.getName() + definedName.getBaseSheetIndex(), definedName);
                        }
                        break;
                    }

                    // pivot-table-
                    if (key.startsWith("pivot-table-")) {
                        pivotTables.add(value);
                        break;
                    }

                    if (key.startsWith("slicer-")) {
                        slicers.add(value);
                        break;
                    }

                    // combineSheets-
                    if (key.startsWith("combineSheets-")) {
                        // Only the key's presence matters; its value is not read.
                        ctx.getMetadata().setCombineSheets(true);
                        break;
                    }
                    // sheet-style-
                    if (key.startsWith("sheet-style-")) {
                        sheetStyles.add(CSTableStyleFactory.newFromCSString(value));
                        break;
                    }
                    // print-setting-
                    if (key.startsWith("print-setting-")) {
                        // Several print-setting keys overwrite one another, and the last one
                        // iterated wins.
                        ctx.getMetadata().setPrintSetting(CSPrintSetting.Factory.newFromCSString(value));
                        break;
                    }
                    // shape-
                    if (key.startsWith("shape-")) {
                        ctx.getMetadata().addShape(value);
                        break;
                    }

                    // marco-
                    if (key.startsWith("marco-")) {
                        ctx.getExportContext().addMarco(value);
                    }
                    break;
            }
        }

        if (pivotTables.size() > 0) {
            // Only non-empty lists are stored, and a second sheet with the same name would replace
            // the first sheet's entry.
            ctx.getExportContext().getPivotTables().put(ctx.getSheetAccessor().getName(), pivotTables);
        }

        if (sheetStyles.size() > 0) {
            ctx.getExportContext().getTableStyles().put(ctx.getSheetAccessor().getName(), sheetStyles);
        }

        if (slicers.size() > 0) {
            ctx.getExportContext().getSlicers().put(ctx.getSheetAccessor().getName(), slicers);
        }
    }

    @Override
    public void postSheetHandle(@NotNull SheetExportContext ctx) {
    }

    @Override
    public void afterSheetHandle(@NotNull SheetExportContext ctx) {
        // Clearing after each sheet keeps these sheet-scoped entries from carrying over in the
        // metadata.
        ctx.getMetadata().getConditionFormats().clear();
        ctx.getMetadata().getValidationRules().clear();
        ctx.getMetadata().getValidationRanges().clear();
    }
}
