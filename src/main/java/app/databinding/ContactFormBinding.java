/*
 * Gives typed access to the views of a contact form whose view tree already exists, because the
 * class has no inflate method and is built only through bind. bind looks up six required children
 * in a fixed order and leaves for a single throw at the first one that is missing. Only when all
 * six are found does it cast the root and call the private constructor, so a returned binding
 * never holds a null view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Typed references for contact_form, included in settings_panel as form_second. It serves the
 * Wi-Fi, e-mail, SMS, phone, WhatsApp and contact forms, which relabel its three fields.
 */
public final class ContactFormBinding {
  @NonNull
  public final LinearLayout clActivityContact;
  @NonNull
  public final CountryCodePicker ccp;
  @NonNull
  public final EditText etName;
  @NonNull
  public final EditText etOrganization;
  @NonNull
  public final EditText etPhone;
  /**
   * viewPhone is kept as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewPhone;
  @NonNull
  public final Button btnCreate;

  private ContactFormBinding(@NonNull LinearLayout clActivityContact, @NonNull CountryCodePicker ccp,
      @NonNull EditText etName, @NonNull EditText etOrganization, @NonNull EditText etPhone,
      @NonNull View viewPhone, @NonNull Button btnCreate) {
    this.clActivityContact = clActivityContact;
    this.ccp = ccp;
    this.etName = etName;
    this.etOrganization = etOrganization;
    this.etPhone = etPhone;
    this.viewPhone = viewPhone;
    this.btnCreate = btnCreate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return clActivityContact;
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break out of this labelled block leaves id
    // naming the first missing view, and the later lookups are skipped. For example, with ccp and
    // etName present but etOrganization absent, id is R.id.etOrganization when control reaches the
    // throw.
    missingId: {
      id = R.id.ccp;
      // findChildViewById searches below rootView's children rather than rootView itself, and
      // returns null when no view has the id.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.etOrganization;
      EditText etOrganization = ViewBindings.findChildViewById(rootView, id);
      if (etOrganization == null) {
        break missingId;
      }
      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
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
      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all six children were found.
      return new ContactFormBinding((LinearLayout) rootView, ccp, etName, etOrganization, etPhone,
          viewPhone, btnCreate);
    }
    // getResourceName gives the package:type/name form, so the message names the missing view; an
    // id with no resource makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
