/*
 * Keeps a two-way registry between nodes and their normalized names, and uses it to link layout
 * elements and rectangles back to nodes. getValue registers a node on first request under the name
 * from valueSource. load walks the Placement trees and attaches each named Element2 to the entry
 * with the same name. applyTo finds a node's rectangle by its upper-cased name in the map given to
 * setRectangleMap. getStyleNode and findStyleNode build StyleNode objects from these lookups.
 */
package com.aspose.slides.internal.styling;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.bezier.Anchor;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.dom.EntityReference;
import com.aspose.slides.internal.dom.GeometryDefaults;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.htmlutils.Operators;
import com.aspose.slides.internal.naming.ElementNameSource;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringExtensions;

public class StyleResolver implements StyleNodeProvider
{
	/**
	 * Registry record holding a normalized name, its node, and the layout elements that collect
	 * found under that name.
	 */
	private static class NodeEntry
	{
		public NodeEntry(String name, GeometryDefaults node)
		{
			this.name = name;
			this.node = node;
			children = new List<Element2>();
		}

		private String name;
		public final String getName()
		{
			return name;
		}

		private GeometryDefaults node;
		public final GeometryDefaults getNode()
		{
			return node;
		}

		private List<Element2> children;
		public final List<Element2> getChildren()
		{
			return children;
		}
	}

	private Dictionary<String, NodeEntry> entriesByName;
	private Dictionary<GeometryDefaults, NodeEntry> entriesByNode;
	private ElementNameSource valueSource;
	private EntityReference owner;
	public final EntityReference getOwner()
	{
		return owner;
	}

	public StyleResolver(EntityReference owner, ElementNameSource valueSource)
	{
		entriesByNode = new Dictionary<GeometryDefaults, NodeEntry>();
		entriesByName = new Dictionary<String, NodeEntry>();
		this.owner = owner;
		this.valueSource = valueSource;
	}

	private Placement[] placements;
	public final Placement[] getPlacements()
	{
		return placements;
	}

	public final String getValue(GeometryDefaults node)
	{
		NodeEntry entry = null;

		// A node that is already registered returns its cached name without asking valueSource
		// again.
		if (entriesByNode.containsKey(node))
		{
			entry = findEntry(node);
			return entry.getName();
		}

		String name = valueSource.getName(node);

		// A null or empty name is returned without being registered, so valueSource is asked again
		// on every call for that node.
		if (name == null || name.length() == 0)
		{
			return name;
		}

		// Names are stored normalized; findNode and collect normalize the same way before looking
		// them up.
		name = StringExtensions.normalizeName(name);
		entry = new NodeEntry(name, node);
		register(entry);

		return name;
	}

	public final GeometryDefaults findNode(Element2 element)
	{
		if (StringExtensions.isNullOrEmpty(element.getName()))
		{
			return null;
		}

		// Returns null for an element with no name or one whose name was never registered through
		// getValue.
		NodeEntry entry = lookupEntry(StringExtensions.normalizeName(element.getName()));

		if (entry == null)
		{
			return null;
		}

		return entry.getNode();
	}

	@Override
	public final StyleNode getStyleNode(GeometryDefaults element)
	{
		Operators.checkNotNull(element, "element");

		// The rectangle starts as a copy of EMPTY, so an element with no matching rectangle still
		// gets a StyleNode with empty bounds.
		FloatRectangle rect = FloatRectangle.EMPTY.copy();
		FloatRectangle[] rectRef = { rect };
		applyTo(element, rectRef);
		rectRef[0].copyTo(rect);

		return new StyleNode(element, rect.copy(), this);
	}

	@Override
	public final StyleNode findStyleNode(Element2 node)
	{
		Operators.checkNotNull(node, "node");

		GeometryDefaults element = findNode(node);

		if (element == null)
		{
			return null;
		}

		return getStyleNode(element);
	}

	public final void load(Placement[] flows)
	{
		// Only elements whose names already have entries are attached, so nodes must be registered
		// through getValue before load; elements with unknown names are skipped.
		placements = flows;

		for (Placement flow : flows)
		{
			collect(flow);
		}
	}

	private void collect(Element2 node)
	{
		if (!StringExtensions.isNullOrEmpty(node.getName()))
		{
			NodeEntry entry = lookupEntry(StringExtensions.normalizeName(node.getName()));

			if (entry != null)
			{
				entry.getChildren().addItem(node);
			}
		}

		// Recurses depth-first into the children of Anchor elements; other elements are treated as
		// leaves.
		Anchor anchor = TypeChecks.asType(node, Anchor.class);

		if (anchor != null)
		{
			for (int i = 0; i < anchor.getChildCount(); i++)
			{
				collect(anchor.getChild(i));
			}
		}
	}

	private void register(NodeEntry entry)
	{
		// Each entry is added to both dictionaries, keeping the node and name lookups in step.
		entriesByNode.addItem(entry.getNode(), entry);
		entriesByName.addItem(entry.getName(), entry);
	}

	private NodeEntry lookupEntry(String name)
	{
		if (!entriesByName.containsKey(name))
		{
			return null;
		}

		return entriesByName.get_Item(name);
	}

	private NodeEntry findEntry(GeometryDefaults node)
	{
		if (!entriesByNode.containsKey(node))
		{
			return null;
		}

		return entriesByNode.get_Item(node);
	}

	private Dictionary<String, FloatRectangle> rectangleMap;
	public final void setRectangleMap(Dictionary<String, FloatRectangle> value)
	{
		rectangleMap = value;
	}

	/**
	 * setRectangleMap must be called first, and its keys are compared with the upper-cased name.
	 * Returns false and leaves rect[0] untouched when the node is not registered or its name has
	 * no rectangle.
	 */
	public final boolean applyTo(GeometryDefaults element, FloatRectangle[] rect)
	{
		NodeEntry entry = findEntry(element);

		if (entry == null)
		{
			return false;
		}

		String name = StringExtensions.toUpperInvariant(entry.getName());

		if (!rectangleMap.containsKey(name))
		{
			return false;
		}

		rectangleMap.get_Item(name).copyTo(rect[0]);

		return true;
	}
}
