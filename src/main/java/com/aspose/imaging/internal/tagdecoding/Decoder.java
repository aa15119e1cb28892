/*
 * Contract for one header layout: tryDecode appends TIFF entries to tiffTags[0] and reports
 * success.
 */
package com.aspose.imaging.internal.tagdecoding;

import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.system.collections.Generic.List;

interface Decoder
{
    boolean tryDecode(byte[] data, boolean isLittleEndian, List<TiffTagValue>[] tiffTags);
}
