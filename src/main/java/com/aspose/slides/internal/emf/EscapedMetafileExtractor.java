/*
 * Walks a record collection, gathering each unbroken run of kind-15 data blocks that carry the
 * expected magic. When a different record follows a run, the run's payloads are joined into one
 * byte array, which is parsed as a new EmfMetafile. The first block of each run supplies the block
 * count and total size.
 */
package com.aspose.slides.internal.emf;

import com.aspose.slides.internal.metafile4.DataBlockRecord;
import com.aspose.slides.internal.metafile4.EscapeEnhancedMetafile;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.internal.metafile3.EmfMetafile;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Collects consecutive sequences of META_ESCAPE_ENHANCED_METAFILE records
 * and builds the embedded metafiles from their payload.
 */
public final class EscapedMetafileExtractor
{
    /**
     * Scans the records for META_ESCAPE_ENHANCED_METAFILE data blocks.
     * @param records metafile records to scan.
     * @return metafiles built from the escaped data blocks.
     */
    public static List< EmfMetafile > extractMetafiles( Collection< EmfEntry > records )
    {
        // reading is true while a run is open, and fragments holds that run's blocks in record
        // order; both are reset after each build.
        boolean reading = false;
        List< EscapeEnhancedMetafile > fragments = new ArrayList<EscapeEnhancedMetafile>();
        List< EmfMetafile > dst = new ArrayList< EmfMetafile >() ;
        for ( EmfEntry record : records )
        {
            DataBlockRecord dataBlockRec = null;
            if( record instanceof DataBlockRecord )
                dataBlockRec = ( DataBlockRecord )record;
            // 15 is the META_ESCAPE_ENHANCED_METAFILE escape kind
            if ( dataBlockRec != null &&
                    dataBlockRec.getKind() == 15 &&
                    EscapeEnhancedMetafile.hasMagic( dataBlockRec.getData() ) )
            {
                final EscapeEnhancedMetafile emfDataBlock = new EscapeEnhancedMetafile( dataBlockRec.getData() );
                // A single invalid block aborts the whole scan with EmfParseException instead of
                // being skipped.
                if ( !emfDataBlock.isValid() )
                    throw new EmfParseException( "META_ESCAPE_ENHANCED_METAFILE record contains invalid data." );
                fragments.add( emfDataBlock );
                reading = true;
            }
            else if ( reading == true )
            {
                // The first non-matching record after a run triggers the build and is not examined
                // further.
                EmfMetafile metafile = buildMetafileStream( fragments );
                dst.add( metafile );
                fragments.clear();
                reading = false;
            }

        }
        return dst;
    }

    private static EmfMetafile buildMetafileStream( List<EscapeEnhancedMetafile> magicDataBlocks )
    {
        final EscapeEnhancedMetafile header = magicDataBlocks.get( 0 );
        // The first block's recordSize must equal the number of blocks collected, so a run of 3
        // blocks whose first block says 4 is rejected.
        if ( magicDataBlocks.size() != header.recordSize )
            throw new EmfParseException( "Unexpected end of META_ESCAPE_ENHANCED_METAFILE records sequence." );

        long availableSize = 0;
        for ( EscapeEnhancedMetafile block : magicDataBlocks )
            availableSize += block.payload.length;
        // The first block's reserved2 is the target size; it must fit an int and the summed
        // payload lengths, so payloads of 100 and 60 allow at most 160.
        if ( header.reserved2 < 0 || header.reserved2 > availableSize || header.reserved2 > Integer.MAX_VALUE )
            throw new EmfParseException( "Invalid size of the META_ESCAPE_ENHANCED_METAFILE records sequence." );

        final byte [] imageiFragment = new byte[ (int) header.reserved2 ];
        int offset = 0;
        for ( EscapeEnhancedMetafile block : magicDataBlocks )
        {
            // Each block copies dataSize bytes at the running offset, and this check keeps the
            // copy inside the array.
            if ( block.dataSize + offset > imageiFragment.length )
                throw new EmfParseException( "Invalid size of a META_ESCAPE_ENHANCED_METAFILE record in the sequence." );
            System.arraycopy( block.payload, 0, imageiFragment, offset, (int) block.dataSize );
            offset +=  block.dataSize;
        }
        return new EmfMetafile( new ByteArrayInputStream( imageiFragment ) );
    }
}
