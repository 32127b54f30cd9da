/*
 * Transforms a resource to a target size; as a Key it must also supply a digest, equals and
 * hashCode.
 */
package app.image.transform;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {
  Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight);
}
