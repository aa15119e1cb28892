/*
 * Keeps the relationships of one package part in a list keyed by Id, reads them from
 * package-relationships XML, and writes them back. On read, relative internal targets are resolved
 * to absolute paths against ownerPartPath. On write, they are mapped through a ResourceNameMap and
 * made relative again. getOrCreateRelationship reuses an entry with a matching target, type and
 * mode, caching the last hit, or else allocates the next free rId. Entries whose type is a key of
 * preservedTypes are left out of writing and enumeration unless marked valid; setMarks and
 * clearMarks set those marks.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.Xml.XmlWriter;

import java.util.Iterator;

class RelationshipCollection implements IGenericEnumerable<PackagePartInfo> {
	/**
	 * Sorted by Id key. It also serves as the lock object for the synchronized sections.
	 */
	SortedList<String, PackagePartInfo> relationships = new SortedList<String, PackagePartInfo>();

	public RelationshipCollection() {
	}

	/**
	 * ownerPartPath is joined with each relative target before ".." segments are resolved.
	 */
	final void readRelationships(XmlReader xmlReader, String ownerPartPath) {
		synchronized (relationships) {
			xmlReader.moveToContent();
			while (xmlReader.getReadState() != 3) {
				if (xmlReader.getNodeType() == 1
						&& "http://schemas.openxmlformats.org/package/2006/relationships"
								.equals(xmlReader.getNamespaceURI())
						&& "Relationship".equals(xmlReader.getLocalName())) {
					String id = null, type = null, target = null;
					// 1 = external, 0 = internal, -1 = not specified
					int targetMode = -1;
					if (xmlReader.moveToFirstAttribute()) {
						do {
							// The case numbers follow the order of attributeNames: TargetMode,
							// Target, Type, Id.
							switch (attributeNames.indexOf(xmlReader.getLocalName())) {
								case 0: {
									// A TargetMode value other than External or Internal leaves
									// the mode at -1 (not specified).
									if ("External".equals(xmlReader.getValue())) {
										targetMode = 1;
									} else if ("Internal".equals(xmlReader.getValue())) {
										targetMode = 0;
									}
									break;
								}
								case 1: {
									target = xmlReader.getValue();
									break;
								}
								case 2: {
									type = xmlReader.getValue();
									break;
								}
								case 3: {
									id = xmlReader.getValue();
									break;
								}
							}
						} while (xmlReader.moveToNextAttribute());
						// A Relationship element missing any of Id, Type or Target is dropped
						// without error.
						if (id != null && type != null && target != null) {
							// Only targets that are not external, are non-empty, do not start with
							// '/' and contain no "://" are rewritten into absolute form.
							if (targetMode != 1 && target.length() > 0
									&& target.charAt(0) != '/'
									&& StringUtil.indexOf(target, "://") < 0) {
								final String[] sepRes = StringUtil.split(
										StringUtil.concatWithSeparator(ownerPartPath, '/', target), slashSeparator);
								// Each ".." is nulled together with the nearest earlier segment
								// that is still present. Example: owner "/ppt/slides" and target
								// "../media/a.png" split into "", "ppt", "slides", "..", "media",
								// "a.png"; here the ".." and "slides" are nulled.
								for (int i = 0; i < sepRes.length; i++) {
									if ("..".equals(sepRes[i])) {
										sepRes[i] = null;
										int j;
										for (j = i - 1; j > 0 && sepRes[j] == null; j--) {
										}
										sepRes[j] = null;
									}
								}
								target = "";
								// Null and empty segments are dropped and the rest are joined,
								// each with a leading '/'. In the example this yields
								// "/ppt/media/a.png", and doubled slashes collapse as well.
								for (final String s : sepRes) {
									if (s == null || s.length() <= 0) {
										continue;
									}
									target = StringUtil.concatValues(target, StringUtil.concat("/", s));
								}
							}
							relationships.addItem(id, new PackagePartInfo(id, type, target,
									(byte) targetMode));
						}
						// Returns from the attributes to the element before read() advances past
						// it.
						xmlReader.moveToElement();
					}
				}
				xmlReader.read();
			}
		}
	}

	/**
	 * Writes one Relationship element for each entry that is marked valid or whose type is not in
	 * preservedTypes. mapping.compactMode selects the writer's formatting mode.
	 */
	public final void writeRelationships(ResourceNameMap mapping, Stream2 packagePartStream,
			String ownerPartPath) {
		final XmlWriter xmlWriter = new XmlWriter(packagePartStream, Encoding.getUtf8());
		xmlWriter.setStandalone(true);
		xmlWriter.setFormatting(mapping.compactMode ? 1 : 0);
		xmlWriter.setNamespaces(true);
		xmlWriter.writeStartElement("Relationships");
		xmlWriter.writeAttributeString("xmlns",
				"http://schemas.openxmlformats.org/package/2006/relationships");
		final Iterator it = relationships.iterator();
		try {
			while (it.hasNext()) {
				final PackagePartInfo pi = (PackagePartInfo) ((KeyValuePair) it.next()).getValue();
				// This filter is the same one the enumerator applies.
				if (pi.isValid() || !preservedTypes.containsKey(pi.getPath())) {
					String target = pi.getContentType();
					// External targets and targets containing "://" are written exactly as stored.
					// Any other target is looked up in the mapping and made relative to
					// ownerPartPath.
					if (pi.getKind() != 1
							&& StringUtil.indexOf(pi.getContentType(), "://") < 0) {
						final String targetPath = mapping.lookupMapping(target);
						// Entries whose target has no mapping are left out of the output.
						if (targetPath == null) {
							continue;
						}
						// Finds lastSlash, the position of the last '/' inside the common prefix
						// of the owner path and the mapped target path.
						final int max = MathHelper.min(ownerPartPath.length(), targetPath.length());
						int i;
						int lastSlash = 0;
						for (i = 0; i < max; i++) {
							if (ownerPartPath.charAt(i) != targetPath.charAt(i)) {
								break;
							}
							if (ownerPartPath.charAt(i) == '/') {
								lastSlash = i;
							}
						}
						// Each '/' after lastSlash in the owner path, scanning down from its
						// second-to-last character, adds one "../". Example: owner
						// "/ppt/slides/slide1.xml" and target "/ppt/media/a.png" give lastSlash 4.
						// The scan finds the '/' at index 11, and the output is "../media/a.png".
						i = ownerPartPath.length() - 2;
						final StringAccumulator sb = new StringAccumulator();
						while (i > lastSlash) {
							if (ownerPartPath.charAt(i--) == '/') {
								sb.append("../");
							}
						}
						sb.appendRange(targetPath, lastSlash + 1, targetPath.length() - lastSlash - 1);
						target = sb.toString();
					}
					xmlWriter.writeStartElement("Relationship");
					xmlWriter.writeAttributeString("Id", pi.getId());
					xmlWriter.writeAttributeString("Type", pi.getPath());
					xmlWriter.writeAttributeString("Target", target);
					// -1 means the mode was never specified, so the TargetMode attribute is
					// omitted.
					if (pi.getKind() != -1) {
						xmlWriter.writeAttributeString("TargetMode",
								pi.getKind() == 1 ? "External" : "Internal");
					}
					xmlWriter.writeEndElement();
				}
			}
		} finally {
			if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
				((IDisposable) it).dispose();
			}
		}
		xmlWriter.writeEndElement();
		xmlWriter.writeEndDocument();
		xmlWriter.flush();
	}

	/**
	 * Matches path against getPath and contentType against getContentType, with kind -1, creating
	 * the entry if it is absent.
	 */
	public final PackagePartInfo getRelationship(String path, String contentType) {
		return getOrCreateRelationship(path, contentType, (byte) -1);
	}

	/**
	 * Checks the cached last entry first, then scans in list order for an entry whose
	 * getContentType equals path, whose getPath equals contentType and whose kind matches. The
	 * first hit is cached and returned. Otherwise a fresh id is allocated, and the new entry is
	 * stored and cached.
	 */
	public final PackagePartInfo getOrCreateRelationship(String contentType, String path, byte kind) {
		synchronized (relationships) {
			if (lastRelationship != null && StringUtil.areEqual(lastRelationship.getContentType(), path)
					&& StringUtil.areEqual(lastRelationship.getPath(), contentType)
					&& lastRelationship.getKind() == kind) {
				return lastRelationship;
			} else {
				final Iterator it = relationships.iterator();
				try {
					while (it.hasNext()) {
						final PackagePartInfo pi = (PackagePartInfo) ((KeyValuePair) it.next()).getValue();
						if (StringUtil.areEqual(pi.getContentType(), path)
								&& StringUtil.areEqual(pi.getPath(), contentType)
								&& pi.getKind() == kind) {
							lastRelationship = pi;
							return pi;
						}
					}
				} finally {
					if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
						((IDisposable) it).dispose();
					}
				}
				// Restarts id allocation from 1 when cleanupCounter exceeds a fifth of the entry
				// count (integer division: 12 entries give a threshold of 2). nextRelationshipId
				// still skips ids already taken.
				if (cleanupCounter > relationships.size() / 5) {
					cleanupCounter = 0;
					nextId = 1;
				}
				final String id = nextRelationshipId();
				final PackagePartInfo relationshipRecord = new PackagePartInfo(id, contentType,
						path, kind);
				lastRelationship = relationshipRecord;
				relationships.set_Item(id, relationshipRecord);
				return relationshipRecord;
			}
		}
	}

	final void clearMarks() {
		setMarks(false);
	}

	/**
	 * Entries with a preserved type receive the given mark. All other entries are set valid, so
	 * they are never filtered out.
	 */
	final void setMarks(boolean value) {
		final Iterator it = relationships.iterator();
		try {
			while (it.hasNext()) {
				final PackagePartInfo pi = (PackagePartInfo) ((KeyValuePair) it.next()).getValue();
				if (preservedTypes.containsKey(pi.getPath())) {
					pi.setValid(value);
				} else {
					pi.setValid(true);
				}
			}
		} finally {
			if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
				((IDisposable) it).dispose();
			}
		}
	}

	/**
	 * Counts up from nextId and returns the first "rId" + number that is not already a key,
	 * leaving nextId one past it. Example: keys rId1 and rId3 with nextId 1 give rId2 and leave
	 * nextId at 3.
	 */
	private String nextRelationshipId() {
		String id;
		do {
			id = StringUtil.concat("rId", IntegerHelper.formatInt(nextId++));
		} while (relationships.containsKey(id));
		return id;
	}

	/**
	 * Returns null for an unknown Id.
	 */
	public final PackagePartInfo getById(String id) {
		synchronized (relationships) {
			final PackagePartInfo[] pi = new PackagePartInfo[] { null };
			relationships.tryGetValue(id, pi);
			return pi[0];
		}
	}

	public final PackagePartInfo[] getAllMatching(String path) {
		synchronized (relationships) {
			return findMatching(path).toArray(new PackagePartInfo[] {});
		}
	}

	/**
	 * A path with no '/' is compared with each entry's file name; any other path is compared with
	 * getPath. Results keep the list's order.
	 */
	private List<PackagePartInfo> findMatching(String path) {
		synchronized (relationships) {
			final List<PackagePartInfo> result = new List<PackagePartInfo>();
			if (StringUtil.indexOfChar(path, '/') < 0) {
				final Iterator<PackagePartInfo> it = relationships.getValues()
						.iterator();
				try {
					while (it.hasNext()) {
						final PackagePartInfo pi = it.next();
						if (StringUtil.areEqual(pi.getFileName(), path)) {
							result.addItem(pi);
						}
					}
				} finally {
					if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
						((IDisposable) it).dispose();
					}
				}
			} else {
				final Iterator<PackagePartInfo> it = relationships.getValues()
						.iterator();
				try {
					while (it.hasNext()) {
						final PackagePartInfo pi = it.next();
						if (StringUtil.areEqual(pi.getPath(), path)) {
							result.addItem(pi);
						}
					}
				} finally {
					if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
						((IDisposable) it).dispose();
					}
				}
			}
			return result;
		}
	}

	/**
	 * Returns true as soon as any entry is marked valid, whatever its target mode.
	 */
	final boolean hasExternalRelationships() {
		final Iterator<PackagePartInfo> it = relationships.getValues().iterator();
		try {
			while (it.hasNext()) {
				if (it.next().isValid()) {
					return true;
				}
			}
		} finally {
			if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
				((IDisposable) it).dispose();
			}
		}
		return false;
	}

	/**
	 * hasNext advances the inner iterator past entries that fail the same filter
	 * writeRelationships uses. It returns true when it reaches an entry that passes.
	 */
	static class RelationshipEnumerator implements IGenericEnumerator {
		public RelationshipEnumerator(RelationshipCollection relationshipCollection) {
			this.owner = relationshipCollection;
			inner = relationshipCollection.relationships.getValues().iterator();
		}

		@Override
		public final void reset() {
			inner.reset();
		}

		public final PackagePartInfo current() {
			return inner.next();
		}

		@Override
		public final boolean hasNext() {
			while (inner.hasNext()) {
				final PackagePartInfo pi = inner.next();
				if (pi.isValid() || !owner.preservedTypes.containsKey(pi.getPath())) {
					return true;
				}
			}
			return false;
		}

		@Override
		public final void dispose() {
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return current();
		}

		private RelationshipCollection owner;
		private IGenericEnumerator<PackagePartInfo> inner;
	}

	/**
	 * One-entry cache consulted first by getOrCreateRelationship.
	 */
	private PackagePartInfo lastRelationship;
	private int nextId = 1;
	private int cleanupCounter = 0;
	/**
	 * Starts as the shared static empty dictionary, so by default no type is filtered.
	 */
	private Dictionary<String, String> preservedTypes = emptyTypes;
	private static final Dictionary<String, String> emptyTypes = new Dictionary<String, String>(
			0);
	private static final char[] slashSeparator = new char[] { '/' };
	/**
	 * The position of each name is the case number used in readRelationships.
	 */
	private static final NameIndex attributeNames = new NameIndex(
			new String[] { "TargetMode", "Target", "Type", "Id" });

	@Override
	public final IGenericEnumerator<PackagePartInfo> iterator() {
		return new RelationshipEnumerator(this);
	}
}
