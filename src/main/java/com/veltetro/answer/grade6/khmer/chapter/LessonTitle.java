/*
 * Builds a scrolling table of contents for the lessons. onCreate inflates a view-bound layout and
 * passes the activity to BannerAds. It then fills an in-memory list of LessonTitleModels, each
 * pairing a display string with an activity class, and hands that list to LessonTitleAdapter
 * inside a vertical RecyclerView. The list is the only state the activity shares with the adapter,
 * and it is filled before the adapter is created, so the adapter starts with every entry already
 * present. All entries are string and class literals written in the code; nothing is read from
 * storage or the network.
 */
package com.veltetro.answer.grade6.khmer.chapter;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.veltetro.answer.grade6.khmer.Ads.BannerAds;
import com.veltetro.answer.grade6.khmer.adapter.LessonTitleAdapter;
import com.veltetro.answer.grade6.khmer.databinding.LessontitleLayoutBinding;
import com.veltetro.answer.grade6.khmer.model.LessonTitleModels;

import java.util.ArrayList;

/**
 * Screen state lives in two fields, and onCreate sets up both of them in a fixed order: content
 * view, list, then recycler.
 */
public class LessonTitle extends AppCompatActivity {
    /**
     * Assigned in onCreate only after super.onCreate, so it is null before then, and any code that
     * touches binding.recycler must run after the inflate step below.
     */
    LessontitleLayoutBinding binding;
    /**
     * The list is initialised per instance, so when the activity is recreated (for example on
     * rotation) the new instance starts empty and onCreate's appends do not pile up duplicates.
     * Insertion order here is exactly the order in which entries reach the adapter.
     */
    ArrayList<LessonTitleModels> arrayList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate has to run first so the AppCompat setup is in place before a content view
        // is set.
        super.onCreate(savedInstanceState);
        // Inflating through the generated binding class gives typed access to the layout's views,
        // such as recycler, without findViewById lookups.
        binding=LessontitleLayoutBinding.inflate(getLayoutInflater());
        // Setting the binding's root as the content view attaches the inflated hierarchy to the
        // window; the recycler configured at the end of onCreate is part of this hierarchy.
        setContentView(binding.getRoot());

        // BannerAds receives this activity after the content view exists; what it builds with it
        // is defined in that class, not here.
        BannerAds.buildNewConfig(this);

        // Lesson headers open the same screen as their first topic
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e1     \u17a2\u17d2\u1793\u1780\u1798\u17b6\u1793\u1782\u17bb\u178e",Chapter2.class));
        // A string with eight leading spaces marks a topic under the header above it. Headers and
        // topics use the same constructor and the same kind of class target, so the only
        // difference between them is the whitespace at the start of the text.
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1794\u17d2\u179a\u17be\u179c\u1785\u1793\u17b6\u1793\u17bb\u1780\u17d2\u179a\u1798",Chapter2.class));
        arrayList.add(new LessonTitleModels("        \u1780\u178f\u1789\u17d2\u1789\u17bc\u1794\u17d2\u179a\u17b6\u17c6\u1794\u17d2\u179a\u1780\u17b6\u179a",Chapter3.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17c1\u179a",Chapter4.class));
        arrayList.add(new LessonTitleModels("        \u1782\u17bb\u178e\u1793\u17b6\u1798\u1785\u17c6\u1793\u17bd\u1793",Chapter5.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1794\u1784\u1794\u17d2\u179a\u17bb\u179f",Chapter6.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1796\u178e\u17cd\u1793\u17b6\u17a2\u17c6\u1796\u17b8\u17a2\u17d2\u1793\u1780\u1798\u17b6\u1793\u1782\u17bb\u178e",Chapter7.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u178f\u17c2\u1784\u1780\u17c6\u178e\u17b6\u1796\u17d2\u1799",Chapter8.class));

        // Each header string starts flush left and has a run of spaces between its two parts so
        // that the header texts line up. Here the header and the topic on the next line both name
        // Chapter10, following the pattern described in the comment above the first header.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e2     \u1780\u17d2\u178f\u17b8\u179f\u1784\u17d2\u1783\u17b9\u1798\u179a\u1794\u179f\u17cb\u1780\u17bb\u1798\u17b6\u179a",Chapter10.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1794\u1784\u1794\u17d2\u17a2\u17bc\u1793\u1796\u17b8\u179a\u1793\u17b6\u1780\u17cb",Chapter10.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u17a2\u17d2\u1793\u1780\u1782\u17d2\u179a\u17bc\u179a\u1794\u179f\u17cb\u1782\u17bb\u178e",Chapter11.class));
        arrayList.add(new LessonTitleModels("        \u1782\u17bb\u178e\u1793\u17b6\u1798\u179f\u17c6\u178e\u17bd\u179a",Chapter12.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17c1\u179a\u179a\u1794\u17b6\u1799\u1780\u17b6\u179a\u178e\u17cc\u179f\u17d2\u178a\u17b8\u1796\u17b8\u17a2\u17c6\u178e\u17b6\u1793\u179a\u17bf\u1784\u179f\u1798\u17d2\u179a\u17b6\u1794\u17cb\u17a2\u17d2\u1793\u1780\u179f\u17d2\u178a\u17b6\u1794\u17cb",Chapter13.class));
        // No blank line separates this header from the previous group's last topic. The list does
        // not depend on that spacing, because grouping exists only in the source layout and in the
        // strings' padding.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e3     \u1792\u1793\u1792\u17b6\u1793\u179a\u17c9\u17c2\u1793\u17c5\u1794\u17d2\u179a\u1791\u17c1\u179f\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6",Chapter15.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1780\u178f\u17cb\u178f\u17d2\u179a\u17b6\u1785\u17c6\u178e\u17bb\u1785\u179f\u17c6\u1781\u17b6\u1793\u17cb\u17d7\u1793\u17c3\u1796\u17d0\u178f\u17cd\u1798\u17b6\u1793",Chapter15.class));
        arrayList.add(new LessonTitleModels("        \u1792\u1793\u1792\u17b6\u1793\u1792\u1798\u17d2\u1798\u1787\u17b6\u178f\u17b7\u1780\u17d2\u1793\u17bb\u1784\u178a\u17b8",Chapter16.class));
        arrayList.add(new LessonTitleModels("        \u1782\u17bb\u178e\u1793\u17b6\u1798\u1785\u1784\u17d2\u17a2\u17bb\u179b",Chapter17.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17c9\u17c2\u1794\u17d2\u179a\u17c2\u1784\u1780\u17b6\u178f",Chapter18.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17c9\u17c2\u1798\u17b6\u179f\u1793\u17c5\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6",Chapter19.class));

        // Again the header and its first topic share a target, Chapter21, so the two rows lead to
        // the same class.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e4     \u1794\u17d2\u179a\u1799\u17c4\u1787\u1793\u17cd\u1793\u17c3\u1792\u1798\u17d2\u1798\u1787\u17b6\u178f\u17b7",Chapter21.class));
        arrayList.add(new LessonTitleModels("        \u1796\u17d2\u179a\u17b9\u178f\u17d2\u178f\u17b7\u1780\u17b6\u179a\u178e\u17cc\u179a\u17bf\u1784",Chapter21.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1780\u17b6\u179a\u1797\u17d2\u1789\u17b6\u1780\u17cb\u179a\u1796\u17d2\u1789\u1780\u179a\u1794\u179f\u17cb \u17a2\u17ca\u17c6 \u179f\u17c2\u1798",Chapter22.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784\u179f\u17d2\u179a\u17b8\u1780\u178e\u17d2\u178a\u17bb\u179a\u179b\u17d2\u17a2\u17c4\u1785",Chapter23.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b7\u179a\u17b7\u1799\u17b6\u17a2\u1780\u1798\u17d2\u1798",Chapter24.class));
        arrayList.add(new LessonTitleModels("        \u1799\u17be\u1784\u179a\u17bd\u1798\u1782\u17d2\u1793\u17b6\u1790\u17c2\u179a\u1780\u17d2\u179f\u17b6\u1794\u179a\u17b7\u179f\u17d2\u1790\u17b6\u1793",Chapter25.class));
        arrayList.add(new LessonTitleModels("        \u179f\u1789\u17d2\u1789\u17b6\u1795\u17b6\u178f\u17cb\u179b\u17be \u17ac\u179f\u17c6\u1799\u17c4\u1782\u179f\u1789\u17d2\u1789\u17b6",Chapter26.class));

        // The header and its first topic both point at Chapter28; adding a new topic above the
        // current first one would mean updating the header's class as well to keep this pattern.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e5     \u1792\u1793\u1792\u17b6\u1793\u1787\u179b\u1795\u179b\u1793\u17c5\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6",Chapter28.class));
        arrayList.add(new LessonTitleModels("        \u178f\u1798\u17d2\u179b\u17c3\u17a2\u1794\u17cb\u179a\u17c6\u1793\u17c3\u179a\u17bf\u1784",Chapter28.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u179c\u17b6\u179f\u1793\u17b6\u1794\u17b9\u1784\u1791\u1793\u17d2\u179b\u17c1\u179f\u17b6\u1794",Chapter29.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b7\u179a\u17b7\u1799\u17b6\u179f\u1780\u1798\u17d2\u1798",Chapter30.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u179f\u17bb\u1794\u17b7\u1793\u179f\u1798\u17d2\u179b\u17c2\u1780",Chapter31.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u179a\u17c0\u1794\u179a\u17b6\u1794\u17cb\u17a1\u17be\u1784\u179c\u17b7\u1789\u1796\u17d2\u179a\u17b9\u178f\u17d2\u178f\u17b7\u1780\u17b6\u179a\u178e\u17cd\u1798\u17bd\u1799\u1780\u17d2\u1793\u17bb\u1784\u179a\u17bf\u1784",Chapter32.class));

        // The header targets Chapter34, the same class as the topic on the next line.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e6     \u1791\u17c6\u1793\u17c0\u1798\u1791\u1798\u17d2\u179b\u17b6\u1794\u17cb \u1794\u17d2\u179a\u1796\u17c3\u178e\u17b8\u1781\u17d2\u1798\u17c2\u179a",Chapter34.class));
        arrayList.add(new LessonTitleModels("        \u1796\u17b6\u1780\u17d2\u1799\u179f\u17bc\u179a\u178a\u17bc\u1785",Chapter34.class));
        arrayList.add(new LessonTitleModels("        \u1796\u17b7\u1792\u17b8\u1794\u17c6\u1794\u17bd\u179f\u1793\u17b6\u1782",Chapter35.class));
        // The parenthesised punctuation is part of the display text and is shown as written;
        // nothing here parses the string.
        arrayList.add(new LessonTitleModels("        \u179f\u1789\u17d2\u1789\u17b6\u179c\u1784\u17cb\u1780\u17d2\u179a\u1785\u1780   (---)",Chapter36.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1791\u17c6\u1793\u17c0\u1798\u1791\u17c6\u1798\u17d2\u179b\u17b6\u1794\u17cb\u178a\u17b6\u1780\u17cb\u1794\u17d2\u179a\u17b6\u1780\u17cb\u1780\u17b6\u1780\u17cb\u1780\u17d2\u1793\u17bb\u1784\u1798\u17b6\u178f\u17cb\u17a2\u17d2\u1793\u1780\u179f\u17d2\u179b\u17b6\u1794\u17cb",Chapter37.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u1796\u178e\u17cd\u1793\u17b6\u17a2\u17c6\u1796\u17b8\u1796\u17b7\u1792\u17b8\u1795\u17d2\u179f\u17c1\u1784\u17d7",Chapter38.class));

        // This group holds only three topics, and its header shares Chapter40 with the first of
        // them.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e7     \u178f\u1793\u17d2\u178f\u17d2\u179a\u17b8\u1793\u17b7\u1784\u179f\u17b7\u179b\u17d2\u1794\u17c8\u1794\u17bb\u179a\u17b6\u178e",Chapter40.class));
        arrayList.add(new LessonTitleModels("        \u179a\u1794\u17b6\u17c6\u1780\u17d2\u1784\u17c4\u1780",Chapter40.class));
        arrayList.add(new LessonTitleModels("        \u179f\u1796\u17d2\u179c\u1793\u17b6\u1798\u179f\u17c6\u178e\u17bd\u179a",Chapter41.class));
        arrayList.add(new LessonTitleModels("        \u179a\u1794\u17b6\u17c6\u178f\u17d2\u179a\u17bb\u178a\u17b7",Chapter42.class));

        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e8     \u1787\u17c6\u1793\u17bf\u1793\u17b7\u1784\u179f\u17b6\u179f\u1793\u17b6",Chapter44.class));
        arrayList.add(new LessonTitleModels("        \u1796\u17b6\u1780\u17d2\u1799\u1793\u17d0\u1799\u178a\u17bc\u1785 \u1793\u17b7\u1784 \u1796\u17b6\u1780\u17d2\u1799\u1793\u17d0\u1799\u1795\u17d2\u1791\u17bb\u1799",Chapter44.class));
        arrayList.add(new LessonTitleModels("        \u1796\u17d2\u179a\u17c7\u1796\u17bb\u1791\u17d2\u1792\u179f\u17b6\u179f\u1793\u17b6",Chapter45.class));
        // This escape sequence is identical to the text on the Chapter4 entry, and it appears
        // again for Chapter50 and Chapter60. Duplicate titles are therefore allowed, and only the
        // class tells these entries apart.
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17c1\u179a",Chapter46.class));
        arrayList.add(new LessonTitleModels("        \u17a2\u17d2\u1793\u1780\u1794\u17bd\u179f\u178f\u17b6\u1798\u1796\u17bb\u1791\u17d2\u1792\u179f\u17b6\u179f\u1793\u17b6",Chapter47.class));
        arrayList.add(new LessonTitleModels("        \u179f\u1796\u17d2\u179c\u1793\u17b6\u1798\u178a\u1784\u17d2\u17a2\u17bb\u179b",Chapter48.class));
        arrayList.add(new LessonTitleModels("        \u1794\u17bb\u178e\u17d2\u1799\u178f\u17b6\u1798\u1787\u17c6\u1793\u17bf\u1796\u17d2\u179a\u17c7\u1796\u17bb\u1791\u17d2\u1792\u179f\u17b6\u179f\u1793\u17b6",Chapter49.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17c1\u179a",Chapter50.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u179a\u17c0\u1794\u179a\u17b6\u1794\u17cb\u17a2\u17c6\u1796\u17b8\u1787\u17c6\u1793\u17bf\u179f\u17b6\u179f\u1793\u17b6\u1795\u17d2\u179f\u17c1\u1784\u17d7",Chapter51.class));

        // The header targets Chapter53, the same class as the topic directly after it.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e9     \u179a\u1798\u178e\u17b8\u1799\u178a\u17d2\u178b\u17b6\u1793\u1791\u17c1\u179f\u1785\u179a\u178e\u17cd\u1793\u17c5\u1780\u1798\u17d2\u1796\u17bb\u1787\u17b6",Chapter53.class));
        arrayList.add(new LessonTitleModels("        \u17a2\u1793\u17d2\u179b\u1784\u17cb\u1796\u17d2\u179a\u17b8\u1784",Chapter53.class));
        arrayList.add(new LessonTitleModels("        \u1785\u17c6\u178e\u1784\u1788\u17d2\u1793\u17b6\u1794\u17cb \u17ac\u1788\u17d2\u1793\u17b6\u1794\u17cb",Chapter54.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1794\u17b9\u1784\u1799\u1780\u17d2\u179f\u17a1\u17c4\u1798",Chapter55.class));

        // This header has three spaces between its parts rather than the five used by the other
        // headers. Alignment rests entirely on the hand-chosen padding in each literal, so
        // changing the text's first part means adjusting the spaces by hand.
        arrayList.add(new LessonTitleModels("\u1798\u17c1\u179a\u17c0\u1793\u1791\u17b8\u17e1\u17e0   \u179f\u17c1\u1785\u1780\u17d2\u178f\u17b8\u1790\u17d2\u179b\u17c3\u1790\u17d2\u1793\u17bc\u179a",Chapter57.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1780\u17d2\u178a\u17b8\u179f\u17d2\u179a\u1798\u17c3",Chapter57.class));
        arrayList.add(new LessonTitleModels("        \u179f\u1796\u17d2\u179c\u1793\u17b6\u1798\u1788\u17d2\u1793\u17b6\u1794\u17cb",Chapter58.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17c6\u178e\u17b6\u1796\u17d2\u1799 \u1794\u17bb\u178f\u17d2\u179a\u179b\u17d2\u17a2",Chapter59.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c6\u178e\u17c1\u179a",Chapter60.class));
        arrayList.add(new LessonTitleModels("        \u179f\u17c1\u1785\u1780\u17d2\u178a\u17b8\u1790\u17d2\u179b\u17c3\u1790\u17d2\u1793\u17bc\u179a\u179a\u1794\u179f\u17cb\u1798\u1793\u17bb\u179f\u17d2\u179f",Chapter61.class));
        arrayList.add(new LessonTitleModels("        \u1780\u17b6\u179a\u179a\u17c0\u1794\u179a\u17b6\u1794\u17cb\u1796\u17b8\u1798\u1793\u17bb\u179f\u17d2\u179f\u1790\u17d2\u179b\u17c3\u1790\u17d2\u1793\u17bc\u179a",Chapter62.class));
        arrayList.add(new LessonTitleModels("        \u179f\u1784\u17d2\u1781\u17c1\u1794\u179a\u17bf\u1784\u1793\u17b7\u1791\u17b6\u1793",Chapter63.class));
        arrayList.add(new LessonTitleModels("        \u179a\u17bf\u1784 \u1794\u17bb\u179a\u179f\u1785\u17b7\u178f\u17d2\u178a\u1792\u1798\u17cd",Chapter64.class));
        // This is the last entry appended. Because the adapter is built only after this line, any
        // entry added up to here still appears in the list.
        arrayList.add(new LessonTitleModels("        \u178f\u17c2\u179f\u17a2\u17c6\u178e\u17b6\u1793 \u179a\u17bf\u1784\u179f\u178f\u17d2\u179c\u179f\u17d2\u179b\u17b6\u1794\u17cb\u1793\u17b7\u1784\u178a\u17c6\u179a\u17b8",Chapter65.class));

        // setHasFixedSize(true) tells RecyclerView that changes to the adapter's content do not
        // change the recycler's own size, so it can skip a full relayout. The list is never
        // modified after setup in this code.
        binding.recycler.setHasFixedSize(true);
        // A LinearLayoutManager built with only a context stacks items vertically, so list index 0
        // becomes the top row.
        binding.recycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the activity as its context and this same list object, not a copy
        // made here. Any later change to arrayList would need the adapter to be notified before it
        // appears on screen.
        LessonTitleAdapter adapter=new LessonTitleAdapter(this,arrayList);
        // The adapter is attached last, so when the recycler first binds rows it already sees the
        // complete list.
        binding.recycler.setAdapter(adapter);
    }
}
