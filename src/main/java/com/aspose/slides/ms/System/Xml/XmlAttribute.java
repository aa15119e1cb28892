/*
 * Models an XML attribute node whose name, namespace, prefix, owner document and schema info all
 * come from one XmlName object. Its value is held as child text and entity-reference nodes in a
 * circular list reached through lastChild, whose next link is the first child. Each mutating call
 * first checks whether the attribute is a DTD-defaulted attribute of its element. If it is, the
 * call records the old text, delegates to XmlNode, and then reports old and new text to the
 * element's attribute collection. The owning element is kept in parentNode, yet getParentNode
 * reports null.
 */
package com.aspose.slides.ms.System.Xml;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.schema.XmlSchemaInfo;
import com.aspose.slides.ms.System.StringUtil;

public class XmlAttribute extends XmlNode
{
    private XmlName xmlName;
    private XmlLinkedNode lastChild;

    /**
     * Name syntax is checked only when the document is not loading, but an empty local name is
     * rejected in both cases.
     */
    public XmlAttribute(XmlName name, XmlDocument doc)
    {
        super(doc);
        parentNode = null;

        if (!doc.isLoading())
        {
            XmlDocument.checkName(name.getPrefix());
            XmlDocument.checkName(name.getLocalName());
        }

        if (name.getLocalName().length() == 0)
            throw new ArgumentException(ResourceFormatter.getString("The attribute local name cannot be empty."));

        xmlName = name;
    }

    public final int nameHashCode()
    {
        return (int) xmlName.hashCode();
    }

    /**
     * The XmlName comes from the owner document's addAttrXmlName, with no schema info.
     */
    public XmlAttribute(String prefix, String localName, String namespaceUri, XmlDocument doc)
    {
        this(doc.addAttrXmlName(prefix, localName, namespaceUri, null), doc);
    }


    public final XmlName getXmlName()
    {
        return xmlName;
    }


    public final void setXmlName(XmlName value)
    {
        xmlName = value;
    }


    /**
     * The deep flag is ignored and children are always copied, because the attribute's value lives
     * in its children; the copy is created by the same document.
     */
    @Override
	public XmlNode cloneNode(boolean deep)
    {
        XmlDocument doc = getOwnerDocument();
        XmlAttribute attr = doc.createAttribute(getPrefix(), getLocalName(), getNamespaceURI());
        attr.copyChildren(doc, this, true);

        return attr;
    }

    /**
     * Gets the node where the current node is a child.
     */	
    @Override
	public XmlNode getParentNode()
    {
        // Always null for attributes, even when one is attached; the element is held in parentNode
        // and returned by getOwnerElement.
        return null;
    }


    /**
     * Gets the name of a node.
     */	
    @Override
	public String getName()
    {
        return xmlName.getName();
    }

    /**
     * Gets the local name of the node.
     */	
    @Override
	public String getLocalName()
    {
        return xmlName.getLocalName();
    }

    /**
     * Gets the namespace URI of this node.
     */	
    @Override
	public String getNamespaceURI()
    {
        return xmlName.getNamespaceURI();
    }

    /**
     * Gets or sets the namespace prefix of this node.
     
     */ 
    public String getPrefix()
    {
        return xmlName.getPrefix();
    }

    /**
     * Replaces the XmlName with one obtained from the owner document for the new prefix, keeping
     * the local name, namespace URI and current schema info.
     */
    public void setPrefix(String value)
    {
        xmlName = xmlName.getOwnerDocument().addAttrXmlName(value, getLocalName(), getNamespaceURI(), getSchemaInfo());
    }

    /**
     * Gets the type of the current node.
     */ 
    public int getNodeType()
    {
        // 2 is the DOM node type number for an attribute.
        return 2;
    }

    /**
     * Gets the XmlDocument to which this node 
    belongs.
     
     */ 
    public XmlDocument getOwnerDocument()
    {
        // Taken from the XmlName, not from the document passed to the constructor.
        return xmlName.getOwnerDocument();
    }

    /**
     * Gets or sets the value of the node.
     */ 
    public String getValue()
    {
            return getInnerText();
    }

    public void setValue(String value)
    {
        setInnerText(value);
    }

    /**
     * The XmlName also serves as the schema info object.
     */
    @Override
	public XmlSchemaInfo getSchemaInfo()
    {
        return xmlName;
    }


    /**
     * For a defaulted DTD attribute the old text has to be read before the change, because
     * afterwards only the new text is left to pass on to updateDefaultedValue.
     */
    @Override
	public void setInnerText(String value)
    {
        String origValue = null;
        if (isDtdAttribute())
        {
            origValue = super.getInnerText();
            super.setInnerText(value);
            updateDefaultedValue(origValue);
        }
        else
        {
            super.setInnerText(value);
        }
    }

    /**
     * True only when the document has DTD schema info, the attribute is attached to an element,
     * and that element's attributes report this prefix and local name as a default attribute.
     */
    public final boolean isDtdAttribute()
    {
        if (getOwnerDocument().getDtdSchemaInfo() != null)
        {
            XmlElement elementNode = getOwnerElement();
            if (elementNode != null)
                return elementNode.getAttributes().isDefaultAttribute(getPrefix(), getLocalName());
        }
        return false;
    }

    // Called when the value of a defaulted attribute might have changed.
    public final void updateDefaultedValue(String origValue)
    {
        // Does nothing for an attribute with no owner element.
        XmlElement elementNode = getOwnerElement();
        if (elementNode != null)
            elementNode.getAttributes().updateDefaultValue(origValue, (getInnerText()));
    }

    @Override
	public boolean isContainer()
    {
        return true;
    }

    /**
     * Used while loading, and fires the before and after insert events only when the document
     * supplies event args. Appending A then B gives A.next = A and lastChild = A, then B.next = A,
     * A.next = B and lastChild = B, so the ring is A, B and the first child is lastChild.next. A
     * text node appended right after another text node is passed to nestTextNodes with it, instead
     * of taking this attribute as its parent.
     */
    @Override
	public XmlNode appendChildForLoad(XmlNode newChild, XmlDocument doc)
    {
        XmlNodeChangedEventArgs args = doc.getInsertEventArgsForLoad(newChild, this);
        if (args != null)
            doc.beforeEvent(args);

        XmlLinkedNode newNode = (XmlLinkedNode)newChild;
        if (lastChild == null)
        {
            newNode.next = newNode;
            lastChild = newNode;

            newNode.setParentForLoad(this);
        }
        else
        {
            XmlLinkedNode refNode = lastChild;
            newNode.next = refNode.next;
            refNode.next = newNode;
            lastChild = newNode;

            if (refNode.isText() && newNode.isText())
            {
                nestTextNodes(refNode, newNode);
            }
            else
            {
                newNode.setParentForLoad(this);
            }
        }

        if (args != null)
            doc.afterEvent(args);
        return newNode;
    }

    @Override
	public XmlLinkedNode getLastNode()
    {
        return lastChild;
    }

    @Override
	public void setLastNode(XmlLinkedNode value)
    {
        lastChild = value;
    }

    // Text and entity reference nodes are allowed as children
    @Override
	public boolean isValidChildType(int nodeType)
    {
        return nodeType == 3 || nodeType == 5;
    }

	public boolean isValid()
    {
        return true;
    }

    /**
     * The text is read before the change because DTD-default tracking needs both the old and the
     * new value. The same pattern repeats in insertAfter, replaceChild, removeChild, prependChild
     * and appendChild.
     */
    @Override
	public XmlNode insertBefore(XmlNode newChild, XmlNode refChild)
    {
        XmlNode retChild = null;
        if (isDtdAttribute())
        {
            String origValue = getInnerText();
            retChild = super.insertBefore(newChild, refChild);
            updateDefaultedValue(origValue);
        }
        else
        {
            retChild = super.insertBefore(newChild, refChild);
        }
        return retChild;
    }

    @Override
	public XmlNode insertAfter(XmlNode newChild, XmlNode refChild)
    {
        XmlNode retChild = null;
        if (isDtdAttribute())
        {
            String origValue = getInnerText();
            retChild = super.insertAfter(newChild, refChild);
            updateDefaultedValue(origValue);
        }
        else
        {
            retChild = super.insertAfter(newChild, refChild);
        }
        return retChild;
    }

    @Override
	public XmlNode replaceChild(XmlNode newChild, XmlNode oldChild)
    {
        XmlNode retChild = null;
        if (isDtdAttribute())
        {
            String origValue = getInnerText();
            retChild = super.replaceChild(newChild, oldChild);
            updateDefaultedValue(origValue);
        }
        else
        {
            retChild = super.replaceChild(newChild, oldChild);
        }
        return retChild;
    }

    @Override
	public XmlNode removeChild(XmlNode oldChild)
    {
        XmlNode retChild = null;
        if (isDtdAttribute())
        {
            String origValue = getInnerText();
            retChild = super.removeChild(oldChild);
            updateDefaultedValue(origValue);
        }
        else
        {
            retChild = super.removeChild(oldChild);
        }
        return retChild;
    }

    @Override
	public XmlNode prependChild(XmlNode newChild)
    {
        XmlNode retChild = null;
        if (isDtdAttribute())
        {
            String origValue = getInnerText();
            retChild = super.prependChild(newChild);
            updateDefaultedValue(origValue);
        }
        else
        {
            retChild = super.prependChild(newChild);
        }
        return retChild;
    }

    @Override
	public XmlNode appendChild(XmlNode newChild)
    {
        XmlNode retChild = null;
        if (isDtdAttribute())
        {
            String origValue = getInnerText();
            retChild = super.appendChild(newChild);
            updateDefaultedValue(origValue);
        }
        else
        {
            retChild = super.appendChild(newChild);
        }
        return retChild;
    }

    /**
     * Gets the XmlElement to which the current XmlAttribute node is bound.
     */	
    public XmlElement getOwnerElement()
    {
        // Returns null when the parent is not an XmlElement, which includes an attribute with no
        // parent.
        XmlElement elementNode = TypeChecks.safeCast(parentNode, XmlElement.class);
        return elementNode;
    }

    /**
     * Sets the markup representing the children of this attribute.
     */	
    public void setInnerXml(String value)
    {
        // Existing children are removed first, so the parsed markup replaces the value rather than
        // extending it.
        removeAll();
        new XmlLoader().loadInnerXml(this, value);
    }


    /**
     * Saves the attribute node to the specified XmlWriter.
     */	
    public void writeTo(XmlWriter w)
    {
        // Writes the attribute start with its full name, then each child in order, then the end,
        // since the children carry the value.
        w.writeStartAttribute(this.getPrefix(), this.getLocalName(), this.getNamespaceURI());
        writeContentTo(w);
        w.writeEndAttribute();
    }


    /**
     * Saves all the children of the node to the specified XmlWriter.
     */	
    public void writeContentTo(XmlWriter w)
    {
        for (XmlNode n = getFirstChild(); n != null; n = n.getNextSibling())
        {
            n.writeTo(w);
        }
    }


    /**
     * An attribute with no owner element gives the empty string here; getXmlSpace returns 0 and
     * getXmlLang returns the empty string in the same case.
     */
    public String getBaseURI()
    {
        if (getOwnerElement() != null)
            return getOwnerElement().getBaseURI();
        return StringUtil.Empty;
    }

    @Override
    public void setParent(XmlNode parent)
    {
        this.parentNode = parent;
    }

    /**
     * Gets the current xml:space scope.
     
     */ 
    public int getXmlSpace()
    {
        if (getOwnerElement() != null)
            return getOwnerElement().getXmlSpace();
        return 0;
    }

    /**
     * Gets the current xml:lang scope.
     
     */ 
    public String getXmlLang()
    {
        if (getOwnerElement() != null)
            return getOwnerElement().getXmlLang();
        return StringUtil.Empty;
    }

    // XPath node type: namespace (3) for xmlns attributes, attribute (2) otherwise
    @Override
	public int getXPNodeType()
    {
        if (isXmlnsAttribute())
        {
            return 3;
        }
        return 2;
    }

    /**
     * An unprefixed xmlns attribute declares the default namespace, whose XPath namespace node has
     * an empty name. A prefixed declaration such as xmlns:p keeps its local name p.
     */
    @Override
    public String getXPLocalName()
    {
        if (xmlName.getPrefix().length() == 0 && "xmlns".equals(xmlName.getLocalName()))
        {
            return StringUtil.Empty;
        }
        return xmlName.getLocalName();
    }

    /**
     * Decided by namespace URI alone, compared with the document's reserved xmlns namespace
     * string.
     */
    public final boolean isXmlnsAttribute()
    {
        return NamespaceUtil.areEqual(xmlName.getNamespaceURI(), xmlName.getOwnerDocument().strReservedXmlns);
    }

}
