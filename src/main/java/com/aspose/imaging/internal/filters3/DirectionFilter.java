/*
 * Matches DOM elements whose direction property's primary value is one of the directions given to
 * the constructor. Each check looks up the element's PropertyContainer afresh.
 */
package com.aspose.imaging.internal.filters3;

import com.aspose.imaging.internal.codes.Direction;
import com.aspose.imaging.internal.css5.PropertyContainer;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.system.collections.Generic.List;

public class DirectionFilter extends EntityFilter {

    private final List<Direction> directions = new List<Direction>();

    public DirectionFilter(Direction... values) {
        // The varargs are copied into the list once; the set of directions is fixed after
        // construction.
        directions.addRange(values);
    }

    @Override
    public boolean isSatisfiedBy(DomElement2 element) {
        PropertyContainer container = PropertyContainer.of(element);
        // Tests the primary Direction from the element's direction property against the stored
        // list.
        return this.directions.containsItem(container.getDirectionProperty().getPrimary());
    }
}
