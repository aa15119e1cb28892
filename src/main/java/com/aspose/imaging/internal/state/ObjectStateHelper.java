/*
 * Captures an object's fields into an ObjectState by walking its type and each base type through
 * reflection, and writes such a state back onto an object of the same type. Members marked
 * Persistent, directly, through a same-named accessor, or through the property named in a backing
 * field, are captured recursively as nested states; other members are stored only when neither
 * final nor init-only. Restore recurses into nested states to update the object the member already
 * holds, and sets every other member directly from the stored value.
 */
package com.aspose.imaging.internal.state;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.conversion.ExceptionType;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.persistence.Persistent;
import com.aspose.imaging.internal.reflection.PropertyBase;
import com.aspose.imaging.internal.reflection.RuntimeField;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Represents helper to restore and capture object state
 */
public final class ObjectStateHelper {

    private ObjectStateHelper() {
    }

    /**
     * Captures the specified object.
     * @param target The object to capture.
     * @return The object state
     */
    public static ObjectState capture(Object target) {
        // A null target yields a null state, so a nested member holding null is recorded with a
        // null value.
        if (target == null) {
            return null;
        }

        List<MemberState> memberStates = new List<MemberState>();
        // Walks from the runtime type up through every base type, so fields declared in
        // superclasses are captured too.
        for (ExceptionType type = ObjectUtils.getType(target); type != null; type = type.getBaseType()) {

        	// 54 is the member lookup flag set used for capturing
        	for(RuntimeField member : type.getMembers(54)) {
        		
        		boolean persistent = member.getCustomAttributes(ValueConverter.getTypeInfo(Persistent.class), true).length > 0;
            	if (!persistent) {
                    // Without an annotation on the field itself, an annotated get, is, has or set
                    // accessor of the same name also makes it persistent.
                    persistent = isMarkedAccessor(type, member.getName());
                }

            	// For a backing field this check replaces the earlier result: persistence then
            	// depends only on the annotation of the member named between the angle brackets.
            	if (StringUtils2.endsWith(member.getName(), "BackingField")) {
                    PropertyBase backingField = findBackingField(member, type);
                    persistent = backingField.getCustomAttributes(ValueConverter.getTypeInfo(Persistent.class), true).length > 0;
                }

                // Mutable fields are always kept; final or init-only fields are kept only when
                // persistent.
                if (!member.isInitOnly() && !Modifier.isFinal(member.getField().getModifiers())
                        || persistent) {

                    // Access is enabled so private fields can be read here and written back later
                    // by restore.
                    if (!member.isPublic() || !member.getField().isAccessible())
                    	member.getField().setAccessible(true);

                    // Persistent members store a nested ObjectState of their current value; others
                    // store the value itself.
                    Object memberValue = persistent ? ObjectStateHelper.capture(member.getValue(target)) : member.getValue(target);
                    memberStates.addItem(new MemberState(member, memberValue, persistent));
                }
            }
        }
        return new ObjectState(ObjectUtils.getType(target), (MemberState[]) memberStates.toArray(new MemberState[0]));

    }

    /**
     * Finds the declared field of that name to learn its type, then scans declared methods; the
     * first match, either a no-argument get, is or has method or a one-argument set method taking
     * the field's type, compared ignoring case, decides the result by its own annotation. Since
     * getDeclaredMethods returns methods in no specified order, which matching accessor decides is
     * not fixed.
     */
    private static boolean isMarkedAccessor(ExceptionType type, String memberName) {
        Class objectType = type.getJavaClass();
        Class fieldType = null;
        for (java.lang.reflect.Field field : objectType.getDeclaredFields()) {
            if (field.getName().equals(memberName)) {
                fieldType = field.getType();
            }
        }
        Method[] methods = objectType.getDeclaredMethods();
        for (Method method : methods) {
            Class[] args = method.getParameterTypes();
              
            if ((method.getName().equalsIgnoreCase("get" + memberName) ||
                method.getName().equalsIgnoreCase("is" + memberName) || 
                method.getName().equalsIgnoreCase("has" + memberName)) && args.length == 0) {
                
            	return null != method.getAnnotation(Persistent.class);
            }
            else if (method.getName().equalsIgnoreCase("set" + memberName) &&
                args.length == 1 && args[0] == fieldType) {
                return null != method.getAnnotation(Persistent.class);
            }
        }

        return false;
    }

    // Looks up the member whose name is enclosed in angle brackets of the backing field name
    private static PropertyBase findBackingField(RuntimeField member, ExceptionType type) {
        int openedGeneric = StringUtils2.indexOf(member.getName(), '<');
        int closedGeneric = StringUtils2.indexOf(member.getName(), '>');
        // Uses start and length: for "<Size>k__BackingField" the brackets are at 0 and 5, giving
        // start 1 and length 4, so "Size" is looked up.
        return type.getMember(StringUtils2.substring(member.getName(), openedGeneric + 1, closedGeneric - openedGeneric - 1), 54);
    }

    /**
     * Restore the object to a previous state
     * @param targetObject The target object.
     * @param objectState the object state
     */
    public static void restore(Object targetObject, ObjectState objectState) {
        // Two nulls mean nothing to restore; exactly one null is an argument error.
        if (targetObject == null && objectState == null) {
            return;
        } else if (targetObject == null) {
            throw new ArgumentNullException("targetObject");
        } else if (objectState == null) {
            throw new ArgumentNullException("objectState");
        }

        // The types must match exactly, so a subclass instance is rejected.
        if (ObjectUtils.getType(targetObject) != objectState.getType()) {
            throw new ArgumentException(StringUtils2.format("Object state type mismatch, object type: {0}, state type: {1}", new Object[]{ObjectUtils.getType(targetObject), objectState.getType()}));
        }

        for (MemberState state : objectState.getMembers()) {            
            // A nested state is applied to the object the member currently holds, so that object's
            // reference is kept rather than replaced.
            if (state.isNested() && ValueConverter.isInstance2(state.getValue(), ObjectState.class)) {
                ObjectStateHelper.restore(state.getMember().getValue(targetObject), (ObjectState) state.getValue());
            } else {
                state.getMember().setValue(targetObject, state.getValue());
            }
        }
    }
}
