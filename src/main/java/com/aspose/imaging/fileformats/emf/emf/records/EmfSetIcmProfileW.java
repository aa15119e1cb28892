package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

/**
 * ICM profile record with a Unicode name. cbName and cbData must be set before setData.
 */
public final class EmfSetIcmProfileW extends EmfStateRecordType {
    public EmfSetIcmProfileW(EmfRecord record) {
        super(record);
    }


    private int dwFlags;

    /**
     * Gets     Type: **uint**  Identifier for how to interpret the **szFilename** string.
     */
    public int getDwFlags() {
        return dwFlags;
    }


    /**
     * Sets    Type: **uint**  Identifier for how to interpret the **szFilename** string.
     */
    public void setDwFlags(int value) {
        dwFlags = value;
    }


    private int cbName;


    /**
     * Gets    Type: **uint**  Size, in bytes, of the Unicode string that specifies the name of the file that contains the color profile.
     */
    public int getCbName() {
        return cbName;
    }


    /**
     * Sets    Type: **uint**  Size, in bytes, of the Unicode string that specifies the name of the file that contains the color profile.
     */
    public void setCbName(int value) {
        cbName = value;
    }


    private int cbData;

    /**
     * Gets   Type: **uint**  Size, in bytes, of the data that immediately follows the **szFilename** string.
     */
    public int getCbData() {
        return cbData;
    }


    /**
     * Sets   Type: **uint**  Size, in bytes, of the data that immediately follows the **szFilename** string.
     */
    public void setCbData(int value) {
        cbData = value;
    }


    private byte[] data;
    private String name;
    private byte[] rawData;

    /**
     * Gets    Type: **uchar (variable)**  An **EMRFORMAT** object that contains the color profile information.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Sets     Type: **uchar (variable)**  An **EMRFORMAT** object that contains the color profile information.
     */
    public void setData(byte[] value) {
        // The same bounds rule as the ANSI variant: 0 ≤ cbName ≤ length, and cbData ≤ length −
        // cbName.
        if (cbName < 0 || cbData < 0 || cbName > value.length || cbData > value.length - cbName) {
            throw new ArgumentOutOfRangeException("value", "The name and data sizes exceed the length of the data.");
        }
        data = value;
        // cbName counts bytes of Unicode text, so 8 bytes decode to 4 characters.
        name = AsciiEncoding2.getUnicode().getString(data, 0, cbName);
        byte[] rdata = new byte[cbData];
        System.arraycopy(data, cbName, rdata, 0, cbData);
        rawData = rdata;
    }

    public String getName() {
        return name;
    }

    public byte[] getRawData() {
        return rawData;
    }
}
