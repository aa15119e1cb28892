package com.garrira.office.excel.framework.common;

import com.garrira.office.excel.common.utils.file.FileLocation;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

/**
 * The garrira sheet file of a desktop run and the folder of local files beside it
 * ({@code <file>.assets}). The import writes the file and creates pictures/macros in the folder;
 * the export reads both. Asset uris have the form {@code modoc-assets:/<relative path>}.
 */
public class GarriraFile {

    public static final String ASSETS_SCHEME = "modoc-assets:/";

    private final File file;

    public GarriraFile(String path) {
        // A null, empty or all-blank path is refused here rather than at the first read or write.
        if (path == null || path.trim().isEmpty()) {
            throw new IllegalArgumentException("garrira file path is empty");
        }
        this.file = new File(path);
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getPath();
    }

    private File getAssetsDir() {
        // For example "/data/book.gs" gives the folder "/data/book.gs.assets". The absolute form
        // gives a relative path a parent.
        return new File(file.getAbsoluteFile().getParentFile(), file.getName() + ".assets");
    }

    /**
     * 写入 garrira 文件内容
     */
    public void write(String content) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        // Missing parent folders are created first; Files.write then creates the file or truncates
        // an existing one.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * 读取 garrira 文件内容
     */
    public String read() throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * A new, uniquely named file in the assets folder, e.g. for one picture.
     */
    public FileLocation createFile(String extension) {
        // 32 hex characters from a random UUID with the dashes removed; a null or empty extension
        // adds no dot.
        String name = UUID.randomUUID().toString().replace("-", "");
        if (extension != null && !extension.isEmpty()) {
            name = name + "." + extension;
        }
        return locate(name);
    }

    /**
     * Location of the workbook's macro project.
     */
    public FileLocation getLocation() {
        // A fixed name, so each garrira file has exactly one macro project location.
        return locate("vbaProject.bin");
    }

    /**
     * Resolves an asset uri or relative path inside the assets folder.
     */
    public FileLocation locate(String uri) {
        // "modoc-assets:/pic/a.png" and "pic/a.png" both resolve to <assets>/pic/a.png, with the
        // uri "modoc-assets:/pic/a.png".
        String relative = uri.startsWith(ASSETS_SCHEME) ? uri.substring(ASSETS_SCHEME.length()) : uri;
        return new FileLocation(new File(getAssetsDir(), relative), relative, ASSETS_SCHEME + relative);
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
