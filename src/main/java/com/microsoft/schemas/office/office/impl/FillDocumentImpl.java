/*
 * Maps the single fill element of the office namespace to a CTFill object using XMLBeans. Getter,
 * setter and add method all address the element through FILL$0, and the getter and add method hold
 * the monitor and call check_orphaned before touching the store.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.CTFill;
import com.microsoft.schemas.office.office.FillDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: fill
 * Namespace: urn:schemas-microsoft-com:office:office
 * Java type: com.microsoft.schemas.office.office.FillDocument
 */
public class FillDocumentImpl extends XmlComplexContentImpl implements FillDocument
{
    private static final long serialVersionUID = 1L;
    
    public FillDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Qualified name shared by all three accessors, so they always act on the same child element.
     */
    private static final QName FILL$0 = 
            new QName("urn:schemas-microsoft-com:office:office", "fill");
    
    /**
     * Gets the "fill" element
     */
    public CTFill getFill()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTFill target = null;
            // Looks up only the first fill child; an absent child gives null rather than an empty
            // CTFill.
            target = (CTFill)get_store().find_element_user(FILL$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "fill" element
     */
    public void setFill(CTFill fill)
    {
        // The singleton setter kind treats fill as one element at index 0, replacing it when
        // present and creating it when absent, so repeated calls never add a second fill.
        generatedSetterHelperImpl(fill, FILL$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "fill" element
     */
    public CTFill addNewFill()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTFill target = null;
            target = (CTFill)get_store().add_element_user(FILL$0);
            return target;
        }
    }
}
