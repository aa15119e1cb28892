package com.aspose.imaging.internal.psdeffects;

/// <summary>
/// Represents a transparency point for gradient fill.
/// </summary>
public class TransparencyPointImpl implements ColorStop {
        

    /**
     * All values are held in this delegate. A point built from a source shares that source, so
     * edits reach it.
     */
    private com.aspose.imaging.internal.effects2.ShadowSettings delegate;

    /// <summary>
    /// Initializes a new instance of the <see cref="TransparencyPointImpl"/> class.
    /// </summary>
    public TransparencyPointImpl()
    {
        this.delegate = new com.aspose.imaging.internal.effects2.ShadowSettings();
        // New points default to a halfway transition.
        delegate.setMidpoint(50);
    }

    /**
     * Wraps the given settings without copying them.
     */
    TransparencyPointImpl(com.aspose.imaging.internal.effects2.ShadowSettings source) {
        this.delegate = source;
    }

    /// <summary>
    /// Creates the specified source.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <returns>The new instance of the <see cref="TransparencyPointImpl"/> class.</returns>
    public static TransparencyPointImpl create( com.aspose.imaging.internal.effects2.ShadowSettings source) {
        return new TransparencyPointImpl(source);
    }

    /// <summary>
    /// Creates the specified opacity.
    /// </summary>
    /// <param name="opacity">The opacity.</param>
    /// <param name="position">The position.</param>
    /// <param name="midpoint">The midpoint.</param>
    /// <returns>The new instance of the <see cref="TransparencyPointImpl"/> class.</returns>
    public static TransparencyPointImpl createFromValues(double opacity, int position, int midpoint) {
        // The setters run after the default midpoint is set, so the given midpoint replaces 50.
        TransparencyPointImpl result = new TransparencyPointImpl();
        result.setOpacity(opacity);
        result.setPosition(position);
        result.setMidpoint(midpoint);
        return result;
    }

    /// <summary>
    /// Gets the opacity as percentage.
    /// </summary>
    /// <value>The opacity.</value>
    @Override
    public final double getOpacity() 
    {
        return delegate.getOpacity();
    }

    /// <summary>
    /// Sets the opacity as percentage.
    /// </summary>
    /// <value>The opacity.</value>
    @Override
    public final void setOpacity(double value)
    {
        delegate.setOpacity(value);
    }

    /// <summary>
    /// Gets the location as 1/4096s of total gradient width.
    /// </summary>
    /// <value>Location relative to gradient start.</value>
    @Override
    public final int getPosition() 
    {
        // Measured in 1/4096 of the gradient width, so 2048 is the middle.
        return delegate.getLocation();
    }

    /// <summary>
    /// Sets the location as 1/4096s of total gradient width.
    /// </summary>
    /// <value>Location relative to gradient start.</value>
    @Override
    public final void setPosition(int value)
    {
        delegate.setLocation(value);
    }

    /// <summary>
    /// Gets the mid-point of transition as a percentage of distance to next transparency point.
    /// </summary>
    /// <value>The midpoint percent.</value>
    @Override
    public final int getMidpoint()
    {
        return delegate.getMidpoint();
    }
        
    /// <summary>
    /// Sets the mid-point of transition as a percentage of distance to next transparency point.
    /// </summary>
    /// <value>The midpoint percent.</value>
    @Override
    public final void setMidpoint(int value)
    {
        delegate.setMidpoint(value);
    }
}
