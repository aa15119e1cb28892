/*
 * Maps the "val" attribute of a mail merge document type element to its enumerated Java form,
 * using the XmlBeans store that backs this object. All four accessors run inside the monitor lock
 * and check that the object is still attached before they touch the store. Readers return null
 * when the attribute is absent. Writers first find the attribute by the qualified name in VAL$0
 * and add it if none exists, then write the value.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMailMergeDocType;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMailMergeDocType;

/**
 * An XML CT_MailMergeDocType(@http://schemas.openxmlformats.org/wordprocessingml/2006/main).
 *
 * This is a complex type.
 */
public class CTMailMergeDocTypeImpl extends XmlComplexContentImpl implements CTMailMergeDocType
{
    private static final long serialVersionUID = 1L;

    /**
     * Qualified attribute name shared by the getters and setters. Only a "val" in the
     * WordprocessingML namespace is found or created.
     */
    private static final QName VAL$0 = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    /**
     * Creates an instance of the given schema type
     */
    public CTMailMergeDocTypeImpl(SchemaType sType)
    {
        super(sType);
    }


    /**
     * Gets the "val" attribute
     */
    public STMailMergeDocType.Enum getVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(VAL$0);
            if (target == null)
            {
                // An element without a "val" attribute reads as null, not as any particular
                // document type.
                return null;
            }
            return (STMailMergeDocType.Enum)target.getEnumValue();
        }
    }


    /**
     * Gets (as xml) the "val" attribute
     */
    public STMailMergeDocType xgetVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STMailMergeDocType target;
            target = (STMailMergeDocType)get_store().find_attribute_user(VAL$0);
            // Gives the schema-typed object itself, or null if the attribute has not been set.
            return target;
        }
    }


    /**
     * Sets the "val" attribute
     */
    public void setVal(STMailMergeDocType.Enum val)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(VAL$0);
            if (target == null)
            {
                // The store adds the attribute only when the lookup found none, so repeated calls
                // reuse one attribute.
                target = (SimpleValue)get_store().add_attribute_user(VAL$0);
            }
            target.setEnumValue(val);
        }
    }


    /**
     * Sets (as xml) the "val" attribute
     */
    public void xsetVal(STMailMergeDocType val)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STMailMergeDocType target;
            target = (STMailMergeDocType)get_store().find_attribute_user(VAL$0);
            if (target == null)
            {
                target = (STMailMergeDocType)get_store().add_attribute_user(VAL$0);
            }
            // Copies the XML value of val into the attribute, which exists at this point either
            // from the lookup or from the add above.
            target.set(val);
        }
    }
}
