// Stand-in for AndroidX's FileProvider: the content URI of a file under the app's provider
// authority (<package>.provider).
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    public static Uri c(Context context, File file) {
        return new Uri.Builder().scheme("content").authority(context.getPackageName() + ".provider")
                .path(file.getAbsolutePath()).build();
    }
}
