/*
 * Sends one image file as a multipart/form-data POST over HttpURLConnection on the calling thread,
 * then reads the whole response body and passes it to the listener together with the status code.
 * Setting doOutput makes HttpURLConnection issue a POST. The method runs synchronously, so the
 * handle is returned only after both the upload and the response read have finished. The response
 * headers are not forwarded; an empty map is passed instead.
 */
package game.client.core.feature;

import game.client.api.http.HttpResponse;
import game.client.api.http.HttpUtil.UploadHandle;
import game.client.api.http.HttpUtil.UploadListener;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 头像上传, 采用普通 java http 方式上传.
 * 
 */
public class AvatarUploaderDefault implements AvatarUploader {
    
    @Override
    public UploadHandle upload(String url, String imagePath, Map<String, String> headers,
                                        UploadListener listener) {

        // Shared by the handle and the copy loop. Setting it stops further file chunks from being
        // written, but the closing boundary and the response read still run.
        final AtomicBoolean canceled = new AtomicBoolean();
        
        final UploadHandle handle = new UploadHandle() {
            @Override
            public void cancel() {
                canceled.set(true);
            }
        };
        try {
            File file = new File(imagePath);
            URL url1 = new URL(url);
            HttpURLConnection con = (HttpURLConnection) url1.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestProperty("Connection", "Keep-Alive");
            // This boundary must match, character for character, the one written before and after
            // the file part below, or the server cannot split the body.
            con.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                    + "*****++++++************++++++++++++");
            
            // Caller headers are added after the defaults, and addRequestProperty appends values.
            // A cookie entry built by CookieUtil is therefore added without removing Connection or
            // Content-Type.
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                con.addRequestProperty(entry.getKey(), entry.getValue());
            }
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            // Body layout is the opening boundary line, a part header naming field "file" with the
            // file's name, a blank line, the raw bytes, CRLF, and finally the boundary followed by
            // "--" to end the body.
            ds.writeBytes("--" + "*****++++++************++++++++++++" + "\r\n");
            ds.writeBytes("Content-Disposition: form-data; "
                    + "name=\"file\";filename=\"" + file.getName() + "\"" + "\r\n");
            ds.writeBytes("\r\n");
            FileInputStream fStream = new FileInputStream(file);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            // Copies in 1024-byte chunks, so a 2500-byte file is written as 1024, 1024 and 452
            // bytes. The cancel flag is checked after each read.
            while ((length = fStream.read(buffer)) != -1 && !canceled.get()) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes("\r\n");
            ds.writeBytes("--" + "*****++++++************++++++++++++"
                    + "--" + "\r\n");
            fStream.close();
            ds.flush();
            
            ds.close();

    	    // 读取返回数据
    	    int status = con.getResponseCode();
            InputStream is = con.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(bos);
            byte[] bufr = new byte[1024];

            int n = 0;
            while ((n = is.read(bufr)) != -1) {
                dos.write(bufr, 0, n);
            }
            listener.completed(new HttpResponse(status, Collections.<String, String>emptyMap(), bos.toByteArray()));
        } catch (Exception e) {
            // Any failure, from a malformed URL to a missing file or an error status, is reported
            // through listener.exception. The handle is returned on both paths.
            listener.exception(e);
            e.printStackTrace();
        }
        
        return handle;
    }
}
