/*
 * Stores GreenUpdate objects in a two-column SQLite table through greenDAO: an autoincrement _id
 * and one text column holding a JSON string. createTable and dropTable manage the schema,
 * bindValues writes the two fields into a statement by position, and readEntity reads them back
 * from a cursor row. The Property ordinals, the column order in CREATE TABLE, the bind indexes
 * (ordinal plus one) and the cursor offsets must always agree.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenUpdate;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_UPDATE".
*/
public class GreenUpdateDao extends AbstractDao<GreenUpdate, Long> {

    /**
     * Also written out literally in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_UPDATE";

    /**
     * Properties of entity GreenUpdate.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Updatelistjson = new Property(1, String.class, "updatelistjson", false, "UPDATELISTJSON");
    }


    public GreenUpdateDao(DaoConfig config) {
        super(config);
    }
    
    public GreenUpdateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true yields CREATE TABLE IF NOT EXISTS, so an existing table is left alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_UPDATE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UPDATELISTJSON\" TEXT);"); // 1: updatelistjson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_UPDATE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenUpdate entity) {
        // Clears bindings left from a previous entity, so a skipped null field is stored as SQL
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // An unbound _id makes SQLite assign the next row id on insert.
            stmt.bindLong(1, id);
        }

        String updatelistjson = entity.getUpdatelistjson();
        if (updatelistjson != null) {
            stmt.bindString(2, updatelistjson);
        }
    }

    /**
     * Must bind the same way as the DatabaseStatement overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenUpdate entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String updatelistjson = entity.getUpdatelistjson();
        if (updatelistjson != null) {
            stmt.bindString(2, updatelistjson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, which start at offset; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenUpdate readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset and offset + 1 in constructor order.
        GreenUpdate entity = new GreenUpdate( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // updatelistjson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenUpdate entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUpdatelistjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenUpdate entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenUpdate entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenUpdate entity) {
        // True once an id is set, from a loaded row or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
