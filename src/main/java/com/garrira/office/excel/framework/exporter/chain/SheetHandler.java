/*
 * Per-sheet export step: postSheetHandle must be implemented, while the before and after hooks
 * default to no-ops around it.
 */
package com.garrira.office.excel.framework.exporter.chain;

import com.garrira.office.excel.framework.context.model.SheetExportContext;

import org.jetbrains.annotations.NotNull;

public interface SheetHandler {


    default void beforeSheetHandle(@NotNull SheetExportContext sheetContext) {

    }

    void postSheetHandle(@NotNull SheetExportContext sheetContext);

    default void afterSheetHandle(@NotNull SheetExportContext sheetContext) {

    }

}
