package com.aspose.imaging.internal.state;

import com.aspose.imaging.internal.conversion.ExceptionType;

/**
 * Represents object persistent state
 */
public final class ObjectState  {
    /**
     * The state records the exact runtime type; restoring onto an object of any other type is
     * rejected.
     */
    private final ExceptionType type;
    private final MemberState[] members;
    
    /**
     * Initializes a new instance of the
     * {@link ObjectState} class with object type and members values
     * @param type The type.
     * @param members The wrapped members.
     */
    public ObjectState(ExceptionType type, MemberState[] members) {
        this.type = type;
        this.members = members;
    }

    /**
     * Gets the object type
     */
    public final ExceptionType getType() {
        return this.type;
    }

    /**
     * Gets the object members
     */
    public final MemberState[] getMembers() {
        // The array is returned as stored, so changes made by the caller also change this state.
        return this.members;
    }
    
    /**
     * Captures the specified object.
     * @param target The object to capture.
     * @return The object state
     */
    public static ObjectState capture(Object target) {
        return ObjectStateHelper.capture(target);
    }

    /**
     * Restore the object to a previous state
     * @param target The target object.
     */
    public final void apply(Object target) {
        ObjectStateHelper.restore(target, this);
    }
}
