/*
 * Runs a frameless search dialog pinned to the top of the screen, with a text field and a
 * filterable list of past searches. initViews wires the views and makes this fragment the key,
 * click, pre-draw and history listener. It also loads the history for historyKey from a
 * SearchHistoryDb into allHistory. displayedHistory is the part the adapter shows: it is refilled
 * from allHistory when the input is empty and narrowed by substring as the user types. A typed or
 * picked search goes to searchListener, then hideKeyboardAndClose starts searchTransition's hide,
 * and onHide notifies dismissListener and dismisses.
 */
package app.search.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lalala.lalala.R;

import base.ErrorReporter;

import app.search.adapter.SearchHistoryAdapter;
import app.search.db.SearchHistoryDb;
import app.search.listener.HistoryListener;
import app.search.reveal.CircularRevealAnimator;
import app.toast.ToastUtils;
import keyboard.KeyboardUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * One instance handles keys, the first pre-draw, transition visibility, history row events and
 * clicks, so each callback tells its cases apart by view id or key code.
 */
public class SearchDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener, ViewTreeObserver.OnPreDrawListener,
        CircularRevealAnimator.VisibilityListener, HistoryListener, View.OnClickListener {
    public View rootView;
    public ImageView searchButton;
    public CircularRevealAnimator searchTransition;
    public EditText searchInput;
    public SearchDialogFragment.SearchListener searchListener;
    public SearchDialogFragment.DismissListener dismissListener;
    public SearchHistoryAdapter historyAdapter;
    public View historyDivider;

    public SearchHistoryDb historyStore;
    public String historyKey;
    /**
     * Filled in place and never reassigned after initViews, since this list object is the one
     * handed to the adapter there.
     */
    public ArrayList<String> displayedHistory = new ArrayList<>();
    /**
     * Replaced once in initViews, then only shrunk by clears and single removals; submitSearch
     * writes new searches to the store but never adds them here.
     */
    public ArrayList<String> allHistory = new ArrayList<>();

    /**
     * For the framework, which makes the fragment anew with this constructor; onCreate reads the
     * key back from the arguments.
     */
    public SearchDialogFragment() {
    }

    /**
     * Sets historyKey directly and also under "historyKey" in the arguments; onCreate then sets
     * the field again from those arguments.
     */
    public SearchDialogFragment(String key) {
        this.historyKey = key;
        Bundle arguments = new Bundle();
        arguments.putString("historyKey", key);
        setArguments(arguments);
    }

    /**
     * Makes the window 98% of the screen width and full height, at the top; a 1080-pixel-wide
     * display gives (int)(1080 * 0.98) = 1058 pixels.
     */
    public final void applyWindowLayout() {
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.98);
            if (window != null) {
                window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.TOP);
                window.setWindowAnimations(R.style.SearchDialogFragmentAnimation);
            }
        }
    }

    /**
     * Keeps entries from allHistory, in their order, that contain text as a case-sensitive
     * substring: for "ab", "abc" and "cab" match but "Ab" does not. Empty text matches every
     * entry.
     */
    public final void applyFilter(String text) {
        displayedHistory.clear();
        for (String historyText : allHistory) {
            if (historyText.contains(text)) {
                displayedHistory.add(historyText);
            }
        }
        historyAdapter.notifyDataSetChanged();
        updateHistoryVisibility();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Drops the dialog's dismiss and cancel listeners, so closing goes through
        // hideKeyboardAndClose, the hide animation and onHide.
        if (getDialog() != null) {
            try {
                getDialog().setOnDismissListener(null);
                getDialog().setOnCancelListener(null);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.searchDialogFragmentIvTopBack
                || view.getId() == R.id.searchDialogFragmentViewOutside) {
            hideKeyboardAndClose();

        } else if (view.getId() == R.id.searchDialogFragmentIvSearch) {
            submitSearch();

        } else if (view.getId() == R.id.searchDialogFragmentTvClearSearchHistory) {
            // Checks the filtered list, not allHistory: while a filter matches nothing, clearing
            // shows the no-history toast even if stored entries exist.
            if (displayedHistory.size() > 0) {
                displayedHistory.clear();
                allHistory.clear();
                historyAdapter.notifyDataSetChanged();
                historyDivider.setVisibility(View.GONE);
                // The store is cleared too, so the next load in initViews also finds no history.
                historyStore.clearHistory();
            } else {
                ToastUtils.show(Objects.requireNonNull(getContext(), "must not be null"),
                        getString(R.string.noHistory));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, historyKey keeps whatever value it already has.
        if (getArguments() != null) {
            historyKey = getArguments().getString("historyKey");
        }
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.SearchDialogFragmentStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_dialog, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back acts on key-up and Enter on key-down, so each press is handled once. Back is
        // consumed so the dialog does not cancel itself before the animated close; other keys
        // still reach the dialog's own key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            hideKeyboardAndClose();
        } else if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            submitSearch();
        }
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    @Override
    public boolean onPreDraw() {
        searchButton.getViewTreeObserver().removeOnPreDrawListener(this);
        searchTransition.show(searchButton, rootView);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied on every start, when the dialog and its window exist.
        applyWindowLayout();
    }

    @Override
    public void onHide() {
        // dismissListener is called with no null check, so it must be set before the dialog can
        // close.
        dismissListener.onDismiss();
        dismiss();
    }

    @Override
    public void onShow() {
        // The keyboard is shown only while the fragment is visible, as the transition may end
        // after that has changed.
        if (isVisible()) {
            KeyboardUtil.showKeyboard(Objects.requireNonNull(getContext(), "must not be null"),
                    searchInput);
        }
    }

    public final void updateHistoryVisibility() {
        // The divider follows displayedHistory alone: 0 entries hide it, 1 or more show it.
        if (displayedHistory.size() < 1) {
            historyDivider.setVisibility(View.GONE);
        } else {
            historyDivider.setVisibility(View.VISIBLE);
        }
    }

    public final void hideKeyboardAndClose() {
        // Hides the keyboard first, then starts the hide transition; the dismissal itself happens
        // later, in onHide.
        KeyboardUtil.hideKeyboard(Objects.requireNonNull(getContext(), "must not be null"),
                searchInput);
        searchTransition.hide(searchButton, rootView);
    }

    /**
     * Empty input only shows a toast and leaves the dialog open. Whitespace is not empty to
     * TextUtils.isEmpty, so "  " is searched and stored.
     */
    public final void submitSearch() {
        String text = searchInput.getText().toString();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(Objects.requireNonNull(getContext(), "must not be null"),
                    getString(R.string.enterSearchKeyword));

        } else {
            searchListener.onSearch(text);
            hideKeyboardAndClose();
            // allHistory is not updated here, so the new entry appears only when a later initViews
            // loads the store.
            historyStore.addHistory(text);
            // Clearing the input fires afterTextChanged with empty text, which restores the full
            // list.
            searchInput.setText("");
        }
    }

    /**
     * Copies allHistory into displayedHistory and updates the divider but does not notify the
     * adapter: afterTextChanged notifies after calling this, and initViews calls it before the
     * adapter exists.
     */
    public final void resetHistoryList() {
        if (displayedHistory.size() > 0) {
            displayedHistory.clear();
        }
        displayedHistory.addAll(allHistory);
        updateHistoryVisibility();
    }

    public final void initViews() {
        ImageView backView = rootView.findViewById(R.id.searchDialogFragmentIvTopBack);
        searchInput = rootView.findViewById(R.id.searchDialogFragmentEt);
        searchButton = rootView.findViewById(R.id.searchDialogFragmentIvSearch);
        RecyclerView historyRv = rootView.findViewById(R.id.searchDialogFragmentRv);
        historyDivider = rootView.findViewById(R.id.searchDialogFragmentViewDivider);
        TextView clearHistoryView = rootView.findViewById(R.id.searchDialogFragmentTvClearSearchHistory);
        View outsideView = rootView.findViewById(R.id.searchDialogFragmentViewOutside);

        searchTransition = new CircularRevealAnimator();
        searchTransition.setListener(this);
        // With no dialog, Back and Enter never reach onKey.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(this);
        }
        searchButton.getViewTreeObserver().addOnPreDrawListener(this);

        historyStore = new SearchHistoryDb(getContext(), historyKey, null, 1);
        // The loaded list replaces allHistory before resetHistoryList copies it, so the adapter
        // starts with every stored entry.
        allHistory = historyStore.getHistory();
        resetHistoryList();
        historyRv.setLayoutManager(new LinearLayoutManager(getContext()));
        historyAdapter = new SearchHistoryAdapter(Objects.requireNonNull(getContext(),
                "must not be null"), displayedHistory);
        historyRv.setAdapter(historyAdapter);
        historyAdapter.setOnHistoryListener(this);

        // Added after the adapter exists, since afterTextChanged notifies it.
        searchInput.addTextChangedListener(new SearchTextWatcher());
        backView.setOnClickListener(this);
        outsideView.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearHistoryView.setOnClickListener(this);
    }

    @Override
    public void onHistorySearched(String text) {
        searchListener.onSearch(text);
        hideKeyboardAndClose();
    }

    public void showIfNotAdded(FragmentManager manager, String tag) {
        // Repeated calls while the fragment is already added do nothing instead of adding it
        // twice.
        if (!this.isAdded()) {
            super.show(manager, tag);
        }
    }

    @Override
    public void onHistoryItemRemoved(int position, String text) {
        historyAdapter.notifyItemRemoved(position);
        historyAdapter.notifyItemRangeChanged(position, displayedHistory.size() - position);
        // remove(Object) drops only the first equal entry, so a text stored twice leaves one copy
        // in each list.
        displayedHistory.remove(text);
        allHistory.remove(text);
        updateHistoryVisibility();
        historyStore.removeHistory(text);
    }

    public void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface SearchListener {
        void onSearch(String text);
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Inner, not static, so it can reach the fragment's lists and adapter.
     */
    public class SearchTextWatcher implements TextWatcher {

        public SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text shows the full history again; other text goes to applyFilter, which
            // notifies the adapter itself.
            if (TextUtils.isEmpty(s.toString())) {
                resetHistoryList();
                historyAdapter.notifyDataSetChanged();
            } else {
                applyFilter(s.toString());
            }
        }
    }
}
