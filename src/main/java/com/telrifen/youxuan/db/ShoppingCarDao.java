/*
 * Maps ShoppingCar objects to rows of the SHOPPING_CAR table for the greenDAO AbstractDao base
 * class. The six columns are id, productid, title, price, url and count. They keep one order
 * across the Properties ordinals, the CREATE TABLE text, the 1-based bind indexes and the cursor
 * offsets, so any column change must be made in all four together. The table statements are static
 * and are run by DaoMaster.
 */
package com.telrifen.youxuan.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SHOPPING_CAR. DaoConfig reads TABLENAME and Properties by reflection.
 */
public class ShoppingCarDao extends AbstractDao<ShoppingCar, Long> {

    public static final String TABLENAME = "SHOPPING_CAR";

    /**
     * Properties of entity ShoppingCar; the ordinals are the column positions.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Productid = new Property(1, String.class, "productid", false, "PRODUCTID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Price = new Property(3, double.class, "price", false, "PRICE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        /**
         * Count is the sixth column at ordinal 5; int.class matches the primitive field and the
         * NOT NULL column.
         */
        public final static Property Count = new Property(5, int.class, "count", false, "COUNT");
    }

    public ShoppingCarDao(DaoConfig config) {
        super(config);
    }

    public ShoppingCarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept rather than raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'SHOPPING_CAR' (" +
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'PRODUCTID' TEXT," + // 1: productid
                "'TITLE' TEXT," + // 2: title
                "'PRICE' REAL NOT NULL ," + // 3: price
                "'URL' TEXT," + // 4: url
                "'COUNT' INTEGER NOT NULL );"); // 5: count
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SHOPPING_CAR'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ShoppingCar entity) {
        // Cleared first so no value from an earlier use of the statement is left in place; a null
        // id, productid, title or url then stays unbound and is stored as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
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
        // Count binds at index 6, one above its column offset 5, through bindLong since the int
        // widens to long.
        stmt.bindLong(6, entity.getCount());
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // With offset 2, for a cursor whose entity columns start there, the key comes from column
        // 2 and count from column 7.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected ShoppingCar readEntity(Cursor cursor, int offset) {
        // Price and count are read without null checks because both columns are NOT NULL; getInt
        // at offset 5 gives the quantity.
        return new ShoppingCar(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productid
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.getDouble(offset + 3), // price
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
                cursor.getInt(offset + 5) // count
        );
    }

    @Override
    protected void readEntity(Cursor cursor, ShoppingCar entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrice(cursor.getDouble(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCount(cursor.getInt(offset + 5));
    }

    @Override
    protected Long updateKeyAfterInsert(ShoppingCar entity, long rowId) {
        // Stores the id SQLite assigned so later updates and deletes of this object target its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(ShoppingCar entity) {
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
