/*
 * One cell-import step. It works on the shared context and returns whether later steps should
 * still run.
 */
package com.garrira.office.excel.modules.cell.importer.chain;

import com.garrira.office.excel.framework.context.cell.CellImportContext;

import org.jetbrains.annotations.NotNull;

public interface CellImportHandler {

    boolean handle(@NotNull CellImportContext context);
}
