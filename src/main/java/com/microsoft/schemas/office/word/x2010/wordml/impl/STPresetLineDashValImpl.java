/*
 * Gives the STPresetLineDashVal schema type a runtime holder, so its values are stored and checked
 * as members of a string enumeration by JavaStringEnumerationHolderEx.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STPresetLineDashVal;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class STPresetLineDashValImpl extends JavaStringEnumerationHolderEx implements STPresetLineDashVal
{
    private static final long serialVersionUID = 1L;

    public STPresetLineDashValImpl(SchemaType sType)
    {
        super(sType, false);
    }

    /**
     * Passes b through unchanged, while the public constructor always passes false for the same
     * flag.
     */
    protected STPresetLineDashValImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
