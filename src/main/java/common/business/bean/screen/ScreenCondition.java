/*
 * Turns the filter sheet's tag clicks into request fields. add looks the option label up in static
 * tables (CODES for single values, AGES for age ranges) and stores the result in the field of the
 * group it names. Each call changes only that one group, and clear resets every group at once.
 */
package common.business.bean.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.filter.util.ListUpdater;
import module.homepage.enumvalue.Classification;

/**
 * The choices of a visit list's filter sheet, one value per group (every group is single choice),
 * in the form the server takes. A field is null, or the list empty, while its group has no choice.
 */
public class ScreenCondition {

    /**
     * 性别: "male" or "female".
     */
    public String sex;
    /**
     * 年龄段: lower and upper age in years.
     */
    public List<Object> ageGroups = new ArrayList<>();
    /**
     * 消费时间: the last purchase lies within 1 month, 1 to 3 or 3 to 6 months (1, 3, 6).
     */
    public Integer consumptionTime;
    /**
     * 消费次数: 1, 2 or 3 purchases.
     */
    public Integer consumptionCount;
    /**
     * 沉睡时间: no purchase for 1, 3 or 6 months.
     */
    public Integer sleepTime;
    /**
     * 祝福类型: the Classification flag, 2 birthday or 1 holiday greetings.
     */
    public Integer selectedIndex;

    /**
     * Maps an option label to its server code. The lookup uses the label alone, so a label must
     * not be reused in two groups with different codes.
     */
    private static final Map<String, Object> CODES = new HashMap<>();
    private static final Map<String, List<Object>> AGES = new HashMap<>();

    static {
        CODES.put("男", "male");
        CODES.put("女", "female");
        CODES.put("1个月以内", 1);
        CODES.put("1～3个月", 3);
        CODES.put("3～6个月", 6);
        CODES.put("1次", 1);
        CODES.put("2次", 2);
        CODES.put("3次", 3);
        CODES.put("1个月", 1);
        CODES.put("3个月", 3);
        CODES.put("6个月", 6);
        CODES.put("生日祝福", Classification.BIRTHDAY_GREETINGS.getFlag());
        CODES.put("节日祝福", Classification.HOLIDAY_GREETINGS.getFlag());
        // Each age label maps to a two-element lower and upper list, and selecting that label puts
        // those two values into ageGroups.
        AGES.put("18岁以下", Arrays.asList(0, 18));
        AGES.put("18～40岁", Arrays.asList(18, 40));
        AGES.put("40～60岁", Arrays.asList(40, 60));
        AGES.put("60岁以上", Arrays.asList(60, 150));
    }

    private final ListUpdater selector = new ListUpdater();

    /**
     * Applies one tag click of the sheet: group label, option label, and whether it is now selected.
     */
    public void add(String group, String value, boolean selected) {
        // An unknown label gives null: selecting it then clears the field, and unselecting it
        // leaves the field unchanged unless the field is already null.
        Object code = CODES.get(value);
        switch (group) {
            case "性别":
                // The casts hold only because CODES gives this group String codes and the other
                // groups Integer codes; add("性别", "1次", true) would throw ClassCastException.
                sex = (String) choose(sex, code, selected);
                break;
            case "年龄段":
                List<Object> range = AGES.get(value);
                // Unselecting a range that is not held, for example 18～40岁 while [40, 60] is held,
                // leaves ageGroups alone, in the same way choose does for the other groups. List
                // equals compares the elements, so [40, 60] equals the table entry.
                if (range != null && (selected || ageGroups.equals(range))) {
                    selector.replaceItems(ageGroups, selected, range.toArray());
                }
                break;
            case "消费时间":
                consumptionTime = (Integer) choose(consumptionTime, code, selected);
                break;
            case "消费次数":
                consumptionCount = (Integer) choose(consumptionCount, code, selected);
                break;
            case "沉睡时间":
                sleepTime = (Integer) choose(sleepTime, code, selected);
                break;
            case "祝福类型":
                selectedIndex = (Integer) choose(selectedIndex, code, selected);
                break;
            default:
                break;
        }
    }

    /**
     * Selecting takes the option's code; unselecting clears the group only if that option is the
     * one held, so the order in which a single-choice group reports its changes does not matter.
     */
    private static Object choose(Object current, Object code, boolean selected) {
        // For example, with 3 held after 3次 is selected: unselecting 1次 (code 1) keeps 3, while
        // unselecting 3次 gives null.
        if (selected) {
            return code;
        }
        return Objects.equals(current, code) ? null : current;
    }

    public void clear() {
        sex = null;
        // ageGroups is emptied in place rather than replaced, so anyone holding that list sees it
        // empty.
        ageGroups.clear();
        consumptionTime = null;
        consumptionCount = null;
        sleepTime = null;
        selectedIndex = null;
    }
}
