/*
 * Wraps the chapter_main layout: inflate builds the view tree without a parent and passes its root
 * to the constructor, which finds the RecyclerView rvMain once by id, and getRoot hands back that
 * same root.
 */
package com.veltetro.answer.grade6.khmer.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade6.khmer.R;

/**
 * View binding for res/layout/chapter_main.xml, written by hand in place of the one Gradle would
 * generate.
 */
public final class ChapterMainBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView rvMain;

    private ChapterMainBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.rvMain = rootView.findViewById(R.id.rvMain);
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterMainBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached to any parent.
        return new ChapterMainBinding(inflater.inflate(R.layout.chapter_main, null, false));
    }
}
