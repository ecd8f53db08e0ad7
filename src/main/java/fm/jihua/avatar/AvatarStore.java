/*
 * Contract for persisting and retrieving avatar bytes keyed by id.
 */
package fm.jihua.avatar;

import java.io.IOException;

public interface AvatarStore {
    public void save(String id, byte[] bytes) throws IOException;
    public byte[] load(String id) throws IOException;
}
