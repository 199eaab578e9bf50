/*
 * Maps GreenWatchedVideo entities to rows of one SQLite table for greenDAO, keyed by the text
 * column VIDEOYOUKUVID. The Properties ordinals, the column order in createTable, the statement
 * bind indexes (ordinal + 1) and the cursor offsets (offset + ordinal) must all line up, because
 * greenDAO uses them to write and read rows by position. Writes go through the two bindValues
 * overloads and reads through readKey and the two readEntity overloads. Nullable wrapper types are
 * used throughout, so any column except the key may hold NULL.
 */
package com.soldeza.lxqw.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soldeza.lxqw.entity.GreenWatchedVideo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GREEN_WATCHED_VIDEO".
*/
public class GreenWatchedVideoDao extends AbstractDao<GreenWatchedVideo, String> {

    /**
     * Same name as the quoted table name used in createTable and dropTable; a rename has to change
     * all three.
     */
    public static final String TABLENAME = "GREEN_WATCHED_VIDEO";

    /**
     * Properties of entity GreenWatchedVideo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is both the cursor offset read by readKey and bind index 1; the true flag
         * marks this property as the primary key.
         */
        public final static Property Videoyoukuvid = new Property(0, String.class, "videoyoukuvid", true, "VIDEOYOUKUVID");
        public final static Property Videobackground = new Property(1, String.class, "videobackground", false, "VIDEOBACKGROUND");
        public final static Property Videotitle = new Property(2, String.class, "videotitle", false, "VIDEOTITLE");
        /**
         * Long and Integer properties are all stored in INTEGER columns; the Java type only
         * decides which cursor getter readEntity uses.
         */
        public final static Property Videowatchtime = new Property(3, Long.class, "videowatchtime", false, "VIDEOWATCHTIME");
        public final static Property Videoduration = new Property(4, Long.class, "videoduration", false, "VIDEODURATION");
        public final static Property Videoplaytime = new Property(5, Integer.class, "videoplaytime", false, "VIDEOPLAYTIME");
        /**
         * Boolean has no SQLite type, so it is stored as INTEGER 1 or 0. Its column name
         * VIDEO_ENDED differs from the property name's casing.
         */
        public final static Property VideoEnded = new Property(6, Boolean.class, "videoEnded", false, "VIDEO_ENDED");
    }


    public GreenWatchedVideoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Session variant; greenDAO passes the DaoSession to the base class when the DAO belongs to a
     * session.
     */
    public GreenWatchedVideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The key is declared TEXT PRIMARY KEY NOT NULL, not an INTEGER rowid alias, so every
        // entity must carry its own key before insert.
        db.execSQL("CREATE TABLE " + constraint + "\"GREEN_WATCHED_VIDEO\" (" + //
                "\"VIDEOYOUKUVID\" TEXT PRIMARY KEY NOT NULL ," + // 0: videoyoukuvid
                "\"VIDEOBACKGROUND\" TEXT," + // 1: videobackground
                "\"VIDEOTITLE\" TEXT," + // 2: videotitle
                "\"VIDEOWATCHTIME\" INTEGER," + // 3: videowatchtime
                "\"VIDEODURATION\" INTEGER," + // 4: videoduration
                "\"VIDEOPLAYTIME\" INTEGER," + // 5: videoplaytime
                "\"VIDEO_ENDED\" INTEGER);"); // 6: videoEnded
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GREEN_WATCHED_VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GreenWatchedVideo entity) {
        // The statement is compiled once and reused, so old bindings are cleared first; a null
        // field is then simply not bound and is stored as NULL. For example, an entity with a null
        // play time leaves index 6 unbound, giving NULL.
        stmt.clearBindings();
 
        // Bind indexes start at 1, so property ordinal 0 binds to index 1.
        String videoyoukuvid = entity.getVideoyoukuvid();
        if (videoyoukuvid != null) {
            stmt.bindString(1, videoyoukuvid);
        }
 
        String videobackground = entity.getVideobackground();
        if (videobackground != null) {
            stmt.bindString(2, videobackground);
        }
 
        String videotitle = entity.getVideotitle();
        if (videotitle != null) {
            stmt.bindString(3, videotitle);
        }
 
        Long videowatchtime = entity.getVideowatchtime();
        if (videowatchtime != null) {
            stmt.bindLong(4, videowatchtime);
        }
 
        Long videoduration = entity.getVideoduration();
        if (videoduration != null) {
            stmt.bindLong(5, videoduration);
        }
 
        Integer videoplaytime = entity.getVideoplaytime();
        if (videoplaytime != null) {
            // Integer is widened to long because the statement only offers bindLong for whole
            // numbers.
            stmt.bindLong(6, videoplaytime);
        }
 
        Boolean videoEnded = entity.getVideoEnded();
        if (videoEnded != null) {
            // true binds 1 and false binds 0; readEntity turns any non-zero value back into true.
            stmt.bindLong(7, videoEnded ? 1L: 0L);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for statements on the Android
     * SQLiteStatement type; both must change together to keep the index order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, GreenWatchedVideo entity) {
        stmt.clearBindings();
 
        String videoyoukuvid = entity.getVideoyoukuvid();
        if (videoyoukuvid != null) {
            stmt.bindString(1, videoyoukuvid);
        }
 
        String videobackground = entity.getVideobackground();
        if (videobackground != null) {
            stmt.bindString(2, videobackground);
        }
 
        String videotitle = entity.getVideotitle();
        if (videotitle != null) {
            stmt.bindString(3, videotitle);
        }
 
        Long videowatchtime = entity.getVideowatchtime();
        if (videowatchtime != null) {
            stmt.bindLong(4, videowatchtime);
        }
 
        Long videoduration = entity.getVideoduration();
        if (videoduration != null) {
            stmt.bindLong(5, videoduration);
        }
 
        Integer videoplaytime = entity.getVideoplaytime();
        if (videoplaytime != null) {
            stmt.bindLong(6, videoplaytime);
        }
 
        Boolean videoEnded = entity.getVideoEnded();
        if (videoEnded != null) {
            stmt.bindLong(7, videoEnded ? 1L: 0L);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The cursor's key column sits at the given offset, because the key is property 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GreenWatchedVideo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order. Each NULL column becomes a Java null, and
        // VIDEO_ENDED is read as a short: 1 gives true, 0 gives false.
        GreenWatchedVideo entity = new GreenWatchedVideo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // videoyoukuvid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // videobackground
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videotitle
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // videowatchtime
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // videoduration
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // videoplaytime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0 // videoEnded
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, GreenWatchedVideo entity, int offset) {
        // Fills an existing entity in place, key included, using the same offsets and conversions
        // as the constructor form above.
        entity.setVideoyoukuvid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVideobackground(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideotitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideowatchtime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setVideoduration(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setVideoplaytime(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setVideoEnded(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(GreenWatchedVideo entity, long rowId) {
        // The key is the entity's own text id, not the SQLite rowId, so rowId is ignored and the
        // key is returned unchanged.
        return entity.getVideoyoukuvid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(GreenWatchedVideo entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getVideoyoukuvid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(GreenWatchedVideo entity) {
        // A row with a null key can't be inserted, because the column is NOT NULL.
        return entity.getVideoyoukuvid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update rows from entities and refresh entities it has
        // already read.
        return true;
    }
    
}
