package app.savedimages;

import android.content.Intent;

import app.ads.AdHelper;
import app.callbacks.ActionRunnable;
import com.download.whatstatus.Activity.LanguageSelectionActivity;
import com.download.whatstatus.Activity.SplashActivity;
import com.download.whatstatus.Tablayout.Tablayouts2;
import com.download.whatstatus.Tablayout.Tablayouts3;
import com.download.whatstatus.Tablayout.Tablayouts4;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class ForwardingBackend
        implements Tablayouts2.Refreshable, c8.d_2, r9.c_2, Tablayouts4.DateSorter,
        Tablayouts3.QueryListener {
    public final Object target;
    public ForwardingBackend(Object target) {
        this.target = target;
    }

    @Override
    public final void b() {
        SplashActivity activity = (SplashActivity) this.target;
        boolean limitAdTracking = SplashActivity.adsInitialized;
        activity.initAds();

        // Non-premium users must pass the consent request first; premium users set both ad flags
        // to true, skip consent, and leave the splash screen.
        if (!activity.prefs.getBoolean("isPremiumPurchased", false)) {
            AdHelper.requestConsent(activity,
                    new ActionRunnable(activity, 0));
        } else {
            // Premium users go straight to language selection
            SplashActivity.adsInitialized = true;
            SplashActivity.adsStarted     = true;
            activity.startActivity(new Intent(activity, LanguageSelectionActivity.class));
            activity.finish();
        }
    }



    @Override
    public final void refresh() {
        ((SavedVideosFragment3) this.target).refresh();
    }

    @Override
    public final void sortByDate() {
        ((SavedImagesFragment2) this.target).sortByDate();
    }

    @Override
    public final void onQueryChanged(String str) {
        ((VideosFragment) this.target).onQueryChanged(str);
    }

    @Override
    public final void g(c8.i_2 event) {
        ab.m0_2.b((Intent) this.target);
    }


    /**
     * Posts a gzip JSON body and maps the outcome to a status, an optional redirect URL and a
     * value. A connect or host failure becomes 500 and an encoding failure becomes 400;
     * IOExceptions outside the write step propagate.
     */
    public Object sendRequest(Object obj) throws IOException {
        l5.b_2 backend = (l5.b_2) this.target;
        l5.b_2.a request = (l5.b_2.a) obj;
        Objects.requireNonNull(backend);
        r5.a.e("Making request to: %s", request.a);
        HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
        // Connect timeout is fixed at 30 s, while the read timeout comes from the backend.
        httpURLConnection.setConnectTimeout(30000);
        httpURLConnection.setReadTimeout(backend.g);
        httpURLConnection.setDoOutput(true);
        // Redirects are not followed here; for 301, 302 or 307 the Location header is returned so
        // the caller can retry.
        httpURLConnection.setInstanceFollowRedirects(false);
        httpURLConnection.setRequestMethod("POST");
        httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
        httpURLConnection.setRequestProperty("Content-Type", "application/json");
        httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The gzip stream must be closed before getResponseCode so the compressed trailer is
        // written; try-with-resources does this.
        try (OutputStream outputStream = httpURLConnection.getOutputStream();
             GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
            backend.a_4.a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
        } catch (ConnectException | UnknownHostException e) {
            r5.a.c("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new l5.b_2.b_3(500, null, 0L);
        } catch (na.b_2 | IOException e) {
            r5.a.c("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new l5.b_2.b_3(400, null, 0L);
        }

        int responseCode = httpURLConnection.getResponseCode();
        r5.a.e("Status Code: %d", Integer.valueOf(responseCode));
        r5.a.a("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
        r5.a.a("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String headerField = httpURLConnection.getHeaderField("Location");
            return new l5.b_2.b_3(responseCode, new URL(headerField), 0L);
        } else if (responseCode != 200) {
            return new l5.b_2.b_3(responseCode, null, 0L);
        } else {
            try (InputStream inputStream = httpURLConnection.getInputStream();
                 InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding"))
                         ? new GZIPInputStream(inputStream) : inputStream) {
                long result = ((m5.h) m5.n_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a_4;
                return new l5.b_2.b_3(responseCode, null, result);
            }
        }

    }
}
