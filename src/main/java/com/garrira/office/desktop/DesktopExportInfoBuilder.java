package com.garrira.office.desktop;

/**
 * 导出信息构建类。
 */
public class DesktopExportInfoBuilder {

    /**
     * 是否离线模式
     */
    private boolean offline = true;

    /**
     * 导出的文件路径
     */
    private String outputOfficeFilePath;

    /**
     * 文档的访问凭证
     */
    private String token;

    /**
     * 任务ID唯一标识
     */
    private String requestId;

    /**
     * 导出的语言
     */
    private String lang;

    /**
     * 传进来的shimo文件路径
     */
    private String garriraFilePath;

    /**
     * 客户端配置
     */
    private String clientConfig;

    /**
     * 导出的文件密码
     */
    private String savePassword;


    /**
     * 设置导出的是否为离线模式
     *
     * @param offline 是否离线
     */
    public DesktopExportInfoBuilder offline(boolean offline) {
        this.offline = offline;
        return this;
    }

    /**
     * 设置导出的文件的路径
     *
     * @param outputOfficeFilePath 导出的文件
     */
    public DesktopExportInfoBuilder outputOfficeFilePath(String outputOfficeFilePath) {
        this.outputOfficeFilePath = outputOfficeFilePath;
        return this;
    }

    /**
     * 设置访问凭证
     *
     * @param token 文档token
     */
    public DesktopExportInfoBuilder token(String token) {
        this.token = token;
        return this;
    }

    /**
     * 设置请求ID
     *
     * @param requestId 请求ID
     */
    public DesktopExportInfoBuilder requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    /**
     * 导出的语言
     * @param lang 语言
     */
    public DesktopExportInfoBuilder lang(String lang) {
        this.lang = lang;
        return this;
    }


    /**
     * 传进来的shimo文件路径
     * @param garriraFilePath shimo文件路径
     */
    public DesktopExportInfoBuilder garriraFilePath(String garriraFilePath) {
        this.garriraFilePath = garriraFilePath;
        return this;
    }

    public DesktopExportInfoBuilder clientConfig(String clientConfig) {
        this.clientConfig = clientConfig;
        return this;
    }

    public DesktopExportInfoBuilder savePassword(String savePassword) {
        this.savePassword = savePassword;
        return this;
    }

    public static DesktopExportInfoBuilder newBuilder() {
        return new DesktopExportInfoBuilder();
    }

    /**
     * Maps onto the generic inherited names: lang to kind, requestId to label, garriraFilePath to
     * text, token to tag, clientConfig to note.
     */
    public DesktopExportInfo build() {
        DesktopExportInfo exportInfo = new DesktopExportInfo();
        // Unset fields are copied as null; nothing here checks that any field is required.
        exportInfo.setOutputOfficeFilePath(this.outputOfficeFilePath);
        exportInfo.setKind(this.lang);
        exportInfo.setLabel(this.requestId);
        exportInfo.setText(this.garriraFilePath);
        exportInfo.setTag(this.token);
        exportInfo.setNote(this.clientConfig);
        exportInfo.setSavePassword(this.savePassword);
        return exportInfo;
    }
}
