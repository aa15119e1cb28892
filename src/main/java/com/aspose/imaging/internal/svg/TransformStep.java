/*
 * Holds one parsed transform step: its operation name and numeric values.
 */
package com.aspose.imaging.internal.svg;

class TransformStep {
	String name;
	float[] values;
	
	public TransformStep(String name, float[] values) {
		this.name = name;
		this.values = values;
	}
}
