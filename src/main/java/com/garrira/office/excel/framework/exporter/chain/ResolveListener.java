/*
 * Workbook-level hooks for export and import. The export pair takes an ExportContext and the
 * import pair takes an ImportContext. Each hook defaults to a no-op, so a listener overrides only
 * the events it needs.
 */
package com.garrira.office.excel.framework.exporter.chain;

import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.core.context.ImportContext;

/**
 * 导出时候的监听器
 */
public interface ResolveListener {

    @SuppressWarnings("unused")
    default void beforeExcelResolve(ExportContext excelContext) {

    }

    @SuppressWarnings("unused")
    default void afterExcelResolve(ExportContext excelContext) {

    }

    @SuppressWarnings("unused")
    default void beforeResolve(ImportContext excelContext) {

    }

    @SuppressWarnings("unused")
    default void afterResolve(ImportContext excelContext) {

    }
}
