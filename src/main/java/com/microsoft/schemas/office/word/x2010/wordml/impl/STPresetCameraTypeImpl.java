/*
 * Wraps a value of the STPresetCameraType schema type as a string enumeration, with all value
 * handling inherited from JavaStringEnumerationHolderEx and driven by sType.
 */
package com.microsoft.schemas.office.word.x2010.wordml.impl;

import com.microsoft.schemas.office.word.x2010.wordml.STPresetCameraType;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx;

public class STPresetCameraTypeImpl extends JavaStringEnumerationHolderEx implements STPresetCameraType
{
    private static final long serialVersionUID = 1L;

    public STPresetCameraTypeImpl(SchemaType sType)
    {
        super(sType, false);
    }

    /**
     * Same as the public constructor, except that the caller supplies the flag instead of the
     * fixed false.
     */
    protected STPresetCameraTypeImpl(SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
