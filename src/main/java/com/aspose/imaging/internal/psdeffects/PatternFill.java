package com.aspose.imaging.internal.psdeffects;

import com.aspose.imaging.Color;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.conversion.EmptyArgs;
import com.aspose.imaging.internal.conversion.EventHandler;
import com.aspose.imaging.internal.psdresources.Descriptor;
import com.aspose.imaging.internal.psdresources.GradientResource;
import com.aspose.imaging.system.Event;

import java.util.List;

/// <summary>
/// Represents PSD gradient fill data.
/// </summary>
public class PatternFill extends FillBase implements LineFormat {

    /**
     * All gradient properties live in this delegate. The accessors below forward to delegate
     * members whose names differ from the property names, such as reversed to visible and Y scale
     * to miter limit.
     */
    private com.aspose.imaging.internal.gradient.StyleBase delegate;
        

    /**
     * Wraps the resource and re-raises every delegate change through notifyChanged2, so changed2
     * listeners and base-class listeners both hear edits made on the resource.
     */
    PatternFill(GradientResource source)
    {
        this.delegate = new com.aspose.imaging.internal.gradient.StyleWrapper(source);
        delegate.changed.add(new EventHandler()
        {
            @Override
            public void invoke(Object sender, EmptyArgs args)
            {
                onDelegateChanged(sender, args);
            }
        });
    }

    /// <summary>
    /// Creates the specified source.
    /// </summary>
    /// <param name="source">The source.</param>
    /// <returns>New instance of the <see cref="PatternFill"/> class.</returns>
    public static PatternFill create(GradientResource source) {
        return new PatternFill(source);
    }

    /**
     * Forwards to notifyChanged2, so handlers see this fill as the sender, not the delegate.
     */
    private void onDelegateChanged(Object sender, EmptyArgs args) {
        notifyChanged2();
    }
    
    /**
     * Backed by fresh GradientSettings. No handler is attached to the delegate here, so
     * notifications come only from the methods of this class that call notifyChanged2.
     */
    public PatternFill()
    {
        this.delegate = new com.aspose.imaging.internal.gradient.GradientSettings();
    }

    /// <summary>
    /// Gets the color.
    /// </summary>
    /// <value>The color.</value>
    @Override
    public final Color getColor()
    {
        return delegate.getColor();
    }

    /// <summary>
    /// Sets the color.
    /// </summary>
    /// <value>The color.</value>
    @Override
    public final void setColor(Color value)
    {
        delegate.setColor(value);
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="PatternFill"/> is reversed.
    /// </summary>
    /// <value><c>true</c> if reversed; otherwise, <c>false</c>.</value>
    @Override
    public final boolean isReversed()
    {
        return delegate.isVisible();
    }

    /// <summary>
    /// Sets a value indicating whether this <see cref="PatternFill"/> is reversed.
    /// </summary>
    /// <value><c>true</c> if reversed; otherwise, <c>false</c>.</value>
    @Override
    public final void setReversed(boolean value)
    {

        delegate.setVisible(value);
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="PatternFill"/> is dithered.
    /// </summary>
    /// <value><c>true</c> if dithered; otherwise, <c>false</c>.</value>
    @Override
    public final boolean isDithered()
    {
        return delegate.isRounded();
    }

    /// <summary>
    /// Sets a value indicating whether this <see cref="PatternFill"/> is dithered.
    /// </summary>
    /// <value><c>true</c> if dithered; otherwise, <c>false</c>.</value>
    @Override
    public final void setDithered(boolean value)
    {
        delegate.setRounded(value);
    }

    /// <summary>
    /// Gets a value indicating whether this <see cref="PatternFill"/> is aligned with the layer.
    /// </summary>
    /// <value><c>true</c> if aligned; otherwise, <c>false</c>.</value>
    @Override
    public final boolean isAligned()
    {
        return delegate.isDashed();
    }

    /// <summary>
    /// Sets a value indicating whether this <see cref="PatternFill"/> is aligned with the layer.
    /// </summary>
    /// <value><c>true</c> if aligned; otherwise, <c>false</c>.</value>
    @Override
    public final void setAligned(boolean value)
    {
        delegate.setDashed(value);
    }

    /// <summary>
    /// Gets the angle in degrees.
    /// </summary>
    /// <value>The angle in degrees.</value>
    @Override
    public final double getAngle()
    {
        return delegate.getAngle();
    }

    /// <summary>
    /// Sets the angle in degrees.
    /// </summary>
    /// <value>The angle in degrees.</value>
    @Override
    public final void setAngle(double value)
    {
        delegate.setAngle(value);
    }

    /// <summary>
    /// Gets the opacity.
    /// </summary>
    /// <value>The opacity.</value>
    @Override
    public final int getOpacity()
    {
        return delegate.getCap();
    }

    /// <summary>
    /// Sets the opacity.
    /// </summary>
    /// <value>The opacity.</value>
    @Override
    public final void setOpacity(int value)
    {
        delegate.setCap(value);
    }

    /// <summary>
    /// Gets the gradient name.
    /// </summary>
    /// <value>The name.</value>
    @Override
    public final String getName()
    {
        return delegate.getName();
    }

    /// <summary>
    /// Sets the gradient name.
    /// </summary>
    /// <value>The name.</value>
    @Override
    public final void setName(String value)
    {
        delegate.setName(value);
    }

    /// <summary>
    /// Gets the X scale.
    /// </summary>
    /// <value>The X scale.</value>
    @Override
    public final double getScaleX()
    {
        return delegate.getWidth();
    }

    /// <summary>
    /// Sets the X scale.
    /// </summary>
    /// <value>The X scale.</value>
    @Override
    public final void setScaleX(double value)
    {
        delegate.setWidth(value);
    }

    /// <summary>
    /// Gets the Y scale.
    /// </summary>
    /// <value>The Y scale.</value>
    @Override
    public final double getScaleY()
    {
        return delegate.getMiterLimit();
    }

    /// <summary>
    /// Sets the Y scale.
    /// </summary>
    /// <value>The Y scale.</value>
    @Override
    public final void setScaleY(double value)
    {
        delegate.setMiterLimit(value);
    }

    /// <summary>
    /// Gets the fill kind.
    /// </summary>
    /// <value>The kind.</value>
    @Override
    public int getKind()
    {
        // Always 1 for this class, whatever the delegate holds.
        return 1;
    }

    
    /// <summary>
    /// Gets the color points.
    /// </summary>
    /// <value>The color points.</value>
    @Override
    public final LineDash[] getColorPoints() {
        return delegate.getDashes();
    }

    /// <summary>
    /// Sets the color points.
    /// </summary>
    /// <value>The color points.</value>
    @Override
    public final void setColorPoints(LineDash[] value)
    {
        delegate.setDashes(value);
    }
    
    /// <summary>
    /// Gets the transparency points.
    /// </summary>
    /// <value>The transparency points.</value>
    @Override
    public final ColorStop[] getTransparencyPoints() {
        return delegate.getStops();
    }
    
    /// <summary>
    /// Sets the transparency points.
    /// </summary>
    /// <value>The transparency points.</value>
    @Override
    public final void setTransparencyPoints(ColorStop[] value)
    {
        delegate.setStops(value);
    }
    
    /**
     * Same descriptors as createPresets, converted to a java.util.List. Each call builds new
     * descriptor objects.
     */
    public static java.util.List<Descriptor> getPresets()
    {
        return com.aspose.imaging.system.collections.Generic.List.toJava(createPresets());
    }

    /**
     * Default descriptors in this order: black color, default gradient, 45 degree angle, gradient
     * type key 0, not reversed, dithered, not aligned, and an offset named "phase".
     */
    public static com.aspose.imaging.system.collections.Generic.List<Descriptor> createPresets()
    {
        com.aspose.imaging.system.collections.Generic.List<Descriptor> q = new com.aspose.imaging.system.collections.Generic.List<Descriptor>();

        // Color
        q.addItem(com.aspose.imaging.internal.psdeffects.EffectDescriptors.createRgbColor((byte)0, (byte)0, (byte)0));
        // Gradient descriptor
        q.addItem(com.aspose.imaging.internal.effects2.Gradient.createDescriptor());
        // Angle of the line the gradient is formed along, in degrees
        com.aspose.imaging.internal.serialized.IntegerDoubleValue a = new com.aspose.imaging.internal.serialized.IntegerDoubleValue(new com.aspose.imaging.internal.psdresources.ClassIdentifier("Angl"));
        a.setDoubleValue(45.0);
        q.addItem(a);
        // An EnumValue containing gradient type.
        q.addItem(new com.aspose.imaging.internal.serialized.EnumValue(new com.aspose.imaging.internal.psdresources.ClassIdentifier("Type"), new com.aspose.imaging.internal.psdresources.ClassIdentifier("GrdT"), com.aspose.imaging.internal.psdeffects.EffectDescriptors.gradientTypeKey(0)));
        // If true, the gradient is reversed
        com.aspose.imaging.internal.serialized.BooleanValue c = new com.aspose.imaging.internal.serialized.BooleanValue(new com.aspose.imaging.internal.psdresources.ClassIdentifier("Rvrs"));
        c.setValue(false);
        q.addItem(c);
        // If true, the gradient is dithered
        c = new com.aspose.imaging.internal.serialized.BooleanValue(new com.aspose.imaging.internal.psdresources.ClassIdentifier("Dthr"));
        c.setValue(true);
        q.addItem(c);
        // If true, the gradient is aligned with the layer
        c = new com.aspose.imaging.internal.serialized.BooleanValue(new com.aspose.imaging.internal.psdresources.ClassIdentifier("Algn"));
        c.setValue(false);
        q.addItem(c);
        // Gradient fill offset
        q.addItem(com.aspose.imaging.internal.effects2.ShadowOffset.createOffset("phase"));

        return q;
    }
 
    /// <summary>
    /// Adds a color point.
    /// </summary>
    public final SolidFill2 addColorPoint()
    {
        // The stop type is set before the stop is wrapped.
        com.aspose.imaging.internal.effects2.GradientColorStop cs = new com.aspose.imaging.internal.effects2.GradientColorStop();
        cs.setType(2);
        // The delegate array is copied into a list and replaced with a new array, so the new point
        // is stored only once setDashes runs.
        LineDash[] oldPoints = delegate.getDashes();

        List<LineDash> newPoints = new java.util.ArrayList<LineDash>();
        java.util.Collections.addAll(newPoints, oldPoints);

        SolidFill2 fill = new SolidFill2(cs);
        newPoints.add(fill);

        // The list holds this reference, so values set here are the ones setDashes stores. 256 *
        // 16 = 4096, the end of the gradient in 1/4096 units. Midpoint 50 puts the transition
        // halfway to the next point.
        fill.setColor(Color.getBlack());
        fill.setPosition(256 * 16);
        fill.setMidpoint(50);

        delegate.setDashes(newPoints.toArray(new LineDash[0] ));
        // Raises changed2 and the base change event after the color points are replaced.
        notifyChanged2();
        return fill;
    }
    
    /// <summary>
    /// Adds a transparency point.
    /// </summary>
    public final TransparencyPointImpl addTransparencyPoint()
    {
        com.aspose.imaging.internal.effects2.ShadowSettings ts = new com.aspose.imaging.internal.effects2.ShadowSettings();
        ColorStop[] oldPoints = delegate.getStops();

        List<ColorStop> newPoints = new java.util.ArrayList<ColorStop>();
        java.util.Collections.addAll(newPoints, oldPoints);

        TransparencyPointImpl fillTs = new TransparencyPointImpl(ts);
        newPoints.add(fillTs);

        // Same defaults as a color point: 100 percent opacity, at position 4096, midpoint halfway.
        fillTs.setOpacity(100d);
        fillTs.setPosition(256 * 16);
        fillTs.setMidpoint(50);

        delegate.setStops(newPoints.toArray(new ColorStop[0] ));
        // Raises changed2 and the base change event after the stops are replaced.
        notifyChanged2();
        return fillTs;
    }
    
    /// <summary>
    /// Removes the transparency point.
    /// </summary>
    /// <param name="point">The transparency point.</param>
    /// <exception cref="PsdImageException">You can't remove last transparency point</exception>
    public final void removeTransparencyPoint(ColorStop point)
    {        
        // Points are matched by value, not identity. A point that is not found is ignored, but
        // listeners are still notified.
        final int n = indexOfTransparencyPoint(point);
        if (n >= 0)
        {
            List<ColorStop> newPoints = new java.util.ArrayList<ColorStop>();
            java.util.Collections.addAll(newPoints, delegate.getStops());
            // At least one transparency point must remain. The check runs only when the point was
            // found, so removing an unknown point from a one-point list does not throw.
            if (newPoints.size() <= 1)
                throw new PsdImageException("You can't remove last transparency point");

            newPoints.remove(n);
            delegate.setStops(newPoints.toArray(new ColorStop[0] ));
        }

        notifyChanged2();
    }
                
    /// <summary>
    /// Removes the color point.
    /// </summary>
    /// <param name="point">The color point.</param>
    /// <exception cref="PsdImageException">You can't remove last color point</exception>
    public final void removeColorPoint( LineDash point)
    {
        // Matched by color, position and midpoint. An unknown point changes nothing, but
        // notification still happens.
        final int n = indexOfColorPoint(point);
        if (n >= 0)
        {
            List<LineDash> newPoints = new java.util.ArrayList<LineDash>();
            java.util.Collections.addAll(newPoints, delegate.getDashes());
            // At least one color point must remain, and this is checked only after a match is
            // found.
            if (newPoints.size() <= 1)
                throw new PsdImageException("You can't remove last color point");

            newPoints.remove(n);
            delegate.setDashes(newPoints.toArray(new LineDash[0] ));
        }
        notifyChanged2();
    }

    /**
     * Rebinds the delegate to a new structured source. No change notification is raised here.
     */
    public final void setFillSettings(com.aspose.imaging.internal.serialized.StructuredValue value)
    {
        delegate.bindSource(value);
    }

    /**
     * Combined changed2 handlers, null while none are attached.
     */
    EventHandler changeHandler2;

    /**
     * add and remove combine handlers into, or detach them from, changeHandler2.
     */
    public final Event<EventHandler> changed2 = new Event<EventHandler>(this)
    {
        public void add(EventHandler del)
        {
            changeHandler2 = (EventHandler)com.aspose.imaging.internal.conversion.DelegateWrapper.combine(changeHandler2, del);
        }

        public void remove(EventHandler del)
        {
            changeHandler2 = (EventHandler)com.aspose.imaging.internal.conversion.DelegateWrapper.remove(changeHandler2, del);
        }
    };
            
    private void notifyChanged2()
    {
        {
            // Copied into a local so the null check and the call see the same handler, even if it
            // is removed in between.
            EventHandler handler = changeHandler2;
            if (handler != null)
                handler.invoke(this, EmptyArgs.Empty);
        }

        // The base-class notification always follows the changed2 handlers.
        notifyChanged();
    }
                                       
    /**
     * Returns the index of the first point with equal color, position and midpoint, or -1. Among
     * duplicates, the first one is the one removed.
     */
    private int indexOfColorPoint(LineDash point)
    {
        LineDash[] v = delegate.getDashes();
        for (int i = 0; i < v.length; i++)
            if (Color.op_Equality(v[i].getColor(), point.getColor()) && v[i].getPosition() == point.getPosition() && v[i].getMidpoint() == point.getMidpoint())
                return i;

        return -1;
    }
    
    /**
     * Opacity is compared within 0.0001 to absorb double rounding. Position and midpoint must
     * match exactly.
     */
    private int indexOfTransparencyPoint( ColorStop point)
    {
        ColorStop[] v = delegate.getStops();
        for (int i = 0; i < v.length; i++)
            if (com.aspose.imaging.internal.conversion.MathUtils.abs(v[i].getOpacity() - point.getOpacity()) < 0.0001 && v[i].getPosition() == point.getPosition() && v[i].getMidpoint() == point.getMidpoint())
                return i;

        return -1;
    }
}
