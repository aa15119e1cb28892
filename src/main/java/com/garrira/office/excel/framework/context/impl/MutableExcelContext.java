/*
 * ExportContext implements these three setters. They fill the fields that its getParams,
 * getResponse and getWorkbook return.
 */
package com.garrira.office.excel.framework.context.impl;

import com.garrira.office.excel.framework.exporter.model.ExportData;
import com.garrira.office.excel.framework.exporter.model.impl.ExportEnvironment;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * The parts of the export context its processor sets.
 */
public interface MutableExcelContext {

    void setEnvironment(ExportEnvironment environment);

    void setResponse(ExportData response);

    void setWorkbook(Workbook workbook);
}
