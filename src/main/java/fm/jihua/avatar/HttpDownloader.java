/*
 * Fetches the whole body of one URL with an HTTP GET and returns it as a byte array; a status
 * outside 2xx is an IOException. Each instance owns its own DefaultHttpClient, which read shuts
 * down when it is done. Checked IOExceptions, including the invalid-URL error, leave
 * read through sneakyThrow, so read keeps the ByteSource signature without a throws clause.
 */
package fm.jihua.avatar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;

public final class HttpDownloader implements ByteSource {
    private String url;
    private HttpClient client;

    public HttpDownloader(String url) {
        this.url = url;
        client = new DefaultHttpClient();
    }

    @Override
    public final byte[] read() {
        HttpUriRequest get = null;
        InputStream in = null;
        try {
            get = new HttpGet(url);
        }
        catch(IllegalArgumentException iae) {
            IOException ioe = new IOException("Invalid url " + url);
            ioe.initCause(iae);
            throw sneakyThrow(ioe);
        }

        try {
            HttpResponse response = client.execute(get);
            int status = response.getStatusLine().getStatusCode();
            if(status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            in = response.getEntity().getContent();
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int read;
                while((read = in.read(buffer)) != -1) {
                    bao.write(buffer, 0, read);
                }
            }
            finally {
                in.close();
                bao.close();
            }
            return bao.toByteArray();
        }
        catch(IOException e) {
            throw sneakyThrow(e);
        }
        finally {
            client.getConnectionManager().shutdown();
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to the type parameter is erased, so the checked throwable propagates unchanged;
        // the RuntimeException return type only lets callers write throw.
        throw (T)t;
    }
}
