// Stand-in for Spruce (com.willowtreeapps.spruce): runs the given animators on every child of a view group, staggered by a sort.
package com.willowtreeapps.spruce;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;
import android.view.ViewGroup;

import com.willowtreeapps.spruce.sort.DefaultSort;
import com.willowtreeapps.spruce.sort.SortFunction;
import com.willowtreeapps.spruce.sort.SpruceTimedView;

import java.util.ArrayList;
import java.util.List;

public class Spruce {

    public static class SpruceBuilder {

        private final ViewGroup viewGroup;
        private SortFunction sortFunction = new DefaultSort(0);
        private Animator[] animators = new Animator[0];

        public SpruceBuilder(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        public SpruceBuilder sortWith(SortFunction sortFunction) {
            this.sortFunction = sortFunction;
            return this;
        }

        public SpruceBuilder animateWith(Animator... animators) {
            this.animators = animators;
            return this;
        }

        /** Copies each animator onto each child, delayed by the child's offset, and starts them together. */
        public Animator start() {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                children.add(viewGroup.getChildAt(i));
            }
            List<Animator> all = new ArrayList<>();
            for (SpruceTimedView timedView : sortFunction.getViewListWithTimeOffsets(viewGroup, children)) {
                for (Animator template : animators) {
                    Animator animator = template.clone();
                    animator.setTarget(timedView.getView());
                    animator.setStartDelay(timedView.getTimeOffset());
                    all.add(animator);
                }
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(all);
            set.start();
            return set;
        }
    }
}
