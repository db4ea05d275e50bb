package com.veltetro.answer.grade6.khmer.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * View binding for res/layout/chapter_layout.xml, written by hand in place of the one Gradle would
 * generate. The layout's root is the ImageView itself.
 */
public final class ChapterLayoutBinding {
    @NonNull
    public final ImageView imageIV;

    private ChapterLayoutBinding(@NonNull ImageView imageIV) {
        this.imageIV = imageIV;
    }

    @NonNull
    public static ChapterLayoutBinding bind(@NonNull View rootView) {
        return new ChapterLayoutBinding((ImageView) rootView);
    }
}
