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
 * Binding of layout scanner (the scan tab): the scan toggle llScan with its label tvScan, the flash
 * toggle llFlash with icon ivFlash and label tvFlash, the gallery pick llGallery, the camera preview
 * previewView, and the zoom slider zoomSlider with tvZoomIn and tvZoomOut.
 */
public final class ScannerBinding {
  public final FrameLayout root;
  public final LinearLayout llScan;
  public final LinearLayout llFlash;
  public final LinearLayout llGallery;
  public final ImageView ivFlash;
  public final PreviewView previewView;
  public final Slider zoomSlider;
  public final TextView tvZoomIn;
  public final TextView tvZoomOut;
  public final TextView tvScan;
  public final TextView tvFlash;

  private ScannerBinding(FrameLayout root) {
    this.root = root;
    this.llScan = root.findViewById(R.id.llScan);
    this.llFlash = root.findViewById(R.id.llFlash);
    this.llGallery = root.findViewById(R.id.llGallery);
    this.ivFlash = root.findViewById(R.id.ivFlash);
    this.previewView = root.findViewById(R.id.previewView);
    this.zoomSlider = root.findViewById(R.id.zoomSlider);
    this.tvZoomIn = root.findViewById(R.id.tvZoomIn);
    this.tvZoomOut = root.findViewById(R.id.tvZoomOut);
    this.tvScan = root.findViewById(R.id.tvScan);
    this.tvFlash = root.findViewById(R.id.tvFlash);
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
