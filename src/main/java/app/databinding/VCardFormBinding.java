/*
 * Binds the vcard_form layout: bind looks up nine child views by id in a fixed order and builds
 * the binding only when every one is found. Its root is the passed view itself, cast to
 * LinearLayout, and getRoot returns it. The labeled block lets the first missing view jump
 * straight to the error path, with id still holding the id that failed, so the exception names
 * exactly that resource.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Typed references for vcard_form, included in settings_panel as form_six.
 */
public final class VCardFormBinding {
  /**
   * Each field is filled only by bind after its lookup succeeded, so none of them is null.
   */
  @NonNull
  public final LinearLayout clVisitingCard;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final CountryCodePicker ccp;
  @NonNull
  public final EditText etName;
  @NonNull
  public final EditText etPhone;
  @NonNull
  public final EditText etEmail;
  @NonNull
  public final EditText etUrl;
  @NonNull
  public final EditText etAddress;
  @NonNull
  public final View viewPhone;
  @NonNull
  public final Button btnCreate;

  /**
   * Private, so bind is the only way in and every binding has passed all nine checks.
   */
  private VCardFormBinding(@NonNull LinearLayout clVisitingCard, @NonNull TextView tvTitle,
      @NonNull CountryCodePicker ccp, @NonNull EditText etName, @NonNull EditText etPhone,
      @NonNull EditText etEmail, @NonNull EditText etUrl, @NonNull EditText etAddress,
      @NonNull View viewPhone, @NonNull Button btnCreate) {
    this.clVisitingCard = clVisitingCard;
    this.tvTitle = tvTitle;
    this.ccp = ccp;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etEmail = etEmail;
    this.etUrl = etUrl;
    this.etAddress = etAddress;
    this.viewPhone = viewPhone;
    this.btnCreate = btnCreate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return clVisitingCard;
  }

  @NonNull
  public static VCardFormBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view not found; for example, if
    // etEmail is absent, tvTitle through etPhone pass and the message carries etEmail's resource
    // name.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etUrl;
      EditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }
      id = R.id.etAddress;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }
      id = R.id.viewPhone;
      View viewPhone = ViewBindings.findChildViewById(rootView, id);
      if (viewPhone == null) {
        break missingId;
      }
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }
      // The root is cast, not looked up; a root that is not a LinearLayout fails here with
      // ClassCastException rather than the missing-view error.
      return new VCardFormBinding((LinearLayout) rootView, tvTitle, ccp, etName, etPhone, etEmail,
          etUrl, etAddress, viewPhone, btnCreate);
    }
    // getResourceName turns the int id back into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
