/*
 * Contract for passing one imported cell's context through a sequence of processing steps.
 */
package com.garrira.office.excel.modules.cell.importer.chain;

import com.garrira.office.excel.framework.context.cell.CellImportContext;

public interface CellImportChain {
    void handle(CellImportContext context);
}
