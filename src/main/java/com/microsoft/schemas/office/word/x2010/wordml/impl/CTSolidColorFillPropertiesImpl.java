/*
 * XMLBeans binding for a solid color fill element that can hold an srgbClr child and a schemeClr
 * child in the Word 2010 wordml namespace. Each child has a get, isSet, set, addNew and unset
 * method that reads or edits the underlying store by the child's qualified name at index 0. Apart
 * from the setters, each method holds the object's monitor and calls check_orphaned first, so
 * these reads and edits are serialized against the same store.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.CTSRgbColor;
import com.microsoft.schemas.office.word.x2010.wordml.CTSchemeColor;
import com.microsoft.schemas.office.word.x2010.wordml.CTSolidColorFillProperties;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;

public class CTSolidColorFillPropertiesImpl extends XmlComplexContentImpl
    implements CTSolidColorFillProperties
{
    private static final long serialVersionUID = 1L;

    public CTSolidColorFillPropertiesImpl(SchemaType sType)
    {
        super(sType);
    }

    /**
     * These qualified names are the keys every store call uses to find the two child elements, so
     * both must match the schema's namespace and local names exactly.
     */
    private static final QName SRGBCLR$0 = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "srgbClr");
    private static final QName SCHEMECLR$2 = new QName("http://schemas.microsoft.com/office/word/2010/wordml", "schemeClr");

    public CTSRgbColor getSrgbClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTSRgbColor target = null;
            // find_element_user with index 0 returns the first srgbClr child, or null when there
            // is none.
            target = (CTSRgbColor)get_store().find_element_user(SRGBCLR$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public boolean isSetSrgbClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Any count above zero means the child is present.
            return get_store().count_elements(SRGBCLR$0) != 0;
        }
    }

    public void setSrgbClr(CTSRgbColor srgbClr)
    {
        // The singleton setter kind writes into the single srgbClr slot at index 0 rather than
        // appending another child.
        generatedSetterHelperImpl(srgbClr, SRGBCLR$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    public CTSRgbColor addNewSrgbClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTSRgbColor target = null;
            // Adds a new empty srgbClr child and hands it back for the caller to fill in.
            target = (CTSRgbColor)get_store().add_element_user(SRGBCLR$0);
            return target;
        }
    }

    public void unsetSrgbClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            // Removes only the first srgbClr child.
            get_store().remove_element(SRGBCLR$0, 0);
        }
    }

    public CTSchemeColor getSchemeClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTSchemeColor target = null;
            // Same lookup as getSrgbClr, keyed by the schemeClr name instead.
            target = (CTSchemeColor)get_store().find_element_user(SCHEMECLR$2, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }

    public boolean isSetSchemeClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            return get_store().count_elements(SCHEMECLR$2) != 0;
        }
    }

    public void setSchemeClr(CTSchemeColor schemeClr)
    {
        generatedSetterHelperImpl(schemeClr, SCHEMECLR$2, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }

    public CTSchemeColor addNewSchemeClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTSchemeColor target = null;
            // Adds a new empty schemeClr child for the caller to populate.
            target = (CTSchemeColor)get_store().add_element_user(SCHEMECLR$2);
            return target;
        }
    }

    public void unsetSchemeClr()
    {
        synchronized (monitor())
        {
            check_orphaned();
            get_store().remove_element(SCHEMECLR$2, 0);
        }
    }
}
