/*
 * Shows a single web page. onCreateView inflates the layout, enables JavaScript and plugins on its
 * WebView, starts loading a fixed address and returns the view.
 */
package app.handlers;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.pelrivex.urdualphabet.R;

public class WebViewFragment extends Fragment {
    /**
     * Set in onCreateView and null before then, so callers must wait until the view exists.
     */
    public WebView webView;
    public WebViewFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webview, container, false);
        this.webView = (WebView) view.findViewById(R.id.webviewUrdu);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        this.webView.loadUrl("https://sites.example/view/appmaker/urdu");
        return view;
    }

    public WebViewFragment(int i) { }
}
