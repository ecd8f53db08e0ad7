/*
 * Downloads an avatar through HttpDownloader and saves it to the injected AvatarStore, or reads it
 * back by id. Failures come back as a false or null result instead of an exception.
 */
package fm.jihua.avatar;

import java.io.IOException;

public class AvatarLoader {
    private AvatarStore store;
    private boolean enabled = true;

    public AvatarLoader(AvatarStore store) {
        this.store = store;
    }

    public final boolean downloadAvatar(String id, String url) {
        try {
            ByteSource avatarSrc = new HttpDownloader(url);
            byte[] avatar = avatarSrc.read();
            store.save(id, avatar);
            return true;
        }
        catch(Exception e) {
            System.err.println("Error while downloading avatar");
            e.printStackTrace();
            return false;
        }
    }

    public final byte[] loadAvatar(String id) {
        if(id == null) {
            return null;
        }
        byte[] result = null;
        try {
            result = store.load(id);
        }
        catch(IOException e) {
        }
        return result;
    }
}
