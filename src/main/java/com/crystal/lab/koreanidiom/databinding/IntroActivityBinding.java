/*
 * Gives callers typed access to the intro_activity layout: its root ConstraintLayout, the app-name
 * text view and the image view. Either inflate overload builds the view tree without attaching it,
 * adds it to the parent only on request, and then passes it to bind. bind looks up each required
 * child by ID and stops at the first one that is absent.
 */
package com.crystal.lab.koreanidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.lab.koreanidiom.R;

public final class IntroActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView imageView;

  private IntroActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.appName = appName;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false so that inflate returns the layout's own root
    // rather than the parent, which lets bind cast it; attaching is then done separately below.
    View root = inflater.inflate(R.layout.intro_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump straight to one error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new IntroActivityBinding((ConstraintLayout) rootView, appName, imageView);
    }
    // getResourceName turns the numeric ID into its readable package:type/name form, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
