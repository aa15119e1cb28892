package com.aspose.imaging.internal.psdeffects;

/// <summary>
/// Represents a fill style with a known fill kind.
/// </summary>
public interface GradientTyped {
   
    /// <summary>
    /// Gets the kind of fill.
    /// </summary>
    /// <value>The kind.</value>
    int getKind();
}
