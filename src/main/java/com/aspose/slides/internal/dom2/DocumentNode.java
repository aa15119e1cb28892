/*
 * Implements an element node whose name parts come from a QualifiedName. Attributes are reached
 * either by plain name or by namespace URI plus local name. Both setters update an existing
 * attribute or, when none exists, create one through the owner document and append it. Child and
 * sibling navigation builds a tree walker or node iterator from the owner document, casts the
 * result to DocumentNode, and disposes the walker or iterator before returning. Serialization and
 * schema type info are handed to the owner document's implementation and to SchemaTypeInfo.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.dom.IAttr;
import com.aspose.slides.internal.dom.IElement;
import com.aspose.slides.internal.dom.INamedNodeMap;
import com.aspose.slides.internal.dom.INode;
import com.aspose.slides.internal.dom.INodeList;
import com.aspose.slides.internal.dom.ITypeInfo;
import com.aspose.slides.internal.jpegscan.IDomImplementationLs;
import com.aspose.slides.internal.traversal.INodeIterator;
import com.aspose.slides.internal.traversal.ITreeWalker;
import com.aspose.slides.internal.utils.TypeChecks;
import com.aspose.slides.internal.walkers.FilteredTreeWalker;
import com.aspose.slides.internal.walkers.QualifiedNameNodeFilter;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

/**
 * Element node; attributes live in an XmlNodeCollection, and the interned qualified name is fixed when
 * the node is constructed.
 */
public class DocumentNode extends Node2 implements IElement {

    /**
     * Holds whatever node onChildChanged last received; getLastChildInternal returns it.
     */
    private Node2 parent2;
    public QualifiedName owner;
    public DocumentNode(QualifiedName owner, XmlDocumentContext documentContext) {
        super(documentContext);
        this.owner = owner;
        // Interned from the qualified name given at construction; a later prefix change does not
        // update it.
        this.nameTable = InternedName.intern(owner.getPrefix() == null || owner.getPrefix().isEmpty()
                ? owner.getLocalName() : owner.getPrefix() + ":" + owner.getLocalName());
        // Created only here, so the attribute collection exists for the whole life of the node.
        this.attributes = new XmlNodeCollection(this);
    }

    @Override
    public String getNamespaceUri() {
        return owner.getNamespaceUri();
    }

    @Override
    public String getPrefix() {
        return owner.getPrefix();
    }

    @Override
    public String getLocalName() {
        return owner.getLocalName();
    }

    @Override
    public void setPrefix(String value) {
        owner.setPrefix(getOwnerDocument().getNameTable().add(value));
    }

    private InternedName nameTable;

    public final InternedName getNameTable() {
        return nameTable;
    }

    @Override
    public final String getNameTableString() {
        return nameTable.getCanonicalValue();
    }

    @Override
    public final String getAttributeValue(String name) {
        // Returns null both when the attribute is absent and when it exists with a null value; use
        // hasAttribute to tell the two cases apart.
        IAttr item = findAttribute(name);
        if (item != null) {
            return item.getValue();
        }
        return null;
    }

    @Override
    public final void setAttributeValue(String name, String value) {
        // Creates an attribute through the owner document only when none with this name exists, so
        // repeated calls with one name update a single attribute instead of adding duplicates.
        IAttr item = findAttribute(name);
        if (item != null) {
            item.setValue(value);
        } else {
            item = getOwnerDocument().createAttribute(name);
            item.setValue(value);
            addAttribute(item);
        }
    }

    public final void removeAttribute(String name) {
        attributes.removeNamedItem(name);
    }

    public final AttributeNode findAttribute(String name) {
        // Returns null when no attribute matches, or when the match is not an AttributeNode.
        return TypeChecks.castOrNull(attributes.getAttribute(name), AttributeNode.class);
    }

    private XmlNodeCollection attributes;

    public final XmlNodeCollection getAttributeList2() {
        return attributes;
    }

    @Override
    public INamedNodeMap getAttributeCollection() {
        return attributes;
    }

    public final IAttr addAttribute(IAttr attr) {
        // The cast requires attr to be an AttributeNode; any other IAttr implementation throws
        // ClassCastException.
        return attributes.addNode((AttributeNode) attr);
    }

    public final IAttr removeAttributeNode(IAttr attr) {
        return attributes.remove(attr);
    }

    public final INodeList getElementsByTagName(String localName) {
        return NodeList3.ofName(this, localName);
    }

    /**
     * Returns null at once for an element with no children. Otherwise it walks from the first
     * child with what-to-show value 1 and a QualifiedNameNodeFilter on localName, and returns the
     * first node found if it is a DocumentNode.
     */
    public final DocumentNode selectNode(String localName) {
        if (getFirstChild() == null) {
            return null;
        }
        return TypeChecks.castOrNull(new FilteredTreeWalker(getFirstChild(), 1,
                new QualifiedNameNodeFilter(localName), false).findFirst(), DocumentNode.class);
    }

    @Override
    public final String getAttributeValueNs(String namespaceUri, String localName) {
        IAttr attr = attributes.getElementNs(namespaceUri, localName);
        if (attr != null) {
            return attr.getValue();
        }
        return null;
    }

    /**
     * Follows the same update-or-create rule as setAttributeValue, but both the lookup and the
     * creation use the namespace URI and local name.
     */
    public final void setAttributeValueNs(String namespaceUri, String localName, String value) {
        IAttr node = attributes.getElementNs(namespaceUri, localName);
        if (node != null) {
            node.setValue(value);
        } else {
            node = getOwnerDocument().createAttributeNs(namespaceUri, localName);
            node.setValue(value);
            addAttribute(node);
        }
    }

    public final void removeAttributeNs(String namespaceUri, String localName) {
        attributes.removeNamedItemNs(namespaceUri, localName);
    }

    public final IAttr findAttributeNs(String namespaceUri, String localName) {
        return attributes.getElementNs(namespaceUri, localName);
    }

    public final IAttr insertAttribute(IAttr newAttr) {
        return attributes.insertNode(newAttr);
    }

    public final INodeList getElementsByTagNameNs(String namespaceUri, String localName) {
        return NodeList3.ofNamespace(this, namespaceUri, localName);
    }

    @Override
    public final boolean hasAttribute(String name) {
        // Looks up by plain name through findNamedItem, while hasAttributeNs looks up through
        // getElementNs.
        return getAttributeList2().findNamedItem(name) != null;
    }

    @Override
    public final boolean hasAttributeNs(String namespaceUri, String localName) {
        return attributes.getElementNs(namespaceUri, localName) != null;
    }

    public final ITypeInfo createNamedNodeMapView() {
        return new SchemaTypeInfo(this);
    }

    /**
     * Stores value in the matching attribute's hidden flag. Does nothing when no attribute has
     * this name.
     */
    public final void setAttributeSpecified(String name, boolean value) {
        AttributeNode attr = findAttribute(name);
        if (attr != null) {
            attr.setHidden(value);
        }
    }

    public final void setAttributeNsSpecified(String namespaceUri, String localName, boolean value) {
        IAttr attr = findAttributeNs(namespaceUri, localName);
        if (attr != null) {
            ((AttributeNode) attr).setHidden(value);
        }
    }

    public final void setAttributeNodeSpecified(IAttr item, boolean value) {
        // Looks up by item's name, so it marks this element's attribute of that name, which is not
        // necessarily item itself.
        AttributeNode attr = findAttribute(item.getName());
        if (attr != null) {
            attr.setHidden(value);
        }
    }

    public final String serializeToString() {
        // Fetches the "LS" feature from the owner document's implementation, casts it to
        // IDomImplementationLs, and writes this element through a newly created serializer.
        return ((IDomImplementationLs) getOwnerDocument().getImplementation()
                .getFeature("LS", null)).createLsSerializer().writeToString(this);
    }

    @Override
    public String getNodeName() {
        return getNameTableString();
    }

    @Override
    public byte getNodeType() {
        // 1 is the DOM node-type code for an element.
        return 1;
    }

    @Override
    public INode cloneNode(boolean deep) {
        // Each attribute is copied by its own cloneNode. Children are copied only when deep is
        // true, and each child is cloned recursively with the same flag.
        DocumentNode clone = (DocumentNode) getOwnerDocument().createElement(getLocalName(), getNamespaceUri(), getPrefix());
        if (hasAttributes()) {
            Iterator attributeIterator = attributes.iterator();
            try {
                while (attributeIterator.hasNext()) {
                    AttributeNode clonedAttr = (AttributeNode) ((AttributeNode) attributeIterator.next()).cloneNode(true);
                    clone.getAttributeList2().append(clonedAttr);
                }
            } finally {
                // Runs in finally, so an iterator that supports disposal is released even when
                // cloning an attribute throws.
                if (TypeChecks.isInstance(attributeIterator, IDisposable.class)) {
                    ((IDisposable) attributeIterator).dispose();
                }
            }
        }
        if (deep) {
            Node2 temp = getFirstChild();
            while (temp != null) {
                clone.appendChild(temp.cloneNode(deep));
                temp = temp.getNextSibling();
            }
        }
        return clone;
    }

    public final IElement getFirstChildNode() {
        ITreeWalker iterator = getOwnerDocument().createTreeWalker(this, 1, null, false);
        // The walker is disposed in finally, so it is released on a normal return and on an
        // exception alike.
        try {
            return TypeChecks.castOrNull(iterator.firstChild(), DocumentNode.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    public final IElement getLastChildNode() {
        ITreeWalker iterator = getOwnerDocument().createTreeWalker(this, 1, null, false);
        try {
            return TypeChecks.castOrNull(iterator.lastChild(), DocumentNode.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    @Override
    public final IElement getPreviousSiblingNode() {
        Node2 previous = getPreviousSibling();
        // Returns null at once when there is no previous sibling, because the iterator needs a
        // start node.
        if (previous == null) {
            return null;
        }
        // The iterator starts at the previous sibling and returns it first when it is an element.
        INodeIterator iterator = getOwnerDocument().createNodeIterator(previous, 1, null, false);
        try {
            return TypeChecks.castOrNull(iterator.nextNode(), DocumentNode.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    @Override
    public final IElement getNextSiblingNode() {
        if (getNextSibling() == null) {
            return null;
        }
        // Works like getPreviousSiblingNode, but starts the iterator at the next sibling.
        INodeIterator iterator = getOwnerDocument().createNodeIterator(getNextSibling(), 1, null, false);
        try {
            return TypeChecks.castOrNull(iterator.nextNode(), DocumentNode.class);
        } finally {
            if (iterator != null) {
                iterator.dispose();
            }
        }
    }

    public final long getChildCount() {
        return NodeList3.ofChildren(this).getLength();
    }

    @Override
    public Node2 getLastChildInternal() {
        // Returns the node last stored by onChildChanged, or null if onChildChanged was never
        // called.
        return parent2;
    }

    @Override
    public void onChildChanged(Node2 v) {
        this.parent2 = v;
    }

    public final boolean equalsNameTable(InternedName value) {
        // A null argument always gives false. Otherwise the argument is compared with
        // ObjectHelper.areEqual against the name interned in the constructor.
        if (ObjectHelper.areEqual(null, value)) {
            return false;
        }
        return ObjectHelper.areEqual(nameTable, value);
    }
}
