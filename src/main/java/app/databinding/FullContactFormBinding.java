/*
 * Gives typed access to an existing full-contact form view tree; there is no inflate method, so
 * bind is the only way to obtain one. bind checks nine required children in a fixed order,
 * starting with btnCreate. It jumps to one throw at the first missing child and builds the binding
 * through the private constructor only when all are present.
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
 * Typed references for full_contact_form, included in settings_panel as form_four.
 */
public final class FullContactFormBinding {
  @NonNull
  public final LinearLayout clFullContact;
  @NonNull
  public final Button btnCreate;
  @NonNull
  public final CountryCodePicker ccp;
  @NonNull
  public final EditText etFullName;
  @NonNull
  public final EditText etNumber;
  @NonNull
  public final EditText etEmail;
  @NonNull
  public final EditText etCompany;
  @NonNull
  public final EditText etTitle;
  @NonNull
  public final EditText etAddress;
  /**
   * viewPhone is held as a plain View, so calling anything beyond View methods needs a cast.
   */
  @NonNull
  public final View viewPhone;

  private FullContactFormBinding(@NonNull LinearLayout clFullContact, @NonNull Button btnCreate,
      @NonNull CountryCodePicker ccp, @NonNull EditText etFullName, @NonNull EditText etNumber,
      @NonNull EditText etEmail, @NonNull EditText etCompany, @NonNull EditText etTitle,
      @NonNull EditText etAddress, @NonNull View viewPhone) {
    this.clFullContact = clFullContact;
    this.btnCreate = btnCreate;
    this.ccp = ccp;
    this.etFullName = etFullName;
    this.etNumber = etNumber;
    this.etEmail = etEmail;
    this.etCompany = etCompany;
    this.etTitle = etTitle;
    this.etAddress = etAddress;
    this.viewPhone = viewPhone;
  }

  @NonNull
  public LinearLayout getRoot() {
    // The returned object is the same rootView given to bind, cast to LinearLayout.
    return clFullContact;
  }

  @NonNull
  public static FullContactFormBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it naming the missing view. For example, if
    // etEmail is absent, btnCreate, ccp, etFullName and etNumber have been found, and the throw
    // reports etEmail without searching the rest.
    missingId: {
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }
      id = R.id.ccp;
      // The result is cast to CountryCodePicker at this assignment, so a view with id ccp of
      // another class throws ClassCastException.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }
      id = R.id.etFullName;
      EditText etFullName = ViewBindings.findChildViewById(rootView, id);
      if (etFullName == null) {
        break missingId;
      }
      id = R.id.etNumber;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }
      id = R.id.etEmail;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etCompany;
      EditText etCompany = ViewBindings.findChildViewById(rootView, id);
      if (etCompany == null) {
        break missingId;
      }
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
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
      // The root cast runs only after all nine lookups succeed, and it throws ClassCastException
      // if the root is not a LinearLayout.
      return new FullContactFormBinding((LinearLayout) rootView, btnCreate, ccp, etFullName,
          etNumber, etEmail, etCompany, etTitle, etAddress, viewPhone);
    }
    // getResourceName turns the int id into package:id/name form and throws
    // Resources.NotFoundException if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
