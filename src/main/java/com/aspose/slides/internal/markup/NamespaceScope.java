/*
 * Holds one element's namespace declarations: prefix-to-URI mappings, ignorable element mappings
 * and ignorable prefixes, each kept in its own array that grows as needed, with a count.
 * NamespaceScopeStack asks each scope in turn from the innermost outward, so what one scope
 * declares shadows the scopes around it. Lookups in each list scan in insertion order and stop at
 * the first match.
 */
package com.aspose.slides.internal.markup;

import com.aspose.slides.internal.events2.InstanceFactory;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

class NamespaceScope {
	private NamespaceMapping[] mappings = new NamespaceMapping[8];
	private NamespaceMapping[] ignorableMappings = new NamespaceMapping[8];
	private String[] ignorablePrefixes = new String[8];

	private int mappingCount = 0;
	private int ignorableMappingCount = 0;
	private int ignorablePrefixCount = 0;

	public final int getIgnorablePrefixCount() {
		return ignorablePrefixCount;
	}

	public boolean ignorable;
	public EffectEntry resolver;
	public boolean understood;
	public int position = 0;

	/**
	 * name and value are used only by toString.
	 */
	public final String name;
	public final String value;
	public int byteCount;
	public int caseCount;

	public NamespaceScope(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public final void addMapping(String prefix, String uri) {
		if (mappingCount >= mappings.length) {
			// Capacity grows as length + length / 2 + 8, so it goes 8, 20, 38. Old entries are
			// copied across before the new one is stored.
			NamespaceMapping[] newMappings = new NamespaceMapping[mappings.length + mappings.length / 2 + 8];
			for (int i = 0; i < mappings.length; ++i)
				newMappings[i] = mappings[i];
			mappings = newMappings;
		}
		mappings[mappingCount++] = new NamespaceMapping(prefix, uri);
	}

	public final void addIgnorableMapping(String prefix, String uri) {
		if (ignorableMappingCount >= ignorableMappings.length) {
			NamespaceMapping[] newIgnorableMappings = new NamespaceMapping[ignorableMappings.length
					+ ignorableMappings.length / 2 + 8];
			for (int i = 0; i < ignorableMappings.length; ++i)
				newIgnorableMappings[i] = ignorableMappings[i];
			ignorableMappings = newIgnorableMappings;
		}
		// "*" matches any local name
		if ("*".equals(uri))
			uri = null;
		ignorableMappings[ignorableMappingCount++] = new NamespaceMapping(prefix, uri);
	}

	public final void addIgnorablePrefix(String prefix) {
		if (ignorablePrefixCount >= ignorablePrefixes.length) {
			String[] newIgnorablePrefixes = new String[ignorablePrefixes.length + ignorablePrefixes.length / 2 + 8];
			for (int i = 0; i < ignorablePrefixes.length; ++i)
				newIgnorablePrefixes[i] = ignorablePrefixes[i];
			ignorablePrefixes = newIgnorablePrefixes;
		}
		ignorablePrefixes[ignorablePrefixCount++] = prefix;
	}

	public final String lookupNamespace(String prefix) {
		for (int i = 0; i < mappingCount; ++i)
			if (StringUtil.sameOrEqual(mappings[i].prefix, prefix))
				return mappings[i].uri;
		return null;
	}

	/**
	 * The index comes back through index[0], so the caller must pass an array of at least one
	 * element. On a miss, index[0] is set to Integer.MIN_VALUE, and passing that to getMappingUri
	 * throws.
	 */
	public final boolean findMapping(String prefix, int[] index) {
		for (int i = 0; i < mappingCount; ++i)
			if (StringUtil.sameOrEqual(mappings[i].prefix, prefix)) {
				index[0] = i;
				return true;
			}
		index[0] = Integer.MIN_VALUE;
		return false;
	}

	public final String getMappingUri(int index) {
		return mappings[index].uri;
	}

	/**
	 * The argument is compared against the strings given to addIgnorablePrefix.
	 */
	public final boolean isIgnorablePrefix(String uri) {
		for (int i = 0; i < ignorablePrefixCount; ++i)
			if (StringUtil.sameOrEqual(uri, ignorablePrefixes[i]))
				return true;
		return false;
	}

	public final boolean isIgnorable(String uri, String localName) {
		for (int i = 0; i < ignorableMappingCount; ++i) {
			// The first argument is matched against the prefix field of each ignorable mapping. A
			// null uri field, stored when "*" was given, accepts any local name.
			if (StringUtil.sameOrEqual(uri, ignorableMappings[i].prefix)) {
				if (ignorableMappings[i].uri == null || StringUtil.sameOrEqual(ignorableMappings[i].uri, localName))
					return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		// Renders "name:value", or only the value when the name is null or empty.
		return StringUtil.isNullOrEmpty(name) ? value : StringUtil.format("{0}:{1}", name, value);
	}

	// Registers the factory that creates empty mappings
	static {
		TypeChecks.registerFactory(NamespaceMapping.class, new InstanceFactory() {
			public NamespaceMapping create() {
				return new NamespaceMapping();
			}

			@Override
			public Object newInstance() {
				return create();
			}
		});
	}

	/**
	 * A pair of strings that can be copied and compared by value; equals compares both fields.
	 */
	private static class NamespaceMapping extends com.aspose.slides.internal.events2.CloneableValue {
		public String prefix;
		public String uri;

		public NamespaceMapping() {
			prefix = null;
			uri = null;
		}

		public NamespaceMapping(String prefix, String uri) {
			this.prefix = prefix;
			this.uri = uri;
		}

		public void copyTo(NamespaceMapping target) {
			target.prefix = prefix;
			target.uri = uri;
		}

		public NamespaceMapping copy() {
			NamespaceMapping copy = new NamespaceMapping();
			copyTo(copy);
			return copy;
		}

		@Override
		public Object clone() {
			return copy();
		}

		private boolean isEqualTo(NamespaceMapping other) {
			return ObjectHelper.objectEquals(other.prefix, prefix)
					&& ObjectHelper.objectEquals(other.uri, uri);
		}

		@Override
		public boolean equals(Object obj) {
			if (ObjectHelper.referenceEquals(null, obj))
				return false;
			if (ObjectHelper.referenceEquals(this, obj))
				return true;
			if (!(obj instanceof NamespaceMapping))
				return false;
			return isEqualTo((NamespaceMapping) obj);
		}

		@Override
		public Object Clone() {
			return copy();
		}

		@Override
		public void CloneTo(Object value) {
			// The target must be a NamespaceMapping, or the cast throws.
			copyTo((NamespaceMapping) value);
		}
	}
}
