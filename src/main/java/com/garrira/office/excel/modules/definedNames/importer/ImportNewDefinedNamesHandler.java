/*
 * Imports defined names while keeping each name's scope. beforeResolve converts every workbook
 * name into a DefinedName, recording the sheet index for sheet-scoped names, and appends them to
 * the context's new-defined-names list. postHandle runs once per sheet over the sheet context's
 * name list. It writes the names that belong to that sheet to the format store. Names whose base
 * index equals the sheet index belong to it, and workbook-wide names are written with sheet 0.
 * interceptHandler returns the negated feature switch, the opposite of ImportDefinedNamesHandler.
 */
package com.garrira.office.excel.modules.definedNames.importer;

import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.FormulaHelper;
import com.garrira.office.excel.framework.common.ExportEvent;
import com.garrira.office.excel.framework.config.FeatureSwitch;
import com.garrira.office.excel.framework.context.ChainContext;
import com.garrira.office.excel.framework.core.context.ImportContext;
import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.importer.handler.ImportInterceptor;
import com.garrira.office.excel.framework.importer.handler.ImportResolveHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.usermodel.XSSFName;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.jetbrains.annotations.NotNull;

/**
 * 导入：解析新的sheet自定义名称
 */
public class ImportNewDefinedNamesHandler implements ImportInterceptor, ImportResolveHandler, ResolveListener {

    @Override
    public boolean interceptHandler(ChainContext handlerChain, ExportEvent event) {
        // As in the other handler, params are marked as loaded before the switch is checked.
        handlerChain.getImportContext().getParams().markLoaded();
        // The new names replace the old ones only when the switch is on (the old handler skips then).
        return !FeatureSwitch.isEnabled();
    }

    @Override
    public void beforeResolve(@NotNull ImportContext importContext) {
        try {
            // A failure here is reported, and no new defined names are collected.
            XSSFWorkbook workbook = importContext.getWorkbook();
            importContext.getNewDefinedNames().addAll(buildDefinedNames(workbook.getAllNames()));
        } catch (Exception e) {
            importContext.logError(getClass(), "导入自定义名称 beforeResolve 处理异常", e);
        }
    }

    @Override
    public void postHandle(@NotNull ImportContext2 importSheetContext) {
        try {
            // The loop iterates over a copy, so iterator.remove affects only this local list and
            // not the sheet context's list.
            List<DefinedName> nameList = new ArrayList<>(importSheetContext.getSheetContext().getNameList());
            if (nameList.size() > 0) {
                int sheetIndex = importSheetContext.getSheetAttribute().getSheetIndex();
                String sheetName = importSheetContext.getSheet().getSheetName();
                Iterator<DefinedName> iterator = nameList.iterator();
                while (iterator.hasNext()) {
                    DefinedName name = iterator.next();
                    if (FormulaHelper.isFormulaValid(name.getFormula())) {
                        // sheet-scoped names are written with their own sheet, workbook-scoped ones with the first sheet
                        boolean isScope = (sheetIndex == name.getBaseSheetIndex());
                        if (isScope || (sheetIndex == 0 && name.getBaseSheetIndex() < 0)) {
                            if (isScope) {
                                // buildDefinedNames records only the index, so the sheet name is
                                // filled in here. With both set, getChangeset includes the sheet
                                // fields.
                                name.setBaseSheet(sheetName);
                            }
                            importSheetContext.getFormatStore().getWriter().getNames().insert(0, ExcelUtils.lookup(17), name);
                            iterator.remove();
                        }
                    } else {
                        // Names whose formula is rejected are dropped without being written.
                        iterator.remove();
                    }
                }
            }
        } catch (Exception e) {
            importSheetContext.logError(getClass(), "导入自定义名称 post 处理异常", e);
        }
    }

    /**
     * Skips names that are blank or whose formula FormulaHelper rejects. No built-in names are
     * filtered out.
     */
    private List<DefinedName> buildDefinedNames(List<XSSFName> allNames) {
        List<DefinedName> names = new ArrayList<>();
        allNames.forEach(name -> {
            String oo_name = name.getNameName();
            String oo_value = name.getRefersToFormula();
            if (StringUtils.isNotBlank(oo_name) && FormulaHelper.isFormulaValid(oo_value)) {
                DefinedName definedName = new DefinedName();
                // These three built-in names keep their full "_xlnm." name. Other built-in names
                // lose the prefix, so "_xlnm.Extract" becomes "Extract".
                if (!StringUtils.equalsAny(oo_name, "_xlnm._FilterDatabase", "_xlnm.Print_Area", "_xlnm.Print_Titles")) {
                    if (oo_name.startsWith(ImportDefinedNamesHandler.SYSTEM_DEFINED_NAME_PREFIX)) {
                        oo_name = oo_name.substring(ImportDefinedNamesHandler.SYSTEM_DEFINED_NAME_PREFIX.length());
                    }
                }
                definedName.setName(oo_name);
                definedName.setFormula(oo_value);
                // POI returns -1 for a workbook-scoped name, so the DefinedName keeps its -1
                // default.
                int sheetIndex = name.getSheetIndex();
                if (sheetIndex >= 0) {
                    definedName.setBaseSheetIndex(sheetIndex);
                }
                names.add(definedName);
            }
        });
        return names;
    }
}
