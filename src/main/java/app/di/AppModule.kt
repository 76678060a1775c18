/*
 * Builds the app's shared objects by hand: it fetches system services from a Context, opens one
 * Room database, and creates the controller, preferences and repository that depend on them. The
 * providers chain by their parameters. getConnectivityManager feeds provideConnectivityController,
 * which joins provideAppPreferences to feed provideQrRepository. provideDatabase feeds the three
 * DAO getters.
 */
package app.di

import android.content.Context
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import app.callbacks.PrefHelper
import app.controllers.InternetController
import app.network.AddressDao
import app.network.FavoritesRepository
import app.network.QrScannedDao
import app.billing.QrRepository
import androidx.room.Room
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase

object AppModule {
    fun getConnectivityManager(appContext: Context): ConnectivityManager {
        // getSystemService returns a nullable Any, so this cast throws if the service is missing
        // instead of returning null.
        val systemService = appContext.getSystemService(Context.CONNECTIVITY_SERVICE)
        return systemService as ConnectivityManager
    }

    fun provideDatabase(appContext: Context): QRAppDatabase {
        val builder = Room.databaseBuilder(
            appContext,
            QRAppDatabase::class.java,
            "qr_app_database",
        )
        // If the stored schema version has no migration path, Room drops and recreates the tables,
        // so stored rows are lost instead of the database open failing.
        val configured = builder.fallbackToDestructiveMigration()
        return configured.build() as QRAppDatabase
    }

    fun getInputMethodManager(appContext: Context): InputMethodManager {
        // The same throwing cast as getConnectivityManager applies here.
        val systemService = appContext.getSystemService(Context.INPUT_METHOD_SERVICE)
        return systemService as InputMethodManager
    }

    fun provideConnectivityController(connectivityManager: ConnectivityManager): InternetController =
        InternetController(connectivityManager)

    fun provideAppPreferences(appContext: Context): PrefHelper = PrefHelper(appContext)

    fun provideQrRepository(
        appContext: Context,
        internetController: InternetController,
        myPref: PrefHelper,
    ): QrRepository = QrRepository(
        appContext,
        internetController,
        myPref
    )

    /**
     * Each hands on one DAO of the database: this one returns createdQrDao as AddressDao, and
     * the two below return qrDao and scannedQrDao.
     */
    fun provideAddressDao(appDb: QRAppDatabase): AddressDao =
        appDb.createdQrDao

    fun provideFavoritesDao(appDb: QRAppDatabase): FavoritesRepository =
        appDb.qrDao

    fun provideScannedDao(appDb: QRAppDatabase): QrScannedDao =
        appDb.scannedQrDao

}
