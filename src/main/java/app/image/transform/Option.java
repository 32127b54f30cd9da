/*
 * Named, typed setting with a default value and a hook that writes the setting into a cache-key
 * digest. Identity is the key string alone, so two options with the same key but different
 * defaults or updaters are equal and take the same map slot. Options fills encodedKey with the
 * key's UTF-8 bytes the first time it builds a digest.
 */
package app.image.transform;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {
  /**
   * Adds nothing to the digest, so options made with of() do not change cache keys.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {

    }
  };

  public final T defaultValue;
  public final CacheKeyUpdater<T> updater;
  public final String key;

  public interface CacheKeyUpdater<T> {
    void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
  // Lazily filled with the UTF-8 bytes of the key.
  public volatile byte[] encodedKey;

  public Option(String key, T defaultValue, CacheKeyUpdater<T> updater) {
    // Null or empty keys are rejected here, so key is always non-empty and equals and hashCode can
    // use it without a null check.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    } else {
      this.key = key;
      this.defaultValue = defaultValue;
      this.updater = updater;
    }
  }

  @Override
  public final String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("Option{key='");
    builder.append(this.key);
    builder.append('\'');
    builder.append('}');
    return builder.toString();
  }

  @SuppressWarnings("unchecked")
  public static <T> Option<T> of(String key, T defaultValue) {
    // The unchecked cast holds because EMPTY_UPDATER never reads its value argument.
    return new Option<T>(key, defaultValue, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  @Override
  public final boolean equals(Object other) {
    if (other instanceof Option) {
      Option option = (Option) other;
      return this.key.equals(option.key);
    } else {
      return false;
    }
  }

  @Override
  public final int hashCode() {
    return this.key.hashCode();
  }
}
