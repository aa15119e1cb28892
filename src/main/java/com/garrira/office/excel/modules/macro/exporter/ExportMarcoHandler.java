/*
 * After the workbook is resolved for export, reads the macro JSON text from the context and parses
 * it into a CSMacro. It then opens the VBA project stream that the CSMacro points to, embeds that
 * stream into the workbook, and switches the package to the macro-enabled type. Nothing happens
 * when the macro text is blank, and any failure is logged on the context rather than thrown, so
 * the export carries on without the macro. downloadMacro reads a local file in local mode and
 * otherwise issues an HTTP GET through a client whose timeout comes from configuration; subclasses
 * override it to change where the bytes come from.
 */
package com.garrira.office.excel.modules.macro.exporter;

import java.io.IOException;
import com.garrira.office.excel.common.http.HttpClientFactory;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.exporter.chain.ResolveListener;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.modules.macro.model.CSMacro;
import com.garrira.office.excel.service.RequestClient;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import lombok.SneakyThrows;
import org.apache.http.HttpResponse;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbookType;

/**
 * 说明：根据地址把宏文件拿出来，进行写入
 */
public class ExportMarcoHandler implements ResolveListener {

    /**
     * Timeout given to the macro request client, read once at class load from the
     * limit.requestMacroTimeout setting, with 10 as the fallback.
     */
    private static final int MAX_REQUEST_TIMEOUT = ConfigUtils.getInt("limit.requestMacroTimeout", 10);

    /**
     * Static, so one client is shared by every instance; it differs from the base request client
     * only in its timeout.
     */
    private static MacroRequestClient macroRequest = new MacroRequestClient();

    @Override
    public void afterExcelResolve(ExportContext context) {
        String macroText = context.getMacroText();
        // Blank text means the document carries no macro, so the workbook is left untouched.
        if (TextUtils.isNotBlank(macroText)) {
            try {
                // parse macro json
                CSMacro csMacro = CSMacro.fromText(macroText);
                // get workbook
                Workbook workbook = context.getWorkbook();
                // download macro
                try (InputStream macroInputStream = this.downloadMacro(
                    context.getParams().getConfig(), csMacro.getVbaFileUri()
                )) {
                    // build office macro
                    buildMacro(workbook, macroInputStream);
                }
            } catch (Exception e) {
                // Parse, download, cast and write failures all end here; the stream has already
                // been closed by try-with-resources, and the workbook is exported without a VBA
                // project.
                context.log(ExportMarcoHandler.class, "export macro failed", e);
            }
        }
    }

    /**
     * Requires an SXSSFWorkbook, because any other type fails the cast and the caller logs it. The
     * VBA project and the workbook type are set on the underlying XSSFWorkbook, which holds the
     * package parts.
     */
    public void buildMacro(Workbook workbook, InputStream macroInputStream) throws IOException {
        XSSFWorkbook xssfWorkbook = ((SXSSFWorkbook) workbook).getXSSFWorkbook();
        xssfWorkbook.setVBAProject(macroInputStream);
        // the package must be a macro-enabled workbook for Excel to keep the project
        xssfWorkbook.setWorkbookType(XSSFWorkbookType.XLSM);
    }

    @SneakyThrows
    public InputStream downloadMacro(ExportConfig config, String fileUri) throws FileNotFoundException {
        if (ConfigUtils.isLocalMode()) {
            return new BufferedInputStream(new FileInputStream(fileUri));
        } else {
            // In remote mode fileUri is used as the GET URL, and the entity stream is returned
            // unread, so it stays open until the caller closes it.
            HttpResponse response = macroRequest.execute(HttpClientFactory.getInstance().getClient().createGet(fileUri));
            return response.getEntity().getContent();
        }
    }

    /**
     * Overrides only getTimeout, so macro downloads use MAX_REQUEST_TIMEOUT instead of the base
     * client's value.
     */
    private static class MacroRequestClient extends RequestClient {
        @Override
        public final int getTimeout() {
            return MAX_REQUEST_TIMEOUT;
        }
    }
}
