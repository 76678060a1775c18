/*
 * Shows a row of color swatches, each tinted from its item's color string, with a check icon on
 * the selected one. A click on an unselected swatch asks the listener first. Only when the
 * listener's reply is non-zero does the adapter move the selected flag in the shared item list,
 * redraw the old and new rows, and record the new position in selectedPosition.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.scanner2.ColorItem;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import kotlin.Unit;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class ColorAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, not a copy, so selection changes written into its items are seen
     * by the caller too.
     */
    public final List<ColorItem> colors;

    /**
     * Starts at the item marked selected in the given list (0 if none). It is also set during
     * binding whenever a selected item is bound, so it follows the last selected item shown.
     */
    public int selectedPosition;
    /**
     * Receives the clicked position and a reply function; the adapter changes nothing until that
     * reply is called.
     */
    public final Function2<Integer, Function1<Integer, Unit>, Unit> listener;

    public ColorAdapter(List colorList, Function2 callback) {

        Intrinsics.checkNotNullParameter(colorList, "colorList");
        Intrinsics.checkNotNullParameter(callback, "callback");
        colors = colorList;
        listener = callback;
        // If several items are marked selected, the last one in the list wins, e.g. flags at 1 and
        // 4 give 4.
        for (int i = 0; i < colors.size(); i++) {
            if (colors.get(i).isSelected()) selectedPosition = i;
        }
    }

    private final List<ColorItem> getColors() {
        return colors;
    }

    public final Function2<Integer, Function1<Integer, Unit>, Unit> getListener() {
        return listener;
    }

    public final int getSelectedPosition() {
        return selectedPosition;
    }

    public void bindItem(final ColorAdapter.ColorViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ColorItem item = colors.get(i);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so each
        // item's color must be a form it accepts, such as "#RRGGBB".
        holder.getCardView().setCardBackgroundColor(Color.parseColor(item.getColor()));
        if (item.isSelected()) {
            holder.getCheckIcon().setVisibility(View.VISIBLE);
            this.selectedPosition = i;
        } else {
            holder.getCheckIcon().setVisibility(View.GONE);
        }
    }


    @Override
    public ColorAdapter.ColorViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    public final void setSelectedPosition(int i) {
        this.selectedPosition = i;
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final MaterialCardView cardView;

        public final ImageView checkIcon;

        public ColorViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewById = itemView.findViewById(R.id.mcvFilter);

            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.cardView = (MaterialCardView) viewById;
            View viewById2 = itemView.findViewById(R.id.ivSelector);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.checkIcon = (ImageView) viewById2;
            itemView.setOnClickListener(this);
        }

        public final ImageView getCheckIcon() {
            return this.checkIcon;
        }

        public final MaterialCardView getCardView() {
            return this.cardView;
        }

        @Override
        public void onClick(View v) {

            int adapterPosition = getBindingAdapterPosition();
            // Clicks on the row already selected are ignored, as are clicks on a row being removed
            // or not yet laid out, which report NO_POSITION.
            if (adapterPosition != RecyclerView.NO_POSITION && adapterPosition != ColorAdapter.this.getSelectedPosition()) {
                Function2<Integer, Function1<Integer, Unit>, Unit> function2 = ColorAdapter.this.getListener();
                Integer valueOf = adapterPosition;
                // The listener answers with 0 to keep the current selection
                function2.invoke(valueOf, (Function1<Integer, Unit>) (obj) -> {
                    int intValue = (Integer) obj;
                    if (intValue == 0) return Unit.INSTANCE;

                    List<ColorItem> colors = ColorAdapter.this.getColors();
                    // Here selectedPosition still holds the old row, so it is read for the unset
                    // and the second redraw before being overwritten; e.g. moving from 2 to 5 sets
                    // item 5, clears item 2, redraws 5 and 2, then stores 5.
                    colors.get(adapterPosition).setSelected(true);
                    List<ColorItem> colors1 = ColorAdapter.this.getColors();
                    colors1.get(ColorAdapter.this.getSelectedPosition()).setSelected(false);
                    ColorAdapter.this.notifyItemChanged(adapterPosition);
                    ColorAdapter.this.notifyItemChanged(ColorAdapter.this.getSelectedPosition());
                    ColorAdapter.this.setSelectedPosition(adapterPosition);
                    return Unit.INSTANCE;
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ColorAdapter.ColorViewHolder) holder, position);
    }
}
