/*
 * Builds a call-record bean from the member id, start and end times and classification, then POSTs
 * it as JSON. When the request finishes without an exception, it posts a refresh event.
 */
package homepage.main.returnvisit;

import android.content.Context;

import application.App;

import com.google.gson.Gson;
import com.lalala.lalala.R;
import com.tortetix.utilone.rxbus.RxBus;

import com.google.gson.JsonParser;
import com.koushikdutta.ion.Ion;

import app.net.ApiUrls;
import app.toast.ToastUtils;

import module.homepage.bean.HomepageReturnVisitDetailTelephoneBean;

public class ReturnVisitTelephoneUploader {

    public void postTelephoneRecord(Context context, int memberId, long callTimeStart, long callTimeEnd, int classification) {
        Gson gson = new Gson();
        HomepageReturnVisitDetailTelephoneBean telephoneBean = new HomepageReturnVisitDetailTelephoneBean(memberId, callTimeStart, callTimeEnd, classification);
        // Gson serialises the bean, and the text is parsed back into a JsonObject because
        // setJsonObjectBody takes that type.
        String telephoneInfo = gson.toJson(telephoneBean);
        Ion.with(context)
                .load("POST", ApiUrls.TELEPHONE_RECORD)
                .setTimeout(5000)
                .setLogging("IonLogging", 1)
                .setHeader("Authorization", App.getInstance().getAuthHeader())
                .setJsonObjectBody(new JsonParser().parse(telephoneInfo).getAsJsonObject())
                .asJsonObject()
                .setCallback((e, response) -> {
                    if (e == null) {
                        // The refresh is posted whenever no exception occurs, whatever status the
                        // response body reports.
                        RxBus.get().post("HomepageRefreshMember", 3);
                    } else {
                        ToastUtils.show(context, context.getString(R.string.serverException));
                    }
                });
    }

}
