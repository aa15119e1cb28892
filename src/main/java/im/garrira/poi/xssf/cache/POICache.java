/*
 * Processor count, read once when the class loads.
 */
package im.garrira.poi.xssf.cache;

public class POICache {

    public final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();

}
