/*
 * Builds a member filter selection from checkbox toggles, where each toggle arrives as a group
 * label, an option label and a checked flag. applyFilter routes each toggle to a per-group method,
 * and that method updates the public fields, which callers read as the current selection. Gender,
 * age and level changes go through the shared selector into their lists. The four SMS and phone
 * visit fields each hold one code from "1" to "5", or "" for none. reset returns every field to
 * that empty state.
 */
package member.filter;

import app.filter.util.ListUpdater;

import java.util.ArrayList;
import java.util.List;

public class UserFilter {

    /**
     * 短信已回访
     */
    public String smsReplied="";
    /**
     * 短信未回访
     */
    public String smsNotReplied="";
    /**
     * 电话已回访
     */
    public String phoneReplied="";
    /**
     * 电话未回访
     */
    public String phoneNotReplied="";
    /**
     * 性别
     */
    public List<Object> genderList =new ArrayList<>();
    /**
     * 年龄段
     */
    public List<Object> ageList =new ArrayList<>();
    /**
     * 会员等级
     */
    public List<Object> levelList =new ArrayList<>();

    /**
     * Every list change for gender, age and level goes through this one instance, so it is shared
     * across the three lists.
     */
    public ListUpdater selector= new ListUpdater();

    /**
     * field must be one of the seven Chinese group labels. Other labels are ignored, and a null
     * field throws NullPointerException from the string switch.
     */
    public void applyFilter(String field,String value,boolean isChecked){
        // A string switch with no default, so an unlisted group label changes nothing.
        switch (field){
            case "性别":
                filterGender(value,isChecked);
                break;
            case "年龄段":
                filterAge(value,isChecked);
                break;
            case "会员等级":
                filterByLevel(value,isChecked);
                break;
            case "短信已回访":
                filterSmsReplied(value,isChecked);
                break;
            case "短信未回访":
                filterSmsNotReplied(value,isChecked);
                break;
            case "电话已回访":
                filterPhoneReplied(value,isChecked);
                break;
            case "电话未回访":
                filterPhoneNotReplied(value,isChecked);
                break;
        }
    }

    public final void filterByLevel(String value, boolean isChecked) {
        // The level option text goes into the list unchanged, unlike gender, which is translated
        // first.
        selector.addOrRemove(levelList,isChecked,value);
    }

    public final void filterPhoneReplied(String value, boolean isChecked) {
        // A null option clears the field before the switch, because a string switch on null throws
        // NullPointerException.
        if (value==null){
            phoneReplied ="";
            return;
        }
        // Checking an option overwrites the field, so it holds at most one code. Unchecking any
        // listed option empties the field, whichever code is stored. For example, checking 节日问候
        // gives "1", then checking 用药回访 gives "3", then unchecking 节日问候 gives "". An unlisted
        // option leaves the field unchanged.
        switch (value){
            case "节日问候":
                phoneReplied =isChecked?"1":"";
                break;
            case "生日问候":
                phoneReplied =isChecked?"2":"";
                break;
            case "用药回访":
                phoneReplied =isChecked?"3":"";
                break;
            case "活动通知":
                phoneReplied =isChecked?"4":"";
                break;
            case "沉睡回访":
                phoneReplied =isChecked?"5":"";
                break;
        }
    }

    public final void filterPhoneNotReplied(String value, boolean isChecked) {
        if (value==null){
            phoneNotReplied ="";
            return;
        }
        // Uses the same five-option mapping and single-code rule as filterPhoneReplied.
        switch (value){
            case "节日问候":
                phoneNotReplied =isChecked?"1":"";
                break;
            case "生日问候":
                phoneNotReplied =isChecked?"2":"";
                break;
            case "用药回访":
                phoneNotReplied =isChecked?"3":"";
                break;
            case "活动通知":
                phoneNotReplied =isChecked?"4":"";
                break;
            case "沉睡回访":
                phoneNotReplied =isChecked?"5":"";
                break;
        }
    }

    public final void filterGender(String value, boolean isChecked) {
        // There is no null guard here, so a null option throws. The two labels are stored as
        // "male" or "female", and any other label is ignored.
        switch (value){
            case "男":
                selector.addOrRemove(genderList,isChecked,"male");
                break;
            case "女":
                selector.addOrRemove(genderList,isChecked,"female");
                break;
        }
    }

    public final void filterSmsReplied(String value, boolean isChecked) {
        if (value==null){
            smsReplied ="";
            return;
        }
        // Uses the same five-option mapping and single-code rule as filterPhoneReplied.
        switch (value){
            case "节日问候":
                smsReplied =isChecked?"1":"";
                break;
            case "生日问候":
                smsReplied =isChecked?"2":"";
                break;
            case "用药回访":
                smsReplied =isChecked?"3":"";
                break;
            case "活动通知":
                smsReplied =isChecked?"4":"";
                break;
            case "沉睡回访":
                smsReplied =isChecked?"5":"";
                break;
        }
    }

    public final void filterSmsNotReplied(String value, boolean isChecked) {
        if (value==null){
            smsNotReplied ="";
            return;
        }
        // Uses the same five-option mapping and single-code rule as filterPhoneReplied.
        switch (value){
            case "节日问候":
                smsNotReplied =isChecked?"1":"";
                break;
            case "生日问候":
                smsNotReplied =isChecked?"2":"";
                break;
            case "用药回访":
                smsNotReplied =isChecked?"3":"";
                break;
            case "活动通知":
                smsNotReplied =isChecked?"4":"";
                break;
            case "沉睡回访":
                smsNotReplied =isChecked?"5":"";
                break;
        }
    }

    public final void filterAge(String value, boolean isChecked) {
        // Each age label becomes a pair of integer bounds, for example "18～40岁" passes 18 and 40.
        // The labels use a full-width tilde, so an ASCII "~" will not match. A null option throws.
        switch (value){
            case "10～18岁":
                selector.replaceItems(ageList,isChecked,10,18);
                break;
            case "18～40岁":
                selector.replaceItems(ageList,isChecked,18,40);
                break;
            case "40～60岁":
                selector.replaceItems(ageList,isChecked,40,60);
                break;
            case "60～90岁":
                selector.replaceItems(ageList,isChecked,60,90);
                break;
        }
    }

    public void reset() {
        // The lists are cleared in place rather than replaced, so any caller holding these list
        // references sees them emptied.
        if (genderList.size()>0){
            genderList.clear();
        }
        if (ageList.size()>0){
            ageList.clear();
        }
        if (levelList.size()>0){
            levelList.clear();
        }
        // "" is the same value the visit filters use for an unchecked option.
        smsReplied ="";
        smsNotReplied ="";
        phoneReplied ="";
        phoneNotReplied ="";
    }
}
