/*
 * After a sheet is imported, its conditional-formatting rules are parsed with ConditionFormat and
 * stored in the workbook data under the sheet's id.
 */
package com.garrira.office.excel.modules.condition.importer;

import com.garrira.office.excel.framework.core.context.ImportContext2;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;

import org.jetbrains.annotations.NotNull;

public class ImportConditionFormatHandler implements ImportHandler {
    /**
     * 后置操作解析条件格式
     */
    @Override
    public void postHandle(@NotNull ImportContext2 context) {
        try{
            ConditionFormat format = new ConditionFormat(context.getSheet()).build();
            // The rule map replaces whatever putSheetRules keeps for this sheet id. Any exception
            // is logged, and the import continues without these rules.
            context.getFormatStore().getWorkbookData().getConditionalFormats().putSheetRules(context.getSheetAttribute().getSheetId(), format.getConditions());
        } catch (Exception e) {
            context.logError(getClass(), "导入条件格式post处理异常", e);
        }
    }
}
