/*
 * Exposes the optional hr attribute of the office namespace as an STTrueFalse value in two forms:
 * getHr and setHr work with the enumeration constant, while xgetHr and xsetHr work with the typed
 * XML object. Every method locks the monitor and checks that the object is not orphaned before
 * using the store, and each reaches the attribute through HR$0, so the presence test, removal and
 * both setters act on one attribute.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.HrAttribute;
import com.microsoft.schemas.office.office.STTrueFalse;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML hr(@urn:schemas-microsoft-com:office:office).
 *
 * This is a complex type.
 */
public class HrAttributeImpl extends XmlComplexContentImpl implements HrAttribute
{
    private static final long serialVersionUID = 1L;
    
    public HrAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName HR$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "hr");
    
    /**
     * Gets the "hr" attribute
     */
    public STTrueFalse.Enum getHr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            // A missing attribute returns null here instead of a default enumeration value, so
            // callers must test for null or call isSetHr first.
            target = (SimpleValue)get_store().find_attribute_user(HR$0);
            if (target == null)
            {
                return null;
            }
            // The stored value is read back as a generic enum and cast to the STTrueFalse
            // enumeration that this attribute's schema type uses.
            return (STTrueFalse.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "hr" attribute
     */
    public STTrueFalse xgetHr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STTrueFalse target = null;
            target = (STTrueFalse)get_store().find_attribute_user(HR$0);
            return target;
        }
    }
    
    /**
     * True if has "hr" attribute
     */
    public boolean isSetHr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(HR$0) != null;
        }
    }
    
    /**
     * Sets the "hr" attribute
     */
    public void setHr(STTrueFalse.Enum hr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(HR$0);
            if (target == null)
            {
                // The attribute is created on first use, so calling setHr on an element without hr
                // adds it instead of failing.
                target = (SimpleValue)get_store().add_attribute_user(HR$0);
            }
            target.setEnumValue(hr);
        }
    }
    
    /**
     * Sets (as xml) the "hr" attribute
     */
    public void xsetHr(STTrueFalse hr)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STTrueFalse target = null;
            target = (STTrueFalse)get_store().find_attribute_user(HR$0);
            if (target == null)
            {
                // Same find-or-add step as setHr, after which the typed value is written into that
                // attribute node with set.
                target = (STTrueFalse)get_store().add_attribute_user(HR$0);
            }
            target.set(hr);
        }
    }
    
    /**
     * Unsets the "hr" attribute
     */
    public void unsetHr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal isSetHr reports false and both getHr and xgetHr return null until a
            // setter adds the attribute again.
            get_store().remove_attribute(HR$0);
        }
    }
}
