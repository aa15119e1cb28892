/*
 * Maps the single "val" attribute of a mail merge destination element to Java, reading and writing
 * it through the XmlBeans store behind this object. Each accessor locks the shared monitor, checks
 * that the object is still attached, and then looks the attribute up by the qualified name in
 * VAL$0. The setters add the attribute first when it is absent, so a set always leaves one "val"
 * attribute in place.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMailMergeDest;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STMailMergeDest;

/**
 * An XML CT_MailMergeDest(@http://schemas.openxmlformats.org/wordprocessingml/2006/main).
 *
 * This is a complex type.
 */
public class CTMailMergeDestImpl extends XmlComplexContentImpl implements CTMailMergeDest
{
    private static final long serialVersionUID = 1L;

    /**
     * Key used by every lookup. It carries the WordprocessingML namespace, so a "val" attribute in
     * any other namespace is not matched.
     */
    private static final QName VAL$0 = new QName("http://schemas.openxmlformats.org/wordprocessingml/2006/main", "val");

    /**
     * Creates an instance of the given schema type
     */
    public CTMailMergeDestImpl(SchemaType sType)
    {
        super(sType);
    }


    /**
     * Gets the "val" attribute
     */
    public STMailMergeDest.Enum getVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(VAL$0);
            // A missing attribute gives null rather than a default enum value, so callers must
            // handle the unset case.
            if (target == null)
            {
                return null;
            }
            return (STMailMergeDest.Enum)target.getEnumValue();
        }
    }


    /**
     * Gets (as xml) the "val" attribute
     */
    public STMailMergeDest xgetVal()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STMailMergeDest target;
            target = (STMailMergeDest)get_store().find_attribute_user(VAL$0);
            // Returns the typed attribute object found in the store, or null when the attribute is
            // missing.
            return target;
        }
    }


    /**
     * Sets the "val" attribute
     */
    public void setVal(STMailMergeDest.Enum val)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target;
            target = (SimpleValue)get_store().find_attribute_user(VAL$0);
            // Creating the attribute on demand lets setVal work on a new element that has no "val"
            // yet.
            if (target == null)
            {
                target = (SimpleValue)get_store().add_attribute_user(VAL$0);
            }
            target.setEnumValue(val);
        }
    }


    /**
     * Sets (as xml) the "val" attribute
     */
    public void xsetVal(STMailMergeDest val)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STMailMergeDest target;
            target = (STMailMergeDest)get_store().find_attribute_user(VAL$0);
            if (target == null)
            {
                target = (STMailMergeDest)get_store().add_attribute_user(VAL$0);
            }
            // Copies the content of val into the attribute that this element holds, after creating
            // that attribute if needed.
            target.set(val);
        }
    }
}
