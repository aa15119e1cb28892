/*
 * Builds, for tests, the export state that single export steps expect. exportContext wires a
 * config, an environment and a response into one context and gives it a workbook. sheet adds a POI
 * sheet and its accessor to that context. writeAndRead turns the workbook into saved bytes and
 * parses them again. Call exportContext first, since sheet and writeAndRead both use the workbook
 * it sets.
 */
package com.garrira.office.excel.modules;

import com.garrira.model.element.ColumnInfo;
import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.framework.context.impl.ExcelContextImpl;
import com.garrira.office.excel.framework.context.model.ExportContext;
import com.garrira.office.excel.framework.context.model.SheetExportContext;
import com.garrira.office.excel.framework.exporter.chain.support.WorkbookSheetCreator;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.garrira.office.excel.framework.exporter.config.ExportConfigBuilder;
import com.garrira.office.excel.framework.exporter.model.SheetAccessor;
import com.garrira.office.excel.framework.exporter.model.impl.ExportEnvironment;
import com.garrira.office.excel.framework.exporter.model.impl.ExportResponseImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Export contexts as the export processor sets them up, for tests of single export steps.
 */
public final class ExportTestContexts {

    private ExportTestContexts() {
    }

    /**
     * An offline export context with the export workbook, writing to {@code out}.
     */
    public static ExportContext exportContext(File garriraFile, File out) {
        // The config is offline and in English, names the garrira file as input and out as the
        // output path, and carries a fixed request id.
        ExportConfig config = new ExportConfigBuilder().lang("en").offline(true)
                .garriraFile(new GarriraFile(garriraFile.getPath())).outputFilePath(out.getPath())
                .requestId("test").build();
        ExportContext context = new ExportContext(new ExcelContextImpl());
        // The environment is built from the context and the config, then set back on the context,
        // so the response made next from this same environment is tied to both.
        ExportEnvironment environment = new ExportEnvironment(context, config, 0);
        context.setEnvironment(environment);
        context.setResponse(new ExportResponseImpl(environment));
        // The workbook comes from a fresh WorkbookSheetCreator and is the one that sheet and
        // writeAndRead work on.
        context.setWorkbook(new WorkbookSheetCreator().getWorkbook());
        return context;
    }

    /**
     * A sheet of the export workbook with its accessor (sheet properties and attributes), 20 rows
     * of height 22 and 10 columns of width 100.
     */
    public static SheetExportContext sheet(ExportContext context, String name, Map<String, Object> attributes) {
        Sheet sheet = context.getWorkbook().createSheet(name);
        // The sheet is kept in the context's sheets map under its name, next to the workbook that
        // created it.
        context.getSheets().put(name, sheet);
        // Twenty row heights of 22 each give the accessor a height for rows 0 to 19.
        List<Integer> heights = new ArrayList<>(Collections.nCopies(20, 22));
        List<ColumnInfo.Column> columns = new ArrayList<>();
        columns.add(new ColumnInfo.Column(10, Collections.<String, Object>singletonMap("width", 100)));
        SheetAccessor accessor = new SheetAccessor(columns, heights);
        // Properties start as a copy of the given attributes, so the caller's map, which may be
        // immutable such as emptyMap, is not written to. Name and id are put afterwards and
        // replace any same keys: name "Data" gives id "Data-id".
        Map<String, Object> properties = new LinkedHashMap<>(attributes);
        properties.put("name", name);
        properties.put("id", name + "-id");
        accessor.setProperties(properties);
        // The accessor joins the export book, and the sheet context holds both the POI sheet and
        // the accessor, which the sheet steps read.
        context.getExportBook().addSheet(accessor);
        SheetExportContext sheetContext = new SheetExportContext(context);
        sheetContext.setSheet(sheet);
        sheetContext.setSheetAccessor(accessor);
        return sheetContext;
    }

    /**
     * The export workbook written out and read back.
     */
    public static XSSFWorkbook writeAndRead(ExportContext context) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Writing to memory and parsing the bytes again lets tests check what a saved file carries
        // rather than the objects still in memory.
        context.getWorkbook().write(out);
        return new XSSFWorkbook(new ByteArrayInputStream(out.toByteArray()));
    }
}
