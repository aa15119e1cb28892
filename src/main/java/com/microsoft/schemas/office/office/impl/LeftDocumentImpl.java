/*
 * Wraps a document whose root is the office-namespace left element and exposes that element as a
 * CTStrokeChild. Each accessor works under the object's monitor after checking that the object is
 * still attached. Each one reaches the XMLBeans store through the LEFT$0 name, and getLeft and
 * setLeft both address the first occurrence at index 0.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.CTStrokeChild;
import com.microsoft.schemas.office.office.LeftDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML left(@urn:schemas-microsoft-com:office:office).
 *
 * This is a complex type.
 */
public class LeftDocumentImpl extends XmlComplexContentImpl implements LeftDocument
{
    private static final long serialVersionUID = 1L;
    
    public LeftDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    private static final QName LEFT$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "left");
    
    
    /**
     * Gets the "left" element
     */
    public CTStrokeChild getLeft()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTStrokeChild target = null;
            target = (CTStrokeChild)get_store().find_element_user(LEFT$0, 0);
            if (target == null)
            {
                // A missing left element returns null, so callers must check before use.
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "left" element
     */
    public void setLeft(CTStrokeChild left)
    {
        generatedSetterHelperImpl(left, LEFT$0, 0, (short) 1);
    }
    
    /**
     * Appends and returns a new empty "left" element
     */
    public CTStrokeChild addNewLeft()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTStrokeChild target = null;
            // add_element_user appends a new element. Calling this method when a left element
            // already exists adds a second one, and getLeft keeps returning the first.
            target = (CTStrokeChild)get_store().add_element_user(LEFT$0);
            return target;
        }
    }
}
