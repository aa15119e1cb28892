/*
 * Defines a fixed set of formula function descriptors, each pairing a function name with the
 * lowest and highest argument counts recorded for it. Both constructors are private, so only the
 * static instances below exist. The two-argument constructor sets both bounds to the same count,
 * so DATE records 3 and 3. Integer.MAX_VALUE serves as the upper bound for functions with
 * open-ended argument lists, such as SUM and AVERAGE. OR and AND are the only entries whose lower
 * bound is zero. All fields are final, so the descriptors never change after class initialization.
 */
package com.aspose.slides;

class FormulaFunction {
	
	public final String name;
	
	/**
	 * For a fixed-count function this equals maxArgs; for example, CEILING records 2 and 2.
	 */
	public final int minArgs;
	
	public final int maxArgs;

    public static final FormulaFunction absFunction = new FormulaFunction("ABS", 1);
	public static final FormulaFunction averageFunction = new FormulaFunction("AVERAGE", 1, Integer.MAX_VALUE);
	public static final FormulaFunction ceilingFunction = new FormulaFunction("CEILING", 2);
	public static final FormulaFunction chooseFunction = new FormulaFunction("CHOOSE", 2, Integer.MAX_VALUE);
    public static final FormulaFunction dateFunction = new FormulaFunction("DATE", 3);
    public static final FormulaFunction daysFunction = new FormulaFunction("DAYS", 2);
    /**
     * FIND records a range of 2 to 3 arguments, so one optional trailing argument is allowed.
     */
    public static final FormulaFunction findFunction = new FormulaFunction("FIND", 2, 3);
    public static final FormulaFunction findbFunction = new FormulaFunction("FINDB", 2, 3);
	public static final FormulaFunction ifFunction = new FormulaFunction("IF", 2, 3);
	public static final FormulaFunction indexFunction = new FormulaFunction("INDEX", 2, 4);
	public static final FormulaFunction lookupFunction = new FormulaFunction("LOOKUP", 2, 3);
    public static final FormulaFunction vlookupFunction = new FormulaFunction("VLOOKUP", 3, 4);
	public static final FormulaFunction matchFunction = new FormulaFunction("MATCH", 2, 3);
	public static final FormulaFunction maxFunction = new FormulaFunction("MAX", 1, Integer.MAX_VALUE);
	public static final FormulaFunction sumFunction = new FormulaFunction("SUM", 1, Integer.MAX_VALUE);
    public static final FormulaFunction orFunction = new FormulaFunction("OR", 0, Integer.MAX_VALUE);
    public static final FormulaFunction andFunction = new FormulaFunction("AND", 0, Integer.MAX_VALUE);

	private FormulaFunction(String name, int minArgs, int maxArgs) {
		this.name = name;
		this.minArgs = minArgs;
		this.maxArgs = maxArgs;
	}

	private FormulaFunction(String name, int argCount) {
		this.name = name;
		this.minArgs = argCount;
		this.maxArgs = argCount;
	}
}
