/*
 * Holds animation behavior settings on top of AnimationBase: a type code, a name, a display name,
 * a duration and an effect reference.
 */
package com.aspose.slides;

class BehaviorSettings extends AnimationBase {
	/**
	 * Type and duration start at -1 rather than 0, so an explicit 0 set later differs from the
	 * initial state.
	 */
	public BehaviorSettings() {
		this.type = (byte) -1;
		this.duration = -1;
	}

	private byte type;

	public final byte getType() {
		return type;
	}

	public final void setType(byte value) {
		type = value;
	}

	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	private String displayName;

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String value) {
		displayName = value;
	}

	private int duration;

	public final int getDuration() {
		return duration;
	}

	public final void setDuration(int value) {
		duration = value;
	}

	private IEffect effect;

	public final void setEffect(IEffect value) {
		effect = value;
	}
}
