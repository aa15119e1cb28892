package com.aspose.imaging.internal.conversion;

/**
 Forces garbage collection from the application's code.
 */
public class GarbageCollector {

    /**
     * Does nothing; calling it only keeps a reference to the object alive until this call.
     */
    public static void keepAlive(Object obj) {
    }

    /**
     Collects all memory that is not referenced.

     Current inplementation is simple - we suggest to JVM
     to garbage collect all data and after that we suggest
     to work finalize() methods of objects that requested
     as garbage collected.
     */
    public static void collectGarbage() {
        System.gc();
        System.runFinalization();
        Thread.yield();
    }

    /**
     Runs pending finalizers, yields and then waits
     some time to let them complete.
     */
    public static void collectGarbageAndWait() {
        System.runFinalization();
        Thread.yield();
        try {
            // Waits a fixed 300 ms; an interruption cuts the wait short and is swallowed, leaving
            // the interrupt flag cleared.
            Thread.sleep(300);
        }
        catch (InterruptedException ex) {
        }
    }

    /**
     * Retrieves the number of bytes currently thought to be allocated.
     * A parameter indicates whether this method can wait a short interval before
     * returning, to allow the system to collect garbage and finalize objects.
     *
     * @param forceFullCollection whether to collect garbage and wait before measuring
     * @return the used memory in bytes
     */
    public static long getMemoryUsage(boolean forceFullCollection) {
        if (forceFullCollection) {
            System.gc();
            collectGarbageAndWait();
        }

        Runtime runtime = Runtime.getRuntime();
        // Used heap only: total heap size minus free heap, so it changes as the JVM grows the
        // heap.
        return runtime.totalMemory() - runtime.freeMemory();
    }
}
