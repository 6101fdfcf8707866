/*
 * Maps PrizeTimeBean objects, each a row id, an account and a time string, to the PRIZE_TIME_BEAN
 * table for greenDAO's AbstractDao. The ordinals in Properties fix the column order that
 * createTable, bindValues (parameter ordinal + 1) and readEntity (cursor offset + ordinal) all
 * rely on. Saving binds a bean into a reused statement, an insert hands its new row id back
 * through updateKeyAfterInsert, and loading fills a fresh bean from a cursor row.
 */
package com.prirara.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prirara.bean.PrizeTimeBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PRIZE_TIME_BEAN".
*/
public class PrizeTimeBeanDao extends AbstractDao<PrizeTimeBean, Long> {

    public static final String TABLENAME = "PRIZE_TIME_BEAN";

    /**
     * Properties of entity PrizeTimeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id is the key (the true flag) in the _id column; a null id lets AUTOINCREMENT assign one
         * when the bean is inserted.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * account carries a UNIQUE constraint, so insertOrReplace keeps one cutoff time per account.
         */
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        /**
         * time is stored as TEXT exactly as the bean holds it; nothing here parses or checks its
         * format, so any SQL comparison on it is a string comparison.
         */
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
    }


    public PrizeTimeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public PrizeTimeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS makes a second call on an existing database harmless; the three columns
        // must stay in Properties ordinal order, since binding and reading are positional.
        db.execSQL("CREATE TABLE " + constraint + "\"PRIZE_TIME_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ACCOUNT\" TEXT UNIQUE ," + // 1: account
                "\"TIME\" TEXT);"); // 2: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PRIZE_TIME_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PrizeTimeBean entity) {
        // Clearing the reused statement first means a null account or time, skipped below, is
        // written as NULL rather than as the previous bean's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PrizeTimeBean entity) {
        // Same steps as the DatabaseStatement overload for the raw Android statement; keep both
        // bodies in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PrizeTimeBean readEntity(Cursor cursor, int offset) {
        // Creates an empty bean and fills it through the three-argument overload, so only one
        // place knows the column positions.
        PrizeTimeBean entity = new PrizeTimeBean();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PrizeTimeBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PrizeTimeBean entity, long rowId) {
        // Stores the inserted row id on the bean so the same object can later be updated or
        // deleted by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PrizeTimeBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PrizeTimeBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
