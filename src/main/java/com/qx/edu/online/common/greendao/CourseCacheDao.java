/*
 * Maps CourseCache objects to the COURSE_CACHE SQLite table for greenDAO. Properties links each
 * field to a column ordinal and name, and createTable and dropTable manage the table. On write,
 * bindValues puts fields into statement slots 1 to 8 in that order; on read, readEntity takes
 * columns from offset onward in the same order. The key is courseId, stored in the "_id" column.
 * The ordinals, the bind slots (ordinal + 1) and the cursor offsets must stay in step, or columns
 * will be written to and read from the wrong places.
 */
package com.qx.edu.online.common.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.qx.edu.online.common.greendao.cache.CourseCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_CACHE".
*/
public class CourseCacheDao extends AbstractDao<CourseCache, Long> {

    public static final String TABLENAME = "COURSE_CACHE";

    /**
     * Properties of entity CourseCache.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag place courseId in "_id", which is also what readKey
         * and getKey use.
         */
        public final static Property CourseId = new Property(0, long.class, "courseId", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(2, String.class, "cover", false, "COVER");
        public final static Property Type = new Property(3, Integer.class, "type", false, "TYPE");
        public final static Property PackageId = new Property(4, Integer.class, "packageId", false, "PACKAGE_ID");
        public final static Property PackageName = new Property(5, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Path = new Property(6, String.class, "path", false, "PATH");
        public final static Property State = new Property(7, int.class, "state", false, "STATE");
    }


    public CourseCacheDao(DaoConfig config) {
        super(config);
    }
    
    public CourseCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating a table that already exists is a no-op instead of an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TITLE, PACKAGE_ID and STATE are NOT NULL and are bound without null checks below; the
        // remaining columns may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_CACHE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL UNIQUE ," + // 0: courseId
                "\"TITLE\" TEXT NOT NULL ," + // 1: title
                "\"COVER\" TEXT," + // 2: cover
                "\"TYPE\" INTEGER," + // 3: type
                "\"PACKAGE_ID\" INTEGER NOT NULL ," + // 4: packageId
                "\"PACKAGE_NAME\" TEXT," + // 5: packageName
                "\"PATH\" TEXT," + // 6: path
                "\"STATE\" INTEGER NOT NULL );"); // 7: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_CACHE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseCache entity) {
        // The statement is reused for many entities, so old bindings are cleared first; a nullable
        // field that is null is then skipped and its slot stays NULL rather than keeping the
        // previous entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseId());
        stmt.bindString(2, entity.getTitle());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
        // intValue() throws NullPointerException when packageId is null, so an entity must have a
        // packageId before it is inserted or updated.
        stmt.bindLong(5, entity.getPackageId().intValue());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(6, packageName);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        stmt.bindLong(8, entity.getState());
    }

    /**
     * Same binding as the DatabaseStatement version for Android's own statement type; the two must
     * be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseCache entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCourseId());
        stmt.bindString(2, entity.getTitle());
 
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(3, cover);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(4, type);
        }
        stmt.bindLong(5, entity.getPackageId().intValue());
 
        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(6, packageName);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(7, path);
        }
        stmt.bindLong(8, entity.getState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseCache readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so that SQL NULL becomes Java null; for
        // example, a row whose TYPE is NULL gives type == null. packageId and state are read
        // directly because their columns are NOT NULL.
        CourseCache entity = new CourseCache( //
            cursor.getLong(offset + 0), // courseId
            cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // type
            cursor.getInt(offset + 4), // packageId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // packageName
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // path
            cursor.getInt(offset + 7) // state
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseCache entity, int offset) {
        // Refills an existing object from the current cursor row, with the same column order and
        // NULL handling as the constructor-based version.
        entity.setCourseId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setCover(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setPackageId(cursor.getInt(offset + 4));
        entity.setPackageName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setState(cursor.getInt(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CourseCache entity, long rowId) {
        // "_id" is declared INTEGER PRIMARY KEY, which makes it SQLite's rowid, so the rowId from
        // an insert is the stored courseId and is written back to the entity.
        entity.setCourseId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseCache entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getCourseId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CourseCache entity) {
        // Throws on every call, so nothing may rely on hasKey for this entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on existing CourseCache rows.
        return true;
    }
    
}
