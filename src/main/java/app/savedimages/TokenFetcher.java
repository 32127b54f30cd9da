/*
 * Forwards the host activity's image sort request to the target fragment's sortImages. Kind 0
 * casts the target to SavedImagesFragment, and any other kind casts it to SavedImagesFragment3, so
 * a target of another type fails with ClassCastException.
 */
package app.savedimages;

import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts5;

public final class TokenFetcher implements Tablayouts5.ImgNameSorter, Tablayouts2.ImageSorter {
    public final int kind;
    public final Object target;


    @Override
    public final void sortImages() {
        switch (kind) {
            case 0:
                SavedImagesFragment savedImagesFragment = (SavedImagesFragment) target;
                savedImagesFragment.sortImages();
                break;
            default:
                SavedImagesFragment3 vidlistcont = (SavedImagesFragment3) target;
                vidlistcont.sortImages();
                break;
        }
    }

    public TokenFetcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
