/*
 * Wraps the activtiy_timer layout and resolves its back button, list and text view, failing fast
 * if any is absent. inflate builds the tree and passes its root to bind, which checks each ID and
 * then builds the binding. Otherwise it throws a NullPointerException naming the missing ID.
 */
package com.hc.machine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hc.machine.R;

public final class ActivtiyTimerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * The list view; bind finds and types it but sets no adapter or layout manager, so the caller
   * must supply both before it shows items.
   */
  @NonNull
  public final RecyclerView timerRecycler;

  @NonNull
  public final TextView tvTimerSet;

  private ActivtiyTimerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView timerRecycler, @NonNull TextView tvTimerSet) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.timerRecycler = timerRecycler;
    this.tvTimerSet = tvTimerSet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root is the layout itself; with attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.activtiy_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyTimerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out here with id left at that lookup's ID, which the code after the
    // block turns into the error message.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.timer_recycler;
      RecyclerView timerRecycler = ViewBindings.findChildViewById(rootView, id);
      if (timerRecycler == null) {
        break missingId;
      }

      id = R.id.tv_timer_set;
      TextView tvTimerSet = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerSet == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivtiyTimerBinding((LinearLayout) rootView, ivBack, timerRecycler, tvTimerSet);
    }
    // Converts the numeric ID into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
