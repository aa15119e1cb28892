package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

/**
 * Color-match-to-target record. cbName and cbData must be set before setData, since setData splits
 * the buffer using them.
 */
public final class EmfColorMatchToTargetW extends EmfStateRecordType {
    public EmfColorMatchToTargetW(EmfRecord record) {
        super(record);
    }


    private int dwAction;

    /**
     * Gets  Type: **uint**  Flags that specify the action to take, as specified by the dwAction member of the **COLORMATCHSETUPW** structure, which specifies to begin or end a color match session.
     */
    public int getDwAction() {
        return dwAction;
    }


    /**
     * Sets  Type: **uint**  Flags that specify the action to take, as specified by the dwAction member of the **COLORMATCHSETUPW** structure, which specifies to begin or end a color match session.
     */
    public void setDwAction(int value) {
        dwAction = value;
    }


    private int dwFlags;

    /**
     * Gets    Type: **uint**  Flags that specify the section of the **COLORMATCHSETUPW** structure that was modified.
     */
    public int getDwFlags() {
        return dwFlags;
    }


    /**
     * Sets    Type: **uint**  Flags that specify the section of the **COLORMATCHSETUPW** structure that was modified.
     */
    public void setDwFlags(int value) {
        dwFlags = value;
    }


    private int cbName;

    /**
     * Gets    Type: **uint**  Size, in bytes, of the name at the start of the data.
     */
    public int getCbName() {
        return cbName;
    }


    /**
     * Sets   Type: **uint**  Size, in bytes, of the name at the start of the data.
     */
    public void setCbName(int value) {
        cbName = value;
    }


    private int cbData;

    /**
     * Gets    Type: **uint**  Size, in bytes, of the data that follows the name.
     */
    public int getCbData() {
        return cbData;
    }


    /**
     * Sets   Type: **uint**  Size, in bytes, of the data that follows the name.
     */
    public void setCbData(int value) {
        cbData = value;
    }


    private byte[] data;
    private String name;
    private byte[] rawData;

    /**
     * Gets The data that contains the **COLORMATCHSETUPW** structure.
     */
    public byte[] getData() {
        return data;
    }


    /**
     * Sets The data that contains the **COLORMATCHSETUPW** structure; the name and the raw data are split from it.
     */
    public void setData(byte[] value) {
        // Checks the sizes before anything is stored, so a failure leaves the earlier data, name
        // and rawData unchanged. The subtraction avoids the overflow that cbName + cbData could
        // hit.
        if (cbName < 0 || cbData < 0 || cbName > value.length || cbData > value.length - cbName) {
            throw new ArgumentOutOfRangeException("value", "The name and data sizes exceed the length of the data.");
        }
        data = value;
        // Decodes the first cbName bytes as Unicode text, so cbName counts bytes, not characters.
        name = AsciiEncoding2.getUnicode().getString(value, 0, cbName);
        // Copies cbData bytes that start right after the name. Bytes beyond cbName + cbData are
        // dropped from rawData but stay in data.
        byte[] buffer = new byte[cbData];
        System.arraycopy(data, cbName, buffer, 0, cbData);
        rawData = buffer;
    }


    public String getName() {
        return name;
    }


    public byte[] getRawData() {
        return rawData;
    }
}
