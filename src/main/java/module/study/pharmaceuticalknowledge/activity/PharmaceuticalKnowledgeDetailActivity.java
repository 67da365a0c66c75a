/*
 * Shows one drug entry chosen on the list screen and lets the user add it to favourites or remove
 * it. The entry arrives as a serialized ListAndSearchBean.DataBean under the extra key
 * PharmaceuticalKnowledgeListObject. Its id drives a GET, and the DetailBean from that response
 * fills the images, title and text views through showDetail. The entry's isFav flag is shared
 * state: it sets the collect button at start and decides on each click whether addFavorite or
 * deleteFavorite runs. It is flipped only in a request's success branch, which also posts an RxBus
 * event so the list screen can update its copy.
 */
package module.study.pharmaceuticalknowledge.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import application.App;

import base.BaseActivity;

import butterknife.ButterKnife;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.rxbus.RxBus;

import lib.http.client.HttpClient;
import app.text.StringUtils;
import app.toast.ToastUtils;
import lib.common.widget.dialog.loading.callback.FragmentCallback;

import app.net.ApiUrls;
import net.BaseUrlHolder;
import app.net.ResponseParser;

import java.util.List;

import module.study.pharmaceuticalknowledge.bean.DetailBean;
import module.study.pharmaceuticalknowledge.bean.ListAndSearchBean;

/**
 * Implements FragmentCallback so it can pass itself to showLoadingDialog and receive that dialog's
 * button presses in onDialogResult.
 */
public class PharmaceuticalKnowledgeDetailActivity extends BaseActivity implements FragmentCallback {
    public MaterialToolbar pharmaceuticalKnowledgeDetailActivityMt;
    public CollapsingToolbarLayout pharmaceuticalKnowledgeDetailActivityCtl;
    public LinearLayout pharmaceuticalKnowledgeDetailActivityLlContainer;
    public TextView pharmaceuticalKnowledgeDetailActivityTvName;
    public TextView pharmaceuticalKnowledgeDetailActivityTvLicenseNumber;
    public TextView pharmaceuticalKnowledgeDetailActivityTvManufacturer;
    public TextView pharmaceuticalKnowledgeDetailActivityTvDispensatory;
    public TextView pharmaceuticalKnowledgeDetailActivityTvKindlyReminder;
    /**
     * Its icon and text follow dataBean.isFav(). A favourite shows the selected star with
     * collected; deleteFavorite restores the normal star with collect.
     */
    public ExtendedFloatingActionButton pharmaceuticalKnowledgeDetailActivityEfabCollect;
    /**
     * The entry handed over by the list screen. It is null until initListeners reads it from the
     * intent extras, and every later use of its id and isFav depends on it.
     */
    public ListAndSearchBean.DataBean dataBean;

    @Override
    public void initParams(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pharmaceutical_knowledge_detail);
        // The layout must already be set, because bind looks up the annotated fields' views in it.
        ButterKnife.bind(this);
    }

    @Override
    public void initViews() {
        // Makes the toolbar the action bar so the up arrow can be shown; initAdditional attaches
        // finish() to its navigation click.
        setSupportActionBar(pharmaceuticalKnowledgeDetailActivityMt);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initStatusBar() {
        // dataBean must already have been read by initListeners when this runs, since the request
        // is built from its id.
        loadDetail(dataBean.getId());
    }

    /**
     * Images are added first, then the collapsing title and name take the drug name. The licence
     * number and manufacturer go through format strings, the instructions are rendered as HTML and
     * the tips as plain text. Each empty field passes through StringUtils.emptyToDefault before
     * display.
     */
    public final void showDetail(DetailBean.DataBean data) {
        addImages(data);
        pharmaceuticalKnowledgeDetailActivityCtl.setTitle(data.getName());
        pharmaceuticalKnowledgeDetailActivityTvName.setText(data.getName());
        // getString returns the resource pattern, and String.format puts the approval number into
        // its format specifier.
        pharmaceuticalKnowledgeDetailActivityTvLicenseNumber.setText(String.format(getString(R.string.licenseNumber), StringUtils.emptyToDefault(data.getApprovalNumber())));
        pharmaceuticalKnowledgeDetailActivityTvManufacturer.setText(String.format(getString(R.string.manufacturer), StringUtils.emptyToDefault(data.getCompany())));
        String html = data.getInstructions();
        // Null or empty instructions skip HTML parsing and get the same emptyToDefault treatment
        // as the other fields.
        if (TextUtils.isEmpty(html)) {
            pharmaceuticalKnowledgeDetailActivityTvDispensatory.setText(StringUtils.emptyToDefault(html));
        } else {
            Spanned spanned;
            // From API 24 the flag-taking fromHtml is used. FROM_HTML_MODE_LEGACY keeps the
            // parsing of the one-argument form that older releases still call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(html);
            }
            pharmaceuticalKnowledgeDetailActivityTvDispensatory.setText(spanned);
        }
        pharmaceuticalKnowledgeDetailActivityTvKindlyReminder.setText(StringUtils.emptyToDefault(data.getTips()));
    }

    /**
     * The id becomes a path segment followed by a slash; for example, id 7 requests
     * PHARMACEUTICAL_DETAIL + "7/". The request uses a 5 * 1000 timeout and the app's
     * Authorization header.
     */
    public final void loadDetail(int itemCode) {
        HttpClient.with(this)
                .load("GET", ApiUrls.PHARMACEUTICAL_DETAIL + itemCode + "/")
                .setTimeout(5 * 1000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((exception, response) -> {
                    // response is read only when no exception occurred. Gson parses it into
                    // DetailBean only after ResponseParser sees a success code; a failure code
                    // toasts the server's message, and an exception toasts the generic
                    // serverException text.
                    if (exception == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            DetailBean detailBean = new Gson().fromJson(response, DetailBean.class);
                            showDetail(detailBean.getData());
                        } else {
                            ToastUtils.show(PharmaceuticalKnowledgeDetailActivity.this, ResponseParser.getResponseMessage(response.toString()));
                        }
                    } else {
                        ToastUtils.show(PharmaceuticalKnowledgeDetailActivity.this, getString(R.string.serverException));
                    }
                });
    }

    @Override
    public void initAdditional() {
        pharmaceuticalKnowledgeDetailActivityMt.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public void initListeners() {
        // If the extras are absent or lack the entry, dataBean stays null and the button keeps the
        // state defined by the layout.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            dataBean = (ListAndSearchBean.DataBean) bundle.getSerializable("PharmaceuticalKnowledgeListObject");
            if (dataBean != null) {
                // Only the favourite case is applied here; a non-favourite keeps the layout's icon
                // and text.
                if (dataBean.isFav()) {
                    pharmaceuticalKnowledgeDetailActivityEfabCollect.setIcon(ContextCompat.getDrawable(this, R.drawable.ic_star_select_24dp_background));
                    pharmaceuticalKnowledgeDetailActivityEfabCollect.setText(R.string.collected);
                }
            }
        }
    }

    /**
     * Reached through the binding's click listener, and only the collect button is handled.
     * Because the choice reads the current isFav, clicks alternate between add and delete only as
     * each request succeeds.
     */
    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.pharmaceuticalKnowledgeDetailActivityEfabCollect) {
            if (dataBean.isFav()) {
                deleteFavorite(dataBean.getId());
            } else {
                addFavorite(dataBean.getId());
            }
        }
    }

    @Override
    public void onDialogResult(int btnIndex) {
        // Only button index 1 closes the loading dialog; any other index leaves it open.
        if (btnIndex == 1) {
            dismissLoadingDialog();
        }
    }

    /**
     * getUrl() must not be null, because the for-each loop throws on a null list. Each path is
     * appended to BaseUrlHolder.baseUrl and requested at 800 x 800.
     */
    public final void addImages(DetailBean.DataBean data) {
        List<String> urls = data.getUrl();
        for (String url : urls) {
            // One new ImageView is created per path and appended in list order after any views
            // already in the container.
            ImageView imageView = new ImageView(this);
            HttpClient
                    .with(this)
                    .load(BaseUrlHolder.baseUrl + url)
                    .image()
                    .placeholder(R.drawable.picture_placeholder)
                    .error(R.drawable.picture_error)
                    .width(800)
                    .height(800)
                    .into(imageView);
            pharmaceuticalKnowledgeDetailActivityLlContainer.addView(imageView);
        }
    }

    /**
     * DELETE with the code in the path, for example code 42 requests FAVORITE_DELETE + "42/". This
     * activity is passed as the dialog callback, so its buttons reach onDialogResult.
     */
    public final void deleteFavorite(int itemCode) {
        // The dialog opens before the request so it covers the whole round trip, and every
        // callback branch replaces its message through updateLoadingDialog.
        showLoadingDialog(this, 5, getString(R.string.deleting), false, this);
        HttpClient
                .with(this)
                .load("DELETE", ApiUrls.FAVORITE_DELETE + itemCode + "/")
                .setTimeout(5 * 1000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .asJsonObject()
                .setCallback((exception, response) -> {
                    if (exception == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            // On success the flag, icon and text change together so the button
                            // matches the server. The dialog receives the server's message with
                            // last argument 2; a failure code passes 3 and an exception passes 1.
                            dataBean.setFav(false);
                            pharmaceuticalKnowledgeDetailActivityEfabCollect.setIcon(ContextCompat.getDrawable(PharmaceuticalKnowledgeDetailActivity.this, R.drawable.ic_star_normal_24dp_background));
                            pharmaceuticalKnowledgeDetailActivityEfabCollect.setText(R.string.collect);
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 2);
                            // 6 tells the list that the item is no longer a favourite
                            RxBus.get().post("PharmaceuticalKnowledgeRefreshPharmaceutical", 6);
                        } else {
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                        }
                    } else {
                        updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok), 1);
                    }
                });
    }

    /**
     * Works like deleteFavorite, except the code is sent as the itemCode query parameter of a POST
     * to FAVORITE_ADD; for example, code 42 adds itemCode=42. Success marks the entry as a
     * favourite.
     */
    public final void addFavorite(int itemCode) {
        showLoadingDialog(this, 5, getString(R.string.collecting), false, this);
        HttpClient.with(this)
                .load("POST", ApiUrls.FAVORITE_ADD)
                .setTimeout(5 * 1000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .addQuery("itemCode", String.valueOf(itemCode))
                .asJsonObject()
                .setCallback((exception, response) -> {
                    if (exception == null) {
                        if (ResponseParser.isSuccessCode(response.toString())) {
                            // The flag changes only in this branch, so after a failed add it stays
                            // false and the next click tries adding again.
                            dataBean.setFav(true);
                            pharmaceuticalKnowledgeDetailActivityEfabCollect.setIcon(ContextCompat.getDrawable(PharmaceuticalKnowledgeDetailActivity.this, R.drawable.ic_star_select_24dp_background));
                            pharmaceuticalKnowledgeDetailActivityEfabCollect.setText(R.string.collected);
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 2);
                            // 5 tells the list that the item is now a favourite
                            RxBus.get().post("PharmaceuticalKnowledgeRefreshPharmaceutical", 5);
                        } else {
                            updateLoadingDialog(ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                        }
                    } else {
                        updateLoadingDialog(getString(R.string.serverException), getString(R.string.ok), 1);
                    }
                });
    }
}
