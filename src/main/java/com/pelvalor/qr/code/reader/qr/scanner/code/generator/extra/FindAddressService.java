/*
 * Reverse-geocodes a Location passed in the work Intent and sends the outcome to a ResultReceiver
 * taken from the same Intent. onHandleWork asks Geocoder for at most one address and joins its
 * lines with the platform line separator. deliverResult wraps the text in a Bundle and sends code
 * 0 on success or 1 on failure.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator.extra;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import androidx.core.app.JobIntentService;

public class FindAddressService extends JobIntentService {
    /**
     * Set from the Intent at the start of each job; deliverResult relies on it being non-null.
     */
    public ResultReceiver resultReceiver;

    // Looks up the address of the passed location and reports it to the receiver
    @Override
    public void onHandleWork(Intent intent) {
        try {
            String errorMessage = "";
            List<Address> addresses = null;
            Geocoder geocoder = new Geocoder(this, Locale.getDefault());
            this.resultReceiver = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.RECEIVER");
            // With no receiver there is nothing to report to, so the job ends without a result.
            if (this.resultReceiver == null) {
                return;
            }
            Location location = intent.getParcelableExtra("com.google.android.gms.location.sample.locationaddress.LOCATION_DATA_EXTRA");
            // A missing location leaves addresses null, which leads to the failure branch with the
            // no_address_found string.
            if (location != null) {
                try {
                    addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException unused) {
                    errorMessage = "Service Not available. Please reboot your device";
                } catch (IllegalArgumentException unused2) {
                    errorMessage = "Invalid lat long";
                }
            }
            // An empty errorMessage means no exception was caught, for example Geocoder found zero
            // matches, so the resource string is sent instead.
            if (addresses == null || addresses.size() == 0) {
                deliverResult(1, errorMessage.isEmpty() ? getString(R.string.no_address_found) : errorMessage);
            } else {
                Address address = addresses.get(0);
                ArrayList addressLines = new ArrayList();
                // getMaxAddressLineIndex returns the last valid index, hence the <= comparison.
                // When it is -1 the loop adds nothing, and code 0 is sent with an empty message.
                for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                    addressLines.add(address.getAddressLine(i));
                }
                deliverResult(0, TextUtils.join(System.getProperty("line.separator"), addressLines));
            }
        } catch (Exception unused3) {
        }
    }

    public final void deliverResult(int resultCode, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("com.google.android.gms.location.sample.locationaddress.RESULT_DATA_KEY", message);
        resultReceiver.send(resultCode, bundle);
    }
}
