/*
 * Gives typed access to a document whose content is one entityPicker element of the empty type
 * CTEmpty, so the element carries meaning only by being present. get returns the first such child
 * or null, set replaces or creates it, and addNew appends a new one. Each call locks the store
 * monitor and checks that the object is still attached before touching the store.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.EntityPickerDocument;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;

/**
 * An XML document type.
 * Localname: entityPicker
 * Namespace: http://schemas.microsoft.com/office/word/2010/wordml
 * Java type: com.microsoft.schemas.office.word.x2010.wordml.EntityPickerDocument
 */
public class EntityPickerDocumentImpl extends XmlComplexContentImpl implements EntityPickerDocument
{
    private static final long serialVersionUID = 1L;
    
    public EntityPickerDocumentImpl(SchemaType sType)
    {
        super(sType);
    }
    
    /**
     * Key under which the element is looked up and created; a mismatch here would make get return
     * null for valid input.
     */
    private static final QName ENTITYPICKER$0 = 
        new QName("http://schemas.microsoft.com/office/word/2010/wordml", "entityPicker");
    
    
    /**
     * Gets the "entityPicker" element
     */
    public CTEmpty getEntityPicker()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTEmpty target = null;
            // Only the first match counts; null signals that the element is absent.
            target = (CTEmpty)get_store().find_element_user(ENTITYPICKER$0, 0);
            if (target == null)
            {
                return null;
            }
            return target;
        }
    }
    
    /**
     * Sets the "entityPicker" element
     */
    public void setEntityPicker(CTEmpty entityPicker)
    {
        // The singleton setter kind keeps one element at index 0 and creates it on demand.
        generatedSetterHelperImpl(entityPicker, ENTITYPICKER$0, 0, org.apache.xmlbeans.impl.values.XmlObjectBase.KIND_SETTERHELPER_SINGLETON);
    }
    
    /**
     * Appends and returns a new empty "entityPicker" element
     */
    public CTEmpty addNewEntityPicker()
    {
        synchronized (monitor())
        {
            check_orphaned();
            CTEmpty target = null;
            // There is no existence check, so a second call adds a second element.
            target = (CTEmpty)get_store().add_element_user(ENTITYPICKER$0);
            return target;
        }
    }
}
