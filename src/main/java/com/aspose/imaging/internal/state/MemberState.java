package com.aspose.imaging.internal.state;

import com.aspose.imaging.internal.reflection.RuntimeField;

/**
 * Represents an instance of <see cref="MemberState"/> info
 */
public final class MemberState {
    /**
     * Holds one captured field, its value at capture time, and whether that value is a nested
     * ObjectState rather than a raw value.
     */
    private final RuntimeField member;
    private final Object value;
    private final boolean nested;

    /**
     * Initializes a new instance of the
     * <see cref="MemberState"/> class with member info and value
     * @param member The member
     * @param value The value
     * @param nested The nested flag
     */
    public MemberState(RuntimeField member, Object value, boolean nested) {
        this.member = member;
        this.value = value;
        this.nested = nested;
    }

    /**
     * Gets the member of MemberState.
     */
    public final RuntimeField getMember() {
        return this.member;
    }
    
    /**
     * Gets the value of MemberState.
     */
    public final Object getValue() {
        return this.value;
    }

    /**
     * Indicates that member is persistent
     */
    public final boolean isNested() {
        return this.nested;
    }
}
