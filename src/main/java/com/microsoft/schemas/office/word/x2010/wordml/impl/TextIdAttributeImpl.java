/*
 * Reads, writes, tests and removes the optional textId attribute in the underlying XML store.
 * getTextId and setTextId work with raw bytes through SimpleValue, while xgetTextId and xsetTextId
 * use the typed STLongHexNumber holder. Every method locks the shared monitor and calls
 * check_orphaned before it touches the store. This makes calls on the same document run one at a
 * time.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.TextIdAttribute;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STLongHexNumber;

public class TextIdAttributeImpl extends XmlComplexContentImpl implements TextIdAttribute
{
    private static final long serialVersionUID = 1L;
    /**
     * Every accessor looks up this one name, so changing it moves all six methods to a different
     * attribute.
     */
    private static final QName TEXT_ID$0 = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "textId");

    public TextIdAttributeImpl(SchemaType sType)
    {
        super(sType);
    }

    public byte[] getTextId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TEXT_ID$0);
            if (target == null)
            {
                // An absent attribute yields null, not an empty array, which matches isSetTextId
                // returning false.
                return null;
            }
            return target.getByteArrayValue();
        }
    }

    public STLongHexNumber xgetTextId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            STLongHexNumber target = null;
            target = (STLongHexNumber) get_store().find_attribute_user(TEXT_ID$0);
            return target;
        }
    }

    public boolean isSetTextId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().find_attribute_user(TEXT_ID$0) != null;
        }
    }

    public void setTextId(byte[] textId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            SimpleValue target = null;
            target = (SimpleValue) get_store().find_attribute_user(TEXT_ID$0);
            if (target == null)
            {
                // The first write creates the attribute, and later writes reuse the existing one.
                target = (SimpleValue) get_store().add_attribute_user(TEXT_ID$0);
            }
            target.setByteArrayValue(textId);
        }
    }

    public void xsetTextId(STLongHexNumber textId)
    {
        synchronized (monitor())
        {
            check_orphaned();
            STLongHexNumber target = null;
            target = (STLongHexNumber) get_store().find_attribute_user(TEXT_ID$0);
            if (target == null)
            {
                target = (STLongHexNumber) get_store().add_attribute_user(TEXT_ID$0);
            }
            target.set(textId);
        }
    }

    public void unsetTextId()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // After this call, both getters return null and isSetTextId returns false until a
            // setter runs again.
            get_store().remove_attribute(TEXT_ID$0);
        }
    }
}
