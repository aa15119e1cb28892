package com.aspose.imaging.fileformats.emf.emf.records;

import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;

/**
 * ICM profile record with an ANSI name. cbName and cbData must be set before setData.
 */
public final class EmfSetIcmProfileA extends EmfStateRecordType {
    public EmfSetIcmProfileA(EmfRecord record) {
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
     * Gets    Type: **uint**  Size, in bytes, of the ANSI string that specifies the name of the file that contains the color profile.
     */
    public int getCbName() {
        return cbName;
    }


    /**
     * Sets    Type: **uint**  Size, in bytes, of the ANSI string that specifies the name of the file that contains the color profile.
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
        // Negative sizes are rejected, and the subtraction form avoids overflow. Invalid sizes
        // throw before any field changes.
        if (cbName < 0 || cbData < 0 || cbName > value.length || cbData > value.length - cbName) {
            throw new ArgumentOutOfRangeException("value", "The name and data sizes exceed the length of the data.");
        }
        data = value;
        // Decodes the name as ASCII, one byte per character. For example, cbName 8 gives an
        // 8-character string, including any trailing zero bytes.
        name = AsciiEncoding2.getAscii().getString(data, 0, cbName);
        // rawData holds the cbData bytes after the name as a separate copy, so changes to data do
        // not reach it.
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
