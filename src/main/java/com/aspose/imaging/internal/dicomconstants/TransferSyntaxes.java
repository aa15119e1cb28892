/*
 * Collects DICOM UID strings as named string constants. Callers compare against them or write them
 * out. The private constructor means the class only holds static values.
 */
package com.aspose.imaging.internal.dicomconstants;

public final class TransferSyntaxes
{
    public static final String explicitVrLittleEndian = "1.2.840.10008.1.2.1";
    public static final String secondaryCaptureImageStorage = "1.2.840.10008.5.1.4.1.1.7";
    public static final String jpegBaseline = "1.2.840.10008.1.2.4.50";
    public static final String jpegLossless = "1.2.840.10008.1.2.4.70";
    public static final String jpegSeries81 = "1.2.840.10008.1.2.4.81";
    public static final String jpegSeries91 = "1.2.840.10008.1.2.4.91";
    public static final String rleLossless = "1.2.840.10008.1.2.5";

    private TransferSyntaxes()
    {
    }
}
