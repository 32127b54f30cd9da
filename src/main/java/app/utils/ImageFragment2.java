/*
 * Groups Android attribute-id arrays, hex conversion helpers, a counter that stops at zero, two
 * index mappers and a reflective setter for a View's visibility bits, together with
 * implementations of several callback interfaces. Every field is static, so instance methods share
 * no per-object state and the three static instances behave the same. The attribute arrays hold
 * ids, not values, and a TypedArray read against one of them is indexed by position in that array,
 * so the order of each array matters. setViewVisibility looks up its reflective field once and
 * reuses the cached result, whether or not the lookup succeeded.
 */
package app.utils;

import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import j3.d0_2;
import j3.n_2;
import k3.b_2;
import k3.c_2;

import s7.ea_2;

import y7.b2_2;
import y7.c2_2;
import y7.d2_2;

import java.lang.reflect.Field;
import java.util.List;

/**
 * The class declares no instance fields, so the interfaces it implements are served by the methods
 * at the end, whose results depend only on arguments and static state, never on which instance is
 * called.
 */
public class ImageFragment2 implements d0_2, r9.g_2, sa.f_2, PurchasesUpdatedListener, b2_2 {

    /**
     * Mixes framework ids from android.R.attr with ids from the app's own R.attr. Entries from the
     * two namespaces are distinct ids even when their names match, as with the app's elevation
     * here and android.R.attr.elevation in bottomSheetAttrs.
     */
    public static final int[] appBarLayoutAttrs = {
            android.R.attr.background, android.R.attr.touchscreenBlocksFocus, android.R.attr.keyboardNavigationCluster,
            com.download.whatstatus.R.attr.elevation, com.download.whatstatus.R.attr.expanded, com.download.whatstatus.R.attr.liftOnScroll,
            com.download.whatstatus.R.attr.liftOnScrollColor, com.download.whatstatus.R.attr.liftOnScrollTargetViewId,
            com.download.whatstatus.R.attr.statusBarForeground
    };

    /**
     * Three entries, so valid positions for reading values against it are 0 to 2. Adding or
     * removing an id shifts the position of every later entry.
     */
    public static final int[] appBarLayoutScrollAttrs = {
            com.download.whatstatus.R.attr.layout_scrollEffect, com.download.whatstatus.R.attr.layout_scrollFlags,
            com.download.whatstatus.R.attr.layout_scrollInterpolator
    };

    /**
     * Every entry here comes from the app's namespace, unlike the arrays that begin with
     * android.R.attr ids.
     */
    public static final int[] badgeAttrs = {
            com.download.whatstatus.R.attr.backgroundColor, com.download.whatstatus.R.attr.badgeGravity,
            com.download.whatstatus.R.attr.badgeRadius, com.download.whatstatus.R.attr.badgeTextColor, com.download.whatstatus.R.attr.badgeWidePadding,
            com.download.whatstatus.R.attr.badgeWithTextRadius, com.download.whatstatus.R.attr.horizontalOffset,
            com.download.whatstatus.R.attr.horizontalOffsetWithText, com.download.whatstatus.R.attr.maxCharacterCount,
            com.download.whatstatus.R.attr.number, com.download.whatstatus.R.attr.verticalOffset, com.download.whatstatus.R.attr.verticalOffsetWithText
    };

    /**
     * The first five ids, maxWidth through behavior_draggable, sit at the same positions 0 to 4 as
     * in sheetShapeAttrs, so those five indexes mean the same attribute in either array.
     */
    public static final int[] bottomSheetAttrs = {
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.download.whatstatus.R.attr.backgroundTint,
            com.download.whatstatus.R.attr.behavior_draggable, com.download.whatstatus.R.attr.behavior_expandedOffset, com.download.whatstatus.R.attr.behavior_fitToContents,
            com.download.whatstatus.R.attr.behavior_halfExpandedRatio, com.download.whatstatus.R.attr.behavior_hideable, com.download.whatstatus.R.attr.behavior_peekHeight,
            com.download.whatstatus.R.attr.behavior_saveFlags, com.download.whatstatus.R.attr.behavior_significantVelocityThreshold, com.download.whatstatus.R.attr.behavior_skipCollapsed,
            com.download.whatstatus.R.attr.gestureInsetBottomIgnored, com.download.whatstatus.R.attr.marginLeftSystemWindowInsets, com.download.whatstatus.R.attr.marginRightSystemWindowInsets,
            com.download.whatstatus.R.attr.marginTopSystemWindowInsets, com.download.whatstatus.R.attr.paddingBottomSystemWindowInsets, com.download.whatstatus.R.attr.paddingLeftSystemWindowInsets,
            com.download.whatstatus.R.attr.paddingRightSystemWindowInsets, com.download.whatstatus.R.attr.paddingTopSystemWindowInsets, com.download.whatstatus.R.attr.shapeAppearance,
            com.download.whatstatus.R.attr.shapeAppearanceOverlay, com.download.whatstatus.R.attr.shouldRemoveExpandedCorners
    };

    /**
     * The first seven entries are framework ids, so app attributes start at position 7 with
     * checkedIcon.
     */
    public static final int[] chipAttrs = {
            android.R.attr.textAppearance, android.R.attr.textSize, android.R.attr.textColor,
            android.R.attr.ellipsize, android.R.attr.maxWidth, android.R.attr.text, android.R.attr.checkable,
            com.download.whatstatus.R.attr.checkedIcon, com.download.whatstatus.R.attr.checkedIconEnabled, com.download.whatstatus.R.attr.checkedIconTint, com.download.whatstatus.R.attr.checkedIconVisible, com.download.whatstatus.R.attr.chipBackgroundColor,
            com.download.whatstatus.R.attr.chipCornerRadius, com.download.whatstatus.R.attr.chipEndPadding, com.download.whatstatus.R.attr.chipIcon, com.download.whatstatus.R.attr.chipIconEnabled,
            com.download.whatstatus.R.attr.chipIconSize, com.download.whatstatus.R.attr.chipIconTint, com.download.whatstatus.R.attr.chipIconVisible, com.download.whatstatus.R.attr.chipMinHeight, com.download.whatstatus.R.attr.chipMinTouchTargetSize,
            com.download.whatstatus.R.attr.chipStartPadding, com.download.whatstatus.R.attr.chipStrokeColor, com.download.whatstatus.R.attr.chipStrokeWidth, com.download.whatstatus.R.attr.chipSurfaceColor, com.download.whatstatus.R.attr.closeIcon,
            com.download.whatstatus.R.attr.closeIconEnabled, com.download.whatstatus.R.attr.closeIconEndPadding, com.download.whatstatus.R.attr.closeIconSize, com.download.whatstatus.R.attr.closeIconStartPadding,
            com.download.whatstatus.R.attr.closeIconTint, com.download.whatstatus.R.attr.closeIconVisible, com.download.whatstatus.R.attr.ensureMinTouchTargetSize, com.download.whatstatus.R.attr.hideMotionSpec,
            com.download.whatstatus.R.attr.iconEndPadding, com.download.whatstatus.R.attr.iconStartPadding, com.download.whatstatus.R.attr.rippleColor, com.download.whatstatus.R.attr.shapeAppearance, com.download.whatstatus.R.attr.shapeAppearanceOverlay,
            com.download.whatstatus.R.attr.showMotionSpec, com.download.whatstatus.R.attr.textEndPadding, com.download.whatstatus.R.attr.textStartPadding
    };

    public static final int[] clockFaceAttrs = {
            com.download.whatstatus.R.attr.clockFaceBackgroundColor, com.download.whatstatus.R.attr.clockNumberTextColor
    };

    /**
     * materialCircleRadius sits at position 1 here but alone at position 0 in circleRadiusAttrs,
     * so the same attribute has a different index depending on the array.
     */
    public static final int[] clockHandAttrs = {
            com.download.whatstatus.R.attr.clockHandColor, com.download.whatstatus.R.attr.materialCircleRadius, com.download.whatstatus.R.attr.selectorSize
    };

    public static final int[] floatingButtonAttrs = {
            com.download.whatstatus.R.attr.behavior_autoHide, com.download.whatstatus.R.attr.behavior_autoShrink
    };

    /**
     * A one-entry subset of floatingButtonAttrs, with behavior_autoHide at position 0 in both
     * arrays.
     */
    public static final int[] autoHideAttrs = {
            com.download.whatstatus.R.attr.behavior_autoHide
    };

    public static final int[] foregroundAttrs = {
            android.R.attr.foreground, android.R.attr.foregroundGravity, com.download.whatstatus.R.attr.foregroundInsidePadding
    };

    /**
     * The four insets are listed bottom, end, start, top, and their positions follow this listing
     * rather than any visual order.
     */
    public static final int[] insetDrawableAttrs = {
            com.download.whatstatus.R.attr.backgroundInsetBottom, com.download.whatstatus.R.attr.backgroundInsetEnd,
            com.download.whatstatus.R.attr.backgroundInsetStart, com.download.whatstatus.R.attr.backgroundInsetTop
    };

    public static final int[] autoCompleteAttrs = {
            android.R.attr.inputType, android.R.attr.popupElevation, com.download.whatstatus.R.attr.simpleItemLayout, com.download.whatstatus.R.attr.simpleItemSelectedColor,
            com.download.whatstatus.R.attr.simpleItemSelectedRippleColor, com.download.whatstatus.R.attr.simpleItems
    };

    /**
     * checkable is the last framework attribute, at position 5, and the app attributes begin at
     * position 6 with backgroundTint.
     */
    public static final int[] materialButtonAttrs = {
            android.R.attr.background, android.R.attr.insetLeft, android.R.attr.insetRight,
            android.R.attr.insetTop, android.R.attr.insetBottom, android.R.attr.checkable,
            com.download.whatstatus.R.attr.backgroundTint, com.download.whatstatus.R.attr.backgroundTintMode, com.download.whatstatus.R.attr.cornerRadius, com.download.whatstatus.R.attr.elevation,
            com.download.whatstatus.R.attr.icon, com.download.whatstatus.R.attr.iconGravity, com.download.whatstatus.R.attr.iconPadding, com.download.whatstatus.R.attr.iconSize, com.download.whatstatus.R.attr.iconTint,
            com.download.whatstatus.R.attr.iconTintMode, com.download.whatstatus.R.attr.rippleColor, com.download.whatstatus.R.attr.shapeAppearance, com.download.whatstatus.R.attr.shapeAppearanceOverlay,
            com.download.whatstatus.R.attr.strokeColor, com.download.whatstatus.R.attr.strokeWidth, com.download.whatstatus.R.attr.toggleCheckedStateOnClick
    };

    public static final int[] buttonToggleGroupAttrs = {
            android.R.attr.enabled, com.download.whatstatus.R.attr.checkedButton, com.download.whatstatus.R.attr.selectionRequired, com.download.whatstatus.R.attr.singleSelection
    };

    public static final int[] materialCalendarAttrs = {
            android.R.attr.windowFullscreen, com.download.whatstatus.R.attr.dayInvalidStyle, com.download.whatstatus.R.attr.daySelectedStyle,
            com.download.whatstatus.R.attr.dayStyle, com.download.whatstatus.R.attr.dayTodayStyle, com.download.whatstatus.R.attr.nestedScrollable,
            com.download.whatstatus.R.attr.rangeFillColor, com.download.whatstatus.R.attr.yearSelectedStyle, com.download.whatstatus.R.attr.yearStyle, com.download.whatstatus.R.attr.yearTodayStyle
    };

    public static final int[] navigationItemAttrs = {
            android.R.attr.insetLeft, android.R.attr.insetRight, android.R.attr.insetTop, android.R.attr.insetBottom,
            com.download.whatstatus.R.attr.itemFillColor, com.download.whatstatus.R.attr.itemShapeAppearance,
            com.download.whatstatus.R.attr.itemShapeAppearanceOverlay, com.download.whatstatus.R.attr.itemStrokeColor,
            com.download.whatstatus.R.attr.itemStrokeWidth, com.download.whatstatus.R.attr.itemTextColor
    };

    public static final int[] materialCheckBoxAttrs = {
            android.R.attr.button, com.download.whatstatus.R.attr.buttonCompat, com.download.whatstatus.R.attr.buttonIcon, com.download.whatstatus.R.attr.buttonIconTint,
            com.download.whatstatus.R.attr.buttonIconTintMode, com.download.whatstatus.R.attr.buttonTint, com.download.whatstatus.R.attr.centerIfNoTextEnabled, com.download.whatstatus.R.attr.checkedState,
            com.download.whatstatus.R.attr.errorAccessibilityLabel, com.download.whatstatus.R.attr.errorShown, com.download.whatstatus.R.attr.useMaterialThemeColors
    };

    /**
     * Shares buttonTint and useMaterialThemeColors with materialCheckBoxAttrs, but at positions 0
     * and 1 here rather than 5 and 10 there.
     */
    public static final int[] checkBoxTintAttrs = {
            com.download.whatstatus.R.attr.buttonTint, com.download.whatstatus.R.attr.useMaterialThemeColors
    };

    public static final int[] shapeAppearanceAttrs = {
            com.download.whatstatus.R.attr.shapeAppearance, com.download.whatstatus.R.attr.shapeAppearanceOverlay
    };

    /**
     * Holds lineHeight twice, the framework id at position 1 and the app id at position 2, so the
     * value can be read under either namespace.
     */
    public static final int[] letterSpacingLineHeightAttrs = {
            android.R.attr.letterSpacing, android.R.attr.lineHeight, com.download.whatstatus.R.attr.lineHeight
    };

    /**
     * Same last two entries as letterSpacingLineHeightAttrs. Only position 0 differs, holding
     * textAppearance instead of letterSpacing.
     */
    public static final int[] textLineHeightAttrs = {
            android.R.attr.textAppearance, android.R.attr.lineHeight, com.download.whatstatus.R.attr.lineHeight
    };

    public static final int[] toolbarLogoAttrs = {
            com.download.whatstatus.R.attr.logoAdjustViewBounds, com.download.whatstatus.R.attr.logoScaleType,
            com.download.whatstatus.R.attr.navigationIconTint, com.download.whatstatus.R.attr.subtitleCentered, com.download.whatstatus.R.attr.titleCentered
    };

    public static final int[] circleRadiusAttrs = {
            com.download.whatstatus.R.attr.materialCircleRadius
    };

    public static final int[] overlapTopAttrs = {
            com.download.whatstatus.R.attr.behavior_overlapTop
    };

    /**
     * cornerFamily and cornerSize come before their per-corner variants, and each group lists the
     * corners as bottom-left, bottom-right, top-left, top-right.
     */
    public static final int[] shapeCornerAttrs = {
            com.download.whatstatus.R.attr.cornerFamily, com.download.whatstatus.R.attr.cornerFamilyBottomLeft, com.download.whatstatus.R.attr.cornerFamilyBottomRight,
            com.download.whatstatus.R.attr.cornerFamilyTopLeft, com.download.whatstatus.R.attr.cornerFamilyTopRight, com.download.whatstatus.R.attr.cornerSize,
            com.download.whatstatus.R.attr.cornerSizeBottomLeft, com.download.whatstatus.R.attr.cornerSizeBottomRight, com.download.whatstatus.R.attr.cornerSizeTopLeft, com.download.whatstatus.R.attr.cornerSizeTopRight
    };

    public static final int[] sheetShapeAttrs = {
            android.R.attr.maxWidth, android.R.attr.maxHeight, android.R.attr.elevation, com.download.whatstatus.R.attr.backgroundTint,
            com.download.whatstatus.R.attr.behavior_draggable, com.download.whatstatus.R.attr.coplanarSiblingViewId, com.download.whatstatus.R.attr.shapeAppearance,
            com.download.whatstatus.R.attr.shapeAppearanceOverlay
    };

    public static final int[] snackbarAttrs = {
            android.R.attr.maxWidth, com.download.whatstatus.R.attr.actionTextColorAlpha, com.download.whatstatus.R.attr.animationMode, com.download.whatstatus.R.attr.backgroundOverlayColorAlpha,
            com.download.whatstatus.R.attr.backgroundTint, com.download.whatstatus.R.attr.backgroundTintMode, com.download.whatstatus.R.attr.elevation, com.download.whatstatus.R.attr.maxActionInlineWidth,
            com.download.whatstatus.R.attr.shapeAppearance, com.download.whatstatus.R.attr.shapeAppearanceOverlay
    };

    public static final int[] tabLayoutAttrs = {
            com.download.whatstatus.R.attr.tabBackground, com.download.whatstatus.R.attr.tabContentStart, com.download.whatstatus.R.attr.tabGravity, com.download.whatstatus.R.attr.tabIconTint,
            com.download.whatstatus.R.attr.tabIconTintMode, com.download.whatstatus.R.attr.tabIndicator, com.download.whatstatus.R.attr.tabIndicatorAnimationDuration, com.download.whatstatus.R.attr.tabIndicatorAnimationMode,
            com.download.whatstatus.R.attr.tabIndicatorColor, com.download.whatstatus.R.attr.tabIndicatorFullWidth, com.download.whatstatus.R.attr.tabIndicatorGravity, com.download.whatstatus.R.attr.tabIndicatorHeight,
            com.download.whatstatus.R.attr.tabInlineLabel, com.download.whatstatus.R.attr.tabMaxWidth, com.download.whatstatus.R.attr.tabMinWidth, com.download.whatstatus.R.attr.tabMode, com.download.whatstatus.R.attr.tabPadding,
            com.download.whatstatus.R.attr.tabPaddingBottom, com.download.whatstatus.R.attr.tabPaddingEnd, com.download.whatstatus.R.attr.tabPaddingStart, com.download.whatstatus.R.attr.tabPaddingTop,
            com.download.whatstatus.R.attr.tabRippleColor, com.download.whatstatus.R.attr.tabSelectedTextAppearance, com.download.whatstatus.R.attr.tabSelectedTextColor,
            com.download.whatstatus.R.attr.tabTextAppearance, com.download.whatstatus.R.attr.tabTextColor, com.download.whatstatus.R.attr.tabUnboundedRipple
    };

    /**
     * The first twelve entries are framework ids. fontFamily appears twice, as a framework id at
     * position 10 and as an app id at position 12.
     */
    public static final int[] textAppearanceAttrs = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor, android.R.attr.shadowDx,
            android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
            com.download.whatstatus.R.attr.fontFamily, com.download.whatstatus.R.attr.fontVariationSettings, com.download.whatstatus.R.attr.textAllCaps, com.download.whatstatus.R.attr.textLocale
    };

    public static final int[] textInputFocusAttrs = {
            com.download.whatstatus.R.attr.textInputLayoutFocusedRectEnabled
    };

    /**
     * The framework ids come first, at positions 0 to 6 ending with minEms. They are followed by
     * the app's box, counter, end icon, error, helper, hint, password toggle, placeholder, prefix,
     * shape, start icon and suffix attributes.
     */
    public static final int[] textInputLayoutAttrs = {
            android.R.attr.enabled, android.R.attr.textColorHint, android.R.attr.maxWidth, android.R.attr.minWidth,
            android.R.attr.hint, android.R.attr.maxEms, android.R.attr.minEms, com.download.whatstatus.R.attr.boxBackgroundColor,
            com.download.whatstatus.R.attr.boxBackgroundMode, com.download.whatstatus.R.attr.boxCollapsedPaddingTop, com.download.whatstatus.R.attr.boxCornerRadiusBottomEnd,
            com.download.whatstatus.R.attr.boxCornerRadiusBottomStart, com.download.whatstatus.R.attr.boxCornerRadiusTopEnd, com.download.whatstatus.R.attr.boxCornerRadiusTopStart,
            com.download.whatstatus.R.attr.boxStrokeColor, com.download.whatstatus.R.attr.boxStrokeErrorColor, com.download.whatstatus.R.attr.boxStrokeWidth,
            com.download.whatstatus.R.attr.boxStrokeWidthFocused, com.download.whatstatus.R.attr.counterEnabled, com.download.whatstatus.R.attr.counterMaxLength,
            com.download.whatstatus.R.attr.counterOverflowTextAppearance, com.download.whatstatus.R.attr.counterOverflowTextColor, com.download.whatstatus.R.attr.counterTextAppearance,
            com.download.whatstatus.R.attr.counterTextColor, com.download.whatstatus.R.attr.endIconCheckable, com.download.whatstatus.R.attr.endIconContentDescription,
            com.download.whatstatus.R.attr.endIconDrawable, com.download.whatstatus.R.attr.endIconMinSize, com.download.whatstatus.R.attr.endIconMode, com.download.whatstatus.R.attr.endIconScaleType,
            com.download.whatstatus.R.attr.endIconTint, com.download.whatstatus.R.attr.endIconTintMode, com.download.whatstatus.R.attr.errorAccessibilityLiveRegion,
            com.download.whatstatus.R.attr.errorContentDescription, com.download.whatstatus.R.attr.errorEnabled, com.download.whatstatus.R.attr.errorIconDrawable,
            com.download.whatstatus.R.attr.errorIconTint, com.download.whatstatus.R.attr.errorIconTintMode, com.download.whatstatus.R.attr.errorTextAppearance, com.download.whatstatus.R.attr.errorTextColor,
            com.download.whatstatus.R.attr.expandedHintEnabled, com.download.whatstatus.R.attr.helperText, com.download.whatstatus.R.attr.helperTextEnabled,
            com.download.whatstatus.R.attr.helperTextTextAppearance, com.download.whatstatus.R.attr.helperTextTextColor, com.download.whatstatus.R.attr.hintAnimationEnabled,
            com.download.whatstatus.R.attr.hintEnabled, com.download.whatstatus.R.attr.hintTextAppearance, com.download.whatstatus.R.attr.hintTextColor,
            com.download.whatstatus.R.attr.passwordToggleContentDescription, com.download.whatstatus.R.attr.passwordToggleDrawable, com.download.whatstatus.R.attr.passwordToggleEnabled,
            com.download.whatstatus.R.attr.passwordToggleTint, com.download.whatstatus.R.attr.passwordToggleTintMode, com.download.whatstatus.R.attr.placeholderText,
            com.download.whatstatus.R.attr.placeholderTextAppearance, com.download.whatstatus.R.attr.placeholderTextColor, com.download.whatstatus.R.attr.prefixText,
            com.download.whatstatus.R.attr.prefixTextAppearance, com.download.whatstatus.R.attr.prefixTextColor, com.download.whatstatus.R.attr.shapeAppearance,
            com.download.whatstatus.R.attr.shapeAppearanceOverlay, com.download.whatstatus.R.attr.startIconCheckable, com.download.whatstatus.R.attr.startIconContentDescription,
            com.download.whatstatus.R.attr.startIconDrawable, com.download.whatstatus.R.attr.startIconMinSize, com.download.whatstatus.R.attr.startIconScaleType,
            com.download.whatstatus.R.attr.startIconTint, com.download.whatstatus.R.attr.startIconTintMode, com.download.whatstatus.R.attr.suffixText,
            com.download.whatstatus.R.attr.suffixTextAppearance, com.download.whatstatus.R.attr.suffixTextColor
    };

    public static final int[] materialThemeAttrs = {
            android.R.attr.textAppearance, com.download.whatstatus.R.attr.enforceMaterialTheme, com.download.whatstatus.R.attr.enforceTextAppearance
    };

    /**
     * alpha and lStar appear in both namespaces: as framework ids at positions 1 and 2, and as app
     * ids at positions 3 and 4.
     */
    public static final int[] colorAttrs = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar,
            com.download.whatstatus.R.attr.alpha, com.download.whatstatus.R.attr.lStar
    };

    public static final int[] fontProviderAttrs = {
            com.download.whatstatus.R.attr.fontProviderAuthority, com.download.whatstatus.R.attr.fontProviderCerts,
            com.download.whatstatus.R.attr.fontProviderFetchStrategy, com.download.whatstatus.R.attr.fontProviderFetchTimeout,
            com.download.whatstatus.R.attr.fontProviderPackage, com.download.whatstatus.R.attr.fontProviderQuery,
            com.download.whatstatus.R.attr.fontProviderSystemFontFamily
    };

    /**
     * Five framework ids followed by five app ids with matching names. The app block is ordered
     * font, fontStyle, fontVariationSettings, fontWeight, ttcIndex, unlike the framework order, so
     * equal names do not imply equal offsets within the two blocks.
     */
    public static final int[] fontAttrs = {
            android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle,
            android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.download.whatstatus.R.attr.font,
            com.download.whatstatus.R.attr.fontStyle, com.download.whatstatus.R.attr.fontVariationSettings,
            com.download.whatstatus.R.attr.fontWeight, com.download.whatstatus.R.attr.ttcIndex
    };

    /**
     * Holds only framework ids. The start and end colours come first, and centerColor sits later,
     * at position 7.
     */
    public static final int[] gradientAttrs = {
            android.R.attr.startColor, android.R.attr.endColor, android.R.attr.type, android.R.attr.centerX,
            android.R.attr.centerY, android.R.attr.gradientRadius, android.R.attr.tileMode, android.R.attr.centerColor,
            android.R.attr.startX, android.R.attr.startY, android.R.attr.endX, android.R.attr.endY
    };

    public static final int[] gradientColorAttrs = {
            android.R.attr.color, android.R.attr.offset
    };

    public static final int[] viewTagAttrs = {
            android.R.attr.name, android.R.attr.id, android.R.attr.tag
    };

    /**
     * Omits id from viewTagAttrs, so tag moves from position 2 there to position 1 here.
     */
    public static final int[] viewNameAttrs = {
            android.R.attr.name, android.R.attr.tag
    };

    public static final char[] upperHexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * bytesToHex indexes this table with a 4-bit value from 0 to 15, which is why it has exactly
     * sixteen entries.
     */
    public static final char[] lowerHexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * The three shared instances are interchangeable, because the class has no per-instance fields
     * for them to differ in.
     */
    public static final ImageFragment2 defaultInstance = new ImageFragment2();

    public static final ImageFragment2 altInstance = new ImageFragment2();

    /**
     * Two framework ids, minWidth and minHeight, are followed by eleven app ids covering card
     * background, corner radius, elevation, padding behaviour and content padding.
     */
    public static final int[] cardViewAttrs = {
            android.R.attr.minWidth, android.R.attr.minHeight,
            com.download.whatstatus.R.attr.cardBackgroundColor, com.download.whatstatus.R.attr.cardCornerRadius,
            com.download.whatstatus.R.attr.cardElevation, com.download.whatstatus.R.attr.cardMaxElevation,
            com.download.whatstatus.R.attr.cardPreventCornerOverlap,
            com.download.whatstatus.R.attr.cardUseCompatPadding, com.download.whatstatus.R.attr.contentPadding,
            com.download.whatstatus.R.attr.contentPaddingBottom, com.download.whatstatus.R.attr.contentPaddingLeft,
            com.download.whatstatus.R.attr.contentPaddingRight, com.download.whatstatus.R.attr.contentPaddingTop
    };

    /**
     * Like the other two instances, this is created after the array fields above it in textual
     * order. The implicit constructor reads no static fields, so that order has no effect on it.
     */
    public static final ImageFragment2 extraInstance = new ImageFragment2();

    /**
     * Encodes each byte as two lower-case hex digits, high nibble first, so the result is always
     * twice as long as the input and an empty array gives an empty string. For example, the byte
     * -1 becomes ff and 0x3A becomes 3a. A null array throws NullPointerException when data.length
     * is read.
     */
    public static String bytesToHex(byte[] data) {
        char[] output = new char[data.length * 2];
        int idx = 0;
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xFF maps a negative byte into 0 to 255. Without it, -1 >>> 4 would be
            // a large positive number and index far outside the table.
            int unsignedVal = data[i] & 0xFF;
            // Shifting right by four gives the high nibble, and the next line keeps the low
            // nibble, so 0x3A yields 3 and then 10, written as 3 and a.
            output[idx++] = lowerHexDigits[unsignedVal >>> 4];
            output[idx++] = lowerHexDigits[unsignedVal & 0x0F];
        }
        return new String(output);
    }

    /**
     * Reverses bytesToHex by reading two characters per byte. Integer.parseInt with radix 16
     * accepts upper- or lower-case digits, so ab and AB give the same byte. An empty string gives
     * an empty array, an odd length is rejected before any parsing, and a pair that is not a hex
     * number makes parseInt throw NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length();
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Hex string has odd number of characters");
        }
        byte[] result = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            // Despite its name, this holds the value of the whole two-character pair, from 0 to
            // 255; for example, ff gives 255.
            int high = Integer.parseInt(hexString.substring(i, i + 2), 16);
            // The cast keeps the low eight bits, so 255 is stored as -1 and 10 stays 10. Dividing
            // by two maps character offsets 0, 2 and 4 to bytes 0, 1 and 2.
            result[i / 2] = (byte) high;
        }
        return result;
    }

    /**
     * Shared through the class rather than held per instance. decrementCounter keeps it from
     * dropping below zero.
     */
    public static int pendingCount;

    /**
     * Lowers pendingCount by one only while it is positive, so repeated calls stop at zero:
     * starting from 2, three calls leave 1, then 0, then 0.
     */
    public static void decrementCounter() {
        if (pendingCount > 0) {
            pendingCount--;
        }
    }

    /**
     * Accepts the flag and discards it, so a call has no effect.
     */
    public void ignoreFlag(boolean flag) {
    }

    /**
     * Throwing null raises a NullPointerException, so every call fails whatever the argument.
     */
    public void failUnsupported(boolean value) {
        throw null;
    }

    /**
     * Volatile makes a value written by one thread visible to other threads that read these
     * fields. It does not make a read followed by a write on them atomic.
     */
    public static volatile i3.f_2 activeFormProvider;
    public static volatile i3.e_2 activeCallbackProvider;

    /**
     * Maps 0 through 6 to the next integer and everything else, including 7 and negative numbers,
     * to 0. For example, 3 gives 4, 6 gives 7 and 7 gives 0.
     */
    public static int incrementUpToSeven(int index) {
        switch (index) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            case 5: return 6;
            case 6: return 7;
            default: return 0;
        }
    }

    /**
     * Follows the same pattern over 0 through 4: 4 gives 5, while 5 or -1 gives 0.
     */
    public static int incrementUpToFive(int index) {
        switch (index) {
            case 0: return 1;
            case 1: return 2;
            case 2: return 3;
            case 3: return 4;
            case 4: return 5;
            default: return 0;
        }
    }

    /**
     * Cached reflective handle to View.mViewFlags. It stays null if the lookup failed.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt whether or not it succeeded. A missing field is therefore
     * looked up only once, and later calls go straight to the null check.
     */
    public static boolean viewFlagsFieldResolved;

    /**
     * Writes the visibility value directly into the view's flag word instead of calling
     * View.setVisibility, so this method itself requests no layout or redraw. When the field could
     * not be found, the call leaves the view untouched.
     */
    public void setViewVisibility(View view, int visibility) {
        if (!viewFlagsFieldResolved) {
            try {
                viewFlagsField = View.class.getDeclaredField("mViewFlags");
                viewFlagsField.setAccessible(true);

            } catch (NoSuchFieldException e) {
                // Only NoSuchFieldException is caught here. The message is logged at info level,
                // and viewFlagsField stays null.
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ");
            }
            viewFlagsFieldResolved = true;
        }
        // This is null when the lookup failed, and in that case the flag word is never read or
        // written.
        if (viewFlagsField != null) {
            try {
                // Because & binds tighter than |, the old visibility bits are cleared before the
                // new value is ORed in, and all other bits survive. For example, flags 0x1C with
                // visibility 4 (View.INVISIBLE) become 0x10 and then 0x14. The framework values 0,
                // 4 and 8 for VISIBLE, INVISIBLE and GONE all lie inside 0xc.
                int viewFlags = viewFlagsField.getInt(view);
                // 0xc covers the visibility bits of mViewFlags
                viewFlagsField.setInt(view, visibility | viewFlags & ~0xc);
            } catch (IllegalAccessException e) {
                // Do nothing - visibility won't be modified
            }
        }
    }

    /**
     * String.valueOf turns a null error field a into the text null, but a null formLoadError
     * throws NullPointerException when a is read. The message is logged at error level under the
     * UserMessagingPlatform tag.
     */
    @Override
    public void c(r9.f_2 formLoadError) {
        Log.e(
                "UserMessagingPlatform",
                "Failed to load and cache a form, error=".concat(String.valueOf(formLoadError.a)));
    }


    /**
     * The value comes from calling a_7() on ea_2.u and then f() on that result. It is cast to int
     * and then boxed as an Integer to fit the Object return type.
     */
    @Override
    public Object a() {
        // Reading the field makes sure its class is initialized first
        c2_2 registry = d2_2.b;
        return (int) ea_2.u.a_7().f();
    }

    /**
     * Multiplies the value n_2.d derives from measureValue by scaleFactor and rounds the product
     * with Math.round, which rounds halves upward. For example, 10 with a factor of 1.25 gives
     * 12.5 and then 13, while -12.5 would give -12. The result is boxed for the Object return
     * type, and a b_2 raised by n_2.d passes to the caller.
     */
    @Override
    public Object d(c_2 measureValue, float scaleFactor) throws b_2 {

        return Math.round(n_2.d(measureValue) * scaleFactor);
    }

    /**
     * The billing result and purchase list are neither inspected nor stored, so purchase updates
     * delivered here change no state.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List purchases) {
        // No-op
    }

}
