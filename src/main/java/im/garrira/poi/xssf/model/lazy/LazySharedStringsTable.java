/*
 * Replaces the eager shared-strings parse with an index. readFrom loads the whole part into a char
 * array and uses StAX to record a start offset and length for each si element. getEntryAt later
 * slices that range, strips the namespace prefix and lets Jackson bind it to RichText, wrapped as
 * a ReadonlyCTRst, and getItemAt wraps the result again as XSSFRichTextString. data, index and
 * prefix are filled by readFrom and read by lookups, so readFrom must run first.
 */
package im.garrira.poi.xssf.model.lazy;

import im.garrira.poi.xssf.usermodel.lazy.Helper;
import im.garrira.poi.xssf.usermodel.lazy.ReadonlyCTRst;
import im.garrira.poi.xssf.usermodel.lazy.RichText;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.XMLEvent;

import lombok.SneakyThrows;

import org.apache.commons.io.IOUtils;
import org.apache.poi.openxml4j.opc.PackagePart;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.xssf.model.SharedStringsTable;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;

public class LazySharedStringsTable extends SharedStringsTable {

    /**
     * Each entry is {start, length} in data for one si element, kept in document order, so a list
     * position equals the shared string index.
     */
    private List<int[]> index;
    private char[] data;

    private String prefix;

    /**
     * Construct a new SharedStringsTable
     */
    public LazySharedStringsTable() {
        super();
    }

    public LazySharedStringsTable(PackagePart part) throws IOException {
        // POI's constructor reads the part through readFrom before subclass field initializers
        // run. These fields have no initializers, so the values readFrom sets are kept.
        super(part);
    }

    @Override
    @SneakyThrows
    public void readFrom(InputStream is) {
        try {
            data = IOUtils.toCharArray(is, StandardCharsets.UTF_8);
            CharArrayReader reader = new CharArrayReader(data);
            XMLInputFactory factory = XMLInputFactory.newFactory();
            // Turn off DTDs and external entities before the parser is built, so the parse never
            // expands outside content.
            factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader parser = factory.createXMLStreamReader(reader);
            int last = -1;

            while (parser.hasNext()) {
                switch (parser.next()) {
                    case XMLEvent.START_ELEMENT:
                        String name = parser.getLocalName();
                        // Only the first start element's prefix is recorded, and that is the one
                        // stripped from every entry.
                        if (prefix == null) {
                            prefix = parser.getPrefix();
                        }
                        switch (name) {
                            case "sst":
                                String countStr = parser.getAttributeValue("", "count");
                                if (countStr != null) {
                                    this.count = Integer.parseInt(countStr);
                                }
                                String uniqueCountStr = parser.getAttributeValue("", "uniqueCount");
                                if (uniqueCountStr != null) {
                                    this.uniqueCount = Integer.parseInt(uniqueCountStr);
                                }
                                // Capacity is count capped at the character count, so a large
                                // count attribute cannot force a huge allocation. A count of 0 or
                                // less starts a default list.
                                index = this.count <= 0 ? new ArrayList<>() : new ArrayList<>(Math.min(this.count, data.length));
                                break;
                            case "si":
                                // A range runs from one si position to the next. If the si
                                // elements report 100 and 180 and the closing sst reports 260, the
                                // index gets {100,80} and {180,80}.
                                int current = parser.getLocation().getCharacterOffset();
                                if (last != -1) {
                                    index.add(new int[]{last, current - last});
                                }
                                last = current;
                                break;
                        }
                        break;
                    case XMLEvent.END_ELEMENT:
                        // Closes the last open range at the end of sst. With no si elements, last
                        // stays -1 and nothing is added.
                        if (parser.getLocalName().equals("sst") && last != -1) {
                            int current = parser.getLocation().getCharacterOffset();
                            index.add(new int[]{last, current - last});
                        }
                        break;
                }
            }
        } catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    @SneakyThrows
    public void close() {
        super.close();
        // Releases the buffer and the offsets. Lookups need readFrom to run again after this.
        this.data = null;
        this.index = null;
    }

    @Override
    public CTRst getEntryAt(int i) {
        int[] pair = index.get(i);
        String str = new String(data, pair[0], pair[1]);
        // Removes every "prefix:" occurrence in the slice so element names match RichText's
        // unprefixed binding.
        if (prefix != null && !prefix.isEmpty()) {
            str = str.replace(prefix + ":", "");
        }
        try {
            // Parse failures are rethrown unchecked because this override cannot declare
            // IOException.
            return new ReadonlyCTRst(Helper.mapper.readValue(str, RichText.class));
        } catch (IOException e) {
            throw new RuntimeException("parse xml to RichText error", e);
        }
    }

    @Override
    public RichTextString getItemAt(int idx) {
        return new XSSFRichTextString(getEntryAt(idx));
    }
}
