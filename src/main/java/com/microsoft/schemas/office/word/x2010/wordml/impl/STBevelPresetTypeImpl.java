/*
 * Stores a value of the STBevelPresetType simple type as a string enumeration; parsing, validation
 * and mapping to enum constants come from JavaStringEnumerationHolderEx.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STBevelPresetType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STBevelPresetType.
 */
public class STBevelPresetTypeImpl extends JavaStringEnumerationHolderEx implements STBevelPresetType
{
    private static final long serialVersionUID = 1L;
    
    public STBevelPresetTypeImpl(SchemaType sType)
    {
        // The public constructor always passes false as the superclass flag, while the protected
        // one lets subclasses choose it.
        super(sType, false);
    }
    
    protected STBevelPresetTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
