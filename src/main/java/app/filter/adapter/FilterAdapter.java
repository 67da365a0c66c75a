/*
 * setData splits each selection key into a title and its options, keeps the other arguments as
 * they are, and seeds checked with a copy of each title's defaults. Rows come from shownTitles,
 * which is recomputed on every getItemCount and bind, so whether a group shows follows the live
 * checked sets. onBindViewHolder rebuilds a row's chips and gives each chip a listener that edits
 * that title's set in place, quietly reverts forbidden changes and reports the rest to the
 * OnTagClickListener. Checking an option in a group that is an item key rebinds every row, so
 * dependent groups appear.
 */
package app.filter.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lalala.lalala.R;

import app.filter.listener.OnTagClickListener;
import app.filter.model.FilterItem;
import app.filter.model.TextPair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Filter sheet list: one row per filter group, a title above a chip for each option. A single
 * choice group keeps at most one chip checked. A group named in names may be left with nothing
 * checked; any other group always keeps one, starting with its default from groups. A group named
 * in values shows only while an item's option is checked whose tags name it.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.GroupHolder> {

    /**
     * Used only to get the LayoutInflater for chips.
     */
    private final Context context;
    private final List<String> titles = new ArrayList<>();
    private final Map<String, List<String>> options = new LinkedHashMap<>();
    private final Map<String, Boolean> single = new LinkedHashMap<>();
    /**
     * Title to its currently checked options, rebuilt from defaults by resetChecked; the chip
     * listeners change these sets directly.
     */
    private final Map<String, Set<String>> checked = new LinkedHashMap<>();
    private List<String> optionalTitles = new ArrayList<>();
    private Map<String, List<String>> defaults = new LinkedHashMap<>();
    private List<FilterItem> filterItems = new ArrayList<>();
    private List<String> itemKeys = new ArrayList<>();
    private List<String> itemValues = new ArrayList<>();
    private OnTagClickListener listener;
    /**
     * Set while chips are checked from code, so those changes are not reported as clicks.
     */
    private boolean binding;

    public FilterAdapter(Context context) {
        this.context = context;
    }

    /**
     * selection maps [title, option...] to {option count: single choice}; names are the groups
     * that may be left empty; groups holds each group's checked options at start and after
     * refresh; items (title, option, tags), with their keys and values, say which groups show.
     * pairs and headers are kept by FilterBottomSheet but have no row here.
     */
    public void setData(Map<List<String>, Map<Integer, Boolean>> selection, List<String> names,
                        Map<String, List<String>> groups, List<TextPair> pairs, List<String> headers,
                        List<FilterItem> items, List<String> keys, List<String> values) {
        // The three derived maps are cleared first, so a second call replaces the earlier data
        // instead of adding to it.
        titles.clear();
        options.clear();
        single.clear();
        for (Map.Entry<List<String>, Map<Integer, Boolean>> entry : selection.entrySet()) {
            String title = entry.getKey().get(0);
            titles.add(title);
            // The key's first element is the title and the rest are its options, e.g. ["Size",
            // "S", "M"] gives title "Size" with options [S, M]; a one-element key gives no chips.
            options.put(title, new ArrayList<>(entry.getKey().subList(1, entry.getKey().size())));
            // A group is single choice unless some value in its map is false: {3: true} is single,
            // {3: false} is multiple, and an empty map is also single.
            single.put(title, !entry.getValue().containsValue(false));
        }
        // These lists and maps are kept by reference, not copied, so later changes by the caller
        // reach the adapter.
        optionalTitles = names;
        defaults = groups;
        filterItems = items;
        itemKeys = keys;
        itemValues = values;
        // Must run after titles and defaults are set, since it builds one set per title from them.
        resetChecked();
        notifyDataSetChanged();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Back to the default choices, without reporting them.
     */
    public void refresh() {
        resetChecked();
        notifyDataSetChanged();
    }

    private void resetChecked() {
        // Copies each default list, so checking chips never changes the caller's groups map; a
        // title without a default starts with an empty set.
        checked.clear();
        for (String title : titles) {
            List<String> start = defaults.get(title);
            checked.put(title, start == null ? new LinkedHashSet<>() : new LinkedHashSet<>(start));
        }
    }

    /**
     * A title not listed in itemValues always shows. A listed one shows only when some item's tags
     * contain it and that item's value is checked in the item's own title group. For example, with
     * an item (title "Type", value "Drug", tags ["Dose"]), "Dose" shows only while "Drug" is
     * checked under "Type". The cost is titles times items on every call.
     */
    private List<String> shownTitles() {
        List<String> shown = new ArrayList<>();
        for (String title : titles) {
            boolean show = !itemValues.contains(title);
            for (FilterItem item : filterItems) {
                Set<String> keyChecked = checked.get(item.getTitle());
                show |= item.getTags().contains(title) && keyChecked != null && keyChecked.contains(item.getValue());
            }
            if (show) {
                shown.add(title);
            }
        }
        return shown;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        // The position indexes the shown titles, so it matches getItemCount only while checked has
        // not changed between the two calls.
        String title = shownTitles().get(position);
        // The live set from checked; the listeners below capture it and change it in place.
        Set<String> groupChecked = checked.get(title);
        // A title missing from single counts as multiple choice.
        boolean singleChoice = Boolean.TRUE.equals(single.get(title));
        boolean required = !optionalTitles.contains(title);
        holder.title.setText(title);
        // Holders are recycled, so the old chips are removed before this title's chips are added.
        holder.chips.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (String option : options.get(title)) {
            Chip chip = (Chip) inflater.inflate(R.layout.chip_choice, holder.chips, false);
            chip.setText(option);
            // The option text as tag lets findViewWithTag locate the chip of an earlier choice
            // when a single choice group switches.
            chip.setTag(option);
            chip.setCheckable(true);
            chip.setCloseIconVisible(false);
            // Set before the listener is attached, so the initial state is never reported and
            // binding need not be raised here.
            chip.setChecked(groupChecked.contains(option));
            chip.setOnCheckedChangeListener((button, isChecked) -> {
                // Ignores the programmatic changes made by setCheckedQuietly.
                if (binding) {
                    return;
                }
                if (isChecked) {
                    if (singleChoice) {
                        // The earlier choice is reported as unchecked before the new one.
                        for (String other : new ArrayList<>(groupChecked)) {
                            groupChecked.remove(other);
                            // The chip can be missing if the row was rebound; the change is still
                            // reported, with a null view.
                            Chip otherChip = holder.chips.findViewWithTag(other);
                            if (otherChip != null) {
                                setCheckedQuietly(otherChip, false);
                            }
                            report(otherChip, title, other, false);
                        }
                    }
                    groupChecked.add(option);
                    report(button, title, option, true);
                    // Only a group used as an item title can change which groups show, so only
                    // then are all rows rebuilt.
                    if (itemKeys.contains(title)) {
                        notifyDataSetChanged();
                    }
                } else if (required && groupChecked.size() == 1 && groupChecked.contains(option)) {
                    setCheckedQuietly(chip, true);
                } else {
                    groupChecked.remove(option);
                    report(button, title, option, false);
                }
            });
            holder.chips.addView(chip);
        }
    }

    /**
     * binding is raised only around this one setChecked, so that listener returns at once.
     */
    private void setCheckedQuietly(Chip chip, boolean isChecked) {
        binding = true;
        chip.setChecked(isChecked);
        binding = false;
    }

    private void report(View view, String title, String option, boolean isChecked) {
        // Without a listener, changes still update checked and are simply not reported.
        if (listener != null) {
            listener.onTagClick(view, title, option, isChecked);
        }
    }

    @Override
    public int getItemCount() {
        // Recomputed on each call from the current checked sets.
        return shownTitles().size();
    }

    /**
     * Built in code instead of from a layout: a vertical LinearLayout holding a title TextView and
     * a ChipGroup.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ChipGroup chips;

        GroupHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            root.setOrientation(LinearLayout.VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // 16 dp converted to pixels: at density 2 that is 32 px at the sides and 16 px at top
            // and bottom.
            int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(padding, padding / 2, padding, padding / 2);
            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            root.addView(title);
            chips = new ChipGroup(context);
            root.addView(chips);
        }
    }
}
