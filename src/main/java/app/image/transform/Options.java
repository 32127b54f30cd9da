/*
 * Set of Option values that acts as a cache Key. updateDigest walks every entry in map order and
 * has each option's updater add its encoded key and value. get returns the stored value, or the
 * option's default when the option is absent.
 */
package app.image.transform;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<Option<?>, Object>();

  @Override
  public final void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < this.values.size(); ++i) {
      Option option = (Option) this.values.keyAt(i);
      Object value = this.values.valueAt(i);
      Option.CacheKeyUpdater updater = option.updater;
      // The first use fills the option's byte cache, so later digests skip re-encoding the key.
      if (option.encodedKey == null) {
        option.encodedKey = option.key.getBytes(Key.CHARSET_UTF8);
      }
      updater.update(option.encodedKey, value, messageDigest);
    }
  }

  @SuppressWarnings("unchecked")
  public final <T> T get(Option<T> option) {
    // containsKey is checked first, so an explicitly stored null comes back as null instead of the
    // default.
    return (T) (this.values.containsKey(option) ? this.values.getOrDefault(option, null) : option.defaultValue);
  }

  @Override
  public final String toString() {
    return "Options{values=" + this.values + '}';
  }

  public final void putAll(Options other) {
    // Entries from other replace entries here with an equal key, and options are equal when their
    // key strings match.
    this.values.putAll((SimpleArrayMap<Option<?>, Object>) other.values);
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof Options) {
      Options options = (Options) other;
      return this.values.equals(options.values);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.values.hashCode();
  }
}
