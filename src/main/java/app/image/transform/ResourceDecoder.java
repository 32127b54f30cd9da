/*
 * Two-step decoder contract: handles reports whether data of type T can be decoded under the
 * options, and decode turns it into a Resource of Z at the requested width and height.
 */
package app.image.transform;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T, Z> {
  boolean handles(T data, Options options) throws IOException;

  Resource<Z> decode(T data, int width, int height, Options options) throws IOException;
}
