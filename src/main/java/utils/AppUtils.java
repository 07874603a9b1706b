/*
 * Static helpers: byte counts as text, an OK-only message dialog built with AlertDialogBuilder, a
 * short toast, the video folder from the VIDEO_PATH setting, and opening a URI in whatever app
 * handles ACTION_VIEW.
 */
package utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import dialogs.AlertDialogBuilder;

import prefs.PrefsHelper;

import java.io.File;
import java.util.Locale;

public final class AppUtils {
    private AppUtils() {
    }

    /** Bytes as "512 B", "1.5 KB", "12.3 MB" or "2.0 GB". */
    public static String formatSize(long size) {
        // Example: 512 gives "512 B"; negative sizes also land here.
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides until the value is under 1024 or the unit is TB. Examples: 1536 gives 1.5 KB;
        // 5242880 gives 5120 KB, then 5.0 MB; 2^50 stops at 1024.0 TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Locale.US keeps a dot as the decimal mark whatever the device language.
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }

    public static void showMessageDialog(Context context, String title, String message) {
        AlertDialogBuilder builder = new AlertDialogBuilder(context);
        builder.title = title;
        builder.setContent(message);
        // OK only, with no callback, so the default autoDismiss closes the dialog on tap.
        builder.addDefaultButton();
        builder.show();
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The folder set as "VIDEO_PATH", else the app's folder in the public Downloads folder. */
    public static File getVideoDirectory(Context context) {
        String path = PrefsHelper.getString("VIDEO_PATH", "");
        // TextUtils.isEmpty treats null and empty alike, so an unset or cleared setting takes the
        // fallback; PrefsHelper must already be initialised.
        if (TextUtils.isEmpty(path)) {
            // Only the File is built; the folder is not created here.
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), context.getString(2131886206));
        }
        return new File(path);
    }

    public static void openUrl(Context context, String url) {
        // If no app can view the URI, startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void rateApp(Context context) {
        openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
    }
}
