/*
 * Stores GreenStrategy objects in a three-column SQLite table through greenDAO: the autoincrement
 * _id plus two text columns, a JSON string and a type string. The static createTable and dropTable
 * build and remove the table, bindValues copies an entity's fields into a prepared statement by
 * position, and the readEntity methods copy a cursor row back into an entity. All of these go by
 * column position, so the Property ordinals, the CREATE TABLE column order, the bind indexes and
 * the cursor offsets must change together.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenStrategy;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_STRATEGY".
*/
public class GreenStrategyDao extends AbstractDao<GreenStrategy, Long> {

    /**
     * Repeated literally in createTable and dropTable, which do not use this constant.
     */
    public static final String TABLENAME = "GREEN_STRATEGY";

    /**
     * Properties of entity GreenStrategy.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the column positions used by the cursor reads in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Strategylistjson = new Property(1, String.class, "strategylistjson", false, "STRATEGYLISTJSON");
        public final static Property Strategytype = new Property(2, String.class, "strategytype", false, "STRATEGYTYPE");
    }


    public GreenStrategyDao(DaoConfig config) {
        super(config);
    }
    
    public GreenStrategyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the table is created only when absent, so repeated calls do not
        // fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_STRATEGY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STRATEGYLISTJSON\" TEXT," + // 1: strategylistjson
                "\"STRATEGYTYPE\" TEXT);"); // 2: strategytype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_STRATEGY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenStrategy entity) {
        // Clears old bindings first, so a skipped null field becomes SQL NULL instead of an
        // earlier entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound for a null id makes SQLite assign a fresh row id on insert.
            stmt.bindLong(1, id);
        }

        String strategylistjson = entity.getStrategylistjson();
        if (strategylistjson != null) {
            stmt.bindString(2, strategylistjson);
        }

        String strategytype = entity.getStrategytype();
        if (strategytype != null) {
            // Bind index 3 is STRATEGYTYPE, one more than its property ordinal 2.
            stmt.bindString(3, strategytype);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for an Android SQLiteStatement; the two must stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenStrategy entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String strategylistjson = entity.getStrategylistjson();
        if (strategylistjson != null) {
            stmt.bindString(2, strategylistjson);
        }

        String strategytype = entity.getStrategytype();
        if (strategytype != null) {
            stmt.bindString(3, strategytype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenStrategy readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns starting at offset, in constructor order; NULL columns
        // give null fields.
        GreenStrategy entity = new GreenStrategy( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // strategylistjson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // strategytype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenStrategy entity, int offset) {
        // Refills an existing entity in place using the same column positions as the constructor
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStrategylistjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStrategytype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenStrategy entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenStrategy entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenStrategy entity) {
        // True once an id is set, by loading or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
