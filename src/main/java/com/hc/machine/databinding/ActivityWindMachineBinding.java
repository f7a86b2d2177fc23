/*
 * Wraps the activity_wind_machine layout and looks up its 21 required child views by ID, exposing
 * them as final fields so callers need no lookups of their own. Either inflate method builds the
 * view tree, attaches it to a parent if asked, and hands the root to bind. bind searches for each
 * ID in a fixed order and returns a binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first missing resource. getRoot returns the root, cast to
 * LinearLayout during bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hc.machine.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field refers
 * to a view that was found in this root's tree.
 */
public final class ActivityWindMachineBinding implements ViewBinding {
  /**
   * The layout's root view; bind casts it to LinearLayout, so a root of any other type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBleIcon;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivReduce;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivToggle;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final LinearLayout llAutoControlT;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llMulControlT;

  @NonNull
  public final LinearLayout llSystemSet;

  @NonNull
  public final LinearLayout llVoiceControl;

  @NonNull
  public final TextView tvAltitudeRead;

  @NonNull
  public final TextView tvErrorMsg;

  @NonNull
  public final TextView tvOperatorResult;

  @NonNull
  public final TextView tvPowerVoltageRead;

  @NonNull
  public final TextView tvSetTemperature;

  @NonNull
  public final TextView tvSpeedRead;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvToggleStatus;

  /**
   * Only stores references; every check happens in bind before this runs, so nothing here can be
   * null.
   */
  private ActivityWindMachineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBack, @NonNull ImageView ivBleIcon, @NonNull ImageView ivOne,
      @NonNull ImageView ivReduce, @NonNull ImageView ivSetting, @NonNull ImageView ivToggle,
      @NonNull ImageView ivTwo, @NonNull LinearLayout llAutoControlT, @NonNull LinearLayout llError,
      @NonNull LinearLayout llMulControlT, @NonNull LinearLayout llSystemSet,
      @NonNull LinearLayout llVoiceControl, @NonNull TextView tvAltitudeRead,
      @NonNull TextView tvErrorMsg, @NonNull TextView tvOperatorResult,
      @NonNull TextView tvPowerVoltageRead, @NonNull TextView tvSetTemperature,
      @NonNull TextView tvSpeedRead, @NonNull TextView tvT, @NonNull TextView tvToggleStatus) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBack = ivBack;
    this.ivBleIcon = ivBleIcon;
    this.ivOne = ivOne;
    this.ivReduce = ivReduce;
    this.ivSetting = ivSetting;
    this.ivToggle = ivToggle;
    this.ivTwo = ivTwo;
    this.llAutoControlT = llAutoControlT;
    this.llError = llError;
    this.llMulControlT = llMulControlT;
    this.llSystemSet = llSystemSet;
    this.llVoiceControl = llVoiceControl;
    this.tvAltitudeRead = tvAltitudeRead;
    this.tvErrorMsg = tvErrorMsg;
    this.tvOperatorResult = tvOperatorResult;
    this.tvPowerVoltageRead = tvPowerVoltageRead;
    this.tvSetTemperature = tvSetTemperature;
    this.tvSpeedRead = tvSpeedRead;
    this.tvT = tvT;
    this.tvToggleStatus = tvToggleStatus;
  }

  /**
   * Returns the view an activity passes to setContentView or a parent holds; the child fields all
   * live inside this tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout parameters declared on the XML root are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityWindMachineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ActivityWindMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root
    // rather than parent. parent still supplies the layout parameters for it.
    View root = inflater.inflate(R.layout.activity_wind_machine, parent, false);
    // Adding the view here gives the same tree as attaching during inflation, while root keeps
    // pointing at the inflated layout that bind needs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree that is already inflated, as long as it holds every required ID and
   * its root is a LinearLayout.
   */
  @NonNull
  public static ActivityWindMachineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still holding the failed lookup, so the code
    // after it knows which ID to report. The return inside is reached only when every lookup
    // succeeds.
    missingId: {
      // Lookups run in this fixed order, so with several views absent the error names the earliest
      // one. For example, with iv_add present and iv_back missing, the message names iv_back.
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_ble_icon;
      ImageView ivBleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBleIcon == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_toggle;
      ImageView ivToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivToggle == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.ll_auto_control_t;
      LinearLayout llAutoControlT = ViewBindings.findChildViewById(rootView, id);
      if (llAutoControlT == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_mul_control_t;
      LinearLayout llMulControlT = ViewBindings.findChildViewById(rootView, id);
      if (llMulControlT == null) {
        break missingId;
      }

      id = R.id.ll_system_set;
      LinearLayout llSystemSet = ViewBindings.findChildViewById(rootView, id);
      if (llSystemSet == null) {
        break missingId;
      }

      id = R.id.ll_voice_control;
      LinearLayout llVoiceControl = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceControl == null) {
        break missingId;
      }

      id = R.id.tv_altitude_read;
      TextView tvAltitudeRead = ViewBindings.findChildViewById(rootView, id);
      if (tvAltitudeRead == null) {
        break missingId;
      }

      id = R.id.tv_error_msg;
      TextView tvErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMsg == null) {
        break missingId;
      }

      id = R.id.tv_operator_result;
      TextView tvOperatorResult = ViewBindings.findChildViewById(rootView, id);
      if (tvOperatorResult == null) {
        break missingId;
      }

      id = R.id.tv_power_voltage_read;
      TextView tvPowerVoltageRead = ViewBindings.findChildViewById(rootView, id);
      if (tvPowerVoltageRead == null) {
        break missingId;
      }

      id = R.id.tv_set_temperature;
      TextView tvSetTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTemperature == null) {
        break missingId;
      }

      id = R.id.tv_speed_read;
      TextView tvSpeedRead = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedRead == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = ViewBindings.findChildViewById(rootView, id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_toggle_status;
      TextView tvToggleStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvToggleStatus == null) {
        break missingId;
      }

      // The cast ties this binding to a layout whose root is a LinearLayout, matching the return
      // type of getRoot.
      return new ActivityWindMachineBinding((LinearLayout) rootView, ivAdd, ivBack, ivBleIcon,
          ivOne, ivReduce, ivSetting, ivToggle, ivTwo, llAutoControlT, llError, llMulControlT,
          llSystemSet, llVoiceControl, tvAltitudeRead, tvErrorMsg, tvOperatorResult,
          tvPowerVoltageRead, tvSetTemperature, tvSpeedRead, tvT, tvToggleStatus);
    }
    // getResourceName turns the numeric ID back into package:type/name form for the message, for
    // example com.hc.machine:id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported at bind time rather than later, when a field
    // would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
