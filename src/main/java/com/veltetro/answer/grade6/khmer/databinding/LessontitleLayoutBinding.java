/*
 * Wraps the lessontitle_layout, whose root view is itself the RecyclerView: inflate inflates it
 * without a parent and casts the root, and getRoot returns that same view.
 */
package com.veltetro.answer.grade6.khmer.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade6.khmer.R;

/**
 * View binding for res/layout/lessontitle_layout.xml, written by hand in place of the one Gradle
 * would generate.
 */
public final class LessontitleLayoutBinding {
    @NonNull
    public final RecyclerView recycler;

    private LessontitleLayoutBinding(@NonNull RecyclerView recycler) {
        this.recycler = recycler;
    }

    @NonNull
    public RecyclerView getRoot() {
        return recycler;
    }

    @NonNull
    public static LessontitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is not a RecyclerView.
        return new LessontitleLayoutBinding(
                (RecyclerView) inflater.inflate(R.layout.lessontitle_layout, null, false));
    }
}
