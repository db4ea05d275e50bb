/*
 * Lists lesson titles from LessonTitleModels. Tapping a title opens the activity class that model
 * holds and marks that row as selected. The shared field row_index records the last tapped
 * position, and onBindViewHolder passes each position to bindData, which compares the two to
 * choose the highlight colours or the plain item colour.
 */
package com.veltetro.answer.grade6.khmer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.veltetro.answer.grade6.khmer.R;
import com.veltetro.answer.grade6.khmer.databinding.LessontitleAdapterBinding;
import com.veltetro.answer.grade6.khmer.model.LessonTitleModels;

import java.util.ArrayList;

public class LessonTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Activity activity;
    /**
     * Read only by index and size; the adapter holds the caller's list itself, not a copy.
     */
    ArrayList<LessonTitleModels> arrayList;
    /**
     * -1 matches no adapter position, since positions start at 0, so no row is highlighted until
     * the first tap.
     */
    int row_index = -1;

    public LessonTitleAdapter(Activity activity, ArrayList<LessonTitleModels> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.lessontitle_adapter, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MainViewHolder instances.
        MainViewHolder mainViewHolder = ((MainViewHolder) holder);
        LessonTitleModels lessonTitleModels = arrayList.get(position);
        mainViewHolder.bindData(lessonTitleModels,position);
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }
    PAGInterstitialAd interstitialAd;
    public class MainViewHolder extends RecyclerView.ViewHolder {

        LessontitleAdapterBinding binding;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = LessontitleAdapterBinding.bind(itemView);
        }

        /**
         * position is captured when the row is bound and stored on tap. row_index changes only in
         * the click handler, which then has every row bound again, so only the tapped row stays
         * highlighted.
         */
        private void bindData(LessonTitleModels lessonModels, final int position) {
            binding.titleText.setText(lessonModels.getTitle());
            binding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                binding.linear.setBackgroundResource(R.color.background);
                    binding.titleText.setTextColor(Color.BLACK);
                    // The Intent names the class the model returns from getClazz, so each row can
                    // open a different screen.
                    Intent intent = new Intent(activity,lessonModels.getClazz());
                    binding.titleText.getContext().startActivity(intent);
                    // The tapped row is highlighted directly above. Binding the rows again takes
                    // the highlight off the row tapped before.
                    row_index = position;
                    notifyDataSetChanged();
                }
            });
            // Example: with row 0 selected, tapping row 2 sets row_index to 2; on the rebind, row
            // 2 takes R.color.background with black text and row 0's layout goes back to
            // R.color.item.
            if (row_index == position) {
                binding.linear.setBackgroundResource(R.color.background);
                binding.titleText.setTextColor(Color.BLACK);
            } else {
                binding.linear.setBackgroundResource(R.color.item);
                binding.titleText.setBackgroundResource(R.color.item);
            }
        }
    }
}
