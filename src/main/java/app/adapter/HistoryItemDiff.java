package app.adapter;

import app.model.QrObject;

import androidx.recyclerview.widget.g_2;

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
    static final class HistoryItemCallback extends g_2.f_2 {

        /**
         * Items count as the same only when both the delete-checked flag and the content match, so
         * toggling the flag makes a row a different item.
         */
        public boolean areItemsTheSame(QrObject oldItem,
                                       QrObject newItem) {
            return oldItem.isDeleteChecked() == newItem.isDeleteChecked() &&
                    Objects.equals(oldItem.getContent(), newItem.getContent());
        }

        @Override
        public boolean a(Object oldItem, Object newItem) {
            return this.areItemsTheSame((QrObject) oldItem, (QrObject) newItem);
        }

        /**
         * Contents are compared by getDbId alone. Objects.equals treats two null ids as equal.
         */
        public boolean areContentsTheSame(QrObject oldItem,
                                          QrObject newItem) {
            return Objects.equals(oldItem.getDbId(), newItem.getDbId());
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return this.areContentsTheSame((QrObject) oldItem, (QrObject) newItem);
        }
    }
}
