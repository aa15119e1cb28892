/*
 * At the end of an export, turns each DefinedName collected in the export context into a named
 * range on the streaming workbook. Entries with a blank name, or with a formula that FormulaHelper
 * rejects, are skipped. A base sheet index of zero or more ties the name to that sheet; otherwise
 * it applies to the whole workbook. If one name fails, the error is logged and the remaining names
 * are still processed.
 */
package com.garrira.office.excel.modules.definedNames.exporter;

import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.modules.definedNames.importer.DefinedName;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.ss.usermodel.Name;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * 导出：解析sheet自定义名称
 */
public class ExportDefinedNamesHandler implements ResolveListener {

    @Override
    public void afterExcelResolve(@NotNull ExportContext exportContext) {
        try {
            Map<String, DefinedName> nameMap = exportContext.getDefinedNames();
            if (!nameMap.isEmpty()) {
                // The cast expects an SXSSFWorkbook. Any other workbook type throws here, and the
                // outer catch logs that error once.
                SXSSFWorkbook workbook = (SXSSFWorkbook) exportContext.getWorkbook();
                nameMap.forEach((k, name) -> {
                    // getOoValue drops one leading "=", so "=Sheet1!$A$1" becomes "Sheet1!$A$1",
                    // which is the form the POI formula setter takes.
                    final String formula = name.getOoValue();
                    final String nameName = name.getName();
                    if (StringUtils.isNotBlank(nameName) && FormulaHelper.isFormulaValid(formula)) {
                        // Declared outside the try so the catch can tell whether createName had
                        // already added an entry to the workbook.
                        Name nmd = null;
                        try {
                            nmd = workbook.createName();
                            // The default index of -1 leaves the name scoped to the workbook.
                            if (name.getBaseSheetIndex() >= 0) {
                                nmd.setSheetIndex(name.getBaseSheetIndex());
                            }
                            nmd.setNameName(nameName);
                            nmd.setRefersToFormula(formula);
                        } catch (Exception e) {
                            // createName has already registered the name, so it is removed here.
                            // Otherwise a name with no name text or no formula would stay in the
                            // workbook.
                            if (nmd != null) {
                                try {
                                    workbook.removeName(nmd);
                                } catch (Exception ex) {
                                    // best-effort cleanup of the half-created name
                                }
                            }
                            exportContext.logError(getClass(), "解析sheet自定义名称异常", e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            // Reached only when reading the map, getting the workbook or the cast fails. Errors
            // for single names are caught inside the loop.
            exportContext.logError(getClass(), "解析sheet自定义名称异常", e);
        }
    }
}
