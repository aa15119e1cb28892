/*
 * Holds three ints read from a flat array of triples or set by the factories; BitWriter takes
 * first as a bit count and second as the bits to write.
 */
package com.aspose.imaging.internal.fw;

public class CodeEntry
{
    private int first;
	private int second;
	private int third;

	private final static int[] table = new int[]{
			7, 3, 0,   // 0
			6, 3, 0,   // 1
			3, 3, 0,   // 2
			1, 1, 0,   // 3
			3, 2, 0,   // 4
			6, 2, 0,   // 5
			7, 2, 0 }; // 6

	public static CodeEntry createType3()
	{
		CodeEntry entry = new CodeEntry();
		entry.first = 3;
		entry.second = 1;
		entry.third = 0;

		return entry;
	}

	public static CodeEntry createType4()
	{
		CodeEntry entry = new CodeEntry();
		entry.first = 4;
		entry.second = 1;
		entry.third = 0;

		return entry;
	}

	public int getFirst() {return first;}

    public void setFirst(int first) {this.first = first;}

    public int getSecond() {return second;}

    public void setSecond(int second) {this.second = second;}

    public int getThird() {return third;}

    public void setThird(int third) {this.third = third;}

	/**
	 * Row index 3 is added, so fromTableIndex(0) reads row 3 (1, 1, 0), fromTableIndex(1) reads
	 * row 4 (3, 2, 0), and indexes -3 to 3 cover all seven rows.
	 */
	public static CodeEntry fromTableIndex(int index)
	{
		return fromArray(table, 3 + index);
	}

	/**
	 * index counts triples, not ints: index 2 starts at element 6.
	 */
	public static CodeEntry fromArray(int[] array, int index)
	{
		int stateIndex = 3 * index;
		CodeEntry entry = new CodeEntry();
        entry.first = array[stateIndex];
        entry.second = array[stateIndex + 1];
        entry.third = array[stateIndex + 2];

		return entry;
	}
}
