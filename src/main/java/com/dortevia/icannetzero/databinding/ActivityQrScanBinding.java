/*
 * Wraps the QR-scan layout. It exposes a ZXing DecoratedBarcodeView, three TextView fields and a
 * top navigation bar. inflate hands the inflated tree to bind, which resolves the five children in
 * order and fails with the first missing id. Unlike the other layouts here, the navigation bar is
 * bound from scan_top_nav, so it is reached through scanTopNav.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.dortevia.application.customviews.NavView;
import com.dortevia.icannetzero.R;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The scanner widget from the journeyapps ZXing library; this holder only gives access to it.
   */
  @NonNull
  public final DecoratedBarcodeView customZxingBarcodeScanner;

  @NonNull
  public final TextView qrscanAnalyzeTextView;

  @NonNull
  public final TextView qrscanEnterSnBtn;

  @NonNull
  public final TextView qrscanTipSacnText;

  @NonNull
  public final NavView scanTopNav;

  /**
   * Private, so instances exist only after bind has found all five children.
   */
  private ActivityQrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull DecoratedBarcodeView customZxingBarcodeScanner,
      @NonNull TextView qrscanAnalyzeTextView, @NonNull TextView qrscanEnterSnBtn,
      @NonNull TextView qrscanTipSacnText, @NonNull NavView scanTopNav) {
    this.rootView = rootView;
    this.customZxingBarcodeScanner = customZxingBarcodeScanner;
    this.qrscanAnalyzeTextView = qrscanAnalyzeTextView;
    this.qrscanEnterSnBtn = qrscanEnterSnBtn;
    this.qrscanTipSacnText = qrscanTipSacnText;
    this.scanTopNav = scanTopNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled below rather than by the inflater, and a parent passed here supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Fixed order: the scanner is checked first. If it and scan_top_nav are both absent, the
    // message names custom_zxing_barcode_scanner.
    missingId: {
      id = R.id.custom_zxing_barcode_scanner;
      DecoratedBarcodeView customZxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (customZxingBarcodeScanner == null) {
        break missingId;
      }

      id = R.id.qrscan_analyze_textView;
      TextView qrscanAnalyzeTextView = ViewBindings.findChildViewById(rootView, id);
      if (qrscanAnalyzeTextView == null) {
        break missingId;
      }

      id = R.id.qrscan_enterSn_btn;
      TextView qrscanEnterSnBtn = ViewBindings.findChildViewById(rootView, id);
      if (qrscanEnterSnBtn == null) {
        break missingId;
      }

      id = R.id.qrscan_tip_sacn_text;
      TextView qrscanTipSacnText = ViewBindings.findChildViewById(rootView, id);
      if (qrscanTipSacnText == null) {
        break missingId;
      }

      id = R.id.scan_top_nav;
      NavView scanTopNav = ViewBindings.findChildViewById(rootView, id);
      if (scanTopNav == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other type throws a
      // ClassCastException here.
      return new ActivityQrScanBinding((ConstraintLayout) rootView, customZxingBarcodeScanner,
          qrscanAnalyzeTextView, qrscanEnterSnBtn, qrscanTipSacnText, scanTopNav);
    }
    // Resolves the failed id to its full resource name, for example one ending in id/scan_top_nav.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
