/*
 * Saves a bitmap as a JPEG under the public Pictures directory, in a subfolder named by the
 * app-name string, and can offer it for sharing. saveImage and saveAndShareImage build the same
 * path and write the file the same way. saveAndShareImage also logs failures and hands the file to
 * shareImage. shareImage builds a send intent, choosing a content URI or a file URI by API level,
 * and opens a chooser only if some app can take it.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class ImageSaver {
    public static final ImageSaver instance = new ImageSaver();

    /**
     * Any exception, from the directory lookup to the write, is swallowed, so the caller gets no
     * sign that nothing was saved.
     */
    public static void saveImage(Activity activity, final Bitmap bitmap, final String fileNamess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bitmap, "bmImg");

        try {
            final String path = Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES
            ).toString();
            Intrinsics.checkNotNullExpressionValue(path, "toString(...)");

            final File file = new File(path + "/" + activity.getString(R.string.app_name));
            if (!file.exists()) file.mkdirs();

            String fileNames;
            // A null name becomes the current time in milliseconds plus a fixed suffix. A given
            // name such as "qr1" becomes qr1.jpg, which overwrites any file of that name.
            if (fileNamess == null) {
                fileNames = System.currentTimeMillis() + "_fansfolio";
            } else {
                fileNames = fileNamess;
            }

            final File file1 = new File(file.getAbsolutePath() + "/" + fileNames + ".jpg");

            // The scan broadcast names the new file, and goes out once the file is written.
            final Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
              Uri.fromFile(file1)
            );

            // The stream is closed on every path, a failed compress or flush included.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file1)) {
                // Encodes as JPEG at quality 90 on the 0 to 100 scale.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            }
            activity.sendBroadcast(intent);
        } catch (Exception ignored) {}
    }

    public static void saveAndShareImage(Activity activity, final Bitmap bitmap, final String fileNamess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bitmap, "bmImg");

        try {
            String path = Environment.getExternalStoragePublicDirectory(
              Environment.DIRECTORY_PICTURES
            ).toString();
            Intrinsics.checkNotNullExpressionValue(path, "toString(...)");

            File file = new File(path + "/" + activity.getString(R.string.app_name));
            if (!file.exists()) file.mkdirs();

            String fileNames;
            if (fileNamess == null) {
                fileNames = System.currentTimeMillis() + "_fansfolio";
            } else {
                fileNames = fileNamess;
            }

            File file2 = new File(file.getAbsolutePath() + "/" + fileNames + ".jpg");

            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
              Uri.fromFile(file2)
            );

            // A failed write jumps to the catch, so neither the scan broadcast nor the share runs.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                bitmap.compress(
                  Bitmap.CompressFormat.JPEG,
                  90,
                  fileOutputStream
                );
                fileOutputStream.flush();
            }
            activity.sendBroadcast(intent);
            // shareImage runs inside this try, so its exceptions end up in the log line below.
            shareImage(file2, activity);
        } catch (Exception e) {
            String message = "save: " + e;
            Log.d("mm", message);
        }
    }

    /**
     * Called directly, this method catches nothing, so an exception from getUriForFile or
     * startActivity reaches the caller; a missing file does nothing.
     */
    public static void shareImage(File file, Activity activity) {
        if (file.exists()) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getUriForFile needs a FileProvider declared with the package name plus
                // ".provider" as its authority and a path covering this file; otherwise it throws
                // IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(
                  activity,
                  activity.getApplicationContext().getPackageName() + ".provider",
                  file
                );
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the
                // content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra("android.intent.extra.STREAM", uri);
            } else {
                Uri uri = Uri.fromFile(file);
                intent.putExtra("android.intent.extra.STREAM", uri);
            }

            // If no app accepts the intent, nothing is shown and nothing reports it.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, "Image Share via"));
            }
        }
    }
}
