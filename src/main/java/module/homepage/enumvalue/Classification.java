/*
 * Maps each return-visit category to its display text and numeric flag. The lookups below scan
 * values() for a matching flag.
 */
package module.homepage.enumvalue;

/**
 * @desc : 分类枚举类
 */
public enum Classification {
    HOLIDAY_GREETINGS("节日问候", 1),
    BIRTHDAY_GREETINGS("生日问候", 2),
    DRUG_RETURN_VISIT("用药回访", 3),
    ACTIVITY_NOTICE("活动通知", 4),
    SLEEPING_BACK("沉睡回访", 5),
    SLOW_DISEASE_MANAGE("慢病管理", 6);

    public String description;
    public int flag;

    Classification(String description, int flag) {
        this.description = description;
        this.flag = flag;
    }

    /**
     * Returns the first constant whose flag equals the argument, so 3 gives DRUG_RETURN_VISIT. Any
     * flag outside 1 to 6 gives null, so callers must check for null.
     */
    public static Classification getClassification(int flag) {
        for (Classification tempClassification : values()) {
            if (tempClassification.flag == flag) {
                return tempClassification;
            }
        }
        return null;
    }

    /**
     * Same scan as getClassification but returns the text. For example, 5 gives "沉睡回访" and 0 gives
     * null.
     */
    public static String getDescription(int flag) {
        for (Classification tempClassification : values()) {
            if (tempClassification.flag == flag) {
                return tempClassification.description;
            }
        }
        return null;
    }

    public int getFlag() {
        return flag;
    }
}
