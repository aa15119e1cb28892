/*
 * Holds the parameters of one file upload: target directory, payload as a File or a byte array,
 * name and mime, document, user and request identifiers, and server-side location values.
 * Instances come from UploadInfoBuilder. Its build passes eleven values to the package-private
 * constructor, then assigns server, bucket, serviceHost, fileId and ownerId straight into the new
 * object's private fields, which the nested builder may do. After build, only dir, fileName, mime
 * and download have setters, and every other value is read-only.
 */
package com.garrira.office.excel.common.upload;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.File;
import java.util.Arrays;

public final class UploadInfo {
    //上传地址
    private String dir;
    //上传文件
    private File file;
    //上传内容
    @JSONField(serialize = false)
    private byte[] byteContent;
    //文件名称
    private String fileName;
    //mime类型
    private String mime;
    //下载
    private boolean download;
    //文档id
    private String fileGuid;
    //用户id
    private String userId;
    //requestId
    private String requestId;
    //请求host
    private String xGarriraHost;
    //imgEncrypt
    private String imageEncrypt;
    // upload server, bucket, service host, file id and owner id (set by the builder)
    private String server;
    /**
     * These are not constructor parameters, and each stays null unless the matching builder method
     * was called.
     */
    private String bucket;
    private String serviceHost;
    private String fileId;
    private String ownerId;

    /**
     * The File and the byte array are stored by reference, so later changes to the caller's array
     * show through this object.
     */
    UploadInfo(String dir, File file, byte[] byteContent, String fileName, String mime, boolean download, String fileGuid, String userId, String requestId, String xGarriraHost, String imageEncrypt) {
        this.dir = dir;
        this.file = file;
        this.byteContent = byteContent;
        this.fileName = fileName;
        this.mime = mime;
        this.download = download;
        this.fileGuid = fileGuid;
        this.userId = userId;
        this.requestId = requestId;
        this.xGarriraHost = xGarriraHost;
        this.imageEncrypt = imageEncrypt;
    }

    public static UploadInfoBuilder builder() {
        return new UploadInfoBuilder();
    }

    public final String getDir() {
        return this.dir;
    }

    public final void setDir(String dir) {
        this.dir = dir;
    }

    /**
     * Returns the File set through file.
     */
    public final File getFileContent() {
        return this.file;
    }

    /**
     * The internal array itself is returned, so a caller that writes into it changes this object's
     * content.
     */
    public final byte[] getByteContent() {
        return this.byteContent;
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final String getMime() {
        return this.mime;
    }

    public final void setMime(String mime) {
        this.mime = mime;
    }

    public final boolean isDownload() {
        return this.download;
    }

    public final void setDownload(boolean download) {
        this.download = download;
    }

    public final String getFileGuid() {
        return this.fileGuid;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final String getXGarriraHost() {
        return this.xGarriraHost;
    }

    public final String getServer() {
        return this.server;
    }

    public final String getBucket() {
        return this.bucket;
    }

    public final String getServiceHost() {
        return this.serviceHost;
    }

    public final String getFileId() {
        return this.fileId;
    }

    public final String getOwnerId() {
        return this.ownerId;
    }

    public final String getImageEncrypt() {
        return this.imageEncrypt;
    }


    /**
     * Every builder field starts null or false, and nothing checks that required values were set
     * before build.
     */
    public static final class UploadInfoBuilder {
        private String dir;
        private File fileContent;
        private byte[] byteContent;
        private String fileName;
        private String mime;
        private boolean download;
        private String fileGuid;
        private String userId;
        private String requestId;
        private String xGarriraHost;
        private String imageEncrypt;
        private String server;
        private String bucket;
        private String serviceHost;
        private String fileId;
        private String ownerId;

        UploadInfoBuilder() {
        }

        /**
         * server, fileId and the other location values reach the UploadInfo only through build's
         * direct field assignments, not through the constructor.
         */
        public final UploadInfoBuilder server(String server) {
            this.server = server;
            return this;
        }

        public final UploadInfoBuilder setBucket(String bucket) {
            this.bucket = bucket;
            return this;
        }

        public final UploadInfoBuilder setServiceHost(String serviceHost) {
            this.serviceHost = serviceHost;
            return this;
        }

        public final UploadInfoBuilder fileId(String fileId) {
            this.fileId = fileId;
            return this;
        }

        public final UploadInfoBuilder setOwnerId(String ownerId) {
            this.ownerId = ownerId;
            return this;
        }

        public final UploadInfoBuilder dir(String dir) {
            this.dir = dir;
            return this;
        }

        /**
         * Nothing here forces a choice between file and content, so both or neither may be set.
         */
        public final UploadInfoBuilder file(File fileContent) {
            this.fileContent = fileContent;
            return this;
        }

        /**
         * The array is kept by reference, and each UploadInfo built from this builder shares it.
         */
        public final UploadInfoBuilder content(byte[] byteContent) {
            this.byteContent = byteContent;
            return this;
        }

        public final UploadInfoBuilder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public final UploadInfoBuilder mime(String mime) {
            this.mime = mime;
            return this;
        }


        /**
         * When this is never called, download stays false.
         */
        public final UploadInfoBuilder download(boolean download) {
            this.download = download;
            return this;
        }

        public final UploadInfoBuilder fileGuid(String fileGuid) {
            this.fileGuid = fileGuid;
            return this;
        }

        public final UploadInfoBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public final UploadInfoBuilder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public final UploadInfoBuilder xGarriraHost(String xGarriraHost) {
            this.xGarriraHost = xGarriraHost;
            return this;
        }

        public final UploadInfoBuilder withImageEncrypt(String imageEncrypt) {
            this.imageEncrypt = imageEncrypt;
            return this;
        }

        /**
         * The five location values are assigned after construction because the constructor takes
         * none of them.
         */
        public final UploadInfo build() {
            UploadInfo info = new UploadInfo(this.dir, this.fileContent, this.byteContent, this.fileName, this.mime, this.download, this.fileGuid, this.userId, this.requestId, this.xGarriraHost, this.imageEncrypt);
            info.server = this.server;
            info.bucket = this.bucket;
            info.serviceHost = this.serviceHost;
            info.fileId = this.fileId;
            info.ownerId = this.ownerId;
            return info;
        }

        @Override
        public final String toString() {
            // The whole byte array is printed through Arrays.toString, so {1,2} shows as "[1, 2]",
            // while the five location values are left out.
            return "UploadInfo.UploadInfoBuilder(dir=" + this.dir + ", fileContent=" + this.fileContent + ", byteContent=" + Arrays.toString(this.byteContent) + ", fileName=" + this.fileName + ", mime=" + this.mime + ", download=" + this.download + ", fileGuid=" + this.fileGuid + ", userId=" + this.userId + ", requestId=" + this.requestId + ", xGarriraHost=" + this.xGarriraHost + ", imageEncrypt=" + this.imageEncrypt + ")";
        }
    }
}
