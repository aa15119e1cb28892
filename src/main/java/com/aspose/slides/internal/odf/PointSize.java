/*
 * Holds a size in points, read from and written to the integer attribute z, which the code scales
 * by 12700 per point. Child elements are skipped, and a size of exactly zero writes no attribute
 * at all.
 */
package com.aspose.slides.internal.odf;

public class PointSize extends BaseElement
{

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xr) {
		String elementName = xr.getName();
		parseAttributes(xr);
		if (xr.isEmptyElement()) return;

		// c is set when skip() has already moved the reader to the next node
		boolean c = false;

		// node type 15 is an end element, 1 is a start element
		while ((c && !xr.isEof() || xr.hasNext())
				&& (xr.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.isEqual(xr.getName(), elementName))) {
			c = false;
			if (xr.getNodeType() == 1) {
				switch (attrNames.indexOf(xr.getName()))
				{
				default:
					xr.skip();
					c = true;
				}
			}
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xr) {
		while(xr.moveToNextAttribute())
		{
			if ("xmlns".equals(xr.getAttributeName())) continue;

			boolean c = true;
			switch (attrNames.indexOf(xr.getAttributeLocalName()))
			{
			case 0:
				// the attribute holds EMUs, 12700 per point
				points = com.aspose.slides.ms.System.Xml.XmlConvert.toInteger(xr.getAttributeValue()) / 12700.0;
				break;
			default:
				c = false;
			}
			if (!c)
				switch (attrNames.indexOf(resolveName(xr)))
				{
				case 0:
					points = com.aspose.slides.ms.System.Xml.XmlConvert.toInteger(xr.getAttributeValue()) / 12700.0;
					break;
				default:
					break;
				}
		}
		xr.moveToElement();
	}

	public PointSize(com.aspose.slides.ms.System.Xml.XmlReader xr)
	{
		readFrom(xr);
	}

	public PointSize()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Zero is treated as unset, so writeXml leaves out z in that case.
		points = 0.0;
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
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver ns, String tagName)
	{
		ns.addRelationship(prefix, tagName, null);
		if (points != 0.0)
			ns.setAttributeValue("z", com.aspose.slides.ms.System.Xml.XmlConvert.toString(com.aspose.slides.internal.util.TypeChecks.toLong(com.aspose.slides.ms.System.MathUtil.round(points * 12700.0), 14)));
		ns.endElement();
	}

	public final double getPoints()
	{
		return points;
	}

	public final void setPoints(double points)
	{
		// No range check is made here; the value is only scaled and rounded when written.
		this.points = points;
	}

	private double points;
	private static final com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex(
		"z");

	public static abstract class PointSizeFactory extends com.aspose.slides.ms.System.ConversionBase
	{
		public abstract PointSize create();
	}
}
