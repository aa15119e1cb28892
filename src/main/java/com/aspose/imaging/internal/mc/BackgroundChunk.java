package com.aspose.imaging.internal.mc;

/// <summary>
/// The bKGD chunk specifies a default background color to present the image against.
/// </summary>
public abstract class BackgroundChunk extends PngChunkWriter {
}
