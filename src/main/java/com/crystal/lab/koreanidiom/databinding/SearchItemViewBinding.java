/*
 * Gives callers typed access to the search_item_view layout, a MaterialCardView holding a single
 * word text view, for use as one list row. The inflate overloads build the row unattached, add it
 * to the parent only on request, and then call bind, which checks for the text view and casts the
 * root.
 */
package com.crystal.lab.koreanidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.lab.koreanidiom.R;
import com.google.android.material.card.MaterialCardView;

public final class SearchItemViewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView word;

  private SearchItemViewBinding(@NonNull MaterialCardView rootView, @NonNull TextView word) {
    this.rootView = rootView;
    this.word = word;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchItemViewBinding bind(@NonNull View rootView) {
    // Only one view is required, so a direct null check takes the place of the labeled block used
    // for layouts with several children.
    TextView word = ViewBindings.findChildViewById(rootView, R.id.word);
    if (word == null) {
      throw new NullPointerException("Missing required view with ID: "
              .concat(rootView.getResources().getResourceName(R.id.word)));
    }

    // The row's root must be a MaterialCardView for this cast to succeed.
    return new SearchItemViewBinding((MaterialCardView) rootView, word);
  }
}
