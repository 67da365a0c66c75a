package app.animation2;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.willowtreeapps.spruce.sort.LinearSort;

public class RecyclerSortAnimator {
    public void animateSlideIn(RecyclerView recyclerView, long totalDuration, long itemDuration) {
        d.n.a.a.b_2 builder = new d.n.a.a.b_2(recyclerView);
        builder.a(new d.n.a.c.a(totalDuration));
        Animator animation = d.n.a.b.a.b(recyclerView, itemDuration);
        // Slides the list in from the left, from minus its width to 0; for example -720 to 0 px
        // for a 720 px wide list. The width is 0 before layout.
        Animator propertyAnimator = ObjectAnimator
                .ofFloat(recyclerView, "translationX", -recyclerView.getWidth(), 0)
                .setDuration(itemDuration);
        builder.a(animation, propertyAnimator);
        builder.a();
    }

    public void animateSort(RecyclerView recyclerView, long totalDuration, boolean isAscending,
                            LinearSort.Direction sortingType, long itemDuration) {
        d.n.a.a.b_2 builder = new d.n.a.a.b_2(recyclerView);
        builder.a(new LinearSort(totalDuration, isAscending, sortingType));
        Animator animation = d.n.a.b.a
                .a(recyclerView, itemDuration);
        builder.a(animation);
        builder.a();
    }
}
