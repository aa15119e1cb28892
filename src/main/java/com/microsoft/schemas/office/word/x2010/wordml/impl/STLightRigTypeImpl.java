/*
 * Keeps an STLightRigType simple-type value as a string enumeration, with text handling and enum
 * constant lookup inherited from JavaStringEnumerationHolderEx.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STLightRigType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

/**
 * An XML simpleType(@http://schemas.microsoft.com/office/word/2010/wordml).
 *
 * This is a atomic type that is a restriction of com.microsoft.schemas.office.word.x2010.wordml.STLightRigType.
 */
public class STLightRigTypeImpl extends JavaStringEnumerationHolderEx implements STLightRigType
{
    private static final long serialVersionUID = 1L;
    
    public STLightRigTypeImpl(SchemaType sType)
    {
        // False is always passed here; subclasses needing a different flag use the protected
        // constructor.
        super(sType, false);
    }
    
    protected STLightRigTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
