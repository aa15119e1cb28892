/*
 * A disposable wrapper that forwards added names and data to its own FontFamilyLoader and returns
 * the families the loader has collected. Disposing the wrapper disposes that loader, and getWriter
 * returns the same loader instance.
 */
package com.aspose.slides.internal.opentype;

import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fontloading.FontFamilyLoader;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;

public class Type3Font implements IDisposable {
	private final FontFamilyLoader writer = new FontFamilyLoader();

	public final FontFamily2[] getPaths() {
		return writer.getFamilies();
	}

	public final void addName(String text) {
		writer.addName(text);
	}

	public final void addData(Guid id, int index) {
		writer.addData(id, index);
	}

	public FontFamilyLoader getWriter() {
		return writer;
	}

	@Override
	public final void dispose() {
		this.writer.dispose();
	}

}
