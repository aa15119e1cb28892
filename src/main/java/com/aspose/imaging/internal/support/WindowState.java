package com.aspose.imaging.internal.support;

import java.util.HashMap;

/**
 * <p>Specifies how a window is to be displayed.</p>
 */
public enum WindowState
{
  /**
   * Hex values are used for integer conversion.
   */
  Hidden(0x0001),
		
  Maximized(0x0003),
		
  Minimized(0x0002),
		
  Normal(0x0000);
		
  private int value;
		
  private static HashMap<Integer, WindowState> lookup;
	
  /**
   * Built lazily because enum constructors run before static initialisers.
   */
  private static synchronized HashMap<Integer, WindowState> getLookup() {
    if (lookup == null) {
      lookup = new HashMap<Integer, WindowState>();
    }
    return lookup;
  }

  /**
	 * Constructor for enum
	 */
  private WindowState(int newValue) {
    value = newValue;
    getLookup().put(newValue, this);
  }
		
  /**
	 * Gets getValue().
	 * @return WindowState's integer value().
	 */
  public int getValue() {
    return value;
  }
		
  /**
	 * Finds WindowState by it's integer value.
	 * @param i WindowState's integer value().
	 * @return Returns WindowState with specified value().
	 */
  public static WindowState fromValue(int i) {
    // Returns null for values that are not defined.
    return (WindowState)getLookup().get(i) ;
  }
}
