package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.compression.BlockStreamWriter;
import com.aspose.imaging.internal.io.StringHelper;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public final class StreamCompressor {

	    /**
	     * Decompress bytes into new bytes using chosen method
	     * 
	     * @param data compressed source data
	     * @param outCapacity initial capacity of destination buffer. if 0 then data.length will be used
	     * @param coder compression type
	     * @return decompressed bytes     
	     */
	    public static byte[] decompressBytes(byte[] data, int outCapacity, int coder)
	    {
	    	MemoryStream source = new MemoryStream(data);
	        try
	        {
	            return decompressStream(source, outCapacity, coder);
	        }
	        finally
	        {
	            source.dispose();
	        }
	    }

	    /**
	     * Decompress data into new bytes using chosen method
	     * 
	     * @param source compressed data stream
	     * @param outCapacity initial capacity of destination buffer. if 0 then the stream length will be used
	     * @param coder compression type
	     * @return decompressed bytes     
	     */
	    public static byte[] decompressStream(Stream source, int outCapacity, int coder)
	    {
	        // A capacity of 0 falls back to the compressed length, so the buffer grows from there
	        // as needed.
	        if (outCapacity == 0)
	        {
	            outCapacity = (int)source.getLength();
	        }
	        MemoryStream output = new MemoryStream(outCapacity);
	        // Access 1 is passed when reading through the codec and 0 when writing into it.
	        Stream coderStream = createCodecStream(coder, source, 1);
	        try
	        {
	            StringHelper.copyStream(coderStream, output);
	        }
	        finally
	        {
	            // The codec stream is disposed even when the copy fails. Output copied so far is
	            // still returned only if no exception occurs.
	            coderStream.dispose();
	        }
	        return output.toArray();
	    }

	    /**
	     * Compress data into new bytes using chosen method.
	     * 
	     * @param source uncompressed data bytes
	     * @param coder compression type
	     * @return compressed bytes     
	     */
	    public static byte[] decompressBytesToEnd(byte[] source, int coder)
	    {
	    	MemoryStream vstream = new MemoryStream(source);
	        try
	        {
	            return decompressStreamToEnd(vstream, coder);
	        }
	        finally
	        {
	            vstream.dispose();
	        }
	    }

	    /**
	     * Compress data into new bytes using chosen method.
	     * 
	     * @param source uncompressed data stream
	     * @param coder compression type
	     * @return compressed bytes     
	     */
	    public static byte[] decompressStreamToEnd(Stream source, int coder)
	    {
	    	MemoryStream output = new MemoryStream();
	        try
	        {
	            // Runs source through compressTo and returns everything written to the temporary
	            // stream.
	            compressTo(source, output, coder);
	            return output.toArray();
	        }
	        finally
	        {
	            output.dispose();
	        }
	    }

	    /**
	     * Compress data from source stream to destination stream using chosen method
	     * 
	     * @param source uncompressed data stream
	     * @param target destination stream with compressed data
	     * @param coder compression type
	     * @return number of bytes written to the destination stream
	     */
	    public static int compressTo(Stream source, Stream target, int coder)
	    {
	        // Positions are cast to int, so the returned byte count assumes target positions fit
	        // in an int.
	        int position = (int)target.getPosition();
	        Stream coderStream = createCodecStream(coder, target, 0);
	        try
	        {
	            StringHelper.copyStream(source, coderStream);
	        }
	        finally
	        {
	            coderStream.dispose();
	        }
	        // Measured after the codec stream is disposed, so bytes written during disposal are
	        // included.
	        return (int)target.getPosition() - position;
	    }

	    public static int decompressBytesInto(byte[] source, int offset, int count, Stream target, int coder)
	    {
	        return decompressInto(
	                new  com.aspose.imaging.internal.pdf.ChunkedMemoryStream(source),
	                offset,
	                count,
	                target,
	                coder);
	    }

	    public static int decompressInto(
	            com.aspose.imaging.internal.pdf.ChunkedMemoryStream source,
	            int offset, 
	            int count, 
	            Stream target, 
	            int coder)
	    {
	        int position = (int)target.getPosition();
	        // coder must be ZLIB, because the cast below only holds for a BlockStreamWriter.
	        Stream coderStream = createCodecStream(coder, target, 0);
	        try
	        {
	            ((BlockStreamWriter)coderStream).writeFrom(source, offset, count);
	        }
	        finally
	        {
	            coderStream.dispose();
	        }
	        return (int)target.getPosition() - position;
	    }
    
	    /**
	     * Maps each CompressionMethod2 value to its codec stream. Any other value throws.
	     */
	    private static Stream createCodecStream(int coder, Stream stream, int access)
		{
			switch(coder){
			    case CompressionMethod2.DEFLATE:
			    	return new com.aspose.imaging.internal.compression.DeflateStream(stream, access, true);
				case CompressionMethod2.ZLIB:
					return new BlockStreamWriter(stream, access, true);
				default:
					throw new InvalidOperationException("Unknown compression method specified.");
			}
		}

	    // static methods only
	    private StreamCompressor(){
	    }
}
