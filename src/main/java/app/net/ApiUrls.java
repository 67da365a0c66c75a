/*
 * Holds the app's server endpoint strings as static constants, all built from one prefix when the
 * class is initialized. Several constants hold the same string under different names, and the HTTP
 * method in the trailing comments is the only thing that tells them apart. Callers append ids and
 * path parts themselves; nothing here checks or escapes them.
 */
package app.net;

import net.BaseUrlHolder;

/**
 * Server endpoints, each BaseUrlHolder.baseUrl + "/api/..." ending with "/"; a comment gives what
 * callers append. Read once, when the class is first used, so baseUrl must be set before that.
 */
public final class ApiUrls {

    /**
     * Concatenated once, when the class is initialized. A base of B gives B + "/api/", and every
     * constant below starts with that prefix, so a later change to baseUrl has no effect.
     */
    private static final String API = BaseUrlHolder.baseUrl + "/api/";

    // account
    public static final String LOGIN_URL = API + "login/";
    public static final String AUTHENTICATION_CODE_LOGIN = API + "login/code/";
    public static final String verificationUrl = API + "invitation/verify/";
    public static final String REGISTER = API + "register/";
    /**
     * USER_URL and USER_URL_PREFIX are the same string; only the request method sent with them
     * differs, POST to reset a password and PUT to change it.
     */
    public static final String USER_URL = API + "user/";  // + mobile + "/password/" (POST, reset)
    public static final String USER_URL_PREFIX = API + "user/";  // + mobile + "/password/" (PUT, change)
    /**
     * Shares the user/ prefix with the two constants above and differs only in the /detail/ suffix
     * the caller appends.
     */
    public static final String USER_DETAIL = API + "user/";  // + userId + "/detail/"
    public static final String CHANGE_MOBILE_URL = API + "mobile/change/";
    /**
     * The userId appended here must end with "/", so the path keeps its trailing slash.
     */
    public static final String FEEDBACK_URL = API + "feedback/";  // + userId + "/"
    public static final String upgradeInfo = API + "upgrade/";

    // home
    public static final String SALES_DATA = API + "sales/month/";
    public static final String RED_DOT = API + "red-dot/";
    public static final String ACTIVITY_NOTICE_LIST = API + "return-visit/activity-notice/";
    public static final String DAILY_CARE_LIST = API + "return-visit/daily-care/";
    /**
     * Both return-visit constants end in a different segment (drug/ and sleep/), even though their
     * names sound alike.
     */
    public static final String RETURN_VISIT_LIST_URL = API + "return-visit/drug/";
    public static final String RETURN_VISIT_LIST = API + "return-visit/sleep/";
    public static final String returnVisitSearch = API + "return-visit/search/";
    public static final String TELEPHONE_RECORD = API + "return-visit/telephone/";
    public static final String SMS_LOCAL_URL = API + "sms/local/";
    public static final String SMS_NETWORK_URL = API + "sms/network/";
    public static final String SLOW_DISEASE_CLASSIFICATION = API + "slow-disease/classification/";
    public static final String SLOW_DISEASE_MANAGE_PEOPLE = API + "slow-disease/people/";
    public static final String CONSUMPTION_RANKING = API + "consumption/ranking/";
    /**
     * These three are the same string; the caller's suffix chooses /shop/ or /detail/.
     */
    public static final String MEMBER_URL = API + "member/";  // + id + "/shop/"
    public static final String MEMBER_DETAIL = API + "member/";  // + id + "/detail/"
    public static final String MEMBER_BASE = API + "member/";  // + id + "/detail/"
    /**
     * The same string as CENT_BASE; POST lists and GET searches on the same path.
     */
    public static final String CLERK_CENT_URL = API + "clerk/";  // + userId + "/cent/" (POST, list)
    public static final String CENT_BASE = API + "clerk/";  // + userId + "/cent/" (GET, search)
    /**
     * Takes a memberId, not a userId, and the appended segment is camel-case centDetail.
     */
    public static final String CENT_DETAIL_BASE = API + "member/";  // + memberId + "/centDetail/"

    // inventory
    public static final String startInventoryUrl = API + "inventory/start/";
    public static final String endInventoryUrl = API + "inventory/end/";
    public static final String INVENTORY_STATE = API + "inventory/state/";
    public static final String alreadyInventoryUrl = API + "inventory/counted/";
    public static final String alreadyInventoryPickUrl = API + "inventory/counted/pick/";
    public static final String INVENTORY_SEARCH = API + "inventory/search/";
    public static final String DIFFERENCE_CORRECTION = API + "inventory/correction/";
    /**
     * NOT_INVENTORY_BY_BARCODE and BARCODE_QUERY are the same path.
     */
    public static final String NOT_INVENTORY_BY_BARCODE = API + "inventory/barcode/";
    public static final String BARCODE_QUERY = API + "inventory/barcode/";
    public static final String MISS_INVENTORY_LIST = API + "inventory/missed/";
    public static final String SUBMIT_WARE_NUMBER = API + "inventory/count/";

    // members tab
    public static final String MEMBER_LIST = API + "member/list/";
    public static final String MEMBER_GRADE = API + "member/grade/";
    public static final String MEMBER_SCREEN = API + "member/screen/";
    public static final String MEMBER_REGISTER = API + "member/register/";

    // study
    public static final String ONE_LEVEL_CLASSIFICATION_LIST = API + "drug/category/";
    /**
     * Takes a first-level category id between drug/ and /category/.
     */
    public static final String PHARMACEUTICAL_KNOWLEDGE = API + "drug/";  // + c1Id + "/category/"
    /**
     * Takes a third-level category id and a trailing slash.
     */
    public static final String PHARMACEUTICAL_LIST = API + "drug/list/";  // + c3Id + "/"
    public static final String PHARMACEUTICAL_KNOWLEDGE_LIST_AND_SEARCH = API + "drug/search/";
    /**
     * PHARMACEUTICAL_DETAIL and DRUG_DETAIL are identical.
     */
    public static final String PHARMACEUTICAL_DETAIL = API + "drug/detail/";  // + drugId + "/"
    public static final String DRUG_DETAIL = API + "drug/detail/";  // + drugId + "/"
    /**
     * Add, list, delete and item requests all share collection/; the delete and item requests
     * append drugId + "/".
     */
    public static final String COLLECTION_LIST = API + "collection/";
    public static final String COLLECT_ADD = API + "collection/";
    public static final String FAVORITE_ADD = API + "collection/";
    public static final String COLLECT_DELETE = API + "collection/";  // + drugId + "/"
    public static final String FAVORITE_DELETE = API + "collection/";  // + drugId + "/"
    public static final String COLLECTION_ITEM = API + "collection/";  // + drugId + "/"

    // mine
    public static final String AVAILABLE_INTEGRATION = API + "integration/available/";
    public static final String MONTHLY_INTEGRATION = API + "integration/monthly/";
    public static final String MONTHLY_ACHIEVEMENT = API + "achievement/monthly/";
}
