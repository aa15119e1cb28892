/*
 * Provides a computed-style view over a CssStyleSource, reading every property through the
 * StyleResolver held in the source's context. A lookup turns the property id into an index with
 * the resolver, then fetches the value at that index for a rule name. That rule name is either
 * this instance's own name or one the caller passes in. Typed getters build on the base-class
 * helpers. The unit-specific border getters create a second ComputedStyle over the same source,
 * named after a formatted length unit, so their accessor reads values stored under that name.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.css2.StyleResolver;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.cssom.CssStyleSource;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.descriptors.MultiValue;
import com.aspose.imaging.internal.descriptors.PairColorValue;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.codes.Position;
import com.aspose.imaging.internal.codes.OptionSet12;
import com.aspose.imaging.internal.properties.LayerPropertySet;
import com.aspose.imaging.internal.properties.QuadrantPropertySet;
import com.aspose.imaging.internal.properties.SecondaryPropertySet;

public class ComputedStyle extends AbstractStyleLookup {
    private final CssStyleSource source;
    /**
     * Taken from source.getContext() in the constructor. Building a ComputedStyle fails with a
     * ClassCastException if that context is not a StyleResolver.
     */
    private final StyleResolver resolver;
    /**
     * Null for instances made through the public constructor or create(). Otherwise it is the name
     * given to createNamed or the formatted unit text used by the border getters.
     */
    private final String name;

    public ComputedStyle(CssStyleSource source) {
        this(source, null);
    }

    private ComputedStyle(CssStyleSource source, String name) {
        this.source = source;
        this.name = name;
        resolver = (StyleResolver) source.getContext();
    }

    public static ComputedStyle create(CssStyleSource source) {
        return new ComputedStyle(source);
    }

    static ComputedStyle createNamed(CssStyleSource source, String name) {
        return new ComputedStyle(source, name);
    }

    @Override
    public CssValue getValue(PropertyId propertyId) {
        // Resolves the index first, then reads it under this instance's own name, so two instances
        // over the same source can return different values.
        int index = resolver.getIndexOfProperty(propertyId);
        return resolver.getValueAt(name, index);
    }

    @Override
    public CssValue getValue(PropertyId propertyId, String ruleName) {
        int index = resolver.getIndexOfProperty(propertyId);
        // Uses the caller's rule name in place of this instance's name, while still resolving the
        // index through the shared resolver.
        return resolver.getValueAt(ruleName, index);
    }

    public Position getPosition() {
        // Goes through getFlags, so a list of position keywords is merged into one combined flag
        // value.
        return getFlags(PropertyId.POSITION, Position.class);
    }

    public PairColorValue getPairColor() {
        return PairColorValue.create(getValue(PropertyId.PAIR_COLOR));
    }

    public OptionSet12 getOptionSet() {
        return getFlags(PropertyId.OPTION_SET, OptionSet12.class);
    }

    public AutoLength getAutoLength() {
        return getAutoLength(PropertyId.AUTO_LENGTH);
    }

    public BorderAccessor getBorderAccessor() {
        // The accessor reads through this instance, so it sees values under this instance's name.
        return new BorderAccessor(this);
    }

    public BorderAccessor getBorderWithUnit6() {
        // The text produced by ConverterRegistry.formatValue for the unit becomes the rule name of
        // a fresh instance over the same source. Only the rule name differs from this instance.
        return new BorderAccessor(new ComputedStyle(source, ConverterRegistry.formatValue(CssLengthUnit.UNIT_6,
                CssLengthUnit.class)));
    }

    public BorderAccessor getBorderWithUnit7() {
        return new BorderAccessor(new ComputedStyle(source, ConverterRegistry.formatValue(CssLengthUnit.UNIT_7,
                CssLengthUnit.class)));
    }

    public BorderAccessor getBorderWithUnit8() {
        return new BorderAccessor(new ComputedStyle(source, ConverterRegistry.formatValue(CssLengthUnit.UNIT_8,
                CssLengthUnit.class)));
    }

    public MultiValue getMultiValue() {
        return MultiValue.create(getValue(PropertyId.MULTI_VALUE));
    }

    public SecondaryPropertySet getSecondaryPropertySet() {
        // Each property-set getter hands this instance to a new wrapper, so the wrapper's lookups
        // use this instance's rule name.
        return new SecondaryPropertySet(this);
    }

    public QuadrantPropertySet getQuadrantPropertySet() {
        return new QuadrantPropertySet(this);
    }

    public LayerPropertySet getLayerPropertySet() {
        return new LayerPropertySet(this);
    }

}
