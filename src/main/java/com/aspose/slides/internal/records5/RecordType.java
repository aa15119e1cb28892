/*
 * Named int codes for record types, declared as static final constants, plus a static block that
 * registers name and number pairs with EnumBase. Each constant field has a registered entry with
 * the same name and value. The registry also holds many names that have no field, such as
 * RT_SlideAtom 1007 and the whole RT_Time block. The RT_ names use decimal numbers, while the OA_
 * names sit in a hexadecimal range starting at 0xf000. The largest value, 0xF13C, still fits in an
 * unsigned 16-bit number.
 */
package com.aspose.slides.internal.records5;

/**
 * The class is final and its only constructor is private, so the constants are read statically and
 * no instance is ever created.
 */
public final class RecordType extends com.aspose.slides.ms.System.EnumBase
{
	/**
	 * Fields are grouped, not sorted by value. Each one has a matching addConstant line in the
	 * static block, so a new or renumbered constant needs the same change there, or the field and
	 * its registered entry will carry different numbers.
	 */
	public static final int RT_Document = 1000;
	public static final int RT_Slide = 1006;
	public static final int RT_Notes = 1008;
	public static final int RT_Environment = 1010;
	public static final int RT_MainMaster = 1016;
	public static final int RT_SlideViewInfo = 1018;
	public static final int RT_OutlineViewInfo = 1031;
	public static final int RT_SorterViewInfo = 1032;
	public static final int RT_DrawingGroup = 1035;
	/**
	 * RootRecord.getEnvironment looks up this type, 1037, and casts the child to ScaleFactorAtom;
	 * it is also one of the pairs in RootRecord's child type list.
	 */
	public static final int RT_Drawing = 1036;
	public static final int RT_GridSpacing10Atom = 1037;
	public static final int RT_NamedShows = 1040;
	public static final int RT_NamedShow = 1041;
	
	public static final int RT_List = 2000;
	/**
	 * RootRecord.getFontCollection looks up 2005, and it forms the first pair of RootRecord's
	 * child type list.
	 */
	public static final int RT_FontCollection = 2005;
	public static final int RT_SoundCollection = 2020;
	public static final int RT_SoundCollectionAtom = 2021;
	public static final int RT_Sound = 2022;
	public static final int RT_SoundDataBlob = 2023;
	public static final int RT_ColorSchemeAtom = 2032;
	public static final int RT_ExternalObjectRefAtom = 3009;
	public static final int RT_ShapeAtom = 3035;
	public static final int RT_ShapeFlags10Atom = 3036;
	
	/**
	 * This group is declared out of numeric order, with 3011 following 3036 and then 3998 to 4022;
	 * declaration order has no effect on the values.
	 */
	public static final int RT_PlaceholderAtom = 3011;
	/**
	 * OutlineTextRefAtom sets this type, 3998, on its header in its constructor.
	 */
	public static final int RT_OutlineTextRefAtom = 3998;
	public static final int RT_TextHeaderAtom = 3999;
	public static final int RT_TextCharsAtom = 4000;
	public static final int RT_StyleTextPropAtom = 4001;
	public static final int RT_MasterTextPropAtom = 4002;
	public static final int RT_TextMasterStyleAtom = 4003;
	public static final int RT_TextRulerAtom = 4006;
	public static final int RT_StyleTextProp9Atom = 4012;
	public static final int RT_TextMasterStyle9Atom = 4013;
	/**
	 * EffectRecord's constructor passes this value, 4014, through TypeChecks.convert to set its
	 * header type.
	 */
	public static final int RT_OutlineTextProps9 = 4014;
	public static final int RT_TextDefaults9Atom = 4016;
	public static final int RT_StyleTextProp10Atom = 4017;
	/**
	 * RT_TextMasterStyle10Atom, 4018, and RT_TextDefaults10Atom, 4020, are both listed in
	 * RootRecord's child type list. RootRecord.getColorScheme looks up 4020 and casts the child to
	 * ColorSchemeRecord3.
	 */
	public static final int RT_TextMasterStyle10Atom = 4018;
	/**
	 * RootRecord.getTextInfo looks up 4019 and casts the child to TextInfoRecord.
	 */
	public static final int RT_OutlineTextProps10 = 4019;
	public static final int RT_TextDefaults10Atom = 4020;
	public static final int RT_StyleTextProp11Atom = 4022;
	public static final int RT_FontEntityAtom = 4023;
	/**
	 * RootRecord's child type list holds 4026 three times, paired with instances 1, 2 and 3, which
	 * are the instances its three section getters request.
	 */
	public static final int RT_CString = 4026;
	public static final int RT_ExternalOleObjectAtom = 4035;
	public static final int RT_HeadersFooters = 4057;
	public static final int RT_TextInteractiveInfoAtom = 4063;
	public static final int RT_SlideListWithText = 4080;
	public static final int RT_InteractiveInfo = 4082;
	public static final int RT_AnimationInfo = 4116;
	public static final int RT_ProgTags = 5000;
	public static final int RT_PrintOptionsAtom = 6000;
	
	/**
	 * The groups from here on are also unsorted; for example 1011 follows 6000, and 1001 comes
	 * after 11008.
	 */
	public static final int RT_SlidePersistAtom = 1011;
	public static final int RT_HeaderMetaCharAtom = 4089;
	public static final int RT_FooterMetaCharAtom = 4090;
	public static final int RT_DateTimeMetaCharAtom = 4087;
	public static final int RT_GenericDateMetaCharAtom = 4088;
	public static final int RT_SlideNumberMetaCharAtom = 4056;
	public static final int RT_PersistDirectoryAtom = 6002;
	public static final int RT_SlideShowSlideInfoAtom = 1017;
	public static final int RT_AnimationInfoAtom = 4081;
	public static final int RT_ExternalOleEmbed = 4044;
	public static final int RT_DocumentAtom = 1001;
	public static final int RT_VisualShapeAtom = 11003;
	public static final int RT_HashCodeAtom = 11008;
	
	public static final int RT_OutlineTextProps11 = 4021;
	/**
	 * TagRecord uses 1002 as the header type of its empty-body record.
	 */
	public static final int RT_EndDocumentAtom = 1002;
	public static final int RT_CurrentUserAtom = 4086;
	/**
	 * RootRecord.getBuildList looks up 12017 and casts the child to BuildListRecord; 12016 sits
	 * next to it but is not in RootRecord's list.
	 */
	public static final int RT_SlideListTable10 = 12017;
	public static final int RT_SlideListEntry10Atom = 12016;
	
	public static final int RT_DocRoutingSlipAtom = 1030;
	
	public static final int RT_ExternalHyperlink9 = 4068;
	public static final int RT_SlideTime10Atom = 12011;
	public static final int RT_RoundTripShapeId12Atom = 1055;
	public static final int RT_RoundTripContentMasterInfo12Atom = 1054;
	public static final int RT_RoundTripOriginalMainMasterId12Atom = 1052;
	public static final int RT_RoundTripCompositeMasterId12Atom = 1053;
	public static final int RT_RoundTripHFPlaceholder12Atom = 1056;
	public static final int RT_RoundTripContentMasterId12Atom = 1058;
	public static final int RT_RecolorInfoAtom = 4071;
	public static final int RT_RoundTripSlideSyncInfo12 = 14100;
	public static final int RT_RoundTripSlideSyncInfoAtom12 = 14101;
	
	public static final int RT_Comment10 = 12000;
	public static final int RT_Comment10Atom = 12001;
	
	public static final int RT_NormalViewSetInfo9 = 1044;
	public static final int RT_NormalViewSetInfo9Atom = 1045;
	
	public static final int RT_TextSpecialInfoAtom = 4010;
	public static final int RT_TextSpecialInfoDefaultAtom = 4009;
	
	/**
	 * 14002 forms the last pair of RootRecord's child type list, and it is the type that
	 * RootRecord.getSummary looks up.
	 */
	public static final int RT_PhotoAlbumInfo10Atom = 14002;
	public static final int RT_ExternalOleControl = 4078;
	public static final int RT_ExternalOleControlAtom = 4091;
	/**
	 * 12012 is in RootRecord's child type list, but RootRecord has no single getter for it.
	 */
	public static final int RT_DiffTree10 = 12012;
	public static final int RT_Diff10 = 12013;
	public static final int RT_Diff10Atom = 12014;
	public static final int RT_CryptSession10Container = 12052;
	
	public static final int RT_FontCollection10 = 2006;
	/**
	 * RootRecord.getSlideInfo looks up 13000 and casts the child to SlideInfoRecord2.
	 */
	public static final int RT_FontEmbedFlags10Atom = 13000;
	
	public static final int RT_ParaBuild = 11016;
	public static final int RT_ChartBuild = 11012;
	public static final int RT_BuildAtom = 11011;
	public static final int RT_ParaBuildAtom = 11017;
	public static final int RT_InteractiveInfoAtom = 4083;
	public static final int RT_BuildList = 11010;
	public static final int RT_ChartBuildAtom = 11013;
	public static final int RT_TextBookmarkAtom = 4007;
	public static final int RT_BookmarkEntityAtom = 4048;
	public static final int RT_BookmarkCollection = 2019;
	public static final int RT_BookmarkSeedAtom = 2025;
	public static final int RT_RoundTripNewPlaceholderId12Atom = 3037;
	public static final int RT_OutlineTextPropsHeader9Atom = 4015;
	
	/**
	 * The OA_ values are written in hex: 0xf000 is 61440 and the last one, 0xf122, is 61730. They
	 * lie just below the RT_Time block registered from 0xF125, so the two ranges do not overlap.
	 */
	public static final int OA_DggContainer = 0xf000;
	public static final int OA_BStoreContainer = 0xf001;
	public static final int OA_DgContainer = 0xf002;
	public static final int OA_SpgrContainer = 0xf003;
	public static final int OA_SpContainer = 0xf004;
	public static final int OA_FDGGBlock = 0xf006;
	public static final int OA_FBSE = 0xf007;
	public static final int OA_FDG = 0xf008;
	public static final int OA_FSPGR = 0xf009;
	public static final int OA_FSP = 0xf00a;
	public static final int OA_FOPT = 0xf00b;
	public static final int OA_ClientBox = 0xf00d;
	public static final int OA_ChildAnchor = 0xf00f;
	public static final int OA_ClientAnchor = 0xf010;
	public static final int OA_ClientData = 0xf011;
	public static final int OA_SplitMenuColorContainer = 0xf11e;
	public static final int OA_TertiaryFOPT = 0xf122;
	
	public static final int RT_BlipCollection9 = 2040;
	public static final int RT_BlipEntity9Atom = 2041;
	
	/**
	 * 4008 and 4011 fall inside the 3998 to 4022 run declared earlier, but they are placed here.
	 */
	public static final int RT_TextBytesAtom = 4008;
	public static final int RT_DefaultRulerAtom = 4011;
	
	public static final int RT_MetaFile = 4033;
	
	public static final int RT_HeadersFootersAtom = 4058;
	
	/**
	 * Runs once, during class initialisation. The anonymous subclass's instance initialiser does
	 * the adding, calling addConstant once per name.
	 */
	static
	{
		// Takes RecordType.class and Integer.class, the second matching the int type of the
		// constants above. This is the plain EnumRegistration, unlike the flags registration in
		// TextParagraphFlags.
		register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(RecordType.class, Integer.class)
		{
			{
				addConstant("RT_Document", 1000);
				
				addConstant("RT_DocumentAtom", 1001);
				addConstant("RT_EndDocumentAtom", 1002);
				
				addConstant("RT_Slide", 1006);
				// RT_SlideAtom 1007 and RT_NotesAtom 1009 are registered only; there are no
				// constant fields for them above.
				addConstant("RT_SlideAtom", 1007);
				addConstant("RT_Notes", 1008);
				addConstant("RT_NotesAtom", 1009);
				
				addConstant("RT_Environment", 1010);
				addConstant("RT_SlidePersistAtom", 1011);
				
				addConstant("RT_MainMaster", 1016);
				
				addConstant("RT_SlideShowSlideInfoAtom", 1017);
				addConstant("RT_SlideViewInfo", 1018);
				
				// 1019 and 1021 to 1026 are likewise registered only, and no name is registered
				// for 1020.
				addConstant("RT_GuideAtom", 1019);
				
				addConstant("RT_ViewInfoAtom", 1021);
				addConstant("RT_SlideViewInfoAtom", 1022);
				addConstant("RT_VbaInfo", 1023);
				addConstant("RT_VbaInfoAtom", 1024);
				addConstant("RT_SlideShowDocInfoAtom", 1025);
				addConstant("RT_Summary", 1026);
				addConstant("RT_DocRoutingSlipAtom", 1030);
				
				addConstant("RT_OutlineViewInfo", 1031);
				addConstant("RT_SorterViewInfo", 1032);
				addConstant("RT_ExternalObjectList", 1033);
				addConstant("RT_ExternalObjectListAtom", 1034);
				addConstant("RT_DrawingGroup", 1035);
				addConstant("RT_Drawing", 1036);
				
				addConstant("RT_GridSpacing10Atom", 1037);
				addConstant("RT_RoundTripTheme12Atom", 1038);
				addConstant("RT_RoundTripColorMapping12Atom", 1039);
				
				addConstant("RT_NamedShows", 1040);
				addConstant("RT_NamedShow", 1041);
				addConstant("RT_NamedShowSlidesAtom", 1042);
				
				addConstant("RT_NotesTextViewInfo9", 1043);
				addConstant("RT_NormalViewSetInfo9", 1044);
				addConstant("RT_NormalViewSetInfo9Atom", 1045);
				addConstant("RT_RoundTripOriginalMainMasterId12Atom", 1052);
				addConstant("RT_RoundTripCompositeMasterId12Atom", 1053);
				addConstant("RT_RoundTripContentMasterInfo12Atom", 1054);
				addConstant("RT_RoundTripShapeId12Atom", 1055);
				addConstant("RT_RoundTripHFPlaceholder12Atom", 1056);
				addConstant("RT_RoundTripContentMasterId12Atom", 1058);
				
				// 1059 to 1064 are registered only. Within each block, the registration lines run
				// in ascending numeric order.
				addConstant("RT_RoundTripOArtTextStyles12Atom", 1059);
				addConstant("RT_RoundTripHeaderFooterDefaults12Atom", 1060);
				addConstant("RT_RoundTripDocFlags12Atom", 1061);
				addConstant("RT_RoundTripShapeCheckSumForCL12Atom", 1062);
				addConstant("RT_RoundTripNotesMasterTextStyles12Atom", 1063);
				addConstant("RT_RoundTripCustomTableStyles12Atom", 1064);
				
				addConstant("RT_List", 2000);
				addConstant("RT_FontCollection", 2005);
				addConstant("RT_FontCollection10", 2006);
				addConstant("RT_BookmarkCollection", 2019);
				addConstant("RT_SoundCollection", 2020);
				addConstant("RT_SoundCollectionAtom", 2021);
				addConstant("RT_Sound", 2022);
				addConstant("RT_SoundDataBlob", 2023);
				addConstant("RT_BookmarkSeedAtom", 2025);
				addConstant("RT_ColorSchemeAtom", 2032);
				addConstant("RT_BlipCollection9", 2040);
				addConstant("RT_BlipEntity9Atom", 2041);
				
				addConstant("RT_ExternalObjectRefAtom", 3009);
				addConstant("RT_PlaceholderAtom", 3011);
				addConstant("RT_ShapeAtom", 3035);
				addConstant("RT_ShapeFlags10Atom", 3036);
				addConstant("RT_RoundTripNewPlaceholderId12Atom", 3037);
				addConstant("RT_OutlineTextRefAtom", 3998);
				addConstant("RT_TextHeaderAtom", 3999);
				addConstant("RT_TextCharsAtom", 4000);
				
				addConstant("RT_StyleTextPropAtom", 4001);
				addConstant("RT_MasterTextPropAtom", 4002);
				addConstant("RT_TextMasterStyleAtom", 4003);
				
				// 4004 and 4005 fill the gap between 4003 and 4006 in the registry, but they have
				// no fields.
				addConstant("RT_TextCharFormatExceptionAtom", 4004);
				addConstant("RT_TextParagraphFormatExceptionAtom", 4005);
				addConstant("RT_TextRulerAtom", 4006);
				addConstant("RT_TextBookmarkAtom", 4007);
				addConstant("RT_TextBytesAtom", 4008);
				addConstant("RT_TextSpecialInfoDefaultAtom", 4009);
				addConstant("RT_TextSpecialInfoAtom", 4010);
				addConstant("RT_DefaultRulerAtom", 4011);
				addConstant("RT_StyleTextProp9Atom", 4012);
				addConstant("RT_TextMasterStyle9Atom", 4013);
				addConstant("RT_OutlineTextProps9", 4014);
				addConstant("RT_OutlineTextPropsHeader9Atom", 4015);
				addConstant("RT_TextDefaults9Atom", 4016);
				addConstant("RT_StyleTextProp10Atom", 4017);
				addConstant("RT_TextMasterStyle10Atom", 4018);
				addConstant("RT_OutlineTextProps10", 4019);
				addConstant("RT_TextDefaults10Atom", 4020);
				addConstant("RT_OutlineTextProps11", 4021);
				addConstant("RT_StyleTextProp11Atom", 4022);
				addConstant("RT_FontEntityAtom", 4023);
				addConstant("RT_FontEmbedDataBlob", 4024);
				addConstant("RT_CString", 4026);
				addConstant("RT_MetaFile", 4033);
				addConstant("RT_ExternalOleObjectAtom", 4035);
				
				addConstant("RT_Kinsoku", 4040);
				addConstant("RT_Handout", 4041);
				
				addConstant("RT_ExternalOleEmbed", 4044);
				addConstant("RT_ExternalOleEmbedAtom", 4045);
				addConstant("RT_ExternalOleLink", 4046);
				addConstant("RT_BookmarkEntityAtom", 4048);
				addConstant("RT_ExternalOleLinkAtom", 4049);
				addConstant("RT_KinsokuAtom", 4050);
				addConstant("RT_ExternalHyperlinkAtom", 4051);
				addConstant("RT_ExternalHyperlink", 4055);
				addConstant("RT_SlideNumberMetaCharAtom", 4056);
				addConstant("RT_HeadersFooters", 4057);
				addConstant("RT_HeadersFootersAtom", 4058);
				
				addConstant("RT_TextInteractiveInfoAtom", 4063);
				addConstant("RT_ExternalHyperlink9", 4068);
				addConstant("RT_RecolorInfoAtom", 4071);
				addConstant("RT_ExternalOleControl", 4078);
				addConstant("RT_SlideListWithText", 4080);
				addConstant("RT_AnimationInfoAtom", 4081);
				addConstant("RT_InteractiveInfo", 4082);
				addConstant("RT_InteractiveInfoAtom", 4083);
				addConstant("RT_UserEditAtom", 4085);
				addConstant("RT_CurrentUserAtom", 4086);
				addConstant("RT_DateTimeMetaCharAtom", 4087);
				addConstant("RT_GenericDateMetaCharAtom", 4088);
				addConstant("RT_HeaderMetaCharAtom", 4089);
				addConstant("RT_FooterMetaCharAtom", 4090);
				addConstant("RT_ExternalOleControlAtom", 4091);
				addConstant("RT_ExternalMediaAtom", 4100);
				addConstant("RT_ExternalVideo", 4101);
				addConstant("RT_ExternalAviMovie", 4102);
				addConstant("RT_ExternalMciMovie", 4103);
				
				addConstant("RT_ExternalMidiAudio", 4109);
				addConstant("RT_ExternalCdAudio", 4110);
				addConstant("RT_ExternalWavAudioEmbedded", 4111);
				addConstant("RT_ExternalWavAudioLink", 4112);
				addConstant("RT_ExternalOleObjectStg", 4113);
				addConstant("RT_ExternalCdAudioAtom", 4114);
				addConstant("RT_ExternalWavAudioEmbeddedAtom", 4115);
				addConstant("RT_AnimationInfo", 4116);
				addConstant("RT_RtfDateTimeMetaCharAtom", 4117);
				addConstant("RT_ExternalHyperlinkFlagsAtom", 4120);
				addConstant("RT_ProgTags", 5000);
				addConstant("RT_ProgStringTag", 5001);
				addConstant("RT_ProgBinaryTag", 5002);
				addConstant("RT_BinaryTagDataBlob", 5003);
				addConstant("RT_PrintOptionsAtom", 6000);
				addConstant("RT_PersistDirectoryAtom", 6002);
				addConstant("RT_PresentationAdvisorFlags9Atom", 6010);
				addConstant("RT_HtmlDocInfo9Atom", 6011);
				addConstant("RT_HtmlPublishInfoAtom", 6012);
				addConstant("RT_HtmlPublishInfo9", 6013);
				addConstant("RT_BroadcastDocInfo9", 6014);
				addConstant("RT_BroadcastDocInfo9Atom", 6015);
				addConstant("RT_EnvelopeFlags9Atom", 6020);
				addConstant("RT_EnvelopeData9Atom", 6021);
				
				addConstant("RT_VisualShapeAtom", 11003);
				addConstant("RT_HashCodeAtom", 11008);
				addConstant("RT_VisualPageAtom", 11009);
				addConstant("RT_BuildList", 11010);
				addConstant("RT_BuildAtom", 11011);
				addConstant("RT_ChartBuild", 11012);
				addConstant("RT_ChartBuildAtom", 11013);
				addConstant("RT_DiagramBuild", 11014);
				addConstant("RT_DiagramBuildAtom", 11015);
				addConstant("RT_ParaBuild", 11016);
				addConstant("RT_ParaBuildAtom", 11017);
				
				addConstant("RT_LevelInfoAtom", 11018);
				addConstant("RT_RoundTripAnimationAtom12Atom", 11019);
				addConstant("RT_RoundTripAnimationHashAtom12Atom", 11021);
				
				addConstant("RT_Comment10", 12000);
				addConstant("RT_Comment10Atom", 12001);
				// 12004 has no field, so RootRecord's child type list writes it as the literal
				// 12004.
				addConstant("RT_CommentIndex10", 12004);
				addConstant("RT_CommentIndex10Atom", 12005);
				addConstant("RT_LinkedShape10Atom", 12006);
				addConstant("RT_LinkedSlide10Atom", 12007);
				addConstant("RT_SlideFlags10Atom", 12010);
				addConstant("RT_SlideTime10Atom", 12011);
				addConstant("RT_DiffTree10", 12012);
				addConstant("RT_Diff10", 12013);
				addConstant("RT_Diff10Atom", 12014);
				addConstant("RT_SlideListTableSize10Atom", 12015);
				addConstant("RT_SlideListEntry10Atom", 12016);
				addConstant("RT_SlideListTable10", 12017);
				addConstant("RT_CryptSession10Container", 12052);
				
				addConstant("RT_FontEmbedFlags10Atom", 13000);
				
				// 14000 and 14001 have no fields either. RootRecord writes them as literals,
				// looking up 14000 in getBookmarks and 14001 in getSoundCollection.
				addConstant("RT_FilterPrivacyFlags10Atom", 14000);
				addConstant("RT_DocToolbarStates10Atom", 14001);
				addConstant("RT_PhotoAlbumInfo10Atom", 14002);
				addConstant("RT_SmartTagStore11Container", 14003);
				addConstant("RT_RoundTripSlideSyncInfo12", 14100);
				addConstant("RT_RoundTripSlideSyncInfoAtom12", 14101);
				
				// The RT_Time entries run from 0xF125 to 0xF13C, that is 61733 to 61756, with
				// 0xF126 skipped; none of them has a field.
				addConstant("RT_TimeConditionContainer", 0xF125);
				addConstant("RT_TimeNode", 0xF127);
				addConstant("RT_TimeCondition", 0xF128);
				addConstant("RT_TimeModifier", 0xF129);
				addConstant("RT_TimeBehaviorContainer", 0xF12A);
				addConstant("RT_TimeAnimateBehaviorContainer", 0xF12B);
				addConstant("RT_TimeColorBehaviorContainer", 0xF12C);
				addConstant("RT_TimeEffectBehaviorContainer", 0xF12D);
				addConstant("RT_TimeMotionBehaviorContainer", 0xF12E);
				addConstant("RT_TimeRotationBehaviorContainer", 0xF12F);
				addConstant("RT_TimeScaleBehaviorContainer", 0xF130);
				addConstant("RT_TimeSetBehaviorContainer", 0xF131);
				addConstant("RT_TimeCommandBehaviorContainer", 0xF132);
				addConstant("RT_TimeBehavior", 0xF133);
				addConstant("RT_TimeAnimateBehavior", 0xF134);
				addConstant("RT_TimeColorBehavior", 0xF135);
				addConstant("RT_TimeEffectBehavior", 0xF136);
				addConstant("RT_TimeMotionBehavior", 0xF137);
				addConstant("RT_TimeRotationBehavior", 0xF138);
				addConstant("RT_TimeScaleBehavior", 0xF139);
				addConstant("RT_TimeSetBehavior", 0xF13A);
				addConstant("RT_TimeCommandBehavior", 0xF13B);
				addConstant("RT_TimeClientVisualElement", 0xF13C);
				
				// The OA_ block is registered after the higher RT_Time values, so the registration
				// as a whole is not in numeric order.
				addConstant("OA_DggContainer", 0xf000);
				addConstant("OA_BStoreContainer", 0xf001);
				addConstant("OA_DgContainer", 0xf002);
				addConstant("OA_SpgrContainer", 0xf003);
				addConstant("OA_SpContainer", 0xf004);
				addConstant("OA_FDGGBlock", 0xf006);
				addConstant("OA_FBSE", 0xf007);
				addConstant("OA_FDG", 0xf008);
				addConstant("OA_FSPGR", 0xf009);
				addConstant("OA_FSP", 0xf00a);
				addConstant("OA_FOPT", 0xf00b);
				addConstant("OA_ClientBox", 0xf00d);
				addConstant("OA_ChildAnchor", 0xf00f);
				addConstant("OA_ClientAnchor", 0xf010);
				addConstant("OA_ClientData", 0xf011);
				addConstant("OA_SplitMenuColorContainer", 0xf11e);
				addConstant("OA_TertiaryFOPT", 0xf122);
			}
		});
	}

	/**
	 * The only constructor; being private, it keeps RecordType from being created outside the
	 * class.
	 */
	private RecordType()
	{
		
	}
}
