package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.ms.System.StringUtil;

/**
  Represents the Comment10Container which consists type of 12000.
  Consists from fixed records:
  <ul>
  <li>StringRecord - CString with type of 4026 and instance of 0 for author.</li>
  <li>StringRecord - CString with type of 4026 and instance of 1 for comment text.</li>
  <li>StringRecord - CString with type of 4026 and instance of 2 for title.</li>
  <li>Comment10Atom</li>
  </ul>
*/
public class ClipRecord extends EscherContainer {
    /**
      Represents the StringRecord which consist type of 4026 and instance of 0.
      Contains author info.
    */
    private StringRecord authorCString;

    /**
      Represents the StringRecord which consist type of 4026 and instance of 1.
      Contains comment text info.
    */
    private StringRecord textCString;

    /**
      Represents the StringRecord which consist type of 4026 and instance of 2.
      Contains title info.
    */
    private StringRecord titleCString;

    /**
      Represents the Comment10Atom.
    */
    private Comment10Atom comment10Atom;

    /**
      Represents the ClipRecord.
    */
    public ClipRecord() {
        // Sets the container type and creates an empty Comment10Atom, so a new record can be
        // written without first reading one.
        getHeader().setType(12000);
        comment10Atom = new Comment10Atom();
    }

    /**
      Gets Author.
    
      @return Author.
    */
    public final String getAuthor() {
        if (authorCString != null) {
            return authorCString.getText();
        }
        return "";
    }

    /**
      Sets Author.
    
      @param value Author.
    */
    public final void setAuthor(String value) {
        // Null or empty removes the CString instead of storing an empty one, so it is not written
        // and the getter returns "".
        if (StringUtil.isNullOrEmpty(value)) {
            authorCString = null;
        } else {
            if (authorCString == null) {
                // The instance number is what tells author, text and title apart when the record
                // is read back.
                authorCString = new StringRecord("", (short) 0);
            }
            authorCString.setText(value);
        }
    }

    /**
      Gets Text.
    
      @return Text.
    */
    public final String getText() {
        if (textCString != null) {
            return textCString.getText();
        }
        return "";
    }

    /**
      Sets Text.
    
      @param value Text.
    */
    public final void setText(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            textCString = null;
        } else {
            if (textCString == null) {
                textCString = new StringRecord("", (short) 1);
            }
            textCString.setText(value);
        }
    }

    /**
      Gets Title.
    
      @return Title.
    */
    public final String getTitle() {
        if (titleCString != null) {
            return titleCString.getText();
        }
        return "";
    }

    /**
      Sets Title.
    
      @param value Title.
    */
    public final void setTitle(String value) {
        if (StringUtil.isNullOrEmpty(value)) {
            titleCString = null;
        } else {
            if (titleCString == null) {
                titleCString = new StringRecord("", (short) 2);
            }
            titleCString.setText(value);
        }
    }

    /**
      Gets Comment10Atom.
    
      @return Comment10Atom.
    */
    public final Comment10Atom getComment10Atom() {
        return comment10Atom;
    }

    /**
      Reads the _children for the container.
    
      @param reader The byte reader.
    */
    @Override
    protected void readRecordContent(StreamReader2 reader) {
        // The end position is fixed from the header length before any child is read, so the loop
        // stops at the container boundary.
        long endPos = reader.getStream().getPosition() + getHeader().getLength();
        while (reader.getStream().getPosition() < endPos) {
            BaseRecord2 record = RecordReader.readRecord(reader, this);
            if (TypeChecks.isInstance(record, StringRecord.class)) {
                // A repeated instance overwrites the earlier CString, so only the last one of each
                // kind is kept.
                switch (record.getHeader().getInstance()) {
                    case 0:
                        authorCString = (StringRecord) record;
                        break;
                    case 1:
                        textCString = (StringRecord) record;
                        break;
                    case 2:
                        titleCString = (StringRecord) record;
                        break;
                    default:
                        // Any instance other than 0, 1 or 2 stops the read instead of being
                        // skipped.
                        throw new Exception("Read Error! Unknown CString record in Comment10Container.");
                }

            } else if (TypeChecks.isInstance(record, Comment10Atom.class)) {
                comment10Atom = (Comment10Atom) record;
            } else {
                throw new Exception("Read Error! Unknown record in Comment10Container.");
            }
        }
    }
    
    /**
      Writes the _children for the container.
    
      @param writer The byte writer.
    */
    @Override
    public void writeRecordContent(EscherOutputStream writer) {
        // The write order is always author, text, title, then the atom, whatever order the
        // children were read in.
        if (authorCString != null) {
            authorCString.writeTo(writer);
        }
        if (textCString != null) {
            textCString.writeTo(writer);
        }
        if (titleCString != null) {
            titleCString.writeTo(writer);
        }
        if (comment10Atom != null) {
            comment10Atom.writeTo(writer);
        } else {
            // The atom is required. Writing fails if it was set to null.
            throw new Exception("Write Error! Comment10Container haven't Comment10Atom.");
        }
    }
    
    /**
      Gets the size of body.
    
      @return The size of body.
    */
    @Override
    public int getRecordSize() {
        // Each present child adds its body size plus 8 header bytes. For example, a 10-byte author
        // body and a 16-byte atom give 18 + 24 = 42.
        int bodySize = 0;
        if (authorCString != null) {
            bodySize += authorCString.getRecordSize() + 8;
        }
        if (textCString != null) {
            bodySize += textCString.getRecordSize() + 8;
        }
        if (titleCString != null) {
            bodySize += titleCString.getRecordSize() + 8;
        }
        if (comment10Atom != null) {
            bodySize += comment10Atom.getRecordSize() + 8;
        }
        return bodySize;
    }
    
    /**
      Returns available _children record types.
    
      @return The available _children record types.
    */
    private static final int[] childTypes = new int[] {4026, 0,
                                                4026, 1,
                                                4026, 2,
                                                12001, Integer.MAX_VALUE};

    /**
     * Type/instance pairs: three 4026 CStrings with instances 0 to 2, then the 12001 atom.
     */
    @Override
    protected int[] getChildTypes() {
        return childTypes;
    }


}
