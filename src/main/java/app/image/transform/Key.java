/*
 * Contract for cache keys: implementors feed their identity into a MessageDigest and must also
 * define equals and hashCode.
 */
package app.image.transform;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

  /**
   * Shared charset for turning string keys into digest bytes, as Options does for option keys.
   */
  Charset CHARSET_UTF8 = Charset.forName("UTF-8");

  void updateDigest(MessageDigest permalinkBytes);

  @Override
  boolean equals(Object other);

  @Override
  int hashCode();
}
