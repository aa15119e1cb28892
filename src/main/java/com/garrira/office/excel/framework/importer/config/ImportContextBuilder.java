package com.garrira.office.excel.framework.importer.config;

import com.garrira.office.excel.common.utils.BorderStyleUtils;
import com.garrira.office.excel.framework.core.context.ImportContext;

/**
 * Builds the workbook context of one import from its source file.
 */
public class ImportContextBuilder {

    private BorderStyleUtils source;

    public ImportContextBuilder source(BorderStyleUtils source) {
        this.source = source;
        return this;
    }

    /**
     * source must be set first; a null source throws NullPointerException here.
     */
    public ImportContext build() {
        return new ImportContext(source.getFile());
    }
}
