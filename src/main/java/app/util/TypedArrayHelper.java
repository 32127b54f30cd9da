/*
 * Static helpers for reading styled attributes, each with a fallback. The Or methods try a primary
 * index and drop to a fallback index when it yields nothing, while the Attr methods first ask the
 * XML parser whether the attribute is present in the android namespace and return a default if
 * not, so only attributes actually written in the XML are read from the TypedArray.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class TypedArrayHelper {

    public static boolean getBooleanOr(
            TypedArray a, int primaryIdx, int fallbackIdx, boolean def) {
        // The fallback index is read first and becomes the default for the primary, so the primary
        // wins whenever it is set.
        return a.getBoolean(primaryIdx, a.getBoolean(fallbackIdx, def));
    }

    public static String getStringOr(TypedArray a, int primaryIdx, int fallbackIdx) {
        // A null string means the primary attribute is absent, which triggers the fallback; the
        // result can still be null.
        String value = a.getString(primaryIdx);
        if (value == null) {
            value = a.getString(fallbackIdx);
        }
        return value;
    }

    public static CharSequence[] getTextArrayOr(TypedArray a, int primaryIdx, int fallbackIdx) {
        CharSequence[] value = a.getTextArray(primaryIdx);
        if (value == null) {
            value = a.getTextArray(fallbackIdx);
        }
        return value;
    }

    public static int getColorAttr(TypedArray a, XmlPullParser parser, String name, int index) {
        // An absent attribute yields Color.TRANSPARENT without touching the TypedArray.
        if (!hasAttribute(parser, name)) {
            return Color.TRANSPARENT;
        }
        return a.getColor(index, Color.TRANSPARENT);
    }

    public static float getFloatAttr(
            TypedArray a, XmlPullParser parser, String name, int index, float defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return a.getFloat(index, defaultValue);
    }

    public static int getIntAttr(
            TypedArray a, XmlPullParser parser, String name, int index, int defaultValue) {
        if (!hasAttribute(parser, name)) {
            return defaultValue;
        }
        return a.getInt(index, defaultValue);
    }

    public static ComplexColorValue loadComplexColor(
            TypedArray a, XmlPullParser parser, Resources.Theme theme, String name, int index) {
        if (hasAttribute(parser, name)) {
            TypedValue value = new TypedValue();
            a.getValue(index, value);
            int type = value.type;
            // A literal colour int is wrapped directly as a plain colour; anything else is treated
            // as a resource id to inflate.
            if (type >= TypedValue.TYPE_FIRST_COLOR_INT
                    && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return new ComplexColorValue(null, null, /* color= */ value.data);
            }
            ComplexColorValue complexColor = null;
            Resources res = a.getResources();
            int resId = a.getResourceId(index, 0);
            try {
                complexColor = ComplexColorValue.inflate(res, resId, theme);
            } catch (Exception e) {
                Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
            }
            if (complexColor != null) {
                return complexColor;
            }
        }
        return new ComplexColorValue(null, null, Color.TRANSPARENT);
    }

    public static int getFontResId(TypedArray a) {
        // Index 23 is preferred and index 0 is the fallback; the method returns 0 when neither
        // holds a resource.
        int resId = a.getResourceId(/* index = */ 23, 0 /* default */);
        if (resId != 0) {
            return resId;
        }
        resId = a.getResourceId(/* index = */ 0, 0 /* default */);
        return resId;
    }

    public static boolean hasAttribute(XmlPullParser parser, String name) {
        return parser.getAttributeValue("http://schemas.android.com/apk/res/android", name)
                != null;
    }

    public  static TypedArray obtainAttributes(
            Resources res, Resources.Theme theme, AttributeSet set, int[] attrs) {
        // Without a theme the attributes are read unstyled from Resources; with one, theme styling
        // applies, with no default style attribute or resource.
        if (theme == null) {
            return res.obtainAttributes(set, attrs);
        }
        return theme.obtainStyledAttributes(set, attrs, 0, 0);
    }

    public static int resolveAttrOr(Context context, int def, int ifOverlay) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(def, typedValue, /* resolveRefs= */ true);
        // Returns the attribute id def itself, not its resolved value, when it resolves to a
        // resource, otherwise ifOverlay.
        return (typedValue.resourceId != 0 ? def : ifOverlay);
    }
}
