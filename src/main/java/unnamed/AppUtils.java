package unnamed;

import android.content.Context;
import android.os.Environment;
import android.widget.Toast;

import com.selsara.village.photoeditor.villagephotoframes.R;

import java.io.File;

/**
 * Helpers shared by the screens: the folder saved pictures go to, and short messages.
 */
public class AppUtils {

    /**
     * Set when an interstitial has been shown; the editor reads it on exit.
     */
    public static boolean interstitialShown = false;

    /**
     * The app's folder in the public Pictures folder, created when absent. The editor saves into
     * it and My Work lists it.
     */
    public static String getPicturesPath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                context.getString(R.string.app_name));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void showToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
