package com.garrira.office.excel.modules.picture.exporter.processor;

import com.garrira.office.excel.framework.common.GarriraFile;
import com.garrira.office.excel.modules.picture.exporter.ExportPictureStore;
import com.garrira.office.excel.modules.picture.exporter.model.ExportPictureInfo;
import com.garrira.office.excel.modules.picture.exporter.model.PictureInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Offline pictures come from the garrira file's assets folder or from embedded data urls; a
 * path that leaves the assets folder, or a missing asset, adds no picture.
 */
class AsyncOfflinePictureProcessorTest {

    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 0};

    @TempDir
    Path dir;

    @Test
    void assetsAndDataUrlsBecomeWorkbookPictures() throws IOException {
        GarriraFile garrira = new GarriraFile(dir.resolve("book.garrira").toString());
        File asset = garrira.locate("a.png").getFile();
        asset.getParentFile().mkdirs();
        Files.write(asset.toPath(), PNG);
        Files.write(dir.resolve("outside.png"), PNG);

        Map<String, List<PictureInfo>> pictures = new LinkedHashMap<>();
        String dataUrl = "data:image/png;base64," + Base64.getEncoder().encodeToString(PNG);
        for (String url : new String[]{"modoc-assets:/a.png", dataUrl, "modoc-assets:/../outside.png", "modoc-assets:/missing.png"}) {
            pictures.put(url, Collections.singletonList(new PictureInfo(1)));
        }
        ExportPictureStore store = new ExportPictureStore(null);
        store.insertPictureInfos(pictures, "Data");
        store.setAllUrlInserted(true);
        XSSFWorkbook workbook = new XSSFWorkbook();

        new AsyncOfflinePictureProcessor(garrira, workbook, store).run();

        Map<Integer, List<ExportPictureInfo>> byIndex = store.getIndexToExportPictureInfoListMap();
        assertEquals(2, workbook.getAllPictures().size());
        Set<Integer> indexes = new HashSet<>(byIndex.keySet());
        assertEquals(2, indexes.size());
        for (List<ExportPictureInfo> infos : byIndex.values()) {
            assertEquals("Data", infos.get(0).getSheetName());
        }
    }

    @Test
    void undecodableDataUrlStillLetsTheRestFinish() throws IOException {
        GarriraFile garrira = new GarriraFile(dir.resolve("book.garrira").toString());
        File asset = garrira.locate("a.png").getFile();
        asset.getParentFile().mkdirs();
        Files.write(asset.toPath(), PNG);

        Map<String, List<PictureInfo>> pictures = new LinkedHashMap<>();
        for (String url : new String[]{"data:image/png;base64,iVBORw0KGgo%3D", "modoc-assets:/a.png"}) {
            pictures.put(url, Collections.singletonList(new PictureInfo(1)));
        }
        ExportPictureStore store = new ExportPictureStore(null);
        store.insertPictureInfos(pictures, "Data");
        store.setAllUrlInserted(true);
        XSSFWorkbook workbook = new XSSFWorkbook();

        new AsyncOfflinePictureProcessor(garrira, workbook, store).run();

        assertTrue(store.isAllUrlDownloaded());
        assertEquals(1, workbook.getAllPictures().size());
    }
}
