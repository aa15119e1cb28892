/*
 * Manages the optional paraId attribute in the 2010 WordprocessingML namespace, typed as an
 * STLongHexNumber. Reads go through find_attribute_user, which gives null when the attribute is
 * absent. Writes reuse the attribute if present and add it otherwise, and unset removes it. The
 * byte[] methods convert through SimpleValue while the x-methods work with the XML value object,
 * so both views share the same stored attribute. Every method holds the store monitor and verifies
 * attachment before touching the store.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.ParaIdAttribute;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STLongHexNumber;

/**
 * An XML attribute type.
 * Localname: paraId
 * Namespace: http://schemas.microsoft.com/office/word/2010/wordml
 * Java type: com.microsoft.schemas.office.word.x2010.wordml.ParaIdAttribute
 */
public class ParaIdAttributeImpl extends XmlComplexContentImpl implements ParaIdAttribute
{
    private static final long serialVersionUID = 1L;
    
    public ParaIdAttributeImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * The name is namespace-qualified, so an attribute with the same local name in another
     * namespace does not match.
     */
    private static final QName PARAID$0 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "paraId");
    
    
    /**
     * Gets the "paraId" attribute
     */
    public byte[] getParaId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PARAID$0);
            if (target == null)
            {
                // An absent attribute gives null; isSetParaId tests for the same case without
                // reading the value.
                return null;
            }
            return target.getByteArrayValue();
        }
    }
    
    /**
     * Gets (as xml) the "paraId" attribute
     */
    public STLongHexNumber xgetParaId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STLongHexNumber target = null;
            target = (STLongHexNumber)get_store().find_attribute_user(PARAID$0);
            // Returns the stored value object itself, or null when the attribute is unset.
            return target;
        }
    }
    
    /**
     * True if has "paraId" attribute
     */
    public boolean isSetParaId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // This is a presence test only; it neither reads nor converts the value.
            return get_store().find_attribute_user(PARAID$0) != null;
        }
    }
    
    /**
     * Sets the "paraId" attribute
     */
    public void setParaId(byte[] paraId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_attribute_user(PARAID$0);
            if (target == null)
            {
                // An element holds at most one attribute of a given name, and adding only when
                // missing keeps that single paraId.
                target = (SimpleValue)get_store().add_attribute_user(PARAID$0);
            }
            target.setByteArrayValue(paraId);
        }
    }
    
    /**
     * Sets (as xml) the "paraId" attribute
     */
    public void xsetParaId(STLongHexNumber paraId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STLongHexNumber target = null;
            target = (STLongHexNumber)get_store().find_attribute_user(PARAID$0);
            if (target == null)
            {
                target = (STLongHexNumber)get_store().add_attribute_user(PARAID$0);
            }
            // Copies the argument's value into the stored attribute rather than attaching the
            // argument.
            target.set(paraId);
        }
    }
    
    /**
     * Unsets the "paraId" attribute
     */
    public void unsetParaId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Afterwards isSetParaId returns false and getParaId returns null.
            get_store().remove_attribute(PARAID$0);
        }
    }
}
