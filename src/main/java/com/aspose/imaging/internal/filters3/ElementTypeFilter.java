/*
 * Matches DOM elements whose element type, read from their PropertyContainer, is one of the types
 * given to the constructor.
 */
package com.aspose.imaging.internal.filters3;

import com.aspose.imaging.internal.codes.ElementType;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.system.collections.Generic.List;

public class ElementTypeFilter extends EntityFilter {

    private final List<ElementType> elementTypes = new List<ElementType>();

    public ElementTypeFilter(ElementType... values) {
        // The varargs are copied into the list once; the set of element types is fixed after
        // construction.
        elementTypes.addRange(values);
    }

    @Override
    public boolean isSatisfiedBy(DomElement2 element) {
        PropertyContainer container = PropertyContainer.of(element);
        // Looks up the element's container on every call, then tests its ElementType against the
        // stored list.
        return this.elementTypes.containsItem(container.getElementType());
    }
}
