/*
 * A PropertyContext that looks properties up in a StyleResolver taken from a ResolverHolder. Each
 * lookup first turns a property id into an index with indexOf. It then asks find for that index
 * under a name: the accessor's key for resolve, or a name given by the caller for resolveNamed.
 * The four font getters wrap resolve results in ColorValue.
 */
package com.aspose.imaging.internal.properties;

import com.aspose.imaging.internal.css5.CssPropertyId;
import com.aspose.imaging.internal.css.PropertyContext;
import com.aspose.imaging.internal.descriptors.ColorValue;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.model.ResolverHolder;
import com.aspose.imaging.internal.css2.StyleResolver;

class PropertyAccessorBase extends PropertyContext {
    private final String key;
    private final StyleResolver resolver;

    /**
     * Leaves the key null, so resolve passes null as the name to find.
     */
    PropertyAccessorBase(ResolverHolder holder) {
        this(holder, null);
    }

    PropertyAccessorBase(ResolverHolder holder, String key) {
        this.key = key;
        // Casts the holder's resolver to StyleResolver. A holder with any other resolver type
        // throws ClassCastException here.
        resolver = (StyleResolver) holder.getResolver();
    }

    public ColorValue getFontV() {
        return ColorValue.create(resolve(CssPropertyId.FONT_V));
    }

    public ColorValue getFontW() {
        return ColorValue.create(resolve(CssPropertyId.FONT_W));
    }

    public ColorValue getFontX() {
        return ColorValue.create(resolve(CssPropertyId.FONT_X));
    }

    public ColorValue getFontY() {
        return ColorValue.create(resolve(CssPropertyId.FONT_Y));
    }

    // Looks the property up under this accessor's own key.
    @Override
    public CssValue resolve(CssPropertyId property) {
        int index = resolver.indexOf(property);
        return resolver.find(key, index);
    }

    @Override
    public CssValue resolveNamed(CssPropertyId property, String name) {
        int index = resolver.indexOf(property);
        // Uses the name passed in instead of the stored key, so one accessor can read properties
        // filed under other names.
        return resolver.find(name, index);
    }
}
