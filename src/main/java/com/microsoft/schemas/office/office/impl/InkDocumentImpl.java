/*
 * Wraps a document whose root is the office-namespace ink element and exposes that element as a
 * CTInk. Reads and appends lock the object's monitor and check that the object is still attached
 * before they touch the XMLBeans store. In the store, INK$0 names the element and index 0 selects
 * its first occurrence.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.CTInk;
import com.microsoft.schemas.office.office.InkDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML ink(@urn:schemas-microsoft-com:office:office).
 *
 * This is a complex type.
 */
public class InkDocumentImpl extends XmlComplexContentImpl implements InkDocument
{
    private static final long serialVersionUID = 1L;
    
    public InkDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName INK$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "ink");
    
    
    /**
     * Gets the "ink" element
     */
    public CTInk getInk()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTInk target = null;
            target = (CTInk)get_store().find_element_user(INK$0, 0);
            // An absent ink element gives null rather than an exception; setInk or addNewInk
            // creates one.
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "ink" element
     */
    public void setInk(CTInk ink)
    {
        // Passes index 0 to the inherited setter helper, which is the same slot getInk reads.
        generatedSetterHelperImpl(ink, INK$0, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "ink" element
     */
    public CTInk addNewInk()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTInk target = null;
            target = (CTInk)get_store().add_element_user(INK$0);
            return target;
        }
    }
}
