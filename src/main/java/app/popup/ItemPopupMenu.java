package app.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The row menu of the history lists. A tapped option closes the menu and is handed on as 1 (add or
 * remove the favourite, worded by favoriteFlag), 2 (share) or 3 (delete).
 */
public final class ItemPopupMenu extends PopupWindow {

    public ItemPopupMenu(Context context, int favoriteFlag, Function1<? super Integer, Unit> onOption) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_item_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View view = getContentView();
        TextView favourite = view.findViewById(R.id.popupFavourite);
        favourite.setText(favoriteFlag == 1 ? R.string.popup_remove_favourite : R.string.popup_add_favourite);
        onClick(favourite, 1, onOption);
        onClick(view.findViewById(R.id.popupShare), 2, onOption);
        onClick(view.findViewById(R.id.popupDelete), 3, onOption);
    }

    private void onClick(View option, int which, Function1<? super Integer, Unit> onOption) {
        option.setOnClickListener(v -> {
            dismiss();
            onOption.invoke(which);
        });
    }
}
