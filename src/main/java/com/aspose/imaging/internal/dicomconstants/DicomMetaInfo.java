/*
 * Keeps fixed implementation version and UID strings, plus a two-byte meta info version {0, 1}.
 */
package com.aspose.imaging.internal.dicomconstants;

/**
 * Provides values for meta info section.
 */
public final class DicomMetaInfo
{
    public static final String implementationVersion = "1.0.0";
    public static final String implementationUid = "1.3.6.1.4.1.25403.1.1.1";

    protected static final byte[] metaInfoVersion = {(byte)0, (byte)1};

    public static byte[] getMetaInfoVersion()
    {
        // Returns the shared array itself, so any change a caller makes to it is seen by every
        // later caller.
        return metaInfoVersion;
    }
}
