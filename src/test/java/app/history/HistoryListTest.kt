package app.history

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.settle
import app.di.tap
import app.favorites.LocationsFragment
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.MainHomeLauncherActivity
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.activities.ShowQrFromListActivity
import entity.AddressRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Issue 13: a saved code shows in the history list, and a tap opens its detail screen. */
@RunWith(RobolectricTestRunner::class)
class HistoryListTest {
    @Test
    fun aSavedCodeShowsInTheCreatedListAndOpensItsDetail() {
        val home = Robolectric.buildActivity(MainHomeLauncherActivity::class.java).setup().get()
        runBlocking {
            home.adController.insert(AddressRequest(title = home.getString(R.string.text_label), content = "hello history",
                time = "10:00", date = "01-01-2025", longitude = "null", latitude = "null", favoriteFlag = 0))
        }
        home.tap(R.id.historyTab)
        val created = home.supportFragmentManager.fragments.filterIsInstance<LocationsFragment>().single()
        val rows = created.requireView().requireViewById<RecyclerView>(R.id.mRecyclerview)
        repeat(20) { if (rows.adapter!!.itemCount == 0) settle() }
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = ArrayList<View>()
        row.findViewsWithText(shown, "Text", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, shown.size)

        row.performClick()
        settle()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(ShowQrFromListActivity::class.java.name, open.component!!.className)
        val detail = Robolectric.buildActivity(ShowQrFromListActivity::class.java, open).setup().get()
        assertEquals("01-01-2025", detail.requireViewById<TextView>(R.id.tvValue1).text)
        assertNotNull(detail.requireViewById<ImageView>(R.id.ivQr).drawable)
    }
}
