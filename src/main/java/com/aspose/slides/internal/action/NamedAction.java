/*
 * Writes a PDF named action, a dictionary stored under the /A key whose /N entry names a viewer
 * navigation command; the static factories cover the five commands that Action.read uses.
 */
package com.aspose.slides.internal.action;

import com.aspose.slides.internal.pdf.PdfStreamWriter;
import com.aspose.slides.ms.System.StringUtil;

public class NamedAction extends Action {

	public NamedAction(String name) {
		this.name = name;
	}

	@Override
	public void writeTo(PdfStreamWriter sw) {
		// The key is written first, so the dictionary that follows becomes its value.
		sw.writeString("/A");
		sw.beginDict();
		sw.writeNameValue("/Type", "/Action");
		sw.writeNameValue("/S", "/Named");
		// The name gets a leading slash to form a PDF name, e.g. nextPage writes /N /NextPage.
		sw.writeNameValue("/N", StringUtil.concat("/", name));
		sw.endDict();
	}

	private final String name;

	public static NamedAction nextPage() {
		return new NamedAction("NextPage");
	}

	public static NamedAction prevPage() {
		return new NamedAction("PrevPage");
	}

	public static NamedAction firstPage() {
		return new NamedAction("FirstPage");
	}

	public static NamedAction lastPage() {
		return new NamedAction("LastPage");
	}

	public static NamedAction goBack() {
		return new NamedAction("GoBack");
	}
}
