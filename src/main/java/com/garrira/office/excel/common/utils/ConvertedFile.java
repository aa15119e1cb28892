package com.garrira.office.excel.common.utils;

/**
 * A picture file written for upload: the folder and the file name in it.
 */
public class ConvertedFile {

    /**
     * No path is built here; dir and fileName are kept exactly as given.
     */
    private final String dir;

    private final String fileName;

    public ConvertedFile(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }
}
