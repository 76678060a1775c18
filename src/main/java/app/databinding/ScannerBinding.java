package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.google.android.material.slider.Slider;
import com.pelvalor.qr.code.reader.qr.scanner.code.generator.R;

/**
 * Binding of layout scanner (the scan tab). The one-letter fields are the names ScannerFragment
 * uses: b scan toggle (llScan) with its label o (tvScan), d flash toggle (llFlash) with icon i
 * (ivFlash) and label p (tvFlash), f gallery pick (llGallery), j camera preview (previewView),
 * l zoom slider (zoomSlider) with m zoom in (tvZoomIn) and n zoom out (tvZoomOut).
 */
public final class ScannerBinding {
  public final FrameLayout root;
  public final LinearLayout b;
  public final LinearLayout d;
  public final LinearLayout f;
  public final ImageView i;
  public final PreviewView j;
  public final Slider l;
  public final TextView m;
  public final TextView n;
  public final TextView o;
  public final TextView p;

  private ScannerBinding(FrameLayout root) {
    this.root = root;
    this.b = root.findViewById(R.id.llScan);
    this.d = root.findViewById(R.id.llFlash);
    this.f = root.findViewById(R.id.llGallery);
    this.i = root.findViewById(R.id.ivFlash);
    this.j = root.findViewById(R.id.previewView);
    this.l = root.findViewById(R.id.zoomSlider);
    this.m = root.findViewById(R.id.tvZoomIn);
    this.n = root.findViewById(R.id.tvZoomOut);
    this.o = root.findViewById(R.id.tvScan);
    this.p = root.findViewById(R.id.tvFlash);
  }

  public static ScannerBinding bind(View rootView) {
    return new ScannerBinding((FrameLayout) rootView);
  }

  public static ScannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public FrameLayout getRoot() {
    return this.root;
  }
}
