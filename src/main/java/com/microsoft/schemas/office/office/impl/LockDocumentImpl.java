/*
 * Wraps a document whose root is the office-namespace lock element and exposes that element as a
 * CTLock. Reads and appends lock the object's monitor and check that the object is still attached.
 * The element is found in the XMLBeans store under LOCK$0, and index 0 selects its first
 * occurrence.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.CTLock;
import com.microsoft.schemas.office.office.LockDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML lock(@urn:schemas-microsoft-com:office:office).
 *
 * This is a complex type.
 */
public class LockDocumentImpl extends XmlComplexContentImpl implements LockDocument
{
    private static final long serialVersionUID = 1L;
    
    public LockDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName LOCK$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "lock");
    
    
    /**
     * Gets the "lock" element
     */
    public CTLock getLock()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTLock target = null;
            target = (CTLock)get_store().find_element_user(LOCK$0, 0);
            if (target == null)
            {
                // Returns null when no lock element is stored yet.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "lock" element
     */
    public void setLock(CTLock lock)
    {
        // Goes through the inherited setter helper at index 0, so the stored value is the one
        // getLock returns afterwards.
        generatedSetterHelperImpl(lock, LOCK$0, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "lock" element
     */
    public CTLock addNewLock()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTLock target = null;
            target = (CTLock)get_store().add_element_user(LOCK$0);
            return target;
        }
    }
}
