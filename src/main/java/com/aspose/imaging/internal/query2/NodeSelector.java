package com.aspose.imaging.internal.query2;

import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.collections.NodeList2;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.parsing.ParsedNode;
import com.aspose.imaging.internal.enums.ValueConverter;

class NodeSelector
	{

		/**
		 * A parsed query node with an optional capture name.
		 */
		static class Selector2 extends QueryNode
		{
	///#region Constructors (1) 

			/**
			 * Assembles a concrete {@link QueryNode}.
			 */
			public Selector2(ParsedNode parsed)
			{
				super(parsed);
			}

	///#endregion Constructors 

	///#region Properties (2) 

			/**
			 * The name under which a matched node is recorded, if one was given.
			 */
			public String name;
			/**
			 * Whether the node name has to match as well.
			 */
			public boolean namespaced;

	///#endregion Properties 

	///#region Methods (1) 

			/**
			 * The textual form of the query node, prefixed with its capture name if there is one.
			 */
			@Override
			public String toString()
			{
				return name != null 
					? StringUtils2.concat(new String[]{"%", name, ":", super.toString()})
					: super.toString();
			}

	///#endregion Methods 
		}

		/**
		 * Creates the query nodes for the parser.
		 */
		private static class NodeFactory extends HexWriter
		{
	///#region Methods (1) 

			/**
			 * Builds a {@link Selector2}.
			 */
			@Override
			public Object create(ParsedNode node)
			{
				return new Selector2(node);
			}

	///#endregion Methods 
		}

		/**
		 * A query node whose kind and name are not checked when matching.
		 */
		static class TypeNode extends Selector2
		{

			public TypeNode(ParsedNode parsed)
				{
					super(parsed);
				}
		}

		/**
		 * A visitor that only needs the visited node.
		 */
		public static abstract class ObjectVisitor implements NodeVisitor
			{
			/**
			 * <summary> Visits a given node.</summary>

			 * <param name="node">The current node.</param>

			 */
			public abstract void visit(Object node);

			/**
			 * <summary> Visits a given node.</summary>
			 * <param name="node">The current node.</param>

			 * <param name="parent">The possibly-null parent of the current node.</param>
			 * <param name="position">The zero-based position of the node in its parent.</param>
			 * <param name="output">The nodes recorded by name for this match, or null.</param>
			 */
			@Override
			public void visit(Object node, Object parent, int position, IndexMap output)
			{
				visit(node);
			}
		}

		/**
		 * Reads kind, name and children of the nodes.
		 */
		protected NodeAccessor accessor;

		/**
		 * Maps the given names to their positions.
		 **/
		protected IndexMap index;

		/**
		 * <summary>Creates a selector that reads nodes through the given accessor.</summary>
		 */
		public NodeSelector(NodeAccessor a)
		{
			accessor = a;
		}

		public NodeSelector(NodeAccessor a, IndexMap results)
		{
			accessor = a;
			index = results;
		}

		public NodeSelector(NodeAccessor a, String[] names)
		{
			accessor = a;
			index = buildIndex(names);
		}

		public NodeSelector(String[] names)
		{
			this(null, names);
		}

		/**
		 * Maps each name from position 4 on to its position.
		 */
		public static IndexMap buildIndex(String[] names)
		{
			IndexMap index = new AttributeMap();

			if (names == null)
				return index;
			// Names start at position 4, so an array of 4 or fewer names yields an empty map; a
			// later duplicate replaces or adds to an earlier one, as AttributeMap.add allows.
			for (int i = 4; i < names.length; i++)
			{
				index.add(names[i], Integer.valueOf(i));
			}
			return index;

		}

		/**
		 * <summary>Gets the number stored in the index under the given name.</summary>

		 * <param name="name">The name of the entry.</param>
		 * <returns> The stored number, or 0 if there is none.</returns>
		 */
		public int getInt(String name)
		{
			if (index == null)
				return 0;
			Object value = index.get(name);
			// A missing index, or a name with no entry, gives 0, so a stored 0 cannot be told
			// apart from an absent name.
			return value != null
				? ValueConverter.requireNonNull(value, Integer.TYPE).intValue()
				: 0;
		}

		/**
		 * <summary> Groups all nodes of a tree by their kind.</summary>

		 * <param name="root">The root of the tree.</param>
		 */
		public IndexMap collectByDepth(Object root)
		{
			AttributeMap index = new AttributeMap();
			addByDepth(root, index);
			return index;
		}

		/**
		 * Adds each node to the list for its kind in pre-order, parent before children, so every
		 * list keeps document order.
		 */
		protected void addByDepth(Object parent, IndexMap output)
		{

			if (parent == null)
				return;
			int depth = accessor.getKind(parent);
			// A value under this kind that is not a NodeList2 is treated as absent and replaced by
			// a new list.
			NodeList2 roster = ValueConverter.tryCast(output.get(Integer.valueOf(depth)), NodeList2.class);
			if (roster == null)
			{
				roster = new ArrayNodeList();
				output.set(Integer.valueOf(depth), roster);
			}

			roster.add(parent);
			int attributes = accessor.getChildCount(parent);
			for (int i = 0; i < attributes; i++)
			{
				addByDepth(accessor.getChild(parent, i), output);
			}
		}

		/**
		 * <summary> Collects all nodes of the given kind in a tree.</summary>

		 * <param name="parent">The root of the tree.</param>
		 * <param name="depth">The node kind to collect.</param>
		 * <returns> A node collection containing the found nodes.</returns>
		 */
		public NodeList2 selectDepth(Object parent, int depth)
		{
			ArrayNodeList roster = new ArrayNodeList();
			visitDepth(parent, depth, new SinkVisitor(roster));
			return roster;
		}

		/**
		 * <summary> Selects all nodes that match a given query.</summary>

		 * <param name="parent">The root of the tree.</param>
		 * <param name="name">The query.</param>
		 * <returns> The matching nodes, or null if the query cannot be used.</returns>
		 */
		public NodeList2 selectAll(Object parent, String name)
		{
			ArrayNodeList roster = new ArrayNodeList();
			Selector2 typed = (Selector2)new QueryParser(new QueryLexer(name), this, new NodeFactory()).parse();
			// A query that fails to parse, is empty, or is only a TypeNode (which would match any
			// kind) is refused, and the caller gets null rather than an empty list.
			if (typed == null
				|| typed.isEmpty()
				|| ObjectUtils.getType(typed) == ValueConverter.getTypeInfo(TypeNode.class))
			{
				return null;

			}
			// The walk visits only nodes whose kind equals the query root's kind; matchQuery then
			// checks the rest of the shape.
			visitDepth(parent, typed.getKind(), new CollectingVisitor(this, typed, roster));
			return roster;
		}

		public static Object childAt(Object node, int ordinal)
		{
			return null;
		}
		public static Object childNamed(Object node, String name)
		{
			return null;
		}

		/**
		 * <summary> Visits all nodes of the given kind in a tree.</summary>

		 * <param name="node">The root of the tree.</param>
		 * <param name="depth">The node kind to visit.</param>
		 * <param name="visitor">The visitor to call.</param>
		 */
		public void visitDepth(Object node, int depth, NodeVisitor visitor)
		{
			// The root is visited with a null parent and position 0.
			visitDepthRecursive(node, null/*parent*/, 0/*position*/, depth, visitor);
		}
		/**
		 * <summary> Visits the node and its descendants that are of the given kind.</summary>

		 * <param name="node">The current node.</param>
		 * <param name="parent">The possibly-null parent of the current node.</param>
		 * <param name="position">The zero-based position of the node in its parent.</param>
		 */
		protected void visitDepthRecursive(Object node, Object parent, int position, int depth, NodeVisitor visitor)
		{
			if (node == null)
				return;
			int depth2 = accessor.getKind(node);

			// A node of the wanted kind is visited before its children, and matching does not stop
			// the descent, so nested matches are visited too.
			if (depth2 == depth)
				visitor.visit(node, parent, position, null);
			int attributes = accessor.getChildCount(node);
			for (int i = 0; i < attributes; i++)
			{
				visitDepthRecursive(accessor.getChild(node, i), node,
					i, depth, visitor);
			}
		}
		/**
		 * <summary> Visits all nodes that match a given query.</summary>

		 * <param name="node">The root of the tree.</param>
		 * <param name="name">The query.</param>
		 * <param name="visitor">The visitor to call with the nodes recorded for each match.</param>
		 */
		public void visitMatches(Object node, String name, NodeVisitor visitor)
		{
			Selector2 parsed = (Selector2)new QueryParser(new QueryLexer(name), this, new NodeFactory()).parse();
			// Such a query is dropped without calling the visitor at all.
			if (parsed == null
				|| parsed.isEmpty()
				|| ObjectUtils.getType(parsed) == ValueConverter.getTypeInfo(TypeNode.class))
			{
				return;
			}

			visitDepth(node, parsed.getKind(), new FilteredVisitor(this, parsed, visitor));
		}

		/**
		 * <summary>Tests whether a node matches a given query.</summary>

		 * <param name="node">The node to test.</param>
		 * <param name="name">The query.</param>
		 * <param name="output">Receives the nodes recorded by name, or null.</param>
		 * <returns> Whether the node matches.</returns>
		 */
		public boolean matchCollect(Object node, String name, IndexMap output)
		{
			Selector2 query = (Selector2)new QueryParser(new QueryLexer(name), this, new NodeFactory()).parse();
			return matchQuery(node, query, output);
		}
		public boolean matches(Object node, String name)
		{
			return matchCollect(node, name, null/* IndexMap*/);
		}

		/**
		 * Matches a node against a query tree of exactly the same shape: same child count at every
		 * level and each child matched in order. The output map is written as matching goes, so
		 * after a failed match it can hold entries from the partial match.
		 */
		private boolean matchQuery(Object node, Selector2 query, IndexMap out)
		{
			if (node == null || query == null)
				return false;

			// A TypeNode skips the kind and name checks but still requires the child count and
			// children to match.
			if (ObjectUtils.getType(query) != ValueConverter.getTypeInfo(TypeNode.class))
			{
				if (accessor.getKind(node) != query.getKind())
					return false;

				if (query.namespaced)
				{
					if (!StringUtils2.areEqual(accessor.getNodeName(node), query.getNodeName()))
						return false;
				}
			}
			// A capture name seen again deeper in the tree replaces the earlier node under that
			// name.
			if (query.name != null && out != null)
				out.set(query.name, node);
			int attributes = accessor.getChildCount(node);
			// Child counts must be equal; extra children on the node fail the match even if the
			// leading ones fit.
			if (attributes != query.getChildCount())
				return false; // fail on unmatched child count

			for (int i = 0; i < attributes; i++)
			{
				if (!matchQuery(accessor.getChild(node, i), (Selector2)query.getChild(i), out))
					return false; // fail on unmatched children of any kind
			}
			return true;
		}
		/**
		 * <summary> Parses an expression, building its nodes through the accessor.</summary>

		 * <param name="expression">The expression.</param>
		 */
		public Object evaluate(String expression)
		{
			// Unlike the select methods, this parse builds its nodes through the accessor, not
			// through NodeFactory.
			return new QueryParser(new QueryLexer(expression), this, accessor)
				.parse();
		}

		public static boolean deepEquals(Object node1, Object node2, NodeAccessor accessor)
		{
			return deepEqualsWith(node1, node2, accessor);
		}

		public boolean isEqualTo(Object node1, Object node2)
		{
			return deepEqualsWith(node1, node2, accessor);
		}
		/**
		 * Two nulls are not equal here; a null on either side makes the result false, including
		 * for null children.
		 */
		protected static boolean deepEqualsWith(Object node1, Object node2, NodeAccessor accessor)
		{
			if (node1 == null || node2 == null)
				return false;

			if (accessor.getKind(node1) != accessor.getKind(node2))
				return false;
			if (!StringUtils2.areEqual(accessor.getNodeName(node1), accessor.getNodeName(node2)))
				return false;

			int attrs = accessor.getChildCount(node1);
			if (attrs != accessor.getChildCount(node2))
				return false;
			for (int i = 0; i < attrs; i++)
			{
				if (!deepEqualsWith(accessor.getChild(node1, i), accessor.getChild(node2, i), accessor))
					return false;
			}
			return true;
		}

		/**
		 * <summary> Visits a node.</summary>
		 */
		public interface NodeVisitor
		{
			void visit(Object node, Object parent, int position, IndexMap output);
		}

		private static final class CollectingVisitor implements NodeVisitor
		{

			private NodeSelector selector;
			private Selector2 query;
			private NodeList2 collector;
			/**
			 * <summary> Initialises the instance.</summary>

			 * <param name="query">The parsed query.</param>
			 * <param name="collector">Receives the matching nodes.</param>
			 */
			public CollectingVisitor(NodeSelector selector, Selector2 query, NodeList2 collector)
			{
				this.selector = selector;
				this.query = query;
				this.collector = collector;
			}

			@Override
			public void visit(Object node, Object parent, int position, IndexMap output)
			{
				// No capture map is passed, so names in the query are ignored for collected nodes.
				if (selector.matchQuery(node, query, null))
				{
					collector.add(node);
				}
			}
		}

		private static final class FilteredVisitor implements NodeVisitor
		{
			private NodeSelector selector;
			private Selector2 query;
			private NodeVisitor next;
			/**
			 * One map is reused for every visit and cleared first, so the next visitor must copy
			 * any entries it wants to keep after its call returns.
			 */
			private AttributeMap scratch = new AttributeMap();
		/**
		 * <summary> Initialises the instance.</summary>

		 * <param name="output">The parsed query.</param>
		 * <param name="next">The visitor called for each matching node.</param>
		 */
			public FilteredVisitor(NodeSelector selector, Selector2 output, NodeVisitor next)
			{
				this.selector = selector;
				this.query = output;
				this.next = next;
			}

			@Override
			public void visit(Object node, Object parent, int position, IndexMap output)
			{
				// Clearing first keeps captures from an earlier node from leaking into this match.
				scratch.clear();
				if (selector.matchQuery(node, query, scratch))
				{
					this.next.visit(node, parent, position, scratch);
				}
			}
		}

		private final static class SinkVisitor extends ObjectVisitor
		{
			private NodeList2 collector;
			/**
			 * <summary> Initialises the visitor.</summary>
			 */
			public SinkVisitor(NodeList2 collector)
			{
				this.collector = collector;
			}

			@Override
			public void visit(Object node)
			{
				collector.add(node);
			}
		}
	}
