package com.garrira.office.excel.framework.common;

import com.garrira.office.shark.utils.CellFilters;

import java.io.File;

/**
 * The input file of an import or export.
 */
public class FileInfo {

    private final File file;

    private final long acceptFileUseTime;

    public FileInfo(File file, long acceptFileUseTime) {
        this.file = file;
        this.acceptFileUseTime = acceptFileUseTime;
    }

    public String getFilePath() {
        return file.getPath();
    }

    public String getName() {
        return file.getName();
    }

    public String getFolder() {
        // The absolute form gives a bare relative name like "a.xlsx" a parent; the result is null
        // only for a root path.
        return file.getAbsoluteFile().getParent();
    }

    public long getFileSize() {
        // File.length gives 0 for a missing file, so check isSuccess before trusting the size.
        return file.length();
    }

    public long getAcceptFileUseTime() {
        return acceptFileUseTime;
    }

    public String getUserId() {
        // Always null at this level.
        return null;
    }

    /**
     * Whether the file is there to be read.
     */
    public boolean isSuccess() {
        // False for a missing file and for a directory.
        return file.isFile();
    }

    /**
     * Cell limits of the export; none set means the xlsx limits.
     */
    public CellFilters.SkipConfig getSkipConfig() {
        return null;
    }

    @Override
    public String toString() {
        return getFilePath();
    }
}
