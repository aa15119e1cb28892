/*
 * Binds the CT_Description XML element to two unqualified string attributes, lang and val, held in
 * the XmlBeans store. Each accessor first takes the object's monitor and calls check_orphaned,
 * then works on the attribute found by its QName. Getters read the attribute, and only lang falls
 * back to a schema default when it is absent. Setters either reuse the existing attribute or add
 * it, then write the value, so an element never ends up with two copies of an attribute.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.diagram.CTDescription;

/**
 * An XML Description element.
 * 
 * XML Type: CT_Description
 */
public class CTDescriptionImpl extends XmlComplexContentImpl implements CTDescription
{
    private static final long serialVersionUID = 1L;
    /**
     * An empty namespace URI means the attribute is matched by its local name alone.
     */
    private static final QName LANG$0 = new QName("", "lang");
    private static final QName VAL$2 = new QName("", "val");
    
    public CTDescriptionImpl(SchemaType type)
    {
        super(type);
    }
    
    @Override
    public String getLang()
    {
        // The monitor makes this read wait for any setter on the same store to finish, so it never
        // sees a half-written value.
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue x=(SimpleValue)get_store().find_attribute_user(LANG$0);
            if(x==null)
            {
                // The fallback makes getLang return the schema default while isSetLang still
                // reports false.
                x=(SimpleValue)get_default_attribute_value(LANG$0);
                if(x==null)
                    return null;
            }
            return x.getStringValue();
        }
    }
    
    @Override
    public XmlString xgetLang()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString x=null;
            x=(XmlString)get_store().find_attribute_user(LANG$0);
            if(x==null)
            {
                // This is null when the attribute is absent and the schema gives no default.
                x=(XmlString)get_default_attribute_value(LANG$0);
            }
            return x;
        }
    }
    
    @Override
    public boolean isSetLang()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Only an explicit attribute counts here, so a schema default does not make this true.
            return get_store().find_attribute_user(LANG$0)!=null;
        }
    }
    
    @Override
    public void setLang(String lang)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue x=null;
            x=(SimpleValue)get_store().find_attribute_user(LANG$0);
            if(x==null)
            {
                // Finding the attribute before adding it means a second setLang overwrites the
                // value rather than adding a duplicate.
                x=(SimpleValue)get_store().add_attribute_user(LANG$0);
            }
            x.setStringValue(lang);
        }
    }
    
    @Override
    public void xsetLang(XmlString lang)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString x=null;
            x=(XmlString)get_store().find_attribute_user(LANG$0);
            if(x==null)
            {
                x=(XmlString)get_store().add_attribute_user(LANG$0);
            }
            // set copies the content of the given XmlString into the stored attribute and does not
            // keep the argument itself.
            x.set(lang);
        }
    }
    
    @Override
    public void unsetLang()
    {
        synchronized(monitor())
        {
            check_orphaned();
            // Once the attribute is removed, getLang again reports the schema default, if there is
            // one.
            get_store().remove_attribute(LANG$0);
        }
    }
    
    @Override
    public String getVal()
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue x=(SimpleValue)get_store().find_attribute_user(VAL$2);
            // Unlike lang, val has no default lookup, so a missing attribute reads as null.
            if(x==null)
                return null;
            return x.getStringValue();
        }
    }
    
    @Override
    public XmlString xgetVal()
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString x=null;
            x=(XmlString)get_store().find_attribute_user(VAL$2);
            // This returns null when val is absent.
            return x;
        }
    }
    
    @Override
    public void setVal(String val)
    {
        synchronized(monitor())
        {
            check_orphaned();
            SimpleValue x=null;
            x=(SimpleValue)get_store().find_attribute_user(VAL$2);
            if(x==null)
            {
                x=(SimpleValue)get_store().add_attribute_user(VAL$2);
            }
            x.setStringValue(val);
        }
    }
    
    @Override
    public void xsetVal(XmlString val)
    {
        synchronized(monitor())
        {
            check_orphaned();
            XmlString x=null;
            x=(XmlString)get_store().find_attribute_user(VAL$2);
            if(x==null)
            {
                // Adding only when no attribute exists keeps val to a single attribute, as setVal
                // does.
                x=(XmlString)get_store().add_attribute_user(VAL$2);
            }
            x.set(val);
        }
    }
}
