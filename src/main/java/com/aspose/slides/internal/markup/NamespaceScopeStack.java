/*
 * Keeps a stack of NamespaceScope objects with the innermost scope on top. It resolves prefixes by
 * walking from the top down and decides whether a namespace or element may be ignored under
 * markup-compatibility rules. For that it uses the fixed compatibility namespace, the configured
 * understood namespaces and the ignorable declarations collected in the scopes.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.ms.System.StringUtil;

class NamespaceScopeStack {
	private NamespaceScope[] scopes = new NamespaceScope[64];
	private int depth;

	public final void push(NamespaceScope scope) {
		if (depth >= scopes.length) {
			NamespaceScope[] newScopes = new NamespaceScope[scopes.length + scopes.length / 2 + 8];
			for (int i = 0; i < scopes.length; ++i)
				newScopes[i] = scopes[i];
			scopes = newScopes;
		}
		// Starts with room for 64 scopes and grows to 104, then 164.
		scopes[depth++] = scope;
	}

	public final int size() {
		return depth;
	}

	public final void pop() {
		// There is no underflow check, so each pop must follow an earlier push.
		depth--;
	}

	public final NamespaceScope peek() {
		return scopes[depth - 1];
	}

	public final NamespaceScope peekAt(int offset) {
		// An offset of 0 gives the top scope, and 1 gives the scope beneath it.
		return scopes[depth - 1 - offset];
	}

	public final String lookupNamespace(String prefix) {
		for (int i = depth - 1; i >= 0; --i) {
			String uri = scopes[i].lookupNamespace(prefix);
			if (uri != null)
				return uri;
		}
		return null;
	}

	public final boolean isIgnorableNamespace(String prefix) {
		String uri = lookupNamespace(prefix);

		// The order of the checks matters: the compatibility namespace is always ignorable, and an
		// understood namespace is never ignorable, even if a scope lists it as ignorable.
		if ("http://schemas.openxmlformats.org/markup-compatibility/2006".equals(uri))
			return true;

		for (int i = 0; i < MarkupCompatConfig.understoodNamespaces.getCount(); ++i)
			if (StringUtil.sameOrEqual(uri, MarkupCompatConfig.understoodNamespaces.get(i).getUri()))
				return false;

		for (int i = depth - 1; i >= 0; --i) {
			// Compares the resolved URI, not the prefix, against the ignorable prefixes of every
			// scope. A scope with none is skipped.
			for (int j = 0; j < scopes[i].getIgnorablePrefixCount(); ++j) {
				if (scopes[i].isIgnorablePrefix(uri))
					return true;
			}
		}
		return false;
	}

	public final boolean isIgnorableElement(String prefix, String name) {
		String uri = lookupNamespace(prefix);
		for (int i = depth - 1; i >= 0; --i) {
			// Only scopes that hold at least one ignorable prefix have their ignorable mappings
			// consulted.
			for (int j = 0; j < scopes[i].getIgnorablePrefixCount(); ++j) {
				if (scopes[i].isIgnorable(uri, name))
					return true;
			}
		}
		// The compatibility wrapper elements AlternateContent, Choice and Fallback count as
		// ignorable even without any declaration.
		return "http://schemas.openxmlformats.org/markup-compatibility/2006".equals(uri) && ("AlternateContent"
				.equals(name) || "Choice".equals(name) || "Fallback".equals(name));
	}

	public final boolean isUnderstoodNamespace(String prefix) {
		String uri = lookupNamespace(prefix);
		for (int i = 0; i < MarkupCompatConfig.understoodNamespaces.getCount(); ++i)
			if (StringUtil.sameOrEqual(uri, MarkupCompatConfig.understoodNamespaces.get(i).getUri()))
				return true;
		return false;
	}
}
