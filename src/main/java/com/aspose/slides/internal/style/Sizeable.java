/*
 * Declares a size value that is measured and indexed against a property context, with a weight,
 * kind, count and length.
 */
package com.aspose.slides.internal.style;

public interface Sizeable
{
	double getWeight();
	double measure(PropertyContext ctx);
	int getKind();
	boolean isEmpty();
	int getCount();
	int indexOf(PropertyContext ctx);
	void setSize(int value);
	int getLength();
}
