/*
 * Builds one greenDAO session over a database, holding the DAOs for shopping cart and collection
 * entities. For each DAO, the constructor clones the config from the map, gives the clone an
 * identity scope of the given type, creates the DAO on it and registers it under its entity class.
 * clear empties both identity scopes.
 */
package com.telrifen.youxuan.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig shoppingCarDaoConfig;
    private final DaoConfig collectionDaoConfig;

    private final ShoppingCarDao shoppingCarDao;
    private final CollectionDao collectionDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // daoConfigMap must hold configs for both DAO classes. Cloning gives this session its own
        // identity scope, apart from other sessions built from the same map.
        shoppingCarDaoConfig = daoConfigMap.get(ShoppingCarDao.class).clone();
        shoppingCarDaoConfig.initIdentityScope(type);

        collectionDaoConfig=daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        shoppingCarDao = new ShoppingCarDao(shoppingCarDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);

        registerDao(ShoppingCar.class, shoppingCarDao);
        registerDao(Collection.class, collectionDao);
    }

    /**
     * Drops only the entities cached in memory; database rows are untouched.
     */
    public void clear() {
        shoppingCarDaoConfig.getIdentityScope().clear();
        collectionDaoConfig.getIdentityScope().clear();
    }

    public ShoppingCarDao getShoppingCarDao() {
        return shoppingCarDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }
}
