/*
 * After a sheet is written, copies the print settings stored in the sheet's metadata into the
 * sheet's worksheet XML. postSheetHandle gets the CTWorksheet behind the streaming sheet and
 * passes it, with the stored setting, to writePrintSetting. writePrintSetting parses each stored
 * fragment into its schema type and sets it on the worksheet. Any exception is logged and not
 * rethrown, so the export goes on: elements set before a failing parse stay, and the later ones
 * are skipped.
 */
package com.garrira.office.excel.modules.printSetting.exporter;

import org.apache.xmlbeans.XmlException;
import com.garrira.office.excel.modules.sheet.exporter.XSSFSheets;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.SheetHandler;
import com.garrira.office.excel.modules.printSetting.model.CSPrintSetting;

import org.apache.poi.xssf.streaming.SXSSFSheet;
import org.jetbrains.annotations.NotNull;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTHeaderFooter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageMargins;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageSetup;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPrintOptions;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTWorksheet;

public class ExportPrintSettingHandler implements SheetHandler {

    @Override
    public void postSheetHandle(@NotNull SheetExportContext context) {
        try {
            CSPrintSetting printSetting = context.getMetadata().getPrintSetting();
            if (printSetting != null) {
                // The cast expects a streaming sheet; any other sheet type throws
                // ClassCastException, which the catch below logs like any other failure.
                SXSSFSheet sheet = (SXSSFSheet) context.getSheet();
                writePrintSetting(printSetting, XSSFSheets.of(sheet).getCTWorksheet());
            }
        } catch (Exception e) {
            context.logError(this.getClass(), "export-printSetting-exception ", e);
        }
    }

    /**
     * A null fragment leaves the worksheet's existing element unchanged. Each string goes through
     * replaceXmlns again before parsing, so stored text is stripped the same way even if it was
     * not built by Factory.parse. Parts are applied in the order printOptions, headerFooter,
     * pageSetup, pageMargins. An XmlException from one part stops the later parts.
     */
    public void writePrintSetting(CSPrintSetting printSetting, CTWorksheet ctWorksheet) throws XmlException {
        if (printSetting.getPrintOptions() != null) {
            ctWorksheet.setPrintOptions(
                    CTPrintOptions.Factory
                            .parse(CSPrintSetting.replaceXmlns(printSetting.getPrintOptions())));
        }
        if(printSetting.getHeaderFooter() != null){
            ctWorksheet.setHeaderFooter(CTHeaderFooter.Factory
                    .parse(CSPrintSetting.replaceXmlns(printSetting.getHeaderFooter())));
        }
        if(printSetting.getPageSetup() != null){
            ctWorksheet.setPageSetup(CTPageSetup.Factory
                    .parse(CSPrintSetting.replaceXmlns(printSetting.getPageSetup())));
        }
        if(printSetting.getPageMargins() != null){
            ctWorksheet.setPageMargins(CTPageMargins.Factory
                    .parse(CSPrintSetting.replaceXmlns(printSetting.getPageMargins())));
        }
    }
}
