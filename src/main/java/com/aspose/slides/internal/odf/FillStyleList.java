/*
 * Holds an ordered list of fill elements, each stored with its tag name so that writing can pick
 * the right type. Reading walks the children, builds one typed element per recognized fill tag and
 * skips anything else. The factory from getFillFactory lets a caller append a new, empty fill by
 * tag name instead. writeXml emits the fills in list order inside the list's own element. The tag
 * order in fillNames must match the case numbers in readContent, addFill and writeXml.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;

import java.util.Iterator;

public class FillStyleList extends BaseElement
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
				// Each case index is the position of the tag in fillNames, e.g. a child "gradFill"
				// gives index 2 and becomes a GradientFill; repeated fill tags are all kept, in
				// document order.
				switch (fillNames.indexOf(xr.getName())) {
				case 0:
					DrawingMlNamespaceElement noFill = new DrawingMlNamespaceElement(xr);
					fills.addItem(new NamedElement2("noFill", noFill));
					break;
				case 1:
					ColorChoice2 solidFill = new ColorChoice2(xr);
					fills.addItem(new NamedElement2("solidFill", solidFill));
					break;
				case 2:
					GradientFill gradFill = new GradientFill(xr);
					fills.addItem(new NamedElement2("gradFill", gradFill));
					break;
				case 3:
					BlipFillProperties blipFill = new BlipFillProperties(xr);
					fills.addItem(new NamedElement2("blipFill", blipFill));
					break;
				case 4:
					PatternFillProperties pattFill = new PatternFillProperties(xr);
					fills.addItem(new NamedElement2("pattFill", pattFill));
					break;
				case 5:
					GroupFillData grpFill = new GroupFillData(xr);
					fills.addItem(new NamedElement2("grpFill", grpFill));
					break;
				default:
					// Unknown children, including their subtrees, are dropped and do not appear
					// when writing.
					xr.skip();
					c = true;
				}
			}
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader xr) {
	}

	public FillStyleList(com.aspose.slides.ms.System.Xml.XmlReader xr)
	{
		readFrom(xr);
	}

	public FillStyleList()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// Both readContent and addFill append to this list, so it has to exist before either runs.
		fills = new List<NamedElement2>();
	}

	@Override
	protected void initDelegates()
	{
		// The factory forwards to addFill, so each create call appends a new fill to this list and
		// returns it.
		fillFactory = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_FillStyleListElementData.AddFillPropertiesInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name)
			{
				return addFill(name);
			}};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver ns, String tagName)
	{
		ns.addRelationship(prefix, tagName, null);
		Iterator<NamedElement2> enumerator = fills.iterator();
		try
		{
			while (enumerator.hasNext())
			{
				NamedElement2 fillsChild = enumerator.next();
				// The cast is chosen by the stored name, so an element must be of the type its
				// name maps to, or a ClassCastException follows; a name outside fillNames matches
				// no case and that entry is not written.
				switch (fillNames.indexOf(fillsChild.getName()))
				{
				case 0:
					((DrawingMlNamespaceElement) fillsChild.getElement()).writeXml("a", ns, fillsChild.getName());
					break;
				case 1:
					((ColorChoice2) fillsChild.getElement()).writeXml("a", ns, fillsChild.getName());
					break;
				case 2:
					((GradientFill) fillsChild.getElement()).writeXml("a", ns, fillsChild.getName());
					break;
				case 3:
					((BlipFillProperties) fillsChild.getElement()).writeXml("a", ns, fillsChild.getName());
					break;
				case 4:
					((PatternFillProperties) fillsChild.getElement()).writeXml("a", ns, fillsChild.getName());
					break;
				case 5:
					((GroupFillData) fillsChild.getElement()).writeXml("a", ns, fillsChild.getName());
					break;
				}			}
		}
		finally
		{
			if (com.aspose.slides.internal.util.TypeChecks.isInstance(enumerator, com.aspose.slides.ms.System.IDisposable.class))
			{
				((com.aspose.slides.ms.System.IDisposable)enumerator).dispose();
			}
		}
		ns.endElement();
	}

	public final NamedElement2.ElementFactory getFillFactory()
	{
		return fillFactory;
	}

	/**
	 * Maps a tag name to a new default element of the matching type, e.g. "pattFill" gives a
	 * PatternFillProperties; the result goes to the end of fills, so a later write places it after
	 * all existing fills.
	 */
	private NamedElement2 addFill(String name)
	{
		NamedElement2 set;
		switch (fillNames.indexOf(name))
		{
		case 0:
			set = new NamedElement2("noFill", new DrawingMlNamespaceElement());
			break;
		case 1:
			set = new NamedElement2("solidFill", new ColorChoice2());
			break;
		case 2:
			set = new NamedElement2("gradFill", new GradientFill());
			break;
		case 3:
			set = new NamedElement2("blipFill", new BlipFillProperties());
			break;
		case 4:
			set = new NamedElement2("pattFill", new PatternFillProperties());
			break;
		case 5:
			set = new NamedElement2("grpFill", new GroupFillData());
			break;
		default:
			// An unrecognized name stops here, before anything is appended to fills.
			throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
		}
		fills.addItem(set);
		return set;
	}

	private static final com.aspose.slides.internal.util.NameIndex fillNames = new com.aspose.slides.internal.util.NameIndex(
		"noFill",
		"solidFill",
		"gradFill",
		"blipFill",
		"pattFill",
		"grpFill");
	private List<NamedElement2> fills;
	private NamedElement2.ElementFactory fillFactory;

	public final NamedElement2[] getFills()
	{
		return fills.toArray(new NamedElement2[0]);
	}
}
