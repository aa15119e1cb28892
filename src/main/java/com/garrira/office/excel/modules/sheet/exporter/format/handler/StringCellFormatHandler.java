/*
 * A handler that never applies: processFormat and processValue return null and validate is false,
 * so formatValue always returns null. It is not among the handlers the default factory registers.
 */
package com.garrira.office.excel.modules.sheet.exporter.format.handler;

import com.garrira.office.excel.modules.sheet.exporter.format.AbstractCellFormatHandler;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

public class StringCellFormatHandler extends AbstractCellFormatHandler {

    @Override
    public CellFormatInfo processFormat(CellFormatInfo formatInfo) {
        return null;
    }

    @Override
    public CellFormatInfo processValue(CellFormatInfo formatInfo) {
        return null;
    }

    @Override
    public boolean validate(CellFormatInfo formatInfo) {
        return false;
    }
}
