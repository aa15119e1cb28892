/*
 * Typed accessors over the children of a root record. The single getters find one child by a type
 * number through findChild and cast it with castAs. The array getters walk every child and keep
 * those castAs yields as one class. Three getters call findStringRecord with instances 1, 2 and 3.
 * getChildTypes returns the childTypes table, whose type numbers cover those the single getters
 * ask for.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;

public class RootRecord extends Record
{

	public final FontCollectionRecord getFontCollection()
	{
		return TypeChecks.castAs(findChild(RecordType.RT_FontCollection), FontCollectionRecord.class);
	}

	public final PenRecord2[] getSlideRecords()
	{
		// Keeps children in their stored order and skips any child that castAs does not yield as
		// PenRecord2.
		List list = new List<PenRecord2>();
		PenRecord2 record;

		for (int i = 0; i < getChildren().size(); i++)
		{
			record = TypeChecks.castAs(getChildren().get_Item(i), PenRecord2.class);
			if (record != null)
			{
				list.addItem(record);
			}
		}
		return (PenRecord2[]) list.toArray(new PenRecord2[0]);
	}

	public final ColorSchemeRecord3 getColorScheme()
	{
		// Looks up 4020, RT_TextDefaults10Atom; castAs turns a child of another class into null.
		return TypeChecks.castAs(findChild(RecordType.RT_TextDefaults10Atom), ColorSchemeRecord3.class);
	}

	public final ScaleFactorAtom getEnvironment()
	{
		return TypeChecks.castAs(findChild(RecordType.RT_GridSpacing10Atom), ScaleFactorAtom.class);
	}

	public final DrawingContainer[] getDoubleRecords()
	{
		List list = new List<DrawingContainer>();
		DrawingContainer container;

		for (int i = 0; i < getChildren().size(); i++)
		{
			container = TypeChecks.castAs(getChildren().get_Item(i), DrawingContainer.class);
			if (container != null)
			{
				list.addItem(container);
			}
		}
		return (DrawingContainer[]) list.toArray(new DrawingContainer[0]);
	}

	public final SlideInfoRecord2 getSlideInfo()
	{
		return TypeChecks.castAs(findChild(RecordType.RT_FontEmbedFlags10Atom), SlideInfoRecord2.class);
	}

	public final StringRecord getFirstSection()
	{
		// Instance 1 matches the RT_CString pair with instance 1 in childTypes; the second and
		// third section getters use instances 2 and 3.
		return findStringRecord((short) 1);
	}

	public final StringRecord getSecondSection()
	{
		return findStringRecord((short) 2);
	}

	public final BookmarkRecord getBookmarks()
	{
		// 14000 is written as a literal because RecordType registers that number only by name,
		// with no constant field.
		return TypeChecks.castAs(findChild(14000), BookmarkRecord.class);
	}

	public final TextInfoRecord getTextInfo()
	{
		return TypeChecks.castAs(findChild(RecordType.RT_OutlineTextProps10), TextInfoRecord.class);
	}

	public final SoundCollectionRecord getSoundCollection()
	{
		// 14001 is also a literal with no RecordType field; it is the pair that comes after 4019
		// in childTypes.
		return TypeChecks.castAs(findChild(14001), SoundCollectionRecord.class);
	}

	public final BuildListRecord getBuildList()
	{
		return TypeChecks.castAs(findChild(RecordType.RT_SlideListTable10), BuildListRecord.class);
	}

	/**
	 * Builds the array the same way as the two other array getters, in child order, keeping each
	 * child that castAs yields as GenericRecord.
	 */
	public final GenericRecord[] getRecordsArray()
	{
		List list = new List<GenericRecord>();
		GenericRecord record;

		for (int i = 0; i < getChildren().size(); i++)
		{
			record = TypeChecks.castAs(getChildren().get_Item(i), GenericRecord.class);
			if (record != null)
			{
				list.addItem(record);
			}
		}
		return (GenericRecord[]) list.toArray(new GenericRecord[0]);
	}

	public final StringRecord getThirdSection()
	{
		return findStringRecord((short) 3);
	}

	public final SummaryRecord2 getSummary()
	{
		return TypeChecks.castAs(findChild(RecordType.RT_PhotoAlbumInfo10Atom), SummaryRecord2.class);
	}

	// pairs of child record type and instance; Integer.MAX_VALUE stands for any instance
	private static final int[] childTypes = new int[] { RecordType.RT_FontCollection, Integer.MAX_VALUE, RecordType.RT_TextMasterStyle10Atom, Integer.MAX_VALUE, RecordType.RT_TextDefaults10Atom, Integer.MAX_VALUE, RecordType.RT_GridSpacing10Atom, Integer.MAX_VALUE, 12004, Integer.MAX_VALUE, RecordType.RT_FontEmbedFlags10Atom, Integer.MAX_VALUE, RecordType.RT_CString, 1, RecordType.RT_CString, 2, 14000, Integer.MAX_VALUE, RecordType.RT_OutlineTextProps10, Integer.MAX_VALUE, 14001, Integer.MAX_VALUE, RecordType.RT_SlideListTable10, Integer.MAX_VALUE, RecordType.RT_DiffTree10, Integer.MAX_VALUE, RecordType.RT_CString, 3, RecordType.RT_PhotoAlbumInfo10Atom, Integer.MAX_VALUE };

	/**
	 * Returns the shared static array itself, so a caller that changes an entry changes it for
	 * every RootRecord. The array holds 15 pairs, which is 30 ints, so its length has to stay
	 * even.
	 */
	@Override
	protected int[] getChildTypes()
	{
		return childTypes;
	}

}
