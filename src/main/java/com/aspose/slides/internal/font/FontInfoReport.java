/*
 * Formats a face record as multi-line text. The text gives the name, the font type's enum name and
 * then, for each file definition, its name, extension and stream source kind.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.conversion.TypeChecks;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Enums;

public class FontInfoReport {
	public static String describe(FaceRecord faceRecord) {
		StringAccumulator stringAccumulator = new StringAccumulator();
		stringAccumulator.appendLine("Font Name: {0}", faceRecord.getName());
		stringAccumulator.appendLine("Font Type: {0}",
				Enums.getName(TextStyleSetter.class, faceRecord.getFontType()));
		// A null array and an empty array both print "not present", so the loop below never sees
		// null.
		if (faceRecord.getFileDefinitions() == null || faceRecord.getFileDefinitions().length <= 0) {
			stringAccumulator.appendLine("Font File Definitions: not present");
		} else {
			stringAccumulator.appendLine("Font File Definitions:");
			for (FontTableRecord fontTableRecord : faceRecord.getFileDefinitions()) {
				stringAccumulator.appendLine("File Name: {0}", fontTableRecord.getFileName());
				stringAccumulator.appendLine("File Extension: {0}", fontTableRecord.getFileExtension());
				// Any source that is a NamedStreamSource is labelled "file"; every other source,
				// including null, is labelled "byte array".
				stringAccumulator.appendLine("Stream Source Type: {0}",
						TypeChecks.isOfType(fontTableRecord.getStreamSource(), NamedStreamSource.class)
								? "file"
								: "byte array");
			}
		}
		return stringAccumulator.toString();
	}
}
