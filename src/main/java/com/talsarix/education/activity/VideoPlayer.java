/*
 * Loads the bundled page jwplayer_video.html into a web view and gives that page's scripts the id
 * and thumb extras from the intent. onViewCreated enables JavaScript and DOM storage, fills a
 * WebAppInterface with the two extras, registers it under the name Android and only then loads the
 * page. Scripts can read the values back and show toasts through the annotated methods.
 */
package com.talsarix.education.activity;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.InjectView;

import co.id.torvevia.chiss.core.defaults.DefaultActivity;

import com.talsarix.R;

public class VideoPlayer extends DefaultActivity {

    @InjectView(R.id.webview_video_player)
    WebView videoWeb;

    @Override
    protected int layout() {
        return R.layout.edu_activity_video_player;
    }

    @Override
    public void onViewCreated() {

        String id = getIntent().getStringExtra("id");
        String thumb = getIntent().getStringExtra("thumb");
        WebSettings webSettings = videoWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

        WebAppInterface webAppInterface = new WebAppInterface(VideoPlayer.this);
        webAppInterface.setId(id);
        webAppInterface.setThumb(thumb);

        videoWeb.setWebChromeClient(new WebChromeClient());
        // The interface is added before loadUrl so the page's scripts find the Android object on
        // the first load.
        videoWeb.addJavascriptInterface(webAppInterface, "Android");
        videoWeb.loadUrl("file:///android_asset/jwplayer_video.html");
    }

    class WebAppInterface {
        private Context context;
        private String id;
        private String thumb;

        public WebAppInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(context, toast, Toast.LENGTH_LONG).show();
        }

        @JavascriptInterface
        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @JavascriptInterface
        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }
}
