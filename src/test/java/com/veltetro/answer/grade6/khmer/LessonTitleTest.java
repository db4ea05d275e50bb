/*
 * Checks the lesson list that the launcher opens: its rows, in order, are ten numbered lesson
 * headers, each followed by indented topic rows, and tapping a title highlights that row and
 * starts the chapter activity for its position.
 */
package com.veltetro.answer.grade6.khmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltetro.answer.grade6.khmer.chapter.Chapter3;
import com.veltetro.answer.grade6.khmer.chapter.LessonTitle;
import com.veltetro.answer.grade6.khmer.databinding.LessontitleAdapterBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LessonTitleTest {
    /**
     * Prefix that every header row's title must start with.
     */
    private static final String LESSON = "\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8";

    /**
     * Scrolls to the position and lets the main looper run 100 ms so the row is laid out; the
     * holder is null if it still is not.
     */
    private static RecyclerView.ViewHolder row(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return recycler.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void launcherListsLessonHeadersAndTopicsInTheCodesOrder() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Exactly one launcher activity in the package, and it is LessonTitle.
        assertEquals(1, launchers.size());
        assertEquals(LessonTitle.class.getName(), launchers.get(0).activityInfo.name);

        LessonTitle activity = Robolectric.buildActivity(LessonTitle.class, main).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < recycler.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(recycler, i).itemView.findViewById(R.id.titleText)).getText().toString());
        }
        // 65 rows in all: 10 headers and 55 topic rows.
        assertEquals(65, titles.size());
        List<Integer> headers = new ArrayList<>();
        String khmerDigits = "\u17e1\u17e2\u17e3\u17e4\u17e5\u17e6\u17e7\u17e8\u17e9";
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            if (title.startsWith(" ")) {
                // A topic row is indented by exactly eight spaces: eight, but not nine.
                assertTrue(title, title.startsWith("        ") && !title.startsWith("         "));
                continue;
            }
            headers.add(i);
            // Header n for n from 1 to 9 takes the n-th character of khmerDigits, the tenth a
            // fixed two-character number; for example the third header, at row 13, takes
            // substring(2, 3).
            String number = headers.size() < 10 ? khmerDigits.substring(headers.size() - 1, headers.size()) : "\u17e1\u17e0";
            // Two spaces separate the number from the header's text.
            assertTrue(title, title.startsWith(LESSON + number + "  "));
        }
        // Rows of the headers: the first lesson has topics at rows 1 to 7, the last at rows 56 to
        // 64.
        assertEquals(List.of(0, 8, 13, 19, 26, 32, 38, 42, 51, 55), headers);
    }

    @Test
    public void tappingATitleHighlightsItsRowAndOpensItsChapter() {
        LessonTitle activity = Robolectric.buildActivity(LessonTitle.class).setup().get();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // The adapter rows' root is the LinearLayout linear, so the binding can wrap each
        // itemView.
        LessontitleAdapterBinding tapped = LessontitleAdapterBinding.bind(row(recycler, 2).itemView);
        LessontitleAdapterBinding other = LessontitleAdapterBinding.bind(row(recycler, 3).itemView);

        // The tap is on the title's TextView, not on the row.
        tapped.titleText.performClick();

        // Only the tapped row takes the background colour; its neighbour keeps the item colour.
        assertEquals(activity.getColor(R.color.background), ((ColorDrawable) tapped.linear.getBackground()).getColor());
        assertEquals(activity.getColor(R.color.item), ((ColorDrawable) other.linear.getBackground()).getColor());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Chapter3.class.getName(), started.getComponent().getClassName());
    }
}
