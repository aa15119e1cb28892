/*
 * Binds the spreadsheet custom-property XML type to Java and reads and writes its two attributes:
 * an unqualified name and an id in the relationships namespace. Each accessor locks the object's
 * monitor and checks that the object is not orphaned before touching the backing store. Plain
 * getters and setters convert to and from String, while the x-prefixed variants work with the
 * schema-typed attribute objects. Setters create the attribute on first use.
 */
package org.openxmlformats.schemas.spreadsheetml.x2006.main.impl;

import javax.xml.namespace.QName;

import org.openxmlformats.schemas.officeDocument.x2006.relationships.STRelationshipId;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STXstring;

/**
 * An XML CT_CustomProperty(@http://schemas.openxmlformats.org/spreadsheetml/2006/main). This is a complex type.
 */
public class CTCustomPropertyImpl extends org.apache.xmlbeans.impl.values.XmlComplexContentImpl implements org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomProperty
{
    private static final long serialVersionUID = 1L;

    /**
     * The schema type is handed to the XMLBeans base class, which uses it to interpret and
     * validate this element's content.
     */
    public CTCustomPropertyImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType);
    }


    /**
     * The empty namespace URI makes the name attribute unqualified, whereas ID$2 is qualified by
     * the relationships namespace, so the two lookups never collide.
     */
    private static final QName NAME$0 = new QName("", "name");
    private static final QName ID$2 = new QName("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");


    /**
     * Gets the "name" attribute
     */
    @Override
    public String getName()
    {
        // Holding the shared monitor keeps this lookup from interleaving with other threads' reads
        // or writes on the same document store.
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(NAME$0);
            // An absent attribute yields null, not an empty string, so callers can tell "unset"
            // from "set to empty".
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "name" attribute
     */
    @Override
    public STXstring xgetName()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STXstring target;
            // Returns null when the attribute is absent, as the String getter does.
            target = (STXstring) get_store().find_attribute_user(NAME$0);
            return target;
        }
    }

    /**
     * Sets the "name" attribute
     */
    @Override
    public void setName(String name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(NAME$0);
            // Find-or-create: the attribute is added only when missing, so repeated calls
            // overwrite the single attribute instead of adding duplicates.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(NAME$0);
            }
            target.setStringValue(name);
        }
    }

    /**
     * Sets (as xml) the "name" attribute
     */
    @Override
    public void xsetName(STXstring name)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STXstring target;
            target = (STXstring) get_store().find_attribute_user(NAME$0);
            if (target == null)
            {
                target = (STXstring) get_store().add_attribute_user(NAME$0);
            }
            // The typed value is copied into the store's attribute rather than the passed object
            // being attached.
            target.set(name);
        }
    }

    /**
     * Gets the "id" attribute
     */
    @Override
    public String getId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ID$2);
            // Uses the qualified ID$2 name, so an unqualified "id" attribute on the element is not
            // matched.
            return (target == null) ? null : target.getStringValue();
        }
    }

    /**
     * Gets (as xml) the "id" attribute
     */
    @Override
    public STRelationshipId xgetId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STRelationshipId target;
            target = (STRelationshipId) get_store().find_attribute_user(ID$2);
            return target;
        }
    }

    /**
     * Sets the "id" attribute
     */
    @Override
    public void setId(String id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            org.apache.xmlbeans.SimpleValue target;
            target = (org.apache.xmlbeans.SimpleValue) get_store().find_attribute_user(ID$2);
            // Same find-or-create step as setName, keeping at most one id attribute.
            if (target == null)
            {
                target = (org.apache.xmlbeans.SimpleValue) get_store().add_attribute_user(ID$2);
            }
            target.setStringValue(id);
        }
    }

    /**
     * Sets (as xml) the "id" attribute
     */
    @Override
    public void xsetId(STRelationshipId id)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STRelationshipId target;
            target = (STRelationshipId) get_store().find_attribute_user(ID$2);
            if (target == null)
            {
                target = (STRelationshipId) get_store().add_attribute_user(ID$2);
            }
            // Same copy-in step as xsetName, applied to the relationship id.
            target.set(id);
        }
    }
}
