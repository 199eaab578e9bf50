/*
 * Maps GreenNews objects to a two-column SQLite table through greenDAO: an autoincrement _id and
 * one text column holding a JSON string. createTable and dropTable manage the schema, bindValues
 * writes the fields into a statement by position, and readEntity reads them back from a cursor.
 * The Property ordinals, the CREATE TABLE order, the bind indexes (ordinal plus one) and the
 * cursor offsets must stay in step.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenNews;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_NEWS".
*/
public class GreenNewsDao extends AbstractDao<GreenNews, Long> {

    /**
     * Repeated literally in the SQL of createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "GREEN_NEWS";

    /**
     * Properties of entity GreenNews.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Newslistjson = new Property(1, String.class, "newslistjson", false, "NEWSLISTJSON");
    }


    public GreenNewsDao(DaoConfig config) {
        super(config);
    }
    
    public GreenNewsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true produces CREATE TABLE IF NOT EXISTS, which leaves an existing table
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_NEWS\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NEWSLISTJSON\" TEXT);"); // 1: newslistjson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_NEWS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenNews entity) {
        // Removes earlier bindings so a skipped null field is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound _id lets SQLite assign the next row id on insert.
            stmt.bindLong(1, id);
        }

        String newslistjson = entity.getNewslistjson();
        if (newslistjson != null) {
            stmt.bindString(2, newslistjson);
        }
    }

    /**
     * Must bind exactly as the DatabaseStatement overload does.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenNews entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String newslistjson = entity.getNewslistjson();
        if (newslistjson != null) {
            stmt.bindString(2, newslistjson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns, which begin at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenNews readEntity(Cursor cursor, int offset) {
        // Column offset + 1 holds the JSON text; NULL there gives a null field.
        GreenNews entity = new GreenNews( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // newslistjson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenNews entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNewslistjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenNews entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenNews entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenNews entity) {
        // True once an id is present, from a loaded row or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
