/*
 * Extractor that hands reading, seeking and sniffing to an inner extractor it creates itself. The
 * output given to init is stored directly on that delegate.
 */
package app.ads.render;

import java.io.IOException;
import java.util.List;

public final class ExtractorWrapper implements Extractor {

   public final InnerExtractor delegate;


   public ExtractorWrapper() {
      InnerExtractor inner = new InnerExtractor();
      this.delegate = inner;
   }

   @Override
   public final List getTracks() {
      // Always reports no tracks by returning the shared empty list, whatever has been read so
      // far.
      FixedListIterator emptyIterator = FixedList.EMPTY_ITERATOR;
      return ArrayFixedList.EMPTY;
   }

   @Override
   public final void init(ExtractorOutput output) {
      // The delegate keeps this output in a field, so a later init call replaces the earlier one.
      this.delegate.output = output;
   }

   @Override
   public final int read(ExtractorInput input, PositionHolder position) throws IOException {
      return this.delegate.read(input, position);
   }

   @Override
   public final void seek(long position, long timeUs) {
      this.delegate.seek(position, timeUs);
   }

   @Override
   public final boolean sniff(ExtractorInput input) {
      return this.delegate.sniff(input);
   }
}
