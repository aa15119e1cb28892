package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STNumForm;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STNumForm.
 */
public class STNumFormImpl extends JavaStringEnumerationHolderEx implements STNumForm
{
    private static final long serialVersionUID = 1L;
    
    public STNumFormImpl(SchemaType sType)
    {
        // Enumerated value of the given schema type, with the flag passed as false.
        super(sType, false);
    }
    
    /**
     * Subtypes forward their own flag through this constructor.
     */
    protected STNumFormImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
