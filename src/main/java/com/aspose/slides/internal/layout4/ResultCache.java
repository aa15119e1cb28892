/*
 * A single shared cache, created on the first getInstance call, that keeps an enabled flag, a
 * flushed flag, a root, a list of text lines and, per scope key, an ordered list of branches.
 * Branches are stored under key.getKey() and deduplicated by the identity of their node. reset
 * drops the shared instance, so the next getInstance builds an empty one.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.branches.BranchRef;
import com.aspose.slides.internal.layoutcore.Root;
import com.aspose.slides.internal.layout3.TextLine;
import com.aspose.slides.internal.scopes.ScopeKey;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ResultCache {
	private static ResultCache instance = null;

	private boolean enabled = false;

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean value) {
		enabled = value;
	}

	private ResultCache() {
	}

	public static ResultCache getInstance() {
		if (instance == null) {
			instance = new ResultCache();
		}

		return instance;
	}

	private boolean flushed = false;

	public final boolean isFlushed() {
		return flushed;
	}

	public final void setFlushed(boolean value) {
		flushed = value;
	}

	private Root root = null;

	public final Root getRoot() {
		return root;
	}

	public final void setRoot(Root value) {
		root = value;
	}

	private List<TextLine> items = new List<TextLine>();

	public final List<TextLine> getItems() {
		return items;
	}

	private Dictionary<Object, List<Branch>> byKey = new Dictionary<Object, List<Branch>>();

	public final void addBreak(ScopeKey key, Branch branch) {
		// A key seen for the first time gets an empty list before the duplicate check.
		if (!byKey.containsKey(key.getKey())) {
			byKey.set_Item(key.getKey(), new List<Branch>());
		}
		List<Branch> breaks = byKey.get_Item(key.getKey());
		boolean found = false;
		Iterator iterator = breaks.iterator();
		try {
			while (iterator.hasNext()) {
				// Branches count as duplicates when getNode returns the same object, compared by
				// reference.
				if (((Branch) iterator.next()).getNode() == branch.getNode()) {
					found = true;
					break;
				}
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		// Only a newly added branch is marked visited; a duplicate is neither added nor marked.
		if (!found) {
			branch.setVisited(true);
			breaks.addItem(branch);
		}
	}

	/**
	 * Returns the position of the branch whose node is this exact object, or -1 when the key or
	 * the node is absent.
	 */
	public final int indexOfBreak(ScopeKey key, BranchRef node) {
		if (!byKey.containsKey(key.getKey())) {
			return -1;
		} else {
			List<Branch> breaks = byKey.get_Item(key.getKey());
			for (int i = 0; i < breaks.size(); ++i) {
				if (breaks.get_Item(i).getNode() == node) {
					return i;
				}
			}
		}

		return -1;
	}

	public final boolean removeReturned(ScopeKey key, int index) {
		// Needs an existing key and an index in range. The branch is removed only once it is done,
		// and the result says whether it was removed.
		List<Branch> breaks = byKey.get_Item(key.getKey());
		if (breaks.get_Item(index).isDone()) {
			breaks.removeAt(index);
			return true;
		} else {
			return false;
		}
	}

	public final List<Branch> getBreaks(ScopeKey key) {
		if (!byKey.containsKey(key.getKey())) {
			return null;
		} else {
			return byKey.get_Item(key.getKey());
		}
	}

	public final void clearItems() {
		items.clear();
	}

	/**
	 * References to the old instance keep its branch map; only its text line list is emptied.
	 */
	public final void reset() {
		clearItems();
		instance = null;
	}
}
