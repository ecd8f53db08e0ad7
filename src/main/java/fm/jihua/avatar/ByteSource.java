/*
 * Single-method source of bytes; HttpDownloader supplies them from a URL.
 */
package fm.jihua.avatar;

public interface ByteSource {
    byte[] read();
}
