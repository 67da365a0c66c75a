/*
 * Runs Spruce staggered animations over a RecyclerView's children. Each method builds a fresh
 * SpruceBuilder, sets a sort that orders the children, attaches animators and starts at once, so
 * calls share no state.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.willowtreeapps.spruce.Spruce;
import com.willowtreeapps.spruce.animation.DefaultAnimations;
import com.willowtreeapps.spruce.sort.DefaultSort;
import com.willowtreeapps.spruce.sort.LinearSort;

public class RecyclerSortAnimator {
    public void animateSlideIn(RecyclerView recyclerView, long totalDuration, long itemDuration) {
        Spruce.SpruceBuilder builder = new Spruce.SpruceBuilder(recyclerView);
        builder.sortWith(new DefaultSort(totalDuration));
        // The shrink animator runs for itemDuration, so itemDuration sets each child's animation
        // length.
        Animator animation = DefaultAnimations.shrinkAnimator(recyclerView, itemDuration);
        // Slides the list in from the left, from minus its width to 0; for example -720 to 0 px
        // for a 720 px wide list. The width is 0 before layout.
        Animator propertyAnimator = ObjectAnimator
                .ofFloat(recyclerView, "translationX", -recyclerView.getWidth(), 0)
                .setDuration(itemDuration);
        // Both animators are passed in one call, so the shrink and the slide run together.
        builder.animateWith(animation, propertyAnimator);
        builder.start();
    }

    public void animateSort(RecyclerView recyclerView, long totalDuration, boolean isAscending,
                            LinearSort.Direction sortingType, long itemDuration) {
        Spruce.SpruceBuilder builder = new Spruce.SpruceBuilder(recyclerView);
        // The children are ordered along sortingType, and isAscending sets which end of that line
        // goes first.
        builder.sortWith(new LinearSort(totalDuration, isAscending, sortingType));
        Animator animation = DefaultAnimations
                .growAnimator(recyclerView, itemDuration);
        builder.animateWith(animation);
        // This starts at once, so the list should be laid out and hold its children before the
        // call.
        builder.start();
    }
}
