/*
 * Inflates or wraps the web_view layout, a ConstraintLayout around one WebView. inflate optionally
 * attaches the root to a parent and calls bind, which finds the WebView or throws an exception
 * naming its ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

public final class WebViewBinding {
  public final ConstraintLayout root;
  public final WebView webView;

  public WebViewBinding(ConstraintLayout root, WebView webView) {
    this.root = root;
    this.webView = webView;
  }

  public static WebViewBinding bind(View rootView) {
    int i = R.id.webView;
    WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
    if (webView != null) {
      // The cast runs only after the WebView is found. So a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new WebViewBinding((ConstraintLayout) rootView, webView);
    }
    throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(i)));
  }

  public static WebViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRoot() {
    return this.root;
  }
}
