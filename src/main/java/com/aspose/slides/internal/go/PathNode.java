/*
 * Serves as the abstract base for path nodes and stores a name, a value, an evaluation context, a
 * Uri of nodes, an index and a child attribute array. Text reads and writes the value. setChildren
 * keeps the array reference it is given, and no getter for it is declared here.
 */
package com.aspose.slides.internal.go;

import com.aspose.slides.ms.System.Uri;
import com.aspose.slides.ms.System.Xml.XmlAttribute;

public abstract class PathNode extends PathItem {
	private String name;
	private Uri nodes;
	private EvalContext context;
	private String value;
	private XmlAttribute[] children;
	private int index;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	public final EvalContext getContext() {
		return context;
	}

	public final void setContext(EvalContext value) {
		context = value;
	}

	public final String getValue() {
		return value;
	}

	public final void setValue(String value) {
		this.value = value;
	}

	public final Uri getNodes() {
		return nodes;
	}

	public final void setNodes(Uri value) {
		nodes = value;
	}

	@Override
	public String getText() {
		return getValue();
	}

	@Override
	public void setText(String value) {
		setValue(value);
	}

	@Override
	public void setChildren(XmlAttribute[] value) {
		children = value;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int value) {
		index = value;
	}
}
