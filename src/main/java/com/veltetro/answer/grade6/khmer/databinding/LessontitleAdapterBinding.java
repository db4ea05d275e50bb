package com.veltetro.answer.grade6.khmer.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.veltetro.answer.grade6.khmer.R;

/**
 * View binding for res/layout/lessontitle_adapter.xml, written by hand in place of the one Gradle
 * would generate. The layout's root is the LinearLayout {@code linear}.
 */
public final class LessontitleAdapterBinding {
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final TextView titleText;

    private LessontitleAdapterBinding(@NonNull LinearLayout linear) {
        this.linear = linear;
        this.titleText = linear.findViewById(R.id.titleText);
    }

    @NonNull
    public static LessontitleAdapterBinding bind(@NonNull View rootView) {
        return new LessontitleAdapterBinding((LinearLayout) rootView);
    }
}
