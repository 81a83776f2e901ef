package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * API 8 and later: the album folder in the public Pictures folder.
 */
public class AlbumStorageImpl extends AlbumStorage {
    @Override
    public File getAlbumStorageDir(String albumName) {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
    }
}
