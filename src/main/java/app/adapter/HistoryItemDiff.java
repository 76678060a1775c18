package app.adapter;

import app.model.QrObject;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

/**
 * Holds the single item callback shared by every HistoryAdapter.
 */
public abstract class HistoryItemDiff {
    public static final HistoryItemCallback itemCallback;
    public static final HistoryItemCallback getItemCallback() {
        return itemCallback;
    }

    static {
        itemCallback = new HistoryItemCallback();
    }
    static final class HistoryItemCallback extends DiffUtil.ItemCallback<QrObject> {

        /**
         * Items are the same row when their getDbId and their table (getQrType: the favourites list
         * holds both) match. Objects.equals treats two null ids as equal.
         */
        @Override
        public boolean areItemsTheSame(QrObject oldItem,
                                       QrObject newItem) {
            return Objects.equals(oldItem.getDbId(), newItem.getDbId()) &&
                    oldItem.getQrType() == newItem.getQrType();
        }

        /**
         * A row is redrawn when its delete-checked flag or its content changes.
         */
        @Override
        public boolean areContentsTheSame(QrObject oldItem,
                                          QrObject newItem) {
            return oldItem.isDeleteChecked() == newItem.isDeleteChecked() &&
                    Objects.equals(oldItem.getContent(), newItem.getContent());
        }
    }
}
