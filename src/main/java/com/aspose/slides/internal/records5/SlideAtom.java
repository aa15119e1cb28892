/*
 * Container of type 1018. initChildren fills it with a default set of children: a primary
 * FlagRecord, a ViewSettingsAtom on preset 0, and two PenRecords in modes 0 and 1, each with
 * header version 0.
 */
package com.aspose.slides.internal.records5;

public class SlideAtom extends EscherContainer {
	private static final int[] childTags = new int[]{1022, Integer.MAX_VALUE, 1021,
													 Integer.MAX_VALUE, 1019, 7};

	SlideAtom() {
		getRecordHeader().setRecordType(1018);
	}

	/**
	 * Adds children without checking existing ones, so a second call adds a second set; call it
	 * once, on an empty container.
	 */
	final void initChildren() {
		FlagRecord lock = new FlagRecord();
		// Sets primary and clears locked before the record is added.
		lock.markPrimary();
		lock.getRecordHeader().setVersion((byte)0);
		lock.getRecordHeader().setInstance((short)0);
		getChildren().addItem(lock);
		ViewSettingsAtom viewSetting = new ViewSettingsAtom();
		viewSetting.applyPreset(0);
		viewSetting.getRecordHeader().setVersion((byte)0);
		viewSetting.getRecordHeader().setInstance((short)0);
		getChildren().addItem(viewSetting);
		PenRecord pen0 = new PenRecord();
		pen0.applyMode(0);
		pen0.getRecordHeader().setVersion((byte)0);
		getChildren().addItem(pen0);
		PenRecord pen1 = new PenRecord();
		pen1.applyMode(1);
		pen1.getRecordHeader().setVersion((byte)0);
		getChildren().addItem(pen1);
	}

	public final ViewSettingsAtom getBackgroundAtom() {
		return (ViewSettingsAtom)findChild(1021);
	}

	@Override
	protected int[] getChildTypes() {
		return childTags;
	}
}
