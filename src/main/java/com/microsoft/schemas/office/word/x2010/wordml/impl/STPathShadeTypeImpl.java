/*
 * Wraps an STPathShadeType simple-type value as a string enumeration;
 * JavaStringEnumerationHolderEx handles parsing, validation and the enum constants.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STPathShadeType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STPathShadeType.
 */
public class STPathShadeTypeImpl extends JavaStringEnumerationHolderEx implements STPathShadeType
{
    private static final long serialVersionUID = 1L;
    
    public STPathShadeTypeImpl(SchemaType sType)
    {
        // The flag passed upward is always false here, while the protected constructor forwards
        // whatever a subclass chooses.
        super(sType, false);
    }
    
    protected STPathShadeTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
