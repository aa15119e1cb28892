/*
 * A layout step that lazily owns one TextLine and, when laid out, either returns that line's
 * collected items directly or wraps the line in a single native-call effect fragment. A pending
 * branch hands its layout to the child line and also forwards every scope change to its parent.
 * Each Branch gets a sequential index from a static counter, and both layout paths mark the step
 * completed. The remaining overrides pass their input through or return null or false.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fragments.Fragment;
import com.aspose.slides.internal.layoutcore.Dispatcher;
import com.aspose.slides.internal.layoutcore.EffectChain;
import com.aspose.slides.internal.layoutcore.EffectEntry;
import com.aspose.slides.internal.layoutcore.ElementBase;
import com.aspose.slides.internal.layoutcore.LayoutBase;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.layout3.TextLine;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.layoutmodel.LayoutOwner;
import com.aspose.slides.internal.styles.Scope;

public class Branch extends LayoutBase implements LayoutStep {
	private LayoutOwner owner;

	private TextLine child = null;

	private boolean visited = false;

	private boolean done = false;

	public final boolean isDone() {
		return done;
	}

	public final void setDone(boolean value) {
		done = value;
	}

	public final boolean isVisited() {
		return visited;
	}

	public final void setVisited(boolean value) {
		visited = value;
	}

	public ElementBase nativeCall;

	public final TextLine getChild() {
		return child;
	}

	private Scope scope;

	public final Scope getScope() {
		return scope;
	}

	@Override
	public void setScope(Scope scope) {
		// A pending branch pushes the scope up to its parent before keeping its own copy.
		if (pending) {
			getParent().setScope(scope);
		}

		this.scope = scope;
	}

	private Selector2 selector = null;

	public LayoutNode tail = null;

	/**
	 * Counts every Branch constructed in the process. The first gets index 1, the second 2, and so
	 * on.
	 */
	private static int counter = 0;

	public int index = 0;

	private boolean skipped = false;

	private boolean pending = false;

	public Branch(LayoutOwner owner) {
		super(owner);
		this.owner = owner;
		++counter;
		index = counter;
	}

	@Override
	public void invalidate() {
		// The child line is created once and reused by later layout calls.
		if (child == null) {
			child = new TextLine(owner);
		}
	}

	public final void setPending(boolean value) {
		pending = value;
	}

	@Override
	public List<Fragment> layout(LayoutContext context, int maxHeight) {
		invalidate();
		child.attach(this);
		child.invalidate();

		if (pending) {
			// The finally block marks completion even if collecting the child's items throws.
			try {
				return child.collectItems(context, maxHeight);
			} finally {
				setCompleted(true);
			}
		} else {
			if (!skipped) {
				// Unless skipped, the branch adds itself to the dispatcher's item list when that
				// list exists.
				Dispatcher dispatcher = new Dispatcher(this);
				List items = dispatcher.getItems();
				if (items != null) {
					items.addItem(this);
				}
			}

			List fragments = new List<Fragment>();
			EffectEntry effects = new EffectChain();
			// The returned list holds one fragment: an effect chain with a new native call aimed
			// at the child line, which is also kept in nativeCall.
			nativeCall = new NativeCall(0, null, null, true);
			((NativeCall) nativeCall).setTarget(child);
			effects.addItem(nativeCall);
			fragments.addItem(effects);

			setCompleted(true);
			return fragments;
		}
	}

	@Override
	public final List<Fragment> finalizeList(List<Fragment> items) {
		return items;
	}

	@Override
	public final List<Fragment> finalizeListAt(List<Fragment> items, int maxHeight) {
		return items;
	}

	@Override
	public final String describeKind(Token cursor) {
		return null;
	}

	@Override
	public final void applyStyle(Token cursor, Marker style) {
	}

	@Override
	public final boolean isFinal(List<Fragment> fragments) {
		return false;
	}

	@Override
	public final boolean isFinalAt(List<Fragment> fragments, int from) {
		return false;
	}

	@Override
	public final List<Fragment> splitList(List<Fragment> list, int from, int to) {
		return null;
	}
}
