/*
 * Export request data: the output path and save password sit beside the generic fields inherited
 * from ExcelUtils, and final accessors keep subclasses from overriding them.
 */
package com.garrira.office.desktop;

import com.garrira.office.excel.common.utils.ExcelUtils;

/**
 * 导出信息
 */
public class DesktopExportInfo extends ExcelUtils {

    //要导出的文件路径
    private String outputOfficeFilePath;

    //导出文件的密码
    private String savePassword;

    public final String getOutputOfficeFilePath() {
        return outputOfficeFilePath;
    }

    public final void setOutputOfficeFilePath(String outputOfficeFilePath) {
        this.outputOfficeFilePath = outputOfficeFilePath;
    }

    public final String getSavePassword() {
        return savePassword;
    }

    public final void setSavePassword(String savePassword) {
        this.savePassword = savePassword;
    }
}
