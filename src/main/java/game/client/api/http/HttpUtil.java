/*
 * Contract for HTTP access with GET, POST and upload operations. GET and POST each come in two
 * forms: a blocking one that returns the HttpResponse, and one that reports the response or a
 * Throwable to an HttpOperationListener. Uploads send a byte array or a file and report progress
 * and the outcome to an UploadListener. Each upload returns an UploadHandle whose cancel stops it.
 */
package game.client.api.http;

import java.io.File;
import java.util.Map;

public interface HttpUtil {

    interface HttpOperationListener {

        void onResponse(HttpResponse response);

        void onThrowable(Throwable t);
    }

    HttpResponse get(String url, Map<String, String> headers, Map<String, String> params);

    void get(String url, Map<String, String> headers, Map<String, String> params, HttpOperationListener listener);

    HttpResponse post(String url, Map<String, String> headers, Map<String, String> params);

    void post(String url, Map<String, String> headers, Map<String, String> params, HttpOperationListener listener);

    interface UploadListener {

        void completed(HttpResponse response);

        void exception(Exception e);

        /**
         * Progress callback that carries the total size, the amount sent so far and a speed
         * figure.
         */
        void uploaded(long total, long uploaded, long speed);

    }

    interface UploadHandle {

        void cancel();

    }

    UploadHandle upload(String url, byte[] bytes, Map<String, String> headers, UploadListener listener);

    UploadHandle upload(String url, File file, Map<String, String> headers, UploadListener listener);

}
