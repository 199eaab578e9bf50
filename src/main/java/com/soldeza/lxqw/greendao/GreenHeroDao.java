/*
 * Maps GreenHero to table GREEN_HERO with two columns: an autoincrement _id and the hero list JSON
 * text. greenDAO calls bindValues to fill insert and update statements, readKey and readEntity to
 * build entities from cursor rows, and updateKeyAfterInsert to copy the new row id back to the
 * entity. Property ordinals, the CREATE TABLE column order, the bind positions and the cursor
 * offsets must all agree; changing one without the others puts values in the wrong column.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenHero;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_HERO".
*/
public class GreenHeroDao extends AbstractDao<GreenHero, Long> {

    /**
     * The quoted name in the SQL below must stay equal to this constant.
     */
    public static final String TABLENAME = "GREEN_HERO";

    /**
     * Properties of entity GreenHero.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and primary key; the column is named _id while the property is named id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1, matching cursor offset + 1 and bind position 2.
         */
        public final static Property Herolistjson = new Property(1, String.class, "herolistjson", false, "HEROLISTJSON");
    }


    public GreenHeroDao(DaoConfig config) {
        super(config);
    }
    
    public GreenHeroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty string when ifNotExists is false, so the statement fails on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_HERO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"HEROLISTJSON\" TEXT);"); // 1: herolistjson
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_HERO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenHero entity) {
        // Statements are reused, so old bindings are cleared; otherwise a null field would keep
        // the previous row's value instead of being stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound and so is stored as NULL, which makes SQLite assign the next
        // autoincrement value.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String herolistjson = entity.getHerolistjson();
        // Bind positions start at 1, so property ordinal 1 binds at position 2.
        if (herolistjson != null) {
            stmt.bindString(2, herolistjson);
        }
    }

    /**
     * Same binding as the overload above, for the platform SQLiteStatement; the two bodies must
     * stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenHero entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String herolistjson = entity.getHerolistjson();
        if (herolistjson != null) {
            stmt.bindString(2, herolistjson);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a joined row in which this entity's columns do not
        // start at index 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GreenHero readEntity(Cursor cursor, int offset) {
        // isNull is tested first so a NULL column becomes null rather than a primitive default
        // such as 0.
        GreenHero entity = new GreenHero( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // herolistjson
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GreenHero entity, int offset) {
        // Fills an existing object instead of making a new one, so a cached entity can be
        // refreshed in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHerolistjson(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(GreenHero entity, long rowId) {
        // The autoincrement row id becomes the entity's id.
        entity.setId(rowId);
        // The first insert into an empty table gets rowId 1, so the entity's id becomes 1 and
        // later updates find that row.
        return rowId;
    }
    
    @Override
    public Long getKey(GreenHero entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GreenHero entity) {
        // Unlike getKey, a null entity here throws NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls for this entity, which bindValues supports by binding the id as
        // well.
        return true;
    }
    
}
