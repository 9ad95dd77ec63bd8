/*
 * Gives callers typed access to the search_activity layout: its LinearLayout root, toolbar,
 * RecyclerView list, ad FrameLayout, and a text input layout with its edit text. The inflate
 * overloads create the tree unattached, add it to the parent only when asked, and then call bind.
 * bind finds all five children by ID and raises a NullPointerException naming the first one it
 * cannot find, so a returned binding always has every field set.
 */
package com.crystal.lab.koreanidiom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.crystal.lab.koreanidiom.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SearchActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout searchAd;

  @NonNull
  public final RecyclerView searchList;

  @NonNull
  public final Toolbar searchToolbar;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  private SearchActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout searchAd,
      @NonNull RecyclerView searchList, @NonNull Toolbar searchToolbar,
      @NonNull TextInputEditText textInputEditText, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.searchAd = searchAd;
    this.searchList = searchList;
    this.searchToolbar = searchToolbar;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the result the layout root rather than the parent, which the cast
    // in bind relies on; the explicit addView then attaches it when requested.
    View root = inflater.inflate(R.layout.search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // The five lookups run in the order search_ad, search_list, search_toolbar,
    // text_input_edit_text, text_input_layout. If the list and the edit text are both absent, the
    // exception reports search_list, because the lookup breaks out with id holding that first
    // failing ID.
    missingId: {
      id = R.id.search_ad;
      FrameLayout searchAd = ViewBindings.findChildViewById(rootView, id);
      if (searchAd == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      id = R.id.search_toolbar;
      Toolbar searchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (searchToolbar == null) {
        break missingId;
      }

      id = R.id.text_input_edit_text;
      // Both the edit text and its enclosing TextInputLayout are found directly from the root by
      // ID, so the edit text does not need to be a direct child of the root.
      TextInputEditText textInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (textInputEditText == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type throws a
      // ClassCastException here even when every child was found.
      return new SearchActivityBinding((LinearLayout) rootView, searchAd, searchList, searchToolbar,
          textInputEditText, textInputLayout);
    }
    // The numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
