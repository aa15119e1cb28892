/*
 * Reads an element whose attributes are all ignored and whose child elements are all skipped up to
 * the matching end tag. It writes the element back as a bare opening and closing tag under the
 * given prefix and name. No state is kept, so a read and a later write carry no content between
 * them.
 */
package com.aspose.slides.internal.odf;

public class EmptyElement4 extends BaseElement
{

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xr) {
		String elementName = xr.getName();
		parseAttributes(xr);
		// A self-closing tag has no children and no end tag, so the loop must not run.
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
	}

	public EmptyElement4(com.aspose.slides.ms.System.Xml.XmlReader xr)
	{
		readFrom(xr);
	}

	public EmptyElement4()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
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
		ns.endElement();
	}
	private static final com.aspose.slides.internal.util.NameIndex attrNames = new com.aspose.slides.internal.util.NameIndex(
		"");
}
