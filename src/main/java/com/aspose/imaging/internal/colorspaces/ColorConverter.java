/*
 * Turns the sample at index into RGB, written to element zero of red, green and blue.
 */
package com.aspose.imaging.internal.colorspaces;

import com.aspose.imaging.internal.postscript2.PsString;

public interface ColorConverter
{
    void convert(PsString[] dataSources, int index, byte[] red, byte[] green, byte[] blue);
}
