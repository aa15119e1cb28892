package com.aspose.imaging.internal.filters3;

import com.aspose.imaging.internal.predicates.AbstractPredicate;
import com.aspose.imaging.internal.xmldom.DomElement2;

/**
 * Abstract class for entities filtering.
 */
abstract class EntityFilter extends AbstractPredicate<DomElement2> {
}
