/*
 * AudioFrameUtils is a single shared object that holds constant tables, a few shared helper
 * objects and a set of static helpers. The tables are arrays of attribute resource ids and a
 * sample-count table read by the frame parser. The helpers write and parse the start of an audio
 * frame header, wrap and rethrow failures as Outcome values, sum set hash codes and compare
 * objects while tolerating null. writeFrameHeader emits the seven-byte escaped form that
 * parseEac3Format reads back with a header size of 7. createFailure builds the Outcome.Failure
 * that throwOnFailure unwraps and throws through rethrow. All static state is assigned once in the
 * static initializer and never reassigned.
 */
package androidx.activity;

import coroutines.Symbol;

import java.util.Set;

import media.AudioFrameInfo;
import media.BitstreamReader;
import media.ByteWriter;
import media.ChannelFactory;
import media.EmptyFactory;
import media.SequenceFactory;
import media.WrapperFactory;

import signals.ConsentContainer;
import signals.SignalHolder;
import signals.StateHolder;

import consent.ConsentRegistry;
import consent.PurchaseUpdateCallback;
import consent.StatusCodeProvider;

import intrinsics.KotlinUtils;

import outcome.Outcome;

/**
 * Only currentStatus serves the PurchaseUpdateCallback interface; every other method is static and
 * needs no instance, so the INSTANCE field is the one object normally handed out.
 */
public final class AudioFrameUtils implements PurchaseUpdateCallback {
	/**
	 * Each attribute array lists ids from the platform android.R.attr set and the app's own R.attr
	 * set. An id's position in its array is its index, so inserting, removing or reordering
	 * entries shifts the index of every later attribute for any code that reads them by position.
	 */
	public static final int[] ActionBar = {com.download.whatstatus.R.attr.background,
			com.download.whatstatus.R.attr.backgroundSplit, com.download.whatstatus.R.attr.backgroundStacked,
			com.download.whatstatus.R.attr.contentInsetEnd, com.download.whatstatus.R.attr.contentInsetEndWithActions,
			com.download.whatstatus.R.attr.contentInsetLeft, com.download.whatstatus.R.attr.contentInsetRight,
			com.download.whatstatus.R.attr.contentInsetStart,
			com.download.whatstatus.R.attr.contentInsetStartWithNavigation,
			com.download.whatstatus.R.attr.customNavigationLayout, com.download.whatstatus.R.attr.displayOptions,
			com.download.whatstatus.R.attr.divider, com.download.whatstatus.R.attr.elevation,
			com.download.whatstatus.R.attr.height, com.download.whatstatus.R.attr.hideOnContentScroll,
			com.download.whatstatus.R.attr.homeAsUpIndicator, com.download.whatstatus.R.attr.homeLayout,
			com.download.whatstatus.R.attr.icon, com.download.whatstatus.R.attr.indeterminateProgressStyle,
			com.download.whatstatus.R.attr.itemPadding, com.download.whatstatus.R.attr.logo,
			com.download.whatstatus.R.attr.navigationMode, com.download.whatstatus.R.attr.popupTheme,
			com.download.whatstatus.R.attr.progressBarPadding, com.download.whatstatus.R.attr.progressBarStyle,
			com.download.whatstatus.R.attr.subtitle, com.download.whatstatus.R.attr.subtitleTextStyle,
			com.download.whatstatus.R.attr.title, com.download.whatstatus.R.attr.titleTextStyle};
	/**
	 * These arrays are declared blank-final and get their only assignment in the static
	 * initializer below, so they are all set before any static method can run.
	 */
	public static final int[] ActionBarLayout;
	public static final int[] ActionMenuItemView;
	public static final int[] ActionMode;
	public static final int[] AlertDialog;
	public static final int[] AppCompatImageView;
	public static final int[] AppCompatSeekBar;
	public static final int[] AppCompatTextHelper;
	public static final int[] AppCompatTextView;
	public static final int[] AppCompatTheme;
	public static final int[] ButtonBarLayout;
	public static final int[] CheckedTextView;
	public static final int[] CompoundButton;
	public static final int[] LinearLayoutCompat;
	public static final int[] ListPopupWindow;
	public static final int[] MenuGroup;
	public static final int[] MenuItem;
	public static final int[] MenuView;
	public static final int[] PopupWindow;
	public static final int[] RecycleListView;
	public static final int[] SearchView;
	public static final int[] Spinner;
	public static final int[] SwitchCompat;
	public static final int[] TextAppearance;
	public static final int[] Toolbar;
	public static final int[] View;
	public static final int[] ViewBackgroundHelper;
	public static final int[] ViewStubCompat;
	/**
	 * Holds fourteen sample counts, indexed by the 4-bit frame-rate field in parseEac3Format.
	 * Indices 0 to 13 are reachable, and index 13 is also the only entry used at 44100 Hz.
	 */
	public static final int[] frameSizeTable;
	/**
	 * The four factories and two holders are each built once during class initialization and
	 * shared by every user of these fields; the constructor arguments are passed through as they
	 * stand.
	 */
	public static final WrapperFactory wrapperFactory;
	public static final SequenceFactory sequenceFactory;
	public static final ChannelFactory channelFactory;
	public static final EmptyFactory emptyFactory;
	public static final SignalHolder signalHolder;
	public static final StateHolder stateHolder;
	/**
	 * Created inside the static initializer after every table, so by the time any code can read
	 * INSTANCE the arrays and factories are already assigned.
	 */
	public static final AudioFrameUtils INSTANCE;
	/**
	 * Each marker Symbol is created once, so every reference to REMOVED_TASK or CLOSED_EMPTY
	 * points at the same object.
	 */
	public static final Symbol REMOVED_TASK;
	public static final Symbol CLOSED_EMPTY;

	static {
	    // Assignment order in this block matters only for INSTANCE, which comes after the data it
	    // might rely on; the arrays themselves do not depend on one another.
	    ActionBarLayout = new int[]{android.R.attr.layout_gravity};
	    ActionMenuItemView = new int[]{android.R.attr.minWidth};
	    ActionMode = new int[]{com.download.whatstatus.R.attr.background,
	            com.download.whatstatus.R.attr.backgroundSplit, com.download.whatstatus.R.attr.closeItemLayout,
	            com.download.whatstatus.R.attr.height, com.download.whatstatus.R.attr.subtitleTextStyle,
	            com.download.whatstatus.R.attr.titleTextStyle};
	    AlertDialog = new int[]{android.R.attr.layout, com.download.whatstatus.R.attr.buttonIconDimen,
	            com.download.whatstatus.R.attr.buttonPanelSideLayout, com.download.whatstatus.R.attr.listItemLayout,
	            com.download.whatstatus.R.attr.listLayout, com.download.whatstatus.R.attr.multiChoiceItemLayout,
	            com.download.whatstatus.R.attr.showTitle, com.download.whatstatus.R.attr.singleChoiceItemLayout};
	    AppCompatImageView = new int[]{android.R.attr.src, com.download.whatstatus.R.attr.srcCompat,
	            com.download.whatstatus.R.attr.tint, com.download.whatstatus.R.attr.tintMode};
	    AppCompatSeekBar = new int[]{android.R.attr.thumb, com.download.whatstatus.R.attr.tickMark,
	            com.download.whatstatus.R.attr.tickMarkTint, com.download.whatstatus.R.attr.tickMarkTintMode};
	    AppCompatTextHelper = new int[]{android.R.attr.textAppearance, android.R.attr.drawableTop,
	            android.R.attr.drawableBottom, android.R.attr.drawableLeft, android.R.attr.drawableRight,
	            android.R.attr.drawableStart, android.R.attr.drawableEnd};
	    AppCompatTextView = new int[]{android.R.attr.textAppearance, com.download.whatstatus.R.attr.autoSizeMaxTextSize,
	            com.download.whatstatus.R.attr.autoSizeMinTextSize, com.download.whatstatus.R.attr.autoSizePresetSizes,
	            com.download.whatstatus.R.attr.autoSizeStepGranularity, com.download.whatstatus.R.attr.autoSizeTextType,
	            com.download.whatstatus.R.attr.drawableBottomCompat, com.download.whatstatus.R.attr.drawableEndCompat,
	            com.download.whatstatus.R.attr.drawableLeftCompat, com.download.whatstatus.R.attr.drawableRightCompat,
	            com.download.whatstatus.R.attr.drawableStartCompat, com.download.whatstatus.R.attr.drawableTint,
	            com.download.whatstatus.R.attr.drawableTintMode, com.download.whatstatus.R.attr.drawableTopCompat,
	            com.download.whatstatus.R.attr.emojiCompatEnabled, com.download.whatstatus.R.attr.firstBaselineToTopHeight,
	            com.download.whatstatus.R.attr.fontFamily, com.download.whatstatus.R.attr.fontVariationSettings,
	            com.download.whatstatus.R.attr.lastBaselineToBottomHeight, com.download.whatstatus.R.attr.lineHeight,
	            com.download.whatstatus.R.attr.textAllCaps, com.download.whatstatus.R.attr.textLocale};
	    AppCompatTheme = new int[]{android.R.attr.windowIsFloating, android.R.attr.windowAnimationStyle,
	            com.download.whatstatus.R.attr.actionBarDivider, com.download.whatstatus.R.attr.actionBarItemBackground,
	            com.download.whatstatus.R.attr.actionBarPopupTheme, com.download.whatstatus.R.attr.actionBarSize,
	            com.download.whatstatus.R.attr.actionBarSplitStyle, com.download.whatstatus.R.attr.actionBarStyle,
	            com.download.whatstatus.R.attr.actionBarTabBarStyle, com.download.whatstatus.R.attr.actionBarTabStyle,
	            com.download.whatstatus.R.attr.actionBarTabTextStyle, com.download.whatstatus.R.attr.actionBarTheme,
	            com.download.whatstatus.R.attr.actionBarWidgetTheme, com.download.whatstatus.R.attr.actionButtonStyle,
	            com.download.whatstatus.R.attr.actionDropDownStyle, com.download.whatstatus.R.attr.actionMenuTextAppearance,
	            com.download.whatstatus.R.attr.actionMenuTextColor, com.download.whatstatus.R.attr.actionModeBackground,
	            com.download.whatstatus.R.attr.actionModeCloseButtonStyle,
	            com.download.whatstatus.R.attr.actionModeCloseContentDescription,
	            com.download.whatstatus.R.attr.actionModeCloseDrawable,
	            com.download.whatstatus.R.attr.actionModeCopyDrawable, com.download.whatstatus.R.attr.actionModeCutDrawable,
	            com.download.whatstatus.R.attr.actionModeFindDrawable,
	            com.download.whatstatus.R.attr.actionModePasteDrawable,
	            com.download.whatstatus.R.attr.actionModePopupWindowStyle,
	            com.download.whatstatus.R.attr.actionModeSelectAllDrawable,
	            com.download.whatstatus.R.attr.actionModeShareDrawable,
	            com.download.whatstatus.R.attr.actionModeSplitBackground, com.download.whatstatus.R.attr.actionModeStyle,
	            com.download.whatstatus.R.attr.actionModeTheme, com.download.whatstatus.R.attr.actionModeWebSearchDrawable,
	            com.download.whatstatus.R.attr.actionOverflowButtonStyle,
	            com.download.whatstatus.R.attr.actionOverflowMenuStyle,
	            com.download.whatstatus.R.attr.activityChooserViewStyle,
	            com.download.whatstatus.R.attr.alertDialogButtonGroupStyle,
	            com.download.whatstatus.R.attr.alertDialogCenterButtons, com.download.whatstatus.R.attr.alertDialogStyle,
	            com.download.whatstatus.R.attr.alertDialogTheme, com.download.whatstatus.R.attr.autoCompleteTextViewStyle,
	            com.download.whatstatus.R.attr.borderlessButtonStyle, com.download.whatstatus.R.attr.buttonBarButtonStyle,
	            com.download.whatstatus.R.attr.buttonBarNegativeButtonStyle,
	            com.download.whatstatus.R.attr.buttonBarNeutralButtonStyle,
	            com.download.whatstatus.R.attr.buttonBarPositiveButtonStyle, com.download.whatstatus.R.attr.buttonBarStyle,
	            com.download.whatstatus.R.attr.buttonStyle, com.download.whatstatus.R.attr.buttonStyleSmall,
	            com.download.whatstatus.R.attr.checkboxStyle, com.download.whatstatus.R.attr.checkedTextViewStyle,
	            com.download.whatstatus.R.attr.colorAccent, com.download.whatstatus.R.attr.colorBackgroundFloating,
	            com.download.whatstatus.R.attr.colorButtonNormal, com.download.whatstatus.R.attr.colorControlActivated,
	            com.download.whatstatus.R.attr.colorControlHighlight, com.download.whatstatus.R.attr.colorControlNormal,
	            com.download.whatstatus.R.attr.colorError, com.download.whatstatus.R.attr.colorPrimary,
	            com.download.whatstatus.R.attr.colorPrimaryDark, com.download.whatstatus.R.attr.colorSwitchThumbNormal,
	            com.download.whatstatus.R.attr.controlBackground, com.download.whatstatus.R.attr.dialogCornerRadius,
	            com.download.whatstatus.R.attr.dialogPreferredPadding, com.download.whatstatus.R.attr.dialogTheme,
	            com.download.whatstatus.R.attr.dividerHorizontal, com.download.whatstatus.R.attr.dividerVertical,
	            com.download.whatstatus.R.attr.dropDownListViewStyle,
	            com.download.whatstatus.R.attr.dropdownListPreferredItemHeight,
	            com.download.whatstatus.R.attr.editTextBackground, com.download.whatstatus.R.attr.editTextColor,
	            com.download.whatstatus.R.attr.editTextStyle, com.download.whatstatus.R.attr.homeAsUpIndicator,
	            com.download.whatstatus.R.attr.imageButtonStyle,
	            com.download.whatstatus.R.attr.listChoiceBackgroundIndicator,
	            com.download.whatstatus.R.attr.listChoiceIndicatorMultipleAnimated,
	            com.download.whatstatus.R.attr.listChoiceIndicatorSingleAnimated,
	            com.download.whatstatus.R.attr.listDividerAlertDialog, com.download.whatstatus.R.attr.listMenuViewStyle,
	            com.download.whatstatus.R.attr.listPopupWindowStyle, com.download.whatstatus.R.attr.listPreferredItemHeight,
	            com.download.whatstatus.R.attr.listPreferredItemHeightLarge,
	            com.download.whatstatus.R.attr.listPreferredItemHeightSmall,
	            com.download.whatstatus.R.attr.listPreferredItemPaddingEnd,
	            com.download.whatstatus.R.attr.listPreferredItemPaddingLeft,
	            com.download.whatstatus.R.attr.listPreferredItemPaddingRight,
	            com.download.whatstatus.R.attr.listPreferredItemPaddingStart,
	            com.download.whatstatus.R.attr.panelBackground, com.download.whatstatus.R.attr.panelMenuListTheme,
	            com.download.whatstatus.R.attr.panelMenuListWidth, com.download.whatstatus.R.attr.popupMenuStyle,
	            com.download.whatstatus.R.attr.popupWindowStyle, com.download.whatstatus.R.attr.radioButtonStyle,
	            com.download.whatstatus.R.attr.ratingBarStyle, com.download.whatstatus.R.attr.ratingBarStyleIndicator,
	            com.download.whatstatus.R.attr.ratingBarStyleSmall, com.download.whatstatus.R.attr.searchViewStyle,
	            com.download.whatstatus.R.attr.seekBarStyle, com.download.whatstatus.R.attr.selectableItemBackground,
	            com.download.whatstatus.R.attr.selectableItemBackgroundBorderless,
	            com.download.whatstatus.R.attr.spinnerDropDownItemStyle, com.download.whatstatus.R.attr.spinnerStyle,
	            com.download.whatstatus.R.attr.switchStyle, com.download.whatstatus.R.attr.textAppearanceLargePopupMenu,
	            com.download.whatstatus.R.attr.textAppearanceListItem,
	            com.download.whatstatus.R.attr.textAppearanceListItemSecondary,
	            com.download.whatstatus.R.attr.textAppearanceListItemSmall,
	            com.download.whatstatus.R.attr.textAppearancePopupMenuHeader,
	            com.download.whatstatus.R.attr.textAppearanceSearchResultSubtitle,
	            com.download.whatstatus.R.attr.textAppearanceSearchResultTitle,
	            com.download.whatstatus.R.attr.textAppearanceSmallPopupMenu,
	            com.download.whatstatus.R.attr.textColorAlertDialogListItem,
	            com.download.whatstatus.R.attr.textColorSearchUrl,
	            com.download.whatstatus.R.attr.toolbarNavigationButtonStyle, com.download.whatstatus.R.attr.toolbarStyle,
	            com.download.whatstatus.R.attr.tooltipForegroundColor,
	            com.download.whatstatus.R.attr.tooltipFrameBackground, com.download.whatstatus.R.attr.viewInflaterClass,
	            com.download.whatstatus.R.attr.windowActionBar, com.download.whatstatus.R.attr.windowActionBarOverlay,
	            com.download.whatstatus.R.attr.windowActionModeOverlay,
	            com.download.whatstatus.R.attr.windowFixedHeightMajor,
	            com.download.whatstatus.R.attr.windowFixedHeightMinor, com.download.whatstatus.R.attr.windowFixedWidthMajor,
	            com.download.whatstatus.R.attr.windowFixedWidthMinor, com.download.whatstatus.R.attr.windowMinWidthMajor,
	            com.download.whatstatus.R.attr.windowMinWidthMinor, com.download.whatstatus.R.attr.windowNoTitle};
	    ButtonBarLayout = new int[]{com.download.whatstatus.R.attr.allowStacking};
	    CheckedTextView = new int[]{android.R.attr.checkMark, com.download.whatstatus.R.attr.checkMarkCompat,
	            com.download.whatstatus.R.attr.checkMarkTint, com.download.whatstatus.R.attr.checkMarkTintMode};
	    CompoundButton = new int[]{android.R.attr.button, com.download.whatstatus.R.attr.buttonCompat,
	            com.download.whatstatus.R.attr.buttonTint, com.download.whatstatus.R.attr.buttonTintMode};
	    LinearLayoutCompat = new int[]{android.R.attr.gravity, android.R.attr.orientation, android.R.attr.baselineAligned,
	            android.R.attr.baselineAlignedChildIndex, android.R.attr.weightSum, com.download.whatstatus.R.attr.divider,
	            com.download.whatstatus.R.attr.dividerPadding, com.download.whatstatus.R.attr.measureWithLargestChild,
	            com.download.whatstatus.R.attr.showDividers};
	    ListPopupWindow = new int[]{android.R.attr.dropDownHorizontalOffset, android.R.attr.dropDownVerticalOffset};
	    MenuGroup = new int[]{android.R.attr.enabled, android.R.attr.id, android.R.attr.visible,
	            android.R.attr.menuCategory, android.R.attr.orderInCategory, android.R.attr.checkableBehavior};
	    MenuItem = new int[]{android.R.attr.icon, android.R.attr.enabled, android.R.attr.id,
	            android.R.attr.checked, android.R.attr.visible, android.R.attr.menuCategory, android.R.attr.orderInCategory,
	            android.R.attr.title, android.R.attr.titleCondensed, android.R.attr.alphabeticShortcut,
	            android.R.attr.numericShortcut, android.R.attr.checkable, android.R.attr.onClick,
	            com.download.whatstatus.R.attr.actionLayout, com.download.whatstatus.R.attr.actionProviderClass,
	            com.download.whatstatus.R.attr.actionViewClass, com.download.whatstatus.R.attr.alphabeticModifiers,
	            com.download.whatstatus.R.attr.contentDescription, com.download.whatstatus.R.attr.iconTint,
	            com.download.whatstatus.R.attr.iconTintMode, com.download.whatstatus.R.attr.numericModifiers,
	            com.download.whatstatus.R.attr.showAsAction, com.download.whatstatus.R.attr.tooltipText};
	    MenuView = new int[]{android.R.attr.windowAnimationStyle, android.R.attr.itemTextAppearance,
	            android.R.attr.horizontalDivider, android.R.attr.verticalDivider, android.R.attr.headerBackground,
	            android.R.attr.itemBackground, android.R.attr.itemIconDisabledAlpha,
	            com.download.whatstatus.R.attr.preserveIconSpacing, com.download.whatstatus.R.attr.subMenuArrow};
	    PopupWindow = new int[]{android.R.attr.popupBackground, android.R.attr.popupAnimationStyle,
	            com.download.whatstatus.R.attr.overlapAnchor};
	    RecycleListView = new int[]{com.download.whatstatus.R.attr.paddingBottomNoButtons,
	            com.download.whatstatus.R.attr.paddingTopNoTitle};
	    SearchView = new int[]{android.R.attr.textAppearance, android.R.attr.focusable, android.R.attr.maxWidth,
	            android.R.attr.text, android.R.attr.hint, android.R.attr.inputType, android.R.attr.imeOptions,
	            com.download.whatstatus.R.attr.animateMenuItems, com.download.whatstatus.R.attr.animateNavigationIcon,
	            com.download.whatstatus.R.attr.autoShowKeyboard, com.download.whatstatus.R.attr.closeIcon,
	            com.download.whatstatus.R.attr.commitIcon, com.download.whatstatus.R.attr.defaultQueryHint,
	            com.download.whatstatus.R.attr.goIcon, com.download.whatstatus.R.attr.headerLayout,
	            com.download.whatstatus.R.attr.hideNavigationIcon, com.download.whatstatus.R.attr.iconifiedByDefault,
	            com.download.whatstatus.R.attr.layout, com.download.whatstatus.R.attr.queryBackground,
	            com.download.whatstatus.R.attr.queryHint, com.download.whatstatus.R.attr.searchHintIcon,
	            com.download.whatstatus.R.attr.searchIcon, com.download.whatstatus.R.attr.searchPrefixText,
	            com.download.whatstatus.R.attr.submitBackground, com.download.whatstatus.R.attr.suggestionRowLayout,
	            com.download.whatstatus.R.attr.useDrawerArrowDrawable, com.download.whatstatus.R.attr.voiceIcon};
	    Spinner = new int[]{android.R.attr.entries, android.R.attr.popupBackground, android.R.attr.prompt,
	            android.R.attr.dropDownWidth, com.download.whatstatus.R.attr.popupTheme};
	    SwitchCompat = new int[]{android.R.attr.textOn, android.R.attr.textOff, android.R.attr.thumb,
	            com.download.whatstatus.R.attr.showText, com.download.whatstatus.R.attr.splitTrack,
	            com.download.whatstatus.R.attr.switchMinWidth, com.download.whatstatus.R.attr.switchPadding,
	            com.download.whatstatus.R.attr.switchTextAppearance, com.download.whatstatus.R.attr.thumbTextPadding,
	            com.download.whatstatus.R.attr.thumbTint, com.download.whatstatus.R.attr.thumbTintMode,
	            com.download.whatstatus.R.attr.track, com.download.whatstatus.R.attr.trackTint,
	            com.download.whatstatus.R.attr.trackTintMode};
	    TextAppearance = new int[]{android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
	            android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
	            android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius,
	            android.R.attr.fontFamily, android.R.attr.textFontWeight, com.download.whatstatus.R.attr.fontFamily,
	            com.download.whatstatus.R.attr.fontVariationSettings, com.download.whatstatus.R.attr.textAllCaps,
	            com.download.whatstatus.R.attr.textLocale};
	    Toolbar = new int[]{android.R.attr.gravity, android.R.attr.minHeight,
	            com.download.whatstatus.R.attr.buttonGravity, com.download.whatstatus.R.attr.collapseContentDescription,
	            com.download.whatstatus.R.attr.collapseIcon, com.download.whatstatus.R.attr.contentInsetEnd,
	            com.download.whatstatus.R.attr.contentInsetEndWithActions, com.download.whatstatus.R.attr.contentInsetLeft,
	            com.download.whatstatus.R.attr.contentInsetRight, com.download.whatstatus.R.attr.contentInsetStart,
	            com.download.whatstatus.R.attr.contentInsetStartWithNavigation, com.download.whatstatus.R.attr.logo,
	            com.download.whatstatus.R.attr.logoDescription, com.download.whatstatus.R.attr.maxButtonHeight,
	            com.download.whatstatus.R.attr.menu, com.download.whatstatus.R.attr.navigationContentDescription,
	            com.download.whatstatus.R.attr.navigationIcon, com.download.whatstatus.R.attr.popupTheme,
	            com.download.whatstatus.R.attr.subtitle, com.download.whatstatus.R.attr.subtitleTextAppearance,
	            com.download.whatstatus.R.attr.subtitleTextColor, com.download.whatstatus.R.attr.title,
	            com.download.whatstatus.R.attr.titleMargin, com.download.whatstatus.R.attr.titleMarginBottom,
	            com.download.whatstatus.R.attr.titleMarginEnd, com.download.whatstatus.R.attr.titleMarginStart,
	            com.download.whatstatus.R.attr.titleMarginTop, com.download.whatstatus.R.attr.titleMargins,
	            com.download.whatstatus.R.attr.titleTextAppearance, com.download.whatstatus.R.attr.titleTextColor};
	    View = new int[]{android.R.attr.theme, android.R.attr.focusable,
	            com.download.whatstatus.R.attr.paddingEnd, com.download.whatstatus.R.attr.paddingStart,
	            com.download.whatstatus.R.attr.theme};
	    ViewBackgroundHelper = new int[]{android.R.attr.background, com.download.whatstatus.R.attr.backgroundTint,
	            com.download.whatstatus.R.attr.backgroundTintMode};
	    ViewStubCompat = new int[]{android.R.attr.id, android.R.attr.layout, android.R.attr.inflatedId};
	    // At 48000 Hz, parseEac3Format reads frameSizeTable[frameRateIndex] for indices below 14,
	    // so index 3 gives 1601 and index 8 gives 800, before any per-sequence increment. Changing
	    // a value changes the sample count reported for that index.
	    frameSizeTable = new int[]{2002, 2000, 1920, 1601, 1600, 1001, 1000, 960, 800, 800, 480, 400, 400, 2048};

	    wrapperFactory = new WrapperFactory(1);
	    sequenceFactory = new SequenceFactory(1);
	    channelFactory = new ChannelFactory(1);
	    emptyFactory = new EmptyFactory(0);
	    signalHolder = new SignalHolder();
	    stateHolder = new StateHolder();
	    INSTANCE = new AudioFrameUtils();
	    REMOVED_TASK = new Symbol("REMOVED_TASK", 5);
	    CLOSED_EMPTY = new Symbol("CLOSED_EMPTY", 5);
	}

	// 0xAC40 sync word, 0xFFFF marker, then the size as 24 bits
	public static void writeFrameHeader(int frameSize, ByteWriter writer) {
		// The seven bytes written below fill indices 0 through 6, which matches the length passed
		// to reset.
		writer.reset(7);
		// Java bytes are signed, so -84 is the byte 0xAC and -1 is the byte 0xFF.
		writer.data[0] = -84;
		writer.data[1] = 64;
		// Writing 0xFFFF in the 16-bit size slot tells parseEac3Format to read a 24-bit size next
		// and treat the header as seven bytes long.
		writer.data[2] = -1;
		writer.data[3] = -1;
		// Each shift and mask keeps one byte, high to low. For example, frameSize 70000 (0x011170)
		// becomes 0x01, 0x11 and 0x70. Bits above 24 are dropped, so sizes over 0xFFFFFF wrap.
		writer.data[4] = (byte)(frameSize >> 16 & 0xFF);
		writer.data[5] = (byte)(frameSize >> 8 & 0xFF);
		writer.data[6] = (byte)(frameSize & 0xFF);
	}

	@Override
	public Object currentStatus() {
		StatusCodeProvider verificationStateProvider = ConsentRegistry.provider;
		// The status is fetched again on every call from the object currently held by
		// ConsentContainer.instance; this method caches nothing.
		return ConsentContainer.instance.get().value();
	}

	/**
	 * Wraps the throwable in Outcome.Failure and returns it as a plain Object, the form that
	 * throwOnFailure later checks with instanceof. The parameter is checked under the name
	 * "exception" before wrapping.
	 */
	public static final Object createFailure(Throwable exception) {
		KotlinUtils.checkNotNullParameter(exception, "exception");
		return new Outcome.Failure(exception);
	}

	/**
	 * Returns normally for any result that is not an Outcome.Failure, including null. A failure's
	 * stored exception is thrown as is, checked or not, without being wrapped.
	 */
	public static final void throwOnFailure(Object result) {
		try {
			if (result instanceof Outcome.Failure)
				throw ((Outcome.Failure)result).exception;

		} catch (Throwable ex) {
			// The catch sees the Failure's own exception and passes it to rethrow, which throws
			// that same object. The outer throw is never reached at run time; it only lets the
			// compiler treat this path as ending.
			throw rethrow(ex);
		}
	}

	/**
	 * Calculates the sum of the hash codes of a set of objects.
	 *
	 * @param objects Objects whose hash codes should be summed; null elements count as 0.
	 * @return The sum of the hash codes.
	 */
	public static int sumHashCodes(Set<?> objects) {
		// Addition ignores order, so the result is the same for any iteration order. Overflow
		// wraps silently in int, and an empty set gives 0. This sum matches the java.util.Set
		// hashCode contract, where null counts as 0.
		int sum = 0;
		for (Object object : objects) {
			sum += (object == null) ? 0 : object.hashCode();
		}
		return sum;
	}

	/**
	 * Consumes bits from the reader's current position, which must be the start of a frame header.
	 * The reader is left just past the frame-rate field, and the returned AudioFrameInfo carries
	 * the sample rate, the total frame size in bytes and the sample count.
	 */
	public static AudioFrameInfo parseEac3Format(BitstreamReader data) {
		int syncWord = data.readBits(16);
		// A 16-bit value of 0xFFFF is an escape meaning the real size follows in 24 bits, which is
		// the form writeFrameHeader produces.
		int frameSize = data.readBits(16);
		int headerSize;
		if (frameSize == 0xffff) {
			frameSize = data.readBits(24);
			headerSize = 7;
		} else {
			headerSize = 4;
		}
		// The returned size includes the header. For example, a 16-bit size of 256 gives 260,
		// while the escaped form with a 24-bit size of 70000 gives 70007.
		frameSize += headerSize;
		// the 0xAC41 sync word adds two bytes to the frame
		if (syncWord == 0xAC41) {
			// Applied after the header is added, so the 256-byte example above with sync word
			// 0xAC41 becomes 262. Any other sync value adds nothing.
			frameSize += 2;
		}
		// The version value is read only to decide whether continuation bits follow; neither it
		// nor the continuation chunks are stored.
		int bitstreamVersion = data.readBits(2);
		int sampleCount = 0;
		if (bitstreamVersion == 3) {
			// variable-length continuation of the version field
			do {
				// Each pass discards a 2-bit chunk and then reads one flag bit, looping while that
				// flag is set, so the reader lands after the last chunk however many there are.
				data.readBits(2);
			} while (data.readBit());
		}
		// Only the low ten bits of a frame counter are read; its value mod 5 chooses the
		// sample-count increment below.
		int sequenceCounter = data.readBits(10);
		// The && short-circuits, so the 3-bit field is read only when the flag bit is set, and 2
		// more bits are skipped only when that field is nonzero. Reordering these reads would
		// desynchronize every later field.
		if (data.readBit() && data.readBits(3) > 0) {
			data.skipBits(2);
		}
		// A single bit selects between the two supported rates: 1 gives 48000 and 0 gives 44100.
		int sampleRate = data.readBit() ? 48000 : 44100;
		int frameRateIndex = data.readBits(4);
		// At 44100 Hz, only frame-rate index 13 produces a count, frameSizeTable[13]. Every other
		// index, and indices 14 and 15 at 48000 Hz, leave sampleCount at 0.
		if (sampleRate == 44100 && frameRateIndex == 13) {
			sampleCount = frameSizeTable[13];
		} else if (sampleRate == 48000 && frameRateIndex < 14) {
			sampleCount = frameSizeTable[frameRateIndex];
			// some frame rates alternate their sample count over a five-frame sequence
			switch (sequenceCounter % 5) {
				case 1:
				case 3:
					if (frameRateIndex == 3 || frameRateIndex == 8) {
						sampleCount++;
					}
					break;
				case 2:
					if (frameRateIndex == 8 || frameRateIndex == 11) {
						sampleCount++;
					}
					break;
				case 4:
					if (frameRateIndex == 3 || frameRateIndex == 8 || frameRateIndex == 11) {
						sampleCount++;
					}
					break;
				// A remainder of 0 keeps the table value for every index, as do all indices not
				// named in the cases.
				default:
					break;
			}
		}
		return new AudioFrameInfo(sampleRate, frameSize, sampleCount);
	}

	/**
	 * The unchecked cast to the type variable T is erased at run time, so the original throwable
	 * is thrown unchanged even when it is a checked exception. The caller infers T as an unchecked
	 * type and needs no throws clause.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable)
			throws T
	{
		// No value is ever returned; the RuntimeException return type exists so callers can write
		// throw rethrow(x) and have the compiler accept that the path ends.
		throw (T) paramThrowable;
	}

	/**
	 * Returns true for the same reference or two nulls, and false when only a is null. Otherwise
	 * the result is a.equals(b), so the outcome for a non-null a and a null b depends on that
	 * class's equals.
	 */
	public static boolean objectsEqual(Object a, Object b) {
		// The reference check comes first, which makes two nulls equal and skips the equals call
		// when both arguments are the same object.
		if (a != b) {
			if (a == null) {
				return false;
			}
			if (!a.equals(b)) {
				return false;
			}
		}
		return true;
	}
}
