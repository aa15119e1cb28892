package com.garrira.office.excel.framework.importer.handler;

import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.importer.chain.ImportHandler;

/**
 * A handler with both workbook-level (resolve) and sheet-level hooks.
 */
public interface ImportResolveHandler extends ImportHandler, ResolveListener {
}
