/*
 * Produces a JPEG byte stream on demand for the buffered reader base class by stepping a state
 * machine over an encoder built from the source stream and options. Each fill call runs states
 * until one yields a nonempty chunk. The chunks come in this order: the start-of-image marker, the
 * present entries of four AC, four quantization and four DC table slots, an optional
 * restart-interval segment, the frame header, the scan header, and then scan data mixed with
 * restart markers. The end-of-image marker comes last. Header chunks are built in the encoder's
 * shared header buffer, so the next header state overwrites each one.
 */
package com.aspose.slides.internal.jpeg7;

import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.tiffoptions2.TiffOptions2;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.ms.System.BlockCopyHelper;

public class JpegEncoderStream extends BufferedStreamReader
{
    /**
     * Holds the tables, header and output buffers and the scan progress that every state reads.
     */
    private final JpegEncoder _encoder;
    /**
     * Index of the next step, 0 to 18; it starts at 0, and each step either advances it or sets it
     * explicitly.
     */
    private int _state;

    public JpegEncoderStream(StreamWrapper sourceStream, TiffOptions2 settings, int width, int height, int heightPerFrame, int bitsPerPixel, long[][] colormap) {
        super(sourceStream);
        _encoder = new JpegEncoder(sourceStream, settings, width, height, heightPerFrame, bitsPerPixel, colormap);
        // Runs before any fill, so the tables and buffers are ready when state 0 is first reached.
        _encoder.prepare();
    }

    @Override
    public boolean fill( )
    {
        // The one-element arrays act as out-parameters through which runStateMachine returns the
        // chunk and its length.
        long[] count;
        {
            byte[][] buffer;
            long[] tmp_count;
            {
                buffer = new byte[][] {null};
                tmp_count = new long[] {0};
            }
            runStateMachine(buffer, tmp_count);
            count = tmp_count;
            byte[] tmp_buffer = buffer[0];
            buffer = new byte[][] { tmp_buffer };
        }
        // A zero count only happens when readScanData finds no further segment, so false signals
        // end of stream to the base class.
        if (count[0] > 0)
        {
            _buffer = buffer[0];
            _available =(int) count[0];
            // Reading restarts at 0, which is why readScanData copies data that begins at a
            // nonzero offset.
            _bufferPos = 0;
            return true;
        }
        else
        {
            _available = 0;
            return false;
        }
    }

    private void runStateMachine(byte[][] buffer, long[] count)
    {
        buffer[0] = null;
        count[0] = 0;
        // Steps that produce nothing, such as a null table slot, leave count at 0, so the loop
        // moves on. For example, with only AC slots 0 and 1 filled, states 3 and 4 pass silently
        // to state 5.
        do
        {
            DebugLog.assertCondition(_state <= 18);
            switch (_state)
            {
            case 0:
                writeStartOfImage(buffer, count);
                break;
            case 1:
                loadAcTable((byte) 0, buffer, count);
                break;
            case 2:
                loadAcTable((byte) 1, buffer, count);
                break;
            case 3:
                loadAcTable((byte) 2, buffer, count);
                break;
            case 4:
                loadAcTable((byte) 3, buffer, count);
                break;
            case 5:
                loadQuantTable((byte) 0, buffer, count);
                break;
            case 6:
                loadQuantTable((byte) 1, buffer, count);
                break;
            case 7:
                loadQuantTable((byte) 2, buffer, count);
                break;
            case 8:
                loadQuantTable((byte) 3, buffer, count);
                break;
            case 9:
                loadHuffmanTable((byte) 0, buffer, count);
                break;
            case 10:
                loadHuffmanTable((byte) 1, buffer, count);
                break;
            case 11:
                loadHuffmanTable((byte) 2, buffer, count);
                break;
            case 12:
                loadHuffmanTable((byte) 3, buffer, count);
                break;
            case 13:
                writeStartOfFrame(buffer, count);
                break;
            case 14:
                writeStartOfFrameHeader(buffer, count);
                break;
            case 15:
                writeScanHeader(buffer, count);
                break;
            case 16:
                // Returning leaves count at 0 and _state at 16, which ends the stream for this
                // fill.
                if (!readScanData(buffer, count))
                {
                    return;
                }
                break;
            case 17:
                writeComponentInfo(buffer, count);
                break;
            case 18:
                writeEndOfImage(buffer, count);
                break;
            default:
                break;
            }
        }
        while (count[0] == 0);
    }
    private void loadHuffmanTable(byte bound, byte[][] buffer, long[] count)
    {
        buffer[0] = null;
        count[0] = 0;
        // The byte is masked so slot indices read as 0 to 3 rather than as signed values.
        if (_encoder.dcTables()[bound & 0xff] != null)
        {
            buffer[0] = _encoder.dcTables()[bound & 0xff];
            count[0] =(long) (_encoder.dcTables()[bound & 0xff].length);
        }
        _state += 1;
    }
    private boolean readScanData(byte[][] buffer, long[] count)
    {
        buffer[0] = null;
        count[0] = 0;
        // New encoded bytes are requested only after the previous segment has been handed out
        // completely.
        if (_encoder.remainingBytes( ) == 0)
        {
            if (!_encoder.fillNextSegment( ))
            {
                return false;
            }
            DebugLog.assertCondition(_encoder.remainingBytes( ) > 0);
        }
        count[0] =(long)(int) _encoder.remainingBytes( );
        // A buffer that starts at offset 0 is handed out directly; otherwise the remaining bytes
        // are copied to a fresh array so the reader can start at position 0.
        if (_encoder.outputOffset( ) == 0)
        {
            buffer[0] = _encoder.outputBuffer( );
        }
        else
        {
            buffer[0] = new byte[(int)count[0]];
            BlockCopyHelper.copyBytes(_encoder.outputBuffer( ), _encoder.outputOffset( ), buffer[0], 0,(int) count[0]);
        }
        _encoder.consume(0);
        // The state changes only when no bits remain pending. Scan type 2 inserts a restart marker
        // while MCUs remain, and scan type 3 ends the image. Any other type stays in state 16 for
        // another segment.
        if (_encoder.pendingBitCount( ) == 0)
        {
            switch (_encoder.scanType( ))
            {
            case 2:
                if (_encoder.mcuIndex( ) < _encoder.mcuCount( ))
                    _state = 17;
                else
                    _state = 18;
                break;
            case 3:
                _state = 18;
                break;
            }
        }
        return true;
    }
    private void loadQuantTable(byte bound, byte[][] buffer, long[] count)
    {
        buffer[0] = null;
        count[0] = 0;
        if (_encoder.quantTables()[bound & 0xff] != null)
        {
            buffer[0] = _encoder.quantTables()[bound & 0xff];
            count[0] = _encoder.quantTables()[bound & 0xff].length;
        }
        _state += 1;
    }
    private void writeStartOfFrame(byte[][] buffer, long[] count)
    {
        DebugLog.assertCondition(true);
        buffer[0] = null;
        count[0] = 0;
        // The restart-interval segment is written only for a nonzero interval. It has a length
        // field of 4 and a big-endian value; for example, an interval of 300 gives the bytes 0x01
        // and 0x2C.
        if (_encoder.restartInterval( ) != 0)
        {
            _encoder.headerBuffer()[0] = (byte)0xff;
            _encoder.headerBuffer()[1] = (byte)0xdd;
            _encoder.headerBuffer()[2] = 0;
            _encoder.headerBuffer()[3] = 4;
            _encoder.headerBuffer()[4] = (byte)(_encoder.restartInterval( ) >> 8);
            _encoder.headerBuffer()[5] = (byte)(_encoder.restartInterval( ) & 0xff);
            count[0] = 6;
            buffer[0] = _encoder.headerBuffer( );
        }
        _state += 1;
    }
    private void writeEndOfImage(byte[][] buffer, long[] count)
    {
        DebugLog.assertCondition(true);
        // _state is left at 18 here.
        _encoder.headerBuffer()[0] = (byte)0xff;
        _encoder.headerBuffer()[1] = (byte)0xd9;
        count[0] = 2;
        buffer[0] = _encoder.headerBuffer( );
    }
    private void loadAcTable(byte bound, byte[][] buffer, long[] count)
    {
        buffer[0] = null;
        count[0] = 0;
        if (_encoder.acTables()[bound & 0xff] != null)
        {
            buffer[0] = _encoder.acTables()[bound & 0xff];
            count[0] = _encoder.acTables()[bound & 0xff].length;
        }
        _state += 1;
    }
    private void writeComponentInfo(byte[][] buffer, long[] count)
    {
        DebugLog.assertCondition(true);
        _encoder.headerBuffer()[0] = (byte)0xff;
        // The restart marker index cycles 0 to 7: after index 7 is written, the counter reaches 8
        // and is reset to 0. State 16 then resumes scan data.
        _encoder.headerBuffer()[1] =(byte)(0xd0 + (_encoder.currentComponent( ) & 0xff));
        _encoder.setCurrentComponent((byte)(_encoder.currentComponent( ) + 1));
        if ((_encoder.currentComponent( ) & 0xff) == 8)
        {
            _encoder.setCurrentComponent((byte)(0));
        }
        count[0] = 2;
        buffer[0] = _encoder.headerBuffer( );
        _state = 16;
    }
    private void writeStartOfFrameHeader(byte[][] buffer, long[] count)
    {
        // These checks keep the header within the 2048-byte bound and the length byte within 255,
        // which allows at most 82 components (8 + 3 × 82 = 254).
        DebugLog.assertCondition(2048 >= 8 + 2 + (_encoder.componentCount( ) & 0xff) * 3);
        DebugLog.assertCondition(0xff >= 8 + 3 * (_encoder.componentCount( ) & 0xff));
        _encoder.headerBuffer()[0] = (byte)0xff;
        _encoder.headerBuffer()[1] = _encoder.precision( );
        _encoder.headerBuffer()[2] = 0;
        // With 3 components, the length byte is 8 + 9 = 17 and the chunk is 19 bytes, with
        // component triples at offsets 10, 13 and 16.
        _encoder.headerBuffer()[3] =(byte)(8 + (_encoder.componentCount( ) & 0xff) * 3);
        _encoder.headerBuffer()[4] = 8;
        _encoder.headerBuffer()[5] =(byte)(_encoder.imageHeight( ) >> 8);
        _encoder.headerBuffer()[6] =(byte)(_encoder.imageHeight( ) & 0xff);
        _encoder.headerBuffer()[7] =(byte)(_encoder.imageWidth( ) >> 8);
        _encoder.headerBuffer()[8] =(byte)(_encoder.imageWidth( ) & 0xff);
        _encoder.headerBuffer()[9] = _encoder.componentCount( );
        for (byte i = 0; (i & 0xff) < (_encoder.componentCount( ) & 0xff); i ++)
        {
            // componentOffset selects which run of component entries this frame describes.
            _encoder.headerBuffer()[10 + (i & 0xff) * 3] = _encoder.componentIds()[(_encoder.componentOffset( ) & 0xff) + (i & 0xff)];
            _encoder.headerBuffer()[10 + (i & 0xff) * 3 + 1] = _encoder.samplingFactors()[(_encoder.componentOffset( ) & 0xff) + (i & 0xff)];
            _encoder.headerBuffer()[10 + (i & 0xff) * 3 + 2] = _encoder.quantSelectorIds()[(_encoder.componentOffset( ) & 0xff) + (i & 0xff)];
        }
        count[0] =(long)(int)(8 + 2 +(_encoder.componentCount( ) & 0xff) * 3);
        buffer[0] = _encoder.headerBuffer( );
        _state += 1;
    }
    private void writeStartOfImage(byte[][] buffer, long[] count)
    {
        DebugLog.assertCondition(true);
        _encoder.headerBuffer()[0] = (byte)0xff;
        _encoder.headerBuffer()[1] = (byte)0xd8;
        count[0] = 2;
        buffer[0] = _encoder.headerBuffer( );
        _state += 1;
    }
    private void writeScanHeader(byte[][] buffer, long[] count)
    {
        DebugLog.assertCondition(2048 >= 6 + 2 + (_encoder.componentCount( ) & 0xff) * 2);
        DebugLog.assertCondition(0xff >= 4 + 2 * (_encoder.componentCount( ) & 0xff) + 2);
        _encoder.headerBuffer()[0] = (byte)0xff;
        _encoder.headerBuffer()[1] = (byte)0xda;
        _encoder.headerBuffer()[2] = 0;
        // With 3 components, the length byte is 12 and the chunk is 14 bytes. The table-id pairs
        // sit at offsets 5 to 10, followed by spectral selection 0 to 63 and approximation 0 at
        // offsets 11 to 13.
        _encoder.headerBuffer()[3] =(byte)(6 + (_encoder.componentCount( ) & 0xff) * 2);
        _encoder.headerBuffer()[4] = _encoder.componentCount( );
        for (byte i = 0; (i & 0xff) < (_encoder.componentCount( ) & 0xff); i ++)
        {
            _encoder.headerBuffer()[5 + (i & 0xff) * 2] = _encoder.dcTableIds()[(_encoder.componentOffset( ) & 0xff) + (i & 0xff)];
            _encoder.headerBuffer()[5 + (i & 0xff) * 2 + 1] = _encoder.acTableIds()[(_encoder.componentOffset( ) & 0xff) + (i & 0xff)];
        }
        _encoder.headerBuffer()[5 + (_encoder.componentCount( ) & 0xff) * 2] = 0;
        _encoder.headerBuffer()[5 + (_encoder.componentCount( ) & 0xff) * 2 + 1] = 63;
        _encoder.headerBuffer()[5 + (_encoder.componentCount( ) & 0xff) * 2 + 2] = 0;
        count[0] =(long)(int)(6 + 2 +(_encoder.componentCount( ) & 0xff) * 2);
        buffer[0] = _encoder.headerBuffer( );
        _state += 1;
    }
}
