/*
 * Runs one HTTP request on a background thread and hands the body to a Callback on the main
 * thread. onStart runs before the request, and onSuccess runs after it with the body, or "" after
 * any IOException. The execute arguments are the URL first and the parameter string second.
 * fetchToday builds a POST task for a sign's fortune for today, parses the answer as JSON and
 * calls the FortuneListener only for error_code 0.
 */
package weather;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executors;

/** Sends params to url (form POST or GET query) and hands back the response body, "" on failure. */
public class FortuneRequestTask extends AsyncTask<String, Void, String> {

    public interface Callback {
        void onStart();

        void onSuccess(String s);
    }

    /** Receives today's fortune once the service answers with error_code 0. */
    public interface FortuneListener {
        void onFortune(JSONObject json) throws JSONException;
    }

    private final Callback callback;
    /**
     * When true, args[1] is sent as a form body; when false, it is appended to the URL after "?".
     */
    private final boolean post;

    public FortuneRequestTask(Context context, Callback callback, boolean post) {
        this.callback = callback;
        this.post = post;
    }

    /** Posts the sign to the fortune service, as the calendar page does, and hands on a fortune with error_code 0. */
    public static void fetchToday(Context context, String sign, FortuneListener listener) {
        new FortuneRequestTask(context, new Callback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String s) {
                // An empty body from a failed request fails to parse and lands in the catch, so
                // the listener is not called; a JSONException thrown by the listener itself is
                // caught here too.
                try {
                    JSONObject json = new JSONObject(s);
                    if (json.getInt("error_code") == 0) {
                        listener.onFortune(json);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, true).executeOnExecutor(Executors.newCachedThreadPool(), "http://web.juhe.cn:8080/constellation/getAll",
                "key=YOUR_JUHE_API_KEY&consName=" + sign + "&type=today");
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            // args[1] is used exactly as given, as the query string or the body, so callers must
            // encode it beforehand.
            HttpURLConnection conn = (HttpURLConnection) new URL(post ? args[0] : args[0] + "?" + args[1]).openConnection();
            if (post) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    // The body has to be written before getInputStream, which completes the
                    // request and reads the reply.
                    out.write(args[1].getBytes("UTF-8"));
                }
            }
            // An HTTP error status makes getInputStream throw IOException, so error replies also
            // come back as "".
            try (InputStream in = conn.getInputStream()) {
                return new String(in.readAllBytes(), "UTF-8");
            }
        } catch (IOException e) {
            return "";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        // onPostExecute runs on the main thread, so callbacks may update views, as the horoscope
        // screen does.
        callback.onSuccess(s);
    }
}
