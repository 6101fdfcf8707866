/*
 * Maps BasketScoreMatch entities to the SQLite table BASKET_SCORE_MATCH for greenDAO's
 * AbstractDao, keyed by a Long _id. Every column is tied to one ordinal, 0 to 21, and that ordinal
 * is used everywhere: in Properties, in the column order of createTable, in the one-based bind
 * indexes of both bindValues overloads, and in the cursor offsets of both readEntity methods.
 * Writes go through bindValues, and after an insert updateKeyAfterInsert copies the new row id
 * into the entity. Reads build or refill entities column by column from a cursor. Adding or moving
 * a column means changing all of these places in the same order.
 */
package com.prirara.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prirara.bean.BasketScoreMatch;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "BASKET_SCORE_MATCH".
*/
public class BasketScoreMatchDao extends AbstractDao<BasketScoreMatch, Long> {

    /**
     * The same table name is written literally in the create and drop SQL below.
     */
    public static final String TABLENAME = "BASKET_SCORE_MATCH";

    /**
     * Properties of entity BasketScoreMatch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary-key property (fourth argument true); its column name keeps
         * the lowercase "_id".
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * ZID is declared UNIQUE in createTable, so a plain insert of a second row with the same
         * non-null zid fails on that constraint.
         */
        public final static Property Zid = new Property(1, String.class, "zid", false, "ZID");
        public final static Property St = new Property(2, String.class, "st", false, "ST");
        public final static Property Hsc = new Property(3, String.class, "hsc", false, "HSC");
        public final static Property Gsc = new Property(4, String.class, "gsc", false, "GSC");
        public final static Property Jcn = new Property(5, String.class, "jcn", false, "JCN");
        /**
         * Each property's ordinal equals its column position in the cursor and is one less than
         * its bind index, e.g. Down is ordinal 6 and binds at 7.
         */
        public final static Property Down = new Property(6, String.class, "down", false, "DOWN");
        public final static Property Mn = new Property(7, String.class, "mn", false, "MN");
        public final static Property Hid = new Property(8, String.class, "hid", false, "HID");
        public final static Property Gid = new Property(9, String.class, "gid", false, "GID");
        public final static Property Hfn = new Property(10, String.class, "hfn", false, "HFN");
        public final static Property Gfn = new Property(11, String.class, "gfn", false, "GFN");
        public final static Property Hn = new Property(12, String.class, "hn", false, "HN");
        public final static Property Gn = new Property(13, String.class, "gn", false, "GN");
        public final static Property Status = new Property(14, String.class, "status", false, "STATUS");
        public final static Property Mtime = new Property(15, String.class, "mtime", false, "MTIME");
        public final static Property Live = new Property(16, String.class, "live", false, "LIVE");
        public final static Property Visits = new Property(17, String.class, "visits", false, "VISITS");
        public final static Property Mid = new Property(18, String.class, "mid", false, "MID");
        public final static Property Expect = new Property(19, String.class, "expect", false, "EXPECT");
        public final static Property Sort = new Property(20, String.class, "sort", false, "SORT");
        /**
         * Follow, ordinal 21, is the last column; the table therefore has 22 columns, bound at
         * indexes 1 to 22.
         */
        public final static Property Follow = new Property(21, String.class, "follow", false, "FOLLOW");
    }


    public BasketScoreMatchDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This form also links the DAO to its DaoSession.
     */
    public BasketScoreMatchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, calling this on an existing table does nothing; without it, the CREATE
        // fails if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an autoincrement integer key that SQLite assigns when it is inserted as NULL;
        // every other column is nullable TEXT, in ordinal order.
        db.execSQL("CREATE TABLE " + constraint + "\"BASKET_SCORE_MATCH\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ZID\" TEXT UNIQUE ," + // 1: zid
                "\"ST\" TEXT," + // 2: st
                "\"HSC\" TEXT," + // 3: hsc
                "\"GSC\" TEXT," + // 4: gsc
                "\"JCN\" TEXT," + // 5: jcn
                "\"DOWN\" TEXT," + // 6: down
                "\"MN\" TEXT," + // 7: mn
                "\"HID\" TEXT," + // 8: hid
                "\"GID\" TEXT," + // 9: gid
                "\"HFN\" TEXT," + // 10: hfn
                "\"GFN\" TEXT," + // 11: gfn
                "\"HN\" TEXT," + // 12: hn
                "\"GN\" TEXT," + // 13: gn
                "\"STATUS\" TEXT," + // 14: status
                "\"MTIME\" TEXT," + // 15: mtime
                "\"LIVE\" TEXT," + // 16: live
                "\"VISITS\" TEXT," + // 17: visits
                "\"MID\" TEXT," + // 18: mid
                "\"EXPECT\" TEXT," + // 19: expect
                "\"SORT\" TEXT," + // 20: sort
                "\"FOLLOW\" TEXT);"); // 21: follow
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes the statement fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASKET_SCORE_MATCH\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BasketScoreMatch entity) {
        // Resetting every parameter to NULL first means a skipped null field stores NULL, not a
        // value left over from the previous entity when the statement is reused.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        // A null _id stays unbound (NULL), so SQLite picks a new row id on insert.
        if (_id != null) {
            // Bind indexes are one-based, so each field binds at its ordinal + 1.
            stmt.bindLong(1, _id);
        }
 
        String zid = entity.getZid();
        // A null zid is stored as NULL, and SQLite's UNIQUE allows any number of NULL rows.
        if (zid != null) {
            stmt.bindString(2, zid);
        }
 
        String st = entity.getSt();
        if (st != null) {
            stmt.bindString(3, st);
        }
 
        String hsc = entity.getHsc();
        if (hsc != null) {
            stmt.bindString(4, hsc);
        }
 
        String gsc = entity.getGsc();
        if (gsc != null) {
            stmt.bindString(5, gsc);
        }
 
        String jcn = entity.getJcn();
        if (jcn != null) {
            stmt.bindString(6, jcn);
        }
 
        String down = entity.getDown();
        if (down != null) {
            stmt.bindString(7, down);
        }
 
        String mn = entity.getMn();
        if (mn != null) {
            stmt.bindString(8, mn);
        }
 
        String hid = entity.getHid();
        if (hid != null) {
            stmt.bindString(9, hid);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(10, gid);
        }
 
        String hfn = entity.getHfn();
        if (hfn != null) {
            stmt.bindString(11, hfn);
        }
 
        String gfn = entity.getGfn();
        if (gfn != null) {
            stmt.bindString(12, gfn);
        }
 
        String hn = entity.getHn();
        if (hn != null) {
            stmt.bindString(13, hn);
        }
 
        String gn = entity.getGn();
        if (gn != null) {
            stmt.bindString(14, gn);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
 
        String mtime = entity.getMtime();
        if (mtime != null) {
            stmt.bindString(16, mtime);
        }
 
        String live = entity.getLive();
        if (live != null) {
            stmt.bindString(17, live);
        }
 
        String visits = entity.getVisits();
        if (visits != null) {
            stmt.bindString(18, visits);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(19, mid);
        }
 
        String expect = entity.getExpect();
        if (expect != null) {
            stmt.bindString(20, expect);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(21, sort);
        }
 
        String follow = entity.getFollow();
        if (follow != null) {
            // follow binds at index 22, the last parameter of the statement.
            stmt.bindString(22, follow);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BasketScoreMatch entity) {
        // Same reset as in the other overload, for the same reason.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String zid = entity.getZid();
        if (zid != null) {
            stmt.bindString(2, zid);
        }
 
        String st = entity.getSt();
        if (st != null) {
            stmt.bindString(3, st);
        }
 
        String hsc = entity.getHsc();
        if (hsc != null) {
            stmt.bindString(4, hsc);
        }
 
        String gsc = entity.getGsc();
        if (gsc != null) {
            stmt.bindString(5, gsc);
        }
 
        String jcn = entity.getJcn();
        if (jcn != null) {
            stmt.bindString(6, jcn);
        }
 
        String down = entity.getDown();
        if (down != null) {
            stmt.bindString(7, down);
        }
 
        String mn = entity.getMn();
        if (mn != null) {
            stmt.bindString(8, mn);
        }
 
        String hid = entity.getHid();
        if (hid != null) {
            stmt.bindString(9, hid);
        }
 
        String gid = entity.getGid();
        if (gid != null) {
            stmt.bindString(10, gid);
        }
 
        String hfn = entity.getHfn();
        if (hfn != null) {
            stmt.bindString(11, hfn);
        }
 
        String gfn = entity.getGfn();
        if (gfn != null) {
            stmt.bindString(12, gfn);
        }
 
        String hn = entity.getHn();
        if (hn != null) {
            stmt.bindString(13, hn);
        }
 
        String gn = entity.getGn();
        if (gn != null) {
            stmt.bindString(14, gn);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(15, status);
        }
 
        String mtime = entity.getMtime();
        if (mtime != null) {
            stmt.bindString(16, mtime);
        }
 
        String live = entity.getLive();
        if (live != null) {
            stmt.bindString(17, live);
        }
 
        String visits = entity.getVisits();
        if (visits != null) {
            stmt.bindString(18, visits);
        }
 
        String mid = entity.getMid();
        if (mid != null) {
            stmt.bindString(19, mid);
        }
 
        String expect = entity.getExpect();
        if (expect != null) {
            stmt.bindString(20, expect);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(21, sort);
        }
 
        String follow = entity.getFollow();
        if (follow != null) {
            // follow binds at index 22 here as well, matching the other overload.
            stmt.bindString(22, follow);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is read at offset +
        // 0; a NULL column yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public BasketScoreMatch readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order and must match the BasketScoreMatch constructor's
        // parameter order; column i is read at offset + i, and NULL becomes null.
        BasketScoreMatch entity = new BasketScoreMatch(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // zid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // st
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // hsc
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gsc
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // jcn
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // down
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // mn
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // hid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // gid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // hfn
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // gfn
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // hn
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // gn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // mtime
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // live
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // visits
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // mid
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // expect
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // sort
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // follow
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, BasketScoreMatch entity, int offset) {
        // Refills an existing entity in place; every field is overwritten, including with null
        // where the column is NULL.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setZid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSt(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHsc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGsc(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setJcn(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDown(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMn(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setHid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setHfn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setGfn(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setHn(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setGn(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setStatus(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMtime(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLive(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setVisits(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setMid(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setExpect(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setSort(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        // The last setter reads offset + 21, matching the 22 columns above.
        entity.setFollow(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(BasketScoreMatch entity, long rowId) {
        // Storing the row id in the entity lets later updates and deletes locate the row; the same
        // value is returned as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(BasketScoreMatch entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(BasketScoreMatch entity) {
        // An entity counts as keyed only once _id is set, for example after an insert has filled
        // it in.
        return entity.get_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows by their _id key.
        return true;
    }
    
}
