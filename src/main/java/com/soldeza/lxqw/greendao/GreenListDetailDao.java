/*
 * Maps GreenListDetail objects to rows of a five-column SQLite table and back through greenDAO.
 * createTable and dropTable manage the schema. The bindValues overloads write an entity into an
 * insert or update statement by position, and the readEntity pair build or refill an entity from a
 * cursor row. Column position is the shared contract: Property ordinals, CREATE TABLE order, bind
 * indexes (ordinal plus one) and cursor offsets must agree, so adding or reordering a column means
 * changing all of them together.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenListDetail;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_LIST_DETAIL".
*/
public class GreenListDetailDao extends AbstractDao<GreenListDetail, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which repeat it literally
     * instead of using this constant.
     */
    public static final String TABLENAME = "GREEN_LIST_DETAIL";

    /**
     * Properties of entity GreenListDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 give each column's position; id is the only primary-key property and
         * maps to the _id column rather than an upper-cased name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Listdetailjson = new Property(1, String.class, "listdetailjson", false, "LISTDETAILJSON");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Url = new Property(3, String.class, "url", false, "URL");
        /**
         * A Boolean kept in an INTEGER column: true and false are stored as 1 and 0, and null
         * stays NULL.
         */
        public final static Property Collected = new Property(4, Boolean.class, "collected", false, "COLLECTED");
    }


    public GreenListDetailDao(DaoConfig config) {
        super(config);
    }
    
    public GreenListDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_LIST_DETAIL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"LISTDETAILJSON\" TEXT," + // 1: listdetailjson
                "\"TYPE\" TEXT," + // 2: type
                "\"URL\" TEXT," + // 3: url
                "\"COLLECTED\" INTEGER);"); // 4: collected
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_LIST_DETAIL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenListDetail entity) {
        // Clears values from any earlier binding, so a null field below, which is skipped, goes in
        // as SQL NULL rather than keeping a value bound for another entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; leaving it unbound for a null id lets SQLite choose the row id on
            // insert, which updateKeyAfterInsert copies back.
            stmt.bindLong(1, id);
        }

        String listdetailjson = entity.getListdetailjson();
        if (listdetailjson != null) {
            stmt.bindString(2, listdetailjson);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        Boolean collected = entity.getCollected();
        if (collected != null) {
            // Example: TRUE binds 1 and FALSE binds 0; readEntity turns any non-zero value back
            // into true.
            stmt.bindLong(5, collected ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for a plain Android statement; the two must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenListDetail entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String listdetailjson = entity.getListdetailjson();
        if (listdetailjson != null) {
            stmt.bindString(2, listdetailjson);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }

        Boolean collected = entity.getCollected();
        if (collected != null) {
            stmt.bindLong(5, collected ? 1L: 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; the key is the first of
        // them, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenListDetail readEntity(Cursor cursor, int offset) {
        // Reads five consecutive columns from offset in constructor order; each NULL column
        // becomes a null field.
        GreenListDetail entity = new GreenListDetail( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // listdetailjson
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0 // collected
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenListDetail entity, int offset) {
        // Refills an existing entity in place with the same column reads as the constructor
        // version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setListdetailjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCollected(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenListDetail entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GreenListDetail entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenListDetail entity) {
        // True once an id is set, either from a loaded row or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
