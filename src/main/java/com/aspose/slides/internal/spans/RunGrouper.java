/*
 * Turns a flat sequence of elements into a new tree. For each element it reads the chain of
 * container ancestors and the nearest break group, then closes containers the element is no longer
 * inside and opens copies of the ones it newly enters. The element is attached either to its break
 * group or to the innermost open copy. Two parallel stacks hold the open original containers and
 * their copies in lockstep, and a copy is attached to the copy below it, or to the roots, only
 * when popped. lastKey, pendingBreak and currentBreak carry the previous element's state, so a
 * break group closes when the group or the element index changes.
 */
package com.aspose.slides.internal.spans;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Stack;
import com.aspose.slides.internal.imports.Cursor;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.static_.Ancestor;
import com.aspose.slides.internal.static_.Flags;
import com.aspose.slides.internal.static_.Token;
import com.aspose.slides.internal.switch_.BreakGroup;
import com.aspose.slides.internal.switch_.Container;
import com.aspose.slides.internal.switch_.Element;
import com.aspose.slides.internal.switch_.EexecBase;
import com.aspose.slides.internal.switch_.Marker;
import com.aspose.slides.internal.switch_.Prefix;
import com.aspose.slides.internal.switch_.TriangleEdge;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Groups elements into trees of containers and break groups.
 */
public class RunGrouper {
	private List<Element> inputs;
	private List<Element> roots;
	/**
	 * Index of the last element placed, -1 until one is placed; a change of index closes the
	 * current break group.
	 */
	private int lastKey;
	/**
	 * Break group of the last element placed, or null.
	 */
	private BreakGroup pendingBreak;
	/**
	 * Break group now collecting elements: a fresh copy for most groups, but the input group
	 * itself for EexecBase.
	 */
	private BreakGroup currentBreak;
	/**
	 * Original containers currently open, innermost on top; parentStack holds their copies at the
	 * same depths.
	 */
	private Stack openNodes;
	private Stack parentStack;
	/**
	 * Number of times each original container has been opened; this decides which edge flags its
	 * next copy gets.
	 */
	private Dictionary<Container, Integer> counts = new Dictionary<>();

	public RunGrouper(List<Element> inputs) {
		this.inputs = inputs;
		roots = new List<Element>();
		lastKey = -1;
		openNodes = new Stack();
		parentStack = new Stack();
	}

	/**
	 * A null input list yields an empty root list, because the final closing step then has nothing
	 * to close.
	 */
	public final List<Element> buildGroups() {
		if (inputs != null) {
			Iterator iterator = this.inputs.iterator();
			try {
				while (iterator.hasNext()) {
					Element e = (Element) iterator.next();
					processCase(e);
				}
			} finally {
				if (TypeChecks.implementsType(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}

		finishAll();
		return roots;
	}

	private void processCase(Element element) {
		// Both the ancestor chain and the break group come from the element's original parents.
		processBreak(collectNodes(element), findBreak(element), element);
	}

	private void processBreak(List<Container> nodes, BreakGroup breakGroup, Element item) {
		// An element whose break group is the very object held as currentBreak is skipped
		// entirely; this can only happen for EexecBase groups, since other groups are held as
		// copies.
		if (currentBreak == null || breakGroup != currentBreak) {
			// The current break group is closed before containers are popped, so it attaches to
			// the open copy it was built under.
			checkBreak(breakGroup, item);
			popIfNeeded(nodes, breakGroup);
			updateState(nodes, breakGroup, item);
		}
	}

	private boolean breakChanged(BreakGroup breakGroup, Element item) {
		// A change of break group, or of element index, since the last placed element ends the
		// current group.
		if (pendingBreak != null && breakGroup != pendingBreak) {
			return true;
		}

		if (lastKey != -1 && item.getIndex() != lastKey) {
			return true;
		}

		return false;
	}

	private void finishCurrentBreak() {
		finishBreak(null);
	}

	private void finishBreak(BreakGroup breakGrp) {
		if (currentBreak != null) {
			// The finished group goes under the innermost open copy or, with nothing open, among
			// the roots.
			updateBreakSize(currentBreak);
			if (parentStack.size() != 0) {
				((Container) parentStack.peek()).addChild(currentBreak);
			} else {
				roots.addItem(currentBreak);
			}

		}

		currentBreak = null;
	}

	private void checkBreak(BreakGroup breakGroup, Element element) {
		if (breakChanged(breakGroup, element)) {
			finishBreak(breakGroup);
		}
	}

	private boolean needsPop(List<Container> nodes, BreakGroup breakGroup) {
		// With no container ancestors, anything still open must close.
		if (nodes == null || nodes.size() == 0) {
			return this.openNodes.size() != 0;
		}

		if (this.openNodes.size() != 0) {
			Container altItem = nodes.get_Item(0);
			Container openNode = (Container) openNodes.peek();
			// No pop is needed when the nearest ancestor is the top open container or a direct
			// child of it.
			return altItem != openNode && !isParentOf(altItem, openNode);
		}

		return false;
	}

	private void popAll() {
		popTo(null, null);
	}

	private void popTo(List<Container> nodes, BreakGroup breakGroup) {
		// With no ancestors, every open container is closed, each copy added to the copy beneath
		// it and the outermost one to the roots.
		if (nodes == null || nodes.size() == 0) {
			while (this.parentStack.size() != 0) {
				openNodes.pop();
				Container node = (Container) parentStack.pop();
				if (parentStack.size() == 0) {
					roots.addItem(node);
				} else {
					((Container) parentStack.peek()).addChild(node);
				}
			}

		} else {
			// Walks the ancestors nearest first, closing at most one container per ancestor until
			// the top matches. For example, with A,B,C open (C on top) and ancestors D then A, D
			// pops C into B and A pops B into A, stopping with A on top; pushNodes then opens D.
			Cursor ip = new ListCursor<Container>(nodes);
			while (ip.hasNext()) {
				Container np = (Container) ip.next();
				Container top = openNodes.size() != 0 ? ((Container) this.openNodes.peek()) : null;
				// With nothing open, the remaining ancestors are skipped.
				if (top == null) {
					continue;
				}

				if (np == top) {
					break;
				}

				openNodes.pop();
				Container node = (Container) parentStack.pop();
				if (parentStack.size() == 0) {
					roots.addItem(node);
				} else {
					((Container) parentStack.peek()).addChild(node);
				}

				if (openNodes.size() != 0 && openNodes.peek() == np) {
					break;
				}

			}

		}

	}

	private void popIfNeeded(List<Container> nodes, BreakGroup breakGroup) {
		if (needsPop(nodes, breakGroup)) {
			popTo(nodes, breakGroup);
		}
	}

	private void finishAll() {
		finishCurrentBreak();
		popAll();
	}

	private void updateState(List<Container> nodes, BreakGroup breakGroup, Element element) {
		// An element that shares a root with an element already in the root list is not placed; it
		// only closes the current break group and clears pendingBreak.
		if (!matchesRoot(element)) {
			if (nodes != null && nodes.size() != 0) {
				pushNodes(nodes);
			}

			if (breakGroup != null) {
				addToBreak(breakGroup, element);
			} else {
				addToCurrent(element);
			}

			// These two values are what breakChanged compares against for the next element.
			lastKey = element.getIndex();
			pendingBreak = breakGroup;
		} else {
			if (currentBreak != null) {
				finishCurrentBreak();
				pendingBreak = null;
			} else {
				pendingBreak = null;
			}

		}

	}

	private boolean matchesRoot(Element element) {
		Iterator iterator = this.roots.iterator();
		try {
			while (iterator.hasNext()) {
				Element root = (Element) iterator.next();
				if (element.sharesRootWith(root)) {
					return true;
				}
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return false;
	}

	private void pushNodes(List<Container> nodes) {
		List<Container> added = new List<Container>();
		Iterator iterator = nodes.iterator();
		try {
			while (iterator.hasNext()) {
				Container node = (Container) iterator.next();
				// Ancestors are taken nearest first up to the first one already open. The new ones
				// are reversed so the outermost is pushed first and each copy sits above its
				// parent's copy.
				if (openNodes.contains(node)) {
					break;
				}

				added.insertItem(0, node);
				// The count is raised before computeKind reads it, so a first opening sees 1.
				if (counts.containsKey(node)) {
					counts.set_Item(node, Integer.valueOf(counts.get_Item(node).intValue() + 1));
				} else {
					counts.addItem(node, Integer.valueOf(1));
				}

			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		Iterator addedIterator = added.iterator();
		try {
			while (addedIterator.hasNext()) {
				Container node = (Container) addedIterator.next();
				openNodes.push(node);
				// Only the copy on parentStack receives children; the original on openNodes is
				// used for the identity checks against later ancestors.
				parentStack.push(copyWithKind(node, computeKind(node)));
			}
		} finally {
			if (TypeChecks.implementsType(addedIterator, IDisposable.class)) {
				((IDisposable) addedIterator).dispose();
			}
		}

	}

	// Classifies a copied node by how many of its children have been opened so far.
	private int computeKind(Container node) {
		// A container with a single child gets kind 3, for which copyBase adds no edge flags.
		if (node.children.size() == 1) {
			return 3;
		}

		// With three children, the first opening gives 0 (trailing flags), the second 2 (both
		// sides) and the third 1 (leading flags).
		int cnt = counts.get_Item(node).intValue();
		if (cnt == 1) {
			return 0;
		} else if (cnt == node.children.size()) {
			return 1;
		}

		return 2;
	}

	private void addToBreak(BreakGroup breakGroup, Element element) {
		// EexecBase groups are collected as they are, without adding the element; any other group
		// is copied once on first use and receives the element as a child.
		if (TypeChecks.isOfType(breakGroup, EexecBase.class)) {
			currentBreak = breakGroup;
		} else {
			if (currentBreak == null) {
				currentBreak = copyBreak(breakGroup);
			}

			currentBreak.addChild(element);
		}

	}

	private void addToCurrent(Element item) {
		if (parentStack.size() == 0) {
			roots.addItem(item);
		} else {
			((Container) parentStack.peek()).addChild(item);
		}

	}

	private static void updateBreakSize(BreakGroup cur) {
		// Each counted TriangleEdge child adds the group's weight to its total, so two counted
		// edges with weight 5 raise a total of 10 to 20.
		int counted = 0;
		Iterator iterator = cur.getItems().iterator();
		try {
			while (iterator.hasNext()) {
				Element el = (Element) iterator.next();
				if (TypeChecks.isOfType(el, TriangleEdge.class) && ((TriangleEdge) el).isCounted()) {
					counted += 1;
				}
			}
		} finally {
			if (TypeChecks.implementsType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		if (counted > 0) {
			cur.setTotal(cur.getTotal() + counted * cur.getWeight());
		}

	}

	private static BreakGroup findBreak(Element e) {
		BreakGroup g = null;
		// Starts at the element itself, so a break group is its own group; the walk ends with null
		// at the first parent that is not an Element.
		while (g == null) {
			if (TypeChecks.isOfType(e, BreakGroup.class)) {
				g = (BreakGroup) e;
			} else {
				Ancestor altItem = e.getParent();
				if (TypeChecks.isOfType(altItem, Element.class)) {
					e = (Element) altItem;
				} else {
					break;
				}
			}
		}

		return g;
	}

	private static List<Container> collectNodes(Element element) {
		List<Container> nodes = new List<Container>();
		// Starts at the parent, so the element itself is never listed; break groups are left out,
		// but the search continues through their parents.
		Ancestor p = element.getParent();
		while (p != null) {
			if (TypeChecks.isOfType(p, Element.class)) {
				if (TypeChecks.isOfType(p, Container.class) && !TypeChecks.isOfType(p, BreakGroup.class)) {
					nodes.addItem(((Container) p));
				}

				p = ((Element) p).getParent();
			} else {
				p = null;
			}
		}

		return nodes;
	}

	private static boolean isParentOf(Container child, Container parent) {
		return child.getParent() == parent;
	}

	private static Container copyWithKind(Container node, int kind) {
		// The copy keeps the concrete type Prefix or Marker along with its extra state; any other
		// container becomes a plain Container.
		if (TypeChecks.isOfType(node, Prefix.class)) {
			return copyFor((Prefix) node, kind);
		}

		if (TypeChecks.isOfType(node, Marker.class)) {
			return copyNew((Marker) node, kind);
		}

		return copyPlain(node, kind);
	}

	private static Prefix copyFor(Prefix from, int kind) {
		Prefix to = new Prefix();
		if (from != null) {
			copyBase(to, from, kind);
			copyLeadingSuper(to, from);
		}

		return to;
	}

	private static void copyLeadingSuper(Prefix to, Prefix from) {
		Token src = from.getToken();
		// Only the first part of the source token is carried over, as a new token on the copy, and
		// the source token is then linked to it.
		if (src != null) {
			String[] parts = src.getParts();
			if (parts.length > 0) {
				String part0 = parts[0];
				Token dst = new Token(part0, to);
				to.addToken(dst);
				src.link(dst);
			}

		}

	}

	private static Marker copyNew(Marker from, int kind) {
		Marker to = new Marker();
		if (from != null) {
			copyBase(to, from, kind);
			copyNewState(to, from);
		}

		return to;
	}

	private static void copyNewState(Marker to, Marker from) {
		to.setPosition(from.getPosition());
		to.setWeight(from.getWeight());
	}

	private static Container copyPlain(Container from, int kind) {
		Container to = new Container();
		if (from != null) {
			copyBase(to, from, kind);
		}

		return to;
	}

	private static void copyBase(Container to, Container from, int kind) {
		to.setKey(from.getKey());
		switch (kind) {
		case 0: {
			to.addFlag(Flags.TRAILING_OUTER, null);
			to.addFlag(Flags.TRAILING_EDGE, null);
			to.addFlag(Flags.TRAILING_INNER, null);
			break;
		}
		case 1: {
			to.addFlag(Flags.LEADING_OUTER, null);
			to.addFlag(Flags.LEADING_EDGE, null);
			to.addFlag(Flags.LEADING_INNER, null);
			break;
		}
		case 2: {
			to.addFlag(Flags.TRAILING_EDGE, null);
			to.addFlag(Flags.LEADING_EDGE, null);
			to.addFlag(Flags.TRAILING_OUTER, null);
			to.addFlag(Flags.LEADING_OUTER, null);
			to.addFlag(Flags.TRAILING_INNER, null);
			to.addFlag(Flags.LEADING_INNER, null);
			break;
		}
		default: {
			break;
		}
		}

		to.setFlags(from.getFlags());
		to.setSize(from.getSize());
	}

	private static BreakGroup copyBreak(BreakGroup from) {
		// The copy carries the group's key, flags, size, offset, weight and tail but none of its
		// children; elements are added to it afterwards.
		BreakGroup to = new BreakGroup();
		if (from != null) {
			to.setKey(from.getKey());
			to.setFlags(from.getFlags());
			to.setSize(from.getSize());
			to.setOffset(from.getOffset());
			to.setWeight(from.getWeight());
			to.setTail(from.getTail());
		}

		return to;
	}
}
