/*
 * Keeps a part's relationships keyed by id, fills them from relationship XML and writes them back
 * with targets made relative. New relationships go through findOrAddRelationship, which reuses an
 * equal entry or issues a fresh "rIdN" id. It shares nextId, removedCount and a one-entry cache of
 * the last match with the removal methods. The lookup, add, read and remove methods synchronize on
 * one lock object.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;
import com.aspose.slides.ms.System.Xml.XmlTextWriter;

public class PackageRelationshipCollection2 implements IGenericEnumerable<PackageRelationship2>
{
	private SortedList<String, PackageRelationship2> relationships = new SortedList<String, PackageRelationship2>();
	public final PackageRelationship2 getById(String id)
	{
		synchronized (lock)
		{
			// A one-element array serves as the out parameter; it stays null when the id is
			// absent.
			PackageRelationship2[] holder = new PackageRelationship2[]{ null };

			relationships.tryGetValue(id, holder);

			return holder[0];
		}
	}
	public final int getCount()
	{
		return relationships.size();
	}

	/**
	 * One-entry cache that findOrAddRelationship checks before scanning; removeByType clears it so
	 * that a removed relationship is not handed out again.
	 */
	private PackageRelationship2 lastRelationship;

	public PackageRelationshipCollection2(Package owner)
	{
		this.owner = owner;
	}

	public final PackageRelationship2[] getByType(RelationshipType type)
	{
		synchronized (lock)
		{
			List<PackageRelationship2> list = collectByType(type);
			return list.toArray(new PackageRelationship2[0]);
		}
	}

	/**
	 * Compares resolved parts by reference in a linear scan; a null argument matches the first
	 * relationship that resolves to null, such as an external one.
	 */
	public final PackageRelationship2 findByPart(PackagePart2 part)
	{
		for (PackageRelationship2 rel : relationships.getValues())
		{
			if (rel.resolvePart() == part)
				return rel;
		}
		return null;
	}

	public final PackageRelationship2[] getUnusedRelationships()
	{
		synchronized (lock)
		{
			List<PackageRelationship2> list = new List<PackageRelationship2>();

			for (PackageRelationship2 rel : relationships.getValues())
				if (!rel.isUsed())
					list.addItem(rel);

			return list.toArray(new PackageRelationship2[0]);
		}
	}

	public final void removeByType(RelationshipType type)
	{
		synchronized (lock)
		{
			List<PackageRelationship2> list = collectByType(type);

			for (PackageRelationship2 relationship : list)
				relationships.removeItemByKey(relationship.getId());

			// Removals are counted so that findOrAddRelationship can restart id numbering once
			// they exceed a fifth of the remaining entries.
			removedCount += list.size();
		}
		lastRelationship = null;
	}

	private int nextId = 1;
	private int removedCount;
	private static final char[] separators = new char[]{ '/' };

	private Package owner;
	public final Package getOwner()
	{
		return owner;
	}

	private Object lock = new Object();

	/**
	 * Loops until getReadState returns 3, calling read after each node, so elements of any depth
	 * are visited.
	 */
	final void readRelationships(XmlReader reader, java.lang.String partUri)
	{
		synchronized (lock)
		{
			reader.moveToContent();

			while (reader.getReadState() != 3)
			{
				if (reader.getNodeType() == 1 && "http://schemas.openxmlformats.org/package/2006/relationships".equals(reader.getNamespaceURI()) && "Relationship".equals(reader.getLocalName()))
				{
					String id = null;
					String type = null;
					String target = null;
					// Stays -1 when TargetMode is missing or is neither "External" nor "Internal";
					// writeRelationships then omits the attribute.
					int targetMode = -1;
					if (reader.moveToFirstAttribute())
					{    do
					{
						// Cases follow the order of attributeNames; other attribute names fall
						// through the switch and are ignored.
						switch (attributeNames.indexOf(reader.getLocalName()))
						{
							case 0:
								if ("External".equals(reader.getValue()))
								{
									targetMode = 1;
								}
								else if ("Internal".equals(reader.getValue()))
								{
									targetMode = 0;
								}
								break;

							case 1:
								target = reader.getValue();
								break;

							case 2:
								type = reader.getValue();
								break;

							case 3:
								id = reader.getValue();
								break;
						}
					} while (reader.moveToNextAttribute()); 

					// Elements that lack Id, Type or Target are dropped. Kept ones are stored with
					// the type normalized by the owner.
					if (id != null && type != null && target != null)
					{
						// Resolve a relative target against the part URI, collapsing ".." segments.
						if (targetMode != 1 && target.length() > 0 && !StringUtil.equalsWithComparison(target, "NULL", (short)4) && target.charAt(0) != '/' && StringUtil.indexOf(target, "://", (short)4) < 0)
						{
							// For partUri "/a/b/c" and target "../../d", the parts are "", a, b,
							// c, .., .., d. The first ".." clears c, the second walks back past
							// the cleared slot and clears b, so the result is "/a/d".
							String[] parts = StringUtil.split(StringUtil.concat(partUri, "/", target), separators);

							for (int i = 0; i < parts.length; i++)
							{
								if ("..".equals(parts[i]))
								{
									parts[i] = null;

									int section; for (section = i - 1; section > 0 && parts[section] == null; section--) {}

									parts[section] = null;
								}
							}

							StringAccumulator acc = new StringAccumulator();

							for(String part : parts)
							{
								if (!StringUtil.isNullOrEmpty(part))
								{
									acc.appendChar('/');
									acc.append(part);
								}
							}

							// The resolved path replaces the raw target only when the owner has a
							// part by that name.
							PackagePart2 f = getOwner().getPart(acc.toString());
							if (f != null)
							{
								target = acc.toString();
							}
						}    relationships.addItem(id, new PackageRelationship2(owner, id, getOwner().normalizeRelationshipType(type), target, (byte)targetMode));
					}

					// Returns from the attributes to the element so that read advances past the
					// element itself.
					reader.moveToElement();
					}
				}

				reader.read();
			}
		}
	}

	final void writeRelationships(Stream2 stream, String partUri)
	{
		// Keeps the part name up to and including its last '/', so "/ppt/slides/slide1.xml" gives
		// "/ppt/slides/".
		String dir = StringUtil.substring(partUri, 0, StringUtil.lastIndexOf(partUri, "/") + 1);

		XmlTextWriter relWriter = new XmlTextWriter(stream, Encoding.getUTF8());
		relWriter.setNamespaces(true);
		relWriter.setIndentation(4);
		relWriter.setFormatting(owner.isFormattedOutput() ? 1 : 0);

		relWriter.writeStartDocument(true);

		relWriter.writeStartElement("Relationships");
		relWriter.writeAttributeString("xmlns", "http://schemas.openxmlformats.org/package/2006/relationships");

		// Iterates over a copy of the values, not the sorted list itself.
		for (PackageRelationship2 rel : new List<PackageRelationship2>(relationships.getValues()))
		{
			java.lang.String target = rel.getTarget();

			// Write internal targets relative to the directory of the part.
			if (rel.getTargetMode() != 1 && !StringUtil.equalsWithComparison(rel.getTarget(), "NULL", (short)4) && StringUtil.indexOf(rel.getTarget(), "://", (short)4) < 0)
			{
				// A relationship with a null target is skipped and writes no element.
				if (target == null)
				{
					continue;
				}
				int num = MathHelper.min(dir.length(), target.length());
				int index = 0;

				// index ends at the last '/' inside the shared prefix. For dir "/ppt/slides/" and
				// target "/ppt/slides/slide2.xml" it is 11, so no "../" is added and "slide2.xml"
				// is written.
				for (int i = 0; i < num && dir.charAt(i) == target.charAt(i); i++)
				{
					if (dir.charAt(i) == '/')
					{
						index = i;
					}
				}

				// Starts at the trailing '/' of dir and adds one "../" for each '/' above the
				// shared prefix; for example, dir "/ppt/slides/" and target "/ppt/media/a.png"
				// give "../media/a.png".
				int num3 = dir.length() - 1;
				StringAccumulator acc = new StringAccumulator();

				while (num3 > index)
				{
					if (dir.charAt(num3--) == '/')
					{
						acc.append("../");
					}
				}

				// Appends target from index + 1 to its end, taking a start and a length.
				acc.appendRange(target, index + 1, target.length() - index - 1);
				target = acc.toString();
			}

			relWriter.writeStartElement("Relationship");
			relWriter.writeAttributeString("Id", rel.getId());
			relWriter.writeAttributeString("Type", rel.getType());
			relWriter.writeAttributeString("Target", target);

			// A mode of -1 writes no TargetMode attribute.
			if (rel.getTargetMode() != -1)
			{
				relWriter.writeAttributeString("TargetMode", (rel.getTargetMode() == 1) ? "External" : "Internal");
			}
			relWriter.writeEndElement();
		}

		relWriter.writeEndElement();
		relWriter.writeEndDocument();
		relWriter.flush();

		relWriter.close();
	}

	public final PackageRelationship2 addPartRelationship(PackagePart2 part)
	{
		part.setReferenced(true);

		// Marks the part as referenced, then links to it by part name using the relationship type
		// of its content type, with mode -1.
		return findOrAddRelationship(part.getContentType().getRelationshipType().getValue(), part.getPartName(), (byte)-1);
	}

	public final PackageRelationship2 getOrAddRelationship(String type, java.lang.String partName)
	{
		return findOrAddRelationship(type, partName, (byte)-1);
	}

	/**
	 * Returns the cached or an existing entry whose target, type and mode all match; otherwise it
	 * creates one under a new id. In strict packages the type is mapped through
	 * RelationshipUriResolver before it is stored.
	 */
	public final PackageRelationship2 findOrAddRelationship(String type, String target, byte targetMode)
	{
		synchronized (lock)
		{
			if (lastRelationship != null && StringUtil.stringEquals(lastRelationship.getTarget(), target) && StringUtil.stringEquals(lastRelationship.getType(), type) && lastRelationship.getTargetMode() == targetMode)
			{
				return lastRelationship;
			}

			for (KeyValuePair<String, PackageRelationship2> rel : relationships)
			{
				PackageRelationship2 value = rel.getValue();

				if (StringUtil.stringEquals(value.getTarget(), target) && StringUtil.stringEquals(value.getType(), type) && value.getTargetMode() == targetMode)
				{
					lastRelationship = value;

					return value;
				}
			}

			// Uses integer division: with 10 entries and 3 removals, 3 > 2 resets nextId to 1 so
			// freed ids are reused; with fewer than 5 entries, any removal triggers the reset.
			if (removedCount > relationships.size() / 5)
			{
				removedCount = 0;
				nextId = 1;
			}

			java.lang.String relId = nextRelationshipId();

			if (owner.isStrict())
			{
				String[] urn = new java.lang.String[]{ null };
				boolean flag1 = !StringUtil.isNullOrEmpty(type) && RelationshipUriResolver.tryGetMappedUri(type, urn);
				java.lang.String text = urn[0];

				if (flag1)
				{
					type = text;
				}
			}

			PackageRelationship2 r = new PackageRelationship2(owner, relId, type, target, targetMode);

			lastRelationship = r;

			PackageRelationship2 res = r;

			relationships.set_Item(relId, r);

			return res;
		}
	}

	/**
	 * Unlike findOrAddRelationship, this does not check for an equal target or map the type; it
	 * throws if the id is already taken.
	 */
	public final PackageRelationship2 addRelationship(String relationshipId, String type, String target, byte targetMode)
	{
		synchronized (lock)
		{
			if (relationships.containsKey(relationshipId))
			{
				throw new com.aspose.slides.exceptions.Exception();
			}

			PackageRelationship2 r = new PackageRelationship2(owner, relationshipId, type, target, targetMode);

			lastRelationship = r;
			PackageRelationship2 res = r;

			relationships.set_Item(relationshipId, r);

			return res;
		}
	}

	/**
	 * A type value with '/' must equal the whole relationship type; one without it is compared
	 * with getFileName.
	 */
	private List<PackageRelationship2> collectByType(RelationshipType type)
	{
		synchronized (lock)
		{
			List<PackageRelationship2> list = new List<PackageRelationship2>();

			// A type without '/' is matched against the last segment of each relationship type.
			if (StringUtil.indexOfChar(type.getValue(), '/') < 0)
			{
				for (PackageRelationship2 rel : relationships.getValues())
				{
					if (StringUtil.stringEquals(rel.getFileName(), type.getValue()))
					{
						list.addItem(rel);
					}
				}
			}
			else
			{
				for (PackageRelationship2 rel : relationships.getValues())
				{
					if (StringUtil.stringEquals(rel.getType(), type.getValue()))
					{
						list.addItem(rel);
					}
				}
			}

			return list;
		}
	}

	/**
	 * Skips ids already in use: with rId1 and rId2 taken and nextId at 1, it returns "rId3" and
	 * leaves nextId at 4.
	 */
	private java.lang.String nextRelationshipId()
	{
		java.lang.String key;
		do
		{
			key = StringUtil.concat("rId", IntegerHelper.toString(nextId++));
		} while (relationships.containsKey(key));

		return key;
	}
	@Override
	public final IGenericEnumerator<PackageRelationship2> iterator() {
		return relationships.getValues().iterator();
	}

	/**
	 * The order here fixes the case numbers used in readRelationships.
	 */
	private static final NameIndex attributeNames = new NameIndex("TargetMode", "Target", "Type", "Id");
}
