/*
 * Stores GreenVideo objects in a three-column SQLite table through greenDAO: the autoincrement
 * _id, a JSON text column and a type text column. createTable and dropTable build and remove the
 * table, the bindValues overloads write an entity's fields into a statement by position, and the
 * readEntity pair read a cursor row back into a new or existing entity. All of these address
 * columns by position, so the Property ordinals, the CREATE TABLE order, the bind indexes and the
 * cursor offsets must be changed together.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_VIDEO".
*/
public class GreenVideoDao extends AbstractDao<GreenVideo, Long> {

    /**
     * Repeated literally in the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "GREEN_VIDEO";

    /**
     * Properties of entity GreenVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are column positions; only id is a primary key, stored as _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Videolistjson = new Property(1, String.class, "videolistjson", false, "VIDEOLISTJSON");
        public final static Property Videotype = new Property(2, String.class, "videotype", false, "VIDEOTYPE");
    }


    public GreenVideoDao(DaoConfig config) {
        super(config);
    }
    
    public GreenVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEOLISTJSON\" TEXT," + // 1: videolistjson
                "\"VIDEOTYPE\" TEXT);"); // 2: videotype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true lets this run when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenVideo entity) {
        // Clears earlier bindings so that each skipped null field below is written as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Leaving _id unbound for a null id lets SQLite choose the row id on insert.
            stmt.bindLong(1, id);
        }

        String videolistjson = entity.getVideolistjson();
        if (videolistjson != null) {
            stmt.bindString(2, videolistjson);
        }

        String videotype = entity.getVideotype();
        if (videotype != null) {
            // Bind index 3 is VIDEOTYPE, one more than its property ordinal 2.
            stmt.bindString(3, videotype);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for an Android SQLiteStatement; keep the two
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenVideo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String videolistjson = entity.getVideolistjson();
        if (videolistjson != null) {
            stmt.bindString(2, videolistjson);
        }

        String videotype = entity.getVideotype();
        if (videotype != null) {
            stmt.bindString(3, videotype);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenVideo readEntity(Cursor cursor, int offset) {
        // Reads three consecutive columns from offset in constructor order; a NULL column becomes
        // a null field.
        GreenVideo entity = new GreenVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videolistjson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // videotype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenVideo entity, int offset) {
        // Refills an existing entity in place with the same column positions as the constructor
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideolistjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideotype(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenVideo entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenVideo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenVideo entity) {
        // True once an id is present, from a loaded row or after insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
