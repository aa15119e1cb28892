/*
 * Import request data: the input path and load password sit beside the generic fields inherited
 * from ExcelUtils, and final accessors keep subclasses from overriding them.
 */
package com.garrira.office.desktop;

import com.garrira.office.excel.common.utils.ExcelUtils;

/**
 * 导入信息
 */
public class DesktopImportInfo extends ExcelUtils {

    //要导入的文件路径
    private String inputOfficeFilePath;

    //导入文件的密码
    private String loadPassword;

    public final String getInputOfficeFilePath() {
        return inputOfficeFilePath;
    }

    public final void setInputOfficeFilePath(String inputOfficeFilePath) {
        this.inputOfficeFilePath = inputOfficeFilePath;
    }

    public final String getLoadPassword() {
        return loadPassword;
    }

    public final void setLoadPassword(String loadPassword) {
        this.loadPassword = loadPassword;
    }
}
