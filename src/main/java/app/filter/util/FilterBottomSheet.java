/*
 * Builds a bottom sheet dialog holding a RecyclerView and reset and ensure buttons, and feeds it
 * filter data that the page collects. The constructor creates the views and empty collections. The
 * page then fills them through the add and put methods, or directly through public fields such as
 * pairs and headers. setupAdapter passes every collection to a FilterAdapter and forwards tag
 * clicks to the FilterActionListener. The expected order is constructor, data, setListener,
 * setupAdapter, then show.
 */
package app.filter.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.lalala.lalala.R;

import app.filter.adapter.FilterAdapter;
import app.filter.listener.FilterActionListener;
import app.filter.model.FilterItem;
import app.filter.model.TextPair;
import lib.common.widget.list.setup.RecyclerViewSetup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 过滤器弹窗
 *
 * 请在<code>show</code> 之前调用<code>setupAdapter</code> 方法进行初始化
 *
 */
@SuppressWarnings("WeakerAccess, unchecked, unused")
public class FilterBottomSheet implements View.OnClickListener {

    /**
     * Assigned in initViews from the inflated layout; setupAdapter attaches the adapter to it.
     */
    public RecyclerView recyclerView;
    public BottomSheetDialog dialog;

    // 初始化时需要赋值的变量↓
    public Context context;

    /**
     * 由页面自动显示不正确的key-value组合
     *
     */
    public Map<List<String>, Map<Integer, Boolean>> selectionMap;

    /**
     * 由页面将已点击的key 值添加到其中
     *
     */
    public List<String> selectedNames;

    /**
     * 由页面自动显示不正确的value 组合
     *
     */
    public Map<String, List<String>> groups;

    /**
     * 由页面添加键值对显示对
     *
     * @see TextPair
     */
    public List<TextPair> pairs;

    /**
     * 由页面添加header
     *
     */
    public List<String> headers;

    /**
     * 由页面添加key - value 显示
     *
     */
    public List<FilterItem> filterItems;

    /**
     * 由页面添加key的组合
     *
     */
    public List<String> keys;

    /**
     * 由页面添加value的组合
     *
     */
    public List<String> values;
    // 初始化时需要赋值的变量↑

    public FilterActionListener listener;

    /**
     * Null until setupAdapter runs, so refresh only works after that call.
     */
    public FilterAdapter adapter;

    /**
     * context is set first because initViews inflates with it. The collections exist before any
     * add method can be called.
     */
    public FilterBottomSheet(Context context) {
        this.context = context;
        selectionMap = new LinkedHashMap<>();
        selectedNames = new ArrayList<>();
        groups = new LinkedHashMap<>();
        pairs = new ArrayList<>();
        headers = new ArrayList<>();
        filterItems = new ArrayList<>();
        keys = new ArrayList<>();
        values = new ArrayList<>();
        initViews();
    }

    /**
     * 添加key值，与异常value
     *
     * @code <code>{@link #addNames(String...)} {@link #addSelection(String, int, boolean, String...)}</code>
     * @param name key
     * @param position value的位置
     * @param isSingle 是否是单选
     * @param others value
     *
     * @see #addSelectionList(String, int, boolean, List) 使用List来指定异常
     * @see #addNames(String...) 已点击的选择
     */
    public void addSelection(String name, int position, boolean isSingle, String... others) {
        // The map key is name followed by others in order. For example, addSelection("a", 1, true,
        // "b", "c") stores ["a","b","c"] mapped to {1=true}. ArrayList keys compare by content, so
        // an equal list replaces the earlier entry's map instead of merging with it.
        List<String> names = new ArrayList<>(others.length + 1);
        names.add(name);
        names.addAll(Arrays.asList(others));
        Map<Integer, Boolean> selections = new LinkedHashMap<>();
        selections.put(position, isSingle);
        selectionMap.put(names, selections);
    }

    /**
     * 添加key值，与异常value
     *
     * @code <code>{@link #addNames(String...)} {@link #addSelection(String, int, boolean, String...)}</code>
     * @param name key
     * @param position value的位置
     * @param isSingle 是否是单选
     * @param others value
     *
     * @see #addNames(String...)
     * @see #addSelection(String, int, boolean, String...) 使用不定长参数来指定异常
     */
    public void addSelectionList(String name, int position, boolean isSingle, List<String> others) {
        // Works like addSelection, except others comes as a List. The list must be non-null
        // because its size is read first.
        List<String> names = new ArrayList<>(others.size() + 1);
        names.add(name);
        names.addAll(others);
        Map<Integer, Boolean> selections = new LinkedHashMap<>();
        selections.put(position, isSingle);
        selectionMap.put(names, selections);
    }

    /**
     * 添加已选择的key 值，遇到已存在的key 即停止添加
     *
     * @param names key
     *
     * @see #addSelection(String, int, boolean, String...)
     */
    public void addNames(String... names) {
        // Stops at the first name already present, so later names in the same call are dropped.
        // With selectedNames [b], addNames("a", "b", "c") adds a and returns before c.
        for (String name : names) {
            if (!selectedNames.contains(name)) {
                this.selectedNames.add(name);
            } else {
                return;
            }
        }

    }

    /**
     * 设置value 组
     *
     * @param key value组的名字
     * @param value value的值
     */
    public void putGroup(String key, String... value) {
        // A repeated key replaces the earlier group. Arrays.asList returns a fixed-size list
        // backed by the varargs array, so the stored group cannot grow later.
        groups.put(key, Arrays.asList(value));
    }

    /**
     * 添加key - value 刷选对
     *
     * @param title key
     * @param value value
     * @param tags  标签
     */
    public void addFilterItem(String title, String value, String... tags) {
        // The item always goes into filterItems, even when it repeats. keys and values only gain
        // titles and tags not yet seen, in first-seen order. Adding ("A", "1", "x", "y") and then
        // ("A", "2", "y", "z") leaves keys [A] and values [x, y, z].
        List<String> tagsList = Arrays.asList(tags);
        FilterItem item = new FilterItem(title, value, tagsList);
        filterItems.add(item);
        if (!keys.contains(title)) {
            keys.add(title);
        }

        for (String tag : tagsList) {
            if (!values.contains(tag)) {
                values.add(tag);
            }
        }
    }

    /**
     * 初始化数据
     *
     */
    public void setupAdapter() {

        // Each call builds a new adapter over the same collection objects and replaces the adapter
        // on the RecyclerView.
        adapter = new FilterAdapter(context);
        adapter.setData(selectionMap, selectedNames, groups, pairs, headers, filterItems, keys, values);
        recyclerView.setAdapter(adapter);

        // The listener is called without a null check, so setListener must run before the user can
        // tap a tag.
        adapter.setOnTagClickListener((view, key, value, isSelected) -> {
            listener.onItemChanged(view, key, value, isSelected);
        });

    }

    /**
     * 刷新页面
     *
     */
    public void refresh() {
        adapter.refresh();
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     *
     */
    public void setListener(FilterActionListener listener) {
        this.listener = listener;
    }

    /**
     * 使弹窗显示，请在设置数据之后显示
     *
     */
    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public final void initViews() {
        // This object handles clicks for both buttons, and onClick tells them apart by view id.
        View root = LayoutInflater.from(context).inflate(R.layout.screen_bottom_sheet_dialog, null);
        MaterialButton mbReset = root.findViewById(R.id.screenBottomSheetDialogMbReset);
        mbReset.setOnClickListener(this);
        MaterialButton mbEnsure= root.findViewById(R.id.screenBottomSheetDialogMbEnsure);
        mbEnsure.setOnClickListener(this);
        recyclerView = root.findViewById(R.id.screenBottomSheetDialogRv);
        new RecyclerViewSetup(context, recyclerView)
                .configure(false, 0, false, false, false);
        dialog = new BottomSheetDialog(context);
        dialog.setContentView(root);
    }

    @Override
    public void onClick(View v) {
        // The listener is called with no null check, so it must be set before either button is
        // pressed.
        if (v.getId() == R.id.screenBottomSheetDialogMbReset) {
            listener.onReset();
        } else if (v.getId() == R.id.screenBottomSheetDialogMbEnsure) {
            listener.onEnsure();
        }
    }
}
