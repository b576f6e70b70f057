package co.id.torvevia.chiss.core.util;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import java.io.IOException;
import java.util.List;

/**
 * HTTP(S) calls of the jobs. Every call gets its own client, so a response that the caller never
 * reads holds up no later call.
 */
public class ConnectionUtils {

    private static final int TIMEOUT = 60 * 1000;

    public static HttpResponse get(String url) throws IOException {
        return new DefaultHttpClient(getHttpParams(TIMEOUT, TIMEOUT)).execute(new HttpGet(url));
    }

    /**
     * The params go as a form (application/x-www-form-urlencoded, UTF-8).
     */
    public static HttpResponse post(String url, List<NameValuePair> params) throws IOException {
        HttpPost post = new HttpPost(url);
        post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
        return new DefaultHttpClient(getHttpParams(TIMEOUT, TIMEOUT)).execute(post);
    }

    public static String convertEntityToString(HttpEntity entity) throws IOException {
        return entity == null ? "" : EntityUtils.toString(entity, "UTF-8");
    }

    /**
     * Connection and socket (read) timeouts, in milliseconds.
     */
    public static HttpParams getHttpParams(int connectionTimeout, int socketTimeout) {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, connectionTimeout);
        HttpConnectionParams.setSoTimeout(params, socketTimeout);
        return params;
    }
}
