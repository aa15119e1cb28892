/*
 * Parses raw block data and reports the block id it handles.
 */
package com.aspose.imaging.internal.imageresources;

public interface ResourceBlockParser {
    ResourceBlock parse(byte[] data);

    int getBlockId();
}
