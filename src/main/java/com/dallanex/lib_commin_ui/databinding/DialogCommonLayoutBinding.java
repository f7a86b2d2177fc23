package com.dallanex.lib_commin_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dallanex.lib_commin_ui.R;

/**
 * The four lookups below fill these fields, and bind returns an instance only when every one of
 * them was found.
 */
public final class DialogCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout allLayout;

  /**
   * The names are the layout's ids as written, such as cancle_btn.
   */
  @NonNull
  public final TextView cancleBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView signalConfirmBtn;

  @NonNull
  public final LinearLayout signalLayout;

  @NonNull
  public final TextView titleView;

  private DialogCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout allLayout, @NonNull TextView cancleBtn, @NonNull TextView confirmBtn,
      @NonNull TextView message, @NonNull TextView signalConfirmBtn,
      @NonNull LinearLayout signalLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.cancleBtn = cancleBtn;
    this.confirmBtn = confirmBtn;
    this.message = message;
    this.signalConfirmBtn = signalConfirmBtn;
    this.signalLayout = signalLayout;
    this.titleView = titleView;
  }

  /**
   * Returns the FrameLayout at the top of dialog_common_layout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, whatever the flag; when attachToParent is true, addView
    // attaches the root, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The seven lookups run in a fixed order, and the first one that returns null stops the rest
    // and breaks out with id set to that view's id.
    missingId: {
      id = R.id.all_layout;
      // ViewBindings.findChildViewById searches the children of rootView for the given id, so a
      // missing id gives null here rather than an exception.
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.cancle_btn;
      TextView cancleBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancleBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.signal_confirm_btn;
      TextView signalConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (signalConfirmBtn == null) {
        break missingId;
      }

      id = R.id.signal_layout;
      LinearLayout signalLayout = ViewBindings.findChildViewById(rootView, id);
      if (signalLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Every view was found, so all fields are set to non-null values; the cast holds only when
      // the given root is a FrameLayout.
      return new DialogCommonLayoutBinding((FrameLayout) rootView, allLayout, cancleBtn,
          confirmBtn, message, signalConfirmBtn, signalLayout, titleView);
    }
    // The numeric id is turned into its resource name, so the exception names the view that the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
