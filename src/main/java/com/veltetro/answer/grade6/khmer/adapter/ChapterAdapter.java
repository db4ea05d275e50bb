/*
 * Shows a list of ChapterModels as image rows, each inflated from chapter_layout and bound through
 * ChapterLayoutBinding. For every row it first shows a JPEG stored earlier in the app's private
 * "data" directory. It then fetches the model's Image with Picasso, and when that bitmap arrives
 * it shows it and writes it back to the same file, so the next bind has a local copy. The activity
 * passed in supplies both the inflater and the application context used to find that directory.
 */
package com.veltetro.answer.grade6.khmer.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade6.khmer.R;
import com.veltetro.answer.grade6.khmer.databinding.ChapterLayoutBinding;
import com.veltetro.answer.grade6.khmer.model.ChapterModels;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation and, through its application context, to find the private image
     * directory.
     */
    private final Activity activity;
    /**
     * The adapter keeps the caller's list rather than a copy, so any change the caller makes needs
     * a notify call before it shows.
     */
    ArrayList<ChapterModels> arrayList;

    public ChapterAdapter(Activity activity, ArrayList<ChapterModels> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.chapter_layout, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MainViewHolder instances.
        MainViewHolder mainViewHolder = ((MainViewHolder) holder);
        ChapterModels chapterModels = arrayList.get(position);
        mainViewHolder.bindData(chapterModels);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        ChapterLayoutBinding binding;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ChapterLayoutBinding.bind(itemView);
        }

        private void bindData(final ChapterModels chapterModels) {
            ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
            // private app directory app_data
            File directory = cw.getDir("data", Context.MODE_PRIVATE);
            // The file name comes only from SubjectName, so two models with the same SubjectName
            // share one cached file and overwrite each other's copy.
            File mypath = new File(directory, chapterModels.SubjectName + ".jpg");

            //create target
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    binding.imageIV.setImageBitmap(bitmap);
                    ContextWrapper cw = new ContextWrapper(activity.getApplicationContext());
                    File directory = cw.getDir("data", Context.MODE_PRIVATE);
                    // This rebuilds the same path as the outer mypath, since both come from the
                    // same SubjectName.
                    File mypath = new File(directory, chapterModels.SubjectName + ".jpg");
                    FileOutputStream fos;
                    try {
                        System.out.println("mypath = " + mypath);
                        // A FileOutputStream opened without append truncates the old file, so each
                        // successful download replaces the cached copy completely.
                        fos = new FileOutputStream(mypath);
                        // Use the compress method on the BitMap object to write image to the OutputStream
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        fos.close();
                    } catch (IOException e) {
                        // A failed write is only logged; the bitmap set above stays on screen.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            };
            // keep a strong reference so the target is not garbage collected
            binding.imageIV.setTag(target);
            // Shows the stored copy at once; this request and the one below go to different
            // destinations (the image view and the target), so both run.
            Picasso.get().load(mypath).into(binding.imageIV);
            Picasso.get().load(chapterModels.Image).into(target);
        }

    }
}
