package app.di;

import android.content.Context;

import app.billing.QrRepository;
import app.callbacks.PrefHelper;
import app.controllers.InternetController;

/**
 * Provides the billing helper QrRepository to DaggerAppComponent; hands on to AppModule.
 */
public final class BillingModule_ProvideBillingFactory {
    public static QrRepository provideBilling(Context context, InternetController internetController, PrefHelper prefHelper) {
        return AppModule.INSTANCE.provideQrRepository(context, internetController, prefHelper);
    }
}
