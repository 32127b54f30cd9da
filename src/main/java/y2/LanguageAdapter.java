/*
 * A RecyclerView adapter over a list of LanguageItem rows that the caller supplies. Every row is
 * inflated from one layout and bound from its own item's isSelected flag. A tap reports the item's
 * code first and its name second through the two consumers. The adapter never changes an item's
 * isSelected itself, so the marked row moves only when the items change and are bound again.
 */
package y2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.download.whatstatus.R;

import java.util.List;
import java.util.function.Consumer;

/**
 * The language list of the language screen: one row per language with its flag, its name and a
 * mark on the selected row. A tap hands the row's code and then its name to the two callbacks.
 */
public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageHolder> {
    public final Context context;
    public final List<LanguageItem> items;
    public final Consumer<String> onLanguageCode;
    public final Consumer<String> onLanguageName;
    public String selectedCode;

    public LanguageAdapter(Context context, List<LanguageItem> items, Consumer<String> onLanguageCode,
                           Consumer<String> onLanguageName) {
        this.context = context;
        this.items = items;
        this.onLanguageCode = onLanguageCode;
        this.onLanguageName = onLanguageName;
    }

    public final void setSelectedCode(String code) {
        this.selectedCode = code;
    }

    @Override
    public LanguageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the row's layout params are resolved against it.
        View row = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);
        return new LanguageHolder(row);
    }

    @Override
    public void onBindViewHolder(LanguageHolder holder, int position) {
        LanguageItem item = items.get(position);
        holder.flag.setImageResource(item.flagResource);
        holder.name.setText(item.languageName);
        // The radio mark and the background both follow isSelected and are set on every bind, so a
        // recycled holder never keeps the look of its previous row.
        holder.check.setChecked(item.isSelected);
        holder.itemView.setBackgroundResource(item.isSelected ? R.color.color_selected : R.color.color_plan);
        // The listener is set again on each bind and captures this position's item, so a recycled
        // row never reports the language it showed before. The code consumer always runs before
        // the name consumer.
        holder.itemView.setOnClickListener(v -> {
            onLanguageCode.accept(item.languageCode);
            onLanguageName.accept(item.languageName);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The views of one language row. */
    public static final class LanguageHolder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextView name;
        public final RadioButton check;

        /**
         * The views are looked up once per holder, not on every bind.
         */
        public LanguageHolder(View itemView) {
            super(itemView);
            flag = itemView.findViewById(R.id.language_flag);
            name = itemView.findViewById(R.id.language_name);
            check = itemView.findViewById(R.id.language_check);
        }
    }
}
