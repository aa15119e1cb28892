/*
 * Represents an STLightRigDirection simple-type value as a string enumeration;
 * JavaStringEnumerationHolderEx supplies the parsing, validation and enum mapping.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STLightRigDirection;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STLightRigDirection.
 */
public class STLightRigDirectionImpl extends JavaStringEnumerationHolderEx implements STLightRigDirection
{
    private static final long serialVersionUID = 1L;
    
    public STLightRigDirectionImpl(SchemaType sType)
    {
        // The public constructor hard-codes false for the superclass flag, and the protected
        // overload exposes that flag to subclasses.
        super(sType, false);
    }
    
    protected STLightRigDirectionImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
