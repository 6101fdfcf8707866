/*
 * Maps MatchFlagJzBean objects, a row id and a match id string each, onto the MATCH_FLAG_JZ_BEAN
 * table for greenDAO's AbstractDao. Property ordinals define the single column order that
 * createTable, bindValues (parameter ordinal + 1) and readEntity (cursor offset + ordinal) all
 * share, so a new field must be added consistently in all of them. Saving binds a bean into a
 * reused statement, inserts return the new row id through updateKeyAfterInsert, and loading turns
 * cursor rows back into beans.
 */
package com.prirara.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prirara.bean.live.MatchFlagJzBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MATCH_FLAG_JZ_BEAN".
*/
public class MatchFlagJzBeanDao extends AbstractDao<MatchFlagJzBean, Long> {

    public static final String TABLENAME = "MATCH_FLAG_JZ_BEAN";

    /**
     * Properties of entity MatchFlagJzBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * mfJzId is the key (the true flag) in the _id column; leaving it null makes AUTOINCREMENT
         * assign one on insert.
         */
        public final static Property MfJzId = new Property(0, Long.class, "mfJzId", true, "_id");
        /**
         * match id carries a UNIQUE constraint, so following a match twice replaces its row and
         * the unique() lookup by match id never meets two rows.
         */
        public final static Property MfJzMatchId = new Property(1, String.class, "mfJzMatchId", false, "MF_JZ_MATCH_ID");
    }


    public MatchFlagJzBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MatchFlagJzBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The match id column has UNIQUE but no NOT NULL, so a null match id is accepted, and
        // SQLite does not treat several NULLs as duplicates.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_FLAG_JZ_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mfJzId
                "\"MF_JZ_MATCH_ID\" TEXT UNIQUE );"); // 1: mfJzMatchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_FLAG_JZ_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchFlagJzBean entity) {
        // The reused statement is cleared so that a null field, which is skipped below, is stored
        // as NULL and not as the previous bean's value.
        stmt.clearBindings();
 
        Long mfJzId = entity.getMfJzId();
        if (mfJzId != null) {
            stmt.bindLong(1, mfJzId);
        }
 
        String mfJzMatchId = entity.getMfJzMatchId();
        if (mfJzMatchId != null) {
            stmt.bindString(2, mfJzMatchId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchFlagJzBean entity) {
        // Same steps as the DatabaseStatement overload, applied to the raw Android statement;
        // changes must go to both.
        stmt.clearBindings();
 
        Long mfJzId = entity.getMfJzId();
        if (mfJzId != null) {
            stmt.bindLong(1, mfJzId);
        }
 
        String mfJzMatchId = entity.getMfJzMatchId();
        if (mfJzMatchId != null) {
            stmt.bindString(2, mfJzMatchId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MatchFlagJzBean readEntity(Cursor cursor, int offset) {
        // Builds the bean in one step through its two-argument constructor, reading id at offset +
        // 0 and match id at offset + 1.
        MatchFlagJzBean entity = new MatchFlagJzBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mfJzId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mfJzMatchId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MatchFlagJzBean entity, int offset) {
        // In-place variant: overwrites both fields of an existing bean with the row's values,
        // turning NULL columns into null fields.
        entity.setMfJzId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMfJzMatchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MatchFlagJzBean entity, long rowId) {
        // The row id from the insert is stored on the bean so later updates or deletes of that
        // object address its row.
        entity.setMfJzId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MatchFlagJzBean entity) {
        if(entity != null) {
            return entity.getMfJzId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MatchFlagJzBean entity) {
        return entity.getMfJzId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
