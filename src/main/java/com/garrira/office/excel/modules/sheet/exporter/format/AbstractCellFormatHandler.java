/*
 * Template for format handlers: processFormat rewrites the format, and processValue runs only when
 * that rewrite changed a non-blank format or validate accepts the cell. A null result means this
 * handler does not apply, and the factory then tries the next handler.
 */
package com.garrira.office.excel.modules.sheet.exporter.format;

import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.modules.sheet.exporter.format.model.CellFormatInfo;

public abstract class AbstractCellFormatHandler implements CellFormatHandler {

    public abstract CellFormatInfo processFormat(CellFormatInfo formatInfo);

    public abstract CellFormatInfo processValue(CellFormatInfo formatInfo);

    /**
     * By default only a changed format can trigger value processing.
     */
    public boolean validate(CellFormatInfo formatInfo) {
        return false;
    }

    @Override
    public CellFormatInfo formatValue(CellFormatInfo formatInfo) {
        // The original format is captured first because both shipped handlers rewrite it on the
        // same object they return.
        String originFormat = formatInfo.getFormat();
        CellFormatInfo cellFormatInfo = processFormat(formatInfo);
        // Example: the number handler turns "0,0" into "#,##0", so the value is processed; an
        // unchanged format with validate false returns null.
        if (((TextUtils.isNotBlank(originFormat) && cellFormatInfo != null) && !TextUtils.equals(originFormat, cellFormatInfo.getFormat())) || validate(formatInfo)) {
            return processValue(cellFormatInfo);
        }
        return null;
    }
}
