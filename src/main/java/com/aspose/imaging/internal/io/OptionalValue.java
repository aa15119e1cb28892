/*
 * Wraps a value with a flag recording whether it was ever set; setting null still counts as having
 * a value.
 */
package com.aspose.imaging.internal.io;

import com.aspose.imaging.internal.conversion.StringUtils2;

/**
 * <p>An Optional Value Wrapper.</p>
 */
public class OptionalValue<T>{
    private T value;
    private boolean hasValue;

    public OptionalValue(){
        hasValue = false;
    }

    public OptionalValue(T value){ setValue(value);}

    /**
     * Returns null both when nothing was set and when null was set; use hasValue to tell them
     * apart.
     */
    public final T getValue(){ return value;}

    public final void setValue(T value){
        this.value = value;
        hasValue = true;
    }

    public final boolean hasValue(){
        return hasValue;
    }

    /**
     * Reads the field directly, so a null wrapper throws NullPointerException.
     */
    public static<T> T unwrap(OptionalValue<T> value) {
        return value.value;
    }

    public static <T> OptionalValue<T> wrap(T value){ return new OptionalValue<T>(value);}

    /**
     * Gives an empty string for a null value, whether or not it was set.
     */
    public String toString(){
        if(value==null) return StringUtils2.EMPTY;
        return value.toString();
    }
}
