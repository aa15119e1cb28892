/*
 * Reads and writes a compound file: a header, sector allocation tables and a directory whose
 * stream entries are stored either as whole sectors or, when smaller than the mini-stream cutoff,
 * as mini-sector chunks packed into the root entry's stream. load parses through
 * CompoundFileParser, builds the mini-sector table from the root stream, then lets each ByteStream
 * entry pull its data from the matching table. write rebuilds the header and tables from scratch
 * and allocates chains in a fixed order. It then gathers every sector's bytes in a SortedList
 * keyed by sector id, so they reach the stream in id order after the header block. The fields are
 * shared between these steps.
 */
package com.aspose.slides.internal.bytes;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.operators.Operators;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class CompoundFile2 
{
	/**
	 * Set by load from the parser and replaced in write by initHeader.
	 */
	private CompoundFileHeader header = null;
    /**
     * Table of regular-size sectors; write builds it with the sector size and allocates the chains
     * for large streams, the packed mini stream, the directory and the table sectors here.
     */
    private BlockTable miniFat = null;
    /**
     * Table of mini sectors, built with the mini sector size; only streams below the cutoff get
     * chains here.
     */
    private FatTable fat = null;
    /**
     * Parser of the stream being loaded; set to null once load finishes.
     */
    private CompoundFile parser = null;
    /**
     * Mini-sector-size chunks of the root stream, filled by loadStreamSectors and cleared at the
     * end of load.
     */
    private List<Entry> sectorsOut = null;
    private CompoundDirectory directory;
    /**
     * Created only in write; initStructures links it to miniFat so that it can allocate its own
     * sectors.
     */
    private DifatTable difat;
    
    public CompoundFile2()
    {
        // A new file starts with only a root storage named "Root Entry"; no header or tables exist
        // until write builds them.
        directory = new CompoundDirectory();
        directory.setRoot(new StorageEntry("Root Entry"));
    }

    public CompoundFile2(Stream2 i_stream)
    {
        load(i_stream);
    }
    
    public final void load(Stream2 stream)
    {
        parser = new CompoundFileParser(stream);
        header = parser.getHeader();
        miniFat = parser.getMiniFat();
        directory = new CompoundDirectory();
        // The returned chain start of the root entry locates the packed mini stream.
        long rootChainStart = directory.readRootSector(parser);
        // The mini-sector table is built only when these header values and the root chain start
        // are real ids rather than the 0xFFFFFFFF or 0xFFFFFFFE markers; otherwise fat and
        // sectorsOut stay null for the entry loop below.
        if (header.getFirstMiniFatSector() > 0 && (header.getMiniFatSectorCount() & 0xFFFF_FFFFL) != 0xFFFF_FFFFL
			    && (header.getMiniFatSectorCount() & 0xFFFF_FFFFL) != 0xFFFF_FFFEL
			    && (rootChainStart & 0xFFFF_FFFFL) != 0xFFFF_FFFEL
			    && header.getFirstMiniFatSector() > 0)
        {
            fat = new FatTable(header.getMiniSectorSize());
            fat.initTable(header.getMiniFatSectorCount(), miniFat, parser);
            loadStreamSectors(rootChainStart);
        }
        // Entries are filled only after fat and sectorsOut exist, because small streams read their
        // data from them.
        directory.load(parser);

        List<DirectoryEntry> entries = directory.getAllEntries();
        for (int i = 0; i < entries.size(); i++)
        {
            DirectoryEntry entry = entries.get_Item(i);
            if (Operators.is(entry,   ByteStream.class))
            {
                ByteStream byteStream = (ByteStream)entry;
                // Streams shorter than the cutoff (always 4096 after parsing) read mini-sector
                // chunks through fat; longer ones follow their miniFat chain and read whole
                // sectors from the parser.
                if (byteStream.getSize() < header.getMiniStreamCutoff())
                {
                    byteStream.loadEntriesFrom(byteStream.getStartSector(), fat, sectorsOut);
                }
                else
                {
                    byteStream.loadEntries(byteStream.getStartSector(), miniFat, parser);
                }
            }
        }

        parser = null;
        sectorsOut = null;
    }
    
    /**
     * Reads the whole root stream through miniFat and cuts it into mini-sector-size chunks, so
     * chunk k stands for mini sector id k; with 64-byte mini sectors a 640-byte root stream yields
     * ten chunks. The buffer length must be a multiple of the mini sector size, or the last
     * arraycopy throws IndexOutOfBoundsException.
     */
    private void loadStreamSectors(long chainStartSector)
    {
        ByteStream rootStream = new ByteStream(chainStartSector, miniFat, parser);
        sectorsOut = new List<Entry>();
        final int sectorSize = header.getMiniSectorSize();

        for (int offset = 0; offset < rootStream.getBuffer().length; offset += sectorSize)
        {
            byte[] dataChunk = new byte[sectorSize];
            System.arraycopy(rootStream.getBuffer(), offset, dataChunk, 0, sectorSize);
            Entry entry = new Entry(dataChunk);
            sectorsOut.addItem(entry);
        }
    }
    
    public final void write(Stream2 stream)
    {
        // The setup steps must run in this order: the header supplies the sizes, the tables must
        // exist before chains are allocated, and every stream needs its start sector before the
        // mini stream and the directory are serialized.
        initHeader();
        initStructures();
        assignStartSectors();
        setHeaderFatStart();

        List<com.aspose.slides.internal.bytes.DirectoryEntry> entries = directory.getAllEntries();
        // Packs the small streams and records the start and size on the root entry, which must
        // happen before the directory is serialized below.
        ByteStream rootSector = buildRootEntry(entries);

        ByteStream dirStorage = directory.serialize();

        // The directory chain is allocated after all stream chains.
        assignOffset(dirStorage);

        // These header values come from the finished table sizes and must be set before
        // writeHeader.
        header.setFatSectorCount(miniFat.getBitsNeeded(header.getSectorSize()));
        header.setFirstMiniFatSector(fat.getBitsNeeded(header.getSectorSize()));

        header.setMiniFatSectorTotal(difat.getEndOfChain() & 0xFFFF_FFFFL);
        header.setDifatSectorCount(difat.getBitsNeeded(header.getSectorSize()));
        header.writeHeader(stream);

        // Keys are sector ids, so iteration follows id order whatever order sectors are added in
        // below.
        SortedList<Long, Entry> sectors = new SortedList<Long, Entry>();

        // Writes the 436 header DIFAT bytes straight after the 76-byte header, filling the first
        // 512 bytes, and queues any extra DIFAT sectors.
        addHeaderBlock(stream, sectors);

        addDifatEntries(sectors);
        addMiniFatEntries(sectors);
        addRootDirectoryEntries(rootSector, sectors);
        addEntriesFromDirectory(dirStorage, sectors);

        addChainedEntries(entries, sectors);

        // Values are written back to back in id order, with no padding for ids that have no entry.
        Iterator<Entry> iterator = sectors.getValues().iterator();
        try
        {
            while (iterator.hasNext())
            {
                Entry o = iterator.next();
                stream.write(o.getData(), 0, o.getData().length);
            }
        }
        finally
        {
            if (Operators.canCast(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }
    
    /**
     * Each stream at or above the cutoff is cut into sector-size chunks, and chunk j is keyed by
     * the j-th id of its miniFat chain, so the chunk count and the chain length must agree.
     */
    private void addChainedEntries(List<DirectoryEntry> entries, SortedList<Long, Entry> sectors)
    {
        for (int i = 0; i < entries.size(); i++)
        {
            if (Operators.is(entries.get_Item(i),   ByteStream.class))
            {
                ByteStream byteStream = (ByteStream)entries.get_Item(i);
                if (byteStream.getSize() >= header.getMiniStreamCutoff())
                {
                	List<Entry> mo = byteStream.toChunks(header.getSectorSize());
					long[] mc = miniFat.getChain(byteStream.getStartSector());

                    {
                        for (int j = 0; j < mo.size(); j++)
                        {
                            sectors.addItem(mc[ j ], mo.get_Item(j));
                        }
                    }
                }
            }
        }
    }
    /**
     * Same mapping for the serialized directory, on the chain that assignOffset allocated.
     */
    private void addEntriesFromDirectory(ByteStream dirStorage, SortedList<Long, Entry> sectors)
    {
        List<Entry> regularSectors = dirStorage.toChunks(header.getSectorSize());
        long[] fatChain = miniFat.getChain(dirStorage.getStartSector());
        for (int i = 0; i < regularSectors.size(); i++)
        {
            sectors.addItem(fatChain[ i ], regularSectors.get_Item(i));
        }
    }

    /**
     * Same mapping for the packed mini stream, on the root entry's chain set in buildRootEntry.
     */
    private void addRootDirectoryEntries(ByteStream rootSector, SortedList<Long, Entry> sectors)
    {
        List<Entry> regularSectors = rootSector.toChunks(header.getSectorSize());
        long[] rootMiniChaing = miniFat.getChain(directory.getRoot().getStartSector());
        for (int i = 0; i < regularSectors.size(); i++)
        {
            sectors.addItem(rootMiniChaing[ i ], regularSectors.get_Item(i));
        }
    }
    
    /**
     * Serializes the mini-sector table onto the miniFat chain that starts at the value
     * getMiniFatSectorCount returns, which setHeaderFatStart stored with setFirstDirectorySector;
     * the loop runs over the chain, so there must be a serialized sector for every link.
     */
    private void addMiniFatEntries(SortedList<Long, Entry> sectors)
    {
		List<Entry> sec = fat.splitIntoSectors(header.getSectorSize());
		long[] chain = miniFat.getChain(header.getMiniFatSectorCount());
		
		for (int i = 0; i < chain.length; i++)
		{
			sectors.addItem(chain[ i ], sec.get_Item(i));
		}
	}
    
    /**
     * Places the serialized miniFat table on the ids recorded in the DIFAT; getFatSectorIds leaves
     * out the slots that link DIFAT sectors.
     */
    private void addDifatEntries(SortedList<Long, Entry> sectors)
    {
		long[] sectorIds = difat.getFatSectorIds();
		List<Entry> disk = miniFat.splitIntoSectors(header.getSectorSize());

		for (int i = 0; i < disk.size(); i++)
		{
			sectors.addItem(sectorIds[ i ], disk.get_Item(i));
		}
	}
    
    /**
     * Extra DIFAT sectors, those holding entries past the first 109, take the ids from
     * miniFat.getFreeIndices in order.
     */
    private void addHeaderBlock(Stream2 stream, SortedList<Long, Entry> sectors)
    {
        stream.write(difat.toHeaderBytes(), 0, difat.toHeaderBytes().length);

        List<Entry> difatSectors = difat.splitIntoSectors(header.getSectorSize());
        long[] fatIndidces = miniFat.getFreeIndices();

        if (difatSectors.size() > 0)
        {
            Entry o;
            final int sectorSize = header.getSectorSize();

            // o starts at the first sector, so a single DIFAT sector also gets the marker; after
            // the loop it holds the last one.
            o = difatSectors.get_Item(0);
            sectors.addItem(fatIndidces[ 0 ], difatSectors.get_Item(0));

            for (int i = 1; i < difatSectors.size(); i++)
            {
                sectors.addItem(fatIndidces[ i ], difatSectors.get_Item(i));
                o = difatSectors.get_Item(i);
            }

            // end-of-chain marker in the last DIFAT sector
            o.getData()[ sectorSize - 4 ] = (byte)0xFE;
            o.getData()[ sectorSize - 3 ] = (byte)0xFF;
            o.getData()[ sectorSize - 2 ] = (byte)0xFF;
            o.getData()[ sectorSize - 1 ] = (byte)0xFF;
        }
    }
    
    /**
     * Allocates a miniFat chain long enough for the serialized directory and stores its first id
     * both in the header and on the stream, where addEntriesFromDirectory reads it.
     */
    private void assignOffset(ByteStream stream)
    {
        long dirStartsAt = miniFat.chain(stream.getChunkCount(header.getSectorSize()));
        header.setDirectoryStartSector(dirStartsAt);
        stream.setStartSector(dirStartsAt);
    }
    
    /**
     * Collects the streams below the cutoff, packs them into one stream and gives that stream
     * regular sectors, so the root entry holds all mini sectors.
     */
    private ByteStream buildRootEntry(List<DirectoryEntry> entries)
    {
        //collect mini fat sectors
        List<ByteStream> miniSectors = new List<ByteStream>();


        for (int i = 0; i < entries.size(); i++)
        {
            if (Operators.is(entries.get_Item(i),   ByteStream.class))
            {
                ByteStream byteStream = (ByteStream)entries.get_Item(i);
                if (byteStream.getSize() < header.getMiniStreamCutoff())
                {
                    miniSectors.addItem(byteStream);
                }
            }
        }

        ByteStream merged = mergeEntries(miniSectors, fat, header);
        long rootStorageStartsAt = miniFat.chain(merged.getChunkCount(header.getSectorSize()));
        directory.getRoot().setStartSector(rootStorageStartsAt);
        directory.getRoot().setSize(merged.getSize());
        return merged;
    }
    
    /**
     * Reserves miniFat sectors for the serialized mini-sector table and records where the chain
     * starts, for addMiniFatEntries to read back.
     */
    private void setHeaderFatStart()
    {
        long rootDirStartsAt = miniFat.chain(fat.getBitsNeeded(header.getSectorSize()));
        header.setFirstDirectorySector(rootDirStartsAt);
    }
    
    /**
     * Small streams get fat chains counted in mini sectors, the others get miniFat chains counted
     * in sectors; a 100-byte stream, for example, goes to fat because 100 < 4096.
     */
    private void assignStartSectors()
    {
        List<DirectoryEntry> entries = directory.getAllEntries();
        for (int i = 0; i < entries.size(); i++)
        {
            if (Operators.is(entries.get_Item(i),   ByteStream.class))
            {
                ByteStream byteStream = (ByteStream)entries.get_Item(i);
                if (byteStream.getSize() < header.getMiniStreamCutoff())
                {
                    byteStream.setStartSector(fat.allocateChain(byteStream.getChunkCount(header.getMiniSectorSize())));
                }
                else
                {
                    byteStream.setStartSector(miniFat.chain(byteStream.getChunkCount(header.getSectorSize())));
                }
            }
        }
    }
    
    /**
     * The two tables refer to each other, so a growing DIFAT can take new sectors from miniFat
     * through allocateEnd.
     */
    private void initStructures()
    {
        miniFat = new BlockTable(header.getSectorSize());
        difat = new DifatTable(header.getSectorSize());
        fat = new FatTable(header.getMiniSectorSize());
        miniFat.setOwner(difat);
        difat.setMiniFatSource(miniFat);
    }
    
    /**
     * The shift setters take sizes and store base-2 logarithms: 512 becomes shift 9 and 64 becomes
     * 6.
     */
    private void initHeader()
    {
        header = new CompoundFileHeader();
        header.setByteOrder((short)0xFFFE);
        header.setMiniStreamCutoff(4096);
        header.setSectorShift((short)512);
        header.setMiniSectorShift((short)64);
    }
    
    /**
     * Cuts each small stream into mini-sector chunks keyed by its fat chain ids and joins them in
     * ascending id order, so a chunk's place in the merged stream follows its mini sector id.
     */
    private ByteStream mergeEntries(List<ByteStream> i_streamList, FatTable i_fatTable, CompoundFileHeader i_header)
    {
        ByteStream merged = new ByteStream();

        SortedList<Long, Entry> dataChunks = new SortedList<Long, Entry>();

        for (int i = 0; i < i_streamList.size(); i++)
        {
            ByteStream ent = i_streamList.get_Item(i);
            List<Entry> divside = ent.toChunks(i_header.getMiniSectorSize());
            long[] chain = i_fatTable.getChain(ent.getStartSector());
            for (int j = 0; j < divside.size(); j++)
            {
                dataChunks.addItem(chain[j], divside.get_Item(j));
            }
        }

        Iterator<Entry> iterator = dataChunks.getValues().iterator();
        try
        {
            while (iterator.hasNext())
            {
                merged.write(iterator.next().getData());
            }
        }
        finally
        {
            if (Operators.canCast(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        return merged;
    }

    public final StorageEntry getRootEntry()
    {
        return directory.getRoot();
    }
}
