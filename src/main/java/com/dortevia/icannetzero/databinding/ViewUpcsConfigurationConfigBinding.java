/*
 * Holds typed references to the fourteen ConfigView children and the LinearLayout root of the
 * view_upcs_configuration_config layout. A caller gets an instance by inflating the layout through
 * either inflate overload, or by passing an already inflated view to bind. Both inflate paths end
 * in bind. bind looks each child up by id in a fixed order and throws a NullPointerException
 * naming the first id it cannot find, so every field of a returned instance is set. getRoot and
 * llConfig hold the same LinearLayout object.
 */
package com.dortevia.icannetzero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortevia.application.customviews.ConfigView;
import com.dortevia.icannetzero.R;

public final class ViewUpcsConfigurationConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConfigView cvAutoRestart;
    @NonNull
    public final ConfigView cvBMSMaxCHGPower;
    @NonNull
    public final ConfigView cvBMSMaxDSGPower;
    @NonNull
    public final ConfigView cvBuzzEn;
    @NonNull
    public final ConfigView cvCHGDSGForceEn;
    @NonNull
    public final ConfigView cvCutOffCHGSOC;
    @NonNull
    public final ConfigView cvDumpEnergyEn;
    @NonNull
    public final ConfigView cvLog;
    @NonNull
    public final ConfigView cvPCSPowerMode;
    @NonNull
    public final ConfigView cvPVInHighVolt;
    @NonNull
    public final ConfigView cvPVLoadTraceEn;
    @NonNull
    public final ConfigView cvPVexistJudge;
    @NonNull
    public final ConfigView cvResetGenCloseTime;
    @NonNull
    public final ConfigView cvResetGenOpenTime;
    /**
     * Not a child view: bind fills this with the root view itself, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout llConfig;

    /**
     * Private, so instances come only from bind, which has checked every argument for null before
     * calling this.
     */
    private ViewUpcsConfigurationConfigBinding(@NonNull LinearLayout rootView,
            @NonNull ConfigView cvAutoRestart, @NonNull ConfigView cvBMSMaxCHGPower,
            @NonNull ConfigView cvBMSMaxDSGPower, @NonNull ConfigView cvBuzzEn,
            @NonNull ConfigView cvCHGDSGForceEn, @NonNull ConfigView cvCutOffCHGSOC,
            @NonNull ConfigView cvDumpEnergyEn, @NonNull ConfigView cvLog,
            @NonNull ConfigView cvPCSPowerMode, @NonNull ConfigView cvPVInHighVolt,
            @NonNull ConfigView cvPVLoadTraceEn, @NonNull ConfigView cvPVexistJudge,
            @NonNull ConfigView cvResetGenCloseTime, @NonNull ConfigView cvResetGenOpenTime,
            @NonNull LinearLayout llConfig) {
        this.rootView = rootView;
        this.cvAutoRestart = cvAutoRestart;
        this.cvBMSMaxCHGPower = cvBMSMaxCHGPower;
        this.cvBMSMaxDSGPower = cvBMSMaxDSGPower;
        this.cvBuzzEn = cvBuzzEn;
        this.cvCHGDSGForceEn = cvCHGDSGForceEn;
        this.cvCutOffCHGSOC = cvCutOffCHGSOC;
        this.cvDumpEnergyEn = cvDumpEnergyEn;
        this.cvLog = cvLog;
        this.cvPCSPowerMode = cvPCSPowerMode;
        this.cvPVInHighVolt = cvPVInHighVolt;
        this.cvPVLoadTraceEn = cvPVLoadTraceEn;
        this.cvPVexistJudge = cvPVexistJudge;
        this.cvResetGenCloseTime = cvResetGenCloseTime;
        this.cvResetGenOpenTime = cvResetGenOpenTime;
        this.llConfig = llConfig;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewUpcsConfigurationConfigBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUpcsConfigurationConfigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that suit it;
        // attachToRoot is false, so the inflater never attaches and the root is added at most
        // once, by the step below.
        View root = inflater.inflate(R.layout.view_upcs_configuration_config, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent; a caller passing true must also supply a
            // non-null parent.
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout missing a required id fails the same way as
        // a direct bind call.
        return bind(root);
    }

    @NonNull
    public static ViewUpcsConfigurationConfigBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each failed lookup breaks out of this block with id still holding the id that was not
        // found. The return statement is reached only when all fourteen lookups succeed.
        missingId: {
            // Lookups run in this order, so when several ids are missing the error names the first
            // of them, for example cv_AutoRestart before cv_BMSMaxCHGPower.
            id = R.id.cv_AutoRestart;
            // findChildViewById searches below rootView and returns null when nothing matches. Its
            // generic return type is checked at this assignment, so a view of another class under
            // this id throws ClassCastException here rather than yielding null.
            ConfigView cvAutoRestart = ViewBindings.findChildViewById(rootView, id);
            if (cvAutoRestart == null) {
                break missingId;
            }

            id = R.id.cv_BMSMaxCHGPower;
            ConfigView cvBMSMaxCHGPower = ViewBindings.findChildViewById(rootView, id);
            if (cvBMSMaxCHGPower == null) {
                break missingId;
            }

            id = R.id.cv_BMSMaxDSGPower;
            ConfigView cvBMSMaxDSGPower = ViewBindings.findChildViewById(rootView, id);
            if (cvBMSMaxDSGPower == null) {
                break missingId;
            }

            id = R.id.cv_Buzz_En;
            ConfigView cvBuzzEn = ViewBindings.findChildViewById(rootView, id);
            if (cvBuzzEn == null) {
                break missingId;
            }

            id = R.id.cv_CHG_DSGForce_En;
            ConfigView cvCHGDSGForceEn = ViewBindings.findChildViewById(rootView, id);
            if (cvCHGDSGForceEn == null) {
                break missingId;
            }

            id = R.id.cv_CutOffCHG_SOC;
            ConfigView cvCutOffCHGSOC = ViewBindings.findChildViewById(rootView, id);
            if (cvCutOffCHGSOC == null) {
                break missingId;
            }

            id = R.id.cv_DumpEnergy_En;
            ConfigView cvDumpEnergyEn = ViewBindings.findChildViewById(rootView, id);
            if (cvDumpEnergyEn == null) {
                break missingId;
            }

            id = R.id.cv_Log;
            ConfigView cvLog = ViewBindings.findChildViewById(rootView, id);
            if (cvLog == null) {
                break missingId;
            }

            id = R.id.cv_PCSPowerMode;
            ConfigView cvPCSPowerMode = ViewBindings.findChildViewById(rootView, id);
            if (cvPCSPowerMode == null) {
                break missingId;
            }

            id = R.id.cv_PVInHighVolt;
            ConfigView cvPVInHighVolt = ViewBindings.findChildViewById(rootView, id);
            if (cvPVInHighVolt == null) {
                break missingId;
            }

            id = R.id.cv_PVLoadTrace_En;
            ConfigView cvPVLoadTraceEn = ViewBindings.findChildViewById(rootView, id);
            if (cvPVLoadTraceEn == null) {
                break missingId;
            }

            id = R.id.cv_PVexist_Judge;
            ConfigView cvPVexistJudge = ViewBindings.findChildViewById(rootView, id);
            if (cvPVexistJudge == null) {
                break missingId;
            }

            id = R.id.cv_ResetGenClose_Time;
            ConfigView cvResetGenCloseTime = ViewBindings.findChildViewById(rootView, id);
            if (cvResetGenCloseTime == null) {
                break missingId;
            }

            id = R.id.cv_ResetGenOpen_Time;
            ConfigView cvResetGenOpenTime = ViewBindings.findChildViewById(rootView, id);
            if (cvResetGenOpenTime == null) {
                break missingId;
            }

            // The root itself serves as llConfig; the cast requires bind to receive a LinearLayout
            // and throws ClassCastException otherwise.
            LinearLayout llConfig = (LinearLayout) rootView;

            return new ViewUpcsConfigurationConfigBinding((LinearLayout) rootView, cvAutoRestart,
                    cvBMSMaxCHGPower, cvBMSMaxDSGPower, cvBuzzEn, cvCHGDSGForceEn, cvCutOffCHGSOC,
                    cvDumpEnergyEn, cvLog, cvPCSPowerMode, cvPVInHighVolt, cvPVLoadTraceEn,
                    cvPVexistJudge, cvResetGenCloseTime, cvResetGenOpenTime, llConfig);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull contract, so no caller ever
        // receives a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
