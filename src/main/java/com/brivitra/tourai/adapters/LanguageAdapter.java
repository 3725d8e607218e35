/*
 * Lists languages with their flags in a RecyclerView and keeps track of one selected row.
 * languages and flags are parallel lists read at the same position, but the item count comes from
 * languages alone, so flags must be at least as long. A tap marks its row as selected and redraws
 * every row so that only that row has the selected colour. It then reports the language and its
 * position to the listener.
 */
package com.brivitra.tourai.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.tourai.R;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(String language, int position);
    }

    private final Context context;
    private final List<String> languages;
    private final List<Integer> flags;
    private final OnLanguageSelectedListener listener;
    /**
     * -1 means no row has been chosen yet, so every row starts with the default colour.
     */
    private int selectedPosition = -1;

    public LanguageAdapter(Context context, List<String> languages, List<Integer> flags, OnLanguageSelectedListener listener) {
        this.context = context;
        this.languages = languages;
        this.flags = flags;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough because each bind looks its views up through
        // itemView.findViewById.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.language_item, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.language_name)).setText(languages.get(position));
        ((ImageView) holder.itemView.findViewById(R.id.flag_image)).setImageResource(flags.get(position));
        holder.itemView.setBackgroundColor(context.getColor(position == selectedPosition ? R.color.selectedColor : R.color.defaultColor));
        holder.itemView.setOnClickListener(v -> {
            selectedPosition = holder.getAdapterPosition();
            // Rebinding every row also clears the selected colour from the row picked before,
            // since its position no longer matches.
            notifyDataSetChanged();
            listener.onLanguageSelected(languages.get(selectedPosition), selectedPosition);
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }
}
