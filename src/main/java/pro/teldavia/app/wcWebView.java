package pro.teldavia.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one agreement page. SplashActivity starts it with the extras "url" and "title".
 */
public class wcWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.n_ac_webview);
        // The extras "url" and "title" are read without defaults. The title goes in the bar and
        // the url into the WebView.
        Bundle bundle = getIntent().getExtras();
        String url = bundle.getString("url");
        String title = bundle.getString("title");

        TextView webview_title = findViewById(R.id.webview_title);
        webview_title.setText(title);

        WebView webview = findViewById(R.id.webview);
        // Links inside the page open in this view, not in a browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(url);

        // The left icon in the title bar finishes only this page.
        findViewById(R.id.iv_lefticon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
