package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STOnOff;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STOnOff.
 */
public class STOnOffImpl extends JavaStringEnumerationHolderEx implements STOnOff
{
    private static final long serialVersionUID = 1L;
    
    public STOnOffImpl(SchemaType sType)
    {
        // Enumerated on/off value of the given schema type; the public constructor passes false.
        super(sType, false);
    }
    
    /**
     * Subtypes choose the flag through this constructor.
     */
    protected STOnOffImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
