package com.aspose.imaging.internal.pngchunks2;

/**
 * Represents background image data.
 */
public abstract class BackgroundChunk extends PngChunk
{

}
