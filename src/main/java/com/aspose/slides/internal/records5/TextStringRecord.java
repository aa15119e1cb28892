/*
 * Exposes the record's byte data as text through an ASCII encoding.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.text.AsciiEncoding;
import com.aspose.slides.ms.System.StringUtil;

public class TextStringRecord extends TextRecordBase {
	@Override
	public String getText() {
		String rtnVal = "";
		// Empty data or a null char array yields an empty string.
		if (data.length > 0) {
			char[] chars = new AsciiEncoding().getChars(data);
			if (chars != null) {
				rtnVal = StringUtil.fromChars(chars);
			}
		}

		return rtnVal;
	}

	@Override
	public void setText(String value) {
		// A null value leaves data unchanged.
		if (value != null) {
			data = new AsciiEncoding()
					.getBytes(StringUtil.getBytes(value));
		}
	}

	public TextStringRecord(CurrentRecord parent) {
		super(parent);
		getHeader().setRecordType(4000);
	}

}
