package com.aspose.imaging.internal.psdeffects;

/// <summary>
/// Represents shape layer fill data
/// </summary>
public interface ShapeData extends GradientTyped {
    /// <summary>
    /// Gets a value indicating whether this <see cref="ShapeData"/> is enabled.
    /// </summary>
    /// <value><c>true</c> if enabled; otherwise, <c>false</c>.</value>
    boolean isEnabled();
    
    /// <summary>
    /// Sets a value indicating whether this <see cref="ShapeData"/> is enabled.
    /// </summary>
    /// <value><c>true</c> if enabled; otherwise, <c>false</c>.</value>
    void setEnabled(boolean value );

    /// <summary>
    /// Gets pattern scale as a percentage of source.
    /// </summary>
    /// <value>The scale.</value>
    double getScale();
    
    /// <summary>
    /// Sets pattern scale as a percentage of source.
    /// </summary>
    /// <value>The scale.</value>
    void setScale(double value );

    /// <summary>
    /// Gets the pattern title.
    /// </summary>
    /// <value>The title.</value>
    String getTitle();
    
    /// <summary>
    /// Sets the pattern title.
    /// </summary>
    /// <value>The title.</value>
    void setTitle(String value );

    /// <summary>
    /// Gets the caption.
    /// </summary>
    /// <value>The caption.</value>
    String getCaption();
    
    /// <summary>
    /// Sets the caption.
    /// </summary>
    /// <value>The caption.</value>
    void setCaption(String value );
    
    /// <summary>
    /// Gets the label.
    /// </summary>
    /// <value>The label.</value>
    String getLabel();
    
    /// <summary>
    /// Sets the label.
    /// </summary>
    /// <value>The label.</value>
    void setLabel(String value );

    /// <summary>
    /// Gets the X offset of the pattern fill left edge relative to layer bounds left edge.
    /// </summary>
    /// <value>The offset x.</value>
    int getOffsetX();
    
    /// <summary>
    /// Sets the X offset of the pattern fill left edge relative to layer bounds left edge.
    /// </summary>
    /// <value>The offset x.</value>
    void setOffsetX(int value );

    /// <summary>
    /// Gets the Y offset of the pattern fill top edge relative to layer bounds top edge.
    /// </summary>
    /// <value>The offset y.</value>
    int getOffsetY();
    
    /// <summary>
    /// Sets the Y offset of the pattern fill top edge relative to layer bounds top edge.
    /// </summary>
    /// <value>The offset y.</value>
    void setOffsetY(int value );

    /// <summary>
    /// Gets raw pixel data.
    /// </summary>
    /// <value>The pixels.</value>
    int[] getPixels();
    
    /// <summary>
    /// Sets raw pixel data.
    /// </summary>
    /// <value>The pixels.</value>
    void setPixels(int[] value );


    /// <summary>
    /// Gets the pattern pixel width.
    /// </summary>
    /// <value>The width.</value>
    int getWidth();

    /// <summary>
    /// Sets the pattern pixel width.
    /// </summary>
    /// <value>The width.</value>
    void setWidth(int value );

    /// <summary>
    /// Gets the pattern pixel height.
    /// </summary>
    /// <value>The height.</value>
    int getHeight();

    /// <summary>
    /// Sets the pattern pixel height.
    /// </summary>
    /// <value>The height.</value>
    void setHeight(int value );
}
