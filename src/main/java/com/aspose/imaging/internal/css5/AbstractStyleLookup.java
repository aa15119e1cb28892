/*
 * Resolves CSS property values by property id and turns them into typed results (flag sets,
 * colors, auto lengths), and decides whether a property applies to a given element. Subclasses
 * supply the two getValue lookups, and getFlags, getColor and getAutoLength all read through the
 * single-argument getValue. Element filtering uses one map from property id to element filter,
 * shared by every instance and built once on the first call to matches. A property with no entry
 * in that map applies to every element.
 */
package com.aspose.imaging.internal.css5;

import com.aspose.imaging.internal.base.DefaultDictionary;
import com.aspose.imaging.internal.css.ConverterRegistry;
import com.aspose.imaging.internal.css.EnumConverter2;
import com.aspose.imaging.internal.cssom.CssColorValue;
import com.aspose.imaging.internal.core.CssValue;
import com.aspose.imaging.internal.core.CssValueList;
import com.aspose.imaging.internal.descriptors.AutoLength;
import com.aspose.imaging.internal.codes.Direction;
import com.aspose.imaging.internal.codes.NamespaceId;
import com.aspose.imaging.internal.dom.Element;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.enums.FlagsEnum;
import com.aspose.imaging.internal.filters.ElementNameFilter;
import com.aspose.imaging.internal.filters.NamespaceFilter;
import com.aspose.imaging.internal.specification.Specification;
import com.aspose.imaging.internal.specification.Specifications;
import com.aspose.imaging.system.collections.Generic.IGenericEnumerator;

public abstract class AbstractStyleLookup {
    /**
     * Shared by all instances and null until getFilters first runs. After that it holds the
     * finished map and is never reassigned.
     */
    private static DefaultDictionary<PropertyId, Specification<Element>> filters;

    public abstract CssValue getValue(PropertyId propertyId);

    public abstract CssValue getValue(PropertyId propertyId, String ruleName);

    <T extends FlagsEnum<T>> T getFlags(PropertyId propertyId, Class<T> enumType) {
        // A value of length 1 is parsed straight from its CSS text. Anything longer is treated as
        // a CssValueList whose items are parsed one by one and their integer flag values OR'd
        // together; for example, items parsing to 1 and 4 give 5.
        CssValue expr = getValue(propertyId);
        if (expr.getLength() == 1) {
            return (T) ConverterRegistry.getEnumConverter(enumType).parse(expr.getCssText());
        }

        // The cast relies on any multi-item value being a CssValueList; any other value type fails
        // here with a ClassCastException.
        IGenericEnumerator enumerator = ((CssValueList) expr).iterator();
        EnumConverter2 converter = ConverterRegistry.getEnumConverter(enumType);
        // A list with no items yields the flag set with value 0 rather than failing on the first
        // next() call.
        if (!enumerator.hasNext()) {
            return FlagsEnum.valueOf(0, enumType);
        }

        // Combine the flags of all listed values
        int value = ((FlagsEnum) converter.parse(((CssValue) enumerator.next()).getCssText())).getValue();

        // Each remaining item is parsed with the same converter and merged into the running bit
        // mask.
        while (enumerator.hasNext()) {
            CssValue element = (CssValue) enumerator.next();
            value |= ((FlagsEnum) converter.parse(element.getCssText())).getValue();
        }

        return FlagsEnum.valueOf(value, enumType);
    }

    /**
     * Assumes the resolved value is a CssColorValue; any other value type fails the cast.
     */
    ArgbColor getColor(PropertyId propertyId) {
        return ((CssColorValue) getValue(propertyId)).getColorValue().toColor();
    }

    /**
     * Parsing of the resolved value, including any auto keyword handling, is left entirely to
     * AutoLength.parse.
     */
    AutoLength getAutoLength(PropertyId propertyId) {
        return AutoLength.parse(getValue(propertyId));
    }

    /**
     * Checks if the specified element matches the filter registered for the given property.
     *
     * @param propertyId
     *            The property whose filter is applied
     * @param element
     *            The element to check
     *
     * @return true, if no filter is registered or the element satisfies it; false, if it doesn't
     */
    public boolean matches(PropertyId propertyId, Element element) {
        // Called for its side effect of making sure the static map is built; the lookup below then
        // reads the static field directly.
        getFilters();
        // Only properties with a registered filter can be rejected. All other properties match any
        // element, including ones the map never mentions.
        if (filters.containsKey(propertyId)) {
            return filters.get(propertyId).isSatisfiedBy(element);
        }
        return true;
    }

    /**
     * Synchronized and static, so only one thread builds the map at a time. The entries go into a
     * local map that is stored in the shared field only once it is complete, so a non-null field
     * always holds every entry.
     */
    private synchronized static DefaultDictionary<PropertyId, Specification<Element>> getFilters() {
        // Fast path: after the first successful build, every later call returns the cached map
        // without rebuilding it.
        if (filters != null) return filters;

        DefaultDictionary<PropertyId, Specification<Element>> filtersByProperty = new DefaultDictionary<PropertyId, Specification<Element>>();

        filtersByProperty.put(PropertyId.PROPERTY_39, new ElementNameFilter(Direction.item6, Direction.item7));
        filtersByProperty.put(PropertyId.PROPERTY_56, new ElementNameFilter(Direction.item6, Direction.item7));
        filtersByProperty.put(PropertyId.PROPERTY_65, Specifications.and(new NamespaceFilter(NamespaceId.item0)));

        filtersByProperty.put(PropertyId.PROPERTY_69, new ElementNameFilter(Direction.item15));
        filtersByProperty.put(PropertyId.PROPERTY_70, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6));
        filtersByProperty.put(PropertyId.PROPERTY_71, new NamespaceFilter(NamespaceId.item2, NamespaceId.item3));
        filtersByProperty.put(PropertyId.PROPERTY_101, new ElementNameFilter(Direction.item14));

        // The not() form builds a filter that accepts the elements the plain namespace filter
        // rejects. PROPERTY_222, PROPERTY_262 and PROPERTY_289 use the same pattern.
        filtersByProperty.put(PropertyId.PROPERTY_150, new NamespaceFilter(NamespaceId.item0).not());

        filtersByProperty.put(PropertyId.PROPERTY_159, new ElementNameFilter(Direction.item2));
        filtersByProperty.put(PropertyId.PROPERTY_160, new ElementNameFilter(Direction.item2));
        filtersByProperty.put(PropertyId.PROPERTY_161, new ElementNameFilter(Direction.item2));
        filtersByProperty.put(PropertyId.PROPERTY_158, new ElementNameFilter(Direction.item2));

        // Each of the entries for PROPERTY_162 through PROPERTY_166 gets its own filter instance,
        // each built with the same list of element names.
        filtersByProperty.put(PropertyId.PROPERTY_162, new ElementNameFilter(Direction.item1, Direction.item0, Direction.item3, Direction.item7,
                Direction.item2, Direction.item21, Direction.item4, Direction.item6,
                Direction.item15));

        filtersByProperty.put(PropertyId.PROPERTY_163, new ElementNameFilter(Direction.item1, Direction.item0, Direction.item3, Direction.item7,
                Direction.item2, Direction.item21, Direction.item4, Direction.item6,
                Direction.item15));

        filtersByProperty.put(PropertyId.PROPERTY_164, new ElementNameFilter(Direction.item1, Direction.item0, Direction.item3, Direction.item7,
                Direction.item2, Direction.item21, Direction.item4, Direction.item6,
                Direction.item15));

        filtersByProperty.put(PropertyId.PROPERTY_165, new ElementNameFilter(Direction.item1, Direction.item0, Direction.item3, Direction.item7,
                Direction.item2, Direction.item21, Direction.item4, Direction.item6,
                Direction.item15));

        filtersByProperty.put(PropertyId.PROPERTY_166, new ElementNameFilter(Direction.item1, Direction.item0, Direction.item3, Direction.item7,
                Direction.item2, Direction.item21, Direction.item4, Direction.item6,
                Direction.item15));

        filtersByProperty.put(PropertyId.PROPERTY_173, Specifications.and(new ElementNameFilter(Direction.item6, Direction.item15, Direction.item13,
                Direction.item12, Direction.item10, Direction.item9,
                Direction.item7, Direction.item11, Direction.item8)));

        filtersByProperty.put(PropertyId.PROPERTY_174, Specifications.and(new ElementNameFilter(Direction.item6, Direction.item15, Direction.item13,
                Direction.item12, Direction.item10, Direction.item9,
                Direction.item7, Direction.item11, Direction.item8)));

        filtersByProperty.put(PropertyId.PROPERTY_175, Specifications.and(new ElementNameFilter(Direction.item6, Direction.item15, Direction.item13,
                Direction.item12, Direction.item10, Direction.item9,
                Direction.item7, Direction.item11, Direction.item8)));

        filtersByProperty.put(PropertyId.PROPERTY_176, Specifications.and(new ElementNameFilter(Direction.item6, Direction.item15, Direction.item13,
                Direction.item12, Direction.item10, Direction.item9,
                Direction.item7, Direction.item11, Direction.item8)));

        filtersByProperty.put(PropertyId.PROPERTY_187, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6));
        filtersByProperty.put(PropertyId.PROPERTY_193, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6));

        filtersByProperty.put(PropertyId.PROPERTY_198, new ElementNameFilter(Direction.item11, Direction.item9, Direction.item10,
                Direction.item11, Direction.item12, Direction.item13).not());
        filtersByProperty.put(PropertyId.PROPERTY_199, new ElementNameFilter(Direction.item11, Direction.item9, Direction.item10,
                Direction.item11, Direction.item12, Direction.item13).not());
        filtersByProperty.put(PropertyId.PROPERTY_200, new ElementNameFilter(Direction.item11, Direction.item9, Direction.item10,
                Direction.item11, Direction.item12, Direction.item13).not());
        filtersByProperty.put(PropertyId.PROPERTY_201, new ElementNameFilter(Direction.item11, Direction.item9, Direction.item10,
                Direction.item11, Direction.item12, Direction.item13).not());
        filtersByProperty.put(PropertyId.PROPERTY_202, new ElementNameFilter(Direction.item11, Direction.item9, Direction.item10,
                Direction.item11, Direction.item12, Direction.item13).not());

        filtersByProperty.put(PropertyId.PROPERTY_222, new NamespaceFilter(NamespaceId.item0).not());

        filtersByProperty.put(PropertyId.PROPERTY_238, new ElementNameFilter(Direction.item6, Direction.item7));

        filtersByProperty.put(PropertyId.PROPERTY_240, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6,
                Direction.item14, Direction.item3, Direction.item15));

        filtersByProperty.put(PropertyId.PROPERTY_254, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6));
        filtersByProperty.put(PropertyId.PROPERTY_262, new NamespaceFilter(NamespaceId.item0).not());
        filtersByProperty.put(PropertyId.PROPERTY_272, new ElementNameFilter(Direction.item0, Direction.item7, Direction.item3, Direction.item14));

        filtersByProperty.put(PropertyId.PROPERTY_254, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6));
        filtersByProperty.put(PropertyId.PROPERTY_284, new ElementNameFilter(Direction.item1, Direction.item2, Direction.item6));
        filtersByProperty.put(PropertyId.PROPERTY_289, new NamespaceFilter(NamespaceId.item0).not());


        // Publishes the map and returns it in one step, which is what makes the fast-path check
        // above succeed on later calls.
        return filters = filtersByProperty;
    }
}
