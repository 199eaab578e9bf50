/*
 * Maps GreenList to table GREEN_LIST with three columns: an autoincrement _id, the list JSON and a
 * type string. bindValues writes the fields into statements at fixed positions, readEntity and
 * readKey rebuild them from cursor rows, and updateKeyAfterInsert stores the new row id on the
 * entity. The column order 0, 1, 2 is shared by Properties, the CREATE TABLE text, the bind
 * positions and the cursor offsets, and all of them must change together.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenList;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_LIST".
*/
public class GreenListDao extends AbstractDao<GreenList, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_LIST";

    /**
     * Properties of entity GreenList.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Listjson = new Property(1, String.class, "listjson", false, "LISTJSON");
        /**
         * TYPE has no index or UNIQUE constraint, so a lookup by type reads the whole table and
         * duplicate types can coexist.
         */
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
    }


    public GreenListDao(DaoConfig config) {
        super(config);
    }
    
    public GreenListDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here fixes the cursor offsets: _id 0, LISTJSON 1, TYPE 2, matching the
        // Properties ordinals and readEntity.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_LIST\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LISTJSON\" TEXT," + // 1: listjson
                "\"TYPE\" TEXT);"); // 2: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // dropAllTables calls this with ifExists true; with false, a missing table raises an SQL
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_LIST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenList entity) {
        // Clearing is needed because statements are reused: a GreenList with a null type bound
        // after one with a type set would otherwise keep that old type.
        stmt.clearBindings();

        Long id = entity.getId();
        // Left unbound when null, so the insert stores NULL and SQLite picks the next
        // autoincrement id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String listjson = entity.getListjson();
        if (listjson != null) {
            stmt.bindString(2, listjson);
        }

        String type = entity.getType();
        // Type binds at position 3; a null type is stored as SQL NULL, which an equality query on
        // a type value never matches.
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    /**
     * Twin of the overload above for the platform SQLiteStatement; both must bind the same
     * positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenList entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String listjson = entity.getListjson();
        if (listjson != null) {
            stmt.bindString(2, listjson);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column sits at offset + 0, so this still works when the row comes from a join
        // with earlier columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenList readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor order (id, listjson, type); swapping offsets 1 and 2
        // would load the JSON as the type without any error, since both are strings.
        GreenList entity = new GreenList( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listjson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenList entity, int offset) {
        // Refreshes an existing object in place, with the same null handling as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // A NULL TYPE column sets type back to null rather than leaving the old value.
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenList entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        // The same row id is also returned as the entity's key; an insert into an empty table
        // gives 1.
        return rowId;
    }
    
    @Override
    public Long getKey(GreenList entity) {
        // Null-safe: a null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenList entity) {
        // Throws NullPointerException on a null entity, unlike getKey; a non-null id means the row
        // has been stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities of this type may be updated in place, using the bound id to find their row.
        return true;
    }
    
}
