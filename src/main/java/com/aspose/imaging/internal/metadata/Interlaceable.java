package com.aspose.imaging.internal.metadata;

/// <summary>
/// Represents a contract for interlaced data containers.
/// </summary>
public interface Interlaceable {
    /// <summary>
    /// Gets a value indicating whether data is interlaced.
    /// </summary>
    /// <value>
    /// <c>true</c>
    /// if data is interlaced, <c>false</c> if not.</value>
    boolean isInterlaced();
}
