/*
 * Gives access to the optional href attribute of the office namespace, either as a plain Java
 * string or as an XmlString node. Every accessor synchronizes on the monitor and calls
 * check_orphaned before using the store, then finds, adds or removes the attribute named by
 * HREF$0. The setters add the attribute when it is absent, the unset method removes it, and the
 * getters return null while it is absent, so isSetHrefs result decides what the getters return.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.HrefAttribute;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML href(@urn:schemas-microsoft-com:office:office).
 *
 * This is a complex type.
 */
public class HrefAttributeImpl extends XmlComplexContentImpl implements HrefAttribute
{
    private static final long serialVersionUID = 1L;
    
    public HrefAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name used by all six accessors; it must match the attribute name in the schema or
     * lookups find nothing.
     */
    private static final QName HREF$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "href");
    
    
    /**
     * Gets the "href" attribute
     */
    public java.lang.String getHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(HREF$0);
            if (target == null)
            {
                return null;
            }
            // A present attribute is returned as its string value, while an absent one was already
            // reported as null above.
            return target.getStringValue();
        }
    }
    
    /**
     * Gets (as xml) the "href" attribute
     */
    public org.apache.xmlbeans.XmlString xgetHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            // Unlike getHref this returns the XmlString node itself, so changes made through it
            // change the attribute in this document.
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(HREF$0);
            return target;
        }
    }
    
    /**
     * True if has "href" attribute
     */
    public boolean isSetHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(HREF$0) != null;
        }
    }
    
    /**
     * Sets the "href" attribute
     */
    public void setHref(java.lang.String href)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(HREF$0);
            if (target == null)
            {
                // Find-or-add keeps a single href attribute: the first set creates it, and later
                // sets overwrite the same node.
                target = (SimpleValue)get_store().add_attribute_user(HREF$0);
            }
            target.setStringValue(href);
        }
    }
    
    /**
     * Sets (as xml) the "href" attribute
     */
    public void xsetHref(org.apache.xmlbeans.XmlString href)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.XmlString target = null;
            target = (org.apache.xmlbeans.XmlString)get_store().find_attribute_user(HREF$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.XmlString)get_store().add_attribute_user(HREF$0);
            }
            // The XmlString argument's value is written into the attribute node found or created
            // above.
            target.set(href);
        }
    }
    
    /**
     * Unsets the "href" attribute
     */
    public void unsetHref()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal isSetHref is false and both getters return null until a setter is
            // called again.
            get_store().remove_attribute(HREF$0);
        }
    }
}
