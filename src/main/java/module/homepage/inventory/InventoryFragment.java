/*
 * Lets the user start or end an inventory from two buttons, each press sending one authorized GET
 * request while a loading dialog is shown. onViewClicked routes the two button ids to
 * requestStartInventory or requestEndInventory. Each of these shows the dialog and, on a success
 * code, parses an InventoryStateBean and passes its data with the dialog to the
 * InventoryStatusPresenter, which initHelper must have built beforehand. Transport failures and
 * server-reported errors reuse the same dialog to show a message with an OK button. The
 * progressDialog field is shared state, and onDialogResult dismisses whichever dialog it holds
 * when button type 1 comes back.
 */
package module.homepage.inventory;

import android.os.Bundle;
import android.view.View;

import application.App;

import base.BaseNavFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.lalala.lalala.R;

import lib.http.client.HttpClient;

import app.inventory.scan.InventoryStatusPresenter;
import app.net.ApiUrls;
import app.net.ResponseParser;

import lib.common.widget.dialog.loading.ConfirmDialog;
import lib.common.widget.dialog.loading.factory.LoadingDialogs;
import lib.common.widget.dialog.loading.callback.FragmentCallback;

import module.homepage.inventory.bean.InventoryStateBean;

public class InventoryFragment extends BaseNavFragment implements FragmentCallback {
    
    /**
     * InventoryFragment_ViewBinding fills this in. setupViews and setupNavigation dereference it,
     * so the view must be bound before they run.
     */
    public MaterialToolbar inventoryFragmentMt;
    
    /**
     * This field is replaced on every start or end request. The response callbacks and
     * onDialogResult read it when they run, not when the request was sent.
     */
    public ConfirmDialog progressDialog;
    
    public InventoryStatusPresenter inventoryHelper;
    
    /**
     * The arguments are an empty Bundle, so the fragment carries no launch parameters.
     */
    public static InventoryFragment newInstance() {
        Bundle args = new Bundle();
        
        InventoryFragment fragment = new InventoryFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override public void initListeners() {
        // The presenter is built first so that a later response callback finds it set.
        initHelper();
        initVariables();
        bindListeners();
        setupNavigation();
    }
    
    public final void initHelper() {
        inventoryHelper = new InventoryStatusPresenter(getContext());
    }
    
    public final void initVariables() {
    }
    
    public final void bindListeners() {
    }
    
    public final void setupNavigation() {
        // The navigation icon goes through the host activity's back handling rather than popping
        // the fragment directly.
        inventoryFragmentMt.setNavigationOnClickListener(view -> activity.onBackPressed());
    }
    
    @Override public void initViews() {
    
    }
    
    @Override public void initData() {
    
    }
    
    @Override public int getLayoutId() {
        return R.layout.fragment_inventory;
    }
    
    @Override public void setupViews(View view) {
        // The toolbar becomes the action bar and its title is then hidden. The null check is
        // needed because getSupportActionBar may return null.
        activity.setSupportActionBar(inventoryFragmentMt);
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
    
    @Override public void onResumeAction() {
    
    }
    
    @Override public boolean onBackPressed() {
        // Returning true marks the back press as consumed once this fragment is popped.
        popFragment();
        return true;
    }
    
    @Override public void onPauseCleanup() {
    
    }
    
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.inventoryFragmentIbInventoryStart:
                requestStartInventory();
                break;
            case R.id.inventoryFragmentIbInventoryEnd:
                requestEndInventory();
                break;
            default:
                break;
        }
    }
    
    public final void requestEndInventory() {
        // Passing this as the callback routes the dialog's button presses to onDialogResult.
        progressDialog = LoadingDialogs.show(activity, 5, getString(R.string.ending), false, this);
        progressDialog.show();
        
        // The request uses a five-second timeout and takes its Authorization header from the
        // app-wide auth value.
        HttpClient request = HttpClient.with(this)
                .load("GET", ApiUrls.endInventoryUrl)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader());
    
        request.asJsonObject()
              .setCallback((exception, response) -> {
                  if (exception == null) {
                      // Only a success code leads to parsing, and the whole JSON object is mapped
                      // onto InventoryStateBean.
                      if (ResponseParser.isSuccessCode(response.toString())) {
                          InventoryStateBean inventoryStateBean = new Gson().fromJson(response, InventoryStateBean.class);
                          // The end request hands its result to handleLeakingStatus, together with
                          // the still-open dialog.
                          inventoryHelper.handleLeakingStatus(progressDialog, inventoryStateBean.getData());
                      } else {
                          // A server-reported failure shows the server's own message. The last
                          // argument here is 3, while a transport exception below uses 1.
                          LoadingDialogs.update(progressDialog, ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                      }
                  } else {
                      LoadingDialogs.update(progressDialog, getString(R.string.serverException), getString(R.string.ok), 1);
                  }
              });
    }
    
    public final void requestStartInventory() {
        progressDialog = LoadingDialogs.show(activity, 5, getString(R.string.open), false, this);
        progressDialog.show();
        
        HttpClient request = HttpClient.with(this)
                .load("GET", ApiUrls.startInventoryUrl)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader());
        
        request.asJsonObject()
              .setCallback((exception, response) -> {
                  if (exception == null) {
                      if (ResponseParser.isSuccessCode(response.toString())) {
                          InventoryStateBean inventoryStateBean = new Gson().fromJson(response, InventoryStateBean.class);
                          // Unlike the end request, the start result goes to
                          // handleInventoryStatus.
                          inventoryHelper.handleInventoryStatus(progressDialog, inventoryStateBean.getData());
                      } else {
                          LoadingDialogs.update(progressDialog, ResponseParser.getResponseMessage(response.toString()), getString(R.string.ok), 3);
                      }
                  } else {
                      LoadingDialogs.update(progressDialog, getString(R.string.serverException), getString(R.string.ok), 1);
                  }
              });
    }
    
    @Override public void onDialogResult(int buttonType) {
        switch (buttonType) {
            case 1:
                // Any other button type leaves the dialog open.
                LoadingDialogs.dismiss(progressDialog);
                break;
            default:
                break;
        }
    }
}
