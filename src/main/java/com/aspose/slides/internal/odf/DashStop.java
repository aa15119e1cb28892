/*
 * Represents one dash stop as two float lengths taken from the d and sp attributes; child elements
 * are read past and ignored. An attribute value ending in % is parsed as a decimal number with
 * that sign removed, while any other value is parsed as an integer and divided by 1000, so both
 * "50%" and "50000" yield 50.0. writeXml reverses this: with the resolver's mapUris flag set it
 * writes the float followed by %, otherwise it writes round(value * 1000) as an integer. Both
 * lengths start as NaN until an attribute or a setter supplies them.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.support.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DashStop extends BaseElement
{
    /**
     * invoke returns a newly created stop; DashStopList supplies the implementation.
     */
    public static abstract class AddDashStopDelegate extends ConversionBase
    {
        public abstract DashStop invoke();
    }
    
    public static abstract class AppendDashStopDelegate extends ConversionBase
    {
    }
    
    /**
     * NaN means no value has been supplied yet; see setDefaults.
     */
    private float dashLength;
    
    private float spaceLength;
    
    /**
     * Used in two places: in readContent, where no case matches, so every child element is
     * skipped, and in readAttributes, where d maps to 0 and sp maps to 1.
     */
    private static final NameIndex childNames = new NameIndex("d", "sp");
    
    @Override
    protected void readContent(XmlReader reader)
    {
        String rootElementName = reader.getName();
        // Attributes are read before the empty-element check, so an empty ds element still gets
        // its lengths.
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;
        
        int skip = 0;
        // After a skip the reader already stands on the next node, so no read is needed then.
        while ((skip != 0 && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), rootElementName)))
        {
			skip = 0;
            int eventType = reader.getNodeType();
            if ((eventType == 1))
            {
                final String elementName = reader.getName();
                switch (childNames.indexOf(elementName))
                {
                    // Only the default branch exists, so every child element, including ones named
                    // d or sp, is skipped with its subtree.
                    default:
                        skip = -1;
                        reader.skip();
                        break;
                }
            }
        }
    }
    
    private void readAttributes(XmlReader reader)
    {
        // Walks every attribute; moveToElement at the end puts the reader back on the element, so
        // the checks in readContent apply to the element itself.
        while (reader.moveToNextAttribute())
        {
			boolean known = false;
            String attrName = reader.getPrefix();
            // Namespace declarations carry no lengths and are passed over.
            if (("xmlns".equals(attrName)))
                continue;
            // Treated as recognised until the switch falls through to default.
            known = true;
            switch (childNames.indexOf(reader.getLocalName()))
            {
                case 0:
                    // Example: "25.5%" has its last character dropped and parses as 25.5, while
                    // "25500" has no % and becomes 25500 / 1000 = 25.5.
                    if ((reader.getValue().charAt(reader.getValue().length() - 1) == '%'))
                        dashLength = (float)((XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), (0), (reader.getValue().length() - 1))))); 
                    else
                        dashLength = (float)((XmlNumberConverter.parseInt(reader.getValue()))) / (float)(1000); 
                    break;
                            
                case 1:
                    if ((reader.getValue().charAt(reader.getValue().length() - 1) == '%'))
                        spaceLength = (float)((XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), (0), (reader.getValue().length() - 1))))); 
                    else
                        spaceLength = (float)((XmlNumberConverter.parseInt(reader.getValue()))) / (float)(1000); 
                    break;
                            
                default:
                    known = false;
                    break;
            }
            
            // Fall back to the resolved attribute name when the local name is not recognized.
            if (!known)
            {
                // The same parsing is tried using the name from resolveName; a name matching
                // neither d nor sp leaves both fields unchanged.
                switch (childNames.indexOf(resolveName(reader)))
                {
                    case 0:
                        if ((reader.getValue().charAt(reader.getValue().length() - 1) == '%'))
                            dashLength = (float)((XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), (0), (reader.getValue().length() - 1))))); 
                        else
                            dashLength = (float)((XmlNumberConverter.parseInt(reader.getValue()))) / (float)(1000); 
                        break;
                                
                    case 1:
                        if ((reader.getValue().charAt(reader.getValue().length() - 1) == '%'))
                            spaceLength = (float)((XmlNumberConverter.parseDouble(StringUtil.substring(reader.getValue(), (0), (reader.getValue().length() - 1))))); 
                        else
                            spaceLength = (float)((XmlNumberConverter.parseInt(reader.getValue()))) / (float)(1000); 
                        break;
                                
                }
            }
        }
        reader.moveToElement();
    }
    
    public DashStop(XmlReader reader)
    {
        readFrom(reader);
    }

    public DashStop()
    {
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // NaN marks a length that no attribute or setter has supplied yet.
        dashLength = Float.NaN;
        spaceLength = Float.NaN;
    }

    @Override
    protected void initDelegates()
    {
    }

    @Override
    protected void createChildren()
    {
    }

    @Override
    public void writeXml(String rootPrefix, RelationshipUriResolver resolver, String rootElementName)
    {
        resolver.addRelationship(rootPrefix, rootElementName, null);
        // Example with mapUris false: dashLength 0.5 gives round(500.0) = 500, written as d="500";
        // with mapUris true it is written as formatFloat(0.5) followed by %.
        if ((resolver.mapUris))
        {
            resolver.setAttributeValue("d", (StringUtil.concat(XmlNumberConverter.formatFloat(dashLength), "%")));
        }
        else
        {
            resolver.setAttributeValue("d", XmlNumberConverter.formatInt(TypeChecks.castToInt(MathHelper.round(dashLength * (float)(1000)) , 14)));
        }

        // sp follows the same rule as d, so within one call both attributes use the form chosen by
        // mapUris.
        if ((resolver.mapUris))
        {
            resolver.setAttributeValue("sp", (StringUtil.concat(XmlNumberConverter.formatFloat(spaceLength), "%")));
        }
        else
        {
            resolver.setAttributeValue("sp", XmlNumberConverter.formatInt(TypeChecks.castToInt(MathHelper.round(spaceLength * (float)(1000)) , 14)));
        }

        resolver.writeEndElement();
    }
    
    /**
     * Dash segment length. Written as round(value * 1000) unless percentages are used.
     */
    public final float getDashLength()
    {
        return dashLength;
    }

    /**
     * Dash segment length. Written as round(value * 1000) unless percentages are used.
     */
    public final void setDashLength(float value)
    {
        // No range check is done, so any float, NaN included, is stored as given.
        dashLength = value;
    }

    /**
     * Space length between dashes. Written as round(value * 1000) unless percentages are used.
     */
    public final float getSpaceLength()
    {
        return spaceLength;
    }

    /**
     * Space length between dashes. Written as round(value * 1000) unless percentages are used.
     */
    public final void setSpaceLength(float value)
    {
        spaceLength = value;
    }

}
