/*
 * Connects the search fragment to its layout. The constructor looks up the toolbar and the
 * RecyclerView by id in the inflated view and writes them into the fragment's public fields.
 * unbind clears those fields again. findRequiredViewAsType throws if a view is missing, so the
 * layout must contain both ids.
 */
package module.member.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.google.android.material.appbar.MaterialToolbar;
import com.lalala.lalala.R;

public class MemberSearchFragment_ViewBinding implements Unbinder {
    public MemberSearchFragment target;

    @UiThread
    public MemberSearchFragment_ViewBinding(MemberSearchFragment target, View source) {
        this.target = target;

        target.memberSearchFragmentMt = Utils.findRequiredViewAsType(source, R.id.memberSearchFragmentMt, "field 'memberSearchFragmentMt'", MaterialToolbar.class);
        target.memberSearchFragmentRv = Utils.findRequiredViewAsType(source, R.id.memberSearchFragmentRv, "field 'memberSearchFragmentRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberSearchFragment target = this.target;
        // unbind works only once; after the first call target is null and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.memberSearchFragmentMt = null;
        target.memberSearchFragmentRv = null;
    }
}
