/*
 * Immutable onboarding slide value that pairs an image resource id with title and description
 * text. Instances are compared and hashed by all three fields.
 */
package app.callbacks;

import java.util.Objects;

public final class OnboardingItem {
    public final int image;
    public final String title;
    public final String desc;

    public OnboardingItem(int image, String title, String desc) {
        this.image = image;
        this.title = title;
        this.desc = desc;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Onboarding(image=");
        builder.append(this.image);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(')');
        return builder.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnboardingItem)) {
            return false;
        }
        OnboardingItem otherItem = (OnboardingItem) other;
        if (this.image != otherItem.image) {
            return false;
        }
        // Objects.equals lets two null titles, or two null descriptions, count as equal.
        if (!Objects.equals(this.title, otherItem.title)) {
            return false;
        }
        if (!Objects.equals(this.desc, otherItem.desc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with factor 31. For image 1, title "a" and desc "b": 1*31=31, then
        // (97+31)*31=3968, plus 98 gives 4066. Title and desc must be non-null here.
        int result = Integer.hashCode(this.image) * 31;
        int result2 = (this.title.hashCode() + result) * 31;
        return result2 + this.desc.hashCode();
    }
}
