/*
 * Mutable holder for JPEG decoding: the stream reader given at construction, Huffman and
 * quantization tables keyed by integer ids, frame and scan info, palette, context state, image
 * size, coefficient planes, restart and MCU counters, and header-read and initialized flags. Both
 * table dictionaries and a CodecTables object are created with the instance, so their getters
 * never return null. Every other field starts null, zero or false until a caller sets it.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.palette.PaletteData;
import com.aspose.slides.internal.jpeg2.CodecTables;
import com.aspose.slides.internal.streams.MemoryStream2;

public class JpegDecodeState
{
    private Dictionary<Integer, HuffmanTable> huffmanTables = new Dictionary<Integer, HuffmanTable>();

    public final Dictionary<Integer, HuffmanTable> getHuffmanTables()
    {
        return huffmanTables;
    }

    public final void setHeaderRead(boolean value)
    {
        headerRead = value;
    }

    private boolean headerRead;

    public final MemoryStream2 getMemoryStream()
    {
        return memoryStream;
    }

    public final void setMemoryStream(MemoryStream2 value)
    {
        memoryStream = value;
    }

    private MemoryStream2 memoryStream;

    public final boolean isInitialized()
    {
        return initialized;
    }

    public final void setInitialized(boolean value)
    {
        initialized = value;
    }

    private boolean initialized;

    public final ScanHelper getScanHelper()
    {
        return scanHelper;
    }

    public final void setScanHelper(ScanHelper value)
    {
        scanHelper = value;
    }

    private ScanHelper scanHelper;

    public final PaletteData getPalette()
    {
        return palette;
    }

    public final void setPalette(PaletteData value)
    {
        palette = value;
    }

    private PaletteData palette;

    public final ScanInfo getScanInfo()
    {
        return scanInfo;
    }

    public final void setScanInfo(ScanInfo value)
    {
        scanInfo = value;
    }

    private ScanInfo scanInfo;

    public final ContextState getContextState()
    {
        return contextState;
    }

    public final void setContextState(ContextState value)
    {
        contextState = value;
    }

    private ContextState contextState;

    public final int getWidth()
    {
        return width;
    }

    public final void setWidth(int value)
    {
        width = value;
    }

    private int width;

    public final int getHeight()
    {
        return height;
    }

    public final void setHeight(int value)
    {
        height = value;
    }

    private int height;

    public final int[][] getCoefficients()
    {
        return coefficients;
    }

    public final void setCoefficients(int[][] value)
    {
        coefficients = value;
    }

    /**
     * This class neither allocates nor sizes the coefficient arrays; callers supply them.
     */
    private int[][] coefficients;

    /**
     * No setter: callers fill the dictionary returned here instead of replacing it.
     */
    public final Dictionary<Integer, QuantTable> getQuantTables()
    {
        return quantTables;
    }

    private Dictionary<Integer, QuantTable> quantTables = new Dictionary<Integer, QuantTable>();

    /**
     * Passes this state's own CodecTables to other.copyInto; which side receives data depends on
     * CodecTables.
     */
    public final void copyTablesTo(CodecTables other)
    {
        other.copyInto(codecTables);
    }

    /**
     * Created with the state and never replaced, so every copyTablesTo call passes the same
     * instance.
     */
    private CodecTables codecTables = new CodecTables();

    public final BufferedStreamReader getReader()
    {
        return reader;
    }

    public final void setReader(BufferedStreamReader value)
    {
        reader = value;
    }

    private BufferedStreamReader reader;

    public final int getRestartCount()
    {
        return restartCount;
    }

    public final void setRestartCount(int value)
    {
        restartCount = value;
    }

    private int restartCount;

    public final int getMcuCount()
    {
        return mcuCount;
    }

    public final void setMcuCount(int value)
    {
        mcuCount = value;
    }

    private int mcuCount;

    /**
     * The reader is the only field set here; setReader can swap it later.
     */
    public JpegDecodeState(BufferedStreamReader reader)
    {
        this.reader = reader;
    }
}
