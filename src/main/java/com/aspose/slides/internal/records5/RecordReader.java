/*
 * Turns the stream's next record into a typed record object. readRecord reads the header, and
 * createRecord picks a class from the record type and, for some types, from the parent's class,
 * the parent's own type or a peek at the body; the new record then reads its body with that
 * header. Some types resolve in a chain: type 5000 creates the parent classes that decide type
 * 5002, and those in turn decide type 5003. Types with no case are kept as RawDataRecord, and any
 * runtime failure while reading is rethrown naming the record.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.ms.System.StringExtensions;

public class RecordReader {

    /**
     * Static lookup used only by type 5003. The index it returns for the text of a parent's first
     * child selects the record class.
     */
    private static final NameIndex pptNames = new NameIndex("___PPT9", "___PPT10", "___PPT11", "___PPT12");

    /**
     * Shortest form: no parent and no currentRecord, so parent-dependent types take their
     * parent-less path. Types 4040 and 5003 throw, and 5002 becomes RawDataRecord. Types 5000 and
     * 61757 read the parent's type and so need a non-null parent.
     */
    public static BaseRecord2 readRecord(StreamReader2 streamReader2) {
        return readRecord(streamReader2, null);
    }

    /**
     * Passes a null currentRecord, so classes whose constructors take it receive null.
     */
    public static BaseRecord2 readRecord(StreamReader2 streamReader2, BaseRecord2 parent) {
        return readRecord(streamReader2, null, parent);
    }

    /**
     * Main entry. The header constructor reads 8 bytes and leaves the stream at the start of the
     * body, which the peeking cases in createRecord rely on. The record then reads its body
     * through readWithHeader with that same header.
     */
    public static BaseRecord2 readRecord(StreamReader2 streamReader2, CurrentRecord currentRecord, BaseRecord2 parent) {
        // Stays NotDefined if the header read or createRecord fails, so the message then cannot
        // name a class.
        String recordName = "NotDefined";
        try {
            RecordHeader recordHeader = new RecordHeader(streamReader2);
            BaseRecord2 record = createRecord(recordHeader, currentRecord, parent, streamReader2);
            // Taken before the body is read, so a failure inside readWithHeader still names the
            // record in the message.
            recordName = record.toString();
            record.readWithHeader(streamReader2, recordHeader);
            return record;
        } catch (RuntimeException ex) {
            // Any RuntimeException is wrapped with the record name and the original as its cause.
            // This includes a ClassCastException from the type 5003 lookup or a
            // NullPointerException from a missing parent.
            throw new Exception(StringExtensions.concat("Couldn't read [", recordName, "]"), ex);
        }
    }

    /**
     * Maps the header's record type to a new, unread record object and sets its parent.
     * streamReader2 is used only by types 11003 and 61762, which peek at the body and rewind
     * before returning. Every other case leaves the stream where the header ended.
     */
    static BaseRecord2 createRecord(RecordHeader recordHeader, CurrentRecord currentRecord, BaseRecord2 parent,
                                    StreamReader2 streamReader2) {
        BaseRecord2 res;
        // Cases use decimal type values. The ones from 61440 up lie in the 0xF000 range; for
        // example, 61440 is 0xF000 and 61765 is 0xF145.
        switch (recordHeader.getRecordType()) {
            // Type 4040 means different records by context. Under a SlideShowContainer it is a
            // ColorSchemeContainer, and under a BrushRecord (made by type 5003 below) it is a
            // PaletteEntryRecord. Under any other parent, null included, reading fails.
            case 4040:
                if (parent instanceof SlideShowContainer) {
                    res = new ColorSchemeContainer();
                    break;
                } else if (parent instanceof BrushRecord) {
                    res = new PaletteEntryRecord();
                    break;
                }
                throw new Exception();
            case 1008:
                // Type 1008 is one of the parent types that make type 5000 a TagContainerRecord.
                res = new RootDirectoryRecord();
                break;
            // With 2000, this is a parent type under which type 5000 becomes an EnvironmentAtom.
            case 1000:
                res = new DocumentRecord();
                break;
            case 1023:
                res = new SlideShowAtom2();
                break;
            // SlideShowContainer is the parent class under which type 4040 becomes a
            // ColorSchemeContainer.
            case 1010:
                res = new SlideShowContainer();
                break;
            case 1001:
                res = new MasterSlideRecord();
                break;
            case 1002:
                res = new TagRecord();
                break;
            // Type 1006 is another parent type that makes type 5000 a TagContainerRecord.
            case 1006:
                res = new Shape2();
                break;
            // Type 1016 is also a parent type that makes type 5000 a TagContainerRecord.
            case 1016:
                res = new RecordCollection();
                break;
            case 1030:
                res = new DocumentAtomRecord();
                break;

            case 61758:
                res = new BlipRecord3();
                break;
            // 61457 is the parent type for which type 5000 yields a CachedGroup.
            case 61457:
                res = new RecordContext();
                break;

            case 1017:
                res = new CacheRecord();
                break;
            case 1022:
                res = new GraphicsRecord2();
                break;
            case 1024:
                res = new OffsetRecord();
                break;
            case 1025:
                res = new ListRecord();
                break;
            case 1064:
                res = new SummaryRecord();
                break;
            case 1055:
                res = new BrushRecord2();
                break;
            case 1053:
                res = new Record1053();
                break;
            case 1059:
                res = new FillRecord();
                break;
            case 1060:
                res = new GradientRecord();
                break;
            case 2032:
                res = new ShortRecord();
                break;
            case 4020:
                res = new TextFlagsRecord();
                break;
            case 3036:
                res = new LineStyle();
                break;
            case 3035:
                res = new FillStyle();
                break;
            case 14002:
                res = new DrawingRecord();
                break;
            case 4080:
                res = new DrawingGroupRecord();
                break;
            case 4081:
                res = new BlipStoreEntry();
                break;
            case 61747:
                res = new BlipStoreEntry2();
                break;
            case 4019:
                res = new ColorSchemeRecord2();
                break;
            case 4078:
                res = new ChildTextAtom(0);
                break;
            case 4058:
                res = new ClientRecord();
                break;
            case 4000:
                // TextStringRecord, like the other classes built with currentRecord here, gets the
                // caller's context object. From the shorter readRecord forms that object is null.
                res = new TextStringRecord(currentRecord);
                break;
            case 4001:
                res = new TextCharsRecord(currentRecord);
                break;
            case 4003:
                res = new TextMasterStyle();
                break;
            case 3998:
                res = new EffectListRecord(currentRecord);
                break;
            case 4004:
                res = new TextRunStyle();
                break;
            case 4006:
                res = new TextBulletRecord(currentRecord);
                break;
            // Second link of the chain: the parent made by type 5000 decides the class.
            // CachedGroup gives ElementContainer, TagContainerRecord gives PageRecord, and
            // EnvironmentAtom gives DocumentRecord2. Any other or null parent keeps the bytes as
            // RawDataRecord.
            case 5002:
                if (parent instanceof CachedGroup) {
                    res = new ElementContainer();
                    break;
                } else if (parent instanceof TagContainerRecord) {
                    res = new PageRecord();
                    break;
                } else if (parent instanceof EnvironmentAtom) {
                    res = new DocumentRecord2();
                    break;
                } else {
                    res = new RawDataRecord();
                    break;
                }
            // First link of the chain: the class depends on the parent's record type, so parent
            // must not be null. Types 1000 and 2000 give EnvironmentAtom; 1006, 4041, 1008 and
            // 1016 give TagContainerRecord; 61457 gives CachedGroup. Any other parent type fails.
            case 5000:
                switch (parent.getRecordType()) {
                    case 1000:
                        res = new EnvironmentAtom();
                        break;
                    case 2000:
                        res = new EnvironmentAtom();
                        break;
                    case 1006:
                    case 4041:
                    case 1008:
                    case 1016:
                        res = new TagContainerRecord();
                        break;
                    case 61457:
                        res = new CachedGroup();
                        break;
                    default:
                        throw new Exception();
                }
                break;
            case 5001:
                res = new ContentRecord();
                break;
            // Last link: the parent's class, from type 5002, picks a table, and the index pptNames
            // returns for the text of the parent's first child picks the entry. That first child
            // must be a StringRecord, type 4026, or the cast fails. An index with no case yields
            // ObjectRecord, and any other parent class fails.
            case 5003:
                if (parent instanceof ElementContainer) {
                    // The conditional cast always takes its first branch, since the enclosing if
                    // already checked the class. Example: index 1 gives TransformRecordB.
                    switch (pptNames.indexOf(((StringRecord) ((parent instanceof ElementContainer
                        ? (ElementContainer) parent
                            : null).getChildren().get_Item(0)))
                            .getText())) {
                        case 0:
                            res = new TransformRecord();
                            break;
                        case 1:
                            res = new TransformRecordB();
                            break;
                        case 2:
                            res = new TransformRecordC();
                            break;
                        default:
                            res = new ObjectRecord();
                            break;
                    }
                } else if (parent instanceof PageRecord) {
                    switch (pptNames.indexOf(((StringRecord) ((parent instanceof PageRecord
                        ? (PageRecord) parent
                            : null).getChildren().get_Item(0)))
                            .getText())) {
                        case 0:
                            res = new ShapeRecord();
                            break;
                        case 1:
                            res = new GraphicsRecord();
                            break;
                        case 3:
                            res = new GraphicsRecordC();
                            break;
                        default:
                            res = new ObjectRecord();
                            break;
                    }
                } else if (parent instanceof DocumentRecord2) {
                    switch (pptNames.indexOf(((StringRecord) ((parent instanceof DocumentRecord2
                        ? (DocumentRecord2) parent
                            : null).getChildren().get_Item(0)))
                            .getText())) {
                        case 0:
                            res = new BrushRecord();
                            break;
                        case 1:
                            res = new RootRecord();
                            break;
                        case 2:
                            res = new BrushRecordB();
                            break;
                        case 3:
                            res = new BrushRecordC();
                            break;
                        default:
                            res = new ObjectRecord();
                            break;
                    }
                } else {
                    throw new Exception();
                }
                break;
            case 1009:
                res = new ClientTextBoxRecord();
                break;
            case 11008:
                res = new ObjectPoolRecord();
                break;
            case 2041:
                res = new WrappedRecord();
                break;
            case 2040:
                res = new CharRecordList();
                break;
            case 61463:
                res = new ShapeOptionRecord();
                break;
            case 61460:
                res = new ShapeBoundsRecord();
                break;
            case 61450:
                res = new ShapeAtom();
                break;
            case 61443:
                res = new GroupContainer();
                break;
            case 61446:
                res = new FidclList();
                break;
            case 61449:
                res = new GroupBounds();
                break;
            case 61442:
                res = new RecordContainer();
                break;
            case 61448:
                res = new ShapeFlagsRecord();
                break;
            case 61447:
                res = new BlipRecord();
                break;
            case 61440:
                res = new DocumentContainer();
                break;
            case 61441:
                res = new SlideInfoRecord();
                break;
            case 61451:
                res = new ColorSchemeRecord();
                break;
            case 61744:
                res = new PictureRecord();
                break;
            case 12004:
                res = new DrawingContainer();
                break;
            case 61444:
                res = new ShapeContainer2();
                break;
            case 61455:
                res = new RectRecord();
                break;
            case 6000:
                res = new EndDocumentRecord();
                break;
            case 12000:
                res = new ClipRecord();
                break;
            case 61458:
                res = new ColorRecord();
                break;
            case 12010:
                res = new ColorRecord2();
                break;
            case 61760:
                res = new RectRecord2();
                break;
            case 12052:
                res = new NameRecord2();
                break;
            case 6020:
                res = new BitmapRecord();
                break;
            case 12007:
                res = new StringRecord2();
                break;
            case 1035:
                res = new DrawingGroup();
                break;
            case 61468:
                res = new NotSupportedRecord();
                break;
            case 11015:
                res = new ConditionRecord();
                break;
            case 6014:
                res = new ArcRecord();
                break;
            case 12017:
                res = new SpecialRecord2();
                break;
            case 61467:
                res = new EmfMetafile();
                break;
            case 61481:
                res = new WmfMetafileRecord();
                break;
            case 61466:
                res = new PlaceableMetafile();
                break;
            case 61471:
                res = new ExternalBlipRecord();
                break;
            case 61755:
                res = new ShapeFlags();
                break;
            case 4026:
                // StringRecord is the class that type 5003 casts the first child of its parent to.
                res = new StringRecord();
                break;
            case 1026:
                res = new SlideListRecord();
                break;
            case 61740:
                res = new TimeNodeContainerAtom();
                break;
            // The class depends on the parent's record type, so parent must be non-null. Under
            // 61764 (ShapeContainer) or 61765 (Record61765) it is a TimeModifierAtom, under 61738
            // (PointRecord2) a TextStyleRecord2, and elsewhere a TextStyleRecord3.
            case 61757:
                switch (parent.getRecordType()) {
                    case 61765:
                    case 61764:
                        res = new TimeModifierAtom();
                        break;
                    case 61738:
                        res = new TextStyleRecord2();
                        break;
                    default:
                        res = new TextStyleRecord3();
                        break;
                }
                break;

            case 61745:
                res = new TimeAnimationAtom();
                break;

            case 61749:
                res = new ShapeProperties();
                break;
            case 61754:
                res = new IndentRecord2();
                break;
            case 61761:
                res = new TabRecord();
                break;

            case 4049:
                res = new SlideListEntry();
                break;
            case 4100:
                res = new SlideTimingAtom();
                break;
            case 4102:
                res = new NotesListAtom(0);
                break;
            case 61753:
                res = new ImageInfoRecord();
                break;
            case 61742:
                res = new SlideContainer();
                break;

            case 3011:
                res = new SlideShowAtom();
                break;
            case 4083:
                res = new SlideBackgroundSetter();
                break;
            case 61752:
                res = new ImageRecord();
                break;


            case 4110:
                res = new TimeRecord();
                break;
            case 4109:
                res = new BuildRecord();
                break;
            case 61750:
                res = new ShapeIdentifier();
                break;
            case 2021:
                res = new SlideViewRecord();
                break;
            case 11012:
                res = new ActionRecord();
                break;
            case 4088:
                res = new BlipContainer(currentRecord);
                break;

            case 3999:
                res = new IndentRecord(currentRecord);
                break;
            case 4007:
                res = new TextSpecialRecord(currentRecord);
                break;
            case 4008:
                res = new TextAlignRecord(currentRecord);
                break;
            case 4013:
                res = new RunListRecord();
                break;
            case 2005:
                res = new MaxChildIdContainer();
                break;
            case 2006:
                res = new ChildIdRecord();
                break;
            case 2023:
                res = new CommentRecord();
                break;

            case 11013:
                res = new LongPairRecord();
                break;
            case 11009:
                res = new LinkRecord();
                break;

            case 6002:
                res = new OffsetTableRecord();
                break;

            case 12006:
                res = new RegionRecord();
                break;

            case 13000:
                res = new ObjectRecord2();
                break;
            case 4002:
                res = new RecordGroup(currentRecord);
                break;
            case 4012:
                res = new SaveRecord();
                break;
            case 4035:
                res = new DocumentInfoAtom();
                break;
            case 4090:
                res = new Statistics(currentRecord);
                break;
            case 11014:
                res = new TriggerRecord();
                break;

            case 4063:
                res = new SpacingRecord(currentRecord);
                break;
            case 11016:
                res = new SoundActionRecord();
                break;

            case 1054:
                res = new IndexedRecord();
                break;
            case 6021:
                res = new FontRecord();
                break;
            case 4071:
                res = new FontRecord2();
                break;
            case 11017:
                res = new PaletteRecord();
                break;

            case 4033:
                res = new DataRecord();
                break;

            case 4056:
                res = new GroupShapeRecord(currentRecord);
                break;
            case 61470:
                res = new EmbeddedRecord();
                break;
            case 4021:
                res = new EffectStyleRecord();
                break;
            case 4111:
                res = new ObjectListContainer(0);
                break;
            case 4115:
                res = new ObjectIdAtom();
                break;
            case 4116:
                res = new PictureRecord2();
                break;
            case 12001:
                res = new ClipBoundsRecord();
                break;

            case 1061:
                res = new PathTextRecord();
                break;

            case 11019:
                res = new Record11019();
                break;
            case 11010:
                res = new ContainerRecord();
                break;

            case 61735:
                res = new SlideStateRecord();
                break;
            case 61733:
                res = new ShapeContainer3();
                break;
            case 61729:
                res = new SecondaryProperties2();
                break;
            case 61730:
                res = new TertiaryProperties();
                break;
            case 11011:
                res = new AnimationRecord();
                break;
            case 61739:
                res = new BlipRecord2();
                break;
            case 61720:
                res = new ConnectorRecord();
                break;
            case 61751:
                res = new TextStyleRecord();
                break;
            case 61759:
                res = new ShapeChildList();
                break;
            // 61738 is the parent type for which type 61757 gives TextStyleRecord2.
            case 61738:
                res = new PointRecord2();
                break;
            case 11021:
                res = new Record11021();
                break;
            case 11018:
                res = new PaletteStyleRecord();
                break;

            case 61725:
                res = new ClientAnchorRecord();
                break;

            case 4015:
                res = new EffectListAtom();
                break;
            case 4016:
                res = new StretchRecord();
                break;
            case 4045:
                res = new SlideInfoAtom();
                break;
            // 4041 is also a parent type that makes type 5000 a TagContainerRecord.
            case 4041:
                res = new NotesContainer();
                break;
            case 4055:
                res = new SlideFlagsAtom();
                break;

            case 4050:
                res = new ColorSchemeAtom();
                break;

            case 4091:
                res = new SlideRecord();
                break;

            case 4087:
                res = new TextBoxRecord(currentRecord);
                break;

            case 4101:
                res = new FontEmbedContainer(0);
                break;
            case 4113:
                res = new ExternalStorageStream();
                break;
            case 4068:
                res = new PointRecord();
                break;
            case 4023:
                res = new ExternalLinkAtom();
                break;
            case 4024:
                res = new BinaryDataAtom();
                break;
            case 1018:
                res = new SlideAtom();
                break;

            case 4010:
                res = new TextDataRecord(currentRecord);
                break;
            case 4117:
                res = new FontListRecord(currentRecord);
                break;
            case 4046:
                res = new SlideListAtomContainer(0);
                break;
            // The text record class is chosen from two values in the body. A second value of 2
            // gives ListTextRecord. A second value of 1 gives ShortTextRecord when the first is 5
            // and LongTextRecord otherwise. Anything else gives FallbackTextRecord.
            case 11003: {
                // Peeks the first two 32-bit values of the body, then rewinds over them
                int firstValue = TypeChecks.getBits(streamReader2.readUInt32(), 10);
                // The first value is read before this switch reads the second, matching their
                // order in the stream.
                switch (TypeChecks.getBits(streamReader2.readUInt32(), 10)) {
                    case 2:
                        res = new ListTextRecord();
                        break;
                    case 1:
                        switch (firstValue) {
                            case 5:
                                res = new ShortTextRecord();
                                break;
                            default:
                                res = new LongTextRecord();
                                break;
                        }
                        break;
                    default:
                        res = new FallbackTextRecord();
                        break;
                }
                // origin 1: relative to the current position
                streamReader2.getStream().seek(-8L, 1);
                // After the 8-byte rewind the stream is back at the body start, so readWithHeader
                // reads both values again as part of the body.
                break;
            }
            case 2022:
                res = new MasterTextRecord(0);
                break;
            case 12005:
                res = new BlipRecord4();
                break;

            case 4082:
                res = new DataBlock(currentRecord);
                break;

            case 4114:
                res = new SoundRecord2();
                break;

            case 4018:
                res = new PenRecord2();
                break;
            case 12012:
                res = new DocumentSettingsRecord();
                break;

            case 1021:
                res = new ViewSettingsAtom();
                break;
            case 1045:
                res = new DocumentViewSettings();
                break;
            case 4085:
                res = new UserEditRecord();
                break;
            case 4103:
                res = new BuildListAtom(0);
                break;
            case 4120:
                res = new TextFrameAtom();
                break;
            // With 1000, this is a parent type under which type 5000 becomes an EnvironmentAtom.
            case 2000:
                res = new DocumentContainer2();
                break;
            case 3037:
                res = new TransformRecord2();
                break;
            case 3009:
                res = new TextStyle();
                break;

            // Both types map to UnknownRecord.
            case 61469:
            case 61482:
                res = new UnknownRecord();
                break;
            case 1063:
                res = new InfoRecord2();
                break;
            case 1037:
                res = new ScaleFactorAtom();
                break;
            // Matches the type that BinaryDataRecord's constructor sets, so a record created there
            // reads back as the same class.
            case 1039:
                res = new BinaryDataRecord();
                break;
            case 1011:
                res = new ShapeAtom2(currentRecord);
                break;

            case 1044:
                res = new DocumentRecordList();
                break;

            case 61741:
                res = new ExtendedContainer();
                break;
            case 61748:
                res = new ShapeRecordB();
                break;

            case 61456:
                res = new RectShortRecord();
                break;

            case 14100:
                res = new FontDescriptor();
                break;
            case 4011:
                res = new ExtraTextRecord();
                break;
            case 1019:
                res = new PenRecord();
                break;

            case 61736:
                res = new ShapeBounds();
                break;
            case 1062:
                res = new ExtraDataRecord();
                break;

            case 4089:
                res = new TextHeaderAtom(currentRecord);
                break;
            case 1040:
                res = new HandoutAtom();
                break;
            case 1041:
                res = new NotesRecordList();
                break;
            case 1032:
                res = new SlideListAtom();
                break;
            case 1038:
                res = new Record1038();
                break;
            case 1043:
                res = new MasterAtom();
                break;

            case 1031:
                res = new NotesAtom();
                break;
            case 1007:
                res = new ClientDataRecord();
                break;
            case 4086:
                res = new CurrentUserAtom();
                break;
            case 1042:
                res = new UInt32ArrayRecord();
                break;

            case 4057:
                res = new InfoRecord();
                break;
            case 4112:
                res = new TextHeaderContainer(0);
                break;
            // Time variant: TypeChecks.getBits with 6, applied to the first body byte, chooses the
            // Boolean, Integer, Float or String property for values 0 to 3. Any other value stops
            // the read with NotImplementedException.
            case 61762: {
                // Peeks the variant type byte, then rewinds over it
                byte variantType = streamReader2.readByte();
                switch (TypeChecks.getBits(variantType, 6)) {
                    case 0:
                        res = new BooleanProperty();
                        break;
                    case 1:
                        res = new IntegerProperty();
                        break;
                    case 2:
                        res = new FloatProperty();
                        break;
                    case 3:
                        res = new StringProperty();
                        break;
                    default:
                        throw new NotImplementedException(
                            StringExtensions.format("Unknown TimeVariant type: {0}", TypeChecks.box(variantType)));
                }
                // origin 1: relative to the current position
                streamReader2.getStream().seek(-1L, 1);
                // Rewinding the single peeked byte keeps it part of the body that the record reads
                // next.
                break;
            }
            case 1052:
                res = new Record1052();
                break;

            // 61764 is one of the two parent types for which type 61757 gives TimeModifierAtom.
            case 61764:
                res = new ShapeContainer();
                break;
            case 1036:
                res = new TransientRecord();
                break;

            // Each case from here to 61765 builds a class named after its own type number.
            case 1033:
                res = new Record1033();
                break;
            case 1034:
                res = new Record1034();
                break;
            case 1056:
                res = new Record1056();
                break;
            case 1058:
                res = new Record1058();
                break;
            case 2020:
                res = new Record2020(0);
                break;
            case 4005:
                res = new Record4005();
                break;
            case 4009:
                res = new Record4009();
                break;
            case 4014:
                res = new Record4014();
                break;
            case 4017:
                res = new Record4017();
                break;
            case 4022:
                res = new Record4022();
                break;
            case 4044:
                res = new Record4044(0);
                break;
            case 4051:
                res = new Record4051();
                break;
            case 4074:
                res = new Record4074(0);
                break;
            case 6010:
                res = new Record6010();
                break;
            case 6011:
                res = new Record6011();
                break;
            case 6013:
                res = new Record6013();
                break;
            case 14000:
                res = new Record14000();
                break;
            case 14001:
                res = new Record14001();
                break;
            case 14003:
                res = new Record14003();
                break;
            case 61445:
                res = new Record61445();
                break;
            case 61453:
                res = new Record61453();
                break;
            case 61722:
                res = new Record61722();
                break;
            case 61726:
                res = new Record61726();
                break;
            case 61737:
                res = new Record61737();
                break;
            case 61743:
                res = new Record61743();
                break;
            case 61746:
                res = new Record61746();
                break;
            case 61756:
                res = new Record61756();
                break;
            case 61763:
                res = new Record61763();
                break;
            // 61765 is the other parent type for which type 61757 gives TimeModifierAtom.
            case 61765:
                res = new Record61765();
                break;

            // Any type without a case is kept as RawDataRecord instead of failing, so an
            // unrecognised record does not stop the read.
            default:
                res = new RawDataRecord();
                break;
        }
        // Set before readRecord calls readWithHeader, so the parent is already in place while the
        // body is read.
        res.setParent(parent);
        return res;
    }

}
