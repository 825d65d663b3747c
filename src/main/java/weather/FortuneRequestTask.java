package weather;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Sends params to url (form POST or GET query) and hands back the response body, "" on failure. */
public class FortuneRequestTask extends AsyncTask<String, Void, String> {

    public interface Callback {
        void onStart();

        void onSuccess(String s);
    }

    private final Callback callback;
    private final boolean post;

    public FortuneRequestTask(Context context, Callback callback, boolean post) {
        this.callback = callback;
        this.post = post;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(post ? args[0] : args[0] + "?" + args[1]).openConnection();
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(args[1].getBytes("UTF-8"));
                }
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        callback.onSuccess(s);
    }
}
