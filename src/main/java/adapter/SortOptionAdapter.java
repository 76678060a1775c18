/*
 * Shows a list of SortOption rows as radio buttons and keeps the choice in the SortOption objects,
 * not in the views, so every rebind redraws the checked state from them. The caller's list is
 * stored as passed, and a tap changes its items' selected flags in place.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import java.util.ArrayList;
import java.util.function.IntConsumer;

import helpers.SortOption;

/**
 * The rows of the home screen's sort and filter dialogs. A tap marks that row as the only chosen
 * one and reports its position; the dialog's OK button applies it.
 */
public final class SortOptionAdapter extends RecyclerView.Adapter<SortOptionAdapter.Holder> {
    private final ArrayList<SortOption> options;
    private final String themeMode;
    private final IntConsumer onClick;

    public SortOptionAdapter(ArrayList<SortOption> options, String themeMode, IntConsumer onClick) {
        this.options = options;
        this.themeMode = themeMode;
        this.onClick = onClick;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        RadioButton row = (RadioButton) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_sort_option, parent, false);
        // Text is white only when themeMode is exactly "dark"; any other value, null included,
        // gives gray.
        row.setTextColor(ContextCompat.getColor(parent.getContext(),
                "dark".equals(themeMode) ? R.color.white : R.color.Gray));
        Holder holder = new Holder(row);
        // The listener is set once per holder and reads the position at tap time, so it stays
        // right after the row is recycled for another position.
        row.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            // A tap on a row no longer bound to a position is ignored, since
            // options.get(NO_POSITION) would throw.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            for (SortOption option : options) {
                option.setSelected(false);
            }
            options.get(position).setSelected(true);
            // Redraws every row, which is how the button checked before gets unchecked.
            notifyDataSetChanged();
            onClick.accept(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.row.setText(options.get(position).getLabel());
        holder.row.setChecked(options.get(position).isSelected());
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final RadioButton row;

        Holder(RadioButton row) {
            super(row);
            this.row = row;
        }
    }
}
