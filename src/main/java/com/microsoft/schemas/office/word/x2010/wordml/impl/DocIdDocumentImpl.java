/*
 * Reads and writes the single docId element of a 2010 WordprocessingML document, either as raw
 * bytes or as its typed CTLongHexNumber XML object. Plain get and set convert through the
 * SimpleValue byte-array view, while the x-prefixed variants hand over the XML object itself. Both
 * setters use the same find-then-add step, so the element is created on first write and reused
 * afterwards. Every access is synchronized on the store monitor after an attachment check.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTLongHexNumber;
import com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

/**
 * An XML document type.
 * Localname: docId
 * Namespace: http://schemas.microsoft.com/office/word/2010/wordml
 * Java type: com.microsoft.schemas.office.word.x2010.wordml.DocIdDocument
 */
public class DocIdDocumentImpl extends XmlComplexContentImpl implements DocIdDocument
{
    private static final long serialVersionUID = 1L;
    
    public DocIdDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * All four accessors use this name to locate the element by namespace and local name.
     */
    private static final QName DOCID$0 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "docId");
    
    
    /**
     * Gets the "docId" element
     */
    public byte[] getDocId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DOCID$0, 0);
            if (target == null)
            {
                // A missing element yields null, which keeps absence apart from any stored value.
                return null;
            }
            return target.getByteArrayValue();
        }
    }
    
    /**
     * Gets (as xml) the "docId" element
     */
    public CTLongHexNumber xgetDocId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTLongHexNumber target = null;
            target = (CTLongHexNumber)get_store().find_element_user(DOCID$0, 0);
            // Unlike getDocId, this returns the stored XML object itself, or null when the element
            // is absent.
            return target;
        }
    }
    
    /**
     * Sets the "docId" element
     */
    public void setDocId(byte[] docId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue)get_store().find_element_user(DOCID$0, 0);
            if (target == null)
            {
                // The element is created only when missing, so a second set overwrites the value
                // in place instead of adding a sibling.
                target = (SimpleValue)get_store().add_element_user(DOCID$0);
            }
            target.setByteArrayValue(docId);
        }
    }
    
    /**
     * Sets (as xml) the "docId" element
     */
    public void xsetDocId(CTLongHexNumber docId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTLongHexNumber target = null;
            target = (CTLongHexNumber)get_store().find_element_user(DOCID$0, 0);
            if (target == null)
            {
                target = (CTLongHexNumber)get_store().add_element_user(DOCID$0);
            }
            // set copies the given object's value into the existing element instead of inserting
            // the argument itself.
            target.set(docId);
        }
    }
}
