/*
 * Binds a layout whose ConstraintLayout root holds a top bar, a title, a back image and seven
 * included sub-forms, each wrapped in its own binding type. bind looks up plain children by
 * resource ID. For each include, it finds the include's root view and passes it to that type's own
 * bind, so each sub-form is checked as it is reached. The first absent view stops binding with an
 * exception naming it; otherwise every view and nested binding goes to the private constructor,
 * and the getters return them under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SettingsPanelBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.buttonEdit and returned by getIvBack.
   */
  @NonNull
  public final ImageView buttonMore;
  @NonNull
  public final LinearLayout buttonLayer;
  @NonNull
  public final ConstraintLayout containerMain;
  @NonNull
  public final LinearLayout detailView;
  /**
   * Each nested binding is built once in bind and held in a final field; its views are found under
   * this panel's root.
   */
  @NonNull
  public final ContactFormBinding formSecond;
  @NonNull
  public final CodeEntryBinding formThird;
  @NonNull
  public final FullContactFormBinding formFour;
  @NonNull
  public final ButtonEditTextBinding formFive_44;
  @NonNull
  public final VCardFormBinding formSix;
  @NonNull
  public final LocationFormBinding optionsFull;
  @NonNull
  public final FormOptionsBinding optionsList;
  /**
   * sliderLayer is found under R.id.viewToolbar, and textViewFu under R.id.tvTitle.
   */
  @NonNull
  public final ConstraintLayout sliderLayer;
  @NonNull
  public final TextView textViewFu;

  private SettingsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView buttonMore,
      @NonNull LinearLayout buttonLayer, @NonNull ConstraintLayout containerMain,
      @NonNull LinearLayout detailView, @NonNull ContactFormBinding formSecond,
      @NonNull CodeEntryBinding formThird, @NonNull FullContactFormBinding formFour,
      @NonNull ButtonEditTextBinding formFive_44, @NonNull VCardFormBinding formSix,
      @NonNull LocationFormBinding optionsFull, @NonNull FormOptionsBinding optionsList,
      @NonNull ConstraintLayout sliderLayer, @NonNull TextView textViewFu) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.buttonLayer = buttonLayer;
    this.containerMain = containerMain;
    this.detailView = detailView;
    this.formSecond = formSecond;
    this.formThird = formThird;
    this.formFour = formFour;
    this.formFive_44 = formFive_44;
    this.formSix = formSix;
    this.optionsFull = optionsFull;
    this.optionsList = optionsList;
    this.sliderLayer = sliderLayer;
    this.textViewFu = textViewFu;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  // The views under the names their callers use.
  @NonNull public ImageView getIvBack() { return buttonMore; }
  @NonNull public ContactFormBinding getIlActivityContact() { return formSecond; }
  /**
   * Returns the nested CodeEntryBinding, whose own getters, such as getEtTitle, reach its inputs.
   */
  @NonNull public CodeEntryBinding getIlEvent() { return formThird; }
  @NonNull public FullContactFormBinding getIlFullContact() { return formFour; }
  @NonNull public ButtonEditTextBinding getIlActivityUrl() { return formFive_44; }
  @NonNull public VCardFormBinding getIlVisitingCard() { return formSix; }
  @NonNull public LocationFormBinding getIlLocation() { return optionsFull; }
  @NonNull public FormOptionsBinding getIlAddress() { return optionsList; }
  @NonNull public ConstraintLayout getViewToolbar() { return sliderLayer; }
  @NonNull public TextView getTvTitle() { return textViewFu; }

  /**
   * id is set before every lookup, including the include roots, so a break leaves it naming the
   * absent view. The return at the end of the labeled block is reached only when all views are
   * found.
   */
  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonEdit;
      ImageView buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.buttonLayer;
      LinearLayout buttonLayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayer == null) {
        break missingId;
      }

      // The root is cast for containerMain after buttonEdit and buttonLayer are found; any other
      // view type throws ClassCastException.
      ConstraintLayout containerMain = (ConstraintLayout) rootView;

      id = R.id.detailView;
      LinearLayout detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.form_second;
      // The include's root is fetched as a plain View and handed to the nested bind, which runs
      // its own lookups under it. An exception thrown there passes straight out of this method
      // with its own message, so the ID it names may belong to the sub-form.
      View formSecond = ViewBindings.findChildViewById(rootView, id);
      if (formSecond == null) {
        break missingId;
      }
      ContactFormBinding binding_formSecond = ContactFormBinding.bind(formSecond);

      id = R.id.form_third;
      View formThird = ViewBindings.findChildViewById(rootView, id);
      if (formThird == null) {
        break missingId;
      }
      // CodeEntryBinding.bind casts this include root to ConstraintLayout and requires all ten of
      // its views; any absent one throws, naming that view's ID rather than form_third.
      CodeEntryBinding binding_formThird = CodeEntryBinding.bind(formThird);

      id = R.id.form_four;
      View formFour = ViewBindings.findChildViewById(rootView, id);
      if (formFour == null) {
        break missingId;
      }
      FullContactFormBinding binding_formFour = FullContactFormBinding.bind(formFour);

      id = R.id.formFive_44;
      View formFive_44 = ViewBindings.findChildViewById(rootView, id);
      if (formFive_44 == null) {
        break missingId;
      }
      ButtonEditTextBinding binding_formFive_44 = ButtonEditTextBinding.bind(formFive_44);

      id = R.id.form_six;
      View formSix = ViewBindings.findChildViewById(rootView, id);
      if (formSix == null) {
        break missingId;
      }
      VCardFormBinding binding_formSix = VCardFormBinding.bind(formSix);

      id = R.id.options_full;
      View optionsFull = ViewBindings.findChildViewById(rootView, id);
      if (optionsFull == null) {
        break missingId;
      }
      LocationFormBinding binding_optionsFull = LocationFormBinding.bind(optionsFull);

      id = R.id.options_list;
      View optionsList = ViewBindings.findChildViewById(rootView, id);
      if (optionsList == null) {
        break missingId;
      }
      FormOptionsBinding binding_optionsList = FormOptionsBinding.bind(optionsList);

      id = R.id.viewToolbar;
      ConstraintLayout sliderLayer = ViewBindings.findChildViewById(rootView, id);
      if (sliderLayer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView textViewFu = ViewBindings.findChildViewById(rootView, id);
      if (textViewFu == null) {
        break missingId;
      }

      return new SettingsPanelBinding((ConstraintLayout) rootView, buttonMore, buttonLayer,
          containerMain, detailView, binding_formSecond, binding_formThird, binding_formFour,
          binding_formFive_44, binding_formSix, binding_optionsFull, binding_optionsList,
          sliderLayer, textViewFu);
    }
    // Example: with form_six absent, id is R.id.form_six and the message ends in id/form_six.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the include roots and their views exist before bind
    // runs. The parent, if given, only shapes layout params, and addView attaches the root
    // afterward, throwing NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.settings_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
