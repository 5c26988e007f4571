/*
 * Maps Collection objects to rows of the COLLECTION table for the greenDAO AbstractDao base class.
 * The column order id, productid, title, price, url (0 to 4) is shared by four places: the
 * Properties ordinals, the CREATE TABLE text, the 1-based bind indexes in bindValues and the
 * cursor offsets in both readEntity methods. A column that is added or moved must therefore change
 * in all four together. createTable and dropTable are static and are run by DaoMaster before any
 * instance exists.
 */
package com.telrifen.youxuan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table COLLECTION. DaoConfig reads TABLENAME and Properties by reflection.
 */
public class CollectionDao extends AbstractDao<Collection, Long> {

    public static final String TABLENAME = "COLLECTION";

    /**
     * Properties of entity Collection; the ordinals are the column positions.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(3, double.class, "price", false, "PRICE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
    }

    public CollectionDao(DaoConfig config) {
        super(config);
    }

    public CollectionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, a table that already exists is left as it is instead of raising
        // an SQL error; DaoMaster's onCreate passes false because the database is new.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'COLLECTION' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PRODUCTID' TEXT," + // 1: productid
                "'TITLE' TEXT," + // 2: title
                "'PRICE' REAL NOT NULL ," + // 3: price
                "'URL' TEXT);"); // 4: url
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'COLLECTION'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Collection entity) {
        // Clears first so no value from an earlier use of the statement carries over; a null field
        // is then left unbound and stored as SQL NULL, while the primitive price is always bound.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the column offsets: id at offset 0 binds to 1,
            // url at offset 4 binds to 5.
            stmt.bindLong(1, id);
        }

        String productid = entity.getProductid();
        if (productid != null) {
            stmt.bindString(2, productid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindDouble(4, entity.getPrice());

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // offset lets this entity's columns start past 0 in a wider cursor; with offset 3 the id
        // comes from cursor column 3 and url from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected Collection readEntity(Cursor cursor, int offset) {
        // Price is read without a null check because its column is NOT NULL; each other column may
        // hold NULL and is mapped back to a Java null.
        return new Collection(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.getDouble(offset + 3), // price
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // url
        );
    }

    @Override
    protected void readEntity(Cursor cursor, Collection entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.getDouble(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Collection entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so a later update or delete of
        // the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Collection entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
