/*
 * Reads and writes a diagram drawing element whose one recognized child is a shape tree. Reading
 * walks the child nodes of the current element, builds an SpTree from an spTree child and skips
 * every other child. Building from scratch creates an empty SpTree through createChildren instead.
 * Writing opens the element, declares the drawing, relationship, math, word processing,
 * compatibility and presentation namespaces the resolver does not yet know, hands the tree to its
 * own writeXml and closes the element, while getTree exposes the tree to callers.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlutil.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramDrawingElement extends ElementBase
{
	private SpTree tree;

	public DiagramDrawingElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public DiagramDrawingElement()
	{
		initialize();
	}

	/**
	 * The switch in readContent treats index 0 as spTree and sends every other index to the
	 * skipping branch.
	 */
	private static final NameIndex elementKeys = new NameIndex("spTree");

	@Override
	protected void readContent(XmlReader reader)
	{
		String endTagName;
		boolean empty;
		// The name is captured before any read so the loop can recognize this element's own end
		// tag among the child nodes.
		endTagName = reader.getLocalName();
		ParseAttributes(reader);
		empty = reader.isEmptyElement();
		if (empty) return;
		// set after an unknown child was skipped; the reader then already stands on the next node
		int skipped = 0;
		// node type 1 is an element start, 15 an element end
		while ((skipped != 0 && !reader.isEof() || reader.read())
				&& (!(reader.getNodeType() == 15 && StringUtil.areEqual(
				reader.getLocalName(), endTagName))))
		{
			skipped = 0;
			if (reader.getNodeType() != 1)
				continue;
			switch (elementKeys.indexOf(reader.getLocalName()))
			{
				case 0:
					// A later spTree child replaces an earlier one, so only the last is kept.
					this.tree = new SpTree(reader);
					break;
				default:
					// Skipping consumes the unknown child together with all its descendants.
					reader.skip();
					skipped = 1;
					break;
			}
		}
	}

	private void ParseAttributes(XmlReader reader)
	{}

	@Override
	protected void setDefaults()
	{}

	@Override
	protected void initDelegates()
	{

	}

	@Override
	protected void createChildren()
	{
		this.tree = new SpTree();
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver,
						 String relKey)
	{
		// The opening element always uses the dsp prefix, whatever prefix is passed in.
		resolver.addRelationship("dsp",
				relKey, "http://schemas.microsoft.com/office/drawing/2008/diagram");

		// Each namespace below is declared only when resolveUri finds no binding for it, so a
		// namespace already in scope is not declared twice.
		if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null)
		{
			resolver.addMappedRelationship("xmlns", "a", null,
					"http://schemas.openxmlformats.org/drawingml/2006/main");
		}

		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null)
		{
			resolver.addMappedRelationship(
					"xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		}

		if (resolver.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/math") == null)
		{
			resolver.addMappedRelationship(
					"xmlns", "m", null, "http://schemas.openxmlformats.org/officeDocument/2006/math");
		}

		if (resolver.resolveUri("http://schemas.openxmlformats.org/wordprocessingml/2006/main") == null)
		{
			resolver.addMappedRelationship(
					"xmlns", "w", null, "http://schemas.openxmlformats.org/wordprocessingml/2006/main");
		}

		if (resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing") == null)
		{
			resolver.addMappedRelationship(
					"xmlns",
					"wp",
					null,
					"http://schemas.openxmlformats.org/drawingml/2006/wordprocessingDrawing");
		}

		if (resolver.resolveUri("http://schemas.microsoft.com/office/drawing/2010/main") == null)
		{
			resolver.addMappedRelationship(
					"xmlns", "a14", null, "http://schemas.microsoft.com/office/drawing/2010/main");
		}

		if (resolver.resolveUri("http://schemas.openxmlformats.org/markup-compatibility/2006") == null)
		{
			resolver.addMappedRelationship(
					"xmlns", "mc", null, "http://schemas.openxmlformats.org/markup-compatibility/2006");
		}

		if (resolver.resolveUri("http://schemas.openxmlformats.org/presentationml/2006/main") == null)
		{
			resolver.addMappedRelationship(
					"xmlns", "p", null, "http://schemas.openxmlformats.org/presentationml/2006/main");
		}

		// tree is used without a null check, so it must have been set by createChildren or by an
		// spTree child before writing.
		this.tree.writeXml("dsp", resolver,
				"spTree");

		resolver.endElement();
	}

	public final XmlShapeBase getTree()
	{
		return this.tree;
	}
}
