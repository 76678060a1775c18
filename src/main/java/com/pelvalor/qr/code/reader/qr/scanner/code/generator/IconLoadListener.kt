package com.pelvalor.qr.code.reader.qr.scanner.code.generator

import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import coil.target.Target

/**
 * Puts the loaded icon into the shared RemoteViews, or hides its slot on failure. Then it posts
 * again under notificationId, the id its message was posted with, so that notification updates.
 */
class IconLoadListener(private val views: RemoteViews, private val manager: NotificationManager, private val builder: NotificationCompat.Builder, private val notificationId: Int) :
    Target {
    override fun onStart(drawable: Drawable?) {
        super.onStart(drawable)
    }

    override fun onSuccess(result: Drawable) {
        super.onSuccess(result)
        // A result that is not a BitmapDrawable throws here.
        views.setImageViewBitmap(R.id.icon_image, (result as BitmapDrawable).bitmap)
        manager.notify(notificationId, builder.build())
    }

    override fun onError(error: Drawable?) {
        super.onError(error)
        views.setViewVisibility(R.id.icon_image, View.GONE)
        manager.notify(notificationId, builder.build())
    }

}
