/*
 * Backs CTCompat with an XmlBeans store and exposes its single spid attribute in two forms: a
 * plain string and the schema-typed STShapeID value. Each accessor locks the object's monitor,
 * checks that the object is still attached, and looks the attribute up by SPID_QNAME. Setters
 * create the attribute when it is missing, so a get before any set returns null.
 */
package org.openxmlformats.schemas.drawingml.x2006.compatibility.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.compatibility.CTCompat;
import org.openxmlformats.schemas.drawingml.x2006.main.STShapeID;

/**
 * An XML ctCompat(@http://schemas.openxmlformats.org/drawingml/2006/compatibility).
 *
 * This is a complex type.
 */
public class CTCompatImpl extends XmlComplexContentImpl implements CTCompat
{
    private static final long   serialVersionUID = 1L;

    /**
     * The empty namespace URI makes spid an unqualified attribute, unlike the namespaced
     * legacyDrawing element.
     */
    private static final QName  SPID_QNAME       = new QName("", "spid");

    public CTCompatImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * Gets the "spid" attribute
     */
    public String getSpid()
    {
        // Holding the store's monitor serializes this lookup with other reads and writes on the
        // same document.
        synchronized (monitor())
        {
            // Refuses to operate on an object that has been detached from its document.
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SPID_QNAME);

            if (target == null)
            {
                // An absent attribute yields null, not an empty string.
                return null;
            }

            return target.getStringValue();
        }

    }

    /**
     * Gets (as xml) the "spid" attribute
     */
    public STShapeID xgetSpid()
    {
        synchronized (monitor())
        {
            check_orphaned();

            STShapeID target = null;
            target = (STShapeID) get_store().find_attribute_user(SPID_QNAME);

            // Returns null when spid is absent, just as getSpid does.
            return target;
        }

    }

    /**
     * Sets the "spid" attribute
     */
    public void setSpid(String spid)
    {
        synchronized (monitor())
        {
            check_orphaned();

            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(SPID_QNAME);

            if (target == null)
            {
                // The attribute is created only on the first set, so later sets reuse it;
                // setSpid("a") followed by setSpid("b") leaves one spid attribute holding "b".
                target = (SimpleValue) get_store().add_attribute_user(SPID_QNAME);
            }

            target.setStringValue(spid);
        }

    }

    /**
     * Sets (as xml) the "spid" attribute
     */
    public void xsetSpid(STShapeID spid)
    {
        synchronized (monitor())
        {
            check_orphaned();

            STShapeID target = null;
            target = (STShapeID) get_store().find_attribute_user(SPID_QNAME);

            if (target == null)
            {
                target = (STShapeID) get_store().add_attribute_user(SPID_QNAME);
            }

            target.set(spid);
        }

    }
}
