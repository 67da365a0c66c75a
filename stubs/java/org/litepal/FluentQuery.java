// Stand-in for LitePal (org.litepal): a query built by LitePal.where(...).
package org.litepal;

import org.litepal.crud.DataHandler;

import java.util.List;

public class FluentQuery {

    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    /**
     * find is the only query here; LitePal's FluentQuery also has select, order, limit, offset,
     * count and findFirst.
     */
    public <T> List<T> find(Class<T> modelClass) {
        return DataHandler.query(modelClass, conditions, null);
    }
}
