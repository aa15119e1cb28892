/*
 * Holds an STCompoundLine simple-type value as a string enumeration, relying on
 * JavaStringEnumerationHolderEx for parsing, checking and constant lookup.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STCompoundLine;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STCompoundLine.
 */
public class STCompoundLineImpl extends JavaStringEnumerationHolderEx implements STCompoundLine
{
    private static final long serialVersionUID = 1L;
    
    public STCompoundLineImpl(SchemaType sType)
    {
        // The flag is fixed at false here; only the protected constructor below lets a subclass
        // supply another value.
        super(sType, false);
    }
    
    protected STCompoundLineImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
