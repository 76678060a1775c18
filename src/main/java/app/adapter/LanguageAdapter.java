/*
 * Lists languages with a flag, a name and a check mark, and lets the user narrow the list with a
 * text filter. The selected language is tracked by name, read from preferences at construction and
 * replaced on each click, so the check mark stays on the matching row after filtering.
 * setLanguages must run before the adapter is shown, because it supplies both the shown list and
 * the full copy that filter rebuilds from. A click reports the item to the callback, then stores
 * the name, redraws all rows and saves the clicked position to preferences.
 */
package app.adapter;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import app.callbacks.PrefHelper;
import app.scanner2.AppHelper;
import app.scanner2.LanguageItem;

import androidx.core.content.ContextCompat;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final Activity activity;

    public final PrefHelper preferences;

    /**
     * The list passed to setLanguages, not a copy: filter clears and refills it, so the caller's
     * list changes too.
     */
    public ArrayList<LanguageItem> selectionList;

    /**
     * Set by setLanguages; a click before that throws.
     */
    public Function1 langCallback;

    /**
     * Position within selectionList as shown when last clicked, not within the full list.
     */
    public int selectedIndex;

    public String selectedLanguage = "";
    /**
     * Full, unfiltered list that filter copies back from.
     */
    public ArrayList allLanguages = new ArrayList();

    public LanguageAdapter(Activity mcontext, PrefHelper mySharePreference) {
        Intrinsics.checkNotNullParameter(mcontext, "mcontext");
        Intrinsics.checkNotNullParameter(mySharePreference, "mySharePreference");
        this.activity = mcontext;
        this.preferences = mySharePreference;
        // The stored value is read under the key that getDefaultLanguage returns, and "English" is
        // used when nothing is stored.
        this.selectedLanguage = mySharePreference.getString(mySharePreference.getDefaultLanguage(), "English");
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final void setLanguages(ArrayList<LanguageItem> mlist, Function1<LanguageItem, Unit> mlangCallback) {


        this.selectionList = mlist;
        this.langCallback = mlangCallback;
        // Appends rather than replaces, so a second call leaves allLanguages holding both lists,
        // e.g. 10 items then 10 more gives 20.
        this.allLanguages.addAll(selectionList);
    }

    public void bindItem(final LanguageViewHolder holder, int i) {

        var item = selectionList.get(i);
        holder.getFlag().setImageResource(item.getFlagRes());
        holder.getName().setText(item.getName());
        // Compared by name ignoring case, so "english" and "English" both get the mark, whatever
        // position the row now has.
        if (StringsKt.equals(this.selectedLanguage, item.getName(), true)) {

            holder.getCheck().setImageResource(R.drawable.selected_dark);
        } else {
            holder.getCheck().setImageResource(R.drawable.unselect);
        }
        AppHelper appHelper = AppHelper.INSTANCE;
        if (appHelper.isDarkMode()) {
            holder.getCheck().setColorFilter(ContextCompat.getColor(
                    holder.itemView.getContext(), R.color.main_txt_dark));
            holder.getName().setTextColor(ContextCompat.getColor(
                    holder.itemView.getContext(), R.color.main_txt_dark));
        } else {
            // Outside dark mode the value from getThemeIndex is passed straight to calls that take
            // a color int, for both the check tint and the name text.
            holder.getCheck().setColorFilter(appHelper.getThemeIndex());
            holder.getName().setTextColor(appHelper.getThemeIndex());
        }
    }


    @Override
    public LanguageAdapter.LanguageViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        var inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lang, parent, false);

        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new LanguageViewHolder(inflate);
    }

    public final void setSelectedLanguage(String language) {
        Intrinsics.checkNotNullParameter(language, "<set-?>");
        this.selectedLanguage = language;
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getItemCount() {


        // Throws NullPointerException if setLanguages has not been called yet.
        return selectionList.size();
    }

    public final void filter(String text) {

        Intrinsics.checkNotNullParameter(text, "text");
        // The shown list is emptied first and rebuilt from allLanguages in its order; an empty
        // query restores every item.
        this.selectionList.clear();
        if (text.length() == 0) {
            this.selectionList.addAll(this.allLanguages);
            this.notifyDataSetChanged();
        } else {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
            var text2 = text.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(text2, "toLowerCase(...)");
            Iterator iterator = this.allLanguages.iterator();
            Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
            while (iterator.hasNext()) {
                Object next = iterator.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                LanguageItem language =  (LanguageItem) next;
                String name = language.getName();
                Locale def = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(def, "getDefault(...)");
                var name2 = name.toLowerCase(def);
                Intrinsics.checkNotNullExpressionValue(name2, "toLowerCase(...)");
                // Both sides are lowercased with the default locale and matched as a substring,
                // e.g. "en" keeps "English" and "French" but drops "Spanish".
                if (StringsKt.contains(name2, text2, false)) {
                    this.selectionList.add(language);
                    Log.d("filtertext", language.getName());
                }
            }

            this.notifyDataSetChanged();
        }
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final ImageView flag;

        public final TextView name;

        public final ImageView check;

        public LanguageViewHolder(View itemView) {
            super(itemView);

            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.flag = (ImageView) itemView.findViewById(R.id.ivFlag);
            this.name = (TextView) itemView.findViewById(R.id.tvLangName);
            this.check = (ImageView) itemView.findViewById(R.id.ivCheck);
            itemView.setOnClickListener((view) -> {
                handleClick(this, LanguageAdapter.this, view);
            });
        }

        /**
         * Called from each row's click listener with the row's holder and its adapter.
         */
        public static final void handleClick(LanguageAdapter.LanguageViewHolder holder,
                                             LanguageAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, "this$0");
            Intrinsics.checkNotNullParameter(adapter, "this$1");

            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                Function1 callback = adapter.langCallback;
                if (callback == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("langCallback");
                    callback = null;
                }

                LanguageItem clicked = adapter.selectionList.get(position);
                Intrinsics.checkNotNullExpressionValue(clicked, "get(...)");
                // The callback runs before selectedLanguage changes, so during the call the
                // adapter still holds the previous name.
                callback.invoke(clicked);
                adapter.setSelectedLanguage(adapter.selectionList.get(position).getName());
                // Every row is redrawn: the check mark follows the name, and the row that held it
                // can be anywhere in the list as shown (selectedIndex starts at 0, a filter moves
                // rows).
                adapter.notifyDataSetChanged();
                // The saved position is the row's place in the filtered list; e.g. with the filter
                // "en" showing two rows, clicking "French" saves 1 whatever its place in the full
                // list.
                adapter.setSelectedIndex(position);
                adapter.preferences.setLanguageSelectedPos(adapter.getSelectedIndex());
            }
        }

        public final ImageView getFlag() {
            return this.flag;
        }

        public final TextView getName() {
            return this.name;
        }

        public final ImageView getCheck() {
            return this.check;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LanguageAdapter.LanguageViewHolder) holder, position);
    }
}
