/*
 * A plain row value. Name, code and flag resource are fixed when it is built, and isSelected is
 * the only mutable field, false until something sets it.
 */
package y2;

/**
 * One row of the language list: the language's display name, its code, its flag and whether it is
 * the selected one.
 */
public final class LanguageItem {
    public final String languageName;
    public final String languageCode;
    public final int flagResource;
    public boolean isSelected;

    public LanguageItem(String languageName, String languageCode, int flagResource) {
        this.languageName = languageName;
        this.languageCode = languageCode;
        this.flagResource = flagResource;
    }
}
