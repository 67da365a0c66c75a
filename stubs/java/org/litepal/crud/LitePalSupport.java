// Stand-in for LitePal (org.litepal): the model base class; each instance is one row of its class's table.
package org.litepal.crud;

/**
 * Only isSaved, save and delete exist here; LitePal's class also has saveThrows, update,
 * updateAll, assignBaseObjId and the like.
 */
public class LitePalSupport {

    /** The row id, 0 while the object is not stored. */
    long baseObjId;

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the object, or updates its row when it is already stored. */
    public boolean save() {
        try {
            DataHandler.save(this);
            return true;
        } catch (RuntimeException e) {
            android.util.Log.w("LitePal", "save failed", e);
            return false;
        }
    }

    /** Deletes the object's row; returns the number of rows deleted. */
    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int count = DataHandler.delete(getClass(), new String[]{"id = ?", String.valueOf(baseObjId)});
        baseObjId = 0;
        return count;
    }
}
