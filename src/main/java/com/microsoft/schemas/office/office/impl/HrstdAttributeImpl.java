/*
 * Gives typed read and write access to the office-namespace hrstd attribute, whose value is an
 * STTrueFalse. Every accessor first locks the object's monitor and checks that the object is still
 * attached. It then looks the attribute up in the backing XMLBeans store under the HRSTD$0 name.
 * The getters return null while the attribute is absent. The setters create it on first use and
 * update it in place after that, and unsetHrstd removes it again, so isSetHrstd tells those two
 * states apart.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.HrstdAttribute;
import com.microsoft.schemas.office.office.STTrueFalse;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML attribute((urn:schemas-microsoft-com:office:office)hrstd).
 *
 * This is a complex type.
 */
public class HrstdAttributeImpl extends XmlComplexContentImpl implements HrstdAttribute
{
    private static final long serialVersionUID = 1L;
    
    public HrstdAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name that every accessor uses as the store key; both the namespace and the local
     * name must match the attribute's schema name, or lookups find nothing.
     */
    private static final QName HRSTD$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "hrstd");
    
    
    /**
     * Gets the "hrstd" attribute
     */
    public STTrueFalse.Enum getHrstd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HRSTD$0);
            if (target == null)
            {
                return null;
            }
            // The store hands back a generic enum value, and this cast relies on the attribute
            // being typed as STTrueFalse.
            return (STTrueFalse.Enum)target.getEnumValue();
        }
    }
    
    /**
     * Gets (as xml) the "hrstd" attribute
     */
    public STTrueFalse xgetHrstd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STTrueFalse target = null;
            target = (STTrueFalse)get_store().find_attribute_user(HRSTD$0);
            // Yields null when the attribute is missing, because casting a null lookup result
            // leaves it null.
            return target;
        }
    }
    
    /**
     * True if has "hrstd" attribute
     */
    public boolean isSetHrstd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(HRSTD$0) != null;
        }
    }
    
    /**
     * Sets the "hrstd" attribute
     */
    public void setHrstd(STTrueFalse.Enum hrstd)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target = null;
            target = (org.apache.xmlbeans.SimpleValue)get_store().find_attribute_user(HRSTD$0);
            // The lookup comes first, so an existing attribute is updated in place and only a
            // missing one is added.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue)get_store().add_attribute_user(HRSTD$0);
            }
            target.setEnumValue(hrstd);
        }
    }
    
    /**
     * Sets (as xml) the "hrstd" attribute
     */
    public void xsetHrstd(STTrueFalse hrstd)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STTrueFalse target = null;
            target = (STTrueFalse)get_store().find_attribute_user(HRSTD$0);
            if (target == null)
            {
                target = (STTrueFalse)get_store().add_attribute_user(HRSTD$0);
            }
            target.set(hrstd);
        }
    }
    
    /**
     * Unsets the "hrstd" attribute
     */
    public void unsetHrstd()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_attribute(HRSTD$0);
        }
    }
}
