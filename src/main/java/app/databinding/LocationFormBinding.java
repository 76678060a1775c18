/*
 * Gives typed access to an existing location form: three text views and a create button under a
 * LinearLayout root. bind looks them up in a fixed order, leaves for a single throw at the first
 * one missing, and calls the private constructor only when all four are found. No inflate method
 * exists, so the view tree must be built elsewhere.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Typed references for location_form, included in settings_panel as options_full.
 */
public final class LocationFormBinding {
  @NonNull
  public final LinearLayout clLocation;
  /**
   * The coordinate and address fields are typed TextView, so the views with those ids may be
   * TextView or any subclass.
   */
  @NonNull
  public final TextView tvLatitude;
  @NonNull
  public final TextView tvLongitude;
  @NonNull
  public final TextView tvAddress;
  @NonNull
  public final Button btnCreate;

  private LocationFormBinding(@NonNull LinearLayout clLocation, @NonNull TextView tvLatitude,
      @NonNull TextView tvLongitude, @NonNull TextView tvAddress, @NonNull Button btnCreate) {
    this.clLocation = clLocation;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvAddress = tvAddress;
    this.btnCreate = btnCreate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return clLocation;
  }

  @NonNull
  public static LocationFormBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so the throw reports exactly the view that failed. For
    // example, if tvAddress is missing, id is R.id.tvAddress and btnCreate is never searched.
    missingId: {
      id = R.id.tvLatitude;
      // findChildViewById looks below the root's children and returns null for an absent id, which
      // the check turns into a break.
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }
      id = R.id.tvLongitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.btnCreate;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }
      // The root must be a LinearLayout; the cast runs only after all four children are found and
      // otherwise throws ClassCastException.
      return new LocationFormBinding((LinearLayout) rootView, tvLatitude, tvLongitude, tvAddress,
          btnCreate);
    }
    // The resource name gives the package:id/name form in the message; an id without a resource
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
