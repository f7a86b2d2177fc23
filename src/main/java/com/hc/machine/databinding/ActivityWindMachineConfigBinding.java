/*
 * Wraps the activity_wind_machine_config layout, whose root is a FrameLayout, and resolves 32
 * required child views: 15 ImageViews, 2 LinearLayouts and 15 TextViews. Both inflate methods
 * produce the view tree and pass its root to bind. bind looks up each ID in turn and builds the
 * binding only if none is missing. Otherwise it throws a NullPointerException naming the first
 * absent ID. Callers then use the public fields and getRoot in place of findViewById.
 */
package com.hc.machine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hc.machine.R;

/**
 * The private constructor means bind is the only way to get an instance, so a binding always
 * carries a full set of found views.
 */
public final class ActivityWindMachineConfigBinding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to FrameLayout in bind; a root of any other type makes bind
   * fail with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdvanceParamsToggle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivHeatTHigh;

  @NonNull
  public final ImageView ivHeatTLow;

  @NonNull
  public final ImageView ivIgnitionPlugPower;

  @NonNull
  public final ImageView ivMaxFan;

  @NonNull
  public final ImageView ivMaxOil;

  @NonNull
  public final ImageView ivMinFan;

  @NonNull
  public final ImageView ivMinOil;

  @NonNull
  public final ImageView ivOilPump;

  @NonNull
  public final ImageView ivOilTank;

  @NonNull
  public final ImageView ivOilType;

  @NonNull
  public final ImageView ivResetOil;

  @NonNull
  public final ImageView ivVoiceToggle;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llTimer;

  @NonNull
  public final TextView tvHeatTHigh;

  @NonNull
  public final TextView tvHeatTLow;

  @NonNull
  public final TextView tvIgnitionPlugPower;

  @NonNull
  public final TextView tvMaxFan;

  @NonNull
  public final TextView tvMaxOil;

  @NonNull
  public final TextView tvMinFan;

  @NonNull
  public final TextView tvMinOil;

  @NonNull
  public final TextView tvOilPump;

  @NonNull
  public final TextView tvOilSurplus;

  @NonNull
  public final TextView tvOilTank;

  @NonNull
  public final TextView tvOilType;

  @NonNull
  public final TextView tvResetOil;

  @NonNull
  public final TextView tvRunTotalTime;

  @NonNull
  public final TextView tvVoiceTip;

  @NonNull
  public final TextView tvVoiceToggle;

  /**
   * Stores the views bind already found; it performs no checks of its own.
   */
  private ActivityWindMachineConfigBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAdvanceParamsToggle, @NonNull ImageView ivBack, @NonNull ImageView ivBg,
      @NonNull ImageView ivHeatTHigh, @NonNull ImageView ivHeatTLow,
      @NonNull ImageView ivIgnitionPlugPower, @NonNull ImageView ivMaxFan,
      @NonNull ImageView ivMaxOil, @NonNull ImageView ivMinFan, @NonNull ImageView ivMinOil,
      @NonNull ImageView ivOilPump, @NonNull ImageView ivOilTank, @NonNull ImageView ivOilType,
      @NonNull ImageView ivResetOil, @NonNull ImageView ivVoiceToggle, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llTimer, @NonNull TextView tvHeatTHigh, @NonNull TextView tvHeatTLow,
      @NonNull TextView tvIgnitionPlugPower, @NonNull TextView tvMaxFan, @NonNull TextView tvMaxOil,
      @NonNull TextView tvMinFan, @NonNull TextView tvMinOil, @NonNull TextView tvOilPump,
      @NonNull TextView tvOilSurplus, @NonNull TextView tvOilTank, @NonNull TextView tvOilType,
      @NonNull TextView tvResetOil, @NonNull TextView tvRunTotalTime, @NonNull TextView tvVoiceTip,
      @NonNull TextView tvVoiceToggle) {
    this.rootView = rootView;
    this.ivAdvanceParamsToggle = ivAdvanceParamsToggle;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivHeatTHigh = ivHeatTHigh;
    this.ivHeatTLow = ivHeatTLow;
    this.ivIgnitionPlugPower = ivIgnitionPlugPower;
    this.ivMaxFan = ivMaxFan;
    this.ivMaxOil = ivMaxOil;
    this.ivMinFan = ivMinFan;
    this.ivMinOil = ivMinOil;
    this.ivOilPump = ivOilPump;
    this.ivOilTank = ivOilTank;
    this.ivOilType = ivOilType;
    this.ivResetOil = ivResetOil;
    this.ivVoiceToggle = ivVoiceToggle;
    this.llMore = llMore;
    this.llTimer = llTimer;
    this.tvHeatTHigh = tvHeatTHigh;
    this.tvHeatTLow = tvHeatTLow;
    this.tvIgnitionPlugPower = tvIgnitionPlugPower;
    this.tvMaxFan = tvMaxFan;
    this.tvMaxOil = tvMaxOil;
    this.tvMinFan = tvMinFan;
    this.tvMinOil = tvMinOil;
    this.tvOilPump = tvOilPump;
    this.tvOilSurplus = tvOilSurplus;
    this.tvOilTank = tvOilTank;
    this.tvOilType = tvOilType;
    this.tvResetOil = tvResetOil;
    this.tvRunTotalTime = tvRunTotalTime;
    this.tvVoiceTip = tvVoiceTip;
    this.tvVoiceToggle = tvVoiceToggle;
  }

  /**
   * Returns the FrameLayout root; every public field is a descendant of this view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the tree with no parent, so the root's XML layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static ActivityWindMachineConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityWindMachineConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so root is the layout's own FrameLayout rather
    // than parent, which bind requires.
    View root = inflater.inflate(R.layout.activity_wind_machine_config, parent, false);
    // Attaching after inflation leaves root pointing at the inflated layout, not at the parent
    // that now holds it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree containing every ID below whose root is a FrameLayout, whether freshly
   * inflated or obtained elsewhere.
   */
  @NonNull
  public static ActivityWindMachineConfigBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block, leaving id set to the ID that was not
    // found. The error code after the block reads it from there.
    missingId: {
      // Order matters for the error only: when several views are absent, the one checked first
      // here is the one named.
      id = R.id.iv_advance_params_toggle;
      ImageView ivAdvanceParamsToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivAdvanceParamsToggle == null) {
        break missingId;
      }

      // R.id.iv_back is the same constant used by the other screen bindings. Each binding finds
      // its own copy because it searches only within its own rootView.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_heat_t_high;
      ImageView ivHeatTHigh = ViewBindings.findChildViewById(rootView, id);
      if (ivHeatTHigh == null) {
        break missingId;
      }

      id = R.id.iv_heat_t_low;
      ImageView ivHeatTLow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeatTLow == null) {
        break missingId;
      }

      id = R.id.iv_ignition_plug_power;
      ImageView ivIgnitionPlugPower = ViewBindings.findChildViewById(rootView, id);
      if (ivIgnitionPlugPower == null) {
        break missingId;
      }

      id = R.id.iv_max_fan;
      ImageView ivMaxFan = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxFan == null) {
        break missingId;
      }

      id = R.id.iv_max_oil;
      ImageView ivMaxOil = ViewBindings.findChildViewById(rootView, id);
      if (ivMaxOil == null) {
        break missingId;
      }

      id = R.id.iv_min_fan;
      ImageView ivMinFan = ViewBindings.findChildViewById(rootView, id);
      if (ivMinFan == null) {
        break missingId;
      }

      id = R.id.iv_min_oil;
      ImageView ivMinOil = ViewBindings.findChildViewById(rootView, id);
      if (ivMinOil == null) {
        break missingId;
      }

      id = R.id.iv_oil_pump;
      ImageView ivOilPump = ViewBindings.findChildViewById(rootView, id);
      if (ivOilPump == null) {
        break missingId;
      }

      id = R.id.iv_oil_tank;
      ImageView ivOilTank = ViewBindings.findChildViewById(rootView, id);
      if (ivOilTank == null) {
        break missingId;
      }

      id = R.id.iv_oil_type;
      ImageView ivOilType = ViewBindings.findChildViewById(rootView, id);
      if (ivOilType == null) {
        break missingId;
      }

      id = R.id.iv_reset_oil;
      ImageView ivResetOil = ViewBindings.findChildViewById(rootView, id);
      if (ivResetOil == null) {
        break missingId;
      }

      id = R.id.iv_voice_toggle;
      ImageView ivVoiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceToggle == null) {
        break missingId;
      }

      // The two LinearLayouts are required like every image and text view; a layout lacking either
      // makes bind throw.
      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_timer;
      LinearLayout llTimer = ViewBindings.findChildViewById(rootView, id);
      if (llTimer == null) {
        break missingId;
      }

      // The text views use separate tv_ IDs from the image views with the same suffixes, so both
      // views of each pair must exist in the layout.
      id = R.id.tv_heat_t_high;
      TextView tvHeatTHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatTHigh == null) {
        break missingId;
      }

      id = R.id.tv_heat_t_low;
      TextView tvHeatTLow = ViewBindings.findChildViewById(rootView, id);
      if (tvHeatTLow == null) {
        break missingId;
      }

      id = R.id.tv_ignition_plug_power;
      TextView tvIgnitionPlugPower = ViewBindings.findChildViewById(rootView, id);
      if (tvIgnitionPlugPower == null) {
        break missingId;
      }

      id = R.id.tv_max_fan;
      TextView tvMaxFan = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxFan == null) {
        break missingId;
      }

      id = R.id.tv_max_oil;
      TextView tvMaxOil = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxOil == null) {
        break missingId;
      }

      id = R.id.tv_min_fan;
      TextView tvMinFan = ViewBindings.findChildViewById(rootView, id);
      if (tvMinFan == null) {
        break missingId;
      }

      id = R.id.tv_min_oil;
      TextView tvMinOil = ViewBindings.findChildViewById(rootView, id);
      if (tvMinOil == null) {
        break missingId;
      }

      id = R.id.tv_oil_pump;
      TextView tvOilPump = ViewBindings.findChildViewById(rootView, id);
      if (tvOilPump == null) {
        break missingId;
      }

      // tv_oil_surplus, tv_run_total_time and tv_voice_tip are required text views with no
      // ImageView counterpart.
      id = R.id.tv_oil_surplus;
      TextView tvOilSurplus = ViewBindings.findChildViewById(rootView, id);
      if (tvOilSurplus == null) {
        break missingId;
      }

      id = R.id.tv_oil_tank;
      TextView tvOilTank = ViewBindings.findChildViewById(rootView, id);
      if (tvOilTank == null) {
        break missingId;
      }

      id = R.id.tv_oil_type;
      TextView tvOilType = ViewBindings.findChildViewById(rootView, id);
      if (tvOilType == null) {
        break missingId;
      }

      id = R.id.tv_reset_oil;
      TextView tvResetOil = ViewBindings.findChildViewById(rootView, id);
      if (tvResetOil == null) {
        break missingId;
      }

      id = R.id.tv_run_total_time;
      TextView tvRunTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRunTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_voice_tip;
      TextView tvVoiceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTip == null) {
        break missingId;
      }

      id = R.id.tv_voice_toggle;
      TextView tvVoiceToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceToggle == null) {
        break missingId;
      }

      // Reached only after all 32 lookups succeed. The cast assumes the layout root is a
      // FrameLayout, matching getRoot.
      return new ActivityWindMachineConfigBinding((FrameLayout) rootView, ivAdvanceParamsToggle,
          ivBack, ivBg, ivHeatTHigh, ivHeatTLow, ivIgnitionPlugPower, ivMaxFan, ivMaxOil, ivMinFan,
          ivMinOil, ivOilPump, ivOilTank, ivOilType, ivResetOil, ivVoiceToggle, llMore, llTimer,
          tvHeatTHigh, tvHeatTLow, tvIgnitionPlugPower, tvMaxFan, tvMaxOil, tvMinFan, tvMinOil,
          tvOilPump, tvOilSurplus, tvOilTank, tvOilType, tvResetOil, tvRunTotalTime, tvVoiceTip,
          tvVoiceToggle);
    }
    // Converts the numeric ID of the failed lookup to its package:type/name form, for example
    // com.hc.machine:id/ll_timer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the missing resource name, so a layout that drops a required view fails
    // here with that ID rather than later on a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
