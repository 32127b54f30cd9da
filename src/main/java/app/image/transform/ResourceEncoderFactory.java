/*
 * Resource encoder that also reports, through getEncoder, which EncodeStrategy applies for the
 * given options.
 */
package app.image.transform;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoderFactory<T> extends Encoder<Resource<T>> {
  EncodeStrategy getEncoder(Options options);
}
