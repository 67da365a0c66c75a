/*
 * Shows the full record for one collected drug. The item passed in the arguments supplies an id, a
 * GET request fetches the detail, and the response fills in the name, approval number, company,
 * instructions, tips and a vertical column of images. initListeners drives the sequence and reads
 * the arguments before the request, because the request needs the id from collectionBean. The name
 * returned by the request is kept in drugName so the app bar listener can show it as the title
 * once the bar collapses. Back navigation, from either the system or the toolbar icon, hides this
 * fragment.
 */
package module.mine.mycollection.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.library.appbarlayout.listener.BaseAppBarLayoutStateChangeListener;

import com.koushikdutta.ion.Ion;

import app.text.StringUtils;
import app.toast.ToastUtils;

import module.mine.mycollection.bean.CollectionListBean;
import module.study.pharmaceuticalknowledge.bean.DetailBean;

import app.net.ApiUrls;
import net.BaseUrlHolder;
import app.net.ResponseParser;

public class CollectionDetailFragment extends BaseNavFragment {

    public TextView collectionDetailFragmentTv;
    public MaterialToolbar collectionDetailFragmentMt;
    public AppBarLayout collectionDetailFragmentAbl;
    public LinearLayout collectionDetailFragmentLlContainer;
    public TextView collectionDetailFragmentTvName;
    public TextView collectionDetailFragmentTvLicenseNumber;
    public TextView collectionDetailFragmentTvManufacturer;
    public TextView collectionDetailFragmentTvDispensatory;
    public TextView collectionDetailFragmentTvKindlyReminder;

    /**
     * Set only by loadArguments from the Bundle, and loadDetail reads its id, so loadArguments
     * must run first.
     */
    public CollectionListBean.DataBean collectionBean;
    /**
     * Stays null until showDetail runs, so the header shows an empty title if the bar collapses
     * before the response arrives.
     */
    public String drugName;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collection_detail;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        loadArguments();
        initConfiguration();
        loadDetail();
        setListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResumeAction() {

    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that this fragment handled back by hiding itself.
        hideFragment();
        return true;
    }

    @Override
    public void onPauseCleanup() {

    }

    /**
     * 加载传递过来的数据
     */
    public final void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The key must match the one newInstance writes; if the Bundle is missing,
            // collectionBean stays null.
            collectionBean = (CollectionListBean.DataBean) arguments.getSerializable("MyCollectionListObject");
        }
    }

    public final void initConfiguration() {

    }

    public final void loadDetail() {
        requestDetail(collectionBean.getId());
    }

    public final void setListener() {
        // Switches the header text by app bar state: the drug name when collapsed, and the fixed
        // detail title in every other state.
        collectionDetailFragmentAbl.addOnOffsetChangedListener(new BaseAppBarLayoutStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.COLLAPSED) {
                    //折叠状态
                    collectionDetailFragmentTv.setText(drugName);
                } else {
                    //非折叠状态
                    collectionDetailFragmentTv.setText(getString(R.string.pharmaceuticalDetail));
                }
            }
        });
        // Routes the toolbar navigation icon through onBackPressed, so it hides the fragment the
        // same way the back key does.
        collectionDetailFragmentMt.setNavigationOnClickListener(v -> onBackPressed());
    }

    @Override
    public void setupViews(View rootView) {
        // Makes the toolbar the activity's action bar and turns off its own title, since the
        // header text is set on collectionDetailFragmentTv instead.
        activity.setSupportActionBar(collectionDetailFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Stores the collection item as a Serializable under the same key that loadArguments reads
     * back.
     */
    public static CollectionDetailFragment newInstance(CollectionListBean.DataBean collection) {
        Bundle args = new Bundle();
        args.putSerializable("MyCollectionListObject", collection);
        CollectionDetailFragment fragment = new CollectionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void requestDetail(int id) {
        // The URL is DRUG_DETAIL, then the id, then a slash, so id 42 requests DRUG_DETAIL
        // followed by "42/". The request sends the app's auth header and times out after 5000 ms.
        Ion.with(this)
                .load("GET", ApiUrls.DRUG_DETAIL + id + "/")
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((e, result) -> {
                    // A transport error such as a timeout shows a generic server toast. A response
                    // whose code ResponseParser rejects shows the server's own message. Only a
                    // success with non-null data reaches showDetail.
                    if (e == null) {
                        if (ResponseParser.isSuccessCode(result.toString())) {
                            DetailBean detailBean = new Gson().fromJson(result, DetailBean.class);
                            DetailBean.DataBean data = detailBean.getData();
                            if (data != null) {
                                showDetail(data);
                            }
                        } else {
                            ToastUtils.show(activity, ResponseParser.getResponseMessage(result.toString()));
                        }
                    } else {
                        ToastUtils.show(activity, getString(R.string.serverException));
                    }
                });
    }

    public final void showDetail(DetailBean.DataBean detailBean) {
        // Images go in first; drugName is stored before the name view is filled so the collapse
        // listener shows the same value.
        showImages(detailBean);
        drugName = detailBean.getName();
        collectionDetailFragmentTvName.setText(drugName);
        // A blank approval number or company is passed through StringUtils.emptyToDefault before
        // it is formatted into the string resource.
        collectionDetailFragmentTvLicenseNumber.setText(String.format(getString(R.string.licenseNumber), StringUtils.emptyToDefault(detailBean.getApprovalNumber())));
        collectionDetailFragmentTvManufacturer.setText(String.format(getString(R.string.manufacturer), StringUtils.emptyToDefault(detailBean.getCompany())));
        String instructions = detailBean.getInstructions();
        // Null or empty instructions skip HTML parsing and show the emptyToDefault value;
        // non-empty text is parsed as HTML so its markup shows as styled text.
        if (TextUtils.isEmpty(instructions)) {
            collectionDetailFragmentTvDispensatory.setText(StringUtils.emptyToDefault(instructions));
        } else {
            Spanned spanned;
            // API 24 and later take the flag form of Html.fromHtml; older devices have only the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(instructions, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(instructions);
            }
            collectionDetailFragmentTvDispensatory.setText(spanned);
        }
        collectionDetailFragmentTvKindlyReminder.setText(StringUtils.emptyToDefault(detailBean.getTips()));
    }

    /**
     * 把图片动态添加进LinearLayout
     */
    public final void showImages(DetailBean.DataBean detailBean) {
        //遍历图片地址
        for (String url : detailBean.getUrl()) {
            // Each URL gets a new ImageView added after any views already in the container, so the
            // images stack in the order the response lists them.
            ImageView imageView = new ImageView(getContext());
            // The path from the response is appended to BaseUrlHolder.baseUrl. The bitmap is
            // requested at 800 by 800, with a placeholder while it loads and the error drawable if
            // it fails.
            Ion.with(this).load(BaseUrlHolder.baseUrl + url)
                    .withBitmap()
                    .placeholder(R.drawable.picture_placeholder)
                    .error(R.drawable.picture_error)
                    .resizeWidth(800)
                    .resizeHeight(800)
                    .intoImageView(imageView);
            collectionDetailFragmentLlContainer.addView(imageView);
        }
    }
}
