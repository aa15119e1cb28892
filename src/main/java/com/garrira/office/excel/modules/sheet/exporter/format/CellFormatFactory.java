/*
 * Turns an export cell into format information with its converted value.
 */
package com.garrira.office.excel.modules.sheet.exporter.format;

import com.garrira.office.excel.modules.cell.model.ExcelCell;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

public interface CellFormatFactory {

    CellFormatInfo execute(ExcelCell cell);
}
