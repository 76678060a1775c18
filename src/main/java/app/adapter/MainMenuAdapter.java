/*
 * Shows menu entries either as rows with a subtitle or as grid tiles, chosen once for the whole
 * adapter by viewType: 0 means rows, anything else means grid. configure must be called before the
 * RecyclerView asks for counts, binds or clicks, since each of those reads items and throws if it
 * was never set. Holders pick their view references and dark or light colors when created. Binding
 * fills only the icon, the title and, for rows, the subtitle, and a click passes the item's id,
 * title and position to the listener.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import app.scanner2.AppHelper;
import app.scanner2.MainMenuItem;
import app.scanner2.MainMenuListener;

import androidx.core.content.ContextCompat;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.List;

public final class MainMenuAdapter extends RecyclerView.Adapter {
    public List<MainMenuItem> items;

    public MainMenuListener listener;

    /**
     * Chooses the layout for every holder: 0 inflates item_menu_row, any other value
     * item_menu_grid.
     */
    public int viewType;

    /**
     * Stores the list and listener by reference; later changes to the list show only after a
     * notify call.
     */
    public final void configure(List<MainMenuItem> mainList, MainMenuListener mlistener, int mviewType) {
        Intrinsics.checkNotNullParameter(mainList, "mmainList");
        Intrinsics.checkNotNullParameter(mlistener, "mlistener");

        items = mainList;
        listener = mlistener;
        viewType = mviewType;
    }

    public void bindItem(final MainMenuViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<MainMenuItem> list = items;
        if (list == null) {
            // Throws UninitializedPropertyAccessException under the name mainList if configure was
            // never called.
            Intrinsics.throwUninitializedPropertyAccessException("mainList");
            list = null;
        }
        MainMenuItem item = list.get(i);
        holder.getIcon().setImageResource(item.getIconRes());
        holder.getTitle().setText(item.getTitle());
        // Only rows have a subtitle view; grid tiles leave it unset.
        if (viewType == 0) {
            TextView subtitle = holder.getSubtitle();
            if (subtitle != null) {
                subtitle.setText(item.getSubtitle());
            }
        }

    }


    @Override
    public MainMenuAdapter.MainMenuViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(  viewType == 0 ? R.layout.item_menu_row : R.layout.item_menu_grid, parent, false);
        return new MainMenuViewHolder(view);
    }

    @Override
    public int getItemCount() {
        List<MainMenuItem> list = items;

        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mainList");
            list = null;
        }

        return list.size();
    }

    public final class MainMenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final ImageView icon;

        /**
         * Set only in row mode and null in grid mode.
         */
        public TextView subtitle;

        public final TextView title;

        /**
         * Set only in grid mode, as is cardContainer.
         */
        public ConstraintLayout gridContainer;

        public MaterialCardView cardContainer;

        /**
         * Set only in row mode.
         */
        public LinearLayout rowContainer;

        public MainMenuViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View viewById = itemView.findViewById(R.id.ivMenuIcon);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.icon = (ImageView) viewById;
            View viewById2 = itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.title = (TextView) viewById2;
            // Reads the adapter's viewType, the same value onCreateViewHolder just used to pick
            // the layout.
            if (viewType == 0) {

                this.rowContainer = (LinearLayout) itemView.findViewById(R.id.ll_container);

                this.subtitle = (TextView) itemView.findViewById(R.id.tvSubTitle);
            } else {
                this.gridContainer = (ConstraintLayout) itemView.findViewById(R.id.cl_menu);

                this.cardContainer = (MaterialCardView) itemView.findViewById(R.id.mcv_container_create);

            }
            itemView.setOnClickListener(this);


            // Colors are applied here once per holder rather than on each bind, so a holder keeps
            // the theme that was active when it was created.
            if (AppHelper.INSTANCE.isDarkMode()) {
                if (viewType == 0) {
                    View row = this.rowContainer;
                    if (row != null) {
                        row.setBackgroundColor(ContextCompat.getColor(
                                itemView.getContext(), R.color.cream_dark));
                    }

                    TextView st = this.subtitle;
                    if (st != null)
                        st.setTextColor(ContextCompat.getColor(
                                itemView.getContext(), R.color.main_txt_dark));
                } else {
                    View grid = this.gridContainer;
                    if (grid != null) {
                        grid.setBackgroundColor(ContextCompat.getColor(
                                itemView.getContext(), R.color.cream_dark));
                    }

                    MaterialCardView cc = this.cardContainer;
                    cc.setStrokeColor(ColorStateList.valueOf(ContextCompat.getColor(
                            itemView.getContext(), R.color.direct_btn_dark)));
                }

                title.setTextColor(ContextCompat.getColor(
                        itemView.getContext(), R.color.main_txt_dark));

            } else {

                // Light mode changes only text colors and leaves row and grid backgrounds as the
                // layout defines them.
                if (viewType == 0) {
                    TextView st = this.subtitle;
                    if (st != null)

                    st.setTextColor(ContextCompat.getColor(
                            itemView.getContext(), R.color.sub_txt_color));
                }

                title.setTextColor(ContextCompat.getColor(
                        itemView.getContext(), R.color.sub_txt_color));
            }
        }

        public final ImageView getIcon() {
            return this.icon;
        }

        public final TextView getSubtitle() {
            return this.subtitle;
        }

        public final TextView getTitle() {
            return this.title;
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION is skipped so that a click during removal or relayout reaches no item.
            int adapterPosition = getBindingAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                List<MainMenuItem> list = items;
                MainMenuListener mainMenuListener = null;
                // items and listener are checked separately, and an unset one throws under its own
                // name.
                if (list == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mainList");
                    list = null;
                }
                MainMenuItem item = list.get(adapterPosition);
                MainMenuListener mainMenuListener1 = listener;
                if (mainMenuListener1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("listener");
                } else {
                    mainMenuListener = mainMenuListener1;
                }
                // Both the id and the position are passed, so the listener can act on either.
                mainMenuListener.onItemClick(item.getId(), item.getTitle(), adapterPosition);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MainMenuAdapter.MainMenuViewHolder) holder, position);
    }
}
