/*
 * Carries an STNumSpacing simple-type value as a string enumeration, leaving parsing, checking and
 * constant mapping to JavaStringEnumerationHolderEx.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STNumSpacing;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STNumSpacing.
 */
public class STNumSpacingImpl extends JavaStringEnumerationHolderEx implements STNumSpacing
{
    private static final long serialVersionUID = 1L;
    
    public STNumSpacingImpl(SchemaType sType)
    {
        // Callers of this constructor always get false for the flag; the protected overload lets
        // subclasses set it.
        super(sType, false);
    }
    
    protected STNumSpacingImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
