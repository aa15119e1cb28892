package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STLineCap;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STLineCap.
 */
public class STLineCapImpl extends JavaStringEnumerationHolderEx implements STLineCap
{
    private static final long serialVersionUID = 1L;
    
    public STLineCapImpl(SchemaType sType)
    {
        // Enumerated value of the given schema type; the public path always passes false.
        super(sType, false);
    }
    
    /**
     * Protected so that only subtypes can pick the flag value.
     */
    protected STLineCapImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
