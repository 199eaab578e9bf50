/*
 * Builds and holds one greenDAO DAO per entity class for a single database session. The
 * constructor copies each shared DaoConfig from the given map and gives the copy an identity scope
 * of the requested type. It then wraps that copy in its DAO and registers the DAO under its entity
 * class. clear() empties those scopes, and the getters return the same DAO objects for the whole
 * life of the session.
 */
package com.soldeza.lxqw.greendao;

import com.soldeza.lxqw.entity.GreenHero;
import com.soldeza.lxqw.entity.GreenList;
import com.soldeza.lxqw.entity.GreenListDetail;
import com.soldeza.lxqw.entity.GreenNews;
import com.soldeza.lxqw.entity.GreenStrategy;
import com.soldeza.lxqw.entity.GreenUpdate;
import com.soldeza.lxqw.entity.GreenVideo;
import com.soldeza.lxqw.entity.GreenWatchedVideo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One copied config per DAO, set once in the constructor and kept so that clear() can reach
     * its identity scope.
     */
    private final DaoConfig greenHeroDaoConfig;
    private final DaoConfig greenListDaoConfig;
    private final DaoConfig greenListDetailDaoConfig;
    private final DaoConfig greenNewsDaoConfig;
    private final DaoConfig greenStrategyDaoConfig;
    private final DaoConfig greenUpdateDaoConfig;
    private final DaoConfig greenVideoDaoConfig;
    private final DaoConfig greenWatchedVideoDaoConfig;

    /**
     * Created once in the constructor and returned unchanged by the getters below.
     */
    private final GreenHeroDao greenHeroDao;
    private final GreenListDao greenListDao;
    private final GreenListDetailDao greenListDetailDao;
    private final GreenNewsDao greenNewsDao;
    private final GreenStrategyDao greenStrategyDao;
    private final GreenUpdateDao greenUpdateDao;
    private final GreenVideoDao greenVideoDao;
    private final GreenWatchedVideoDao greenWatchedVideoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the config in the map, which
        // other sessions can also clone. If the map has no entry for a DAO class, get returns null
        // and the clone call throws NullPointerException.
        greenHeroDaoConfig = daoConfigMap.get(GreenHeroDao.class).clone();
        // The same clone-then-init pair repeats for all eight configs, so every scope uses the
        // caller's type.
        greenHeroDaoConfig.initIdentityScope(type);

        greenListDaoConfig = daoConfigMap.get(GreenListDao.class).clone();
        greenListDaoConfig.initIdentityScope(type);

        greenListDetailDaoConfig = daoConfigMap.get(GreenListDetailDao.class).clone();
        greenListDetailDaoConfig.initIdentityScope(type);

        greenNewsDaoConfig = daoConfigMap.get(GreenNewsDao.class).clone();
        greenNewsDaoConfig.initIdentityScope(type);

        greenStrategyDaoConfig = daoConfigMap.get(GreenStrategyDao.class).clone();
        greenStrategyDaoConfig.initIdentityScope(type);

        greenUpdateDaoConfig = daoConfigMap.get(GreenUpdateDao.class).clone();
        greenUpdateDaoConfig.initIdentityScope(type);

        greenVideoDaoConfig = daoConfigMap.get(GreenVideoDao.class).clone();
        greenVideoDaoConfig.initIdentityScope(type);

        greenWatchedVideoDaoConfig = daoConfigMap.get(GreenWatchedVideoDao.class).clone();
        greenWatchedVideoDaoConfig.initIdentityScope(type);

        // Each DAO is bound to its own copied config and to this session.
        greenHeroDao = new GreenHeroDao(greenHeroDaoConfig, this);
        greenListDao = new GreenListDao(greenListDaoConfig, this);
        greenListDetailDao = new GreenListDetailDao(greenListDetailDaoConfig, this);
        greenNewsDao = new GreenNewsDao(greenNewsDaoConfig, this);
        greenStrategyDao = new GreenStrategyDao(greenStrategyDaoConfig, this);
        greenUpdateDao = new GreenUpdateDao(greenUpdateDaoConfig, this);
        greenVideoDao = new GreenVideoDao(greenVideoDaoConfig, this);
        greenWatchedVideoDao = new GreenWatchedVideoDao(greenWatchedVideoDaoConfig, this);

        // Registering maps each entity class to its DAO in the base session. This lets
        // AbstractDaoSession's generic methods, such as insert or load, find the right DAO from an
        // object's class. An entity class missing here would have no DAO to dispatch to.
        registerDao(GreenHero.class, greenHeroDao);
        registerDao(GreenList.class, greenListDao);
        registerDao(GreenListDetail.class, greenListDetailDao);
        registerDao(GreenNews.class, greenNewsDao);
        registerDao(GreenStrategy.class, greenStrategyDao);
        registerDao(GreenUpdate.class, greenUpdateDao);
        registerDao(GreenVideo.class, greenVideoDao);
        registerDao(GreenWatchedVideo.class, greenWatchedVideoDao);
    }

    /**
     * Empties all eight identity scopes and drops cached entity instances, so later loads read the
     * database again; the DAOs stay usable.
     */
    public void clear() {
        greenHeroDaoConfig.clearIdentityScope();
        greenListDaoConfig.clearIdentityScope();
        greenListDetailDaoConfig.clearIdentityScope();
        greenNewsDaoConfig.clearIdentityScope();
        greenStrategyDaoConfig.clearIdentityScope();
        greenUpdateDaoConfig.clearIdentityScope();
        greenVideoDaoConfig.clearIdentityScope();
        greenWatchedVideoDaoConfig.clearIdentityScope();
    }

    public GreenHeroDao getGreenHeroDao() {
        return greenHeroDao;
    }

    public GreenListDao getGreenListDao() {
        return greenListDao;
    }

    public GreenListDetailDao getGreenListDetailDao() {
        return greenListDetailDao;
    }

    public GreenNewsDao getGreenNewsDao() {
        return greenNewsDao;
    }

    public GreenStrategyDao getGreenStrategyDao() {
        return greenStrategyDao;
    }

    public GreenUpdateDao getGreenUpdateDao() {
        return greenUpdateDao;
    }

    public GreenVideoDao getGreenVideoDao() {
        return greenVideoDao;
    }

    public GreenWatchedVideoDao getGreenWatchedVideoDao() {
        return greenWatchedVideoDao;
    }

}
