/*
 * Holds integer identifiers as named constants, grouped by kind into nested classes: XML, style,
 * string, integer, layout and view identifiers. The classes have no methods and no mutable state;
 * callers read a field such as AppResources.StringIds.ok and pass the int on. Most fields are
 * given their value where they are declared, which makes them compile-time constants that javac
 * copies into any class that reads them. A few fields per group are instead blank finals set in a
 * trailing static block. Those are not constant expressions: callers read them at run time, which
 * triggers class initialization, and they cannot serve as switch case labels.
 */
package com.jalsavel.common;

/**
 * Outer holder for the nested identifier groups and declares no fields of its own. Callers always
 * qualify by group, because some names occur in more than one group with different values. For
 * example, consume_all is 2131099682 under StringIds but 2131558560 under ViewIds.
 */
public final class AppResources {
	
	/**
	 * Five identifiers whose values run consecutively from 2131034112 to 2131034116 in declaration
	 * order. The second of them is filled in by the static block below rather than inline.
	 */
	public static final class XmlIds {
		/**
		 * Initialized with a literal, so this is a constant variable: javac copies 2131034112 into
		 * each class that reads it. Changing it here only reaches callers once they are recompiled
		 * too.
		 */
		public static final int pref_about = 2131034112;
		/**
		 * Declared as a blank final, so Java requires it to be assigned exactly once, in a static
		 * initializer of this class, before that initializer finishes. Adding a second assignment,
		 * or deleting the block below, is a compile error.
		 */
		public static final int pref_extras;
		static {
			// Sets pref_extras to 2131034113, which sits between pref_about (…112) and
			// preferences_hexapole (…114). Because this runs during class initialization rather
			// than at compile time, a caller reading pref_extras compiles to a field load, and
			// that load first initializes XmlIds. pref_extras cannot be used as a case label,
			// since it is not a constant expression.
			pref_extras = 2131034113;
		};
		public static final int preferences_hexapole = 2131034114;
		public static final int wallpaper_hexapole_lite = 2131034115;
		public static final int wallpaper_hexapole_pro = 2131034116;
	}
	
	/**
	 * Style identifiers. Declaration order follows the names, not the numbers: BareDialogTheme
	 * (2131296268) comes after entries in the 2131296395+ range, and
	 * Base_Widget_AppCompat_DrawerArrowToggle holds 2131296256. Code must therefore not assume
	 * that neighbouring fields have neighbouring values. GiftDialog is the only field in this
	 * group assigned in the static block at the end of the class.
	 */
	public static final class StyleIds {
		public static final int AlertDialog_AppCompat = 2131296395;
		public static final int AlertDialog_AppCompat_Light = 2131296396;
		public static final int Animation_AppCompat_Dialog = 2131296397;
		public static final int Animation_AppCompat_DropDownUp = 2131296398;
		public static final int Animation_Design_BottomSheetDialog = 2131296399;
		/**
		 * Falls well below the AlertDialog_ and Animation_ entries above it, which start at
		 * 2131296395. It is one example of how alphabetical order and numeric order diverge in
		 * this group.
		 */
		public static final int BareDialogTheme = 2131296268;
		public static final int Base_AlertDialog_AppCompat = 2131296400;
		public static final int Base_AlertDialog_AppCompat_Light = 2131296401;
		public static final int Base_Animation_AppCompat_Dialog = 2131296402;
		public static final int Base_Animation_AppCompat_DropDownUp = 2131296403;
		public static final int Base_DialogWindowTitleBackground_AppCompat = 2131296405;
		public static final int Base_DialogWindowTitle_AppCompat = 2131296404;
		public static final int Base_TextAppearance_AppCompat = 2131296315;
		public static final int Base_TextAppearance_AppCompat_Body1 = 2131296316;
		public static final int Base_TextAppearance_AppCompat_Body2 = 2131296317;
		public static final int Base_TextAppearance_AppCompat_Button = 2131296290;
		public static final int Base_TextAppearance_AppCompat_Caption = 2131296318;
		public static final int Base_TextAppearance_AppCompat_Display1 = 2131296319;
		public static final int Base_TextAppearance_AppCompat_Display2 = 2131296320;
		public static final int Base_TextAppearance_AppCompat_Display3 = 2131296321;
		public static final int Base_TextAppearance_AppCompat_Display4 = 2131296322;
		public static final int Base_TextAppearance_AppCompat_Headline = 2131296323;
		public static final int Base_TextAppearance_AppCompat_Inverse = 2131296269;
		public static final int Base_TextAppearance_AppCompat_Large = 2131296324;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131296270;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296325;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296326;
		public static final int Base_TextAppearance_AppCompat_Medium = 2131296327;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131296271;
		public static final int Base_TextAppearance_AppCompat_Menu = 2131296328;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 2131296406;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131296329;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131296330;
		public static final int Base_TextAppearance_AppCompat_Small = 2131296331;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131296272;
		public static final int Base_TextAppearance_AppCompat_Subhead = 2131296332;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131296273;
		public static final int Base_TextAppearance_AppCompat_Title = 2131296333;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131296274;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296388;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296334;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296335;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296336;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296337;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296338;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296339;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131296340;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131296389;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131296407;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296341;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296342;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131296343;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296344;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296408;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296345;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296346;
		public static final int Base_ThemeOverlay_AppCompat = 2131296417;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131296418;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 2131296419;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131296420;
		public static final int Base_ThemeOverlay_AppCompat_Light = 2131296421;
		public static final int Base_Theme_AppCompat = 2131296347;
		public static final int Base_Theme_AppCompat_CompactMenu = 2131296409;
		public static final int Base_Theme_AppCompat_Dialog = 2131296275;
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131296258;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 2131296410;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131296411;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131296412;
		public static final int Base_Theme_AppCompat_Light = 2131296348;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131296413;
		public static final int Base_Theme_AppCompat_Light_Dialog = 2131296276;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131296259;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131296414;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131296415;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131296416;
		public static final int Base_V11_Theme_AppCompat_Dialog = 2131296277;
		public static final int Base_V11_Theme_AppCompat_Light_Dialog = 2131296278;
		public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 2131296286;
		public static final int Base_V12_Widget_AppCompat_EditText = 2131296287;
		public static final int Base_V21_Theme_AppCompat = 2131296349;
		public static final int Base_V21_Theme_AppCompat_Dialog = 2131296350;
		public static final int Base_V21_Theme_AppCompat_Light = 2131296351;
		public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131296352;
		public static final int Base_V22_Theme_AppCompat = 2131296386;
		public static final int Base_V22_Theme_AppCompat_Light = 2131296387;
		public static final int Base_V23_Theme_AppCompat = 2131296390;
		public static final int Base_V23_Theme_AppCompat_Light = 2131296391;
		public static final int Base_V7_Theme_AppCompat = 2131296422;
		public static final int Base_V7_Theme_AppCompat_Dialog = 2131296423;
		public static final int Base_V7_Theme_AppCompat_Light = 2131296424;
		public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131296425;
		public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131296426;
		public static final int Base_V7_Widget_AppCompat_EditText = 2131296427;
		public static final int Base_Widget_AppCompat_ActionBar = 2131296428;
		public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131296429;
		public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131296430;
		public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131296353;
		public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131296354;
		public static final int Base_Widget_AppCompat_ActionButton = 2131296355;
		public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131296356;
		public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131296357;
		public static final int Base_Widget_AppCompat_ActionMode = 2131296431;
		public static final int Base_Widget_AppCompat_ActivityChooserView = 2131296432;
		public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131296288;
		public static final int Base_Widget_AppCompat_Button = 2131296358;
		public static final int Base_Widget_AppCompat_ButtonBar = 2131296362;
		public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131296434;
		public static final int Base_Widget_AppCompat_Button_Borderless = 2131296359;
		public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131296360;
		public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296433;
		public static final int Base_Widget_AppCompat_Button_Colored = 2131296392;
		public static final int Base_Widget_AppCompat_Button_Small = 2131296361;
		public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131296363;
		public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131296364;
		public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131296435;
		/**
		 * Holds 2131296256, the smallest value in StyleIds, even though it is declared far down
		 * the list.
		 */
		public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131296256;
		public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131296436;
		public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131296365;
		public static final int Base_Widget_AppCompat_EditText = 2131296289;
		public static final int Base_Widget_AppCompat_ImageButton = 2131296366;
		public static final int Base_Widget_AppCompat_Light_ActionBar = 2131296437;
		public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131296438;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131296439;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131296367;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296368;
		public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131296369;
		public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131296370;
		public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131296371;
		public static final int Base_Widget_AppCompat_ListPopupWindow = 2131296372;
		public static final int Base_Widget_AppCompat_ListView = 2131296373;
		public static final int Base_Widget_AppCompat_ListView_DropDown = 2131296374;
		public static final int Base_Widget_AppCompat_ListView_Menu = 2131296375;
		public static final int Base_Widget_AppCompat_PopupMenu = 2131296376;
		public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131296377;
		public static final int Base_Widget_AppCompat_PopupWindow = 2131296440;
		public static final int Base_Widget_AppCompat_ProgressBar = 2131296279;
		public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131296280;
		public static final int Base_Widget_AppCompat_RatingBar = 2131296378;
		public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131296393;
		public static final int Base_Widget_AppCompat_RatingBar_Small = 2131296394;
		public static final int Base_Widget_AppCompat_SearchView = 2131296441;
		public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131296442;
		public static final int Base_Widget_AppCompat_SeekBar = 2131296379;
		public static final int Base_Widget_AppCompat_Spinner = 2131296380;
		public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131296260;
		public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131296381;
		public static final int Base_Widget_AppCompat_Toolbar = 2131296443;
		public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131296382;
		public static final int Base_Widget_Design_TabLayout = 2131296444;
		public static final int ButtonShadowText = 2131296445;
		public static final int FriendlyPreferenceTextContent = 2131296446;
		public static final int FriendlyPreferenceTextTitle = 2131296447;
		/**
		 * Blank final, assigned at the bottom of StyleIds. Every other field in this class is a
		 * compile-time constant. This one is loaded at run time by readers and is not allowed as a
		 * switch label or annotation value.
		 */
		public static final int GiftDialog;
		public static final int GiftDialogAnimation = 2131296449;
		/**
		 * The name is used exactly as declared; code that refers to it must spell it
		 * GiftDialoggTitle. Its value, 2131296450, directly follows GiftDialogAnimation.
		 */
		public static final int GiftDialoggTitle = 2131296450;
		public static final int NoticePreferenceTextContent = 2131296451;
		public static final int NoticePreferenceTextTitle = 2131296452;
		public static final int Platform_AppCompat = 2131296281;
		public static final int Platform_AppCompat_Light = 2131296282;
		public static final int Platform_ThemeOverlay_AppCompat = 2131296383;
		public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131296384;
		public static final int Platform_ThemeOverlay_AppCompat_Light = 2131296385;
		public static final int Platform_V11_AppCompat = 2131296283;
		public static final int Platform_V11_AppCompat_Light = 2131296284;
		public static final int Platform_V14_AppCompat = 2131296291;
		public static final int Platform_V14_AppCompat_Light = 2131296292;
		public static final int Platform_Widget_AppCompat_Spinner = 2131296285;
		/**
		 * Preference here is a style identifier with value 2131296453. A same-named class from
		 * another library would shadow it under a static import, so reading it qualified as
		 * StyleIds.Preference avoids the clash.
		 */
		public static final int Preference = 2131296453;
		public static final int PreferenceFragment = 2131296298;
		public static final int PreferenceFragmentList = 2131296299;
		public static final int PreferenceFragmentList_Material = 2131296300;
		public static final int PreferenceFragment_Material = 2131296471;
		public static final int PreferenceThemeOverlay = 2131296472;
		public static final int PreferenceThemeOverlay_v14 = 2131296473;
		public static final int PreferenceThemeOverlay_v14_Material = 2131296474;
		public static final int Preference_Category = 2131296454;
		public static final int Preference_Category_Material = 2131296455;
		public static final int Preference_CheckBoxPreference = 2131296456;
		public static final int Preference_CheckBoxPreference_Material = 2131296457;
		public static final int Preference_DialogPreference = 2131296458;
		public static final int Preference_DialogPreference_EditTextPreference = 2131296459;
		public static final int Preference_DialogPreference_EditTextPreference_Material = 2131296460;
		public static final int Preference_DialogPreference_Material = 2131296461;
		public static final int Preference_Information = 2131296462;
		public static final int Preference_Information_Material = 2131296463;
		public static final int Preference_Material = 2131296464;
		public static final int Preference_PreferenceScreen = 2131296465;
		public static final int Preference_PreferenceScreen_Material = 2131296466;
		public static final int Preference_SwitchPreference = 2131296467;
		public static final int Preference_SwitchPreferenceCompat = 2131296469;
		public static final int Preference_SwitchPreferenceCompat_Material = 2131296470;
		public static final int Preference_SwitchPreference_Material = 2131296468;
		public static final int Preference_TextAppearanceMaterialBody2 = 2131296475;
		public static final int Preference_TextAppearanceMaterialSubhead = 2131296476;
		public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131296301;
		public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131296302;
		public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131296303;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131296304;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131296305;
		public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131296306;
		public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131296312;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131296307;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131296308;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131296309;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131296310;
		public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131296311;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131296313;
		public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131296314;
		public static final int SettingsTheme = 2131296477;
		public static final int TabbedDialogTheme = 2131296478;
		public static final int TextAppearance_AppCompat = 2131296479;
		public static final int TextAppearance_AppCompat_Body1 = 2131296480;
		public static final int TextAppearance_AppCompat_Body2 = 2131296481;
		public static final int TextAppearance_AppCompat_Button = 2131296482;
		public static final int TextAppearance_AppCompat_Caption = 2131296483;
		public static final int TextAppearance_AppCompat_Display1 = 2131296484;
		public static final int TextAppearance_AppCompat_Display2 = 2131296485;
		public static final int TextAppearance_AppCompat_Display3 = 2131296486;
		public static final int TextAppearance_AppCompat_Display4 = 2131296487;
		public static final int TextAppearance_AppCompat_Headline = 2131296488;
		public static final int TextAppearance_AppCompat_Inverse = 2131296489;
		public static final int TextAppearance_AppCompat_Large = 2131296490;
		public static final int TextAppearance_AppCompat_Large_Inverse = 2131296491;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131296492;
		public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131296493;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131296494;
		public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131296495;
		public static final int TextAppearance_AppCompat_Medium = 2131296496;
		public static final int TextAppearance_AppCompat_Medium_Inverse = 2131296497;
		public static final int TextAppearance_AppCompat_Menu = 2131296498;
		public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131296499;
		public static final int TextAppearance_AppCompat_SearchResult_Title = 2131296500;
		public static final int TextAppearance_AppCompat_Small = 2131296501;
		public static final int TextAppearance_AppCompat_Small_Inverse = 2131296502;
		public static final int TextAppearance_AppCompat_Subhead = 2131296503;
		public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131296504;
		public static final int TextAppearance_AppCompat_Title = 2131296505;
		public static final int TextAppearance_AppCompat_Title_Inverse = 2131296506;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131296507;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131296508;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131296509;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131296510;
		public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131296511;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131296512;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131296513;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131296514;
		public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131296515;
		public static final int TextAppearance_AppCompat_Widget_Button = 2131296516;
		public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131296517;
		public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131296518;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131296519;
		public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131296520;
		public static final int TextAppearance_AppCompat_Widget_Switch = 2131296521;
		public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131296522;
		public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131296523;
		public static final int TextAppearance_Design_Counter = 2131296524;
		public static final int TextAppearance_Design_Counter_Overflow = 2131296525;
		public static final int TextAppearance_Design_Error = 2131296526;
		public static final int TextAppearance_Design_Hint = 2131296527;
		public static final int TextAppearance_Design_Snackbar_Message = 2131296528;
		public static final int TextAppearance_Design_Tab = 2131296529;
		public static final int TextAppearance_StatusBar_EventContent = 2131296293;
		public static final int TextAppearance_StatusBar_EventContent_Info = 2131296294;
		public static final int TextAppearance_StatusBar_EventContent_Line2 = 2131296295;
		public static final int TextAppearance_StatusBar_EventContent_Time = 2131296296;
		public static final int TextAppearance_StatusBar_EventContent_Title = 2131296297;
		public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131296530;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131296531;
		public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131296532;
		public static final int ThemeItemName = 2131296553;
		public static final int ThemeItemStatus = 2131296554;
		public static final int ThemeItemStatusPremium = 2131296555;
		public static final int ThemeOverlay_AppCompat = 2131296556;
		public static final int ThemeOverlay_AppCompat_ActionBar = 2131296557;
		public static final int ThemeOverlay_AppCompat_Dark = 2131296558;
		public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131296559;
		public static final int ThemeOverlay_AppCompat_Light = 2131296560;
		public static final int Theme_AppCompat = 2131296533;
		public static final int Theme_AppCompat_CompactMenu = 2131296534;
		public static final int Theme_AppCompat_DayNight = 2131296261;
		public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131296262;
		public static final int Theme_AppCompat_DayNight_Dialog = 2131296263;
		public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131296266;
		public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131296264;
		public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131296265;
		public static final int Theme_AppCompat_DayNight_NoActionBar = 2131296267;
		public static final int Theme_AppCompat_Dialog = 2131296535;
		public static final int Theme_AppCompat_DialogWhenLarge = 2131296538;
		public static final int Theme_AppCompat_Dialog_Alert = 2131296536;
		public static final int Theme_AppCompat_Dialog_MinWidth = 2131296537;
		public static final int Theme_AppCompat_Light = 2131296539;
		public static final int Theme_AppCompat_Light_DarkActionBar = 2131296540;
		public static final int Theme_AppCompat_Light_Dialog = 2131296541;
		public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131296544;
		public static final int Theme_AppCompat_Light_Dialog_Alert = 2131296542;
		public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131296543;
		public static final int Theme_AppCompat_Light_NoActionBar = 2131296545;
		public static final int Theme_AppCompat_NoActionBar = 2131296546;
		public static final int Theme_Design = 2131296547;
		public static final int Theme_Design_BottomSheetDialog = 2131296548;
		public static final int Theme_Design_Light = 2131296549;
		public static final int Theme_Design_Light_BottomSheetDialog = 2131296550;
		public static final int Theme_Design_Light_NoActionBar = 2131296551;
		public static final int Theme_Design_NoActionBar = 2131296552;
		public static final int Widget_AppCompat_ActionBar = 2131296561;
		public static final int Widget_AppCompat_ActionBar_Solid = 2131296562;
		public static final int Widget_AppCompat_ActionBar_TabBar = 2131296563;
		public static final int Widget_AppCompat_ActionBar_TabText = 2131296564;
		public static final int Widget_AppCompat_ActionBar_TabView = 2131296565;
		public static final int Widget_AppCompat_ActionButton = 2131296566;
		public static final int Widget_AppCompat_ActionButton_CloseMode = 2131296567;
		public static final int Widget_AppCompat_ActionButton_Overflow = 2131296568;
		public static final int Widget_AppCompat_ActionMode = 2131296569;
		public static final int Widget_AppCompat_ActivityChooserView = 2131296570;
		public static final int Widget_AppCompat_AutoCompleteTextView = 2131296571;
		public static final int Widget_AppCompat_Button = 2131296572;
		public static final int Widget_AppCompat_ButtonBar = 2131296578;
		public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131296579;
		public static final int Widget_AppCompat_Button_Borderless = 2131296573;
		public static final int Widget_AppCompat_Button_Borderless_Colored = 2131296574;
		public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131296575;
		public static final int Widget_AppCompat_Button_Colored = 2131296576;
		public static final int Widget_AppCompat_Button_Small = 2131296577;
		public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131296580;
		public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131296581;
		public static final int Widget_AppCompat_CompoundButton_Switch = 2131296582;
		public static final int Widget_AppCompat_DrawerArrowToggle = 2131296583;
		public static final int Widget_AppCompat_DropDownItem_Spinner = 2131296584;
		public static final int Widget_AppCompat_EditText = 2131296585;
		public static final int Widget_AppCompat_ImageButton = 2131296586;
		public static final int Widget_AppCompat_Light_ActionBar = 2131296587;
		public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131296588;
		public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131296589;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131296590;
		public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131296591;
		public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131296592;
		public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131296593;
		public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131296594;
		public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131296595;
		public static final int Widget_AppCompat_Light_ActionButton = 2131296596;
		public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131296597;
		public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131296598;
		public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131296599;
		public static final int Widget_AppCompat_Light_ActivityChooserView = 2131296600;
		public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131296601;
		public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131296602;
		public static final int Widget_AppCompat_Light_ListPopupWindow = 2131296603;
		public static final int Widget_AppCompat_Light_ListView_DropDown = 2131296604;
		public static final int Widget_AppCompat_Light_PopupMenu = 2131296605;
		public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131296606;
		public static final int Widget_AppCompat_Light_SearchView = 2131296607;
		public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131296608;
		public static final int Widget_AppCompat_ListPopupWindow = 2131296609;
		public static final int Widget_AppCompat_ListView = 2131296610;
		public static final int Widget_AppCompat_ListView_DropDown = 2131296611;
		public static final int Widget_AppCompat_ListView_Menu = 2131296612;
		public static final int Widget_AppCompat_PopupMenu = 2131296613;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 2131296614;
		public static final int Widget_AppCompat_PopupWindow = 2131296615;
		public static final int Widget_AppCompat_ProgressBar = 2131296616;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131296617;
		public static final int Widget_AppCompat_RatingBar = 2131296618;
		public static final int Widget_AppCompat_RatingBar_Indicator = 2131296619;
		public static final int Widget_AppCompat_RatingBar_Small = 2131296620;
		public static final int Widget_AppCompat_SearchView = 2131296621;
		public static final int Widget_AppCompat_SearchView_ActionBar = 2131296622;
		public static final int Widget_AppCompat_SeekBar = 2131296623;
		public static final int Widget_AppCompat_Spinner = 2131296624;
		public static final int Widget_AppCompat_Spinner_DropDown = 2131296625;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131296626;
		public static final int Widget_AppCompat_Spinner_Underlined = 2131296627;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 2131296628;
		public static final int Widget_AppCompat_Toolbar = 2131296629;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131296630;
		public static final int Widget_Design_AppBarLayout = 2131296631;
		public static final int Widget_Design_BottomSheet_Modal = 2131296632;
		public static final int Widget_Design_CollapsingToolbar = 2131296633;
		public static final int Widget_Design_CoordinatorLayout = 2131296634;
		public static final int Widget_Design_FloatingActionButton = 2131296635;
		public static final int Widget_Design_NavigationView = 2131296636;
		public static final int Widget_Design_ScrimInsetsFrameLayout = 2131296637;
		public static final int Widget_Design_Snackbar = 2131296638;
		/**
		 * Holds 2131296257, which is lower than Base_Widget_Design_TabLayout (2131296444) even
		 * though the two names are similar.
		 */
		public static final int Widget_Design_TabLayout = 2131296257;
		public static final int Widget_Design_TextInputLayout = 2131296639;
		static {
			// The only statement of the StyleIds static initializer. It runs after the inline
			// constants, whose values javac has already fixed, and it sets GiftDialog to
			// 2131296448. That value sits between FriendlyPreferenceTextTitle (…447) and
			// GiftDialogAnimation (…449).
			GiftDialog = 2131296448;
		};
	}
	
	/**
	 * String identifiers. Six of them (app_name_friendly, gift_dialog_title, pick_alt_lite,
	 * pick_alt_pro, pick_lite, pick_pro) are blank finals filled in by the static block at the end
	 * of the class. Several names here also appear in ViewIds with different values, so an
	 * unqualified static import of both groups leaves those names ambiguous.
	 */
	public static final class StringIds {
		public static final int abc_action_bar_home_description = 2131099648;
		public static final int abc_action_bar_home_description_format = 2131099649;
		public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
		public static final int abc_action_bar_up_description = 2131099651;
		public static final int abc_action_menu_overflow_description = 2131099652;
		public static final int abc_action_mode_done = 2131099653;
		public static final int abc_activity_chooser_view_see_all = 2131099654;
		public static final int abc_activitychooserview_choose_application = 2131099655;
		public static final int abc_capital_off = 2131099656;
		public static final int abc_capital_on = 2131099657;
		public static final int abc_search_hint = 2131099658;
		public static final int abc_searchview_description_clear = 2131099659;
		public static final int abc_searchview_description_query = 2131099660;
		public static final int abc_searchview_description_search = 2131099661;
		public static final int abc_searchview_description_submit = 2131099662;
		public static final int abc_searchview_description_voice = 2131099663;
		public static final int abc_shareactionprovider_share_with = 2131099664;
		public static final int abc_shareactionprovider_share_with_application = 2131099665;
		public static final int abc_toolbar_collapse_description = 2131099666;
		/**
		 * Declared before status_bar_notification_info_overflow, yet its value is one higher
		 * (2131099668 against 2131099667). Here too, declaration order does not track numeric
		 * order.
		 */
		public static final int app_description = 2131099668;
		public static final int status_bar_notification_info_overflow = 2131099667;
		/**
		 * Blank final. Its value, 2131099669, comes from the static block and falls between
		 * app_description (…668) and app_name_lite (…670).
		 */
		public static final int app_name_friendly;
		public static final int app_name_lite = 2131099670;
		public static final int app_name_pro = 2131099671;
		public static final int appbar_scrolling_view_behavior = 2131099672;
		public static final int at_least_one_random = 2131099673;
		public static final int author = 2131099674;
		public static final int bottom_sheet_behavior = 2131099675;
		public static final int buy_all = 2131099676;
		public static final int buy_one = 2131099677;
		public static final int camera_settings = 2131099678;
		public static final int camera_speed_default = 2131099679;
		public static final int character_counter_pattern = 2131099680;
		public static final int config_label = 2131099681;
		/**
		 * The StringIds consume_all, 2131099682. The same name in ViewIds holds 2131558560, so the
		 * enclosing class chosen in a reference decides which value is read.
		 */
		public static final int consume_all = 2131099682;
		public static final int create_shortcut_friendly = 2131099683;
		public static final int create_shortcut_friendly_summary = 2131099684;
		public static final int create_shortcut_result = 2131099685;
		public static final int current = 2131099686;
		public static final int define_roundedimageview = 2131099687;
		/**
		 * An identifier whose value is 2131099688; the text it leads to is not part of this class.
		 */
		public static final int dev_key = 2131099688;
		public static final int developer = 2131099689;
		public static final int developer_info_title = 2131099690;
		public static final int dismiss_text = 2131099691;
		public static final int done = 2131099692;
		public static final int feedback = 2131099693;
		public static final int feedback_friendly = 2131099694;
		public static final int feedback_friendly_summary = 2131099695;
		public static final int feedback_summary = 2131099696;
		public static final int flash_light_mode_default = 2131099697;
		public static final int flash_light_speed_default = 2131099698;
		public static final int free_feature_random_style = 2131099699;
		public static final int get_full = 2131099700;
		/**
		 * String-group get_promo, 2131099701. The view group has its own get_promo with
		 * 2131558513, and a reference needs the right qualifier.
		 */
		public static final int get_promo = 2131099701;
		public static final int get_promo_intro = 2131099702;
		public static final int get_promo_title = 2131099703;
		public static final int get_ultimate = 2131099704;
		public static final int gift_dialog_text = 2131099705;
		public static final int gift_dialog_text_2 = 2131099706;
		/**
		 * Blank final set later to 2131099707, between gift_dialog_text_2 (…706) and go_facebook
		 * (…708). Callers load it at run time rather than having it inlined.
		 */
		public static final int gift_dialog_title;
		public static final int go_facebook = 2131099708;
		public static final int height_mode_default = 2131099709;
		public static final int iab_error = 2131099710;
		public static final int library_roundedimageview_author = 2131099711;
		public static final int library_roundedimageview_authorWebsite = 2131099712;
		public static final int library_roundedimageview_isOpenSource = 2131099713;
		public static final int library_roundedimageview_libraryDescription = 2131099714;
		public static final int library_roundedimageview_libraryName = 2131099715;
		public static final int library_roundedimageview_libraryVersion = 2131099716;
		public static final int library_roundedimageview_libraryWebsite = 2131099717;
		public static final int library_roundedimageview_licenseId = 2131099718;
		public static final int library_roundedimageview_repositoryLink = 2131099719;
		public static final int light_dots_settings = 2131099720;
		public static final int light_flow_settings = 2131099721;
		public static final int movement_settings = 2131099722;
		public static final int no_promo = 2131099723;
		public static final int ok = 2131099724;
		/**
		 * First of four consecutive blank finals, pick_alt_lite through pick_pro. The static block
		 * gives them 2131099725 to 2131099728 in declaration order, filling the gap between ok
		 * (…724) and pole_style_default (…729).
		 */
		public static final int pick_alt_lite;
		public static final int pick_alt_pro;
		public static final int pick_lite;
		public static final int pick_pro;
		public static final int pole_style_default = 2131099729;
		public static final int pref_about_cat = 2131099730;
		public static final int pref_camera_speed = 2131099731;
		public static final int pref_camera_speed_summary = 2131099732;
		public static final int pref_camera_swipe = 2131099733;
		public static final int pref_camera_swipe_summary_off = 2131099734;
		public static final int pref_camera_swipe_summary_on = 2131099735;
		public static final int pref_click_to_unlock = 2131099736;
		public static final int pref_flash_light_mode = 2131099737;
		public static final int pref_flash_light_mode_summary = 2131099738;
		public static final int pref_flash_light_speed = 2131099739;
		public static final int pref_flash_light_speed_summary = 2131099740;
		public static final int pref_go_pro = 2131099741;
		public static final int pref_go_pro_summary = 2131099742;
		public static final int pref_height_mode = 2131099743;
		public static final int pref_height_mode_summary = 2131099744;
		public static final int pref_info_cat = 2131099745;
		public static final int pref_info_cat_summary = 2131099746;
		public static final int pref_light_dots = 2131099747;
		public static final int pref_light_dots_summary_off = 2131099748;
		public static final int pref_light_dots_summary_on = 2131099749;
		public static final int pref_light_dots_touch = 2131099750;
		public static final int pref_light_dots_touch_summary_off = 2131099751;
		public static final int pref_light_dots_touch_summary_on = 2131099752;
		public static final int pref_music_enabled = 2131099753;
		public static final int pref_music_enabled_summary_error = 2131099754;
		public static final int pref_music_enabled_summary_off = 2131099755;
		public static final int pref_music_enabled_summary_on = 2131099756;
		public static final int pref_pole_style = 2131099757;
		public static final int pref_pole_style_summary = 2131099758;
		public static final int pref_random_enabled = 2131099759;
		public static final int pref_random_enabled_summary_off = 2131099760;
		public static final int pref_random_enabled_summary_on = 2131099761;
		public static final int pref_random_flash_frequency = 2131099762;
		public static final int pref_random_flash_frequency_summary = 2131099763;
		public static final int pref_random_move_strength = 2131099764;
		public static final int pref_random_move_strength_summary = 2131099765;
		public static final int pref_random_theme_enabled = 2131099766;
		public static final int pref_random_theme_summary_off = 2131099767;
		public static final int pref_random_theme_summary_on = 2131099768;
		public static final int pref_randomized_style_interval = 2131099769;
		public static final int pref_randomized_style_interval_summary = 2131099770;
		public static final int pref_randomized_style_tap_change = 2131099771;
		public static final int pref_randomized_style_tap_change_summary_off = 2131099772;
		public static final int pref_randomized_style_tap_change_summary_on = 2131099773;
		public static final int pref_shaking_power = 2131099774;
		public static final int pref_shaking_power_summary = 2131099775;
		public static final int pref_upgrade_summary = 2131099776;
		/**
		 * String premium, 2131099777. ViewIds also has a premium field, with value 2131558553.
		 */
		public static final int premium = 2131099777;
		public static final int premium_tip_summary = 2131099778;
		public static final int premium_tip_title = 2131099779;
		public static final int random_flash_frequency_default = 2131099780;
		public static final int random_move_strength_default = 2131099781;
		public static final int random_notice_summary = 2131099782;
		public static final int random_notice_title = 2131099783;
		public static final int random_style_interval_default = 2131099784;
		public static final int randomized_style_default = 2131099785;
		public static final int randomized_style_tap_change_default = 2131099786;
		public static final int rate_friendly = 2131099787;
		public static final int rate_friendly_summary = 2131099788;
		public static final int rate_full = 2131099789;
		public static final int rate_full_summary = 2131099790;
		public static final int set_theme = 2131099791;
		public static final int set_theme_already = 2131099792;
		public static final int set_theme_random = 2131099793;
		public static final int shaking_mode_default = 2131099794;
		/**
		 * String shuffle, 2131099795. Its ViewIds namesake holds 2131558552.
		 */
		public static final int shuffle = 2131099795;
		public static final int style_box_soft_1 = 2131099796;
		public static final int style_box_soft_2 = 2131099797;
		public static final int style_box_soft_3 = 2131099798;
		public static final int style_box_soft_4 = 2131099799;
		public static final int style_box_soft_5 = 2131099800;
		public static final int style_hex_flower_1 = 2131099801;
		public static final int style_hex_soft_1 = 2131099802;
		public static final int style_hex_soft_2 = 2131099803;
		public static final int style_hex_soft_3 = 2131099804;
		public static final int style_hex_soft_4 = 2131099805;
		public static final int style_hex_soft_5 = 2131099806;
		public static final int style_hex_soft_6 = 2131099807;
		public static final int style_hex_soft_android_1 = 2131099808;
		public static final int style_hex_soft_android_2 = 2131099809;
		public static final int style_hex_soft_android_3 = 2131099810;
		public static final int style_hex_soft_android_4 = 2131099811;
		public static final int style_py_1 = 2131099812;
		public static final int style_py_2 = 2131099813;
		public static final int style_py_3 = 2131099814;
		public static final int style_py_4 = 2131099815;
		public static final int style_py_5 = 2131099816;
		public static final int sum_pro = 2131099817;
		public static final int tab1 = 2131099818;
		public static final int tab2 = 2131099819;
		public static final int tab3 = 2131099820;
		public static final int tab_free_settings = 2131099821;
		public static final int tab_get_pro = 2131099822;
		public static final int tell_friend = 2131099823;
		public static final int tell_friend_dialog_title = 2131099824;
		public static final int tell_friend_message_text = 2131099825;
		public static final int tell_friend_summary = 2131099826;
		public static final int theme_settings = 2131099827;
		public static final int title_get_full = 2131099828;
		public static final int title_just_added_to_free = 2131099829;
		public static final int v7_preference_off = 2131099830;
		public static final int v7_preference_on = 2131099831;
		public static final int version = 2131099832;
		public static final int version_summary = 2131099833;
		public static final int wallpaper_name_lite = 2131099834;
		public static final int wallpaper_name_pro = 2131099835;
		/**
		 * The last inline constant, 2131099836, one past wallpaper_name_pro (…835). It is the
		 * highest value in this group.
		 */
		public static final int license_refused = 2131099836;
		static {
			// Assigns the six StringIds blank finals. Java checks that each is assigned exactly
			// once here; removing any line makes the class fail to compile. Because these values
			// are not constant expressions, a switch over string identifiers cannot list any of
			// them as a case.
			app_name_friendly = 2131099669;
			gift_dialog_title = 2131099707;
			// The four pick_ assignments give consecutive values: alt_lite 2131099725, alt_pro
			// 2131099726, lite 2131099727, pro 2131099728.
			pick_alt_lite = 2131099725;
			pick_alt_pro = 2131099726;
			pick_lite = 2131099727;
			pick_pro = 2131099728;
		};
	}
	
	/**
	 * Holds a single integer identifier, and that field is itself assigned in a static block. As a
	 * result, this group exposes no compile-time constant at all.
	 */
	public static final class IntegerIds {
		/**
		 * Blank final. Any read of it from another class loads it at run time and first
		 * initializes IntegerIds.
		 */
		public static final int dev_info_x_more_clicks;
		static {
			// Sets dev_info_x_more_clicks to 2131623936.
			dev_info_x_more_clicks = 2131623936;
		};
	}
	
	/**
	 * Layout identifiers. Their values run upward in declaration order from 2130903040 to
	 * 2130903116. promo_layout is the one field set in the static block, at the end of the class.
	 */
	public static final class LayoutIds {
		public static final int abc_action_bar_title_item = 2130903040;
		public static final int abc_action_bar_up_container = 2130903041;
		public static final int abc_action_bar_view_list_nav_layout = 2130903042;
		public static final int abc_action_menu_item_layout = 2130903043;
		public static final int abc_action_menu_layout = 2130903044;
		public static final int abc_action_mode_bar = 2130903045;
		public static final int abc_action_mode_close_item_material = 2130903046;
		public static final int abc_activity_chooser_view = 2130903047;
		public static final int abc_activity_chooser_view_list_item = 2130903048;
		public static final int abc_alert_dialog_button_bar_material = 2130903049;
		public static final int abc_alert_dialog_material = 2130903050;
		public static final int abc_dialog_title_material = 2130903051;
		public static final int abc_expanded_menu_layout = 2130903052;
		public static final int abc_list_menu_item_checkbox = 2130903053;
		public static final int abc_list_menu_item_icon = 2130903054;
		public static final int abc_list_menu_item_layout = 2130903055;
		public static final int abc_list_menu_item_radio = 2130903056;
		public static final int abc_popup_menu_item_layout = 2130903057;
		public static final int abc_screen_content_include = 2130903058;
		public static final int abc_screen_simple = 2130903059;
		public static final int abc_screen_simple_overlay_action_mode = 2130903060;
		public static final int abc_screen_toolbar = 2130903061;
		public static final int abc_search_dropdown_item_icons_2line = 2130903062;
		public static final int abc_search_view = 2130903063;
		public static final int abc_select_dialog_material = 2130903064;
		/**
		 * Begins a run of base_ layouts whose values, 2130903065 to 2130903073, follow on directly
		 * from abc_select_dialog_material (…064).
		 */
		public static final int base_cross_promo_preference = 2130903065;
		public static final int base_developer_info = 2130903066;
		public static final int base_preference_blank = 2130903067;
		public static final int base_preference_create_shortcut = 2130903068;
		public static final int base_preference_feedback = 2130903069;
		public static final int base_preference_icon = 2130903070;
		public static final int base_preference_list_icon = 2130903071;
		public static final int base_preference_notice = 2130903072;
		public static final int base_preference_rate = 2130903073;
		public static final int cross_promo = 2130903074;
		public static final int design_bottom_sheet_dialog = 2130903075;
		public static final int design_layout_snackbar = 2130903076;
		public static final int design_layout_snackbar_include = 2130903077;
		public static final int design_layout_tab_icon = 2130903078;
		public static final int design_layout_tab_text = 2130903079;
		public static final int design_menu_item_action_area = 2130903080;
		public static final int design_navigation_item = 2130903081;
		public static final int design_navigation_item_header = 2130903082;
		public static final int design_navigation_item_separator = 2130903083;
		public static final int design_navigation_item_subheader = 2130903084;
		public static final int design_navigation_menu = 2130903085;
		public static final int design_navigation_menu_item = 2130903086;
		public static final int litesettings = 2130903087;
		public static final int notification_media_action = 2130903088;
		public static final int notification_media_cancel_action = 2130903089;
		public static final int notification_template_big_media = 2130903090;
		public static final int notification_template_big_media_narrow = 2130903091;
		public static final int notification_template_lines = 2130903092;
		public static final int notification_template_media = 2130903093;
		public static final int notification_template_part_chronometer = 2130903094;
		public static final int notification_template_part_time = 2130903095;
		public static final int preference = 2130903096;
		public static final int preference_category = 2130903097;
		public static final int preference_category_material = 2130903098;
		public static final int preference_dialog_edittext = 2130903099;
		public static final int preference_information = 2130903100;
		public static final int preference_information_material = 2130903101;
		public static final int preference_list_fragment = 2130903102;
		public static final int preference_material = 2130903103;
		public static final int preference_recyclerview = 2130903104;
		public static final int preference_widget_checkbox = 2130903105;
		public static final int preference_widget_switch = 2130903106;
		public static final int preference_widget_switch_compat = 2130903107;
		/**
		 * Blank final set later to 2130903108. That value fills the gap between
		 * preference_widget_switch_compat (…107) and select_dialog_item_material (…109), so the
		 * values of this group stay consecutive.
		 */
		public static final int promo_layout;
		public static final int select_dialog_item_material = 2130903109;
		public static final int select_dialog_multichoice_material = 2130903110;
		public static final int select_dialog_singlechoice_material = 2130903111;
		public static final int settings_activity = 2130903112;
		public static final int settings_bottom_list_item = 2130903113;
		public static final int settings_fragment_page = 2130903114;
		public static final int settings_fragment_prefs = 2130903115;
		public static final int support_simple_spinner_dropdown_item = 2130903116;
		static {
			// The only statement of the LayoutIds static initializer. promo_layout is therefore
			// read at run time and cannot appear as a switch case label.
			promo_layout = 2130903108;
		};
	}
	
	/**
	 * View identifiers, mostly declared in name order with values that do not follow that order.
	 * dismiss is the only blank final here and is assigned at the end. Names such as consume_all,
	 * get_promo, premium and shuffle also exist in StringIds with different numbers.
	 */
	public static final class ViewIds {
		public static final int action0 = 2131558525;
		public static final int action_bar = 2131558493;
		/**
		 * Holds 2131558400, the lowest ViewIds value, even though it is declared third.
		 */
		public static final int action_bar_activity_content = 2131558400;
		public static final int action_bar_container = 2131558492;
		public static final int action_bar_root = 2131558488;
		public static final int action_bar_spinner = 2131558401;
		public static final int action_bar_subtitle = 2131558462;
		public static final int action_bar_title = 2131558461;
		public static final int action_context_bar = 2131558494;
		public static final int action_divider = 2131558529;
		public static final int action_menu_divider = 2131558402;
		public static final int action_menu_presenter = 2131558403;
		public static final int action_mode_bar = 2131558490;
		public static final int action_mode_bar_stub = 2131558489;
		public static final int action_mode_close_button = 2131558463;
		public static final int activity_chooser_view_content = 2131558464;
		public static final int alertTitle = 2131558476;
		public static final int always = 2131558451;
		public static final int beginning = 2131558449;
		public static final int bottom = 2131558429;
		public static final int button = 2131558549;
		public static final int buttonPanel = 2131558471;
		public static final int cancel_action = 2131558526;
		public static final int center = 2131558430;
		public static final int center_horizontal = 2131558431;
		public static final int center_vertical = 2131558432;
		public static final int checkbox = 2131558485;
		public static final int chronometer = 2131558532;
		public static final int clamp = 2131558456;
		public static final int clip_horizontal = 2131558444;
		public static final int clip_vertical = 2131558445;
		public static final int collapseActionView = 2131558452;
		/**
		 * View consume_all, 2131558560, which is the highest value in ViewIds. Passing
		 * StringIds.consume_all (2131099682) where a view identifier is expected yields a
		 * different number, and the compiler cannot catch it because both are plain int.
		 */
		public static final int consume_all = 2131558560;
		public static final int contentPanel = 2131558477;
		public static final int cross_promo_pref = 2131558508;
		public static final int custom = 2131558483;
		public static final int customPanel = 2131558482;
		public static final int decor_content_parent = 2131558491;
		public static final int default_activity_button = 2131558467;
		public static final int description = 2131558556;
		public static final int design_bottom_sheet = 2131558515;
		public static final int design_menu_item_action_area = 2131558522;
		public static final int design_menu_item_action_area_stub = 2131558521;
		public static final int design_menu_item_text = 2131558520;
		public static final int design_navigation_view = 2131558519;
		public static final int disableHome = 2131558414;
		/**
		 * Blank final. The static block gives it 2131558543, between gift_image (…542) and top_bar
		 * (…544).
		 */
		public static final int dismiss;
		public static final int edit_query = 2131558495;
		public static final int end = 2131558433;
		public static final int end_padder = 2131558537;
		public static final int enterAlways = 2131558421;
		public static final int enterAlwaysCollapsed = 2131558422;
		public static final int exitUntilCollapsed = 2131558423;
		public static final int expand_activities_button = 2131558465;
		public static final int expanded_menu = 2131558484;
		public static final int facebook = 2131558509;
		public static final int fill = 2131558446;
		public static final int fill_horizontal = 2131558447;
		public static final int fill_vertical = 2131558434;
		public static final int fixed = 2131558459;
		public static final int full_desc_view = 2131558510;
		public static final int get = 2131558524;
		/**
		 * View get_promo, 2131558513, distinct from StringIds.get_promo (2131099701).
		 */
		public static final int get_promo = 2131558513;
		public static final int gift_image = 2131558542;
		public static final int home = 2131558404;
		public static final int homeAsUp = 2131558415;
		public static final int icon = 2131558469;
		public static final int icon_frame = 2131558538;
		public static final int iconpref = 2131558511;
		public static final int ifRoom = 2131558453;
		public static final int image = 2131558466;
		public static final int info = 2131558536;
		public static final int item_container = 2131558548;
		public static final int item_touch_helper_previous_elevation = 2131558405;
		public static final int items = 2131558554;
		public static final int left = 2131558435;
		public static final int line1 = 2131558530;
		public static final int line3 = 2131558534;
		public static final int list = 2131558540;
		public static final int listMode = 2131558411;
		public static final int list_container = 2131558539;
		public static final int list_item = 2131558468;
		public static final int locked = 2131558550;
		public static final int logo = 2131558545;
		public static final int media_actions = 2131558528;
		public static final int middle = 2131558450;
		public static final int mini = 2131558448;
		public static final int mirror = 2131558457;
		public static final int multiply = 2131558439;
		public static final int navigation_header_container = 2131558518;
		public static final int never = 2131558454;
		public static final int nightsky_promo = 2131558512;
		public static final int none = 2131558416;
		public static final int normal = 2131558412;
		public static final int parallax = 2131558427;
		public static final int parentPanel = 2131558473;
		public static final int pin = 2131558428;
		/**
		 * View premium, 2131558553. It is one more than shuffle (…552), one less than items
		 * (…554), and distinct from StringIds.premium.
		 */
		public static final int premium = 2131558553;
		public static final int preview = 2131558555;
		public static final int price = 2131558557;
		public static final int progress_circular = 2131558406;
		public static final int progress_horizontal = 2131558407;
		public static final int radio = 2131558487;
		public static final int repeat = 2131558458;
		public static final int right = 2131558436;
		public static final int screen = 2131558440;
		public static final int scroll = 2131558424;
		public static final int scrollIndicatorDown = 2131558481;
		public static final int scrollIndicatorUp = 2131558478;
		public static final int scrollView = 2131558479;
		public static final int scrollable = 2131558460;
		public static final int search_badge = 2131558497;
		public static final int search_bar = 2131558496;
		public static final int search_button = 2131558498;
		public static final int search_close_btn = 2131558503;
		public static final int search_edit_frame = 2131558499;
		public static final int search_go_btn = 2131558505;
		public static final int search_mag_icon = 2131558500;
		public static final int search_plate = 2131558501;
		public static final int search_src_text = 2131558502;
		public static final int search_voice_btn = 2131558506;
		public static final int select_dialog_listview = 2131558507;
		public static final int shortcut = 2131558486;
		public static final int showCustom = 2131558417;
		public static final int showHome = 2131558418;
		public static final int showTitle = 2131558419;
		/**
		 * View shuffle, 2131558552, as opposed to StringIds.shuffle (2131099795).
		 */
		public static final int shuffle = 2131558552;
		public static final int snackbar_action = 2131558517;
		public static final int snackbar_text = 2131558516;
		public static final int snap = 2131558425;
		public static final int spacer = 2131558472;
		public static final int split_action_bar = 2131558408;
		public static final int src_atop = 2131558441;
		public static final int src_in = 2131558442;
		public static final int src_over = 2131558443;
		public static final int start = 2131558437;
		public static final int status_bar_latest_event_content = 2131558527;
		public static final int submit_area = 2131558504;
		public static final int switchWidget = 2131558541;
		public static final int tabMode = 2131558413;
		public static final int tabs = 2131558546;
		public static final int text = 2131558535;
		public static final int text2 = 2131558533;
		public static final int textSpacerNoButtons = 2131558480;
		public static final int time = 2131558531;
		/**
		 * title holds 2131558470. alertTitle (2131558476) and title_template (2131558475) are
		 * separate fields with their own values.
		 */
		public static final int title = 2131558470;
		public static final int title_template = 2131558475;
		public static final int top = 2131558438;
		public static final int topPanel = 2131558474;
		public static final int top_bar = 2131558544;
		public static final int touch_outside = 2131558514;
		public static final int ultimate_promo = 2131558523;
		public static final int up = 2131558409;
		public static final int use = 2131558558;
		public static final int useLogo = 2131558420;
		public static final int use_random = 2131558559;
		public static final int used = 2131558551;
		public static final int view_offset_helper = 2131558410;
		public static final int view_pager = 2131558547;
		public static final int withText = 2131558455;
		public static final int wrap_content = 2131558426;
		static {
			// Sets dismiss during ViewIds class initialization. Until a caller first touches
			// ViewIds, none of its static state is initialized. Inline constants are unaffected,
			// because javac already copied them into the callers.
			dismiss = 2131558543;
		};
	}
	
}
