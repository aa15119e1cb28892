/*
 * Runs DesktopExcelImport.execute on a missing file and on an agile-encrypted workbook opened with
 * a wrong password or none. It checks the status codes in the returned ResponseResult and that no
 * output file is written.
 */
package com.garrira.office.desktop;

import com.garrira.office.excel.framework.ImportService;
import com.garrira.office.excel.framework.common.ResponseResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;

import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.apache.poi.poifs.crypt.Encryptor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

/**
 * Wrong input gives the coded error result of the import, not an exception.
 */
class DesktopExcelImportTest {

    @TempDir
    Path dir;

    /**
     * Every run targets out.garrira in the temp folder, and the final check relies on no run
     * creating it.
     */
    private ResponseResult run(File input, String password) {
        return DesktopExcelImport.execute(DesktopImportInfoBuilder.newBuilder()
                .offline(true)
                .lang("en")
                .requestId("test")
                .inputOfficeFilePath(input.getPath())
                .garriraFilePath(dir.resolve("out.garrira").toString())
                .loadPassword(password)
                .build());
    }

    @Test
    void missingFileAndWrongPasswordGiveTheirCodes() throws Exception {
        ResponseResult missing = run(dir.resolve("none.xlsx").toFile(), null);
        assertEquals(ImportService.STATUS_BAD_FILE, missing.getStatus());
        assertNotNull(missing.getMessage());

        File encrypted = dir.resolve("secret.xlsx").toFile();
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            // The workbook is written through the encryptor's data stream, and its try closes that
            // stream before writeFilesystem, because the encrypted package inside fs is completed
            // on close.
            Encryptor encryptor = new EncryptionInfo(EncryptionMode.agile).getEncryptor();
            encryptor.confirmPassword("right");
            try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = encryptor.getDataStream(fs)) {
                workbook.createSheet("s").createRow(0).createCell(0).setCellValue(1);
                workbook.write(out);
            }
            try (FileOutputStream out = new FileOutputStream(encrypted)) {
                fs.writeFilesystem(out);
            }
        }
        assertEquals(ImportService.STATUS_BAD_PASSWORD, run(encrypted, "wrong").getStatus());
        // A null password on an encrypted file gives the password code, not the bad-file code.
        assertEquals(ImportService.STATUS_BAD_PASSWORD, run(encrypted, null).getStatus());
        // No failed run got far enough to write the output file.
        assertFalse(dir.resolve("out.garrira").toFile().exists());
    }
}
