/*
 * Holds three float values, lat, lon and rev, taken from same-named XML attributes and written
 * back as attributes. Reading divides each attribute by 60000, and writing multiplies by 60000 and
 * rounds half to even. The fields, getters and setters therefore work in the unscaled value while
 * the XML carries 60000 times it. Child elements carry no data here and are skipped. An instance
 * built without a reader starts with all three values NaN.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class GeoPoint extends ElementBase
{
	private float lat;
	private float lon;
	private float rev;

	private static final NameIndex attributeNames = new NameIndex ("lat", "lon", "rev"); 


	@Override
	protected void readContent (XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		
		// read child elements until the matching end tag
		boolean skipRead = false;
		while ((skipRead || reader.hasMoreNodes()) 
			&& (reader.getNodeType() != 0xf || !StringExtensions.isEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					// The switch has only a default branch, so every child element is skipped
					// whatever its name, even one that matches an entry in attributeNames.
					default: reader.skipElement();

						skipRead = true;break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
    	{
    		// Namespace declaration attributes carry no data and are passed over.
    		if ("xmlns".equals(reader.getAttributePrefix()))
    			continue;
    		boolean isRead = true;
    		
    		// stored values are scaled by 60000
	    	switch (attributeNames.indexOf(reader.getAttributeLocalName()))
	        {
	            case 0 : 
	            	// For lat="5400000" the field becomes 5400000 / 60000 = 90.0.
	            	lat = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
	
	                break;
	            case 1:
	            	lon = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
	
	                break;
	            case 2:
	            	rev = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
	
	                break;
	            default: 
	                isRead = false;
	                break;
	        }
	    	// When the local name matches none of the three, the name from resolveName is tried
	    	// with the same mapping; an attribute matching neither is ignored.
	    	if (!isRead)
	    	{
	    		// retry with the resolved attribute name
		    	switch (attributeNames.indexOf(resolveName(reader)) )
		        {
		            case 0:
		            	lat = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
		
		                break;
		            case 1:
		            	lon = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
		
		                break;
		            case 2:
		            	rev = XmlNumberConverter.parseFloat(reader.getAttributeValue()) / 60000f;
		
		                break;
			    	default:
			    		break;
		        }
	    	}
    	}
			// Returns the reader from the last attribute to the element node, which readContent's
			// isEmptyElement check and child loop expect.
			reader.moveToElement(); 
	}

	public GeoPoint (XmlReader reader)
	{
		super();
		readFrom(reader);
	}
	public GeoPoint ()
	{
		super();
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		lat = Float.NaN;
		lon = Float.NaN;
		rev = Float.NaN;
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
	public void writeXml (String prefixOut, RelationshipUriResolver resolver,
			String currentPrefix)
	{
		resolver.addRelationship(prefixOut, currentPrefix, null);
		// Trace: lat 90.0 gives 90.0 * 60000 = 5400000. A product ending in .5 would round to the
		// even integer before checkRange and conversion to text. lon and rev use the same scale.
		resolver.setAttributeValue("lat", XmlNumberConverter.toXmlString(TypeChecks.checkRange(MathHelper.roundToEven(lat * 60000f), 14)));
		resolver.setAttributeValue("lon", XmlNumberConverter.toXmlString(TypeChecks.checkRange(MathHelper.roundToEven(lon * 60000f), 14)));
		resolver.setAttributeValue("rev", XmlNumberConverter.toXmlString(TypeChecks.checkRange(MathHelper.roundToEven(rev * 60000f), 14)));
		resolver.endElement();
	}

	public final float getLat()
    {
        return lat;
    }

    /**
     * Setters take the unscaled value, and writeXml applies the 60000 factor on output.
     */
    public final void setLat(float value)
    {
    	lat = value; 
    }

    public final float getLon()
    {
        return lon;
    }

    public final void setLon(float value)
    {
        lon = value;
    }

    public final float getRev()
    {
        return rev;
    }

    public final void setRev(float value)
	{
		rev = value;
	}

	public abstract static class RotationSetter extends ConversionBase
	{}

	public abstract static class RotationGetter extends ConversionBase
	{
		abstract public GeoPoint get();
	}

}
