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
         * Items count as the same only when both the delete-checked flag and the content match, so
         * toggling the flag makes a row a different item.
         */
        @Override
        public boolean areItemsTheSame(QrObject oldItem,
                                       QrObject newItem) {
            return oldItem.isDeleteChecked() == newItem.isDeleteChecked() &&
                    Objects.equals(oldItem.getContent(), newItem.getContent());
        }

        /**
         * Contents are compared by getDbId alone. Objects.equals treats two null ids as equal.
         */
        @Override
        public boolean areContentsTheSame(QrObject oldItem,
                                          QrObject newItem) {
            return Objects.equals(oldItem.getDbId(), newItem.getDbId());
        }
    }
}
