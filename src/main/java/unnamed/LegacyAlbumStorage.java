package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Before API 8: the album folder under the external storage's DCIM folder.
 */
public class LegacyAlbumStorage extends AlbumStorage {
    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM), albumName);
    }
}
