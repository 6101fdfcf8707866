/*
 * Maps LoginAccountBean objects to rows of the LOGIN_ACCOUNT_BEAN table for greenDAO's
 * AbstractDao, which calls into this class whenever accounts are saved or loaded. Each field's
 * ordinal in Properties must agree with three things: the column order in createTable, the 1-based
 * parameter index in bindValues (ordinal + 1) and the cursor position in readEntity (offset +
 * ordinal). Writes go through bindValues on a reused statement. After an insert,
 * updateKeyAfterInsert hands the generated row id back to the bean, and reads rebuild the bean
 * column by column.
 */
package com.prirara.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.prirara.bean.LoginAccountBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LOGIN_ACCOUNT_BEAN".
*/
public class LoginAccountBeanDao extends AbstractDao<LoginAccountBean, Long> {

    public static final String TABLENAME = "LOGIN_ACCOUNT_BEAN";

    /**
     * Properties of entity LoginAccountBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * _id is the key (the true flag) and sits in the AUTOINCREMENT column, so a bean whose _id
         * is null gets a fresh id from SQLite on insert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * account carries a UNIQUE constraint, so insertOrReplace of a fresh bean for a known account
         * replaces that row (new _id, so it sorts first under orderDesc(_id)) and unique() stays safe.
         */
        public final static Property Account = new Property(1, String.class, "account", false, "ACCOUNT");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property IsRememberPwd = new Property(3, boolean.class, "isRememberPwd", false, "IS_REMEMBER_PWD");
        public final static Property FaceImg = new Property(4, String.class, "faceImg", false, "FACE_IMG");
    }


    public LoginAccountBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LoginAccountBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IF NOT EXISTS turns a repeated call on an existing database into a no-op instead of an
        // error; the column list must stay in Properties ordinal order because every bind and read
        // below works by position, not by name.
        db.execSQL("CREATE TABLE " + constraint + "\"LOGIN_ACCOUNT_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"ACCOUNT\" TEXT UNIQUE ," + // 1: account
                "\"PASSWORD\" TEXT," + // 2: password
                "\"IS_REMEMBER_PWD\" INTEGER NOT NULL ," + // 3: isRememberPwd
                "\"FACE_IMG\" TEXT);"); // 4: faceImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOGIN_ACCOUNT_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LoginAccountBean entity) {
        // The statement is reused across entities, so clearing first matters: a null field below
        // is simply left unbound and must be stored as SQL NULL, not as the previous entity's
        // value, and a null _id thereby lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        // The boolean is always bound, as 1 or 0, which keeps the NOT NULL column satisfied.
        stmt.bindLong(4, entity.getIsRememberPwd() ? 1L: 0L);
 
        String faceImg = entity.getFaceImg();
        if (faceImg != null) {
            stmt.bindString(5, faceImg);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LoginAccountBean entity) {
        // Same binding as the DatabaseStatement overload, but for the raw Android statement; the
        // two bodies must change together.
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String account = entity.getAccount();
        if (account != null) {
            stmt.bindString(2, account);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        stmt.bindLong(4, entity.getIsRememberPwd() ? 1L: 0L);
 
        String faceImg = entity.getFaceImg();
        if (faceImg != null) {
            stmt.bindString(5, faceImg);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; offset lets the same code read a row whose columns begin
        // further along the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public LoginAccountBean readEntity(Cursor cursor, int offset) {
        LoginAccountBean entity = new LoginAccountBean();
        // Creates an empty bean and fills it through the three-argument overload, so the column
        // mapping lives in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LoginAccountBean entity, int offset) {
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAccount(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // No null check is needed because the column is NOT NULL; any non-zero value reads as
        // true, so 1 gives true and 0 gives false.
        entity.setIsRememberPwd(cursor.getShort(offset + 3) != 0);
        entity.setFaceImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(LoginAccountBean entity, long rowId) {
        // Writes the new row id into the bean, so a later update or delete on the same object
        // reaches its row.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(LoginAccountBean entity) {
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(LoginAccountBean entity) {
        return entity.get_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
