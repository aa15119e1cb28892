/*
 * Binds the single extrusion element of the office namespace to a CTExtrusion object through
 * XMLBeans. Each accessor locks the object's monitor and checks that the object is still attached
 * to its store before reading or writing the element named by EXTRUSION$0, so all three methods
 * share that one qualified name and the underlying store.
 */
package com.microsoft.schemas.office.office.impl;

import com.microsoft.schemas.office.office.CTExtrusion;
import com.microsoft.schemas.office.office.ExtrusionDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: extrusion
 * Namespace: urn:schemas-microsoft-com:office:office
 * Java type: com.microsoft.schemas.office.office.ExtrusionDocument
 */
public class ExtrusionDocumentImpl extends XmlComplexContentImpl implements ExtrusionDocument
{
    private static final long serialVersionUID = 1L;
    
    public ExtrusionDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Namespace and local name used for every store lookup in this class; changing either makes
     * get, set and add all address a different element.
     */
    private static final QName EXTRUSION$0 = 
        new QName("urn:schemas-microsoft-com:office:office", "extrusion");
    
    
    /**
     * Gets the "extrusion" element
     */
    public CTExtrusion getExtrusion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTExtrusion target = null;
            // Index 0 selects the first matching child, and when no such child exists the store
            // yields null, which is returned to the caller unchanged.
            target = (CTExtrusion)get_store().find_element_user(EXTRUSION$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "extrusion" element
     */
    public void setExtrusion(CTExtrusion extrusion)
    {
        generatedSetterHelperImpl(extrusion, EXTRUSION$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "extrusion" element
     */
    public CTExtrusion addNewExtrusion()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTExtrusion target = null;
            // Appends a new child without looking for an existing one, so after two calls
            // getExtrusion still returns the first of them.
            target = (CTExtrusion)get_store().add_element_user(EXTRUSION$0);
            return target;
        }
    }
}
