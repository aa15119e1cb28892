package com.aspose.imaging.internal.support;

import java.util.HashMap;

/**
 * <p>Specifies the priority of a process.</p>
 */
public enum ProcessPriority
{
	/**
	 * Hex values kept for integer conversion through getValue and fromValue.
	 */
	AboveNormal(0x8000),
		
	BelowNormal(0x4000),
		
	High(0x0080),
		
	Idle(0x0040),
		
	Normal(0x0020),
		
	RealTime(0x0100);
		
	private int value;
		
	private static HashMap<Integer, ProcessPriority> lookup;
	
    /**
     * Created lazily because enum constructors run before static field initialisers, so an
     * initialised map would not exist yet when they run.
     */
    private static synchronized HashMap<Integer, ProcessPriority> getLookup() {
		if (lookup == null) {
			lookup = new HashMap<Integer, ProcessPriority>();
		}
		return lookup;
	}
		
	/**
	 * Constructor for enum
	 */
	private ProcessPriority(int newValue) 
    {
		value = newValue;
		getLookup().put(newValue, this);
	}
		
	/**
	 * Gets getValue().
	 * @return ProcessPriority's integer value().
	 */
	public int getValue() {
		return value;
	}
		
	/**
	 * Finds ProcessPriority by it's integer value.
	 * @param i ProcessPriority's integer value().
	 * @return Returns ProcessPriority with specified value().
	 */
	public static ProcessPriority fromValue(int i) {
        // Returns null for a value that is not listed.
        return (ProcessPriority) getLookup().get(i);
	}
}
