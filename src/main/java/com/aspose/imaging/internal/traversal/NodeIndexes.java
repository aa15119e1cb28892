package com.aspose.imaging.internal.traversal;

import com.aspose.imaging.internal.xmldom.DomElement2;

/**
 * Stores indexes or positions used by a tree walker.
 *
 */
public interface NodeIndexes
{
    /**
     * Element tests used by the walker, one each for child, attribute, text and element steps.
     */
    DomElement2 getChildTest();
    
    DomElement2 getAttributeTest();
    
    DomElement2 getTextTest();

    DomElement2 getElementTest();
    
    // <summary>
    // Absolute position.
    // </summary>
    long getPosition();
}
