/*
 * Shows saved QR and barcode records in a RecyclerView list, where ListAdapter diffs each
 * submitted list with the shared HistoryItemDiff callback. Each HistoryViewHolder finds its views,
 * applies the dark theme and, on bind, picks an icon by matching the item's title against string
 * resources. Tapping a row shows an interstitial through a counter, and HistoryAdCloseListener
 * then opens a detail screen chosen from clickedPosition and the title. Tapping the action icon
 * passes the item, its position, the view and a status reporter to the attached callback. The
 * reported status then changes the favourite flag or removes the item and resubmits the list.
 * selectPosition must set clickedPosition and showIcons, and attachCallback must set the callback,
 * before rows are created or clicked.
 */
package app.adapter;

import app.databinding.ItemHistoryBinding;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import imaging.BitmapEncoder;

import app.banner.BannerAdController;

import app.ads2.InterstitialController;

import app.model.QrObject;

import app.scanner2.AppHelper;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import app.callbacks.AppUtils;
import app.callbacks.PrefHelper;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Adapter class responsible for managing the display of QR code and barcode
 * history items within the application. It handles binding item data to views,
 * forwards action icon clicks to a callback, and applies theme settings.
 *
 * @constructor Initializes the adapter with the activity context, user preferences,
 * an interstitial controller for ad display, and a banner ad controller.
 */
public final class HistoryAdapter
        extends ListAdapter<QrObject, HistoryAdapter.HistoryViewHolder> {

    /**
     * Runs on the main looper, so the delayed removal after the slide-out animation calls
     * submitList on the UI thread.
     */
    public final Handler handler;
    /**
     * One instance is shared by every row. Each holder constructor replaces it, and bindRow starts
     * it on the row root at every bind. It stays null until the first holder is created.
     */
    public Animation animation;
    public final Activity activity;
    /**
     * The arguments are the item, its position, the clicked view and a reporter. The reporter
     * takes a status code and a receiver for the new list size. It is invoked with no null check,
     * so it must be attached before any action icon is clicked.
     */
    public Function4<QrObject, Integer, View, Function2<Integer, Function1<Integer, Unit>, Unit>, Unit> callback;
    public final PrefHelper preference;
    /**
     * Read when a holder is constructed and again when a status is handled, so a change affects
     * only holders built afterwards and callbacks that arrive afterwards.
     */
    public boolean showIcons;
    /**
     * Defaults to 0. HistoryAdCloseListener opens a screen only for 0 or 1; any other value opens
     * nothing after the ad closes.
     */
    public int clickedPosition;
    public final InterstitialController interstitialController;
    public final BannerAdController bannerAdController;

    /**
     * The activity is the context for string lookups, drawables, animations and starting detail
     * screens. The two controllers are held only to be used from row clicks and from the close
     * listener.
     */
    public HistoryAdapter(
            Activity activity,
            PrefHelper preference,
            InterstitialController interstitialNewController,
            BannerAdController bannerAdController
    ) {
        // The diff treats two items as the same row when dbId and qrType match. It redraws a row
        // only when its delete-checked flag or its content differs.
        super(HistoryItemDiff.getItemCallback());
        this.activity = activity;
        this.preference = preference;
        this.interstitialController = interstitialNewController;
        this.bannerAdController = bannerAdController;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Static bridge so HistoryAdCloseListener can route a title to the barcode screen when it
     * matches one of the linear or 2D barcode labels.
     */
    public static final boolean checkSpecialLabel(HistoryAdapter adapter, String labelText) {
        return adapter.isSpecialLabel(labelText);
    }

    /**
     * Static bridge used by HistoryAdCloseListener; the result is null whenever encoding failed,
     * and that null is put into the intent unchanged.
     */
    public static final Bitmap makeQrBitmap(HistoryAdapter adapter, String data) {
        return adapter.createQrBitmap(data);
    }

    public final Animation getAnimation() {
        return animation;
    }

    public final BannerAdController getBannerAdController() {
        return bannerAdController;
    }

    public final Function4<QrObject, Integer, View, Function2<Integer, Function1<Integer, Unit>, Unit>, Unit> getCallback() {
        return callback;
    }

    /**
     * Read by HistoryAdCloseListener when the ad closes, not when the row is tapped, so a
     * selectPosition call made while the ad is showing changes the route.
     */
    public final int getClickedPosition() {
        return clickedPosition;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final InterstitialController getInterstitialController() {
        return interstitialController;
    }

    /**
     * Also used by HistoryAdCloseListener to load the banner and start the detail activity.
     */
    public final Activity getActivity() {
        return activity;
    }

    public final PrefHelper getPreference() {
        return preference;
    }

    /**
     * Sets both values together. Holders that already exist keep the action icon they were built
     * with, because the icon is only swapped in the holder constructor.
     */
    public final void selectPosition(int pos, boolean isIconsShow) {
        clickedPosition = pos;
        showIcons = isIconsShow;
    }

    public final boolean isShowIcons() {
        return showIcons;
    }

    /**
     * Replaces any earlier callback. Existing rows read the callback at click time, so they pick
     * up the new one without rebinding.
     */
    public final void attachCallback(Function4<QrObject, Integer, View, Function2<Integer, Function1<Integer, Unit>, Unit>, Unit> callback) {
        setCallback(callback);
    }

    /**
     * The entry animation restarts on every bind, including rebinds of recycled rows. position
     * indexes the list from getCurrentList(), so it must be below its size.
     */
    public void bindRow(HistoryViewHolder holder, int position) {
        // The shared animation is non-null here because a holder, whose constructor sets it,
        // always exists before a bind.
        holder.getBinding().getRoot().startAnimation(getAnimation());
        QrObject qRobject = getCurrentList().get(position);
        holder.bindItem(qRobject);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent,
                               int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only for layout parameters.
        ItemHistoryBinding itemBinding =
                ItemHistoryBinding.inflate(
                        LayoutInflater.from(parent.getContext()), parent, false);

        return new HistoryViewHolder(itemBinding);
    }

    /**
     * Builds a bitmap from data, passing QR_CODE, 320 by 320 and UTF-8 to the writer. Any exception
     * from encoding or from BitmapEncoder is swallowed, so callers get null instead of a throw.
     */
    public final Bitmap createQrBitmap(String data) {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bmp = null;
        try {
            // The character-set hint makes the writer encode the text as UTF-8. Non-ASCII content
            // still round-trips when the code is scanned.
            BitMatrix bitMatrix =
                    writer.encode(data, BarcodeFormat.QR_CODE, 320, 320,
                            Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            bmp = BitmapEncoder.toBitmap(bitMatrix);
        } catch (Exception ignored) {
        }
        // Stays null if encode or toBitmap threw, for example on empty or oversized data.
        return bmp;
    }

    /**
     * Compares the label with nine barcode-type string resources, looking each up on every call.
     * Objects.equals makes a null label simply return false. A match sends HistoryAdCloseListener
     * to the barcode screen instead of the QR bitmap screen.
     */
    public final boolean isSpecialLabel(String labelText) {
        return Objects.equals(labelText,
                activity.getString(R.string.pdf_417)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.ean_8)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.ean_13)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.upc_e)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.upc_a)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.code_128)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.code_93)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.code_39)) ||
                Objects.equals(labelText,
                        activity.getString(R.string.itf));
    }

    public final void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public final void setCallback(Function4<QrObject, Integer, View, Function2<Integer, Function1<Integer, Unit>, Unit>, Unit> callback) {
        this.callback = callback;
    }

    /**
     * The count comes from the same current list that bindRow indexes, so the two stay consistent.
     */
    @Override
    public int getItemCount() {
        return getCurrentList().size();
    }

    /**
     * Holders come only from onCreateViewHolder, and it builds only
     * HistoryViewHolder.
     */
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        bindRow(holder, position);
    }


    /**
     * Inner class, so each holder reaches the adapter's activity, preferences, callback and shared
     * animation through HistoryAdapter.this.
     */
    public final class HistoryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept for bindRow, which starts the entry animation on its root view.
         */
        public final ItemHistoryBinding binding;

        /**
         * Also the click target that opens the item through the interstitial.
         */
        public ConstraintLayout rootLayout;


        public ImageView icon, actionIcon;
        public TextView typeText, titleText, dateText, subtitleText, timeText;

        public HistoryViewHolder(ItemHistoryBinding bindingRowItem) {
            super(bindingRowItem.getRoot());
            binding = bindingRowItem;

            // Views are looked up by id on itemView instead of through binding fields; both refer
            // to the same inflated hierarchy.
            View findViewById = itemView.findViewById(R.id.rl);
            rootLayout = (ConstraintLayout) findViewById;
            // Every holder creation reloads the enter animation and overwrites the adapter-wide
            // field. The rows then share the newest instance.
            setAnimation(AnimationUtils.loadAnimation(getActivity(),
                    R.anim.history_item_enter));
            icon = (ImageView) itemView.findViewById(R.id.rl_img);

            titleText = (TextView) itemView.findViewById(R.id.tv_history_title);
            subtitleText = (TextView) itemView.findViewById(R.id.tv_history_discription);

            dateText = (TextView) itemView.findViewById(R.id.tv_history_date);
            typeText = (TextView) itemView.findViewById(R.id.tv_history_type);
            timeText = (TextView) itemView.findViewById(R.id.tv_history_time);
            actionIcon = (ImageView) itemView.findViewById(R.id.item_icon_action);

            // Use the alternative action icon when icons are enabled
            if (isShowIcons()) {
                // Applied once per holder. A holder built while showIcons was false keeps the
                // layout's default icon even after selectPosition enables icons.
                actionIcon.setImageDrawable(
                        ContextCompat.getDrawable(getActivity(),
                                R.drawable.ic_favourite_on));
            }

            // Check DARK THEME
            if (Objects.equals(getPreference().getThemeMode(), "dark")) {
                // Applying Theme Color
                rootLayout.setBackgroundTintList(
                        ColorStateList.valueOf(ContextCompat.getColor(
                                itemView.getContext(),
                                R.color.dark_surface
                        ))
                );

                // The dark theme is chosen when the holder is built, so a theme change reaches
                // only rows created later.
                titleText.setTextColor(ContextCompat.getColor(
                        itemView.getContext(),
                        R.color.white_text
                ));

                // The tint lets the action icon stay visible against the dark surface.
                actionIcon.setColorFilter(ContextCompat.getColor(
                        itemView.getContext(),
                        R.color.white_text
                ));

                ((TextView) itemView.findViewById(R.id.tv_lat_label))
                        .setTextColor(
                                ContextCompat.getColor(
                                        itemView.getContext(),
                                        R.color.white_text
                                )
                        );

                ((TextView) itemView.findViewById(R.id.tv_long_label))
                        .setTextColor(
                                ContextCompat.getColor(
                                        itemView.getContext(),
                                        R.color.white_text
                                )
                        );
            }

            /*Action Icon Click Handle*/
            actionIcon.setOnClickListener((View view) ->
            {
                // The click does nothing when the position is -1; otherwise the value indexes the current list.
                int position = getBindingAdapterPosition();
                if (position != -1) {
                    // The item comes from the live list at click time, not from the last bindItem,
                    // so it matches the adapter position just checked.
                    final QrObject qRobject =
                            HistoryAdapter.this.getCurrentList().get(position);
                    // Snapshot of the list at click time. handleCallbackResult edits this copy and, for
                    // status 3, passes it to submitList, so it reflects the list as it was when the icon was clicked.
                    final ArrayList changeList =
                            new ArrayList<>(HistoryAdapter.this.getCurrentList());
                    // Read at click time rather than at construction, so rows created before
                    // attachCallback still reach the callback.
                    final Function4<QrObject, Integer, View, Function2<Integer, Function1<Integer, Unit>, Unit>, Unit> callback1 =
                            HistoryAdapter.this
                                    .getCallback();
                    Integer pos = position;
                    // The fourth argument lets the callback report a status later, for example
                    // after a dialog. That lambda captures this item, the snapshot and the
                    // position, and forwards the status and size receiver to handleCallbackResult.
                    callback1.invoke(
                            qRobject, pos, view,
                            (answerStatus, nestedCallback) ->
                                    handleCallbackResult(qRobject,
                                            changeList, position,
                                            HistoryAdapter.this,
                                            HistoryViewHolder.this,
                                            answerStatus,
                                            nestedCallback));
                }
            });
        }

        /**
         * Share title and text are global and rewritten on every bind. They hold the values of the
         * row bound last, which is not necessarily the row the user taps.
         */
        public final void bindItem(QrObject qRobject) {

            AppUtils.INSTANCE.setShareTitle(qRobject.getTitle());
            AppUtils.INSTANCE.setShareText(qRobject.getContent());

            // Titles are compared with string resources in a fixed order, and the first match
            // picks an entry of getEmptyIntArray. The index does not follow branch order: the
            // third branch uses index 3 and the fourth uses index 2. The array must hold at least
            // 33 entries, since the highest index used is 32.
            if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886606),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[0]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886630),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[1]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886213),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[3]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886379),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[2]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886644),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[4]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886425),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[5]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886262),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[6]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886146),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[7]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886529),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[8]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886290),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[9]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886618),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[10]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886647),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[11]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886184),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[12]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886378),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[13]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity().
                            getString(2131886643),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[14]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886490),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[15]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886283),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[16]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886354),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[17]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886595),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[18]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886635),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[19]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886249),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[20]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886610),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[21]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886590),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[22]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886167),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[23]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886542),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[24]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886256),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[25]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886253),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[26]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886625),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[27]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886623),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[28]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886185),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[29]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886189),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[30]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886187),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[31]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886358),
                    qRobject.getTitle())) {
                icon.setImageResource(
                        AppUtils.INSTANCE.getEmptyIntArray()[32]);
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886133),
                    qRobject.getTitle())) {
                // From here each matching title sets a drawable resource directly instead of
                // reading an entry of getEmptyIntArray.
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165646));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity().
                            getString(2131886260),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165678));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886584),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165726));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886548),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165715));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886639),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165746));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886225),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165673));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity().
                            getString(2131886121),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165644));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886122),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165643));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886281),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165679));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886119),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165642));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886217),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165669));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity().
                            getString(2131886304),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165683));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886591),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165728));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity()
                            .getString(2131886352),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165689));
            } else if (Objects.equals(
                    HistoryAdapter.this.getActivity().
                            getString(2131886517),
                    qRobject.getTitle())) {
                icon.setImageDrawable(ContextCompat.getDrawable(
                        HistoryAdapter.this.getActivity(), 2131165708));
            } else {
                // Reached only when no resource string matched. Locale.ROOT keeps the lowercase
                // match independent of the device language, so "Barcode" and "BARCODE" both become
                // "barcode". The title must be non-null on this path, because toLowerCase is
                // called on it.
                String lowerCase =
                        qRobject.getTitle().toLowerCase(
                                Locale.ROOT);
                if (Objects.equals("barcode", lowerCase)) {
                    icon.setImageDrawable(ContextCompat.getDrawable(
                            HistoryAdapter.this.getActivity(), 2131165650));
                    // The tint comes from the theme index held by AppHelper, and only the generic
                    // barcode icon receives it.
                    icon.setColorFilter(
                            AppHelper.INSTANCE.getThemeIndex());
                }
            }
            // Fields go into views whose ids differ from them: latitude into the subtitle, date
            // into the type view and longitude into the date view. The time goes into the time
            // view.
            titleText.setText(qRobject.getTitle());
            subtitleText.setText(qRobject.getLatitude());
            typeText.setText(qRobject.getDate());
            timeText.setText(qRobject.getTime());
            dateText.setText(qRobject.getLongitude());

            View view = rootLayout;
            // Rebinding replaces the listener, so a recycled row always opens the item it
            // currently shows.
            view.setOnClickListener((View clickView) -> {
                HistoryAdapter adapter = HistoryAdapter.this;
                InterstitialController controller =
                        adapter.getInterstitialController();
                Activity activity =
                        adapter.getActivity();

                // Counter key and interval come from AppUtils, so the controller decides when the
                // ad is due. HistoryAdCloseListener then stores the item and opens a detail screen
                // chosen from clickedPosition and the title.
                controller.showInterstitialWithCounter(
                        activity,
                        AppUtils.INSTANCE.getBackInterstitialEnabled(),
                        new HistoryAdCloseListener(qRobject, adapter),
                        AppUtils.INSTANCE.getCounterKey(),
                        AppUtils.INSTANCE.getAdInterval(),
                        false
                );

            });
        }

        public final ItemHistoryBinding getBinding() {
            return binding;
        }

        /**
         * Applies the status reported through the item action callback.
         *
         * For status 0 or 1 the flag is stored on the item and the item is put back into
         * the list; when icons are shown, status 0 slides the row out and removes the item
         * after a delay, while status 1 resets the action icon. Status 3 removes the item
         * at once and reports the new list size.
         *
         * @param qrObject       The item to be updated.
         * @param changeList     The mutable copy of the adapter's items.
         * @param position       The position of the item in the list.
         * @param adapter        The owning adapter.
         * @param holder         The view holder of the row.
         * @param resultCode     The status code reported by the callback.
         * @param nestedCallback Receives the new list size after a removal.
         * @return Unit
         */
        public static final Unit handleCallbackResult(
                QrObject qrObject,
                ArrayList changeList,
                int position,
                HistoryAdapter adapter,
                HistoryViewHolder holder,
                int resultCode,
                Function1<Integer, Unit> nestedCallback) {
            // Statuses 0 and 1 are stored as the favourite flag at the same snapshot index. This
            // branch never passes the snapshot to submitList; the delayed removal submits the list as
            // it is then. Status 2 and any unknown status change nothing.
            if (resultCode == 1 || resultCode == 0) {
                // The flag is set on the same object the live list holds, because the snapshot
                // copies references. Other code that reads the list sees the new flag even though
                // this branch submits nothing.
                qrObject.setFavoriteFlag(resultCode);
                changeList.set(position, qrObject);
                if (adapter.isShowIcons()) {
                    if (resultCode == 0) {
                        // With icons shown, status 0 clears the favourite in favourites mode, so
                        // the row slides out of view and is removed afterwards.
                        Animation exitAnim = AnimationUtils.loadAnimation(adapter.getActivity(),
                                android.R.anim.slide_out_right);
                        exitAnim.setDuration(800L);
                        // fillAfter keeps the row in its slid-out end state until the row is
                        // rebound after the removal.
                        exitAnim.setFillAfter(true);
                        // The animation lasts 800 ms, but the removal is posted at 700 ms. The
                        // list update therefore starts just before the slide finishes.
                        holder.itemView.startAnimation(exitAnim);
                        // Removes the item from the list as it is when the delay ends, so a removal
                        // made during the 700 ms delay is kept; an item already gone is left alone.
                        adapter.getHandler().postDelayed(() -> {
                            ArrayList current = new ArrayList<>(adapter.getCurrentList());
                            int index = current.indexOf(qrObject);
                            if (index >= 0) removeItemAndNotify(current, index, adapter, nestedCallback);
                        }, 700L);
                    } else {
                        // Status 1 with icons shown sets the filled favourite icon at once,
                        // without waiting for a rebind.
                        holder.actionIcon.setImageDrawable(
                                ContextCompat.getDrawable(adapter.getActivity(),
                                        R.drawable.ic_favourite_on));
                    }
                }
            } else if (resultCode == 3) {
                // Removes by snapshot index and submits the snapshot as the new list. For example,
                // with five items and a click at position 2, the list becomes four items and the
                // receiver gets 4. Changes made to the live list after the click are replaced by
                // the snapshot.
                changeList.remove(position);
                adapter.submitList(changeList);
                nestedCallback.invoke(changeList.size());
            }
            return Unit.INSTANCE;
        }

        /**
         * Removes the item at the specified position from the mutable list,
         * submits the modified list to the adapter, and notifies
         * via the callback function with the new list size.
         *
         * @param changeList     The mutable list of items.
         * @param position       The index of the item to remove.
         * @param adapter        The HistoryAdapter instance.
         * @param nestedCallback The function to be invoked with the updated list size.
         */
        public static final void removeItemAndNotify(
                ArrayList changeList,
                int position,
                HistoryAdapter adapter,
                Function1<Integer, Unit> nestedCallback) {
            // position is a primitive int, so the raw ArrayList uses the remove-by-index overload
            // rather than remove(Object).
            changeList.remove(position);
            // The same list object that was just edited becomes the adapter's current list, and
            // ListAdapter diffs it against the previous one.
            adapter.submitList(changeList);
            // The reported size is the count after removal, for example 3 when a four-item list
            // loses one.
            nestedCallback.invoke(changeList.size());
        }
    }
}
