/*
 * Carries the source deck path and the output folder for one shape conversion.
 */
package com.garrira.office.convertor;

/**
 * 形状转换信息
 */
public class DesktopConvertInfo {

    //要转换的 pptx 文件路径
    private final String inputFilePath;

    //输出目录，其中放有 convert.tmp
    private final String outputFilePath;

    /**
     * Both paths are kept as given. Neither is checked, and the Launcher passes null when one is
     * missing.
     */
    public DesktopConvertInfo(String inputFilePath, String outputFilePath) {
        this.inputFilePath = inputFilePath;
        this.outputFilePath = outputFilePath;
    }

    public String getInputFilePath() {
        return inputFilePath;
    }

    public String getOutputFilePath() {
        return outputFilePath;
    }
}
