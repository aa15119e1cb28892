/*
 * A mutable holder of a mode, a name and an enabled flag, with copying, equality and hashing over
 * all three fields.
 */
package com.aspose.imaging.internal.bytes;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/// <summary>
/// Defines the <see cref="TransformOptions" />
/// </summary>
public class TransformOptions extends CloneableBase {
	/// <summary>
	/// Defines the mode
	/// </summary>
	public int mode;
	/// <summary>
	/// Defines the name
	/// </summary>
	public String name;
	/// <summary>
	/// Defines the enabled
	/// </summary>
	public boolean enabled;

	public void copyTo(TransformOptions target) {
		// The name string reference is shared with the copy, not duplicated.
		target.enabled = this.enabled;
		target.mode = this.mode;
		target.name = this.name;
	}

	public TransformOptions copy() {
		TransformOptions result = new TransformOptions();
		copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return copy();
	}

	private boolean equalsFields(TransformOptions another) {
		return another.enabled == enabled &&
				another.mode == mode &&
				ObjectUtils.areEqual(another.name, name);
	}

	@Override
	public boolean equals(Object obj) {
		// When assertions are enabled, a null argument fails here before the null check below can
		// return false.
		assert obj != null;
		if (ObjectUtils.referenceEquals(null, obj))
			return false;
		if (ObjectUtils.referenceEquals(this, obj))
			return true;
		if (!(obj instanceof TransformOptions))
			return false;
		return equalsFields((TransformOptions) obj);
	}

	public static boolean areEqual(TransformOptions a, TransformOptions b) {
		return a.equals(b);
	}

	@Override
	public int hashCode() {
		int result = 0;
		result = 31 * result + (enabled ? 1 : 0);
		// Hash example: enabled true, mode 2 and name null give 1, then 31*1+2=33, then
		// 31*33+0=1023.
		result = 31 * result + mode;
		result = 31 * result + ((name != null) ? name.hashCode() : 0);
		return result;
	}

	@Override
	public Object Clone() {
		return copy();
	}

	@Override
	public void CloneTo(Object source) {
		copyTo((TransformOptions) source);
	}
}
