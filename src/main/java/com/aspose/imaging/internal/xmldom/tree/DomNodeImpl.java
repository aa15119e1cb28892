/*
 * Declares the implementation-side view of a tree node, which adds event bindings, counting and
 * event targeting to the base node. It exposes parent, owner and document links, child and sibling
 * navigation, namespace scope and a node tracker. It offers calls to detach, attach, invalidate,
 * reset, clone or copy the node. getCore returns the DomNodeCore view that covers names, text
 * content, attributes and links.
 */
package com.aspose.imaging.internal.xmldom.tree;

import com.aspose.imaging.internal.events2.EventTarget;
import com.aspose.imaging.internal.xmldom.DomDocument;
import com.aspose.imaging.internal.xmldom.DomElement2;
import com.aspose.imaging.internal.xmldom.DomNodeBase;

/**
 * Dom node tree implementation as interface.
 */
public interface DomNodeImpl extends DomNodeBase, DomNodeBindings, DomNodeCounter, EventTarget {
    DomNodeImpl getParentImpl();
    DomNodeImpl getOwnerImpl();
    DomDocument getOwnerDocument();

    String getNodeNameImpl();
    void setNodeNameImpl(String value);

    DomNamespaceScope getNamespaceScope();

    DomNodeTracker getNodeTracker();

    /**
     * Read-only status is reported separately for the node's state, name, value, children,
     * attributes and namespaces.
     */
    DomReadOnly getReadOnlyState();
    DomReadOnly getReadOnlyName();
    DomReadOnly getReadOnlyValue();
    DomReadOnly getReadOnlyChildren();
    DomReadOnly getReadOnlyAttributes();
    DomReadOnly getReadOnlyNamespaces();

    String getTextValue();
    void setTextValue(String value);

    void clearChildren();

    boolean hasChildren();

    void detach();

    void attach();

    void invalidate();

    DomNodeImpl cloneShallow();

    /**
     * Returns the id of the node.
     * @return The node id.
     */
    long getNodeId();

    DomNodeImpl getFirstChildImpl();

    DomNodeImpl getLastChildImpl();

    void appendChildImpl(DomNodeImpl newChild);

    DomNodeImpl getPreviousSiblingImpl();

    DomElement2 getElementImpl();

    DomNodeImpl copyNode(String namespaceUri, String qualifiedName, String text, boolean deep);

    DomNodeCore getCore();

    void setBaseUri(String baseUri);

    boolean hasAttributeImpl(String unqualifiedName);

    String lookupNamespaceUri(String prefix, String namespace);

    void reset();
}
