// Stand-in for Spruce (com.willowtreeapps.spruce): children animate in their layout order, one delay apart.
package com.willowtreeapps.spruce.sort;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DefaultSort extends SortFunction {

    private final long interObjectDelay;

    public DefaultSort(long interObjectDelay) {
        this.interObjectDelay = interObjectDelay;
    }

    @Override
    public List<SpruceTimedView> getViewListWithTimeOffsets(ViewGroup parent, List<View> children) {
        List<SpruceTimedView> timedViews = new ArrayList<>();
        for (int i = 0; i < children.size(); i++) {
            timedViews.add(new SpruceTimedView(children.get(i), i * interObjectDelay));
        }
        return timedViews;
    }
}
