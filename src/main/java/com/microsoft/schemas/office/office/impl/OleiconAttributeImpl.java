/*
 * Gives typed access to the office-namespace oleicon attribute, whose value is an STTrueFalse.
 * Each method synchronizes on the object's monitor and confirms that the object is still attached.
 * It then finds, creates or removes the attribute in the XMLBeans store under OLEICON$0. The
 * enum-based methods work with the plain value, while the x-prefixed methods work with the
 * schema-typed XML object. Reads return null until a setter adds the attribute, and isSetOleicon
 * reports whether it is present.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.OleiconAttribute;
import com.microsoft.schemas.office.office.STTrueFalse;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML attribute((urn:schemas-microsoft-com:office:office)oleicon).
 *
 * This is a complex type.
 */
public class OleiconAttributeImpl extends XmlComplexContentImpl implements OleiconAttribute
{
    private static final long serialVersionUID = 1L;
    
    public OleiconAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Store key shared by all six accessors; a change here changes the attribute that every one of
     * them reads and writes.
     */
    private static final QName OLEICON$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "oleicon");
    
    
    /**
     * Gets the "oleicon" attribute
     */
    public STTrueFalse.Enum getOleicon()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OLEICON$0);
            if (target == null)
            {
                return null;
            }
            // The generic enum from the store is cast to STTrueFalse.Enum, which holds because the
            // attribute is typed as STTrueFalse.
            return (STTrueFalse.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "oleicon" attribute
     */
    public STTrueFalse xgetOleicon()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STTrueFalse target = null;
            target = (STTrueFalse)get_store().find_attribute_user(OLEICON$0);
            // Null when the attribute is absent, since casting a null lookup result stays null.
            return target;
        }
    }
    
    /**
     * True if has "oleicon" attribute
     */
    public boolean isSetOleicon()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(OLEICON$0) != null;
        }
    }
    
    /**
     * Sets the "oleicon" attribute
     */
    public void setOleicon(STTrueFalse.Enum oleicon)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            // An existing oleicon attribute is reused; a new one is added only when this lookup
            // returns null.
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(OLEICON$0);
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(OLEICON$0);
            }
            target.setEnumValue(oleicon);
        }
    }
    
    /**
     * Sets (as xml) the "oleicon" attribute
     */
    public void xsetOleicon(STTrueFalse oleicon)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STTrueFalse target = null;
            target = (STTrueFalse)get_store().find_attribute_user(OLEICON$0);
            if (target == null)
            {
                target = (STTrueFalse)get_store().add_attribute_user(OLEICON$0);
            }
            target.set(oleicon);
        }
    }
    
    /**
     * Unsets the "oleicon" attribute
     */
    public void unsetOleicon()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After removal, getOleicon and xgetOleicon return null and isSetOleicon returns false
            // until a setter adds the attribute again.
            get_store().remove_attribute(OLEICON$0);
        }
    }
}
