/*
 * Contract for writing a value of type T to a file under the given options, returning a boolean
 * result of the write.
 */
package app.image.transform;

import java.io.File;

public interface Encoder<T> {
  boolean encode(T data, File file, Options options);
}
