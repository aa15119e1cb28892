/*
 * Wraps an XML document whose root is a single defaultImageDpi element in the 2010
 * WordprocessingML namespace, exposing it as a CTDefaultImageDpi. The getter looks up the first
 * child with that qualified name in the backing XMLBeans store. The setter replaces or creates
 * that one child, and the adder appends a fresh empty one. Every access runs under the store's
 * monitor after checking that this object is still attached.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTDefaultImageDpi;
import com.microsoft.schemas.office.word.x2010.wordml.DefaultImageDpiDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: defaultImageDpi
 * Namespace: http://schemas.microsoft.com/office/word/2010/wordml
 * Java type: com.microsoft.schemas.office.word.x2010.wordml.DefaultImageDpiDocument
 */
public class DefaultImageDpiDocumentImpl extends XmlComplexContentImpl implements DefaultImageDpiDocument
{
    private static final long serialVersionUID = 1L;
    
    public DefaultImageDpiDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All three accessors use this qualified name to find or create the child, so namespace and
     * local name must match the schema exactly.
     */
    private static final QName DEFAULTIMAGEDPI$0 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "defaultImageDpi");
    
    
    /**
     * Gets the "defaultImageDpi" element
     */
    public CTDefaultImageDpi getDefaultImageDpi()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTDefaultImageDpi target = null;
            // Index 0 picks the first matching child; the result is null when the document holds
            // no such element yet.
            target = (CTDefaultImageDpi)get_store().find_element_user(DEFAULTIMAGEDPI$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "defaultImageDpi" element
     */
    public void setDefaultImageDpi(CTDefaultImageDpi defaultImageDpi)
    {
        // The singleton kind writes into the existing element at index 0, or creates it when
        // absent, so the document keeps one such element.
        generatedSetterHelperImpl(defaultImageDpi, DEFAULTIMAGEDPI$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "defaultImageDpi" element
     */
    public CTDefaultImageDpi addNewDefaultImageDpi()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTDefaultImageDpi target = null;
            // Appends without checking for an existing element, so calling this twice leaves two.
            target = (CTDefaultImageDpi)get_store().add_element_user(DEFAULTIMAGEDPI$0);
            return target;
        }
    }
}
