/*
 * Fluent builder for DesktopImportInfo. Each setter stores one value and returns the builder so
 * calls can be chained. build copies the stored values into a new DesktopImportInfo, placing the
 * language, request id, token and garrira file path in its inherited generic fields.
 */
package com.garrira.office.desktop;

/**
 * 导入信息构建类。
 */
public class DesktopImportInfoBuilder {

    /**
     * 是否离线模式
     */
    private boolean isOffline = true;

    /**
     * 传进来的文件路径
     */
    private String inputOfficeFilePath;

    /**
     * 文档的访问凭证
     */
    private String token;

    /**
     * 任务ID唯一标识
     */
    private String requestId;

    /**
     * 导入的语言
     */
    private String lang;

    /**
     * 传进来的shimo文件路径
     */
    private String garriraFilePath;

    /**
     * 导入文件密码
     */
    private String loadPassword;


    /**
     * 设置导入的是否为离线模式
     *
     * @param offline 是否离线
     */
    public DesktopImportInfoBuilder offline(boolean offline) {
        this.isOffline = offline;
        return this;
    }

    /**
     * 设置访问凭证
     * @param token 文档token
     */
    public DesktopImportInfoBuilder token(String token) {
        this.token = token;
        return this;
    }

    /**
     * 设置导入的文件的路径
     * @param inputOfficeFilePath 导入的文件
     */
    public DesktopImportInfoBuilder inputOfficeFilePath(String inputOfficeFilePath) {
        this.inputOfficeFilePath = inputOfficeFilePath;
        return this;
    }

    /**
     * 设置转化成shimo的文件路径
     * @param garriraFilePath shimo文件路径
     */
    public DesktopImportInfoBuilder garriraFilePath(String garriraFilePath) {
        this.garriraFilePath = garriraFilePath;
        return this;
    }

    /**
     * 设置请求ID
     * @param requestId 请求ID
     */
    public DesktopImportInfoBuilder requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * 导入的语言
     * @param lang 语言
     */
    public DesktopImportInfoBuilder lang(String lang) {
        this.lang = lang;
        return this;
    }

    /**
     * The password needed to open the input file; DesktopExcelImport passes it on to the import
     * config.
     */
    public DesktopImportInfoBuilder loadPassword(String loadPassword) {
        this.loadPassword = loadPassword;
        return this;
    }

    /**
     * Same as the public constructor; no field is preset except the offline flag, which starts
     * true.
     */
    public static DesktopImportInfoBuilder newBuilder() {
        return new DesktopImportInfoBuilder();
    }

    /**
     * The shared fields use the inherited kind, label, tag and text names.
     */
    public DesktopImportInfo build() {
        // Each call creates a fresh object, so the builder can be reused, and any value never set
        // is passed on as null.
        DesktopImportInfo importInfo = new DesktopImportInfo();
        importInfo.setInputOfficeFilePath(this.inputOfficeFilePath);
        importInfo.setText(this.garriraFilePath);
        importInfo.setKind(this.lang);
        importInfo.setLabel(this.requestId);
        importInfo.setTag(this.token);
        importInfo.setLoadPassword(this.loadPassword);
        return importInfo;
    }
}
