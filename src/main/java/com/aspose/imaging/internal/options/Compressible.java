package com.aspose.imaging.internal.options;

/// <summary>
/// Defines mutable/immutable compressible options.
/// </summary>
public interface Compressible {
    /// <summary>
    /// Gets a value indicating whether the encoder should compress.
    /// </summary>
    /// <i>true</i> if enable compressing of output; i.e. data will be stored in compact form; otherwise, <i>false</i>.
    boolean getCompress();

    /// <summary>
    /// Sets a value indicating whether the encoder should compress.
    /// </summary>
    /// <i>true</i> to enable output compression; i.e. data will be stored in compact form; otherwise, <i>false</i>.
    void setCompress(boolean value);
}
