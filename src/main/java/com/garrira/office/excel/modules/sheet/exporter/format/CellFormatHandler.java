/*
 * Rewrites a cell's format and value, or returns null when the handler does not apply.
 */
package com.garrira.office.excel.modules.sheet.exporter.format;

import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

public interface CellFormatHandler {

    CellFormatInfo formatValue(CellFormatInfo formatInfo);
}
