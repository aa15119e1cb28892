/*
 * Represents a value of the STPresetMaterialType schema type as a string enumeration; this class
 * adds no behavior beyond what JavaStringEnumerationHolderEx does with sType.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STPresetMaterialType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class STPresetMaterialTypeImpl extends JavaStringEnumerationHolderEx implements STPresetMaterialType
{
    private static final long serialVersionUID = 1L;

    public STPresetMaterialTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }

    /**
     * The protected form exists for subclasses that need to pass their own flag; the public one
     * fixes it at false.
     */
    protected STPresetMaterialTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
