/*
 * Feeds an onboarding RecyclerView with OnboardingItem slides and, when a native ad is available,
 * one ad slide at position 2. The constructor either takes the ad already held by NativeAdCache or
 * sets up a LoadedCallback that inserts the slide later. It skips ads when the isPremiumPurchased
 * preference is set. getItemViewType, onCreateViewHolder and onBindViewHolder agree on that
 * position: type 1 there yields an AdViewHolder filled from nativeAd, and everything else a
 * SlideViewHolder filled from its list entry.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ads.CallbackAdListener;
import ads.NativeAdCache;
import app.savedimages.ForwardingCallback;
import databinding.SlidesLayoutBinding;

import com.download.whatstatus.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;

public final class SlidesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's list, mutated in place. The ad slot is an Integer layout id added at
     * index 2, so the list needs at least two entries or add throws IndexOutOfBoundsException.
     */
    public final List<Object> items;
    /**
     * Non-null only once an ad slot has been inserted; getItemViewType relies on it to decide
     * whether position 2 is the ad.
     */
    public NativeAd nativeAd;

    public static final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static final class SlideViewHolder extends RecyclerView.ViewHolder {

        public final SlidesLayoutBinding binding;

        public SlideViewHolder(SlidesLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public SlidesAdapter(Context context, List items) {
        Objects.requireNonNull(context, "context");
        this.items = items;
        SharedPreferences sharedPreferences = context.getSharedPreferences("MyAppPreferences", Context.MODE_PRIVATE);
        Objects.requireNonNull(sharedPreferences, "getSharedPreferences(...)");

        if (NativeAdCache.ad != null) {
            this.nativeAd = NativeAdCache.ad;
            int position = 2;
            // Inserted inside the constructor, before any RecyclerView can observe the adapter, so
            // no change notification is needed.
            items.add(position, Integer.valueOf(R.layout.native_slide));
        } else {
            // Inserts the ad slide once a native ad has been loaded.
            final class LoadedCallback implements Consumer<Boolean> {
                @Override
                public final void accept(Boolean obj) {
                    // On true, mirrors the eager branch, then calls notifyDataSetChanged because
                    // the adapter may already be displayed. For example, slides A,B,C,D become
                    // A,B,ad,C,D, and C moves from position 2 to 3. False leaves the list
                    // untouched.
                    if (((Boolean) obj).booleanValue()) {
                        int position = 2;
                        SlidesAdapter.this.items.add(position, Integer.valueOf(R.layout.native_slide));
                        SlidesAdapter.this.nativeAd = NativeAdCache.ad;
                        SlidesAdapter.this.notifyDataSetChanged();
                    }
                }
            }
            LoadedCallback loadedCallback = new LoadedCallback();

            if (NativeAdCache.ad != null) {
                loadedCallback.accept(Boolean.TRUE);
            } else if (!sharedPreferences.getBoolean("isPremiumPurchased", false)) {
                // While a load is already in progress, this callback is parked in
                // NativeAdCache.pendingCallback instead of starting a second load. It replaces any
                // callback parked there before.
                if (NativeAdCache.loading) {
                    NativeAdCache.pendingCallback = loadedCallback;
                } else {
                    // Marks the cache as loading before the request is built, so a later adapter
                    // parks its callback instead of loading again. Both wrappers are given
                    // loadedCallback.
                    NativeAdCache.loading = true;
                    ForwardingCallback forwardingCallback = new ForwardingCallback(loadedCallback);
                    CallbackAdListener adListener = new CallbackAdListener(loadedCallback);
                    new AdLoader.Builder(context, "YOUR_NATIVE_AD_UNIT_ID").forNativeAd(forwardingCallback::a)
                            .withAdListener(adListener).build().loadAd(new AdRequest.Builder().build());
                }
            } else {
                // Premium users get no ad slot; passing false leaves the list as given.
                loadedCallback.accept(Boolean.FALSE);
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 applies only at index 2 and only while an ad is held, which matches where the
        // marker was inserted. Without an ad, position 2 is an ordinary slide.
        return (this.nativeAd != null && position == 2) ? 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OnboardingItem item;

        if (!(holder instanceof AdViewHolder)) {
            if (holder instanceof SlideViewHolder) {

                Object obj = items.get(position);
                // Entries that are not OnboardingItem, such as the Integer ad marker, are skipped
                // instead of cast.
                if (obj instanceof OnboardingItem)
                    item = (OnboardingItem) obj;
                else
                    item = null;

                if (item != null) {
                    SlidesLayoutBinding binding = ((SlideViewHolder) holder).binding;
                    binding.image.setImageResource(item.image);
                    binding.title.setText(item.title);
                    binding.desc.setText(item.desc);
                }
            }

        } else if (this.nativeAd != null) {

            View view = holder.itemView;
            Objects.requireNonNull(view, "itemView");
            // The native_slide root must be a NativeAdView and media_view a MediaView, or these
            // casts throw ClassCastException.
            NativeAdView nativeAdView = (NativeAdView) view;
            nativeAdView.setHeadlineView(view.findViewById(R.id.ad_headline));
            nativeAdView.setBodyView(view.findViewById(R.id.ad_body));
            nativeAdView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            nativeAdView.setIconView(view.findViewById(R.id.ad_icon));

            View Id = view.findViewById(R.id.media_view);
            Objects.requireNonNull(Id, "findViewById(...)");

            MediaView mediaView = (MediaView) Id;
            nativeAdView.setMediaView(mediaView);
            // Any ImageView the media view adds gets adjustViewBounds, which keeps its aspect
            // ratio inside the slide.
            mediaView.setOnHierarchyChangeListener(new ImageChildListener());

            View iconView = nativeAdView.getIconView();
            if (iconView != null) {
                if (this.nativeAd.getIcon() == null) {
                    // Missing assets use INVISIBLE rather than GONE, so the view keeps its space
                    // and the layout does not shift.
                    iconView.setVisibility(View.INVISIBLE);
                } else {
                    ((ImageView) iconView).setImageDrawable(
                            this.nativeAd.getIcon() != null ? nativeAd.getIcon().getDrawable() : null
                    );
                    iconView.setVisibility(View.VISIBLE);
                }
            }

            View headlineView = nativeAdView.getHeadlineView();
            if (headlineView != null) {
                ((TextView) headlineView).setText(this.nativeAd.getHeadline());
                // The selected state lets the headline TextView scroll if its layout uses marquee
                // ellipsizing.
                headlineView.setSelected(true);
            }

            View bodyView = nativeAdView.getBodyView();
            if (bodyView != null) {
                if (this.nativeAd.getBody() == null) {
                    bodyView.setVisibility(View.INVISIBLE);
                } else {
                    bodyView.setVisibility(View.VISIBLE);
                    ((TextView) bodyView).setText(this.nativeAd.getBody());
                }
            }

            View ctaView = nativeAdView.getCallToActionView();
            if (ctaView != null) {
                if (this.nativeAd.getCallToAction() == null) {
                    ctaView.setVisibility(View.INVISIBLE);
                } else {
                    ctaView.setVisibility(View.VISIBLE);
                    ((TextView) ctaView).setText(this.nativeAd.getCallToAction());
                }
            }

            // Attached last, after every asset view has been registered and filled.
            nativeAdView.setNativeAd(this.nativeAd);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent");

        SlidesLayoutBinding binding = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == 1) {

            // attachToRoot is false because RecyclerView adds the item view itself.
            View inflate = inflater.inflate(R.layout.native_slide, parent, false);
            Objects.requireNonNull(inflate);
            return new AdViewHolder(inflate);
        } else {

            LayoutInflater from = LayoutInflater.from(parent.getContext());
            binding = SlidesLayoutBinding.inflate(from, parent, false);
            Objects.requireNonNull(binding, "inflate(...)");
            return new SlideViewHolder(binding);

        }
    }
}
