/*
 * Maps MatchFlagLzcBean objects, each holding a row id and a match id string, to the
 * MATCH_FLAG_LZC_BEAN table for greenDAO's AbstractDao. The Properties ordinals set the column
 * order used everywhere here: createTable lists columns in it, bindValues binds parameter ordinal
 * + 1, and readEntity reads cursor column offset + ordinal. A save binds the bean into a reused
 * statement, an insert passes the new row id back via updateKeyAfterInsert, and a load rebuilds
 * beans from cursor rows.
 */
package com.prirara.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prirara.bean.live.MatchFlagLzcBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MATCH_FLAG_LZC_BEAN".
*/
public class MatchFlagLzcBeanDao extends AbstractDao<MatchFlagLzcBean, Long> {

    public static final String TABLENAME = "MATCH_FLAG_LZC_BEAN";

    /**
     * Properties of entity MatchFlagLzcBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * mfLzcId is the key (the true flag) kept in _id; a null value lets the AUTOINCREMENT
         * column supply one at insert time.
         */
        public final static Property MfLzcId = new Property(0, Long.class, "mfLzcId", true, "_id");
        /**
         * match id carries a UNIQUE constraint, so following a match twice replaces its row and
         * the unique() lookup by match id never meets two rows.
         */
        public final static Property MfLzcMatchId = new Property(1, String.class, "mfLzcMatchId", false, "MF_LZC_MATCH_ID");
    }


    public MatchFlagLzcBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MatchFlagLzcBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // MF_LZC_MATCH_ID is UNIQUE but nullable, so a bean with no match id still inserts, and
        // several such rows can coexist because SQLite does not compare NULLs as equal.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_FLAG_LZC_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mfLzcId
                "\"MF_LZC_MATCH_ID\" TEXT UNIQUE );"); // 1: mfLzcMatchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_FLAG_LZC_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchFlagLzcBean entity) {
        // Clearing the reused statement ensures a null field, which is not bound below, reaches
        // the table as NULL instead of the previous bean's value.
        stmt.clearBindings();
 
        Long mfLzcId = entity.getMfLzcId();
        if (mfLzcId != null) {
            stmt.bindLong(1, mfLzcId);
        }
 
        String mfLzcMatchId = entity.getMfLzcMatchId();
        if (mfLzcMatchId != null) {
            stmt.bindString(2, mfLzcMatchId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchFlagLzcBean entity) {
        // Duplicate of the DatabaseStatement overload for the raw Android statement; the two must
        // stay identical.
        stmt.clearBindings();
 
        Long mfLzcId = entity.getMfLzcId();
        if (mfLzcId != null) {
            stmt.bindLong(1, mfLzcId);
        }
 
        String mfLzcMatchId = entity.getMfLzcMatchId();
        if (mfLzcMatchId != null) {
            stmt.bindString(2, mfLzcMatchId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MatchFlagLzcBean readEntity(Cursor cursor, int offset) {
        // Passes both columns directly to the bean's two-argument constructor, id from offset + 0
        // and match id from offset + 1, mapping NULL to null.
        MatchFlagLzcBean entity = new MatchFlagLzcBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mfLzcId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mfLzcMatchId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MatchFlagLzcBean entity, int offset) {
        entity.setMfLzcId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMfLzcMatchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MatchFlagLzcBean entity, long rowId) {
        // Puts the row id returned by the insert on the bean, so subsequent updates or deletes of
        // that object hit the right row.
        entity.setMfLzcId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MatchFlagLzcBean entity) {
        if(entity != null) {
            return entity.getMfLzcId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MatchFlagLzcBean entity) {
        return entity.getMfLzcId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
