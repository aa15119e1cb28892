package com.aspose.imaging.internal.enums;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.internal.logging.DebugLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * <p>
 * Base implementation for enum-like types whose value is held per instance.&nbsp;It is mainly used
 * for bit flags, where combined values are represented by new instances.</p>
 *
 * Every instance created with a value is registered for its class; the names of the registered
 * values are taken from the names of the static fields holding them (see {@link #initNames(Class)}).
 * <br>
 * Subclasses need a no-argument constructor, since new instances are created by reflection.
 * <br>
 * Given <strong>E</strong> as an example of concrete <code>EnumBase</code> implementation, E should contain
 * declarations similar to
 * <pre>
 * public static final E A = new E(0x1);
 * public static final E B = new E(0x2);
 * public static final E C = new E(0x4);
 * static {
 * <ul>
 *       initNames(E.class);
 * </ul>
 * }
 * </pre>
 */
@Deprecated
@SuppressWarnings({"SuspiciousMethodCalls", "unchecked"})
public abstract class EnumBase<T extends EnumBase<T>>
{

    protected int value;
    protected String name;

    // Shared by all subclasses and keyed by concrete class. The maps are not synchronized, so
    // registration relies on class initialization.
    private static transient volatile HashMap<Class, Object> valuesByClass =
            new LinkedHashMap<Class, Object>();
    private static transient volatile HashMap<Class, Boolean> flagTypeCache =
            new LinkedHashMap<Class, Boolean>();

    /**
     * Creates an instance without registering it.
     */
    @SuppressWarnings("UnusedDeclaration")


    protected EnumBase()
    {

    }


    /**
     * Creates an instance holding the given value and registers it for its class.
     */
    protected EnumBase(int value)
    {
        this.value = value;
        register(this);
    }

    protected static boolean isFlagType(Class type)
    {
        Boolean flagType = flagTypeCache.get(type);
        if (flagType == null)
        {
            // Flag behaviour is keyed on TypeAttribute, not FlagEnumType.
            flagType = type.getAnnotation(TypeAttribute.class) != null;
            flagTypeCache.put(type, flagType);
        }
        return flagType;
    }

    private void register(EnumBase item)
    {
        Class type = item.getClass();
        Object set = valuesByClass.get(type);
        if (set == null)
        {
            set = new LinkedHashSet<Object>();
            valuesByClass.put(type, set);
        }
        ((HashSet) set).add(item);
    }

    @SuppressWarnings("SameParameterValue")
    private static <T extends EnumBase<T>> T instantiate(Class<T> type)
    {
        T instance = null;
        try
        {
            // Needs an accessible no-argument constructor. On failure this logs and returns null,
            // and createWithValue then throws NullPointerException.
            instance = type.newInstance();
        }
        catch (Exception e)
        {
            DebugLog.logException(e.toString(), e);
        }
        return instance;
    }

    @SuppressWarnings("SameParameterValue")
    private static <T extends EnumBase<T>> T createWithValue(int value, Class<T> type)
    {
        T instance = instantiate(type);
        // The value is set after construction, so instances made this way are never registered.
        instance.value = value;
        return instance;
    }

    private T withValue(int value)
    {
        return createWithValue(value, (Class<T>) this.getClass());
    }

    /**
     * Gets the value represented by this instance.
     */
    public int getValue()
    {
        return this.value;
    }

    /**
     * Creates a new instance of the given Enum type holding the given <code>value</code>.
     * @param value the flag value being converted
     * @param type the class of the Enum
     * @return a new instance of the <code>type</code> class holding the passed in <code>value</code>
     */
    public static <T extends EnumBase<T>> T valueOf(int value, Class<T> type)
    {
        return createWithValue(value, type);
    }

    public T or(T other)
    {
        // Each operation returns a new unregistered instance, and neither operand is changed.
        return withValue(other.value | this.value);
    }

    public T xor(T other)
    {
        return withValue(other.value ^ this.value);
    }

    public T and(T other)
    {
        return withValue(other.value & this.value);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // Equal to any Number with the same int value. That is not symmetric, because
        // Number.equals will not accept this.
        if (o instanceof Number) return this.value == ((Number)o).intValue();
        if (o instanceof EnumBase) return this.value == ((EnumBase) o).value;
        return false;
    }

    @Override
    public int hashCode()
    {
        // The shift is on an int, so the distance 32 is taken mod 32 and the result is always 0.
        // Consistent with equals, but every value shares one hash bucket.
        return value ^ (value >>> 32);
    }

    /**
     * Populates the <code>name</code> of the registered enum values using
     * their field names by reflection using the passed in <code>ownerType</code> class.<br>
     * <strong>This method must be called at the end of all Enum related static declarations.</strong>
     * @param ownerType the <code>Class</code> containing the fields which should be bound to an instance
     */
    protected static void initNames(Class ownerType)
    {
        for (Field field : ownerType.getDeclaredFields())
        {
            // static fields whose type can hold an instance of the owner type
            if (Modifier.isStatic(field.getModifiers()) && field.getType().isAssignableFrom(ownerType))
            {
                field.setAccessible(true);
                try
                {
                    EnumBase value = (EnumBase) field.get(null);
                    value.name = field.getName();
                }
                catch (IllegalAccessException e)
                {
                    DebugLog.logException(e.toString(), e);
                }
            }
        }
    }

    /**
     * Name of the current (value, instance) pairing. It is determined by the following rules:
     * <ul>
     * <li>The name of the first registered value that is this instance or has the same value is used.</li>
     * <li>If there is no such value and the type is annotated with
     * {@link com.aspose.imaging.internal.conversion.TypeAttribute} (allowing composite values, like flag enums),
     * the names of all registered non-zero values whose bits are contained in the current value are used.</li>
     * </ul>
     * Bits not covered by any used value are appended as an integer in string form.<br>
     *
     * e.g. if the {@code 0x4} value is not explicitly defined, but the {@code 0x1} and
     * {@code 0x2} values are, then for the value {@code 0x7} <code>instance.getName()</code> would result in {@code "A, B, 4"}
     * @return the string representation of the name of this instance.
     */
    public String getName()
    {
        // Cached after the first call. Names registered later do not update it.
        if (name == null)
        {
            Class type = this.getClass();
            HashSet<T> set = (HashSet<T>) valuesByClass.get(type);
            // An empty name is used when nothing of this class was ever registered.
            name = "";
            if (set != null)
            {
                name = buildName(set, isFlagType(this.getClass()));
            }
        }
        return name;
    }

    private String buildName(HashSet<T> set, boolean composite)
    {
        HashSet<EnumBase> result = new LinkedHashSet<EnumBase>();
        int remaining = this.value;
        for (EnumBase item : set)
        {
            // An exact match wins and leaves remaining at 0.
            if (this == item || remaining == item.value)
            {
                result.add(item);
                remaining ^= item.value;
                break;
            }
        }
        // Decomposition applies only when no exact match exists. Items are taken in registration
        // order, so overlapping masks are claimed by the first one.
        if (composite && result.size() == 0)
        {
            for (EnumBase item : set)
            {
                if (this != item && item.value != 0)
                {
                    // Only values whose bits are all still unclaimed are taken. For example, with
                    // A=1 and B=2, the value 7 takes A, then B, and leaves 4.
                    if ((remaining & item.value) == item.value)
                    {
                        result.add(item);
                        remaining ^= item.value;
                    }
                }
            }
        }

        if (remaining != 0)
        {
            // Leftover bits get an unregistered placeholder named by their decimal value.
            EnumBase item = withValue(remaining);
            item.name = Long.toString(remaining);
            result.add(item);
        }

        StringBuilder builder = new StringBuilder();
        for (Iterator<EnumBase> it = result.iterator(); it.hasNext();)
        {
            builder.append(it.next().name);
            if (!it.hasNext())
                break;
            builder.append(", ");
        }
        return builder.toString();
    }

    /**
     * Builds a debug-friendly string representation of the current object.
     */
    public String toDebugString()
    {
        return this.getClass().getSimpleName()
                + "{"
                + "value=" + value
                + ", name='" + getName() + '\''
                + '}';
    }

    /**
     * Checks whether the field value is defined as a valid enum value or not.
     */
    @SuppressWarnings("UnnecessaryBoxing")
    public static <T extends EnumBase<T>> Boolean isDefined(Class<T> type, Object o)
    {
        // Throws NullPointerException if no value of the type was ever registered.
        for (EnumBase item : (HashSet<EnumBase>) valuesByClass.get(type))
        {
            if (o instanceof EnumBase)
            {
                if (item.equals((EnumBase) o)) return true;
            }
            else if (o instanceof Number)
            {
                if (item.value == ((Number) o).intValue()) return true;
            }
            else if (o instanceof String)
            {
                // A registered value without a name makes this throw.
                if (item.name.equals((String) o)) return true;
            }
            else
            {
                throw new IllegalStateException("value is not type BaseEnum, Integer or String");
            }
        }
        return false;
    }

    /**
     * @return the name of this instance
     * @see #getName()
     */
    @Override
    public String toString()
    {
        return this.getName();
    }

    public static <T extends EnumBase<T>> Iterable<T> getValues(Class<T> enumType)
    {
        throw new NotImplementedException();
    }
}
