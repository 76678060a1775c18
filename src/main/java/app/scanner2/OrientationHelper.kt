package app.scanner2

import android.app.Activity

/** Kept by the scan tab for the activity that shows the camera. */
class OrientationHelper(val activity: Activity)
