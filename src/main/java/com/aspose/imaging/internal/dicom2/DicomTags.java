/*
 * Builds a fixed dictionary of DICOM data element tags and looks them up by packed integer key.
 * Each public constant comes from register, which constructs a DicomTag from a group number,
 * element number, value representation and display text, stores it in the shared Registry.entries
 * map under its toPackedInt value, and returns the same object for the field. These calls run
 * once, in declaration order, while the JVM initializes DicomTags, so every listed tag is stored
 * before outside code can reach find. find only reads the map, returning the stored tag or null.
 * Numbers are decimal; (40, 16) is (0028,0010) in the usual hexadecimal notation.
 */
package com.aspose.imaging.internal.dicom2;

import com.aspose.imaging.internal.dictionary.IntKeyedMap;

/**
 * Holds no per-instance state: callers read the constants or call find. Constants are grouped by
 * DICOM group, with a blank line between groups, rising from 0x0002 to 0xFFFE. Inside a group the
 * elements mostly rise too, but not always. While every key is distinct this is harmless, because
 * find matches keys in the map and never depends on position.
 */
public final class DicomTags {
    /**
     * Group 2 is 0x0002, the file meta information block that DICOM places ahead of the data set,
     * and element 0 makes this (0002,0000). Reading this or any other constant here from outside
     * the class triggers initialization of the whole class. So every register call below has run
     * before the value is returned.
     */
    public static final DicomTag fileMetaInformationGroupLength = register(2, 0, ValueRepresentations.UL, "File Meta Information Group Length");
    /**
     * Element 1 gives (0002,0001). It is the one entry in group 2 registered with
     * ValueRepresentations.OB, while the next four use ValueRepresentations.UI.
     */
    public static final DicomTag fileMetaInformationVersion = register(2, 1, ValueRepresentations.OB, "File Meta Information Version");
    /**
     * Elements 2 and 3 give (0002,0002) and (0002,0003). Their texts match those of sopClassUid
     * and sopInstanceUid in group 8 apart from the Media Storage prefix and capitalisation. The
     * header entry and the data set entry are therefore separate constants with separate keys.
     */
    public static final DicomTag mediaStorageSopClassUid = register(2, 2, ValueRepresentations.UI, "Media Storage Sop Class Uid");
    public static final DicomTag mediaStorageSopInstanceUid = register(2, 3, ValueRepresentations.UI, "Media Storage Sop Instance Uid");
    /**
     * Element 16 is 0x0010, so this is (0002,0010), and no constant is built for elements 4
     * through 15 of this group. The text keeps the upper-case UID spelling, unlike the two entries
     * above, because register passes each text through unchanged.
     */
    public static final DicomTag transferSyntaxUid = register(2, 16, ValueRepresentations.UI, "Transfer Syntax UID");
    /**
     * 18 and 19 are 0x12 and 0x13, giving the adjacent pair (0002,0012) and (0002,0013).
     */
    public static final DicomTag implementationClassUid = register(2, 18, ValueRepresentations.UI, "Implementation Class UID");
    public static final DicomTag implementationVersionName = register(2, 19, ValueRepresentations.SH, "Implementation Version Name");
    /**
     * 22 is 0x16, making this (0002,0016), the last group 2 constant; the next block starts at
     * group 8.
     */
    public static final DicomTag sourceApplicationEntityTitle = register(2, 22, ValueRepresentations.AE, "Source Application Entity Title");

    /**
     * Group 8 is 0x0008 and 22 is 0x16, so this is (0008,0016). It is listed before elements 5, 8
     * and 16 even though its number is larger. Listing order only sets the sequence of register
     * calls during class initialization and, while keys stay distinct, does not change what find
     * returns. The trailing full stop in the text is stored as given.
     */
    public static final DicomTag sopClassUid = register(8, 22, ValueRepresentations.UI, "SOP Class UID.");
    /**
     * Element 5 is (0008,0005). For numbers below 10 the decimal and hexadecimal spellings
     * coincide, so the 8 on the next line is (0008,0008) as well.
     */
    public static final DicomTag specificCharacterSet = register(8, 5, ValueRepresentations.CS, "Specific Character Set");
    public static final DicomTag imageType = register(8, 8, ValueRepresentations.CS, "Image Type");
    /**
     * 16 is 0x10, giving (0008,0010). From here on decimal and hexadecimal differ, so each number
     * must be converted before comparing it with a tag written in the usual (gggg,eeee) form.
     */
    public static final DicomTag recognitionCode = register(8, 16, ValueRepresentations.CS, "Recognition Code");
    /**
     * 18 and 19 are 0x12 and 0x13, so the instance creation date and time sit next to each other
     * with the time one element above the date. That is a different spacing from the study and
     * series pairs further down.
     */
    public static final DicomTag instanceCreationDate = register(8, 18, ValueRepresentations.DA, "Instance Creation Date");
    public static final DicomTag instanceCreationTime = register(8, 19, ValueRepresentations.TM, "Instance Creation Time");
    /**
     * 20 is 0x14 and the 24 two lines down is 0x18, so the instance creator and SOP instance
     * constants are (0008,0014) and (0008,0018). sopClassUid at (0008,0016) lies between them in
     * number, though not in the listing.
     */
    public static final DicomTag instanceCreatorUid = register(8, 20, ValueRepresentations.UI, "Instance Creator Uid");
    public static final DicomTag sopInstanceUid = register(8, 24, ValueRepresentations.UI, "Sop Instance Uid");
    /**
     * Elements 32 to 37 are 0x0020 to 0x0025, six date constants in a row: study, series,
     * acquisition, content, overlay and curve.
     */
    public static final DicomTag studyDate = register(8, 32, ValueRepresentations.DA, "Study Date");
    public static final DicomTag seriesDate = register(8, 33, ValueRepresentations.DA, "Series Date");
    public static final DicomTag acquisitionDate = register(8, 34, ValueRepresentations.DA, "Acquisition Date");
    public static final DicomTag contentDate = register(8, 35, ValueRepresentations.DA, "Content Date");
    public static final DicomTag overlayDate = register(8, 36, ValueRepresentations.DA, "Overlay Date");
    public static final DicomTag curveDate = register(8, 37, ValueRepresentations.DA, "Curve Date");
    /**
     * The matching times occupy 48 to 53, 0x0030 to 0x0035, so within this block each time element
     * equals its date element plus 16; studyDate (0008,0020) pairs with studyTime (0008,0030).
     * Nothing in register ties a date to its time, and other groups use other gaps. The partner
     * must therefore be named explicitly rather than computed.
     */
    public static final DicomTag studyTime = register(8, 48, ValueRepresentations.TM, "Study Time");
    public static final DicomTag seriesTime = register(8, 49, ValueRepresentations.TM, "Series Time");
    public static final DicomTag acquisitionTime = register(8, 50, ValueRepresentations.TM, "Acquisition Time");
    public static final DicomTag contentTime = register(8, 51, ValueRepresentations.TM, "Content Time");
    public static final DicomTag overlayTime = register(8, 52, ValueRepresentations.TM, "Overlay Time");
    public static final DicomTag curveTime = register(8, 53, ValueRepresentations.TM, "Curve Time");
    /**
     * 64, 65 and 66 are 0x40, 0x41 and 0x42, giving three consecutive data set type entries at
     * (0008,0040) through (0008,0042).
     */
    public static final DicomTag dataSetType = register(8, 64, ValueRepresentations.US, "Data Set Type");
    public static final DicomTag dataSetSubtype = register(8, 65, ValueRepresentations.LO, "Data Set Subtype");
    public static final DicomTag nuclearMedicineSeriesType = register(8, 66, ValueRepresentations.CS, "Nuclear Medicine Series Type");
    /**
     * 80, 82, 84 and 88 are 0x50, 0x52, 0x54 and 0x58, so these four are spaced by two or four,
     * not one.
     */
    public static final DicomTag accessionNumber = register(8, 80, ValueRepresentations.SH, "Accession Number");
    public static final DicomTag queryRetrieveLevel = register(8, 82, ValueRepresentations.CS, "Query/Retrieve Level");
    public static final DicomTag retrieveAeTitle = register(8, 84, ValueRepresentations.AE, "Retrieve Ae Title");
    public static final DicomTag failedSopInstanceUidList = register(8, 88, ValueRepresentations.AE, "Failed Sop Instance Uid List");
    /**
     * 96 is 0x60, so modality is (0008,0060); conversion type and presentation intent type follow
     * at 0x64 and 0x68.
     */
    public static final DicomTag modality = register(8, 96, ValueRepresentations.CS, "Modality");
    public static final DicomTag conversionType = register(8, 100, ValueRepresentations.CS, "Conversion Type");
    public static final DicomTag presentationIntentType = register(8, 104, ValueRepresentations.CS, "Presentation Intent Type");
    /**
     * 112 is 0x70. The institution entries at 128, 129 and 130 are 0x80, 0x81 and 0x82, and the
     * last of them is registered with ValueRepresentations.SQ.
     */
    public static final DicomTag manufacturer = register(8, 112, ValueRepresentations.LO, "Manufacturer");
    public static final DicomTag institutionName = register(8, 128, ValueRepresentations.LO, "Institution Name");
    public static final DicomTag institutionAddress = register(8, 129, ValueRepresentations.ST, "Institution Address");
    public static final DicomTag institutionCodeSequence = register(8, 130, ValueRepresentations.SQ, "Institution Code Sequence");
    /**
     * 144, 146, 148 and 150 are 0x90, 0x92, 0x94 and 0x96, four referring-physician entries spaced
     * two apart.
     */
    public static final DicomTag referringPhysiciansName = register(8, 144, ValueRepresentations.PN, "Referring Physician's Name");
    public static final DicomTag referringPhysiciansAddress = register(8, 146, ValueRepresentations.ST, "Referring Physician's Address");
    public static final DicomTag referringPhysiciansTelephoneNumbers = register(8, 148, ValueRepresentations.SH, "Referring Physician's Telephone Numbers");
    public static final DicomTag referringPhysicianIdentificationSequence = register(8, 150, ValueRepresentations.SQ, "Referring Physician Identification Sequence");
    /**
     * 256 is 0x0100, the first element in this group that needs more than two hexadecimal digits.
     * The four code entries are 0x0100, 0x0102, 0x0103 and 0x0104, with no constant for 0x0101.
     */
    public static final DicomTag codeValue = register(8, 256, ValueRepresentations.SH, "Code Value");
    public static final DicomTag codingSchemeDesignator = register(8, 258, ValueRepresentations.SH, "Coding Scheme Designator");
    public static final DicomTag codingSchemeVersion = register(8, 259, ValueRepresentations.SH, "Coding Scheme Version");
    public static final DicomTag codeMeaning = register(8, 260, ValueRepresentations.LO, "Code Meaning");
    /**
     * 513 is 0x0201, giving (0008,0201), which sits alone between the code entries and the 0x1000
     * range.
     */
    public static final DicomTag timezoneOffsetFromUtc = register(8, 513, ValueRepresentations.SH, "Timezone Offset From Utc");
    /**
     * 4112 is 0x1010, opening the group 8 entries in the 0x1000 range. The same element number
     * 4112 is used again in groups 16 and 24. find matches only on the packed key, so these are
     * separate entries exactly when toPackedInt gives them different values.
     */
    public static final DicomTag stationName = register(8, 4112, ValueRepresentations.SH, "Station Name");
    /**
     * 4144, 4146 and 4158 are 0x1030, 0x1032 and 0x103E. Study description and series description
     * are therefore 14 apart, with the procedure code sequence between them.
     */
    public static final DicomTag studyDescription = register(8, 4144, ValueRepresentations.LO, "Study Description");
    public static final DicomTag procedureCodeSequence = register(8, 4146, ValueRepresentations.SQ, "Procedure Code Sequence");
    public static final DicomTag seriesDescription = register(8, 4158, ValueRepresentations.LO, "Series Description");
    /**
     * 4160 is 0x1040. Then 4168, 4176, 4192 and 4208 are 0x1048, 0x1050, 0x1060 and 0x1070: one
     * department entry followed by four physician or operator name entries.
     */
    public static final DicomTag institutionalDepartmentName = register(8, 4160, ValueRepresentations.LO, "Institutional Department Name");
    public static final DicomTag physiciansOfRecord = register(8, 4168, ValueRepresentations.PN, "Physician(s) of Record");
    public static final DicomTag performingPhysiciansName = register(8, 4176, ValueRepresentations.PN, "Performing Physician's Name");
    public static final DicomTag nameOfPhysiciansReadingStudy = register(8, 4192, ValueRepresentations.PN, "Name of Physician(s) Reading Study");
    public static final DicomTag operatorsName = register(8, 4208, ValueRepresentations.PN, "Operator's Name");
    /**
     * 4224 and 4228 are 0x1080 and 0x1084, a description followed by its code sequence; the model
     * name at 4240 is 0x1090.
     */
    public static final DicomTag admittingDiagnosesDescription = register(8, 4224, ValueRepresentations.LO, "Admitting Diagnoses Description");
    public static final DicomTag admittingDiagnosesCodeSequence = register(8, 4228, ValueRepresentations.SQ, "Admitting Diagnoses Code Sequence");
    public static final DicomTag manufacturersModelName = register(8, 4240, ValueRepresentations.LO, "Manufacturer's Model Name");
    /**
     * The referenced sequences run from 4352, 0x1100, up to 4421, 0x1145, taking 0x1100, 0x1110,
     * 0x1111, 0x1115, 0x1120, 0x1125, 0x1130, 0x1140 and 0x1145.
     */
    public static final DicomTag referencedResultsSequence = register(8, 4352, ValueRepresentations.SQ, "Referenced Results Sequence");
    public static final DicomTag referencedStudySequence = register(8, 4368, ValueRepresentations.SQ, "Referenced Study Sequence");
    public static final DicomTag referencedPerformedProcedureStepSequence = register(8, 4369, ValueRepresentations.SQ, "Referenced Performed Procedure Step Sequence");
    public static final DicomTag referencedSeriesSequence = register(8, 4373, ValueRepresentations.SQ, "Referenced Series Sequence");
    public static final DicomTag referencedPatientSequence = register(8, 4384, ValueRepresentations.SQ, "Referenced Patient Sequence");
    public static final DicomTag referencedVisitSequence = register(8, 4389, ValueRepresentations.SQ, "Referenced Visit Sequence");
    public static final DicomTag referencedOverlaySequence = register(8, 4400, ValueRepresentations.SQ, "Referenced Overlay Sequence");
    public static final DicomTag referencedImageSequence = register(8, 4416, ValueRepresentations.SQ, "Referenced Image Sequence");
    public static final DicomTag referencedCurveSequence = register(8, 4421, ValueRepresentations.SQ, "Referenced Curve Sequence");
    /**
     * 4432 and 4437 are 0x1150 and 0x1155. In DICOM data these referenced class and instance
     * identifiers typically appear inside items of the referenced sequences just above.
     */
    public static final DicomTag referencedSopClassUid = register(8, 4432, ValueRepresentations.UI, "Referenced Sop Class Uid");
    public static final DicomTag referencedSopInstanceUid = register(8, 4437, ValueRepresentations.UI, "Referenced Sop Instance Uid");
    /**
     * 8465 and 8466 are 0x2111 and 0x2112, giving (0008,2111) and (0008,2112).
     */
    public static final DicomTag derivationDescription = register(8, 8465, ValueRepresentations.ST, "Derivation Description");
    public static final DicomTag sourceImageSequence = register(8, 8466, ValueRepresentations.SQ, "Source Image Sequence");
    /**
     * 8480, 8482 and 8484 are 0x2120, 0x2122 and 0x2124, the stage entries spaced two apart.
     */
    public static final DicomTag stageName = register(8, 8480, ValueRepresentations.SH, "Stage Name");
    public static final DicomTag stageNumber = register(8, 8482, ValueRepresentations.IS, "Stage Number");
    public static final DicomTag numberOfStages = register(8, 8484, ValueRepresentations.IS, "Number of Stages");
    /**
     * 8489 is 0x2129, yet it is listed ahead of viewNumber at 8488, 0x2128, so textual order here
     * is not numeric order. Number of views in stage follows at 8490, 0x212A.
     */
    public static final DicomTag numberOfEventTimers = register(8, 8489, ValueRepresentations.IS, "Number of Event Timers");
    public static final DicomTag viewNumber = register(8, 8488, ValueRepresentations.IS, "View Number");
    public static final DicomTag numberOfViewsInStage = register(8, 8490, ValueRepresentations.IS, "Number of Views in Stage");
    /**
     * 8496 and 8498 are 0x2130 and 0x2132; the trim and frame rate entries follow at 0x2142,
     * 0x2143 and 0x2144.
     */
    public static final DicomTag eventElapsedTimes = register(8, 8496, ValueRepresentations.DS, "Event Elapsed Time(s)");
    public static final DicomTag eventTimerNames = register(8, 8498, ValueRepresentations.LO, "Event Timer Name(s)");
    public static final DicomTag startTrim = register(8, 8514, ValueRepresentations.IS, "Start Trim");
    public static final DicomTag stopTrim = register(8, 8515, ValueRepresentations.IS, "Stop Trim");
    public static final DicomTag recommendedDisplayFrameRate = register(8, 8516, ValueRepresentations.IS, "Recommended Display Frame Rate");
    /**
     * 8704, 8708 and 8712 are 0x2200, 0x2204 and 0x2208, the last three constants of group 8.
     */
    public static final DicomTag transducerPosition = register(8, 8704, ValueRepresentations.CS, "Transducer Position");
    public static final DicomTag transducerOrientation = register(8, 8708, ValueRepresentations.CS, "Transducer Orientation");
    public static final DicomTag anatomicStructure = register(8, 8712, ValueRepresentations.CS, "Anatomic Structure");

    /**
     * Group 16 is 0x0010 and element 16 is 0x0010 as well, so patient name is (0010,0010), with
     * both halves of the tag equal.
     */
    public static final DicomTag patientsName = register(16, 16, ValueRepresentations.PN, "Patient's Name");
    /**
     * 32, 33 and 34 are 0x20, 0x21 and 0x22, so the patient identifier, its issuer and its type
     * sit on consecutive elements.
     */
    public static final DicomTag patientId = register(16, 32, ValueRepresentations.LO, "Patient Id");
    public static final DicomTag issuerOfPatientId = register(16, 33, ValueRepresentations.LO, "Issuer of Patient Id");
    public static final DicomTag typeOfPatientId = register(16, 34, ValueRepresentations.CS, "Type of Patient Id");
    /**
     * 48 and 50 are 0x30 and 0x32. In this group the birth time is two elements after the birth
     * date, not sixteen as with the group 8 date and time pairs.
     */
    public static final DicomTag patientsBirthDate = register(16, 48, ValueRepresentations.DA, "Patient's Birth Date");
    public static final DicomTag patientsBirthTime = register(16, 50, ValueRepresentations.TM, "Patient's Birth Time");
    /**
     * 64 is 0x40 and the insurance sequence's 80 is 0x50; the two primary language sequences at
     * 257 and 258 are 0x101 and 0x102.
     */
    public static final DicomTag patientsSex = register(16, 64, ValueRepresentations.CS, "Patient's Sex");
    public static final DicomTag patientsInsurancePlanCodeSequence = register(16, 80, ValueRepresentations.SQ, "Patient's Insurance Plan Code Sequence");
    public static final DicomTag patientsPrimaryLanguageCodeSequence = register(16, 257, ValueRepresentations.SQ, "Patient's Primary Language Code Sequence");
    public static final DicomTag patientsPrimaryLanguageModifierCodeSequence = register(16, 258, ValueRepresentations.SQ, "Patient's Primary Language Modifier Code Sequence");
    /**
     * 4096, 4097 and 4101 are 0x1000, 0x1001 and 0x1005, covering other identifiers, other names
     * and the birth name.
     */
    public static final DicomTag otherPatientIds = register(16, 4096, ValueRepresentations.LO, "Other Patient Ids");
    public static final DicomTag otherPatientNames = register(16, 4097, ValueRepresentations.PN, "Other Patient Names");
    public static final DicomTag patientsBirthName = register(16, 4101, ValueRepresentations.PN, "Patient's Birth Name");
    /**
     * 4112, 4128, 4144 and 4160 are 0x1010, 0x1020, 0x1030 and 0x1040, spaced sixteen apart; 4176
     * on the insurance line is 0x1050.
     */
    public static final DicomTag patientsAge = register(16, 4112, ValueRepresentations.AS, "Patient's Age");
    public static final DicomTag patientsSize = register(16, 4128, ValueRepresentations.DS, "Patient's Size");
    public static final DicomTag patientsWeight = register(16, 4144, ValueRepresentations.DS, "Patient's Weight");
    public static final DicomTag patientsAddress = register(16, 4160, ValueRepresentations.LO, "Patient's Address");
    public static final DicomTag insurancePlanIdentification = register(16, 4176, ValueRepresentations.LO, "Insurance Plan Identification");
    /**
     * 8192 is 0x2000 and 8464 is 0x2110. The residence and telephone entries follow at 8528, 8530
     * and 8532, which are 0x2150, 0x2152 and 0x2154.
     */
    public static final DicomTag medicalAlerts = register(16, 8192, ValueRepresentations.LO, "Medical Alerts");
    public static final DicomTag allergies = register(16, 8464, ValueRepresentations.LO, "Allergies");
    public static final DicomTag countryOfResidence = register(16, 8528, ValueRepresentations.LO, "Country of Residence");
    public static final DicomTag regionOfResidence = register(16, 8530, ValueRepresentations.LO, "Region of Residence");
    public static final DicomTag patientsTelephoneNumbers = register(16, 8532, ValueRepresentations.SH, "Patient's Telephone Numbers");
    /**
     * 8544, 8576, 8608 and 8624 are 0x2160, 0x2180, 0x21A0 and 0x21B0.
     */
    public static final DicomTag ethnicGroup = register(16, 8544, ValueRepresentations.SH, "Ethnic Group");
    public static final DicomTag occupation = register(16, 8576, ValueRepresentations.SH, "Occupation");
    public static final DicomTag smokingStatus = register(16, 8608, ValueRepresentations.CS, "Smoking Status");
    public static final DicomTag additionalPatientHistory = register(16, 8624, ValueRepresentations.LT, "Additional Patient History");
    /**
     * 8705 and 8707 are 0x2201 and 0x2203. The breed and responsible-party entries at 8850, 8855,
     * 8856 and 8857 are 0x2292, 0x2297, 0x2298 and 0x2299.
     */
    public static final DicomTag patientSpeciesDescription = register(16, 8705, ValueRepresentations.LO, "Patient Species Description");
    public static final DicomTag patientSexNeutered = register(16, 8707, ValueRepresentations.CS, "Patient Sex Neutered");
    public static final DicomTag patientBreedDescription = register(16, 8850, ValueRepresentations.LO, "Patient Breed Description");
    public static final DicomTag responsiblePerson = register(16, 8855, ValueRepresentations.PN, "Responsible Person");
    public static final DicomTag responsiblePersonRole = register(16, 8856, ValueRepresentations.CS, "Responsible Person Role");
    public static final DicomTag responsibleOrganization = register(16, 8857, ValueRepresentations.CS, "Responsible Organization");
    /**
     * 16384 is 0x4000, so the comments entry is (0010,4000). Groups 32 and 50 below also end on
     * element 16384.
     */
    public static final DicomTag patientComments = register(16, 16384, ValueRepresentations.LT, "Patient Comments");

    /**
     * Group 24 is 0x0018, the largest block in this class. 16 and 21 are 0x10 and 0x15, and the
     * scanning and sequence entries that follow run from 32 to 37, 0x20 to 0x25.
     */
    public static final DicomTag contrastBolusAgent = register(24, 16, ValueRepresentations.LO, "Contrast/Bolus Agent");
    public static final DicomTag bodyPartExamined = register(24, 21, ValueRepresentations.CS, "Body Part Examined");
    public static final DicomTag scanningSequence = register(24, 32, ValueRepresentations.CS, "Scanning Sequence");
    public static final DicomTag sequenceVariant = register(24, 33, ValueRepresentations.CS, "Sequence Variant");
    public static final DicomTag scanOptions = register(24, 34, ValueRepresentations.CS, "Scan Options");
    public static final DicomTag mrAcquisitionType = register(24, 35, ValueRepresentations.CS, "MR Acquisition Type");
    public static final DicomTag sequenceName = register(24, 36, ValueRepresentations.SH, "Sequence Name");
    public static final DicomTag angioFlag = register(24, 37, ValueRepresentations.CS, "Angio Flag");
    /**
     * 48 through 53 are 0x30 through 0x35. The intervention drug start time at 0x35 follows the
     * drug name at 0x34 rather than a date.
     */
    public static final DicomTag radionuclide = register(24, 48, ValueRepresentations.LO, "Radionuclide");
    public static final DicomTag radiopharmaceutical = register(24, 49, ValueRepresentations.LO, "Radiopharmaceutical");
    public static final DicomTag energyWindowCenterline = register(24, 50, ValueRepresentations.DS, "Energy Window Centerline");
    public static final DicomTag energyWindowTotalWidth = register(24, 51, ValueRepresentations.DS, "Energy Window Total Width");
    public static final DicomTag interventionDrugName = register(24, 52, ValueRepresentations.LO, "Intervention Drug Name");
    public static final DicomTag interventionDrugStartTime = register(24, 53, ValueRepresentations.TM, "Intervention Drug Start Time");
    /**
     * 64, 80 and 96 are 0x40, 0x50 and 0x60, giving cine rate (0018,0040), slice thickness
     * (0018,0050) and KVP (0018,0060).
     */
    public static final DicomTag cineRate = register(24, 64, ValueRepresentations.IS, "Cine Rate");
    public static final DicomTag sliceThickness = register(24, 80, ValueRepresentations.DS, "Slice Thickness");
    public static final DicomTag kvp = register(24, 96, ValueRepresentations.DS, "KVP");
    /**
     * 112 through 117 are 0x70 through 0x75: counts, duration, and the start and termination
     * conditions with their data entries.
     */
    public static final DicomTag countsAccumulated = register(24, 112, ValueRepresentations.IS, "Counts Accumulated");
    public static final DicomTag acquisitionTerminationCondition = register(24, 113, ValueRepresentations.CS, "Acquisition Termination Condition");
    public static final DicomTag effectiveDuration = register(24, 114, ValueRepresentations.DS, "Effective Duration");
    public static final DicomTag acquisitionStartCondition = register(24, 115, ValueRepresentations.CS, "Acquisition Start Condition");
    public static final DicomTag acquisitionStartConditionData = register(24, 116, ValueRepresentations.IS, "Acquisition Start Condition Data");
    public static final DicomTag acquisitionTerminationConditionData = register(24, 117, ValueRepresentations.IS, "Acquisition Termination Condition Data");
    /**
     * 128 through 137 are 0x80 through 0x89, ten consecutive entries from repetition time to
     * number of phase encoding steps.
     */
    public static final DicomTag repetitionTime = register(24, 128, ValueRepresentations.DS, "Repetition Time");
    public static final DicomTag echoTime = register(24, 129, ValueRepresentations.DS, "Echo Time");
    public static final DicomTag inversionTime = register(24, 130, ValueRepresentations.DS, "Inversion Time");
    public static final DicomTag numberOfAverages = register(24, 131, ValueRepresentations.DS, "Number of Averages");
    public static final DicomTag imagingFrequency = register(24, 132, ValueRepresentations.DS, "Imaging Frequency");
    public static final DicomTag imagedNucleus = register(24, 133, ValueRepresentations.SH, "Imaged Nucleus");
    public static final DicomTag echoNumbers = register(24, 134, ValueRepresentations.IS, "Echo Numbers(s)");
    public static final DicomTag magneticFieldStrength = register(24, 135, ValueRepresentations.DS, "Magnetic Field Strength");
    public static final DicomTag spacingBetweenSlices = register(24, 136, ValueRepresentations.DS, "Spacing Between Slices");
    public static final DicomTag numberOfPhaseEncodingSteps = register(24, 137, ValueRepresentations.IS, "Number of Phase Encoding Steps");
    /**
     * 144 and 145 are 0x90 and 0x91, and 147, 148 and 149 are 0x93, 0x94 and 0x95, with no
     * constant for 0x92.
     */
    public static final DicomTag dataCollectionDiameter = register(24, 144, ValueRepresentations.DS, "Data Collection Diameter");
    public static final DicomTag echoTrainLength = register(24, 145, ValueRepresentations.IS, "Echo Train Length");
    public static final DicomTag percentSampling = register(24, 147, ValueRepresentations.DS, "Percent Sampling");
    public static final DicomTag percentPhaseFieldOfView = register(24, 148, ValueRepresentations.DS, "Percent Phase Field of View");
    public static final DicomTag pixelBandwidth = register(24, 149, ValueRepresentations.DS, "Pixel Bandwidth");
    /**
     * Here group 24 moves to the 0x1000 range: 4096 is 0x1000 and 4100 is 0x1004. The 4112 on the
     * next line is 0x1010, the same element number as stationName in group 8 and patientsAge in
     * group 16.
     */
    public static final DicomTag deviceSerialNumber = register(24, 4096, ValueRepresentations.LO, "Device Serial Number");
    public static final DicomTag plateId = register(24, 4100, ValueRepresentations.LO, "Plate Id");
    public static final DicomTag secondaryCaptureDeviceId = register(24, 4112, ValueRepresentations.LO, "Secondary Capture Device Id");
    /**
     * 4114 and 4116 are 0x1012 and 0x1014, so the secondary capture time is two elements after its
     * date. Across this class dates and times are paired with gaps of 16, 2 or 1, so the partner
     * cannot be derived from the date's element alone.
     */
    public static final DicomTag dateOfSecondaryCapture = register(24, 4114, ValueRepresentations.DA, "Date of Secondary Capture");
    public static final DicomTag timeOfSecondaryCapture = register(24, 4116, ValueRepresentations.TM, "Time of Secondary Capture");
    /**
     * 4118, 4120 and 4121 are 0x1016, 0x1018 and 0x1019; software versions follow at 4128, 0x1020.
     */
    public static final DicomTag secondaryCaptureDeviceManufacturer = register(24, 4118, ValueRepresentations.LO, "Secondary Capture Device Manufacturer");
    public static final DicomTag secondaryCaptureDeviceManufacturersModelName = register(24, 4120, ValueRepresentations.LO, "Secondary Capture Device Manufacturer's Model Name");
    public static final DicomTag secondaryCaptureDeviceSoftwareVersions = register(24, 4121, ValueRepresentations.LO, "Secondary Capture Device Software Versions");
    public static final DicomTag softwareVersions = register(24, 4128, ValueRepresentations.LO, "Software Versions(s)");
    /**
     * 4130 and 4131 are 0x1022 and 0x1023, and protocol name at 4144 is 0x1030.
     */
    public static final DicomTag videoImageFormatAcquired = register(24, 4130, ValueRepresentations.SH, "Video Image Format Acquired");
    public static final DicomTag digitalImageFormatAcquired = register(24, 4131, ValueRepresentations.LO, "Digital Image Format Acquired");
    public static final DicomTag protocolName = register(24, 4144, ValueRepresentations.LO, "Protocol Name");
    /**
     * 4160 through 4165 are 0x1040 through 0x1045, six contrast/bolus entries in a row.
     */
    public static final DicomTag contrastBolusRoute = register(24, 4160, ValueRepresentations.LO, "Contrast/Bolus Route");
    public static final DicomTag contrastBolusVolume = register(24, 4161, ValueRepresentations.DS, "Contrast/Bolus Volume");
    public static final DicomTag contrastBolusStartTime = register(24, 4162, ValueRepresentations.TM, "Contrast/Bolus Start Time");
    public static final DicomTag contrastBolusStopTime = register(24, 4163, ValueRepresentations.TM, "Contrast/Bolus Stop Time");
    public static final DicomTag contrastBolusTotalDose = register(24, 4164, ValueRepresentations.DS, "Contrast/Bolus Total Dose");
    public static final DicomTag syringeCounts = register(24, 4165, ValueRepresentations.IS, "Syringe Counts");
    /**
     * 4176 is 0x1050. The trigger and frame timing entries after it run from 4192 to 4198, 0x1060
     * to 0x1066.
     */
    public static final DicomTag spatialResolution = register(24, 4176, ValueRepresentations.DS, "Spatial Resolution");
    public static final DicomTag triggerTime = register(24, 4192, ValueRepresentations.DS, "trigger Time");
    public static final DicomTag triggerSourceOrType = register(24, 4193, ValueRepresentations.LO, "Trigger Source or Type");
    public static final DicomTag nominalInterval = register(24, 4194, ValueRepresentations.IS, "Nominal Interval");
    public static final DicomTag frameTime = register(24, 4195, ValueRepresentations.DS, "Frame Time");
    public static final DicomTag cardiacFramingType = register(24, 4196, ValueRepresentations.LO, "Cardiac Framing Type");
    public static final DicomTag frameTimeVector = register(24, 4197, ValueRepresentations.DS, "Frame Time Vector");
    public static final DicomTag frameDelay = register(24, 4198, ValueRepresentations.DS, "Frame Delay");
    /**
     * 4208 through 4214 are 0x1070 through 0x1076, the radiopharmaceutical and radionuclide
     * entries.
     */
    public static final DicomTag radiopharmaceuticalRoute = register(24, 4208, ValueRepresentations.LO, "Radiopharmaceutical Route");
    public static final DicomTag radiopharmaceuticalVolume = register(24, 4209, ValueRepresentations.DS, "Radiopharmaceutical Volume");
    public static final DicomTag radiopharmaceuticalStartTime = register(24, 4210, ValueRepresentations.TM, "Radiopharmaceutical Start Time");
    public static final DicomTag radiopharmaceuticalStopTime = register(24, 4211, ValueRepresentations.TM, "Radiopharmaceutical Stop Time");
    public static final DicomTag radionuclideTotalDose = register(24, 4212, ValueRepresentations.DS, "Radionuclide Total Dose");
    public static final DicomTag radionuclideHalfLife = register(24, 4213, ValueRepresentations.DS, "Radionuclide Half Life");
    public static final DicomTag radionuclidePositronFraction = register(24, 4214, ValueRepresentations.DS, "Radionuclide Positron Fraction");
    /**
     * 4224 to 4230 are 0x1080 to 0x1086 and 4232 is 0x1088. The beat block then ends with 4240 and
     * 4244, which are 0x1090 and 0x1094.
     */
    public static final DicomTag beatRejectionFlag = register(24, 4224, ValueRepresentations.CS, "Beat Rejection Flag");
    public static final DicomTag lowRRValue = register(24, 4225, ValueRepresentations.IS, "Low R-R Value");
    public static final DicomTag highRRValue = register(24, 4226, ValueRepresentations.IS, "high R-R Value");
    public static final DicomTag intervalsAcquired = register(24, 4227, ValueRepresentations.IS, "Intervals Acquired");
    public static final DicomTag intervalsRejected = register(24, 4228, ValueRepresentations.IS, "Intervals Rejected");
    public static final DicomTag pvcRejection = register(24, 4229, ValueRepresentations.LO, "PVC Rejection");
    public static final DicomTag skipBeats = register(24, 4230, ValueRepresentations.IS, "Skip Beats");
    public static final DicomTag heartRate = register(24, 4232, ValueRepresentations.IS, "heart Rate");
    public static final DicomTag cardiacNumberOfImages = register(24, 4240, ValueRepresentations.IS, "Cardiac Number of Images");
    public static final DicomTag triggerWindow = register(24, 4244, ValueRepresentations.IS, "trigger Window");
    /**
     * 4352 is 0x1100. The distance entries at 4368 and 4369 are 0x1110 and 0x1111, the tilt at
     * 4384 is 0x1120, and the table entries at 4400 and 4401 are 0x1130 and 0x1131.
     */
    public static final DicomTag reconstructionDiameter = register(24, 4352, ValueRepresentations.DS, "Reconstruction Diameter");
    public static final DicomTag distanceSourceToDetector = register(24, 4368, ValueRepresentations.DS, "Distance Source to Detector");
    public static final DicomTag distanceSourceToPatient = register(24, 4369, ValueRepresentations.DS, "Distance Source to Patient");
    public static final DicomTag gantryDetectorTilt = register(24, 4384, ValueRepresentations.DS, "Gantry/Detector Tilt");
    public static final DicomTag tableHeight = register(24, 4400, ValueRepresentations.DS, "table Height");
    public static final DicomTag tableTraverse = register(24, 4401, ValueRepresentations.DS, "table Traverse");
    /**
     * 4416 to 4423 are 0x1140 to 0x1147 and 4425 is 0x1149, with no constant for 0x1148.
     */
    public static final DicomTag rotationDirection = register(24, 4416, ValueRepresentations.CS, "Rotation Direction");
    public static final DicomTag angularPosition = register(24, 4417, ValueRepresentations.DS, "Angular Position");
    public static final DicomTag radialPosition = register(24, 4418, ValueRepresentations.DS, "Radial Position");
    public static final DicomTag scanArc = register(24, 4419, ValueRepresentations.DS, "Scan Arc");
    public static final DicomTag angularStep = register(24, 4420, ValueRepresentations.DS, "Angular Step");
    public static final DicomTag centerOfRotationOffset = register(24, 4421, ValueRepresentations.DS, "Center of Rotation Offset");
    public static final DicomTag rotationOffset = register(24, 4422, ValueRepresentations.DS, "Rotation Offset");
    public static final DicomTag fieldOfViewShape = register(24, 4423, ValueRepresentations.CS, "Field of View Shape");
    public static final DicomTag fieldOfViewDimensions = register(24, 4425, ValueRepresentations.IS, "Field of View Dimensions(s)");
    /**
     * 4432 to 4438 are 0x1150 to 0x1156; after them, 4442 and 4446 are 0x115A and 0x115E.
     */
    public static final DicomTag exposureTime = register(24, 4432, ValueRepresentations.IS, "Exposure Time");
    public static final DicomTag xrayTubeCurrent = register(24, 4433, ValueRepresentations.IS, "X-ray Tube Current");
    public static final DicomTag exposure = register(24, 4434, ValueRepresentations.IS, "Exposure");
    public static final DicomTag exposureInUas = register(24, 4435, ValueRepresentations.IS, "Exposure in uAs");
    public static final DicomTag averagePulseWidth = register(24, 4436, ValueRepresentations.DS, "Average Pulse Width");
    public static final DicomTag radiationSetting = register(24, 4437, ValueRepresentations.CS, "Radiation Setting");
    public static final DicomTag rectificationType = register(24, 4438, ValueRepresentations.CS, "Rectification Type");
    public static final DicomTag radiationMode = register(24, 4442, ValueRepresentations.CS, "Radiation Mode");
    public static final DicomTag imageAndFluoroscopyAreaDoseProduct = register(24, 4446, ValueRepresentations.DS, "Image and Fluoroscopy Area Dose Product");
    /**
     * 4448 to 4450 are 0x1160 to 0x1162, 4452 is 0x1164 and 4454 is 0x1166; generator power at
     * 4464 is 0x1170.
     */
    public static final DicomTag filterType = register(24, 4448, ValueRepresentations.SH, "Filter Type");
    public static final DicomTag typeOfFilters = register(24, 4449, ValueRepresentations.LO, "Type of Filters");
    public static final DicomTag intensifierSize = register(24, 4450, ValueRepresentations.DS, "Intensifier Size");
    public static final DicomTag imagerPixelSpacing = register(24, 4452, ValueRepresentations.DS, "Imager Pixel Spacing");
    public static final DicomTag grid = register(24, 4454, ValueRepresentations.CS, "Grid");
    public static final DicomTag generatorPower = register(24, 4464, ValueRepresentations.IS, "Generator Power");
    /**
     * 4480 to 4484 are 0x1180 to 0x1184; after them, 4496 and 4497 are 0x1190 and 0x1191.
     */
    public static final DicomTag collimatorGridName = register(24, 4480, ValueRepresentations.SH, "Collimator/grid Name");
    public static final DicomTag collimatorType = register(24, 4481, ValueRepresentations.CS, "Collimator Type");
    public static final DicomTag focalDistance = register(24, 4482, ValueRepresentations.IS, "Focal Distance");
    public static final DicomTag xFocusCenter = register(24, 4483, ValueRepresentations.DS, "X Focus Center");
    public static final DicomTag yFocusCenter = register(24, 4484, ValueRepresentations.DS, "Y Focus Center");
    public static final DicomTag focalSpots = register(24, 4496, ValueRepresentations.DS, "Focal Spot(s)");
    public static final DicomTag anodeTargetMaterial = register(24, 4497, ValueRepresentations.CS, "Anode Target Material");
    /**
     * 4512 and 4514 are 0x11A0 and 0x11A2.
     */
    public static final DicomTag bodyPartThickness = register(24, 4512, ValueRepresentations.DS, "Body Part Thickness");
    public static final DicomTag compressionForce = register(24, 4514, ValueRepresentations.DS, "Compression Force");
    /**
     * 4608 and 4609 are 0x1200 and 0x1201, so this calibration time sits one element after its
     * date, unlike the secondary capture pair above.
     */
    public static final DicomTag dateOfLastCalibration = register(24, 4608, ValueRepresentations.DA, "Date of Last Calibration");
    public static final DicomTag timeOfLastCalibration = register(24, 4609, ValueRepresentations.TM, "Time of Last Calibration");
    /**
     * 4624 is 0x1210, and frame duration and count rate at 4674 and 4675 are 0x1242 and 0x1243.
     */
    public static final DicomTag convolutionKernel = register(24, 4624, ValueRepresentations.SH, "Convolution Kernel");
    public static final DicomTag actualFrameDuration = register(24, 4674, ValueRepresentations.IS, "Actual Frame Duration");
    public static final DicomTag countRate = register(24, 4675, ValueRepresentations.IS, "Count Rate");
    /**
     * 4688, 4689, 4704 and 4705 are 0x1250, 0x1251, 0x1260 and 0x1261.
     */
    public static final DicomTag receiveCoilName = register(24, 4688, ValueRepresentations.SH, "Receive Coil Name");
    public static final DicomTag transmitCoilName = register(24, 4689, ValueRepresentations.SH, "Transmit Coil Name");
    public static final DicomTag plateType = register(24, 4704, ValueRepresentations.SH, "Plate Type");
    public static final DicomTag phosphorType = register(24, 4705, ValueRepresentations.LO, "Phosphor Type");
    /**
     * 4864 to 4866 are 0x1300 to 0x1302.
     */
    public static final DicomTag scanVelocity = register(24, 4864, ValueRepresentations.IS, "Scan Velocity");
    public static final DicomTag wholeBodyTechnique = register(24, 4865, ValueRepresentations.CS, "Whole Body Technique");
    public static final DicomTag scanLength = register(24, 4866, ValueRepresentations.IS, "Scan Length");
    /**
     * 4880 is 0x1310, and 4882, 4884, 4885, 4886 and 4888 are 0x1312, 0x1314, 0x1315, 0x1316 and
     * 0x1318.
     */
    public static final DicomTag acquisitionMatrix = register(24, 4880, ValueRepresentations.US, "Acquisition Matrix");
    public static final DicomTag inPlanePhaseEncodingDirection = register(24, 4882, ValueRepresentations.CS, "In-plane Phase Encoding Direction");
    public static final DicomTag flipAngle = register(24, 4884, ValueRepresentations.DS, "Flip Angle");
    public static final DicomTag variableFlipAngleFlag = register(24, 4885, ValueRepresentations.CS, "Variable Flip Angle Flag");
    public static final DicomTag sar = register(24, 4886, ValueRepresentations.DS, "SAR");
    public static final DicomTag dbDt = register(24, 4888, ValueRepresentations.DS, "dB/dt");
    /**
     * 5120 to 5125 are 0x1400 to 0x1405, and column angulation at 5200 is 0x1450.
     */
    public static final DicomTag acquisitionDeviceProcessingDescription = register(24, 5120, ValueRepresentations.LO, "Acquisition Device Processing Description");
    public static final DicomTag acquisitionDeviceProcessingCode = register(24, 5121, ValueRepresentations.LO, "Acquisition Device Processing Code");
    public static final DicomTag cassetteOrientation = register(24, 5122, ValueRepresentations.CS, "Cassette Orientation");
    public static final DicomTag cassetteSize = register(24, 5123, ValueRepresentations.CS, "Cassette Size");
    public static final DicomTag exposuresOnPlate = register(24, 5124, ValueRepresentations.US, "Exposures on Plate");
    public static final DicomTag relativeXrayExposure = register(24, 5125, ValueRepresentations.IS, "Relative X-Ray Exposure");
    public static final DicomTag columnAngulation = register(24, 5200, ValueRepresentations.CS, "Column Angulation");
    /**
     * 5376 and 5384 are 0x1500 and 0x1508. The angle entries come in primary and secondary pairs
     * one apart: 0x1510 and 0x1511, 0x1520 and 0x1521, 0x1530 and 0x1531.
     */
    public static final DicomTag positionerMotion = register(24, 5376, ValueRepresentations.CS, "Positioner Motion");
    public static final DicomTag positionerType = register(24, 5384, ValueRepresentations.CS, "Positioner Type");
    public static final DicomTag positionerPrimaryAngle = register(24, 5392, ValueRepresentations.DS, "Positioner Primary Angle");
    public static final DicomTag positionerSecondaryAngle = register(24, 5393, ValueRepresentations.DS, "Positioner Secondary Angle");
    public static final DicomTag positionerPrimaryAngleIncrement = register(24, 5408, ValueRepresentations.DS, "Positioner Primary Angle Increment");
    public static final DicomTag positionerSecondaryAngleIncrement = register(24, 5409, ValueRepresentations.DS, "Positioner Secondary Angle Increment");
    public static final DicomTag detectorPrimaryAngle = register(24, 5424, ValueRepresentations.DS, "Detector Primary Angle");
    public static final DicomTag detectorSecondaryAngle = register(24, 5425, ValueRepresentations.DS, "Detector Secondary Angle");
    /**
     * The shutter entries run from 5632, 0x1600, to 5664, 0x1620. The edges are at 0x1602, 0x1604,
     * 0x1606 and 0x1608, and the circle at 0x1610 and 0x1612.
     */
    public static final DicomTag shutterShape = register(24, 5632, ValueRepresentations.CS, "Shutter Shape");
    public static final DicomTag shutterLeftVerticalEdge = register(24, 5634, ValueRepresentations.IS, "Shutter Left Vertical Edge");
    public static final DicomTag shutterRightVerticalEdge = register(24, 5636, ValueRepresentations.IS, "Shutter Right Vertical Edge");
    public static final DicomTag shutterUpperHorizontalEdge = register(24, 5638, ValueRepresentations.IS, "Shutter Upper Horizontal Edge");
    public static final DicomTag shutterLowerHorizontalEdge = register(24, 5640, ValueRepresentations.IS, "Shutter Lower Horizontal Edge");
    public static final DicomTag centerOfCircularShutter = register(24, 5648, ValueRepresentations.IS, "Center of Circular Shutter");
    public static final DicomTag radiusOfCircularShutter = register(24, 5650, ValueRepresentations.IS, "Radius of Circular Shutter");
    public static final DicomTag verticesOfThePolygonalShutter = register(24, 5664, ValueRepresentations.IS, "Vertices of the Polygonal Shutter");
    public static final DicomTag collimatorShape = register(24, 5888, ValueRepresentations.IS, "Collimator Shape");
    /**
     * Each collimator element is its shutter counterpart plus 256, that is plus 0x100. The left
     * edge goes from 5634 (0x1602) to 5890 (0x1702), and the polygon vertices from 0x1620 to
     * 0x1720. As with the date and time pairs, this offset is only a property of the listed
     * numbers.
     */
    public static final DicomTag collimatorLeftVerticalEdge = register(24, 5890, ValueRepresentations.IS, "Collimator Left Vertical Edge");
    public static final DicomTag collimatorRightVerticalEdge = register(24, 5892, ValueRepresentations.IS, "Collimator Right Vertical Edge");
    public static final DicomTag collimatorUpperHorizontalEdge = register(24, 5894, ValueRepresentations.IS, "Collimator Upper Horizontal Edge");
    public static final DicomTag collimatorLowerHorizontalEdge = register(24, 5896, ValueRepresentations.IS, "Collimator Lower Horizontal Edge");
    public static final DicomTag centerOfCircularCollimator = register(24, 5904, ValueRepresentations.IS, "Center of Circular Collimator");
    public static final DicomTag radiusOfCircularCollimator = register(24, 5906, ValueRepresentations.IS, "Radius of Circular Collimator");
    public static final DicomTag verticesOfThePolygonalCollimator = register(24, 5920, ValueRepresentations.IS, "Vertices of the Polygonal Collimator");
    /**
     * 20480 is 0x5000, moving group 24 into the 0x5000 range; transducer data and focus depth are
     * 20496 and 20498, 0x5010 and 0x5012.
     */
    public static final DicomTag outputPower = register(24, 20480, ValueRepresentations.SH, "Output Power");
    public static final DicomTag transducerData = register(24, 20496, ValueRepresentations.LO, "Transducer Data");
    public static final DicomTag focusDepth = register(24, 20498, ValueRepresentations.DS, "Focus Depth");
    /**
     * 20512 to 20514 are 0x5020 to 0x5022. The thermal indices are 20516 (0x5024) and 20518 to
     * 20521 (0x5026 to 0x5029). Scan field depth at 20560 is 0x5050.
     */
    public static final DicomTag processingFunction = register(24, 20512, ValueRepresentations.LO, "Processing Function");
    public static final DicomTag postprocessingFunction = register(24, 20513, ValueRepresentations.LO, "Postprocessing Function");
    public static final DicomTag mechanicalIndex = register(24, 20514, ValueRepresentations.DS, "Mechanical Index");
    public static final DicomTag boneThermalIndex = register(24, 20516, ValueRepresentations.DS, "Bone Thermal Index");
    public static final DicomTag cranialThermalIndex = register(24, 20518, ValueRepresentations.DS, "Cranial Thermal Index");
    public static final DicomTag softTissueThermalIndex = register(24, 20519, ValueRepresentations.DS, "Soft Tissue Thermal Index");
    public static final DicomTag softTissueFocusThermalIndex = register(24, 20520, ValueRepresentations.DS, "Soft Tissue-focus Thermal Index");
    public static final DicomTag softTissueSurfaceThermalIndex = register(24, 20521, ValueRepresentations.DS, "Soft Tissue-surface Thermal Index");
    public static final DicomTag depthOfScanField = register(24, 20560, ValueRepresentations.IS, "Depth of Scan Field");
    /**
     * 20736, 20737 and 20740 are 0x5100, 0x5101 and 0x5104; the transformation entries 21008 and
     * 21010 are 0x5210 and 0x5212.
     */
    public static final DicomTag patientPosition = register(24, 20736, ValueRepresentations.CS, "Patient Position");
    public static final DicomTag viewPosition = register(24, 20737, ValueRepresentations.CS, "View Position");
    public static final DicomTag projectionEponymousNameCodeSequence = register(24, 20740, ValueRepresentations.SQ, "Projection Eponymous Name Code Sequence");
    public static final DicomTag imageTransformationMatrix = register(24, 21008, ValueRepresentations.DS, "Image Transformation Matrix");
    public static final DicomTag imageTranslationVector = register(24, 21010, ValueRepresentations.DS, "Image Translation Vector");
    /**
     * 24576 is 0x6000 and the ultrasound region sequence at 24593 is 0x6011. The entries after it
     * climb in steps of one or two up to 24666, 0x605A.
     */
    public static final DicomTag sensitivity = register(24, 24576, ValueRepresentations.DS, "Sensitivity");
    public static final DicomTag sequenceOfUltrasoundRegions = register(24, 24593, ValueRepresentations.SQ, "Sequence of Ultrasound Regions");
    /**
     * 24594 and 24596 are 0x6012 and 0x6014. The flags and the four region bounds are 24598 to
     * 24606, 0x6016 to 0x601E in steps of two.
     */
    public static final DicomTag regionSpatialFormat = register(24, 24594, ValueRepresentations.US, "Region Spatial Format");
    public static final DicomTag regionDataType = register(24, 24596, ValueRepresentations.US, "Region Data Type");
    public static final DicomTag regionFlags = register(24, 24598, ValueRepresentations.UL, "Region Flags");
    public static final DicomTag regionLocationMinX0 = register(24, 24600, ValueRepresentations.UL, "Region Location Min X0");
    public static final DicomTag regionLocationMinY0 = register(24, 24602, ValueRepresentations.UL, "Region Location Min Y0");
    public static final DicomTag regionLocationMaxX1 = register(24, 24604, ValueRepresentations.UL, "Region Location Max X1");
    public static final DicomTag regionLocationMaxY1 = register(24, 24606, ValueRepresentations.UL, "Region Location Max Y1");
    /**
     * 24608 and 24610 are 0x6020 and 0x6022. They are registered with ValueRepresentations.SL,
     * while the region bounds just above use ValueRepresentations.UL.
     */
    public static final DicomTag referencePixelX0 = register(24, 24608, ValueRepresentations.SL, "Reference Pixel X0");
    public static final DicomTag referencePixelY0 = register(24, 24610, ValueRepresentations.SL, "Reference Pixel Y0");
    /**
     * 24612 and 24614 are 0x6024 and 0x6026; the four physical value and delta entries that follow
     * are 0x6028, 0x602A, 0x602C and 0x602E.
     */
    public static final DicomTag physicalUnitsXDirection = register(24, 24612, ValueRepresentations.US, "Physical Units X Direction");
    public static final DicomTag physicalUnitsYDirection = register(24, 24614, ValueRepresentations.US, "Physical Units Y Direction");
    public static final DicomTag referencePixelPhysicalValueX = register(24, 24616, ValueRepresentations.FD, "Reference Pixel Physical Value X");
    public static final DicomTag referencePixelPhysicalValueY = register(24, 24618, ValueRepresentations.FD, "Reference Pixel Physical Value Y");
    public static final DicomTag physicalDeltaX = register(24, 24620, ValueRepresentations.FD, "Physical Delta X");
    public static final DicomTag physicalDeltaY = register(24, 24622, ValueRepresentations.FD, "Physical Delta Y");
    /**
     * 24624, 24625 and 24626 are 0x6030, 0x6031 and 0x6032, and the two angle entries at 24628 and
     * 24630 are 0x6034 and 0x6036.
     */
    public static final DicomTag transducerFrequency = register(24, 24624, ValueRepresentations.UL, "transducer Frequency");
    public static final DicomTag transducerType = register(24, 24625, ValueRepresentations.CS, "Transducer Type");
    public static final DicomTag pulseRepetitionFrequency = register(24, 24626, ValueRepresentations.UL, "Pulse Repetition Frequency");
    public static final DicomTag dopplerCorrectionAngle = register(24, 24628, ValueRepresentations.FD, "Doppler Correction Angle");
    public static final DicomTag steeringAngle = register(24, 24630, ValueRepresentations.FD, "steering Angle");
    /**
     * From 24632 to 24643, 0x6038 to 0x6043, each position appears twice: a retired entry on the
     * even element with ValueRepresentations.UL, and a current entry on the next odd element with
     * ValueRepresentations.SL. For example, the retired X position is (0018,6038) and the current
     * one (0018,6039), each with its own key.
     */
    public static final DicomTag dopplerSampleVolumeXPositionRetired = register(24, 24632, ValueRepresentations.UL, "Doppler Sample Volume X Position (Retired)");
    public static final DicomTag dopplerSampleVolumeXPosition = register(24, 24633, ValueRepresentations.SL, "Doppler Sample Volume X Position");
    public static final DicomTag dopplerSampleVolumeYPositionRetired = register(24, 24634, ValueRepresentations.UL, "Doppler Sample Volume Y Position (Retired)");
    public static final DicomTag dopplerSampleVolumeYPosition = register(24, 24635, ValueRepresentations.SL, "Doppler Sample Volume Y Position");
    public static final DicomTag tmLinePositionX0Retired = register(24, 24636, ValueRepresentations.UL, "tm-Line Position X0 (Retired)");
    public static final DicomTag tmLinePositionX0 = register(24, 24637, ValueRepresentations.SL, "tm-Line Position X0");
    public static final DicomTag tmLinePositionY0Retired = register(24, 24638, ValueRepresentations.UL, "tm-Line Position Y0 (Retired)");
    public static final DicomTag tmLinePositionY0 = register(24, 24639, ValueRepresentations.SL, "tm-Line Position Y0");
    public static final DicomTag tmLinePositionX1Retired = register(24, 24640, ValueRepresentations.UL, "tm-Line Position X1 (Retired)");
    public static final DicomTag tmLinePositionX1 = register(24, 24641, ValueRepresentations.SL, "tm-Line Position X1");
    public static final DicomTag tmLinePositionY1Retired = register(24, 24642, ValueRepresentations.UL, "tm-Line Position Y1 (Retired)");
    public static final DicomTag tmLinePositionY1 = register(24, 24643, ValueRepresentations.SL, "tm-Line Position Y1");
    /**
     * 24644 to 24654 are 0x6044 to 0x604E in steps of two, the six pixel component entries.
     */
    public static final DicomTag pixelComponentOrganization = register(24, 24644, ValueRepresentations.US, "Pixel Component Organization");
    public static final DicomTag pixelComponentMask = register(24, 24646, ValueRepresentations.UL, "Pixel Component Mask");
    public static final DicomTag pixelComponentRangeStart = register(24, 24648, ValueRepresentations.UL, "Pixel Component Range Start");
    public static final DicomTag pixelComponentRangeStop = register(24, 24650, ValueRepresentations.UL, "Pixel Component Range Stop");
    public static final DicomTag pixelComponentPhysicalUnits = register(24, 24652, ValueRepresentations.US, "Pixel Component Physical Units");
    public static final DicomTag pixelComponentDataType = register(24, 24654, ValueRepresentations.US, "Pixel Component Data Type");
    /**
     * 24656 to 24666 are 0x6050 to 0x605A in steps of two, the last entries of the 0x6000 range.
     * The table of Y break points at 0x6054 is the one among them registered with
     * ValueRepresentations.FD.
     */
    public static final DicomTag numberOfTableBreakPoints = register(24, 24656, ValueRepresentations.UL, "Number of Table Break Points");
    public static final DicomTag tableOfXBreakPoints = register(24, 24658, ValueRepresentations.UL, "table of X Break Points");
    public static final DicomTag tableOfYBreakPoints = register(24, 24660, ValueRepresentations.FD, "Table of Y Break Points");
    public static final DicomTag numberOfTableEntries = register(24, 24662, ValueRepresentations.UL, "Number of Table Entries");
    public static final DicomTag tableOfPixelValues = register(24, 24664, ValueRepresentations.UL, "table of Pixel Values");
    public static final DicomTag tableOfParameterValues = register(24, 24666, ValueRepresentations.UL, "table of Parameter Values");
    /**
     * 28672 is 0x7000, opening the detector entries. 28673 is 0x7001, and 28676 to 28678 are
     * 0x7004 to 0x7006.
     */
    public static final DicomTag detectorConditionsNominalFlag = register(24, 28672, ValueRepresentations.CS, "Detector Conditions Nominal Flag");
    public static final DicomTag detectorTemperature = register(24, 28673, ValueRepresentations.DS, "Detector Temperature");
    public static final DicomTag detectorType = register(24, 28676, ValueRepresentations.CS, "Detector Type");
    public static final DicomTag detectorConfiguration = register(24, 28677, ValueRepresentations.CS, "Detector Configuration");
    public static final DicomTag detectorDescription = register(24, 28678, ValueRepresentations.LT, "Detector Description");
    /**
     * 28680 and 28682 are 0x7008 and 0x700A. The detector calibration date and time at 28684 and
     * 28686 are 0x700C and 0x700E, two apart.
     */
    public static final DicomTag detectorMode = register(24, 28680, ValueRepresentations.LT, "Detector Mode");
    public static final DicomTag detectorId = register(24, 28682, ValueRepresentations.SH, "Detector Id");
    public static final DicomTag dateOfLastDetectorCalibration = register(24, 28684, ValueRepresentations.DA, "Date of Last Detector Calibration");
    public static final DicomTag timeOfLastDetectorCalibration = register(24, 28686, ValueRepresentations.TM, "Time of Last Detector Calibration");
    /**
     * 28688 to 28690 are 0x7010 to 0x7012, and 28692, 28694 and 28698 are 0x7014, 0x7016 and
     * 0x701A.
     */
    public static final DicomTag exposuresOnDetectorSinceLastCalibration = register(24, 28688, ValueRepresentations.IS, "Exposures on Detector Since Last Calibration");
    public static final DicomTag exposuresOnDetectorSinceManufactured = register(24, 28689, ValueRepresentations.IS, "Exposures on Detector Since Manufactured");
    public static final DicomTag detectorTimeSinceLastExposure = register(24, 28690, ValueRepresentations.DS, "Detector Time Since Last Exposure");
    public static final DicomTag detectorActiveTime = register(24, 28692, ValueRepresentations.DS, "Detector Active Time");
    public static final DicomTag detectorActivationOffsetFromExposure = register(24, 28694, ValueRepresentations.DS, "Detector Activation Offset From Exposure");
    public static final DicomTag detectorBinning = register(24, 28698, ValueRepresentations.DS, "Detector Binning");
    /**
     * 28704 to 28712 are 0x7020 to 0x7028 in steps of two. The field of view entries at 28720,
     * 28722 and 28724 are 0x7030, 0x7032 and 0x7034.
     */
    public static final DicomTag detectorElementPhysicalSize = register(24, 28704, ValueRepresentations.DS, "Detector Element Physical Size");
    public static final DicomTag detectorElementSpacing = register(24, 28706, ValueRepresentations.DS, "Detector Element Spacing");
    public static final DicomTag detectorActiveShape = register(24, 28708, ValueRepresentations.CS, "Detector Active Shape");
    public static final DicomTag detectorActiveDimensions = register(24, 28710, ValueRepresentations.DS, "Detector Active Dimension(s)");
    public static final DicomTag detectorActiveOrigin = register(24, 28712, ValueRepresentations.DS, "Detector Active Origin");
    public static final DicomTag fieldOfViewOrigin = register(24, 28720, ValueRepresentations.DS, "Field of View Origin");
    public static final DicomTag fieldOfViewRotation = register(24, 28722, ValueRepresentations.DS, "Field of View Rotation");
    public static final DicomTag fieldOfViewHorizontalFlip = register(24, 28724, ValueRepresentations.CS, "Field of View Horizontal Flip");
    /**
     * The grid entries are 28736 to 28748: 0x7040, 0x7041, 0x7042, 0x7044, 0x7046, 0x7048 and
     * 0x704C.
     */
    public static final DicomTag gridAbsorbingMaterial = register(24, 28736, ValueRepresentations.LT, "Grid Absorbing Material");
    public static final DicomTag gridSpacingMaterial = register(24, 28737, ValueRepresentations.LT, "Grid Spacing Material");
    public static final DicomTag gridThickness = register(24, 28738, ValueRepresentations.DS, "Grid Thickness");
    public static final DicomTag gridPitch = register(24, 28740, ValueRepresentations.DS, "Grid Pitch");
    public static final DicomTag gridAspectRatio = register(24, 28742, ValueRepresentations.IS, "Grid Aspect Ratio");
    public static final DicomTag gridPeriod = register(24, 28744, ValueRepresentations.DS, "Grid Period");
    public static final DicomTag gridFocalDistance = register(24, 28748, ValueRepresentations.DS, "Grid Focal Distance");
    /**
     * 28752, 28754 and 28756 are 0x7050, 0x7052 and 0x7054. The exposure control entries 28768,
     * 28770, 28772 and 28773 are 0x7060, 0x7062, 0x7064 and 0x7065, closing group 24.
     */
    public static final DicomTag filterMaterial = register(24, 28752, ValueRepresentations.LT, "Filter Material");
    public static final DicomTag filterThicknessMinimum = register(24, 28754, ValueRepresentations.DS, "Filter Thickness Minimum");
    public static final DicomTag filterThicknessMaximum = register(24, 28756, ValueRepresentations.DS, "Filter Thickness Maximum");
    public static final DicomTag exposureControlMode = register(24, 28768, ValueRepresentations.CS, "Exposure Control Mode");
    public static final DicomTag exposureControlModeDescription = register(24, 28770, ValueRepresentations.LT, "Exposure Control Mode Description");
    public static final DicomTag exposureStatus = register(24, 28772, ValueRepresentations.CS, "Exposure Status");
    public static final DicomTag phototimerSetting = register(24, 28773, ValueRepresentations.DS, "Phototimer Setting");

    /**
     * Group 32 is 0x0020. 13 and 14 are 0x0D and 0x0E, so the study and series instance
     * identifiers are (0020,000D) and (0020,000E); already the first elements of this group differ
     * between decimal and hexadecimal.
     */
    public static final DicomTag studyInstanceUid = register(32, 13, ValueRepresentations.UI, "Study Instance Uid");
    public static final DicomTag seriesInstanceUid = register(32, 14, ValueRepresentations.UI, "Series Instance Uid");
    /**
     * 16 through 24 are 0x10 through 0x18, nine consecutive numbering entries from study
     * identifier to angle number.
     */
    public static final DicomTag studyId = register(32, 16, ValueRepresentations.SH, "Study Id");
    public static final DicomTag seriesNumber = register(32, 17, ValueRepresentations.IS, "Series Number");
    public static final DicomTag acquisitionNumber = register(32, 18, ValueRepresentations.IS, "Acquisition Number");
    public static final DicomTag instanceNumber = register(32, 19, ValueRepresentations.IS, "Instance Number");
    public static final DicomTag isotopeNumber = register(32, 20, ValueRepresentations.IS, "Isotope Number");
    public static final DicomTag phaseNumber = register(32, 21, ValueRepresentations.IS, "Phase Number");
    public static final DicomTag intervalNumber = register(32, 22, ValueRepresentations.IS, "Interval Number");
    public static final DicomTag timeSlotNumber = register(32, 23, ValueRepresentations.IS, "time Slot Number");
    public static final DicomTag angleNumber = register(32, 24, ValueRepresentations.IS, "Angle Number");
    /**
     * 32, 34 and 36 are 0x20, 0x22 and 0x24.
     */
    public static final DicomTag patientOrientation = register(32, 32, ValueRepresentations.CS, "Patient Orientation");
    public static final DicomTag overlayNumber = register(32, 34, ValueRepresentations.US, "Overlay Number");
    public static final DicomTag curveNumber = register(32, 36, ValueRepresentations.US, "Curve Number");
    /**
     * 48, 50 and 55 are 0x30, 0x32 and 0x37, so image position, patient image position and patient
     * image orientation are (0020,0030), (0020,0032) and (0020,0037).
     */
    public static final DicomTag imagePosition = register(32, 48, ValueRepresentations.DS, "Image Position");
    public static final DicomTag imagePositionPatient = register(32, 50, ValueRepresentations.DS, "Image Position (Patient)");
    public static final DicomTag imageOrientationPatient = register(32, 55, ValueRepresentations.DS, "Image Orientation (Patient)");
    /**
     * 80, 82, 96, 112 and 128 are 0x50, 0x52, 0x60, 0x70 and 0x80.
     */
    public static final DicomTag location = register(32, 80, ValueRepresentations.DS, "Location");
    public static final DicomTag frameOfReferenceUid = register(32, 82, ValueRepresentations.UI, "Frame of Reference Uid");
    public static final DicomTag laterality = register(32, 96, ValueRepresentations.CS, "Laterality");
    public static final DicomTag imageGeometryType = register(32, 112, ValueRepresentations.LO, "Image Geometry Type");
    public static final DicomTag maskingImage = register(32, 128, ValueRepresentations.UI, "Masking Image");
    /**
     * 256, 261 and 272 are 0x100, 0x105 and 0x110, the three temporal entries.
     */
    public static final DicomTag temporalPositionIdentifier = register(32, 256, ValueRepresentations.IS, "temporal Position Identifier");
    public static final DicomTag numberOfTemporalPositions = register(32, 261, ValueRepresentations.IS, "Number of Temporal Positions");
    public static final DicomTag temporalResolution = register(32, 272, ValueRepresentations.DS, "temporal Resolution");
    /**
     * 4096, 4098 and 4100 are 0x1000, 0x1002 and 0x1004; position reference and slice location at
     * 4160 and 4161 are 0x1040 and 0x1041.
     */
    public static final DicomTag seriesInStudy = register(32, 4096, ValueRepresentations.IS, "Series in Study");
    public static final DicomTag imagesInAcquisition = register(32, 4098, ValueRepresentations.IS, "Images in Acquisition");
    public static final DicomTag acquisitionsInStudy = register(32, 4100, ValueRepresentations.IS, "Acquisitions in Study");
    public static final DicomTag positionReferenceIndicator = register(32, 4160, ValueRepresentations.LO, "Position Reference Indicator");
    public static final DicomTag sliceLocation = register(32, 4161, ValueRepresentations.DS, "Slice Location");
    public static final DicomTag otherStudyNumbers = register(32, 4208, ValueRepresentations.IS, "Other Study Numbers");
    /**
     * 4608 to 4616 are 0x1200 to 0x1208 in steps of two: five counts of related studies, series
     * and instances.
     */
    public static final DicomTag numberOfPatientRelatedStudies = register(32, 4608, ValueRepresentations.IS, "Number of Patient Related Studies");
    public static final DicomTag numberOfPatientRelatedSeries = register(32, 4610, ValueRepresentations.IS, "Number of Patient Related Series");
    public static final DicomTag numberOfPatientRelatedInstances = register(32, 4612, ValueRepresentations.IS, "Number of Patient Related Instances");
    public static final DicomTag numberOfStudyRelatedSeries = register(32, 4614, ValueRepresentations.IS, "Number of Study Related Series");
    public static final DicomTag numberOfStudyRelatedInstances = register(32, 4616, ValueRepresentations.IS, "Number of Study Related Instances");
    /**
     * 16384 is 0x4000, the last group 32 constant.
     */
    public static final DicomTag imageComments = register(32, 16384, ValueRepresentations.LT, "Image Comments");

    /**
     * Group 40 is 0x0028. Elements 2, 4, 6, 8 and 9 read the same in hexadecimal, so samples per
     * pixel is (0028,0002). Several texts in this group end with a full stop and are stored
     * exactly as passed.
     */
    public static final DicomTag samplesPerPixel = register(40, 2, ValueRepresentations.US, "Samples per Pixel.");
    public static final DicomTag photometricInterpretation = register(40, 4, ValueRepresentations.CS, "Photometric Interpretation.");
    public static final DicomTag planarConfiguration = register(40, 6, ValueRepresentations.US, "Planar Configuration.");
    public static final DicomTag numberOfFrames = register(40, 8, ValueRepresentations.IS, "Number of Frames.");
    public static final DicomTag frameIncrementPointer = register(40, 9, ValueRepresentations.AT, "Frame Increment Pointer");
    /**
     * 16 and 17 are 0x10 and 0x11, so rows and columns are (0028,0010) and (0028,0011).
     */
    public static final DicomTag numberOfRowsInImage = register(40, 16, ValueRepresentations.US, "Number of rows in the image.");
    public static final DicomTag numberOfColumnsInImage = register(40, 17, ValueRepresentations.US, "Number of columns in the image.");
    /**
     * 48, 49, 50 and 52 are 0x30, 0x31, 0x32 and 0x34, and the corrected image entry at 81 is
     * 0x51.
     */
    public static final DicomTag pixelSpacing = register(40, 48, ValueRepresentations.DS, "Pixel Spacing");
    public static final DicomTag zoomFactor = register(40, 49, ValueRepresentations.DS, "Zoom Factor");
    public static final DicomTag zoomCenter = register(40, 50, ValueRepresentations.DS, "Zoom Center");
    public static final DicomTag pixelAspectRatio = register(40, 52, ValueRepresentations.IS, "Pixel Aspect Ratio");
    public static final DicomTag correctedImage = register(40, 81, ValueRepresentations.CS, "Corrected Image");
    /**
     * 256 to 259 are 0x100 to 0x103, so bits allocated, bits stored, high bit and pixel
     * representation take four consecutive elements.
     */
    public static final DicomTag bitsAllocated = register(40, 256, ValueRepresentations.US, "Bits Allocated.");
    public static final DicomTag bitsStored = register(40, 257, ValueRepresentations.US, "Bits Stored.");
    public static final DicomTag highBit = register(40, 258, ValueRepresentations.US, "High Bit.");
    public static final DicomTag pixelRepresentation = register(40, 259, ValueRepresentations.US, "Pixel Representation.");
    /**
     * 262 to 265 are 0x106 to 0x109 and 288 is 0x120.
     */
    public static final DicomTag smallestImagePixelValue = register(40, 262, ValueRepresentations.US, "Smallest Image Pixel Value");
    public static final DicomTag largestImagePixelValue = register(40, 263, ValueRepresentations.US, "Largest Image Pixel Value");
    public static final DicomTag smallestPixelValueInSeries = register(40, 264, ValueRepresentations.US, "Smallest Pixel Value in Series");
    public static final DicomTag largestPixelValueInSeries = register(40, 265, ValueRepresentations.US, "Largest Pixel Value in Series");
    public static final DicomTag pixelPaddingValue = register(40, 288, ValueRepresentations.US, "Pixel Padding Value");
    /**
     * 768 and 769 are 0x300 and 0x301; the intensity relationship entries at 4160 and 4161 are
     * 0x1040 and 0x1041.
     */
    public static final DicomTag qualityControlImage = register(40, 768, ValueRepresentations.CS, "Quality Control Image");
    public static final DicomTag burnedInAnnotation = register(40, 769, ValueRepresentations.CS, "Burned In Annotation");
    public static final DicomTag pixelIntensityRelationship = register(40, 4160, ValueRepresentations.CS, "Pixel Intensity Relationship");
    public static final DicomTag pixelIntensityRelationshipSign = register(40, 4161, ValueRepresentations.SS, "Pixel Intensity Relationship Sign");
    /**
     * 4176 to 4181 are 0x1050 to 0x1055. Window center and width are therefore (0028,1050) and
     * (0028,1051), and rescale intercept and slope are (0028,1052) and (0028,1053).
     */
    public static final DicomTag windowCenter = register(40, 4176, ValueRepresentations.DS, "Window Center");
    public static final DicomTag windowWidth = register(40, 4177, ValueRepresentations.DS, "Window Width");
    public static final DicomTag rescaleIntercept = register(40, 4178, ValueRepresentations.DS, "Rescale Intercept");
    public static final DicomTag rescaleSlope = register(40, 4179, ValueRepresentations.DS, "Rescale Slope");
    public static final DicomTag rescaleType = register(40, 4180, ValueRepresentations.LO, "Rescale Type");
    public static final DicomTag windowCenterAndWidthExplanation = register(40, 4181, ValueRepresentations.LO, "Window Center & Width Explanation");
    /**
     * The four palette descriptors are 4353 to 4356, 0x1101 to 0x1104, in red, green, blue, alpha
     * order.
     */
    public static final DicomTag redPaletteColorLookupTableDescriptor = register(40, 4353, ValueRepresentations.US, "Red Palette Color Lookup Table Descriptor");
    public static final DicomTag greenPaletteColorLookupTableDescriptor = register(40, 4354, ValueRepresentations.US, "Green Palette Color Lookup Table Descriptor");
    public static final DicomTag bluePaletteColorLookupTableDescriptor = register(40, 4355, ValueRepresentations.US, "Blue Palette Color Lookup Table Descriptor");
    public static final DicomTag alphaPaletteColorLookupTableDescriptor = register(40, 4356, ValueRepresentations.US, "Alpha Palette Color Lookup Table Descriptor");
    /**
     * Each palette data element is its descriptor plus 256. Red goes from 4353 (0x1101) to 4609
     * (0x1201), and green, blue and alpha follow the same way up to 0x1204.
     */
    public static final DicomTag redPaletteColorLookupTableData = register(40, 4609, ValueRepresentations.OW, "Red Palette Color Lookup Table Data");
    public static final DicomTag greenPaletteColorLookupTableData = register(40, 4610, ValueRepresentations.OW, "Green Palette Color Lookup Table Data");
    public static final DicomTag bluePaletteColorLookupTableData = register(40, 4611, ValueRepresentations.OW, "Blue Palette Color Lookup Table Data");
    public static final DicomTag alphaPaletteColorLookupTableData = register(40, 4612, ValueRepresentations.OW, "Alpha Palette Color Lookup Table Data");
    /**
     * 8464 is 0x2110. The LUT entries follow at 12288, 12290, 12291, 12292, 12294 and 12304, that
     * is 0x3000, 0x3002, 0x3003, 0x3004, 0x3006 and 0x3010.
     */
    public static final DicomTag lossyImageCompression = register(40, 8464, ValueRepresentations.CS, "Lossy Image Compression");
    public static final DicomTag modalityLutSequence = register(40, 12288, ValueRepresentations.SQ, "Modality Lut Sequence");
    /**
     * Here 12290 is an element number, giving (0028,3002). Further down the same value is the
     * group number of the rt image entries, where (12290, 2) is (3002,0002).
     */
    public static final DicomTag lutDescriptor = register(40, 12290, ValueRepresentations.US, "Lut Descriptor");
    public static final DicomTag lutExplanation = register(40, 12291, ValueRepresentations.LO, "Lut Explanation");
    public static final DicomTag modalityLutType = register(40, 12292, ValueRepresentations.LO, "Modality Lut Type");
    public static final DicomTag lutData = register(40, 12294, ValueRepresentations.US, "Lut Data");
    public static final DicomTag voiLutSequence = register(40, 12304, ValueRepresentations.SQ, "VOI Lut Sequence");

    /**
     * Group 50 is 0x0032; 10, 12 and 18 are 0x0A, 0x0C and 0x12.
     */
    public static final DicomTag studyStatusId = register(50, 10, ValueRepresentations.CS, "Study Status Id");
    public static final DicomTag studyPriorityId = register(50, 12, ValueRepresentations.CS, "Study Priority Id");
    public static final DicomTag studyIdIssuer = register(50, 18, ValueRepresentations.LO, "Study Id Issuer");
    /**
     * 50 to 53 are 0x32 to 0x35. In this group each time element is its date element plus 1, so
     * study verified date (0032,0032) pairs with time (0032,0033).
     */
    public static final DicomTag studyVerifiedDate = register(50, 50, ValueRepresentations.DA, "Study Verified Date");
    public static final DicomTag studyVerifiedTime = register(50, 51, ValueRepresentations.TM, "Study Verified Time");
    public static final DicomTag studyReadDate = register(50, 52, ValueRepresentations.DA, "Study Read Date");
    public static final DicomTag studyReadTime = register(50, 53, ValueRepresentations.TM, "Study Read Time");
    /**
     * 4096 and 4097 are 0x1000 and 0x1001, and the stop pair 4112 and 4113 is 0x1010 and 0x1011,
     * keeping the date-plus-one spacing.
     */
    public static final DicomTag scheduledStudyStartDate = register(50, 4096, ValueRepresentations.DA, "Scheduled Study Start Date");
    public static final DicomTag scheduledStudyStartTime = register(50, 4097, ValueRepresentations.TM, "Scheduled Study Start Time");
    public static final DicomTag scheduledStudyStopDate = register(50, 4112, ValueRepresentations.DA, "Scheduled Study Stop Date");
    public static final DicomTag scheduledStudyStopTime = register(50, 4113, ValueRepresentations.TM, "Scheduled Study Stop Time");
    /**
     * 4128 and 4129 are 0x1020 and 0x1021, and 4144, 4146 and 4147 are 0x1030, 0x1032 and 0x1033.
     */
    public static final DicomTag scheduledStudyLocation = register(50, 4128, ValueRepresentations.LO, "Scheduled Study Location");
    public static final DicomTag scheduledStudyLocationAeTitle = register(50, 4129, ValueRepresentations.AE, "Scheduled Study Location Ae Title");
    public static final DicomTag reasonForStudy = register(50, 4144, ValueRepresentations.LO, "Reason for Study");
    public static final DicomTag requestingPhysician = register(50, 4146, ValueRepresentations.PN, "Requesting Physician");
    public static final DicomTag requestingService = register(50, 4147, ValueRepresentations.LO, "Requesting Service");
    /**
     * The arrival and completion pairs are 4160/4161 and 4176/4177, that is 0x1040/0x1041 and
     * 0x1050/0x1051, and 4181 is 0x1055.
     */
    public static final DicomTag studyArrivalDate = register(50, 4160, ValueRepresentations.DA, "Study Arrival Date");
    public static final DicomTag studyArrivalTime = register(50, 4161, ValueRepresentations.TM, "Study Arrival Time");
    public static final DicomTag studyCompletionDate = register(50, 4176, ValueRepresentations.DA, "Study Completion Date");
    public static final DicomTag studyCompletionTime = register(50, 4177, ValueRepresentations.TM, "Study Completion Time");
    public static final DicomTag studyComponentStatusId = register(50, 4181, ValueRepresentations.CS, "Study Component Status Id");
    /**
     * 4192, 4196 and 4208 are 0x1060, 0x1064 and 0x1070; study comments at 16384 is 0x4000.
     */
    public static final DicomTag requestedProcedureDescription = register(50, 4192, ValueRepresentations.LO, "Requested Procedure Description");
    public static final DicomTag requestedProcedureCodeSequence = register(50, 4196, ValueRepresentations.SQ, "Requested Procedure Code Sequence");
    public static final DicomTag requestedContrastAgent = register(50, 4208, ValueRepresentations.LO, "Requested Contrast Agent");
    public static final DicomTag studyComments = register(50, 16384, ValueRepresentations.LT, "Study Comments");

    /**
     * Group 64 is 0x0040. Elements 1 through 9 read the same in hexadecimal. The scheduled step
     * start and end dates and times sit at 2/3 and 4/5, each time one after its date.
     */
    public static final DicomTag scheduledStationAeTitle = register(64, 1, ValueRepresentations.AE, "Scheduled Station Ae Title");
    public static final DicomTag scheduledProcedureStepStartDate = register(64, 2, ValueRepresentations.DA, "Scheduled Procedure Step Start Date");
    public static final DicomTag scheduledProcedureStepStartTime = register(64, 3, ValueRepresentations.TM, "Scheduled Procedure Step Start Time");
    public static final DicomTag scheduledProcedureStepEndDate = register(64, 4, ValueRepresentations.DA, "Scheduled Procedure Step End Date");
    public static final DicomTag scheduledProcedureStepEndTime = register(64, 5, ValueRepresentations.TM, "Scheduled Procedure Step End Time");
    public static final DicomTag scheduledPerformingPhysiciansName = register(64, 6, ValueRepresentations.PN, "Scheduled Performing Physician's Name");
    public static final DicomTag scheduledProcedureStepDescription = register(64, 7, ValueRepresentations.LO, "Scheduled Procedure Step Description");
    public static final DicomTag scheduledProtocolCodeSequence = register(64, 8, ValueRepresentations.SQ, "Scheduled Protocol Code Sequence");
    public static final DicomTag scheduledProcedureStepId = register(64, 9, ValueRepresentations.SH, "Scheduled Procedure Step Id");
    /**
     * 16, 17, 18 and 32 are 0x10, 0x11, 0x12 and 0x20, and the step sequence at 256 is 0x100.
     */
    public static final DicomTag scheduledStationName = register(64, 16, ValueRepresentations.SH, "Scheduled Station Name");
    public static final DicomTag scheduledProcedureStepLocation = register(64, 17, ValueRepresentations.SH, "Scheduled Procedure Step Location");
    public static final DicomTag preMedication = register(64, 18, ValueRepresentations.LO, "Pre-Medication");
    public static final DicomTag scheduledProcedureStepStatus = register(64, 32, ValueRepresentations.CS, "Scheduled Procedure Step Status");
    public static final DicomTag scheduledProcedureStepSequence = register(64, 256, ValueRepresentations.SQ, "Scheduled Procedure Step Sequence");
    /**
     * 544 is 0x220. The performed station, location and step entries that follow run 577 to 581,
     * 0x241 to 0x245, and then 592 to 597, 0x250 to 0x255.
     */
    public static final DicomTag referencedNonImageCompositeSopInstanceSequence = register(64, 544, ValueRepresentations.SQ, "Referenced Non-Image Composite Sop Instance Sequence");
    public static final DicomTag performedStationAeTitle = register(64, 577, ValueRepresentations.AE, "Performed Station Ae Title");
    public static final DicomTag performedStationName = register(64, 578, ValueRepresentations.SH, "Performed Station Name");
    public static final DicomTag performedLocation = register(64, 579, ValueRepresentations.SH, "Performed Location");
    /**
     * 580/581 and 592/593 are the performed start and end date/time pairs, 0x244/0x245 and
     * 0x250/0x251, each time one after its date.
     */
    public static final DicomTag performedProcedureStepStartDate = register(64, 580, ValueRepresentations.DA, "Performed Procedure Step Start Date");
    public static final DicomTag performedProcedureStepStartTime = register(64, 581, ValueRepresentations.TM, "Performed Procedure Step Start Time");
    public static final DicomTag performedProcedureStepEndDate = register(64, 592, ValueRepresentations.DA, "Performed Procedure Step End Date");
    public static final DicomTag performedProcedureStepEndTime = register(64, 593, ValueRepresentations.TM, "Performed Procedure Step End Time");
    public static final DicomTag performedProcedureStepStatus = register(64, 594, ValueRepresentations.CS, "Performed Procedure Step Status");
    public static final DicomTag performedProcedureStepId = register(64, 595, ValueRepresentations.SH, "Performed Procedure Step Id");
    public static final DicomTag performedProcedureStepDescription = register(64, 596, ValueRepresentations.LO, "Performed Procedure Step Description");
    public static final DicomTag performedProcedureTypeDescription = register(64, 597, ValueRepresentations.LO, "Performed Procedure Type Description");
    /**
     * 608 is 0x260, 624 and 629 are 0x270 and 0x275, and the comments entry at 640 is 0x280.
     */
    public static final DicomTag performedProtocolCodeSequence = register(64, 608, ValueRepresentations.SQ, "Performed Protocol Code Sequence");
    public static final DicomTag scheduledStepAttributesSequence = register(64, 624, ValueRepresentations.SQ, "Scheduled Step Attributes Sequence");
    public static final DicomTag requestAttributesSequence = register(64, 629, ValueRepresentations.SQ, "Request Attributes Sequence");
    public static final DicomTag commentsOnThePerformedProcedureStep = register(64, 640, ValueRepresentations.ST, "Comments on the Performed Procedure Step");
    /**
     * 659 to 662 are 0x293 to 0x296, the quantity and billing entries.
     */
    public static final DicomTag quantitySequence = register(64, 659, ValueRepresentations.SQ, "Quantity Sequence");
    public static final DicomTag quantity = register(64, 660, ValueRepresentations.DS, "quantity");
    public static final DicomTag measuringUnitsSequence = register(64, 661, ValueRepresentations.SQ, "Measuring Units Sequence");
    public static final DicomTag billingItemSequence = register(64, 662, ValueRepresentations.SQ, "Billing Item Sequence");
    /**
     * 768 to 771 are 0x300 to 0x303, and the distance entries 774 and 775 are 0x306 and 0x307.
     */
    public static final DicomTag totalTimeOfFluoroscopy = register(64, 768, ValueRepresentations.US, "Total Time of Fluoroscopy");
    public static final DicomTag totalNumberOfExposures = register(64, 769, ValueRepresentations.US, "Total Number of Exposures");
    public static final DicomTag entranceDose = register(64, 770, ValueRepresentations.US, "Entrance Dose");
    public static final DicomTag exposedArea = register(64, 771, ValueRepresentations.US, "Exposed Area");
    public static final DicomTag distanceSourceToEntrance = register(64, 774, ValueRepresentations.DS, "Distance Source to Entrance");
    public static final DicomTag distanceSourceToSupport = register(64, 775, ValueRepresentations.DS, "Distance Source to Support");
    /**
     * 784 to 792 are 0x310 to 0x318 in steps of two, the dose detail entries.
     */
    public static final DicomTag commentsOnRadiationDose = register(64, 784, ValueRepresentations.ST, "Comments on Radiation Dose");
    public static final DicomTag xrayOutput = register(64, 786, ValueRepresentations.DS, "X-Ray Output");
    public static final DicomTag halfValueLayer = register(64, 788, ValueRepresentations.DS, "half Value Layer");
    public static final DicomTag organDose = register(64, 790, ValueRepresentations.DS, "Organ Dose");
    public static final DicomTag organExposed = register(64, 792, ValueRepresentations.CS, "Organ Exposed");
    /**
     * 800, 801 and 804 are 0x320, 0x321 and 0x324; 816 and 832 are 0x330 and 0x340, and 1024 is
     * 0x400.
     */
    public static final DicomTag billingProcedureStepSequence = register(64, 800, ValueRepresentations.SQ, "Billing Procedure Step Sequence");
    public static final DicomTag filmConsumptionSequence = register(64, 801, ValueRepresentations.SQ, "Film Consumption Sequence");
    public static final DicomTag billingSuppliesAndDevicesSequence = register(64, 804, ValueRepresentations.SQ, "Billing Supplies and Devices Sequence");
    public static final DicomTag referencedProcedureStepSequence = register(64, 816, ValueRepresentations.SQ, "Referenced Procedure Step Sequence");
    public static final DicomTag performedSeriesSequence = register(64, 832, ValueRepresentations.SQ, "Performed Series Sequence");
    public static final DicomTag commentsOnTheScheduledProcedureStep = register(64, 1024, ValueRepresentations.LT, "Comments on the Scheduled Procedure Step");
    /**
     * 1290 is 0x50A. The specimen and acquisition context entries at 1360, 1361, 1365 and 1366 are
     * 0x550, 0x551, 0x555 and 0x556, and 1434 is 0x59A.
     */
    public static final DicomTag specimenAccessionNumber = register(64, 1290, ValueRepresentations.LO, "Specimen Accession Number");
    public static final DicomTag specimenSequence = register(64, 1360, ValueRepresentations.SQ, "Specimen Sequence");
    public static final DicomTag specimenIdentifier = register(64, 1361, ValueRepresentations.LO, "Specimen Identifier");
    public static final DicomTag acquisitionContextSequence = register(64, 1365, ValueRepresentations.SQ, "Acquisition Context Sequence");
    public static final DicomTag acquisitionContextDescription = register(64, 1366, ValueRepresentations.ST, "Acquisition Context Description");
    public static final DicomTag specimenTypeCodeSequence = register(64, 1434, ValueRepresentations.SQ, "Specimen Type Code Sequence");
    /**
     * 1786 and 1818 are 0x6FA and 0x71A. The three slide offsets at 1834, 1850 and 1866 are 0x72A,
     * 0x73A and 0x74A, sixteen apart.
     */
    public static final DicomTag slideIdentifier = register(64, 1786, ValueRepresentations.LO, "Slide Identifier");
    public static final DicomTag imageCenterPointCoordinatesSequence = register(64, 1818, ValueRepresentations.SQ, "Image Center Point Coordinates Sequence");
    public static final DicomTag xOffsetInSlideCoordinateSystem = register(64, 1834, ValueRepresentations.DS, "X Offset in Slide Coordinate System");
    public static final DicomTag yOffsetInSlideCoordinateSystem = register(64, 1850, ValueRepresentations.DS, "Y Offset in Slide Coordinate System");
    public static final DicomTag zOffsetInSlideCoordinateSystem = register(64, 1866, ValueRepresentations.DS, "Z Offset in Slide Coordinate System");
    /**
     * 2264, 2266 and 2282 are 0x8D8, 0x8DA and 0x8EA.
     */
    public static final DicomTag pixelSpacingSequence = register(64, 2264, ValueRepresentations.SQ, "Pixel Spacing Sequence");
    public static final DicomTag coordinateSystemAxisCodeSequence = register(64, 2266, ValueRepresentations.SQ, "Coordinate System Axis Code Sequence");
    public static final DicomTag measurementUnitsCodeSequence = register(64, 2282, ValueRepresentations.SQ, "Measurement Units Code Sequence");
    /**
     * 4097 to 4105 are 0x1001 to 0x1009, nine requested-procedure entries; 4112 is 0x1010 and 5120
     * is 0x1400.
     */
    public static final DicomTag requestedProcedureId = register(64, 4097, ValueRepresentations.SH, "Requested Procedure Id");
    public static final DicomTag reasonForTheRequestedProcedure = register(64, 4098, ValueRepresentations.LO, "Reason for the Requested Procedure");
    public static final DicomTag requestedProcedurePriority = register(64, 4099, ValueRepresentations.SH, "Requested Procedure Priority");
    public static final DicomTag patientTransportArrangements = register(64, 4100, ValueRepresentations.LO, "Patient Transport Arrangements");
    public static final DicomTag requestedProcedureLocation = register(64, 4101, ValueRepresentations.LO, "Requested Procedure Location");
    public static final DicomTag placerOrderNumberProcedure = register(64, 4102, ValueRepresentations.SH, "Placer Order Number / Procedure");
    public static final DicomTag fillerOrderNumberProcedure = register(64, 4103, ValueRepresentations.SH, "Filler Order Number / Procedure");
    public static final DicomTag confidentialityCode = register(64, 4104, ValueRepresentations.LO, "Confidentiality Code");
    public static final DicomTag reportingPriority = register(64, 4105, ValueRepresentations.SH, "Reporting Priority");
    public static final DicomTag namesOfIntendedRecipientsOfResults = register(64, 4112, ValueRepresentations.PN, "Names of Intended Recipients of Results");
    public static final DicomTag requestedProcedureComments = register(64, 5120, ValueRepresentations.LT, "Requested Procedure Comments");
    /**
     * 8193, 8196 and 8197 are 0x2001, 0x2004 and 0x2005, so the issue date and time are one
     * element apart.
     */
    public static final DicomTag reasonForTheImagingServiceRequest = register(64, 8193, ValueRepresentations.LO, "Reason for the Imaging Service Request");
    public static final DicomTag issueDateOfImagingServiceRequest = register(64, 8196, ValueRepresentations.DA, "Issue Date of Imaging Service Request");
    public static final DicomTag issueTimeOfImagingServiceRequest = register(64, 8197, ValueRepresentations.TM, "Issue Time of Imaging Service Request");
    /**
     * The retired placer and filler order numbers are 8198 and 8199, 0x2006 and 0x2007. Their
     * current counterparts further on are 8214 and 8215, 0x2016 and 0x2017, each exactly 16 higher
     * and with a different value representation, so both forms have their own key.
     */
    public static final DicomTag placerOrderNumberImagingServiceRequestRetired = register(64, 8198, ValueRepresentations.SH, "Placer Order Number / Imaging Service Request (Retired)");
    public static final DicomTag fillerOrderNumberImagingServiceRequestRetired = register(64, 8199, ValueRepresentations.SH, "Filler Order Number / Imaging Service Request (Retired)");
    /**
     * 8200, 8201 and 8208 are 0x2008, 0x2009 and 0x2010.
     */
    public static final DicomTag orderEnteredBy = register(64, 8200, ValueRepresentations.PN, "Order Entered By");
    public static final DicomTag ordererEntererLocation = register(64, 8201, ValueRepresentations.SH, "Order Enterer's Location");
    public static final DicomTag orderCallbackPhoneNumber = register(64, 8208, ValueRepresentations.SH, "Order Callback Phone Number");
    public static final DicomTag placerOrderNumberImagingServiceRequest = register(64, 8214, ValueRepresentations.LO, "Placer Order Number / Imaging Service Request");
    public static final DicomTag fillerOrderNumberImagingServiceRequest = register(64, 8215, ValueRepresentations.LO, "Filler Order Number / Imaging Service Request");
    /**
     * 9216 is 0x2400 and 12289 is 0x3001. The entrance dose entry at 33538 is 0x8302, the only
     * group 64 element between 0x3001 and 0xA010.
     */
    public static final DicomTag imagingServiceRequestComments = register(64, 9216, ValueRepresentations.LT, "Imaging Service Request Comments");
    public static final DicomTag confidentialityConstraintOnPatientDataDescription = register(64, 12289, ValueRepresentations.LO, "Confidentiality Constraint on Patient Data Description");
    public static final DicomTag entranceDoseInMgy = register(64, 33538, ValueRepresentations.DS, "Entrance Dose in mGy");
    /**
     * 40976 is 0xA010, starting the group 64 entries in the 0xA000 range that continue up to
     * 42800, 0xA730.
     */
    public static final DicomTag relationshipType = register(64, 40976, ValueRepresentations.CS, "Relationship Type");
    /**
     * 40999, 41008 and 41010 are 0xA027, 0xA030 and 0xA032. The verification and observation
     * date-times are each a single constant registered with ValueRepresentations.DT, not separate
     * date and time entries.
     */
    public static final DicomTag verifyingOrganization = register(64, 40999, ValueRepresentations.LO, "Verifying Organization");
    public static final DicomTag verificationDateTime = register(64, 41008, ValueRepresentations.DT, "Verification Date Time");
    public static final DicomTag observationDateTime = register(64, 41010, ValueRepresentations.DT, "Observation Date Time");
    /**
     * 41024, 41027 and 41040 are 0xA040, 0xA043 and 0xA050; the verifying observer entries at
     * 41075, 41077 and 41096 are 0xA073, 0xA075 and 0xA088.
     */
    public static final DicomTag valueType = register(64, 41024, ValueRepresentations.CS, "Value Type");
    public static final DicomTag conceptNameCodeSequence = register(64, 41027, ValueRepresentations.SQ, "Concept Name Code Sequence");
    public static final DicomTag continuityOfContent = register(64, 41040, ValueRepresentations.CS, "Continuity Of Content");
    public static final DicomTag verifyingObserverSequence = register(64, 41075, ValueRepresentations.SQ, "Verifying Observer Sequence");
    public static final DicomTag verifyingObserverName = register(64, 41077, ValueRepresentations.PN, "Verifying Observer Name");
    public static final DicomTag verifyingObserverIdentificationCodeSequence = register(64, 41096, ValueRepresentations.SQ, "Verifying Observer Identification Code Sequence");
    /**
     * 41136 is 0xA0B0. The five value entries that follow, 41248 to 41252, are 0xA120 to 0xA124,
     * registered in turn with ValueRepresentations.DT, DA, TM, PN and UI.
     */
    public static final DicomTag referencedWaveformChannels = register(64, 41136, ValueRepresentations.US, "Referenced Waveform Channels");
    public static final DicomTag dateTime = register(64, 41248, ValueRepresentations.DT, "DateTime");
    public static final DicomTag date = register(64, 41249, ValueRepresentations.DA, "Date");
    public static final DicomTag time = register(64, 41250, ValueRepresentations.TM, "Time");
    public static final DicomTag personName = register(64, 41251, ValueRepresentations.PN, "Person Name");
    public static final DicomTag uid = register(64, 41252, ValueRepresentations.UI, "Uid");
    /**
     * 41264, 41266, 41270, 41272 and 41274 are 0xA130, 0xA132, 0xA136, 0xA138 and 0xA13A.
     */
    public static final DicomTag temporalRangeType = register(64, 41264, ValueRepresentations.CS, "Temporal Range Type");
    public static final DicomTag referencedSamplePositions = register(64, 41266, ValueRepresentations.UL, "Referenced Sample Positions");
    public static final DicomTag referencedFrameNumbers = register(64, 41270, ValueRepresentations.US, "Referenced Frame Numbers");
    public static final DicomTag referencedTimeOffsets = register(64, 41272, ValueRepresentations.DS, "Referenced Time Offsets");
    public static final DicomTag referencedDateTime = register(64, 41274, ValueRepresentations.DT, "Referenced DateTime");
    /**
     * 41312 and 41320 are 0xA160 and 0xA168, and 41344 and 41365 are 0xA180 and 0xA195. The text
     * value entry is the only constant in the class registered with ValueRepresentations.UT.
     */
    public static final DicomTag textValue = register(64, 41312, ValueRepresentations.UT, "Text Value");
    public static final DicomTag conceptCodeSequence = register(64, 41320, ValueRepresentations.SQ, "Concept Code Sequence");
    public static final DicomTag annotationGroupNumber = register(64, 41344, ValueRepresentations.US, "Annotation Group Number");
    public static final DicomTag modifierCodeSequence = register(64, 41365, ValueRepresentations.SQ, "Modifier Code Sequence");
    /**
     * 41728 and 41738 are 0xA300 and 0xA30A. The evidence and request sequences from 41824 to
     * 41861 are 0xA360, 0xA370, 0xA372, 0xA375 and 0xA385.
     */
    public static final DicomTag measuredValueSequence = register(64, 41728, ValueRepresentations.SQ, "Measured Value Sequence");
    public static final DicomTag numericValue = register(64, 41738, ValueRepresentations.DS, "Numeric Value");
    public static final DicomTag predecessorDocumentsSequence = register(64, 41824, ValueRepresentations.SQ, "Predecessor Documents Sequence");
    public static final DicomTag referencedRequestSequence = register(64, 41840, ValueRepresentations.SQ, "Referenced Request Sequence");
    public static final DicomTag performedProcedureCodeSequence = register(64, 41842, ValueRepresentations.SQ, "Performed Procedure Code Sequence");
    public static final DicomTag currentRequestedProcedureEvidenceSequence = register(64, 41845, ValueRepresentations.SQ, "Current Requested Procedure Evidence Sequence");
    public static final DicomTag pertinentOtherEvidenceSequence = register(64, 41861, ValueRepresentations.SQ, "Pertinent Other Evidence Sequence");
    /**
     * 42129 to 42131 are 0xA491 to 0xA493, and 42244, 42277 and 42800 are 0xA504, 0xA525 and
     * 0xA730.
     */
    public static final DicomTag completionFlag = register(64, 42129, ValueRepresentations.CS, "Completion Flag");
    public static final DicomTag completionFlagDescription = register(64, 42130, ValueRepresentations.LO, "Completion Flag Description");
    public static final DicomTag verificationFlag = register(64, 42131, ValueRepresentations.CS, "Verification Flag");
    public static final DicomTag contentTemplateSequence = register(64, 42244, ValueRepresentations.SQ, "Content Template Sequence");
    public static final DicomTag identicalDocumentsSequence = register(64, 42277, ValueRepresentations.SQ, "Identical Documents Sequence");
    public static final DicomTag contentSequence = register(64, 42800, ValueRepresentations.SQ, "Content Sequence");
    /**
     * 45088 is 0xB020, the only group 64 element in the 0xB000 range.
     */
    public static final DicomTag waveformAnnotationSequence = register(64, 45088, ValueRepresentations.SQ, "Waveform Annotation Sequence");
    /**
     * The template entries are 56064, 56070, 56071, 56075, 56076 and 56077, that is 0xDB00,
     * 0xDB06, 0xDB07, 0xDB0B, 0xDB0C and 0xDB0D. The last group 64 entry, at 56179, is 0xDB73.
     */
    public static final DicomTag templateIdentifier = register(64, 56064, ValueRepresentations.CS, "Template Identifier");
    public static final DicomTag templateVersion = register(64, 56070, ValueRepresentations.DT, "Template Version");
    public static final DicomTag templateLocalVersion = register(64, 56071, ValueRepresentations.DT, "Template Local Version");
    public static final DicomTag templateExtensionFlag = register(64, 56075, ValueRepresentations.CS, "Template Extension Flag");
    public static final DicomTag templateExtensionOrganizationUid = register(64, 56076, ValueRepresentations.UI, "Template Extension Organization Uid");
    public static final DicomTag templateExtensionCreatorUid = register(64, 56077, ValueRepresentations.UI, "Template Extension Creator Uid");
    public static final DicomTag referencedContentItemIdentifier = register(64, 56179, ValueRepresentations.UL, "Referenced Content Item Identifier");

    /**
     * Group 84 is 0x0054; 17 to 24 are 0x11 to 0x18, the energy window and radiopharmaceutical
     * entries.
     */
    public static final DicomTag numberOfEnergyWindows = register(84, 17, ValueRepresentations.US, "Number of Energy Windows");
    public static final DicomTag energyWindowInformationSequence = register(84, 18, ValueRepresentations.SQ, "Energy Window Information Sequence");
    public static final DicomTag energyWindowRangeSequence = register(84, 19, ValueRepresentations.SQ, "Energy Window Range Sequence");
    public static final DicomTag energyWindowLowerLimit = register(84, 20, ValueRepresentations.DS, "Energy Window Lower Limit");
    public static final DicomTag energyWindowUpperLimit = register(84, 21, ValueRepresentations.DS, "Energy Window Upper Limit");
    public static final DicomTag radiopharmaceuticalInformationSequence = register(84, 22, ValueRepresentations.SQ, "Radiopharmaceutical Information Sequence");
    public static final DicomTag residualSyringeCounts = register(84, 23, ValueRepresentations.IS, "Residual Syringe Counts");
    public static final DicomTag energyWindowName = register(84, 24, ValueRepresentations.SH, "Energy Window Name");
    /**
     * Vectors and their counts come in pairs one element apart, as with detector vector 32 (0x20)
     * and number of detectors 33 (0x21). The same holds below for phases at 0x30/0x31, rotations
     * at 0x50/0x51, R-R intervals at 0x60/0x61, time slots at 0x70/0x71, slices at 0x80/0x81 and
     * time slices at 0x100/0x101.
     */
    public static final DicomTag detectorVector = register(84, 32, ValueRepresentations.US, "Detector Vector");
    public static final DicomTag numberOfDetectors = register(84, 33, ValueRepresentations.US, "Number of Detectors");
    public static final DicomTag detectorInformationSequence = register(84, 34, ValueRepresentations.SQ, "Detector Information Sequence");
    public static final DicomTag phaseVector = register(84, 48, ValueRepresentations.US, "Phase Vector");
    public static final DicomTag numberOfPhases = register(84, 49, ValueRepresentations.US, "Number of Phases");
    public static final DicomTag phaseInformationSequence = register(84, 50, ValueRepresentations.SQ, "Phase Information Sequence");
    /**
     * 51, 54, 56 and 57 are 0x33, 0x36, 0x38 and 0x39.
     */
    public static final DicomTag numberOfFramesInPhase = register(84, 51, ValueRepresentations.US, "Number of Frames in Phase");
    public static final DicomTag phaseDelay = register(84, 54, ValueRepresentations.IS, "Phase Delay");
    public static final DicomTag pauseBetweenFrames = register(84, 56, ValueRepresentations.IS, "Pause Between Frames");
    public static final DicomTag phaseDescription = register(84, 57, ValueRepresentations.CS, "Phase Description");
    public static final DicomTag rotationVector = register(84, 80, ValueRepresentations.US, "Rotation Vector");
    public static final DicomTag numberOfRotations = register(84, 81, ValueRepresentations.US, "Number of Rotations");
    public static final DicomTag rotationInformationSequence = register(84, 82, ValueRepresentations.SQ, "Rotation Information Sequence");
    public static final DicomTag numberOfFramesInRotation = register(84, 83, ValueRepresentations.US, "Number of Frames in Rotation");
    public static final DicomTag rrIntervalVector = register(84, 96, ValueRepresentations.US, "R-R Interval Vector");
    public static final DicomTag numberOfRRIntervals = register(84, 97, ValueRepresentations.US, "Number of R-R Intervals");
    /**
     * 98 and 99 are 0x62 and 0x63, and 114 and 115 are 0x72 and 0x73.
     */
    public static final DicomTag gatedInformationSequence = register(84, 98, ValueRepresentations.SQ, "Gated Information Sequence");
    public static final DicomTag dataInformationSequence = register(84, 99, ValueRepresentations.SQ, "Data Information Sequence");
    public static final DicomTag timeSlotVector = register(84, 112, ValueRepresentations.US, "Time Slot Vector");
    public static final DicomTag numberOfTimeSlots = register(84, 113, ValueRepresentations.US, "Number of Time Slots");
    public static final DicomTag timeSlotInformationSequence = register(84, 114, ValueRepresentations.SQ, "Time Slot Information Sequence");
    public static final DicomTag timeSlotTime = register(84, 115, ValueRepresentations.DS, "time Slot Time");
    public static final DicomTag sliceVector = register(84, 128, ValueRepresentations.US, "Slice Vector");
    public static final DicomTag numberOfSlices = register(84, 129, ValueRepresentations.US, "Number of Slices");
    /**
     * 144 is 0x90 and has no count entry next to it; 512, 514, 528 and 529 are 0x200, 0x202, 0x210
     * and 0x211.
     */
    public static final DicomTag angularViewVector = register(84, 144, ValueRepresentations.US, "Angular View Vector");
    public static final DicomTag timeSliceVector = register(84, 256, ValueRepresentations.US, "Time Slice Vector");
    public static final DicomTag numberOfTimeSlices = register(84, 257, ValueRepresentations.US, "Number of Time Slices");
    public static final DicomTag startAngle = register(84, 512, ValueRepresentations.DS, "Start Angle");
    public static final DicomTag typeOfDetectorMotion = register(84, 514, ValueRepresentations.CS, "Type of Detector Motion");
    public static final DicomTag triggerVector = register(84, 528, ValueRepresentations.IS, "trigger Vector");
    public static final DicomTag numberOfTriggersInPhase = register(84, 529, ValueRepresentations.US, "Number of Triggers in Phase");
    /**
     * 544 and 546 are 0x220 and 0x222. The code sequences 768 to 774 are 0x300 to 0x306 in steps
     * of two, and 776 is 0x308.
     */
    public static final DicomTag viewCodeSequence = register(84, 544, ValueRepresentations.SQ, "View Code Sequence");
    public static final DicomTag viewModifierCodeSequence = register(84, 546, ValueRepresentations.SQ, "View Modifier Code Sequence");
    public static final DicomTag radionuclideCodeSequence = register(84, 768, ValueRepresentations.SQ, "Radionuclide Code Sequence");
    public static final DicomTag administrationRouteCodeSequence = register(84, 770, ValueRepresentations.SQ, "Administration Route Code Sequence");
    public static final DicomTag radiopharmaceuticalCodeSequence = register(84, 772, ValueRepresentations.SQ, "Radiopharmaceutical Code Sequence");
    public static final DicomTag calibrationDataSequence = register(84, 774, ValueRepresentations.SQ, "Calibration Data Sequence");
    public static final DicomTag energyWindowNumber = register(84, 776, ValueRepresentations.US, "Energy Window Number");
    /**
     * 1024, 1040, 1042 and 1044 are 0x400, 0x410, 0x412 and 0x414, and 1280 is 0x500.
     */
    public static final DicomTag imageId = register(84, 1024, ValueRepresentations.SH, "Image Id");
    public static final DicomTag patientOrientationCodeSequence = register(84, 1040, ValueRepresentations.SQ, "Patient Orientation Code Sequence");
    public static final DicomTag patientOrientationModifierCodeSequence = register(84, 1042, ValueRepresentations.SQ, "Patient Orientation Modifier Code Sequence");
    public static final DicomTag patientGantryRelationshipCodeSequence = register(84, 1044, ValueRepresentations.SQ, "Patient Gantry Relationship Code Sequence");
    public static final DicomTag sliceProgressionDirection = register(84, 1280, ValueRepresentations.CS, "Slice Progression Direction");
    /**
     * 4096 to 4098 are 0x1000 to 0x1002 and 4100 is 0x1004. The correction entries 4352 to 4357
     * are 0x1100 to 0x1105.
     */
    public static final DicomTag seriesType = register(84, 4096, ValueRepresentations.CS, "Series Type");
    public static final DicomTag units = register(84, 4097, ValueRepresentations.CS, "Units");
    public static final DicomTag countsSource = register(84, 4098, ValueRepresentations.CS, "Counts Source");
    public static final DicomTag reprojectionMethod = register(84, 4100, ValueRepresentations.CS, "Reprojection Method");
    public static final DicomTag randomsCorrectionMethod = register(84, 4352, ValueRepresentations.CS, "Randoms Correction Method");
    public static final DicomTag attenuationCorrectionMethod = register(84, 4353, ValueRepresentations.LO, "Attenuation Correction Method");
    public static final DicomTag decayCorrection = register(84, 4354, ValueRepresentations.CS, "Decay Correction");
    public static final DicomTag reconstructionMethod = register(84, 4355, ValueRepresentations.LO, "Reconstruction Method");
    public static final DicomTag detectorLinesOfResponseUsed = register(84, 4356, ValueRepresentations.LO, "Detector Lines of Response Used");
    public static final DicomTag scatterCorrectionMethod = register(84, 4357, ValueRepresentations.LO, "Scatter Correction Method");
    /**
     * 4608 to 4611 are 0x1200 to 0x1203, and 4624 and 4640 are 0x1210 and 0x1220.
     */
    public static final DicomTag axialAcceptance = register(84, 4608, ValueRepresentations.DS, "Axial Acceptance");
    public static final DicomTag axialMash = register(84, 4609, ValueRepresentations.IS, "Axial Mash");
    public static final DicomTag transverseMash = register(84, 4610, ValueRepresentations.IS, "transverse Mash");
    public static final DicomTag detectorElementSize = register(84, 4611, ValueRepresentations.DS, "Detector Element Size");
    public static final DicomTag coincidenceWindowWidth = register(84, 4624, ValueRepresentations.DS, "Coincidence Window Width");
    public static final DicomTag secondaryCountsType = register(84, 4640, ValueRepresentations.CS, "Secondary Counts Type");
    /**
     * 4864, 4880 and 4881 are 0x1300, 0x1310 and 0x1311. The factor entries 4896 to 4900 are
     * 0x1320 to 0x1324.
     */
    public static final DicomTag frameReferenceTime = register(84, 4864, ValueRepresentations.DS, "Frame Reference Time");
    public static final DicomTag primaryPromptsCountsAccumulated = register(84, 4880, ValueRepresentations.IS, "Primary (Prompts) Counts Accumulated");
    public static final DicomTag secondaryCountsAccumulated = register(84, 4881, ValueRepresentations.IS, "Secondary Counts Accumulated");
    public static final DicomTag sliceSensitivityFactor = register(84, 4896, ValueRepresentations.DS, "Slice Sensitivity Factor");
    public static final DicomTag decayFactor = register(84, 4897, ValueRepresentations.DS, "Decay Factor");
    public static final DicomTag doseCalibrationFactor = register(84, 4898, ValueRepresentations.DS, "Dose Calibration Factor");
    public static final DicomTag scatterFractionFactor = register(84, 4899, ValueRepresentations.DS, "Scatter Fraction Factor");
    public static final DicomTag deadTimeFactor = register(84, 4900, ValueRepresentations.DS, "Dead Time Factor");
    /**
     * 4912 is 0x1330; the two final group 84 entries, 5120 and 5121, are 0x1400 and 0x1401.
     */
    public static final DicomTag imageIndex = register(84, 4912, ValueRepresentations.US, "Image Index");
    public static final DicomTag countsIncluded = register(84, 5120, ValueRepresentations.CS, "Counts Included");
    public static final DicomTag deadTimeCorrectionFlag = register(84, 5121, ValueRepresentations.CS, "Dead Time Correction Flag");

    /**
     * Group 8240 is 0x2030, so these two are (2030,0010) and (2030,0020).
     */
    public static final DicomTag annotationPosition = register(8240, 16, ValueRepresentations.US, "Annotation Position");
    public static final DicomTag textString = register(8240, 32, ValueRepresentations.LO, "Text String");

    /**
     * Group 8272 is 0x2050, and the three entries are (2050,0010), (2050,0020) and, from 1280,
     * (2050,0500).
     */
    public static final DicomTag presentationLutSequence = register(8272, 16, ValueRepresentations.SQ, "Presentation Lut Sequence");
    public static final DicomTag presentationLutShape = register(8272, 32, ValueRepresentations.CS, "Presentation Lut Shape");
    public static final DicomTag referencedPresentationLutSequence = register(8272, 1280, ValueRepresentations.SQ, "Referenced Presentation Lut Sequence");

    /**
     * Group 12290 is 0x3002. Elements 2 to 4 match their hexadecimal form, while 10, 12, 13 and 14
     * are 0x0A, 0x0C, 0x0D and 0x0E.
     */
    public static final DicomTag rtImageLabel = register(12290, 2, ValueRepresentations.SH, "Rt Image Label");
    public static final DicomTag rtImageName = register(12290, 3, ValueRepresentations.LO, "Rt Image Name");
    public static final DicomTag rtImageDescription = register(12290, 4, ValueRepresentations.ST, "Rt Image Description");
    public static final DicomTag reportedValuesOrigin = register(12290, 10, ValueRepresentations.CS, "Reported Values Origin");
    public static final DicomTag rtImagePlane = register(12290, 12, ValueRepresentations.CS, "Rt Image Plane");
    public static final DicomTag xrayImageReceptorTranslation = register(12290, 13, ValueRepresentations.DS, "X-Ray Image Receptor Translation");
    public static final DicomTag xrayImageReceptorAngle = register(12290, 14, ValueRepresentations.DS, "X-Ray Image Receptor Angle");
    /**
     * 16, 17 and 18 are 0x10, 0x11 and 0x12. The machine and distance entries from 32 to 41 are
     * 0x20, 0x22, 0x24, 0x26, 0x28 and 0x29.
     */
    public static final DicomTag rtImageOrientation = register(12290, 16, ValueRepresentations.DS, "Rt Image Orientation");
    public static final DicomTag imagePlanePixelSpacing = register(12290, 17, ValueRepresentations.DS, "Image Plane Pixel Spacing");
    public static final DicomTag rtImagePosition = register(12290, 18, ValueRepresentations.DS, "Rt Image Position");
    public static final DicomTag radiationMachineName = register(12290, 32, ValueRepresentations.SH, "Radiation Machine Name");
    public static final DicomTag radiationMachineSad = register(12290, 34, ValueRepresentations.DS, "Radiation Machine Sad");
    public static final DicomTag radiationMachineSsd = register(12290, 36, ValueRepresentations.DS, "Radiation Machine Ssd");
    public static final DicomTag rtImageSid = register(12290, 38, ValueRepresentations.DS, "Rt Image SId");
    public static final DicomTag sourceToReferenceObjectDistance = register(12290, 40, ValueRepresentations.DS, "Source to Reference Object Distance");
    public static final DicomTag fractionNumber = register(12290, 41, ValueRepresentations.IS, "Fraction Number");
    /**
     * 48, 50 and 52 are 0x30, 0x32 and 0x34. The fluence entries 64 to 66 are 0x40 to 0x42,
     * closing group 0x3002.
     */
    public static final DicomTag exposureSequence = register(12290, 48, ValueRepresentations.SQ, "Exposure Sequence");
    public static final DicomTag metersetExposure = register(12290, 50, ValueRepresentations.DS, "Meterset Exposure");
    public static final DicomTag diaphragmPosition = register(12290, 52, ValueRepresentations.DS, "Diaphragm Position");
    public static final DicomTag fluenceMapSequence = register(12290, 64, ValueRepresentations.SQ, "Fluence Map Sequence");
    public static final DicomTag fluenceDataSource = register(12290, 65, ValueRepresentations.CS, "Fluence Data Source");
    public static final DicomTag fluenceDataScale = register(12290, 66, ValueRepresentations.DS, "Fluence Data Scale");

    /**
     * Group 12292 is 0x3004. Elements 1 to 8 read the same in hexadecimal, and 10 to 20 are 0x0A
     * to 0x14 in steps of two.
     */
    public static final DicomTag dvhType = register(12292, 1, ValueRepresentations.CS, "Dvh Type");
    public static final DicomTag doseUnits = register(12292, 2, ValueRepresentations.CS, "Dose Units");
    public static final DicomTag doseType = register(12292, 4, ValueRepresentations.CS, "Dose Type");
    public static final DicomTag doseComment = register(12292, 6, ValueRepresentations.LO, "Dose Comment");
    public static final DicomTag normalizationPoint = register(12292, 8, ValueRepresentations.DS, "Normalization Point");
    public static final DicomTag doseSummationType = register(12292, 10, ValueRepresentations.CS, "Dose Summation Type");
    public static final DicomTag gridFrameOffsetVector = register(12292, 12, ValueRepresentations.DS, "Grid Frame Offset Vector");
    public static final DicomTag doseGridScaling = register(12292, 14, ValueRepresentations.DS, "Dose Grid Scaling");
    public static final DicomTag rtDoseRoiSequence = register(12292, 16, ValueRepresentations.SQ, "Rt Dose ROI Sequence");
    public static final DicomTag doseValue = register(12292, 18, ValueRepresentations.DS, "Dose Value");
    public static final DicomTag tissueHeterogeneityCorrection = register(12292, 20, ValueRepresentations.CS, "Tissue Heterogeneity Correction");
    /**
     * 64 and 66 are 0x40 and 0x42, and the DVH sequence entries 80 to 88 are 0x50 to 0x58 in steps
     * of two.
     */
    public static final DicomTag dvhNormalizationPoint = register(12292, 64, ValueRepresentations.DS, "Dvh Normalization Point");
    public static final DicomTag dvhNormalizationDoseValue = register(12292, 66, ValueRepresentations.DS, "Dvh Normalization Dose Value");
    public static final DicomTag dvhSequence = register(12292, 80, ValueRepresentations.SQ, "Dvh Sequence");
    public static final DicomTag dvhDoseScaling = register(12292, 82, ValueRepresentations.DS, "Dvh Dose Scaling");
    public static final DicomTag dvhVolumeUnits = register(12292, 84, ValueRepresentations.CS, "Dvh Volume Units");
    public static final DicomTag dvhNumberOfBins = register(12292, 86, ValueRepresentations.IS, "Dvh Number of Bins");
    public static final DicomTag dvhData = register(12292, 88, ValueRepresentations.DS, "Dvh Data");
    /**
     * 96 and 98 are 0x60 and 0x62, and the three dose statistics at 112, 114 and 116 are 0x70,
     * 0x72 and 0x74.
     */
    public static final DicomTag dvhReferencedRoiSequence = register(12292, 96, ValueRepresentations.SQ, "Dvh Referenced ROI Sequence");
    public static final DicomTag dvhRoiContributionType = register(12292, 98, ValueRepresentations.CS, "Dvh ROI Contribution Type");
    public static final DicomTag dvhMinimumDose = register(12292, 112, ValueRepresentations.DS, "Dvh Minimum Dose");
    public static final DicomTag dvhMaximumDose = register(12292, 114, ValueRepresentations.DS, "Dvh Maximum Dose");
    public static final DicomTag dvhMeanDose = register(12292, 116, ValueRepresentations.DS, "Dvh Mean Dose");

    /**
     * Group 12298 is 0x300A. 179 and 240 are 0xB3 and 0xF0, and the angle entries 286, 288 and 290
     * are 0x11E, 0x120 and 0x122.
     */
    public static final DicomTag primaryDosimeterUnit = register(12298, 179, ValueRepresentations.CS, "Primary Dosimeter Unit");
    public static final DicomTag numberOfBlocks = register(12298, 240, ValueRepresentations.IS, "Number of Blocks");
    public static final DicomTag gantryAngle = register(12298, 286, ValueRepresentations.DS, "Gantry Angle");
    public static final DicomTag beamLimitingDeviceAngle = register(12298, 288, ValueRepresentations.DS, "Beam Limiting Device Angle");
    public static final DicomTag patientSupportAngle = register(12298, 290, ValueRepresentations.DS, "Patient Support Angle");
    /**
     * 296, 297 and 298 are 0x128, 0x129 and 0x12A, the three table top positions.
     */
    public static final DicomTag tableTopVerticalPosition = register(12298, 296, ValueRepresentations.DS, "table Top Vertical Position");
    public static final DicomTag tableTopLongitudinalPosition = register(12298, 297, ValueRepresentations.DS, "table Top Longitudinal Position");
    public static final DicomTag tableTopLateralPosition = register(12298, 298, ValueRepresentations.DS, "table Top Lateral Position");

    /**
     * Group 12300 is 0x300C, so 6, 8 and 34 give (300C,0006), (300C,0008) and (300C,0022).
     */
    public static final DicomTag referencedBeamNumber = register(12300, 6, ValueRepresentations.IS, "Referenced Beam Number");
    public static final DicomTag startCumulativeMetersetWeight = register(12300, 8, ValueRepresentations.DS, "Start Cumulative Meterset Weight");
    public static final DicomTag referencedFractionGroupNumber = register(12300, 34, ValueRepresentations.IS, "Referenced Fraction Group Number");

    /**
     * Group 32736 is 0x7FE0 and element 16 is 0x10, so this is (7FE0,0010). Its group is above
     * every group listed earlier, and only the group 0xFFFE entries below come after it.
     */
    public static final DicomTag pixelData = register(32736, 16, ValueRepresentations.OW, "Pixel Data");
    /**
     * 65534 and 57344 are 0xFFFE and 0xE000, so this is (FFFE,E000). DICOM writes item and
     * delimiter tags without a value representation, and all three of these pass null as vr. Code
     * that reads the value representation of a tag returned by find must allow for null.
     */
    public static final DicomTag item = register(65534, 57344, null, "Item");
    /**
     * 57357 is 0xE00D, giving (FFFE,E00D), the marker that ends an item of undefined length.
     */
    public static final DicomTag itemDelimitationItem = register(65534, 57357, null, "Item Delimitation Item");
    /**
     * 57565 is 0xE0DD, giving (FFFE,E0DD), the marker that ends a sequence of undefined length.
     * This is the last register call, so once it has run the map holds every tag declared in the
     * class.
     */
    public static final DicomTag sequenceDelimitationItem = register(65534, 57565, null, "Sequence Delimitation Item");

    /// <summary>
    /// Finds a tag from the dictionary.
    /// </summary>
    /// <param name="tag">Tag id.</param>
    /// <returns>The registered tag, or null if there is none.</returns>
    public static DicomTag find(final int tag) {

        // tryGetValue reports a hit through its boolean result and hands the tag back through this
        // one-element array, which acts as an out parameter. Because find is a static method of
        // DicomTags, calling it from outside first completes class initialization, so every
        // register call above has already filled the map. The tag argument must be in the form
        // toPackedInt produces, since that is the form the keys were stored in.
        DicomTag[] value = {null};
        // value[0] is read only on a hit, so whatever tryGetValue leaves in the slot on a miss
        // does not matter. register stores the same object it returns, so a hit yields the very
        // instance held in the matching public constant, provided no two register calls share a
        // key.
        if (Registry.entries.tryGetValue(tag, value))
            return value[0];

        // Any key that was never stored yields null rather than an exception, so callers must
        // check the result before using it.
        return null;
    }

    /**
     * Builds the tag, files it under its packed key and returns it, so each field initializer
     * defines the constant and registers it in one expression. It is private and called only from
     * the initializers above, so the map is written only while DicomTags is being initialized. vr
     * may be null, as the three group 0xFFFE entries show.
     */
    private static DicomTag register(final int group, final int element, final ValueRepresentation vr, final String description) {
        // Group comes first and element second; swapping them changes the tag. For instance,
        // (8240, 16) is (2030,0010), whereas (16, 8240) would be (0010,2030).
        DicomTag value = new DicomTag(group, element, vr, description);
        // The key comes from the constructed DicomTag rather than from group and element directly,
        // so callers of find must build their key with toPackedInt as well. If two calls produced
        // the same key, which tag the map kept would depend on IntKeyedMap.set, so each
        // group/element pair must appear only once above.
        Registry.entries.set(value.toPackedInt(), value);
        // Returning the stored object is what makes each public constant and its map entry the
        // same instance.
        return value;
    }

    /**
     * Holding the map in a nested class makes the ordering work. DicomTags initializes its static
     * fields top to bottom, so a map declared as a plain static field after the constants would
     * still be null when the first register call ran. The JVM initializes Registry the first time
     * register touches entries, so the map exists before any tag is stored.
     */
    private static final class Registry {

        // Every registered tag, keyed by its packed group/element value.
        public static final IntKeyedMap<DicomTag> entries = new IntKeyedMap<>();
    }
}
