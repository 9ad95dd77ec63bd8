/*
 * Gives callers typed access to the mean_activity layout: its LinearLayout root, toolbar, word and
 * contents text views, and an ad FrameLayout. Both inflate overloads build the tree unattached,
 * optionally add it to a parent, and then delegate to bind. bind resolves the four children in a
 * fixed order, and the first missing one aborts the call with a NullPointerException naming it.
 */
package com.crystal.lab.koreanidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.lab.koreanidiom.R;

public final class MeanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentsTextView;

  @NonNull
  public final FrameLayout meanAd;

  @NonNull
  public final Toolbar meanToolbar;

  @NonNull
  public final TextView wordTextView;

  private MeanActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView contentsTextView,
      @NonNull FrameLayout meanAd, @NonNull Toolbar meanToolbar, @NonNull TextView wordTextView) {
    this.rootView = rootView;
    this.contentsTextView = contentsTextView;
    this.meanAd = meanAd;
    this.meanToolbar = meanToolbar;
    this.wordTextView = wordTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for layout parameters, so the returned view is the
    // layout root itself and the optional addView below is the only attach.
    View root = inflater.inflate(R.layout.mean_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, and each break leaves id at the failing ID. If both the contents
    // text view and the toolbar are absent, the error names contents_text_view, because that
    // lookup fails first.
    missingId: {
      id = R.id.contents_text_view;
      TextView contentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentsTextView == null) {
        break missingId;
      }

      id = R.id.mean_ad;
      FrameLayout meanAd = ViewBindings.findChildViewById(rootView, id);
      if (meanAd == null) {
        break missingId;
      }

      id = R.id.mean_toolbar;
      Toolbar meanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (meanToolbar == null) {
        break missingId;
      }

      id = R.id.word_text_view;
      TextView wordTextView = ViewBindings.findChildViewById(rootView, id);
      if (wordTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; the four children found above
      // are stored unchanged as final fields.
      return new MeanActivityBinding((LinearLayout) rootView, contentsTextView, meanAd, meanToolbar,
          wordTextView);
    }
    // The ID left in id is turned into its resource name here, so the message identifies the exact
    // view missing from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
