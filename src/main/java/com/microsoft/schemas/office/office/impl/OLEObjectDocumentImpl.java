/*
 * Wraps a document whose root is the office-namespace OLEObject element and exposes that element
 * as a CTOLEObject. Each accessor locks the shared monitor and checks that the object is still
 * attached before it uses the XMLBeans store. The store is keyed by OLEOBJECT$0, and reads and
 * sets target the first occurrence at index 0.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.CTOLEObject;
import com.microsoft.schemas.office.office.OLEObjectDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML OLEObject(@urn:schemas-microsoft-com:office:office).
 *
 * This is a complex type.
 */
public class OLEObjectDocumentImpl extends XmlComplexContentImpl implements OLEObjectDocument
{
    private static final long serialVersionUID = 1L;
    
    public OLEObjectDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName OLEOBJECT$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "OLEObject");
    
    
    /**
     * Gets the "OLEObject" element
     */
    public CTOLEObject getOLEObject()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTOLEObject target = null;
            target = (CTOLEObject)get_store().find_element_user(OLEOBJECT$0, 0);
            if (target == null)
            {
                // With no OLEObject element present, the result is null and not an error.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "OLEObject" element
     */
    public void setOLEObject(CTOLEObject oleObject)
    {
        generatedSetterHelperImpl(oleObject, OLEOBJECT$0, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "OLEObject" element
     */
    public CTOLEObject addNewOLEObject()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTOLEObject target = null;
            // Appends a new element every time it is called, so a second call leaves two OLEObject
            // elements, and getOLEObject still returns the first.
            target = (CTOLEObject)get_store().add_element_user(OLEOBJECT$0);
            return target;
        }
    }
}
