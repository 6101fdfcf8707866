/*
 * Maps MatchFlagBdBean objects, each a row id plus a match id string, to the MATCH_FLAG_BD_BEAN
 * table for greenDAO's AbstractDao. The ordinals in Properties fix one column order, and
 * createTable, the bind indexes in bindValues (ordinal + 1) and the cursor positions in readEntity
 * (offset + ordinal) all depend on it. Saving binds a bean into a reused statement, an insert
 * reports its new row id back through updateKeyAfterInsert, and loading builds beans from cursor
 * rows.
 */
package com.prirara.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prirara.bean.live.MatchFlagBdBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MATCH_FLAG_BD_BEAN".
*/
public class MatchFlagBdBeanDao extends AbstractDao<MatchFlagBdBean, Long> {

    public static final String TABLENAME = "MATCH_FLAG_BD_BEAN";

    /**
     * Properties of entity MatchFlagBdBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * mfBdId is the key (the true flag) stored in the _id column; when it is null, the
         * AUTOINCREMENT column supplies a new id on insert.
         */
        public final static Property MfBdId = new Property(0, Long.class, "mfBdId", true, "_id");
        /**
         * match id carries a UNIQUE constraint, so following a match twice replaces its row and
         * the unique() lookup by match id never meets two rows.
         */
        public final static Property MfBdMatchId = new Property(1, String.class, "mfBdMatchId", false, "MF_BD_MATCH_ID");
    }


    public MatchFlagBdBeanDao(DaoConfig config) {
        super(config);
    }
    
    public MatchFlagBdBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The match id column is TEXT UNIQUE without NOT NULL, so a bean with a null match id can
        // still be stored, and SQLite lets several NULLs pass a UNIQUE constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"MATCH_FLAG_BD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mfBdId
                "\"MF_BD_MATCH_ID\" TEXT UNIQUE );"); // 1: mfBdMatchId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MATCH_FLAG_BD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MatchFlagBdBean entity) {
        // Cleared first because the statement is reused: a null field is left unbound and so
        // stored as NULL, rather than as a value left over from the previous bean.
        stmt.clearBindings();
 
        Long mfBdId = entity.getMfBdId();
        if (mfBdId != null) {
            stmt.bindLong(1, mfBdId);
        }
 
        String mfBdMatchId = entity.getMfBdMatchId();
        if (mfBdMatchId != null) {
            stmt.bindString(2, mfBdMatchId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MatchFlagBdBean entity) {
        // Mirrors the DatabaseStatement overload for the raw Android statement; keep both in step.
        stmt.clearBindings();
 
        Long mfBdId = entity.getMfBdId();
        if (mfBdId != null) {
            stmt.bindLong(1, mfBdId);
        }
 
        String mfBdMatchId = entity.getMfBdMatchId();
        if (mfBdMatchId != null) {
            stmt.bindString(2, mfBdMatchId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public MatchFlagBdBean readEntity(Cursor cursor, int offset) {
        // Unlike the in-place overload, this passes both columns straight to the bean's
        // two-argument constructor in column order, id first and match id second.
        MatchFlagBdBean entity = new MatchFlagBdBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mfBdId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // mfBdMatchId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, MatchFlagBdBean entity, int offset) {
        entity.setMfBdId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMfBdMatchId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(MatchFlagBdBean entity, long rowId) {
        // Writes the generated row id into the bean so the same object can be updated or deleted
        // afterwards.
        entity.setMfBdId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(MatchFlagBdBean entity) {
        if(entity != null) {
            return entity.getMfBdId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(MatchFlagBdBean entity) {
        return entity.getMfBdId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
