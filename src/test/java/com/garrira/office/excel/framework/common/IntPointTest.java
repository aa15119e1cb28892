package com.garrira.office.excel.framework.common;

import com.garrira.office.excel.common.utils.file.FileLocation;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Local files of a garrira file live in its assets folder, and their uris resolve back to them.
 */
class IntPointTest {

    @TempDir
    Path dir;

    @Test
    void assetsLiveInTheirFolder() {
        IntPoint file = new IntPoint(dir.resolve("book.garrira").toString());
        FileLocation created = file.createFile("png");
        File assets = dir.resolve("book.garrira.assets").toFile();
        assertEquals(assets, created.getFile().getParentFile());
        assertTrue(created.getUri().startsWith(IntPoint.ASSETS_SCHEME));
        assertEquals(created.getFile(), file.locate(created.getUri()).getFile());
    }
}
