/*
 * Container of type 2022 holding three StringRecords, told apart by header instance 0, 1 and 2,
 * and a SoundDataAtom. The text of the instance-2 record is used as a numeric code page, read and
 * written through getCodePage and setCodePage, which EnvironmentRecord2.findByCode matches
 * against.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.IntegerHelper;

public class SoundContainer extends EscherContainer {
	private static final int[] childTags = new int[]{4026, 0, 4026, 1, 4026, 2, 4026, 3, 2023, Integer.MAX_VALUE};

	/**
	 * The int argument is ignored; this form leaves the children empty.
	 */
	public SoundContainer(int dummy) {
		getRecordHeader().setRecordType(2022);
	}

	/**
	 * Default children are empty text, ".WAV", "0" and an empty data atom, so getCodePage on a new
	 * container returns 0.
	 */
	public SoundContainer() {
		getRecordHeader().setRecordType(2022);
		getChildren().addItem(new StringRecord("", (short)0));
		getChildren().addItem(new StringRecord(".WAV", (short)1));
		getChildren().addItem(new StringRecord("0", (short)2));
		getChildren().addItem(new SoundDataAtom());
	}

	public final StringRecord getPrimaryItem() {
		return findChildByInstance((short)0);
	}

	public final StringRecord getSecondaryItem() {
		return findChildByInstance((short)1);
	}

	public final StringRecord getTertiaryItem() {
		return findChildByInstance((short)2);
	}

	public final SoundDataAtom getBinaryData() {
		return (SoundDataAtom)findChild(2023);
	}

	// The code page is stored as text; unparsable text yields 0.
	public final int getCodePage() {
		StringRecord item = this.getTertiaryItem();
		if (item != null) {
			try {
				// For example, text "1252" gives 1252. A missing instance-2 record also yields 0.
				return IntegerHelper.parse(item.getText());
			} catch (RuntimeException e) {
				CommonUtils.ignoreException(e);
			}
		}

		return 0;
	}

	public final void setCodePage(int value) {
		StringRecord item = this.getTertiaryItem();
		// When there is no instance-2 record the value is dropped, so getCodePage still returns 0.
		if (item != null) {
			item.setText(IntegerHelper.toStringWith(value, DefaultFormat.getInstance()));
		}

	}

	@Override
	protected int[] getChildTypes() {
		return childTags;
	}
}
