/*
 * Produces workbook files for tests. write saves a POI workbook into a directory and closes it.
 * withSheetData copies an xlsx file entry by entry, replacing the sheetData element of one
 * worksheet part with given XML.
 */
package im.garrira.poi.xssf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.poi.util.IOUtils;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Writes test workbooks: made with POI, then (where POI cannot write it, e.g. shared formulas or
 * cells without r) a sheet's sheetData replaced by hand-written XML.
 */
public final class TestWorkbooks {

    private TestWorkbooks() {
    }

    /**
     * The workbook is closed after saving, so callers must not use wb afterwards. An existing file
     * with the same name is overwritten.
     */
    public static File write(XSSFWorkbook wb, Path dir, String name) throws IOException {
        File file = dir.resolve(name).toFile();
        try (OutputStream out = new FileOutputStream(file)) {
            wb.write(out);
        }
        wb.close();
        return file;
    }

    /**
     * Copy of the workbook whose sheet number sheetNo (1-based part name) holds the given
     * sheetData element.
     */
    public static File withSheetData(File src, int sheetNo, String sheetData) throws IOException {
        // Part names are 1-based, so sheetNo 1 selects xl/worksheets/sheet1.xml. If no entry
        // matches, the copy is identical to the source.
        String entryName = "xl/worksheets/sheet" + sheetNo + ".xml";
        // The copy sits beside the source with an "x-" prefix: w.xlsx becomes x-w.xlsx.
        File dest = new File(src.getParentFile(), "x-" + src.getName());
        try (ZipFile zip = new ZipFile(src); ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(dest.toPath()))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry e = entries.nextElement();
                byte[] data;
                try (InputStream in = zip.getInputStream(e)) {
                    data = IOUtils.toByteArray(in);
                }
                if (e.getName().equals(entryName)) {
                    String xml = new String(data, StandardCharsets.UTF_8);
                    // The pattern covers the empty element that POI writes for a sheet without
                    // rows, and also a full element. (?s) lets .* cross line breaks, and
                    // quoteReplacement keeps any $ or \ in the supplied XML literal.
                    xml = xml.replaceFirst("(?s)<sheetData/>|<sheetData>.*</sheetData>", java.util.regex.Matcher.quoteReplacement(sheetData));
                    data = xml.getBytes(StandardCharsets.UTF_8);
                }
                // Each entry is created with only its name, so the zip stream computes its size
                // and checksum afresh.
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
        return dest;
    }
}
