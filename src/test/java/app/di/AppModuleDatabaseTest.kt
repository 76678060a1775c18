/*
 * Opens the Room database that AppModule provides before each test and closes it after, then
 * drives the scanned and created tables through the DAOs that AppModule also provides. Inserts,
 * updates and counts go straight to the DAOs. List reads go through a LocationsViewModel over a
 * LocationsRepository, whose LiveData only runs its query while observed and delivers on the main
 * looper, so current observes it, idles the looper and polls. The first test checks order,
 * favouriting and deleting for both tables; the second checks that duplicate counts compare whole
 * content and that the clear-all update only touches rows already flagged 1.
 */
package app.di

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.locations.LocationsRepository
import app.locations.LocationsViewModel
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.db.QRAppDatabase
import entity.AddressRequest
import entity.QrScanned
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The plain platform Application replaces AppClass here, and every DAO below comes from a direct
 * call to AppModule's providers rather than through injection.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppModuleDatabaseTest {
    /**
     * A new handle is opened for each test; the counts asserted below, such as 2 for "same",
     * assume both tables start empty.
     */
    private lateinit var db: QRAppDatabase

    @Before
    fun open() {
        db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() = db.close()

    /** Waits for Room's LiveData to deliver the list of the table as it is now. */
    private fun <T> current(data: LiveData<List<T>>, size: Int): List<T> {
        // An empty observer is enough: it only makes the LiveData active, so that Room runs the
        // query and fills value.
        val observer = androidx.lifecycle.Observer<List<T>> {}
        data.observeForever(observer)
        try {
            // Up to 500 rounds with a 10 ms sleep, about five seconds in all, since the query runs
            // off the main thread and its result only lands when the main looper is idled here.
            repeat(500) {
                shadowOf(Looper.getMainLooper()).idle()
                // Returns only at exactly the expected size, so a stale delivery, such as the
                // two-row list before a delete lands, is skipped and the wait goes on.
                data.value?.let { if (it.size == size) return it }
                Thread.sleep(10)
            }
            throw AssertionError("list never reached $size items: ${data.value}")
        } finally {
            // Removing the observer in finally keeps a failed wait from leaving the LiveData
            // active for the next call.
            data.removeObserver(observer)
        }
    }

    /**
     * Only the text varies between scanned rows; the date 01-01-2025 and time 10:00 are the values
     * the delete by content, date and time below must match.
     */
    private fun scanned(text: String) = QrScanned(null, "Text", text, "10:00", "01-01-2025", "", "", 0)

    /**
     * Created rows share title, date and time, so only content tells them apart in the assertions.
     */
    private fun created(text: String) =
        AddressRequest(title = "Url", content = text, time = "11:00", date = "02-01-2025", longitude = "", latitude = "", favoriteFlag = 0)

    @Test
    fun bothTablesStoreReadFavouriteAndDeleteThroughTheProviders() = runBlocking {
        val scannedDao = AppModule.provideScannedDao(db)
        val createdDao = AppModule.provideAddressDao(db)
        val favorites = AppModule.provideFavoritesDao(db)
        val lists = LocationsViewModel(LocationsRepository(createdDao, scannedDao))

        // qrscanned: newest first, favourite by content, delete by content/date/time
        scannedDao.insert(scanned("first"))
        scannedDao.insert(scanned("second"))
        // Newest first: "second" was inserted last and comes back at index 0.
        assertEquals(listOf("second", "first"), current(lists.locationsData, 2).map { it.qrString })
        assertEquals(1, favorites.updateScannedFavouriteByQrString("first", 1))
        // Unlike getFavouriteCreated below, this read is wrapped in Dispatchers.IO, which keeps it
        // off the thread that runBlocking runs the test on.
        val favScanned = withContext(Dispatchers.IO) { favorites.getFavouriteScanned() }
        assertEquals(listOf("first"), favScanned.map { it.content })
        // The delete needs content, date and time to match together, and it returns the number of
        // rows removed, here 1.
        assertEquals(1, scannedDao.deleteByQrStringDateTime("second", "01-01-2025", "10:00"))
        // The remaining row reports isFavourite 1, so the flag written through the favourites DAO
        // is what the scanned list shows.
        assertEquals(listOf("first" to 1), current(lists.locationsData, 1).map { it.qrString to it.isFavourite })

        // qrcreated: the same jobs through AddressDao and the favourite-by-id update
        val firstId = createdDao.insert(created("https://a.example")).toInt()
        createdDao.insert(created("https://b.example"))
        assertEquals(listOf("https://b.example", "https://a.example"), current(lists.locations, 2).map { it.content })
        assertEquals(1, favorites.updateCreatedFavouriteById(firstId, 1))
        assertEquals(listOf(firstId), favorites.getFavouriteCreated().map { it.dbId })
        // Counting by id confirms the flag landed on the first row only.
        assertEquals(1, favorites.countFavouriteCreatedById(firstId))
        assertEquals(1, createdDao.deleteByContentDateTime("https://b.example", "02-01-2025", "11:00"))
        assertEquals(listOf(firstId to 1), current(lists.locations, 1).map { it.dbId to it.favoriteFlag })
    }

    @Test
    fun duplicateChecksCountByContentAndClearingFavouritesTouchesOnlyFavourites() = runBlocking {
        val createdDao = AppModule.provideAddressDao(db)
        val scannedDao = AppModule.provideScannedDao(db)
        val favorites = AppModule.provideFavoritesDao(db)
        val firstId = createdDao.insert(created("same")).toInt()
        createdDao.insert(created("same"))
        createdDao.insert(created("Same"))
        // Two rows hold "same" exactly, while "Same" is not counted, so the match is
        // case-sensitive; count("Url") is 0 because the title is not searched.
        assertEquals(2, createdDao.count("same"))
        assertEquals(0, createdDao.count("Url"))
        scannedDao.insert(scanned("x"))
        assertEquals(1, scannedDao.countByQrString("x"))
        // A trailing space gives no match: the whole string is compared, not a trimmed or prefix
        // form.
        assertEquals(0, scannedDao.countByQrString("x "))

        favorites.updateScannedFavouriteByQrString("x", 1)
        favorites.updateCreatedFavouriteById(firstId, 1)
        // The clear-all of the favourites screen: only rows flagged 1 change.
        assertEquals(1, favorites.updateCreatedFavourite("1", 0))
        assertEquals(1, favorites.updateScannedFavourite("1", 0))
        assertEquals(0, favorites.getFavouriteCreated().size)
        assertEquals(0, withContext(Dispatchers.IO) { favorites.getFavouriteScanned() }.size)
        // Running the clear again changes 0 rows, since no row is flagged 1 anymore.
        assertEquals(0, favorites.updateCreatedFavourite("1", 0))
    }
}
