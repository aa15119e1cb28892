/*
 * Global, mutable limits read by the parsing and caching code. The two size limits are in
 * megabytes, and a change affects parses that start afterwards.
 */
package im.garrira.poi.xssf;

public class EPOIConfig {

    /**
     * 最大读取的内存容纳size -- m
     */
    public static int MAX_MEMORY_SIZE = 2;

    /**
     * 最大读取的sheet size -- m
     */
    public static int MAX_SHEET_SIZE = 256;

    public static int MAX_BLANK_ROW_NUMBER = 80;

    public static int MAX_BLANK_COL_NUMBER = 30;

    public static int MAX_CELL_ENTITY_NUMBER = 1_000;

    public static int MAX_CELL_CACHE_NUMBER = 200;

    /**
     * 多Sheet页CPU负载因子
     */
    public static int SHEET_PARSE_CPU_LOAD_FACTOR = 2;

}
