package unnamed;

import java.io.File;

/**
 * Where camera photos of a named album are written.
 */
public abstract class AlbumStorage {
    public abstract File getAlbumStorageDir(String albumName);
}
