/*
 * Exposes document metadata stored in two property-set writers, one for summary information and
 * one for document summary information. Fixed properties sit in each writer's first section under
 * numeric ids; they are read through one-element arrays used as out parameters and written with
 * set_Item. Custom named properties sit in the document summary writer's second section, where a
 * dictionary maps each id to its name. Every named setter first calls prepareProperty, which
 * clears any old entry with that name and picks the id. Getters fall back to defaults when a
 * writer or section is missing, while setters first run a check that throws PptException.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.markup.BinaryBlob;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.NameTable;
import com.aspose.slides.internal.markup.PropertySet;
import com.aspose.slides.internal.markup.PropertySetWriter;
import com.aspose.slides.internal.markup.PropertyValue;
import com.aspose.slides.ms.System.DoubleHolder;
import com.aspose.slides.ms.System.Duration;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Which section and id a property uses is fixed per accessor. The same number can mean different
 * properties in the two writers: id 3 is the subject in the summary writer and the category in the
 * document summary writer.
 */
class DocumentProperties {
	/**
	 * Its first section holds category, manager, company and content type; its second section
	 * holds named custom properties and the hyperlink data blob.
	 */
	final PropertySetWriter documentSummaryInfo;
	/**
	 * Its first section holds title, author, dates, revision and the other fixed ids between 2 and
	 * 18 used below.
	 */
	final PropertySetWriter summaryInfo;
	
	/**
	 * Either writer may be null here; getters then return defaults, but the matching setters throw
	 * because the check methods reject a null writer.
	 */
	DocumentProperties(PropertySetWriter documentSummaryInfo, PropertySetWriter summaryInfo) {
		this.documentSummaryInfo = documentSummaryInfo;
		this.summaryInfo = summaryInfo;
	}
	
	/**
	 * Builds both writers over fresh in-memory streams, each seeded from that writer's format id
	 * bytes. Named properties still need the second section, which setHyperlinksData and
	 * prepareProperty create on demand.
	 */
	DocumentProperties() {
		documentSummaryInfo = new PropertySetWriter(new MemoryStream2(PropertySetWriter.createSingleSection(
				PropertySetWriter.documentSummaryInfoFormatId.toByteArray())));
		summaryInfo = new PropertySetWriter(new MemoryStream2(PropertySetWriter.createSingleSection(
				PropertySetWriter.summaryInfoFormatId.toByteArray())));
	}

	/**
	 * Returns an empty string when the writer or its first section is missing. Otherwise it
	 * returns whatever readString leaves in the one-element slot, which is null until readString
	 * writes it.
	 */
	public final String getTitle() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal1 = new String[]{ null };
		summaryInfo.getFirstSection().readString(2L, retVal1);
		return retVal1[0];
	}

	/**
	 * Throws PptException when the summary writer is null or has no sections; otherwise it
	 * replaces whatever was stored under id 2.
	 */
	public final void setTitle(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(2L, new PropertyValue(value));
	}

	/**
	 * Same pattern as getTitle, using id 3 of the summary writer.
	 */
	public final String getSubject() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal2 = new String[]{ null };
		summaryInfo.getFirstSection().readString(3L, retVal2);
		return retVal2[0];
	}

	public final void setSubject(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(3L, new PropertyValue(value));
	}

	public final String getAuthor() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal3 = new String[]{ null };
		summaryInfo.getFirstSection().readString(4L, retVal3);
		return retVal3[0];
	}

	public final void setAuthor(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(4L, new PropertyValue(value));
	}

	public final String getKeywords() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal4 = new String[]{ null };
		summaryInfo.getFirstSection().readString(5L, retVal4);
		return retVal4[0];
	}

	public final void setKeywords(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(5L, new PropertyValue(value));
	}

	public final String getComments() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal5 = new String[]{ null };
		summaryInfo.getFirstSection().readString(6L, retVal5);
		return retVal5[0];
	}

	public final void setComments(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(6L, new PropertyValue(value));
	}

	/**
	 * Uses id 8, separate from the id 4 used by getAuthor.
	 */
	public final String getLastAuthor() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal6 = new String[]{ null };
		summaryInfo.getFirstSection().readString(8L, retVal6);
		return retVal6[0];
	}

	public final void setLastAuthor(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(8L, new PropertyValue(value));
	}

	/**
	 * Has three outcomes: the current time when there is no summary section (not a stored value),
	 * DoubleHolder.MIN_VALUE when the raw long at id 11 is 0, and otherwise the stored object.
	 */
	public final DoubleHolder getLastPrinted() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return DoubleHolder.getNow();

		// isPropertyEmpty dereferences the first section, so this call must stay after the null
		// checks above.
		if (isPropertyEmpty(11L))
			return DoubleHolder.MIN_VALUE;

		DoubleHolder retVal = new DoubleHolder();

		DoubleHolder[] retVal7 = new DoubleHolder[]{ retVal };
		summaryInfo.getFirstSection().readObject(11L, retVal7);
		// readObject may put a different holder into the slot, so its contents are copied back
		// into retVal before returning.
		retVal7[0].copyTo(retVal);

		return retVal;
	}

	public final void setLastPrinted(DoubleHolder value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(11L,
				new PropertyValue(value.copy()));
	}

	/**
	 * Returns Duration.ZERO both when the summary section is missing and when readObject reports
	 * failure; the holder's ticks are used only when the read succeeded.
	 */
	public final Duration getRevisionNumber() {
		if (summaryInfo != null && summaryInfo.getFirstSection() != null) {
			DoubleHolder retVal = new DoubleHolder();

			DoubleHolder[] retVal8 = new DoubleHolder[]{ retVal };
			boolean readFlag = summaryInfo.getFirstSection().readObject(10L, retVal8);
			retVal8[0].copyTo(retVal);

			if (readFlag) {
				return new Duration(retVal.getTicks());
			}
		}

		return Duration.ZERO;
	}

	public final void setRevisionNumber(Duration revisionNumber) {
		checkSummaryInformation();

		// Starts from zero ticks and replaces that only when 0 < ticks < the ticks of
		// DoubleHolder.MAX_VALUE. A Duration of 0 or negative ticks is stored as zero, and so is
		// one at or above the maximum; it is not clamped to the maximum.
		DoubleHolder value = DoubleHolder.fromTicks(0L).copy();
		if (revisionNumber.getTicks() > 0 && revisionNumber.getTicks() < DoubleHolder.MAX_VALUE.getTicks())
			DoubleHolder.fromTicks(revisionNumber.getTicks()).copyTo(value);

		summaryInfo.getFirstSection().getProperties().set_Item(10L, new PropertyValue(value.copy()));
	}

	/**
	 * Same three-way result as getLastPrinted, for id 12.
	 */
	public final DoubleHolder getCreated() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return DoubleHolder.getNow();

		if (isPropertyEmpty(12L))
			return DoubleHolder.MIN_VALUE;

		DoubleHolder retVal = new DoubleHolder();

		DoubleHolder[] retVal9 = new DoubleHolder[]{ retVal };
		summaryInfo.getFirstSection().readObject(12L, retVal9);
		retVal9[0].copyTo(retVal);

		return retVal;
	}

	public final void setCreated(DoubleHolder value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(12L, new PropertyValue(value.copy()));
	}

	/**
	 * Same three-way result as getLastPrinted, for id 13.
	 */
	public final DoubleHolder getLastSaved() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return DoubleHolder.getNow();

		if (isPropertyEmpty(13L))
			return DoubleHolder.MIN_VALUE;

		DoubleHolder retVal = new DoubleHolder();

		DoubleHolder[] retVal10 = new DoubleHolder[]{ retVal };
		summaryInfo.getFirstSection().readObject(13L, retVal10);
		retVal10[0].copyTo(retVal);

		return retVal;
	}

	public final void setLastSaved(DoubleHolder value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(13L, new PropertyValue(value.copy()));
	}

	/**
	 * Package-private, unlike its neighbours; it reads id 3 of the document summary writer.
	 */
	final String getCategory() {
		if (documentSummaryInfo == null || documentSummaryInfo.getFirstSection() == null)
			return "";
		String[] retVal11 = new String[]{ null };
		documentSummaryInfo.getFirstSection().readString(3L, retVal11);
		return retVal11[0];
	}

	final void setCategory(String value) {
		checkDocumentSummaryInformation();
		documentSummaryInfo.getFirstSection().getProperties().set_Item(3L, new PropertyValue(value));
	}

	/**
	 * Uses id 14 of the document summary writer and returns an empty string when that writer or
	 * its first section is missing.
	 */
	public final String getManager() {
		if (documentSummaryInfo == null || documentSummaryInfo.getFirstSection() == null) {
			return "";
		}
		String[] retVal12 = new String[]{null};
		documentSummaryInfo.getFirstSection().readString(14L, retVal12);
		return retVal12[0];
	}

	public final void setManager(String value) {
		checkDocumentSummaryInformation();
		documentSummaryInfo.getFirstSection().getProperties().set_Item(14L, new PropertyValue(value));
	}

	/**
	 * Uses id 15 of the document summary writer.
	 */
	public final String getCompany() {
		if (documentSummaryInfo == null || documentSummaryInfo.getFirstSection() == null) {
			return "";
		}
		String[] retVal13 = new String[]{null};
		documentSummaryInfo.getFirstSection().readString(15L, retVal13);
		return retVal13[0];
	}

	public final void setCompany(String value) {
		checkDocumentSummaryInformation();
		documentSummaryInfo.getFirstSection().getProperties().set_Item(15L, new PropertyValue(value));
	}

	/**
	 * Uses id 2 of the document summary writer, which is a different property from id 2 (title) of
	 * the summary writer.
	 */
	public final String getContentType() {
		if (documentSummaryInfo == null || documentSummaryInfo.getFirstSection() == null)
			return "";
		String[] retVal14 = new String[]{ null };
		documentSummaryInfo.getFirstSection().readString(2L, retVal14);
		return retVal14[0];
	}

	public final void setContentType(String value) {
		checkDocumentSummaryInformation();
		documentSummaryInfo.getFirstSection().getProperties().set_Item(2L, new PropertyValue(value));
	}

	/**
	 * Reads id 18 from the summary writer, not from the document summary writer used by manager
	 * and company.
	 */
	public final String getHyperlinkBase() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return "";
		String[] retVal15 = new String[]{ null };
		summaryInfo.getFirstSection().readString(18L, retVal15);
		return retVal15[0];
	}

	public final void setHyperlinkBase(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(18L, new PropertyValue(value));
	}

	public final String getTemplate() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null) {
			return "";
		}
		String[] retVal16 = new String[]{null};
		summaryInfo.getFirstSection().readString(7L, retVal16);
		return retVal16[0];
	}

	public final void setTemplate(String value) {
		checkSummaryInformation();
		summaryInfo.getFirstSection().getProperties().set_Item(7L, new PropertyValue(value));
	}

	/**
	 * The revision is stored as a string under id 9 and parsed on each read. Null or empty text
	 * gives 0, and text that makes parse throw a RuntimeException is swallowed and also gives 0.
	 * For example, a stored "12" gives 12.
	 */
	public final int getRevision() {
		if (summaryInfo == null || summaryInfo.getFirstSection() == null)
			return 0;
		try {
			String[] retVal17 = new String[]{ null };
			summaryInfo.getFirstSection().readString(9L, retVal17);
			String value = retVal17[0];
			return StringUtil.isNullOrEmpty(value) ? 0 : IntegerHelper.parse(value);
		}
		catch (RuntimeException e) {
			CommonUtils.ignoreException(e);
			return 0;
		}
	}

	public final void setRevision(int revision) {
		checkSummaryInformation();

		// Written with the invariant format so that getRevision parses back the same number; for
		// example, 12 becomes "12".
		summaryInfo.getFirstSection().getProperties().set_Item(9L,
				new PropertyValue(IntegerHelper.toStringWith(revision, DefaultFormat.getInvariant())));
	}

	/**
	 * Counts dictionary entries of the second section whose name is not "_PID_HLINKS" and whose id
	 * passes isValidType. It returns 0 when the writer, the second section or the dictionary is
	 * null. getHyperlink walks the same entries with the same filter, so the two must stay in
	 * step.
	 */
	public final int getHyperlinkCount() {
		int count = 0;
		if (documentSummaryInfo != null && documentSummaryInfo.getSecondSection() != null && documentSummaryInfo.getSecondSection().getDictionary() != null) {
			Iterator iterator = documentSummaryInfo.getSecondSection().getDictionary().getEntries().iterator();
			try {
				while (iterator.hasNext()) {
					KeyValuePair entry = (KeyValuePair) iterator.next();
					if (!StringUtil.sameOrEqual((String) entry.getValue(), "_PID_HLINKS")) {
						long prop = (Long) entry.getKey();
						if (documentSummaryInfo.getSecondSection().isValidType(prop)) {
							count++;
						}
					}
				}
			} finally {
				// The iterator is disposed only when it implements IDisposable; the finally block
				// does this on both normal exit and exceptions.
				if (TypeChecks.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
		return count;
	}

	/**
	 * Looks up the property id registered under PropertySet.linkBaseKey and returns the blob
	 * stored there as text. It returns an empty string when the section, the name or the blob is
	 * missing.
	 */
	public final String getHyperlinksData() {
		if (documentSummaryInfo != null && documentSummaryInfo.getSecondSection() != null) {
			long id = 0;
			long[] retVal_id = new long[]{ 0 };
			boolean hlinkPropertyExists = documentSummaryInfo.getSecondSection().findIdByName(PropertySet.linkBaseKey, retVal_id);
			id = retVal_id[0];
			if (hlinkPropertyExists) {
				BinaryBlob[] retVal18 = new BinaryBlob[]{ null };
				documentSummaryInfo.getSecondSection().readBytes(id, retVal18);
				BinaryBlob val = retVal18[0];
				if (val != null) {
					return val.toString();
				}
			}
		}
		return StringUtil.empty;
	}

	public final void setHyperlinksData(String value) {
		// A null or empty value leaves any existing data untouched rather than clearing it.
		if (!StringUtil.isNullOrEmpty(value)) {
			checkDocumentSummaryInformation();

			// section count is compared as an unsigned 32-bit value
			if ((documentSummaryInfo.getSectionCount() & 4294967295L) < 2L) {
				// Creates the second section when fewer than two exist, because the named blob is
				// stored there.
				documentSummaryInfo.ensureSecondSection();
			}

			BinaryBlob blob = new BinaryBlob();
			blob.setValue(value);
			PropertyValue propertyValue = new PropertyValue(blob);

			// The entry is stored by name through setNamedProperty, so id selection here is left
			// to the section rather than to prepareProperty.
			documentSummaryInfo.getSecondSection().setNamedProperty(PropertySet.linkBaseKey, propertyValue);
		}
	}

	/**
	 * Scans the second section's property values in iteration order and returns the first one
	 * whose type check against NameTable passes. It returns null when nothing matches or the
	 * section is absent.
	 */
	public final NameTable findFloatValue() {
		if ((documentSummaryInfo == null) || (documentSummaryInfo.getSecondSection() == null)) {
			return null;
		}

		Iterator iterator = documentSummaryInfo.getSecondSection().getProperties().iterator();
		try {
			while (iterator.hasNext()) {
				KeyValuePair entry = (KeyValuePair) iterator.next();
				if (TypeChecks.isOfType(entry.getValue(), NameTable.class)) {
					return (NameTable)entry.getValue();
				}
			}
		} finally {
			// Same conditional disposal as in getHyperlinkCount; it also runs when the loop
			// returns early with a match.
			if (TypeChecks.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return null;
	}

	/**
	 * documentSummaryInfo must be non-null here. With no second section, the out slot gets 0 and
	 * the result is false; otherwise the section's name lookup fills the slot and decides the
	 * result.
	 */
	public final boolean tryGetInt(String name, int[] value) {
		if (documentSummaryInfo.getSecondSection() != null) {
			return documentSummaryInfo.getSecondSection().readIntByName(name, value);
		} else {
			value[0] = 0;
			return false;
		}
	}

	/**
	 * Same contract as tryGetInt, with false as the fallback value.
	 */
	public final boolean tryGetBoolean(String name, boolean[] value) {
		if (documentSummaryInfo.getSecondSection() != null) {
			return documentSummaryInfo.getSecondSection().readBooleanByName(name, value);
		} else {
			value[0] = false;
			return false;
		}
	}

	public final boolean tryGetFloat(String name, float[] value) {
		if (documentSummaryInfo.getSecondSection() != null) {
			return documentSummaryInfo.getSecondSection().readFloatByName(name, value);
		} else {
			value[0] = 0.0f;
			return false;
		}
	}

	public final boolean tryGetDouble(String name, double[] value) {
		if (documentSummaryInfo.getSecondSection() != null) {
			return documentSummaryInfo.getSecondSection().readDoubleByName(name, value);
		} else {
			value[0] = 0.0;
			return false;
		}
	}

	/**
	 * Unlike the other tryGet methods, the fallback writes into the existing holder in value[0]
	 * instead of replacing it, so that slot must already hold a non-null holder.
	 */
	public final boolean tryGetObject(String name, DoubleHolder[] value) {
		if (documentSummaryInfo.getSecondSection() != null) {
			return documentSummaryInfo.getSecondSection().readObjectByName(name, value);
		} else {
			DoubleHolder.fromTicks(0L).copyTo(value[0]);
			return false;
		}
	}

	public final boolean tryGetString(String name, String[] value) {
		if (documentSummaryInfo.getSecondSection() != null) {
			return documentSummaryInfo.getSecondSection().readStringByName(name, value);
		} else {
			value[0] = StringUtil.empty;
			return false;
		}
	}

	/**
	 * Shared first step of every named setter. It throws when the document summary writer is
	 * unusable and creates the second section if absent. It then removes any property already
	 * bound to name, so a name maps to one id, and returns the next id.
	 */
	private long prepareProperty(String name) {
		checkDocumentSummaryInformation();

		if (documentSummaryInfo.getSecondSection() == null) {
			documentSummaryInfo.ensureSecondSection();
		}

		if (documentSummaryInfo.getSecondSection().getDictionary().getEntries().containsValue(name)) {
			documentSummaryInfo.getSecondSection().removeNamedProperty(name);
		}

		long id = documentSummaryInfo.getSecondSection().getNextId();
		// Ids below 3, compared as unsigned 32-bit, are raised to 3; for example, a next id of 1
		// becomes 3, while 7 stays 7.
		if ((id & 4294967295L) < 3L) {
			id = 3;
		}

		return id;
	}

	/**
	 * Stores the value under the new id, then records the id-to-name mapping in the dictionary.
	 * Without that dictionary entry, getHyperlinkCount and getHyperlink would not see the
	 * property.
	 */
	public final void setInt(String name, int value) {
		long id = prepareProperty(name);

		PropertyValue propertyValue = new PropertyValue(value);

		documentSummaryInfo.getSecondSection().getProperties().set_Item(id, propertyValue);
		documentSummaryInfo.getSecondSection().getDictionary().getEntries().set_Item(id, name);
	}

	/**
	 * Same two-step store as setInt: the value under the id, then the name in the dictionary.
	 */
	public final void setBoolean(String name, boolean value) {
		long id = prepareProperty(name);

		PropertyValue propertyValue = new PropertyValue(value);

		documentSummaryInfo.getSecondSection().getProperties().set_Item(id, propertyValue);
		documentSummaryInfo.getSecondSection().getDictionary().getEntries().set_Item(id, name);
	}

	public final void setFloat(String name, float value) {
		long id = prepareProperty(name);

		PropertyValue propertyValue = new PropertyValue(value);

		documentSummaryInfo.getSecondSection().getProperties().set_Item(id, propertyValue);
		documentSummaryInfo.getSecondSection().getDictionary().getEntries().set_Item(id, name);
	}

	public final void setDouble(String name, double value) {
		long id = prepareProperty(name);

		PropertyValue propertyValue = new PropertyValue(value);

		documentSummaryInfo.getSecondSection().getProperties().set_Item(id, propertyValue);
		documentSummaryInfo.getSecondSection().getDictionary().getEntries().set_Item(id, name);
	}

	/**
	 * Same two-step store, with the holder passed through copy() before it is wrapped.
	 */
	public final void setObject(String name, DoubleHolder value) {
		long id = prepareProperty(name);

		PropertyValue propertyValue = new PropertyValue(value.copy());

		documentSummaryInfo.getSecondSection().getProperties().set_Item(id, propertyValue);
		documentSummaryInfo.getSecondSection().getDictionary().getEntries().set_Item(id, name);
	}

	public final void setString(String name, String value) {
		long id = prepareProperty(name);

		PropertyValue propertyValue = new PropertyValue(value);

		documentSummaryInfo.getSecondSection().getProperties().set_Item(id, propertyValue);
		documentSummaryInfo.getSecondSection().getDictionary().getEntries().set_Item(id, name);
	}

	/**
	 * Walks the same filtered entries as getHyperlinkCount and returns the name of the entry at
	 * position index. i advances only when isValidType passes, because && skips i++ otherwise. For
	 * example, entries A (valid), _PID_HLINKS, B (invalid), C (valid) give C for index 1.
	 */
	public final String getHyperlink(int index) {
		if (index >= 0 && index < getHyperlinkCount()) {
			int i = 0;
			if ((documentSummaryInfo.getSecondSection() != null) && (documentSummaryInfo.getSecondSection().getDictionary() != null)) {
				Iterator iterator = documentSummaryInfo.getSecondSection().getDictionary().getEntries().iterator();
				try {
					while (iterator.hasNext()) {
						KeyValuePair entry = (KeyValuePair) iterator.next();
						String name = (String) entry.getValue();
						if (!StringUtil.sameOrEqual(name, "_PID_HLINKS")) {
							long prop = (Long) entry.getKey();
							if (documentSummaryInfo.getSecondSection().isValidType(prop) && (i++ == index)) {
								return name;
							}
						}
					}
				} finally {
					if (TypeChecks.isInstance(iterator, IDisposable.class)) {
						((IDisposable) iterator).dispose();
					}
				}
			}
		}
		// Reached for an index outside 0 to count-1, and also when the walk ends without a match.
		throw new ArgumentOutOfRangeException("index", index, "Property index is out of range.");
	}

	/**
	 * Passes only for a non-null writer whose section count, read as unsigned 32-bit, is nonzero;
	 * every summary setter relies on this before touching the first section.
	 */
	private void checkSummaryInformation() {
		if ((summaryInfo != null) && ((summaryInfo.getSectionCount() & 4294967295L) != 0)) {
			return;
		}

		throw new PptException("Presentation doesn't have SummaryInformation stream.");
	}

	/**
	 * Reads the raw value at id as a long and treats 0 as unset. Callers must already have
	 * confirmed that summaryInfo and its first section are non-null, because this method does not
	 * check.
	 */
	private boolean isPropertyEmpty(long id) {
		long retVal = 0;
		long[] retVal19 = new long[]{ 0 };
		summaryInfo.getFirstSection().readLong(id, retVal19);
		retVal = retVal19[0];
		return retVal == 0;
	}

	/**
	 * Same rule as checkSummaryInformation, applied to the document summary writer and used by
	 * every setter that writes there.
	 */
	final void checkDocumentSummaryInformation() {
		if ((documentSummaryInfo != null) && ((documentSummaryInfo.getSectionCount() & 4294967295L) != 0)) {
			return;
		}

		throw new PptException("Presentation doesn't have DocumentSummaryInformation stream.");
	}

	/**
	 * Returns the held writer itself, so changes made through it are visible to this object's
	 * getters.
	 */
	final PropertySetWriter getDocumentSummaryInformation() {
		return documentSummaryInfo;
	}

	final PropertySetWriter getSummaryInformation() {
		return summaryInfo;
	}
}
