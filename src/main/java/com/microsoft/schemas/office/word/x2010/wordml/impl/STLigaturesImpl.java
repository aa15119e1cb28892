package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STLigatures;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STLigatures.
 */
public class STLigaturesImpl extends JavaStringEnumerationHolderEx implements STLigatures
{
    private static final long serialVersionUID = 1L;
    
    public STLigaturesImpl(SchemaType sType)
    {
        // Stores one enumerated value of the given schema type; the flag is always false on this
        // path.
        super(sType, false);
    }
    
    /**
     * Lets subclasses choose the flag while still sharing the enumeration holder.
     */
    protected STLigaturesImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
