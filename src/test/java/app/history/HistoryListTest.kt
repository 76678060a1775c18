/*
 * Exercises the history screens of the home activity against its database: the created, scanned
 * and favourites pages, their filter and delete dialogs, the row popup, the import of history kept
 * in shared preferences, and the detail screens a row opens. Most tests insert rows through the
 * activity's own DAOs, open the history tab, then poll with settle until the list adapter shows
 * them, because rows reach the RecyclerView only after a background query and a main-looper post.
 * Detail screens are built from the intent the list started, and their actions are checked through
 * the next started intent, dialogs found with ShadowDialog, toasts and the DAOs again.
 */
package app.history

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.location.Address
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.di.settle
import app.di.tap
import app.adapter.HistoryAdapter
import app.callbacks.AppUtils
import app.createqr.PlaceGeocoder
import app.favorites.FavoritesFragment
import app.favorites.LocationSearchFragment
import app.favorites.LocationsFragment
import app.tabs.HomeTabsFragment
import com.google.android.material.tabs.TabLayout
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.BarCodeFromListActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ResultScanActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrFromListActivity
import entity.AddressRequest
import entity.QrScanned
import kotlinx.coroutines.runBlocking
import java.time.Duration
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** Issue 13 (and the home screen's history dialogs of issue 8): the history lists over the database. */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    @Test
    fun aSavedCodeShowsInTheCreatedListAndOpensItsDetail() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        runBlocking {
            // The title is the localized text label, and both coordinates are the four-letter
            // string null rather than empty; the geocoder test below passes real numbers in their
            // place.
            home.qrCreatedDao.insert(AddressRequest(title = home.getString(R.string.text_label), content = "hello history",
                time = "10:00", date = "01-01-2025", longitude = "null", latitude = "null", favoriteFlag = 0))
        }
        home.tap(R.id.historyTab)
        val created = home.supportFragmentManager.fragments.filterIsInstance<LocationsFragment>().single()
        val rows = created.requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        // Up to 20 rounds of settle, each about 1000 ms of looper time (20 steps of 50 ms) and 200
        // ms of real sleep, give the query time to fill the adapter; once a row is there the
        // remaining rounds do nothing.
        repeat(20) { if (rows.adapter!!.itemCount == 0) settle() }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = ArrayList<View>()
        // findViewsWithText matches contained text regardless of case, so exactly one hit means
        // the type label appears once in the row and the content does not repeat it.
        row.findViewsWithText(shown, "Text", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)

        row.performClick()
        settle()
        // The row click only records the start; the detail activity is built by hand from that
        // intent.
        val open = shadowOf(home).nextStartedActivity
        assertEquals(ShowQrFromListActivity::class.java.name, open.component!!.className)
        val detail = Robolectric.buildActivity(ShowQrFromListActivity::class.java, open).setup().get()
        // tvValue1 shows the saved date, so the detail screen received this row's fields.
        assertEquals("01-01-2025", detail.requireViewById<TextView>(R.id.tvValue1).text)
        // A non-null drawable means the detail screen rendered a code image for the content.
        assertNotNull(detail.requireViewById<ImageView>(R.id.ivQr).drawable)
    }

    @Test
    fun theHomeSortDialogNarrowsTheCreatedListAndDeleteAllEmptiesIt() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        val text = home.getString(R.string.text_label)
        runBlocking {
            // One row with the text title and one with the URL title, so the type filter has a row
            // to drop.
            for (title in listOf(text, home.getString(R.string.uri_label))) home.qrCreatedDao.insert(AddressRequest(title = title,
                content = "code $title", time = "10:00", date = "01-01-2025", longitude = "null", latitude = "null", favoriteFlag = 0))
        }
        home.tap(R.id.historyTab)
        val created = home.supportFragmentManager.fragments.filterIsInstance<LocationsFragment>().single()
        val rows = created.requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        // Waits until both rows are in the adapter; fewer than 2 means the query has not delivered
        // yet.
        repeat(20) { if (rows.adapter!!.itemCount < 2) settle() }
        assertEquals(2, rows.adapter!!.itemCount)

        // filter selects page 0, opens its dialog, picks position 9 and confirms with OK; the
        // adapter's currentList then keeps only the row with the text title.
        filter(home, 0, 9)   // the created page's sort dialog: pick the text type
        assertEquals(listOf(text), (rows.adapter as HistoryAdapter).currentList.map { it.title })

        // Delete-all asks first; only the confirm button of the latest dialog runs the delete.
        home.tap(R.id.ivDeleteHis)
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.buttonConfirm).performClick()
        settle()
        // The emptied page shows notFound, and the DAO count confirms the row left the table
        // rather than being hidden by the filter.
        assertEquals(View.VISIBLE, created.requireView().requireViewById<View>(R.id.notFound).visibility)
        assertEquals(0, runBlocking { home.qrCreatedDao.count("code $text") })
    }

    @Test
    fun theRowPopupFavouritesOneForTheFavouritesPageAndDeletesAnother() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        runBlocking {
            for (content in listOf("kept", "gone")) home.qrCreatedDao.insert(AddressRequest(title = home.getString(R.string.text_label),
                content = content, time = "10:00", date = "01-01-2025", longitude = "null", latitude = "null", favoriteFlag = 0))
        }
        home.tap(R.id.historyTab)
        val created = home.supportFragmentManager.fragments.filterIsInstance<LocationsFragment>().single()
        val rows = created.requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        repeat(20) { if (rows.adapter!!.itemCount < 2) settle() }
        // Opens a row's action popup and clicks one option in it; the popup is found as the
        // application's latest PopupWindow, and settle after each click lets the popup show and
        // the database change reach the list.
        fun popup(row: Int, option: Int) {
            rows.findViewHolderForAdapterPosition(row)!!.itemView.requireViewById<View>(R.id.item_icon_action).performClick()
            settle()
            shadowOf(home.application).latestPopupWindow.contentView.requireViewById<View>(option).performClick()
            settle()
        }
        popup(1, R.id.popupFavourite)   // newest first: row 1 is "kept"
        // Favouriting did not reorder the list, so row 0 is still "gone" and is the one deleted.
        popup(0, R.id.popupDelete)
        assertEquals(0, runBlocking { home.qrCreatedDao.count("gone") })
        // The list drops the deleted row and keeps the favourited one.
        assertEquals(listOf("kept"), (rows.adapter as HistoryAdapter).currentList.map { it.content })

        // Page 2 is the favourites page; its list is loaded on its own, so it is polled until it
        // holds exactly one row.
        historyTab(home, 2)
        val favourites = home.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single()
        val favRows = favourites.requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        repeat(20) { if (favRows.adapter?.itemCount != 1) settle() }
        assertEquals(listOf("kept"), (favRows.adapter as HistoryAdapter).currentList.map { it.content })
    }

    @Test
    fun twoFavouritesUnmarkedOneSoonAfterTheOtherBothLeaveTheFavouritesPage() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        runBlocking {
            // Both rows start with favoriteFlag 1, so the favourites page lists them without any
            // tapping.
            for (content in listOf("first", "second")) home.qrCreatedDao.insert(AddressRequest(title = home.getString(R.string.text_label),
                content = content, time = "10:00", date = "01-01-2025", longitude = "null", latitude = "null", favoriteFlag = 1))
        }
        home.tap(R.id.historyTab)
        historyTab(home, 2)
        val rows = home.supportFragmentManager.fragments.filterIsInstance<FavoritesFragment>().single()
            .requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        repeat(20) { if (rows.adapter?.itemCount != 2) settle() }
        // A tapped row slides out and leaves the list 700 ms later; the second tap comes 300 ms after the first.
        ShadowChoreographer.setPaused(true)   // frames, and the clock, move only as the test says
        // Each tap on the action icon unmarks one row; the inner loop idles the looper until a new
        // toast appears, showing the tap was handled, and gives up after 500 rounds of 10 ms.
        for (row in 0..1) {
            val toasts = ShadowToast.shownToastCount()
            rows.findViewHolderForAdapterPosition(row)!!.itemView.requireViewById<View>(R.id.item_icon_action).performClick()
            repeat(500) { if (ShadowToast.shownToastCount() == toasts) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            // Moving the paused clock 300 ms only after the first tap puts the second tap inside
            // the first row's slide-out, with 400 ms of it still pending.
            if (row == 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        // settle then runs about 1000 ms of looper time, past both removals, after which
        // currentList must be empty.
        settle()
        assertEquals(emptyList<Any>(), (rows.adapter as HistoryAdapter).currentList)
    }

    @Test
    fun theScannedImportOfEarlierSavedHistoryLeavesTheCreatedImportItsOwnTurn() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        home.tap(R.id.historyTab)
        // The import methods belong to the history tabs fragment, and the test calls them directly
        // instead of waiting for the screen to run them.
        val tabs = home.supportFragmentManager.fragments.filterIsInstance<HomeTabsFragment>().single()
        // History an earlier version kept in preferences: one scanned and one created code.
        home.getSharedPreferences(AppUtils.getScanPrefsName(), Context.MODE_PRIVATE).edit()
            .putInt("scan_counter", 0).putString("scan_string0", "old scan").commit()
        // commit rather than apply writes the entries synchronously, so the imports below read
        // them at once.
        home.getSharedPreferences(AppUtils.getHistoryPrefsName(), Context.MODE_PRIVATE).edit()
            .putInt("counter", 0).putString("key_string0", "old created").commit()
        // The scanned import ends first (the created one was cut off before it ended): the created one still runs.
        tabs.importScannedHistory(home)
        // Polls up to 50 rounds of settle until the scanned row is counted, so the scanned import
        // has completed before the created one starts.
        repeat(50) { if (runBlocking { home.qrScannedDao.countByQrString("old scan") } == 0) settle() }
        settle()
        // The created import starts only after the scanned one has finished, and it must still
        // insert its row, counted as 1.
        tabs.importCreatedHistory(home)
        repeat(50) { if (runBlocking { home.qrCreatedDao.count("old created") } == 0) settle() }
        assertEquals(1, runBlocking { home.qrCreatedDao.count("old created") })
    }

    @Test
    fun theCreatedAndScannedPagesLeaveTheThemeSignalWithTheirViews() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        home.tap(R.id.historyTab)
        historyTab(home, 1)
        val pages = home.supportFragmentManager.fragments
        // Each page is removed from the fragment manager first, so its view is gone before the
        // theme signal fires.
        for (page in listOf(pages.filterIsInstance<LocationsFragment>().single(), pages.filterIsInstance<LocationSearchFragment>().single())) {
            val layout = page.requireView().requireViewById<View>(R.id.mainLayout)
            home.supportFragmentManager.beginTransaction().remove(page).commitNow()
            // Records the background colour before the change; as? ColorDrawable gives null for
            // any other background, and null compares equal to null as well.
            val before = (layout.background as? ColorDrawable)?.color
            // Flips the saved mode between dark and light, so a handler that still ran would paint
            // a different colour.
            home.mPrefHelper.setThemeMode(if (home.mPrefHelper.themeMode == "dark") "light" else "dark")
            // Setting the shared themeChanged value after removal must leave the detached layout's
            // background as it was, so the page stops listening together with its view.
            page.viewModel.themeChanged.value = 0
            assertEquals(before, (layout.background as? ColorDrawable)?.color)
        }
    }

    /** Saves one created code, opens the created list and taps its row: the intent the list starts. */
    private fun tapCreatedRow(home: MainHomeLauncherActivity, title: String, content: String, latitude: String = "null", longitude: String = "null"): Intent {
        // Coordinates default to the string null; only the geocoder test passes numbers to give
        // the row a place.
        runBlocking {
            home.qrCreatedDao.insert(AddressRequest(title = title, content = content,
                time = "10:00", date = "01-01-2025", longitude = longitude, latitude = latitude, favoriteFlag = 0))
        }
        home.tap(R.id.historyTab)
        val created = home.supportFragmentManager.fragments.filterIsInstance<LocationsFragment>().single()
        val rows = created.requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        // Waits only for a first row, and row 0 is the newest, so the tap always hits the row just
        // inserted even when the list already holds others.
        repeat(20) { if (rows.adapter!!.itemCount == 0) settle() }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        // Returns the intent without starting anything; callers build the detail activity from it.
        return shadowOf(home).nextStartedActivity
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the decode reads the view as drawn: scaled, on its white background
    fun aTappedBarcodeRowOpensTheBarcodeDetailWhichDecodesItsBarcode() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        // a product number, and a secure link that keeps its own scheme
        for ((type, value) in listOf(R.string.ean_13 to "5901234123457", R.string.code_128 to "https://a.b")) {
            val open = tapCreatedRow(home, home.getString(type), value)
            assertEquals(BarCodeFromListActivity::class.java.name, open.component!!.className)
            // The Value extra carries the saved content unchanged.
            assertEquals(value, open.getStringExtra("Value"))
            val detail = Robolectric.buildActivity(BarCodeFromListActivity::class.java, open).setup().get()
            // The barcode image can arrive after a delay, so the ImageView is polled until it has
            // a drawable.
            repeat(20) { if (detail.requireViewById<ImageView>(R.id.imgBarcode).drawable == null) settle() }
            assertNotNull(detail.requireViewById<ImageView>(R.id.imgBarcode).drawable)
            detail.tap(R.id.btnDetail)   // decodes the image as shown, at Robolectric's default density
            val result = shadowOf(detail).nextStartedActivity
            assertEquals(ResultScanActivity::class.java.name, result.component!!.className)
            // The Result extra must equal the saved value exactly: every digit of the number, and
            // the link with its https scheme.
            assertEquals(value, result.getStringExtra("Result"))
        }
    }

    @Test
    fun theBarcodeDetailAsksForStorageToSaveItsImageAndOffersTheAppSettingsWhenRefused() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        val detail = Robolectric.buildActivity(BarCodeFromListActivity::class.java,
            tapCreatedRow(home, home.getString(R.string.ean_13), "5901234123457")).setup().get()
        repeat(20) { if (detail.requireViewById<ImageView>(R.id.imgBarcode).drawable == null) settle() }
        // The permission that is reported back and finally granted below.
        val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        detail.tap(R.id.btnSaveQr)
        // The save first shows a dialog; its Allow button sends the platform request, recorded
        // with request code 113.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnAllow).performClick()
        assertEquals(113, shadowOf(detail).lastRequestedPermission.requestCode)

        // A denial for request 113 makes the next dialog's Allow open this app's details settings,
        // started for a result.
        detail.onRequestPermissionsResult(113, media, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.btnAllow).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(detail).nextStartedActivityForResult.intent.action)

        // Once the shadow application grants the permission and success is reported, the save
        // writes exactly one file ending in _zak.jpg somewhere under the public Pictures
        // directory.
        shadowOf(detail.application).grantPermissions(*media)
        detail.onRequestPermissionsResult(113, media, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).walk()
        assertEquals(1, saved.count { it.name.endsWith("_zak.jpg") })
        // The save went on to share, and FileProvider keeps the roots of its first share for the whole sandbox:
        // forget this test's temporary ones, as a new process would, for the later tests that share.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun theQrDetailDecodesToTheResultScreenAndDeletesItsDatabaseRow() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        val open = tapCreatedRow(home, home.getString(R.string.text_label), "detail text")
        val detail = Robolectric.buildActivity(ShowQrFromListActivity::class.java, open).setup().get()

        // btnParse decodes the shown code and starts the result screen with the saved text in its
        // Result extra.
        detail.tap(R.id.btnParse)
        val result = shadowOf(detail).nextStartedActivity
        assertEquals(ResultScanActivity::class.java.name, result.component!!.className)
        assertEquals("detail text", result.getStringExtra("Result"))

        // btnHome deletes this row from the table, so its count drops to 0, and then starts the
        // home activity.
        detail.tap(R.id.btnHome)
        assertEquals(0, runBlocking { home.qrCreatedDao.count("detail text") })
        assertEquals(MainHomeLauncherActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
    }

    @Test
    @Config(shadows = [PlaceGeocoder::class])
    fun theQrDetailOfAPlacedCodeLooksItsPlaceUpOffTheMainThread() {
        // The shadow answers this address to any lookup; caller is cleared so a thread left by an
        // earlier test cannot pass the check below.
        PlaceGeocoder.place = Address(Locale.US).apply { setAddressLine(0, "5 Elm St"); locality = "Springfield"; adminArea = "IL"; countryName = "USA" }
        PlaceGeocoder.caller = null
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        // Gives the active network a Wi-Fi transport, so the device reads as connected while the
        // detail screen looks its place up.
        val network = home.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val detail = Robolectric.buildActivity(ShowQrFromListActivity::class.java,
            tapCreatedRow(home, home.getString(R.string.text_label), "placed", "39.78", "-89.65")).setup().get()
        val place = detail.requireViewById<TextView>(R.id.txtLatlong)
        // The lookup runs off the main thread, so the text is polled until the address arrives.
        repeat(20) { if (!place.text.startsWith("5 Elm")) settle() }
        // The shown line is the address line, locality, admin area and country joined by commas
        // with no spaces.
        assertEquals("5 Elm St,Springfield,IL,USA", place.text.toString())
        // PlaceGeocoder kept the thread that asked, and it must not be the main looper's thread.
        assertNotSame(Looper.getMainLooper().thread, PlaceGeocoder.caller!!)
    }

    @Test
    fun theQrDetailOfTextOutsideLatin1DecodesAsSaved() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        val detail = Robolectric.buildActivity(ShowQrFromListActivity::class.java,
            tapCreatedRow(home, home.getString(R.string.text_label), "Привет, мир")).setup().get()
        detail.tap(R.id.btnParse)
        assertEquals("Привет, мир", shadowOf(detail).nextStartedActivity.getStringExtra("Result"))
    }

    /** Selects page [tab] of the history tabs (0 created, 1 scanned, 2 favourites). */
    private fun historyTab(home: MainHomeLauncherActivity, tab: Int) {
        // Selecting the tab moves the history pager; settle lets the page's fragment be created
        // before callers look it up.
        home.supportFragmentManager.fragments.filterIsInstance<HomeTabsFragment>().single()
            .requireView().requireViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        settle()
    }

    /** Picks [option] of buildSortOptions in the filter of the history page [tab] (0 created, 1 scanned). */
    private fun filter(home: MainHomeLauncherActivity, tab: Int, option: Int): View {
        historyTab(home, tab)
        // The filter button opens the dialog of the current page, which is why the tab is selected
        // first.
        home.tap(R.id.ivFiltersOnHis)
        val dialog = ShadowDialog.getLatestDialog()
        // option is an adapter position in rv_sort_options, so that row must already be laid out
        // in the dialog.
        dialog.requireViewById<RecyclerView>(R.id.rv_sort_options).findViewHolderForAdapterPosition(option)!!.itemView.performClick()
        dialog.requireViewById<View>(R.id.btn_ok).performClick()
        settle()
        val pages = home.supportFragmentManager.fragments
        // Returns the root view of the filtered page, for the caller to read its list and notFound
        // view.
        return (if (tab == 0) pages.filterIsInstance<LocationsFragment>() else pages.filterIsInstance<LocationSearchFragment>()).single().requireView()
    }

    @Test
    fun theFilterFindsScannedAndCreatedRowsOfOneTypeUnderOneLabelWithItsIcon() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        // The scan path (ResultScanActivity) saves these titles; a create form saves its menu item's title.
        val types = listOf(Triple("Url", R.string.menu_u, 8), Triple("Wifi", R.string.menu_w, 7), Triple("Message", R.string.menu_p, 11))
        runBlocking {
            for ((title, menu, _) in types) {
                // Scanned rows are saved under the plain type names, created rows under the menu
                // strings, with contents that tell the page and type apart.
                home.qrScannedDao.insert(QrScanned(null, title, "scanned $title", "10:00", "01-01-2025", "", "", 0))
                home.qrCreatedDao.insert(AddressRequest(title = home.getString(menu), content = "created $title",
                    time = "10:00", date = "01-01-2025", longitude = "null", latitude = "null", favoriteFlag = 0))
            }
        }
        home.tap(R.id.historyTab)
        val icons = mapOf("Url" to R.drawable.ic_uri_label, "Wifi" to R.drawable.ic_wi_fi, "Message" to R.drawable.ic_sms)
        // Each type is filtered on both pages with the same option; each page must show exactly
        // its own row, with the drawable for that type, whichever title string the row carries.
        for ((title, _, option) in types) for ((tab, content) in listOf(0 to "created $title", 1 to "scanned $title")) {
            val rows = filter(home, tab, option).requireViewById<RecyclerView>(R.id.mRecyclerview)
            // Polls until the filtered list settles at a single row.
            repeat(20) { if ((rows.adapter as HistoryAdapter).currentList.size != 1) settle() }
            assertEquals(listOf(content), (rows.adapter as HistoryAdapter).currentList.map { it.content })
            val icon = rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<ImageView>(R.id.rl_img).drawable
            assertEquals(icons[title], shadowOf(icon).createdFromResId)
        }
    }

    @Test
    fun aFilterWithNoMatchOnTheCreatedPageShowsItsNotFoundView() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        // Used here only to save a text row and open the history tab; the intent it returns is not
        // needed.
        tapCreatedRow(home, home.getString(R.string.text_label), "only text")   // the list holds a text row
        val page = filter(home, 0, 16)   // ISBN
        // No row has that type, so notFound shows and the RecyclerView is gone.
        assertEquals(View.VISIBLE, page.requireViewById<View>(R.id.notFound).visibility)
        assertEquals(View.GONE, page.requireViewById<View>(R.id.mRecyclerview).visibility)
    }
}
