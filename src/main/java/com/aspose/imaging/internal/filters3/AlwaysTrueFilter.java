package com.aspose.imaging.internal.filters3;

import com.aspose.imaging.internal.xmldom.DomElement2;

/**
 * Implementation of filter that returns true for any element.
 */
class AlwaysTrueFilter extends EntityFilter {

    /**
     * @param entity Entity to check.
     * @return True for any entity.
     */
    @Override
    public boolean isSatisfiedBy(DomElement2 entity) {
        // Ignores the entity entirely, so this filter never rejects anything, null included.
        return true;
    }
}
