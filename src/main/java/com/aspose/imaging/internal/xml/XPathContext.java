/*
 * Declares what a context for one parsed path or condition exposes: namespaces, a settable node
 * counter, direction and end state, node selection by document or name, evaluation of a single
 * step and a reset.
 */
package com.aspose.imaging.internal.xml;

import com.aspose.imaging.internal.xmldom.DomConfigurable;
import com.aspose.imaging.internal.xmldom.DomDocument;
import com.aspose.imaging.internal.xmldom.DomNode;

/**
 * The context is meant to deal with a parsed condition (or path).
 */
public interface XPathContext
{
    DomConfigurable getNamespaces();
    
    NodeCounter getCounter();

    void setCounter(NodeCounter value);
    
    boolean isReversed();
    
    boolean isAtEnd();

    DomDocument selectNodes(XmlDocument2 node);
	
    DomDocument selectByName(String name);

    DomNode evaluateStep(XmlDocument2 node, DomNode condition, int position);
    
    void reset();
}
