package com.garrira.office.excel.modules.slicer;

import com.garrira.office.desktop.DesktopExcelExport;
import com.garrira.office.desktop.DesktopExcelImport;
import com.garrira.office.desktop.DesktopExportInfoBuilder;
import com.garrira.office.desktop.DesktopImportInfoBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.openxml4j.opc.PackagePartName;
import org.apache.poi.openxml4j.opc.PackageRelationship;
import org.apache.poi.openxml4j.opc.PackagingURIHelper;
import org.apache.poi.openxml4j.opc.TargetMode;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.DataConsolidateFunction;
import org.apache.poi.ss.util.AreaReference;
import org.apache.poi.ss.util.CellReference;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.apache.poi.xssf.usermodel.XSSFRelation;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFTable;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTMarker;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTAutoFilter;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtension;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTExtensionList;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCacheDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSharedItems;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Slicers (POI cannot make them, so the test adds the slicer parts to a POI workbook): a table
 * slicer and a pivot slicer go through the offline import and export and come back out.
 */
class SlicerRoundTripTest {

    private static final String X14 = "http://schemas.microsoft.com/office/spreadsheetml/2009/9/main";
    private static final String X15 = "http://schemas.microsoft.com/office/spreadsheetml/2010/11/main";
    private static final String R = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    private static final String ROOT = "xmlns=\"" + X14 + "\" xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\""
            + " mc:Ignorable=\"x\" xmlns:x=\"http://schemas.openxmlformats.org/spreadsheetml/2006/main\"";
    private static final String SLICER_REL = "http://schemas.microsoft.com/office/2007/relationships/slicer";
    private static final String CACHE_REL = "http://schemas.microsoft.com/office/2007/relationships/slicerCache";

    /** A 1x1 PNG. */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0,
            0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 31, 21, (byte) 196, (byte) 137, 0, 0, 0, 13, 'I', 'D', 'A', 'T', 120,
            (byte) 156, 99, 0, 1, 0, 0, 5, 0, 1, 13, 10, 45, (byte) 180, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 174,
            'B', 96, (byte) 130};

    @TempDir
    Path dir;

    @Test
    void slicersComeBackOut() throws Exception {
        File garrira = importBook(makeBook(false));
        File xlsx = dir.resolve("out.xlsx").toFile();
        assertEquals(0, DesktopExcelExport.execute(DesktopExportInfoBuilder.newBuilder().offline(true)
                .garriraFilePath(garrira.getPath()).outputOfficeFilePath(xlsx.getPath())
                .requestId("slicer-export").lang("en").build()).getStatus());

        try (XSSFWorkbook book = new XSSFWorkbook(xlsx)) {
            XSSFSheet data = book.getSheet("Data");
            XSSFSheet pivot = book.getSheet("Pivot");
            String tableSlicers = related(data.getPackagePart(), SLICER_REL);
            String pivotSlicers = related(pivot.getPackagePart(), SLICER_REL);
            assertTrue(tableSlicers.contains("name=\"Region\" cache=\"Slicer_Region\" caption=\"Region pick\""), tableSlicers);
            assertTrue(tableSlicers.contains("style=\"SlicerStyleLight2\""), tableSlicers);
            assertTrue(pivotSlicers.contains("name=\"Product\" cache=\"Slicer_Product\" caption=\"Product\" columnCount=\"2\""), pivotSlicers);

            String caches = related(book.getPackagePart(), CACHE_REL);
            long tableId = data.getTables().get(0).getCTTable().getId();
            assertTrue(caches.contains("name=\"Slicer_Region\" sourceName=\"Region\""), caches);
            assertTrue(caches.contains("<x15:tableSlicerCache tableId=\"" + tableId + "\" column=\"1\"/>"), caches);
            XSSFPivotTable pivotTable = pivot.getPivotTables().get(0);
            assertTrue(caches.contains("name=\"Slicer_Product\" sourceName=\"Product\"><pivotTables><pivotTable tabId=\"2\" name=\""
                    + pivotTable.getCTPivotTableDefinition().getName() + "\"/>"), caches);
            // Apple and Plum selected, Pear not
            assertTrue(caches.contains("<items count=\"3\"><i x=\"0\" s=\"1\"/><i x=\"1\"/><i x=\"2\" s=\"1\"/></items>"), caches);
            assertTrue(related(book.getPackagePart(), XSSFRelation.PIVOT_CACHE_DEFINITION.getRelation())
                    .contains("pivotCacheDefinition pivotCacheId="));

            // the sheet and workbook extLst refer to the parts, and a drawing frame carries each slicer
            String pivotRel = pivot.getPackagePart().getRelationshipsByType(SLICER_REL).getRelationship(0).getId();
            assertTrue(pivot.getCTWorksheet().getExtLst().xmlText().contains("slicerList"));
            assertTrue(pivot.getCTWorksheet().getExtLst().xmlText().contains("r:id=\"" + pivotRel + "\""));
            assertEquals(2, book.getCTWorkbook().getExtLst().xmlText().split("x14:slicerCache ").length - 1);
            assertEquals("#N/A", book.getName("Slicer_Region").getRefersToFormula());
            CTTwoCellAnchor anchor = data.getDrawingPatriarch().getCTDrawing().getTwoCellAnchorArray(0);
            assertEquals(4, anchor.getFrom().getCol());
            assertEquals(1, anchor.getFrom().getRow());
            assertEquals(6, anchor.getTo().getCol());
            assertEquals(12, anchor.getTo().getRow());
            assertTrue(anchor.xmlText().contains("name=\"Region\""));
        }
    }

    /**
     * Anchors without a slicer frame (a picture) and a pivot cache without an x14 id ahead of the
     * slicer's own no longer stop the sheet's slicers; a second slicer on the same cache becomes its
     * own group on import and shares the one cache part on export.
     */
    @Test
    void slicersBesidePicturesOtherPivotTablesAndSharedCaches() throws Exception {
        File garrira = importBook(makeBook(true));
        List<JsonObject> slicers = slicerAttributes(garrira);
        assertEquals(3, slicers.size());
        List<String> names = new ArrayList<>();
        for (JsonObject slicer : slicers) {
            names.add(slicer.getAsJsonArray("slicerItems").get(0).getAsJsonObject().get("slicerName").getAsString());
        }
        assertTrue(names.contains("Region") && names.contains("Region 1") && names.contains("Product"), names.toString());

        File xlsx = dir.resolve("out.xlsx").toFile();
        assertEquals(0, DesktopExcelExport.execute(DesktopExportInfoBuilder.newBuilder().offline(true)
                .garriraFilePath(garrira.getPath()).outputOfficeFilePath(xlsx.getPath())
                .requestId("slicer-export").lang("en").build()).getStatus());
        try (XSSFWorkbook book = new XSSFWorkbook(xlsx)) {
            assertEquals(2, book.getPackagePart().getRelationshipsByType(CACHE_REL).size());
            assertEquals(2, book.getSheet("Data").getPackagePart().getRelationshipsByType(SLICER_REL).size());
        }
    }

    private File importBook(File xlsx) {
        File garrira = dir.resolve("book.garrira").toFile();
        assertEquals(0, DesktopExcelImport.execute(DesktopImportInfoBuilder.newBuilder().offline(true)
                .inputOfficeFilePath(xlsx.getPath()).garriraFilePath(garrira.getPath())
                .requestId("slicer-import").lang("en").build()).getStatus());
        return garrira;
    }

    private static List<JsonObject> slicerAttributes(File garrira) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        collect(new JsonParser().parse(new String(Files.readAllBytes(garrira.toPath()), StandardCharsets.UTF_8)), found);
        return found;
    }

    private static void collect(JsonElement element, List<JsonObject> found) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().startsWith("slicer-") && entry.getValue().isJsonPrimitive()) {
                    found.add(new JsonParser().parse(entry.getValue().getAsString()).getAsJsonObject());
                } else {
                    collect(entry.getValue(), found);
                }
            }
        } else if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(child -> collect(child, found));
        }
    }

    private static String related(PackagePart from, String type) throws Exception {
        StringBuilder text = new StringBuilder();
        for (PackageRelationship rel : from.getRelationshipsByType(type)) {
            try (InputStream in = from.getRelatedPart(rel).getInputStream()) {
                text.append(IOUtils.toString(in, StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }

    /**
     * Data!A1:C6 as table Table1 (filter Region = East) with slicer "Region"; a pivot table on
     * sheet Pivot (rows Product) with slicer "Product" (Apple, Plum selected). With extra: a picture
     * on Data, a second slicer "Region 1" on the Region cache, and a sheet Pivot0 before Pivot with
     * a pivot table whose cache has no x14 id.
     */
    private File makeBook(boolean extra) throws Exception {
        XSSFWorkbook book = new XSSFWorkbook();
        XSSFSheet data = book.createSheet("Data");
        String[][] rows = {{"Region", "Product", "Amount"}, {"East", "Apple", "10"}, {"West", "Pear", "20"},
                {"East", "Plum", "30"}, {"North", "Apple", "40"}, {"West", "Plum", "50"}};
        for (int r = 0; r < rows.length; r++) {
            XSSFRow row = data.createRow(r);
            for (int c = 0; c < 3; c++) {
                if (r > 0 && c == 2) {
                    row.createCell(c).setCellValue(Double.parseDouble(rows[r][c]));
                } else {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
        }
        XSSFTable table = data.createTable(new AreaReference("A1:C6", SpreadsheetVersion.EXCEL2007));
        CTTable ctTable = table.getCTTable();
        ctTable.addNewTableStyleInfo().setName("TableStyleMedium2");
        for (int i = 0; i < 3; i++) {
            ctTable.getTableColumns().getTableColumnArray(i).setName(rows[0][i]);
        }
        CTAutoFilter filter = ctTable.isSetAutoFilter() ? ctTable.getAutoFilter() : ctTable.addNewAutoFilter();
        filter.setRef("A1:C6");
        filter.addNewFilterColumn().setColId(0);
        filter.getFilterColumnArray(0).addNewFilters().addNewFilter().setVal("East");
        if (extra) {
            book.createSheet("Pivot0").createPivotTable(new AreaReference("Data!A1:C6", SpreadsheetVersion.EXCEL2007),
                    new CellReference("A3"), data).addRowLabel(0);
            int picture = book.addPicture(PNG, XSSFWorkbook.PICTURE_TYPE_PNG);
            data.createDrawingPatriarch().createPicture(new XSSFClientAnchor(0, 0, 0, 0, 8, 1, 10, 5), picture);
        }
        XSSFSheet pivot = book.createSheet("Pivot");
        XSSFPivotTable pivotTable = pivot.createPivotTable(new AreaReference("Data!A1:C6", SpreadsheetVersion.EXCEL2007),
                new CellReference("A3"), data);
        pivotTable.addRowLabel(1);
        pivotTable.addColumnLabel(DataConsolidateFunction.SUM, 2);
        CTPivotCacheDefinition cache = pivotTable.getPivotCacheDefinition().getCTPivotCacheDefinition();
        CTSharedItems shared = cache.getCacheFields().getCacheFieldArray(1).getSharedItems();
        for (String product : new String[]{"Apple", "Pear", "Plum"}) {
            shared.addNewS().setV(product);
        }
        CTExtension pivotExt = cache.addNewExtLst().addNewExt();
        pivotExt.setUri("{725AE2AE-9491-48be-B2B4-4EB974FC3084}");
        append(pivotExt, "<x14:pivotCacheDefinition xmlns:x14=\"" + X14 + "\" pivotCacheId=\"1\"/>");
        long tabId = book.getCTWorkbook().getSheets().getSheetArray(book.getSheetIndex(pivot)).getSheetId();

        OPCPackage pkg = book.getPackage();
        String tableCache = addPart(pkg, book.getPackagePart(), "/xl/slicerCaches/slicerCache1.xml",
                "application/vnd.ms-excel.slicerCache+xml", CACHE_REL, "<slicerCacheDefinition " + ROOT
                        + " name=\"Slicer_Region\" sourceName=\"Region\"><extLst><x:ext uri=\"{2F2917AC-EB37-4324-AD4E-5DD8C200BD13}\""
                        + " xmlns:x15=\"" + X15 + "\"><x15:tableSlicerCache tableId=\"" + ctTable.getId()
                        + "\" column=\"1\"/></x:ext></extLst></slicerCacheDefinition>");
        String pivotCache = addPart(pkg, book.getPackagePart(), "/xl/slicerCaches/slicerCache2.xml",
                "application/vnd.ms-excel.slicerCache+xml", CACHE_REL, "<slicerCacheDefinition " + ROOT
                        + " name=\"Slicer_Product\" sourceName=\"Product\"><pivotTables><pivotTable tabId=\"" + tabId
                        + "\" name=\"" + pivotTable.getCTPivotTableDefinition().getName() + "\"/></pivotTables><data>"
                        + "<tabular pivotCacheId=\"1\"><items count=\"3\"><i x=\"0\" s=\"1\"/><i x=\"1\"/><i x=\"2\" s=\"1\"/>"
                        + "</items></tabular></data></slicerCacheDefinition>");
        String tableSlicers = addPart(pkg, data.getPackagePart(), "/xl/slicers/slicer1.xml", "application/vnd.ms-excel.slicer+xml",
                SLICER_REL, "<slicers " + ROOT + "><slicer name=\"Region\" cache=\"Slicer_Region\" caption=\"Region pick\""
                        + " rowHeight=\"241300\" style=\"SlicerStyleLight2\"/>"
                        + (extra ? "<slicer name=\"Region 1\" cache=\"Slicer_Region\" caption=\"Again\" rowHeight=\"241300\"/>" : "")
                        + "</slicers>");
        String pivotSlicers = addPart(pkg, pivot.getPackagePart(), "/xl/slicers/slicer2.xml", "application/vnd.ms-excel.slicer+xml",
                SLICER_REL, "<slicers " + ROOT + "><slicer name=\"Product\" cache=\"Slicer_Product\" caption=\"Product\""
                        + " columnCount=\"2\" rowHeight=\"241300\"/></slicers>");
        CTExtensionList bookExt = book.getCTWorkbook().addNewExtLst();
        reference(bookExt, "{BBE1A952-AA13-448e-AADC-164F8A28A991}", "<x14:slicerCaches xmlns:x14=\"" + X14 + "\" xmlns:r=\"" + R
                + "\"><x14:slicerCache r:id=\"" + pivotCache + "\"/></x14:slicerCaches>");
        reference(bookExt, "{46BE6895-7355-4a93-B00E-2C351335B9C9}", "<x15:slicerCaches xmlns:x15=\"" + X15 + "\" xmlns:x14=\""
                + X14 + "\" xmlns:r=\"" + R + "\"><x14:slicerCache r:id=\"" + tableCache + "\"/></x15:slicerCaches>");
        reference(data.getCTWorksheet().addNewExtLst(), "{3A4CF648-6AED-40f4-86FF-DC5316D8AED3}", "<x15:slicerList xmlns:x15=\""
                + X15 + "\" xmlns:x14=\"" + X14 + "\" xmlns:r=\"" + R + "\"><x14:slicer r:id=\"" + tableSlicers + "\"/></x15:slicerList>");
        reference(pivot.getCTWorksheet().addNewExtLst(), "{A8765BA9-456A-4dab-B4F3-ACF838C121DE}", "<x14:slicerList xmlns:x14=\""
                + X14 + "\" xmlns:r=\"" + R + "\"><x14:slicer r:id=\"" + pivotSlicers + "\"/></x14:slicerList>");
        frame(data, "Region", 4, 1, 6, 12, "sle15", "http://schemas.microsoft.com/office/drawing/2012/slicer");
        if (extra) {
            frame(data, "Region 1", 7, 1, 9, 12, "sle15", "http://schemas.microsoft.com/office/drawing/2012/slicer");
        }
        frame(pivot, "Product", 5, 2, 8, 14, "a14", "http://schemas.microsoft.com/office/drawing/2010/main");
        File file = dir.resolve("slicers.xlsx").toFile();
        try (OutputStream out = new FileOutputStream(file)) {
            book.write(out);
        }
        return file;
    }

    private static String addPart(OPCPackage pkg, PackagePart from, String name, String type, String rel, String xml)
            throws Exception {
        PackagePartName partName = PackagingURIHelper.createPartName(name);
        PackagePart part = pkg.createPart(partName, type);
        try (OutputStream out = part.getOutputStream()) {
            out.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        return from.addRelationship(partName, TargetMode.INTERNAL, rel).getId();
    }

    private static void reference(CTExtensionList extLst, String uri, String xml) throws Exception {
        CTExtension ext = extLst.addNewExt();
        ext.setUri(uri);
        append(ext, xml);
    }

    private static void append(XmlObject parent, String xml) throws Exception {
        XmlCursor source = XmlObject.Factory.parse(xml).newCursor();
        source.toFirstChild();
        XmlCursor target = parent.newCursor();
        target.toEndToken();
        source.copyXml(target);
        source.dispose();
        target.dispose();
    }

    private static void frame(XSSFSheet sheet, String name, int col1, int row1, int col2, int row2, String requires,
            String requiresNs) throws Exception {
        XSSFDrawing drawing = sheet.createDrawingPatriarch();
        CTTwoCellAnchor anchor = drawing.getCTDrawing().addNewTwoCellAnchor();
        CTMarker from = anchor.addNewFrom();
        from.setCol(col1);
        from.setColOff(0);
        from.setRow(row1);
        from.setRowOff(0);
        CTMarker to = anchor.addNewTo();
        to.setCol(col2);
        to.setColOff(0);
        to.setRow(row2);
        to.setRowOff(0);
        anchor.addNewClientData();
        XmlCursor source = XmlObject.Factory.parse("<mc:AlternateContent xmlns:mc=\"http://schemas.openxmlformats.org/markup-compatibility/2006\">"
                + "<mc:Choice xmlns:" + requires + "=\"" + requiresNs + "\" Requires=\"" + requires + "\"><xdr:graphicFrame"
                + " xmlns:xdr=\"http://schemas.openxmlformats.org/drawingml/2006/spreadsheetDrawing\""
                + " xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" macro=\"\"><xdr:nvGraphicFramePr>"
                + "<xdr:cNvPr id=\"2\" name=\"" + name + "\"/><xdr:cNvGraphicFramePr/></xdr:nvGraphicFramePr><xdr:xfrm>"
                + "<a:off x=\"0\" y=\"0\"/><a:ext cx=\"0\" cy=\"0\"/></xdr:xfrm><a:graphic><a:graphicData"
                + " uri=\"http://schemas.microsoft.com/office/drawing/2010/slicer\"><sle:slicer"
                + " xmlns:sle=\"http://schemas.microsoft.com/office/drawing/2010/slicer\" name=\"" + name + "\"/>"
                + "</a:graphicData></a:graphic></xdr:graphicFrame></mc:Choice></mc:AlternateContent>").newCursor();
        source.toFirstChild();
        XmlCursor target = anchor.getClientData().newCursor();
        source.copyXml(target);
        source.dispose();
        target.dispose();
    }
}
