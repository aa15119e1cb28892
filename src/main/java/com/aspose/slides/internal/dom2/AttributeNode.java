/*
 * Represents an attribute node whose name parts come from a QualifiedName and whose value is held
 * in the node itself. The generic accessors getNodeName, getNodeValue and setNodeValue forward to
 * getName, getValue and setValue, so both paths read and write the same state. A hidden flag is
 * kept apart from the value and changes only through setHidden.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.dom.IAttr;
import com.aspose.slides.internal.dom.IElement;
import com.aspose.slides.internal.dom.INode;
import com.aspose.slides.internal.dom.ITypeInfo;
import com.aspose.slides.internal.utils.TypeChecks;

public final class AttributeNode extends Node2 implements IAttr {
    /**
     * Supplies the name, namespace URI, prefix and local name. setPrefix writes its new prefix
     * into this object.
     */
    private QualifiedName owner;

    public AttributeNode(QualifiedName owner, XmlDocumentContext documentContext) {
        super(documentContext);
        this.owner = owner;
    }

    @Override
    public final String getName() {
        return owner.getName();
    }

    private String value;

    private boolean dirty;

    public final boolean isDirty() {
        return dirty;
    }

    @Override
    public final String getValue() {
        return value;
    }

    @Override
    public final void setValue(String value) {
        // Storing a value also clears dirty, so isDirty reports false after any setValue or
        // setNodeValue call.
        this.value = value;
        dirty = false;
    }

    public final IElement getOwnerDocument2() {
        // Returns the parent only when it is a DocumentNode; for any other parent, or no parent,
        // it returns null.
        return TypeChecks.castOrNull(getParent(), DocumentNode.class);
    }

    public final ITypeInfo createView() {
        return new SchemaTypeInfo(this);
    }

    private boolean hidden;

    @Override
    public final boolean isHidden() {
        return hidden;
    }

    public final void setHidden(boolean value) {
        hidden = value;
    }

    @Override
    public String getNodeName() {
        return getName();
    }

    @Override
    public String getNodeValue() {
        return getValue();
    }

    @Override
    public void setNodeValue(String value) {
        setValue(value);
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
        // Adds the new prefix to the resolver's name table first and stores the string that the
        // table returns, rather than the argument itself.
        owner.setPrefix(owner.getResolver().getNameTable().add(value));
    }

    @Override
    public byte getNodeType() {
        // 2 is the DOM node-type code for an attribute.
        return 2;
    }

    /**
     * Creates a fresh node with local name, namespace, prefix and value; the hidden flag
     * is not carried over, and deep has no effect.
     */
    @Override
    public INode cloneNode(boolean deep) {
        INode node = getOwnerDocument().createNodeWithNamespace(getLocalName(), getNamespaceUri(), getPrefix());
        node.setNodeValue(getValue());
        return node;
    }
}
