/*
 * Holds a single version constant, dicomVersion, set to 2.
 */
package com.aspose.imaging.internal.dicomconstants;

public final class DicomFileConstants
{
    public static final int dicomVersion = 2;
}
