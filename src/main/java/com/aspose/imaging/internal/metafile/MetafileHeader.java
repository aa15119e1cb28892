/*
 * Keeps values copied from a WMF MetaHeader in a mutable holder. The constructor reads each source
 * getter once and stores the result. The setters change only this copy and never touch the source
 * header. MetafileInfo builds one on its WMF branch and hands it out through getHeader.
 */
package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.wmfheaders.MetaHeader;

public final class MetafileHeader {
    private short signature;
    private short versionNumber;
    private short frameCount;
    private int byteCount;
    private short reserved;
    private int recordCount;
    private short checksum;

    /**
     * Values are copied at construction, so later changes to header are not seen; a null header
     * throws NullPointerException on the first getter call.
     */
    public MetafileHeader(MetaHeader header) {
        this.signature = header.getType();
        this.frameCount = header.getVersion();
        this.byteCount = header.getFileSize();
        this.versionNumber = header.getSizeInWords();
        this.recordCount = header.getMaxRecord();
        this.reserved = header.getNumObjects();
        this.checksum = header.getNumMembers();
    }
    public short getSignature() {
        return signature;
    }

    public void setSignature(short signature) {
        this.signature = signature;
    }

    public short getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(short versionNumber) {
        this.versionNumber = versionNumber;
    }

    public short getFrameCount() {
        return frameCount;
    }

    public void setFrameCount(short frameCount) {
        this.frameCount = frameCount;
    }

    public int getByteCount() {
        return byteCount;
    }

    public void setByteCount(int byteCount) {
        this.byteCount = byteCount;
    }

    public short getReserved() {
        return reserved;
    }

    public void setReserved(short reserved) {
        this.reserved = reserved;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public short getChecksum() {
        return checksum;
    }

    public void setChecksum(short checksum) {
        this.checksum = checksum;
    }


}
