/*
 * Holds a string-enumeration schema value with all logic inherited from the XMLBeans enumeration
 * base; the public constructor supplies false as the second base argument, and subclasses may pick
 * it.
 */
package org.openxmlformats.schemas.drawingml.x2006.diagram.impl;

public class STTextDirectionImpl extends org.apache.xmlbeans.impl.values.JavaStringEnumerationHolderEx implements org.openxmlformats.schemas.drawingml.x2006.diagram.STTextDirection
{
    private static final long serialVersionUID = 1L;
    
    public STTextDirectionImpl(org.apache.xmlbeans.SchemaType sType)
    {
        super(sType, false);
    }
    
    protected STTextDirectionImpl(org.apache.xmlbeans.SchemaType sType, boolean b)
    {
        super(sType, b);
    }
}
