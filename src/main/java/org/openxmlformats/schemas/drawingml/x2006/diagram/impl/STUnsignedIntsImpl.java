/*
 * Holds a whitespace-separated XML list value of the given schema type via the XMLBeans list
 * implementation; the public constructor passes false as the second base argument, the protected
 * one forwards it.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

public class STUnsignedIntsImpl extends org.apache.xmlbeans.impl.values.XmlListImpl implements org.openxmlformats.schemas.drawingml.x2006.diagram.STUnsignedInts
{
    private static final long serialVersionUID = 1L;
    
    public STUnsignedIntsImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected STUnsignedIntsImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
