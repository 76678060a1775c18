/*
 * Robolectric tests of MyFirebaseMessagingService handling a data message. It posts one
 * notification whose custom view carries the title, short and long texts and whose tap opens
 * app_url. It posts nothing when the package named in the store URL is installed, and it hides
 * each image whose load fails. deliver() feeds the message in through handleIntent, and each
 * notification's RemoteViews is inflated so the tests can read what the user sees. Image URLs
 * point at a loopback address where their loads fail.
 */
package com.pelvalor.qr.code.reader.qr.scanner.code.generator

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyFirebaseMessagingServiceTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    /**
     * Its id parameter is the package that the second test installs.
     */
    private val storeUrl = "https://play.google.com/store/apps/details?id=com.example.promoted"

    private fun deliver(data: Map<String, String>) {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        // The intent Firebase hands its messaging service for a data message.
        val intent = RemoteMessage.Builder("sender@fcm").setData(data).build().toIntent()
        // The RECEIVE action routes the intent to message handling. Idling the main looper then
        // runs the work the service posted there.
        service.handleIntent(intent.setAction("com.google.android.c2dm.intent.RECEIVE"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Icon and feature share one URL, so a single failing address hides both. The key long_desc_
     * is spelled the way the long text is read, as the desc check shows.
     */
    private fun message(image: String) = mapOf(
        "app_url" to storeUrl, "title" to "Promo", "short_desc" to "Short", "long_desc_" to "Long",
        "icon" to image, "feature" to image
    )

    /**
     * Each call inflates a fresh view into a throwaway FrameLayout, so a re-posted notification is
     * seen anew.
     */
    private fun shown(notification: Notification): View =
        notification.contentView.apply(app, FrameLayout(app))

    // Waits until both image loads have failed and re-posted, so that none lands in a later test.
    private fun shownAfterImagesFailed(): View {
        // Runs up to 100 rounds with a 100 ms sleep, about ten seconds in all. The last view is
        // returned even if the images never hid, leaving the failure to the caller's checks.
        // Notification 0 is re-read each round because a re-post replaces it.
        var view = shown(manager.allNotifications[0])
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            view = shown(manager.allNotifications[0])
            if (view.findViewById<View>(R.id.icon_image)!!.visibility == View.GONE &&
                view.findViewById<View>(R.id.feature_image)!!.visibility == View.GONE) break
            Thread.sleep(100)
        }
        return view
    }

    @Test
    fun dataMessagePostsOneNotificationWithItsTextsThatOpensAppUrl() {
        deliver(message("http://127.0.0.1:9/icon.png"))
        val view = shownAfterImagesFailed()
        // The count must stay at 1, so re-posts have to reuse the same notification rather than
        // add another.
        assertEquals(1, manager.size())
        val notification = manager.allNotifications[0]
        assertEquals("Promo", view.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Short", view.findViewById<TextView>(R.id.short_desc)!!.text.toString())
        assertEquals("Long", view.findViewById<TextView>(R.id.desc)!!.text.toString())
        assertEquals(Uri.parse(storeUrl), shadowOf(notification.contentIntent).savedIntent.data)
    }

    @Test
    fun messageAboutAnInstalledPackagePostsNothing() {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.promoted" })
        deliver(message("http://127.0.0.1:9/icon.png"))
        // Checked straight after delivery: the installed package stops any posting.
        assertEquals(0, manager.size())
    }

    @Test
    fun imageThatCannotLoadHidesItsView() {
        deliver(message("http://127.0.0.1:9/icon.png"))
        val view = shownAfterImagesFailed()
        assertEquals(View.GONE, view.findViewById<View>(R.id.icon_image)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.feature_image)!!.visibility)
        assertEquals(1, manager.size())
    }
}
