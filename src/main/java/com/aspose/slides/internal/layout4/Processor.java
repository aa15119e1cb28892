/*
 * Lays out a source by running a TextLineLayout until it reports finished, then post-processes the
 * produced fragments. invalidate must run before layout or applyLines, since it creates the
 * primary layout and the item cursor they use. After layout, the cursor is handed to the last open
 * native call, and every effect's target is rewritten to a wrapped reference back to this
 * processor. splitList repeats the cursor handoff on each split result.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.fragments.Fragment;
import com.aspose.slides.internal.imports.ListCursor;
import com.aspose.slides.internal.fragments.Reader;
import com.aspose.slides.internal.fragments.Walker;
import com.aspose.slides.internal.layoutcore.Cursor;
import com.aspose.slides.internal.layoutcore.Effect;
import com.aspose.slides.internal.layoutcore.EffectChain;
import com.aspose.slides.internal.layoutcore.EffectEntry;
import com.aspose.slides.internal.layoutcore.ElementBase;
import com.aspose.slides.internal.layoutcore.ExprRef;
import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.LayoutNode;
import com.aspose.slides.internal.layoutcore.Stepper;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.layoutmodel.Source;
import com.aspose.slides.internal.typeutil.TypeChecks;

public class Processor extends CompositeNode {
	private Source source;

	private CompositeNode primary;

	private Cursor secondary;

	private ElementBase sentinel;

	public Processor(Source source) {
		super(source);
		this.source = source;
	}

	@Override
	public void invalidate() {
		// Each call builds fresh primary and secondary objects, discarding any earlier layout
		// state.
		primary = new TextLineLayout(source.getLayout());
		secondary = new Cursor(source.getItems());
	}

	@Override
	public List<Fragment> layout(LayoutContext context, int maxHeight) {
		primary.attach(this);
		primary.invalidate();

		secondary.attach(this);
		secondary.invalidate();

		List fragments = new List<Fragment>();

		// Layout keeps calling the primary until it is finished; a null batch is skipped rather
		// than added.
		while (!primary.isFinished()) {
			List<Fragment> items = primary.layout(context, maxHeight);
			if (items != null) {
				fragments.addRange(items);
			}
		}

		// An empty result still yields one fragment holding a sentinel native call, so the cursor
		// always has somewhere to go.
		if (fragments.size() == 0) {
			EffectEntry effects = new EffectChain();
			sentinel = new NativeCall(0, null, null, true);
			effects.addItem(sentinel);
			fragments.addItem(effects);
		}

		setCompleted(true);
		// Completion is set before the native call is resolved and before effect targets are
		// rewritten.
		resolveNative(fragments);
		Walker walker = new ListCursor<>(fragments);

		Object prev = null, begin = null, end = null;

		while (walker.hasNext()) {
			Fragment fragment = (Fragment) walker.next();

			EffectEntry effects = fragment.getEffects();
			Walker iterator = new ListCursor<>(effects);

			while (iterator.hasNext()) {
				Effect effect = (ElementBase) iterator.next();
				// Each effect is retargeted to a wrapped ExprRef built from this processor and the
				// effect's own source.
				effect.setTarget(wrap(new ExprRef(this, effect.getSource())));
			}
		}

		return fragments;
	}

	@Override
	public List<Fragment> splitList(List<Fragment> items, int from, int to) {
		List<Fragment> targets = super.splitList(items, from, to);
		// The split result is searched again so that its last open native call receives the
		// cursor.
		resolveNative(targets);
		return targets;
	}

	@Override
	public void applyLines(Reader<Token> source, LayoutContext context) {
		List items = new List<>();
		while (source.hasNext()) {
			Token cursor = source.next();
			// Null tokens and tokens without a node are dropped before stepping.
			if (cursor != null && cursor.getNode() != null) {
				items.addItem(cursor.getNode());
			}
		}

		primary.attach(getParent());

		LayoutContext childContext = new LayoutContext(context);
		Stepper stepper = new Stepper(new ListCursor<>(items));
		LayoutNode next;
		while ((next = stepper.next()) != null) {
			next.apply(stepper, childContext);
			// After each node is applied, the context reapplies its own state and sets flag 256
			// before the next node is taken.
			childContext.applyState(childContext.getState());
			childContext.setFlag(256, true);
		}
	}

	// walks the fragments backwards and hands the cursor to the last open native call
	private void resolveNative(List<Fragment> items) {
		NativeCall call = null;

		// The cursor starts at the end of the list, so previous() yields the last fragment first.
		Walker iterator = new ListCursor<>(items, items.size());

		while (iterator.hasPrevious() && call == null) {
			Fragment fragment = (Fragment) iterator.previous();
			// Native fragments are checked through their own element; other fragments are searched
			// through their effects, also from the end.
			if (fragment.isNative()) {
				ElementBase element = (ElementBase) fragment.getElement();
				if (TypeChecks.is(element, NativeCall.class) && !element.isDone()) {
					call = (NativeCall) element;
				}
			} else {

				EffectEntry effects = fragment.getEffects();
				Walker iterator2 = new ListCursor<>(effects,
						effects.size());
				while (iterator2.hasPrevious() && call == null) {
					ElementBase element = (ElementBase) ((Fragment) iterator2.previous()).getElement();
					if (TypeChecks.is(element, NativeCall.class) && !element.isDone()) {
						call = (NativeCall) element;
					} else if (element == sentinel) {
						call = (NativeCall) element;
					}
				}
			}
		}

		// If no open native call or sentinel is found, the cursor is not handed out.
		if (call != null) {
			call.setCursor(secondary);
		}
	}
}
