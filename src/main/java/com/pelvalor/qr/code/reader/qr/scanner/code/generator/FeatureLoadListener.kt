package com.pelvalor.qr.code.reader.qr.scanner.code.generator

import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RemoteViews
import g2.b_2
import o0.s_2

/**
 * Puts the loaded feature image into the shared RemoteViews, or hides its slot on failure. Then it
 * posts again under notificationId so the notification updates.
 */
class FeatureLoadListener(private val views: RemoteViews, private val manager: NotificationManager, private val builder: s_2.e_2) :
    b_2 {
    override fun c(drawable: Drawable?) {
        super.c(drawable)
    }

    override fun a(result: Drawable) {
        super.a(result)
        // A result that is not a BitmapDrawable throws here.
        views.setImageViewBitmap(R.id.feature_image, (result as BitmapDrawable).bitmap)
        manager.notify(MyFirebaseMessagingService.notificationId, builder.b())
    }

    override fun b(error: Drawable?) {
        super.b(error)
        views.setViewVisibility(R.id.feature_image, View.GONE)
        manager.notify(MyFirebaseMessagingService.notificationId, builder.b())
    }

}
