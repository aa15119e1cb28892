/*
 * Reads the workbook's defined names before sheet parsing and writes per-sheet name maps
 * afterwards. beforeResolve adds a map of each name to its formula text into the import context.
 * Names are kept only when the name is non-null and FormulaHelper accepts the formula, and a
 * leading "_xlnm." is removed. postHandle runs for one sheet and writes that sheet context's name
 * map to the format store under the sheet's index. interceptHandler returns the feature switch
 * value, which is the negation of what ImportNewDefinedNamesHandler returns.
 */
package com.garrira.office.excel.modules.definedNames.importer;

import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.config.FeatureSwitch;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.importer.handler.ImportResolveHandler;
import com.garrira.office.excel.framework.handler.store.FormatStore;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.jetbrains.annotations.NotNull;

/**
 * 导入：解析sheet自定义名称
 */
public class ImportDefinedNamesHandler implements ImportInterceptor, ImportResolveHandler, ResolveListener {

    /**
     * The prefix used for Excel's built-in names, such as the print area.
     */
    public static final String SYSTEM_DEFINED_NAME_PREFIX = "_xlnm.";

    @Override
    public boolean interceptHandler(ChainContext handlerChain, ExportEvent event) {
        // Params are marked as loaded whatever the switch says.
        handlerChain.getImportContext().getParams().markLoaded();
        return FeatureSwitch.isEnabled();
    }

    @Override
    public void beforeResolve(@NotNull ImportContext importContext) {
        try {
            // putAll overwrites any entry already in the context map that has the same key.
            importContext.getDefinedNames().putAll(getDefinedNames(importContext.getWorkbook()));
        } catch (Exception e) {
            importContext.logError(getClass(), "导入自定义名称 beforeResolve 处理异常", e);
        }
    }

    @Override
    public void postHandle(@NotNull ImportContext2 importSheetContext) {
        try {
            FormatStore store = importSheetContext.getFormatStore();
            int sheetIndex = importSheetContext.getSheetAttribute().getSheetIndex();
            Map<String, String> nameMap = importSheetContext.getSheetContext().getNameMap();
            // The map is written under this sheet's index exactly as the sheet context holds it.
            store.getWriter().getNames().write(sheetIndex, nameMap);
        } catch (Exception e) {
            importSheetContext.logError(getClass(), "导入自定义名称 post 处理异常", e);
        }
    }

    @NotNull
    public Map<String, String> getDefinedNames(@NotNull Workbook workbook) {
        Map<String, String> result = new HashMap<>();
        workbook.getAllNames().forEach(name -> {
            String ooName = name.getNameName();
            String ooValue = name.getRefersToFormula();
            if (ooName != null && FormulaHelper.isFormulaValid(ooValue)) {
                // "_xlnm.Print_Area" is stored as "Print_Area". The key does not include scope, so
                // if the same name exists in several sheet scopes, or both "_xlnm.X" and "X"
                // exist, the HashMap keeps only the last one visited.
                if (ooName.startsWith(SYSTEM_DEFINED_NAME_PREFIX)) {
                    ooName = ooName.substring(SYSTEM_DEFINED_NAME_PREFIX.length());
                }
                result.put(ooName, ooValue);
            }
        });
        return result;
    }
}
